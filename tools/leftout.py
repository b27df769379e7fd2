"""Grows tools/left-out.tsv until the build compiles: runs `mvn compile`, puts every source file that the
compilers report errors in on the list with the names it could not resolve, and repeats.
  python3 tools/leftout.py          # from the current list
  python3 tools/leftout.py --retry  # first takes every file off the list (to bring back files that now compile)
The list's lines: <path from the repository root> TAB <missing names, space-separated>."""
import os, re, subprocess, sys

LIST = 'tools/left-out.tsv'
STAGE = os.path.abspath('target/staged-src') + '/'
ROOTS = ('src/main/java', 'stubs/java')


def load():
    out = {}
    if os.path.exists(LIST):
        for line in open(LIST, encoding='utf-8'):
            if line.strip() and not line.startswith('#'):
                path, _, names = line.rstrip('\n').partition('\t')
                out[path] = names
    return out


def save(left):
    with open(LIST, 'w', encoding='utf-8') as fh:
        fh.write('# Source files left out of the build, with the names they wait for (tools/leftout.py writes it).\n')
        for path in sorted(left):
            fh.write('%s\t%s\n' % (path, left[path]))


def origin(staged):
    rel = staged[len(STAGE):]
    for root in ROOTS:
        if os.path.exists(os.path.join(root, rel)):
            return os.path.join(root, rel)
    return None


NAME_PATTERNS = [
    r"Unresolved reference '?([\w.]+)'?", r'symbol:\s+(?:class|variable|method|static)\s+([\w.]+)',
    r'package ([\w.]+) does not exist', r"cannot access class '?([\w.]+)'?", r'cannot access ([\w.]+)',
    r'class file for ([\w.]+) not found', r"Cannot access class '([\w.]+)'",
]


def compile_once():
    p = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], capture_output=True, text=True)
    text = p.stdout + p.stderr
    errors = {}
    lines = text.splitlines()
    for i, line in enumerate(lines):
        m = re.search(re.escape(STAGE) + r'([^\s:\[]+\.(?:kt|java))', line)
        if not m or ('ERROR' not in line and not line.startswith('e:')):
            continue
        path = origin(STAGE + m.group(1))
        if path is None:
            continue
        ctx = line + ' ' + ' '.join(lines[i + 1:i + 3])
        names = errors.setdefault(path, set())
        for pat in NAME_PATTERNS:
            names.update(re.findall(pat, ctx))
    return p.returncode, errors, text


def main():
    left = {} if '--retry' in sys.argv else load()
    for round_ in range(1, 60):
        save(left)
        rc, errors, text = compile_once()
        print('round %d: rc=%d, %d files with errors, %d left out' % (round_, rc, len(errors), len(left)), flush=True)
        if rc == 0:
            return 0
        if not errors:
            sys.stdout.write(text[-6000:])
            return 1
        for path, names in errors.items():
            left[path] = ' '.join(sorted(n for n in names if n)) or '(see compiler)'
    return 1


if __name__ == '__main__':
    sys.exit(main())
