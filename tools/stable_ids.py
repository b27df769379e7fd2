"""Writes the --stable-ids file of `aapt2 link` (lines '<package>:<type>/<name> = 0x7f......') from the ids that
res/values/public.xml pins and the anim ids of the hand-written R$anim.java files (public.xml holds no anim: aapt v1
gave type 0x7f01 to attr whatever it pinned). Exits 1 where two R$anim files give one name different values.
Usage: stable_ids.py MANIFEST PUBLIC_XML JAVA_DIR OUT"""
import os, re, sys

manifest, public, java, out = sys.argv[1:5]
pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
ids = {}
for t, name, i in re.findall(r'<public type="(\w+)" name="([^"]+)" id="(0x[0-9a-fA-F]+)"', open(public, encoding='utf-8').read()):
    ids['%s/%s' % (t, name)] = int(i, 16)
anim = {}
for dp, _, fs in sorted(os.walk(java)):
    if 'R$anim.java' in fs:
        f = os.path.join(dp, 'R$anim.java')
        for name, v in re.findall(r'int (\w+) = (0x[0-9a-fA-F]+|\d+);', open(f, encoding='utf-8').read()):
            if anim.setdefault(name, (int(v, 0), f))[0] != int(v, 0):
                sys.exit('stable_ids: anim/%s is %s in %s but %s in %s' % (name, hex(anim[name][0]), anim[name][1], hex(int(v, 0)), f))
for name, (v, _) in anim.items():
    ids.setdefault('anim/' + name, v)
with open(out, 'w', encoding='utf-8') as fh:
    fh.writelines('%s:%s = 0x%08x\n' % (pkg, k, v) for k, v in sorted(ids.items()))
