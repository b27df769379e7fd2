"""Rewrites the README's generated sections: "Left out" from tools/left-out.tsv and tools/kept-out.tsv, by part,
and the list of stand-ins under stubs/java (each file's first comment line).
  python3 tools/readme_leftout.py"""
import collections, io, os, re, sys

PARTS = [  # (part, path prefixes under src/main/java)
    ('A-camera-screen', ['com/velronor/moudle/camera/activity', 'com/velronor/moudle/camera/bean', 'com/velronor/moudle/camera/imp',
                         'com/velronor/moudle/camera/moment', 'com/velronor/moudle/camera/utils', 'com/velronor/moudle/camera/']),
    ('B-camera-parts', ['com/velronor/moudle/camera/view', 'com/velronor/camera', 'com/calvetec/camera2', 'app/camera', 'com/velronor/moment',
                        'moment', 'app/vision', 'camera']),
    ('C-gimbal-ble-remote', ['com/velronor/remote', 'com/velronor/ble', 'app/ble', 'app/bluetooth', 'ble', 'ota', 'firmware', 'remote',
                             'com/calvetec/bean', 'com/calvetec/upgrade', 'timelapse']),
    ('D-start-home', ['com/jalsanor', 'com/calvetec/hohempro', 'com/elrolia', 'com/franzliszt', 'home', 'brica']),
    ('E-sign', ['com/velronor/ui/sign']),
    ('F-account-web-ui', ['com/velronor', 'api']),
    ('G-media-gallery', ['player', 'media', 'app/util2', 'app/render', 'app/media', 'app/photo', 'app/video', 'app/recorder', 'app/gallery',
                         'photo', 'video', 'gl', 'subtitles']),
    ('M1-minified-compose', ['androidx/compose']),
    ('M2-minified-androidx-media3', ['androidx', 'kotlin']),
    ('M3-minified-other', ['com/google', 'org', 'android', 'gms']),
    ('H-app-a-to-f', ['app/' + c for c in 'abcdef']),
    ('I-app-g-to-z', ['app/']),
    ('other com.* and short packages', ['']),
]


def part_of(path):
    rel = re.sub(r'^(src/main/java|stubs/java)/', '', path)
    for part, prefixes in PARTS:
        if any(rel.startswith(p) for p in prefixes):
            return part
    return PARTS[-1][0]


def read(name):
    rows = []
    for line in open(name, encoding='utf-8'):
        if line.strip() and not line.startswith('#'):
            path, _, why = line.rstrip('\n').partition('\t')
            rows.append((path, why))
    return rows


out = io.StringIO()
sys.stdout = out
left = read('tools/left-out.tsv')
by_part = collections.defaultdict(list)
for path, names in left:
    by_part[part_of(path)].append(names.split())
print('%d source files are left out of the build; `tools/left-out.tsv` names each with the names that it waits for '
      '(missing classes of the parts below, or files that are themselves left out). By part: files, and the names most '
      'waited for.\n' % len(left))
print('| part | files | reason: the names most waited for (files) |\n|---|---|---|')
for part, _ in PARTS:
    files = by_part.get(part)
    if not files:
        continue
    count = collections.Counter(n for names in files for n in set(names))
    top = ', '.join('%s (%d)' % (n, c) for n, c in count.most_common(8))
    print('| %s | %d | %s |' % (part, len(files), top))
kept = read('tools/kept-out.tsv')
if kept:
    print('\nKept out by choice (`tools/kept-out.tsv`): second copies of classes that the build makes, and library code that the shrinker folded into app classes:\n')
    for path, why in kept:
        print('- `%s`: %s' % (path, why))

left_section = out.getvalue()
out = io.StringIO()
sys.stdout = out
for top in sorted(os.listdir('stubs/java')) if os.path.isdir('stubs/java') else []:
    for dp, _, fs in sorted(os.walk(os.path.join('stubs/java', top))):
        srcs = sorted(f for f in fs if f.endswith(('.java', '.kt')))
        if not srcs:
            continue
        text = open(os.path.join(dp, srcs[0]), encoding='utf-8').read()
        head = text.split('package ', 1)[0]
        what = ' '.join(l.strip().lstrip('/*').strip() for l in head.splitlines() if l.strip() not in ('', '/*', '*/', '/**'))
        what = re.sub(r'\s*\*/\s*$', '', what).split('. ')[0].rstrip('.') + '.'
        print('- `%s` (%d files): %s' % (os.path.relpath(dp, 'stubs/java').replace('/', '.'), len(srcs), what))
stubs_section = out.getvalue()
sys.stdout = sys.__stdout__
readme = open('README.md', encoding='utf-8').read()
for name, text in (('left-out', left_section), ('stubs', stubs_section)):
    readme = re.sub(r'(<!-- %s -->\n).*?(<!-- /%s -->)' % (name, name), lambda m: m.group(1) + text + m.group(2), readme, flags=re.S)
open('README.md', 'w', encoding='utf-8').write(readme)
