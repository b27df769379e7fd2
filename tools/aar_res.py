"""Rewrites the unpacked AARs' res/ folders so that Debian's aapt2 (2.19, API 29 framework) reads them, and
writes <aars>/packages.txt: '<dir> <package>' for each AAR with resources (aapt2 --extra-packages).
aapt2 itself needs only the <macro> and android:lStar rewrites; the others were made for aapt v1 and aapt2
reads their result alike."""
import os, re, shutil, sys

root = sys.argv[1]
out = []
for name in sorted(os.listdir(root)):
    d = os.path.join(root, name)
    res = os.path.join(d, 'res')
    man = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.isdir(res) or not os.path.isfile(man):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
    for sub in os.listdir(res):
        # resources for API 30 and up name framework resources that Debian's API 29 framework lacks
        m = re.search(r'-v(\d+)(-|$)', sub)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, sub))
    files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    texts = {f: open(f, encoding='utf-8').read() for f in files}
    macros = {}
    for f, t in texts.items():
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
            macros[m.group(1)] = m.group(2).strip()
    ids = set()
    for f, t in texts.items():
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', '', t)
        for _ in range(3):
            t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r'(<attr) format="[^"]*" (name="android:[^"]+")', r'\1 \2', t)
        t = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r'\1', t)
        t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        t = re.sub(r'<attr name="android:lStar"\s*/>', '<attr format="float" name="android_lStar"/>', t)
        t = re.sub(r'\s*android:lStar="[^"]*"', '', t)
        t = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', t)
        ids.update(re.findall(r'@\+id/([\w.]+)', t))
        if t != texts[f]:
            open(f, 'w', encoding='utf-8').write(t)
    if ids:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values', 'aapt1-ids.xml'), 'w', encoding='utf-8') as fh:
            fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            fh.writelines('    <item type="id" name="%s"/>\n' % i for i in sorted(ids))
            fh.write('</resources>\n')
    if os.listdir(res):
        out.append('%s %s' % (d, pkg))
open(os.path.join(root, 'packages.txt'), 'w').write('\n'.join(out) + '\n')
