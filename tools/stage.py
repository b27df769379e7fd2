"""Copies src/main/java and stubs/java into target/staged-src, less the files named in tools/left-out.tsv
and tools/kept-out.tsv (first column: path from the repository root). Only changed files are rewritten, so compilers see stable times."""
import os, shutil

out = 'target/staged-src'
left = set()
for listed in ('tools/left-out.tsv', 'tools/kept-out.tsv'):
    if os.path.exists(listed):
        for line in open(listed, encoding='utf-8'):
            if line.strip() and not line.startswith('#'):
                left.add(line.split('\t')[0].strip())
want = {}
for top in ('src/main/java', 'stubs/java'):
    for dp, _, fs in os.walk(top):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                p = os.path.join(dp, f)
                if p not in left:
                    want[os.path.join(out, os.path.relpath(p, top))] = p
for dp, _, fs in os.walk(out):
    for f in fs:
        p = os.path.join(dp, f)
        if p not in want:
            os.remove(p)
for dst, src in want.items():
    if not os.path.exists(dst) or os.path.getmtime(dst) < os.path.getmtime(src) or os.path.getsize(dst) != os.path.getsize(src):
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copy2(src, dst)
