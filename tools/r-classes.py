#!/usr/bin/env python3
"""Turns the R.java files that aapt2 link writes with --java into the final R sources of the build.

Usage: r-classes.py AAPT_DIR OUT_DIR [--src SRC_DIR] [--classes CLASSES_DIR]
       r-classes.py --mend-java PATH...   (one-off source mend, see the end of this text)

  AAPT_DIR     the --java output of `aapt2 link` (one <package path>/R.java per package: the app's and
               each --extra-packages one; aapt v1's -J output reads the same).
  OUT_DIR      where the final sources go (<package path>/R.java); emptied first.
  --src        the hand-written sources (default: src/main/java beside this tools/ folder). Some packages
               there still hold hand-written top-level classes named `R$<type>` (e.g.
               com/velronor/moudle/video/player/R$mipmap.java, whose ids are not the table's). A nested class
               R.<type> has the same binary name, so for every such file the nested class <type> is left out
               of that package's R: the hand-written class stands, with its own values. A package whose
               hand-written `R.java` is still in --src is not written at all.
  --classes    also compile the written R sources with javac into this directory (optional; the build may
               as well compile OUT_DIR as a source root together with the app's sources).

Java code must name these classes `R.<type>.<name>` (or `pkg.R.<type>.<name>`): javac does not resolve the
binary name `R$<type>` of a nested class, whether R is compiled in the same run or read from the classpath.

The values are aapt2's: it is given as stable ids every id that res/values/public.xml pins and the anim ids
of the hand-written R$anim files (tools/stable_ids.py), so each id a hand-written R$ file fixed is the table's.
Comments are dropped; nothing else is changed.
Exit status 1 if AAPT_DIR holds no R.java.

--mend-java PATH...: rewrites, in place, each Java `R$type.name` (and `import x.R$type;`) in the given
files or folders to `x.R.type.name`, x being the package of the import, else the file's own package.
Files that hold hand-written R$ classes themselves are skipped.
"""
import os
import re
import shutil
import subprocess
import sys


def parse_args(argv):
    pos, opts = [], {}
    i = 0
    while i < len(argv):
        if argv[i] in ('--src', '--classes'):
            opts[argv[i][2:]] = argv[i + 1]
            i += 2
        else:
            pos.append(argv[i])
            i += 1
    if len(pos) != 2:
        sys.exit(__doc__)
    here = os.path.dirname(os.path.abspath(__file__))
    src = opts.get('src', os.path.join(here, '..', 'src', 'main', 'java'))
    return pos[0], pos[1], src, opts.get('classes')


def strip_comments(text):
    return re.sub(r'/\*.*?\*/', '', text, flags=re.S)


def split_classes(body):
    """Returns (package, [(type, text of the nested class)]) for one aapt R.java (aapt2 indents by two, v1 by four)."""
    pkg = re.search(r'^package\s+([\w.]+);', body, re.M).group(1)
    classes = []
    for m in re.finditer(r'^( +)public static (?:final )?class (\w+) \{\n(.*?)^\1\};?\n', body, re.M | re.S):
        classes.append((m.group(2), m.group(0)))
    return pkg, classes


def mend_java(paths):
    files = []
    for path in paths:
        if os.path.isdir(path):
            files += [os.path.join(d, f) for d, _, fs in os.walk(path) for f in fs if f.endswith('.java')]
        else:
            files.append(path)
    for f in sorted(files):
        if re.match(r'R(\$\w+)?\.java$', os.path.basename(f)):
            continue
        text = open(f, encoding='utf-8').read()
        if 'R$' not in text:
            continue
        own = re.search(r'^package\s+([\w.]+);', text, re.M)
        own = own.group(1) if own else ''
        imports = {m.group(2): m.group(1) for m in re.finditer(r'^import\s+([\w.]+)\.R\$(\w+);[ \t]*\n', text, re.M)}
        new = re.sub(r'^import\s+[\w.]+\.R\$\w+;[ \t]*\n', '', text, flags=re.M)
        new = re.sub(r'(?<![\w.$])R\$([a-z]\w*)\b', lambda m: '%s.R.%s' % (imports.get(m.group(1), own), m.group(1)), new)
        new = re.sub(r'(?<=\w\.)R\$([a-z]\w*)\b', r'R.\1', new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)
            print('r-classes: mended %s' % f, file=sys.stderr)


def main():
    if len(sys.argv) > 1 and sys.argv[1] == '--mend-java':
        mend_java(sys.argv[2:])
        return
    aapt_dir, out_dir, src, classes_dir = parse_args(sys.argv[1:])
    shutil.rmtree(out_dir, ignore_errors=True)
    written = []
    for dirpath, _, files in sorted(os.walk(aapt_dir)):
        if 'R.java' not in files:
            continue
        body = strip_comments(open(os.path.join(dirpath, 'R.java'), encoding='utf-8').read())
        body = re.sub(r'\n\s*\n', '\n', body)
        pkg, classes = split_classes(body)
        if len(classes) != len(re.findall(r'^ +public static (?:final )?class ', body, re.M)):
            sys.exit('r-classes: could not split the nested classes of %s.R' % pkg)
        pkg_dir = pkg.replace('.', '/')
        hand = os.path.join(src, pkg_dir)
        if os.path.isfile(os.path.join(hand, 'R.java')):
            print('r-classes: %s keeps its hand-written R.java' % pkg, file=sys.stderr)
            continue
        kept = []
        for t, text in classes:
            if os.path.isfile(os.path.join(hand, 'R$%s.java' % t)):
                print('r-classes: %s.R$%s stays hand-written' % (pkg, t), file=sys.stderr)
                continue
            kept.append(text)
        out = os.path.join(out_dir, pkg_dir, 'R.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'w', encoding='utf-8') as fh:
            fh.write('/* Written by tools/r-classes.py from aapt2 output. */\npackage %s;\n\n' % pkg)
            fh.write('public final class R {\n')
            fh.writelines(kept)
            fh.write('}\n')
        written.append(out)
    if not written:
        sys.exit('r-classes: no R.java under %s' % aapt_dir)
    print('r-classes: wrote %d R classes' % len(written), file=sys.stderr)
    if classes_dir:
        os.makedirs(classes_dir, exist_ok=True)
        listing = os.path.join(out_dir, 'sources.txt')
        with open(listing, 'w') as fh:
            fh.write('\n'.join(written) + '\n')
        subprocess.check_call(['javac', '-J-Xmx2g', '-nowarn', '-encoding', 'UTF-8', '--release', '17',
                               '-implicit:none', '-d', classes_dir, '@' + listing])
        os.remove(listing)


if __name__ == '__main__':
    main()
