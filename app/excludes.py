#!/usr/bin/env python3
"""Finds which first-commit Java files compile with everything else that compiles, and writes them
out of the build through the exclude list in app/pom.xml (between EXCLUDES-BEGIN and -END).
Run from the repository root after one `mvn -q -B -DskipTests install` (it needs libs/target and R.java):
    python3 app/excludes.py            rewrite the list
    python3 app/excludes.py --errors   also print the errors of the excluded files (first pass)
New files that fail are excluded too, and listed."""
import os, re, subprocess, sys, tempfile

root = subprocess.run(['git', 'rev-parse', '--show-toplevel'], capture_output=True, text=True).stdout.strip()
os.chdir(root)
first = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
original = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', first], capture_output=True, text=True).stdout.split())
cp_file = 'app/target/classpath.txt'
subprocess.run(['mvn', '-q', '-B', '-f', 'app/pom.xml', 'dependency:build-classpath',
                '-Dmdep.outputFile=target/classpath.txt', '-Dmdep.includeScope=compile'], check=True)
# Kotlin first (the files listed in app/pom.xml), so that javac sees its classes, as in the build.
subprocess.run(['mvn', '-q', '-B', '-f', 'app/pom.xml', 'generate-sources', 'kotlin:compile@kotlin-compile'], check=True)
cp = open(cp_file).read().strip() + ':libs/target/classes:app/target/classes'
roots = ['src/main/java', 'stubs/java', 'app/target/generated-sources/r']
sources = [os.path.join(d, n) for r in roots if os.path.isdir(r) for d, _, ns in os.walk(r) for n in ns if n.endswith('.java')]
excluded = set()
out = tempfile.mkdtemp()
first_pass = None
while True:
    todo = [s for s in sources if s not in excluded]
    with open(out + '/srcs', 'w') as f:
        f.write('\n'.join(todo))
    p = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-d', out + '/classes', '-cp', cp,
                        '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW', '@' + out + '/srcs'],
                       capture_output=True, text=True)
    if first_pass is None:
        first_pass = p.stderr
    bad = set(re.findall(r'^(\S+\.java):\d+: error:', p.stderr, re.M))
    if not bad:
        break
    excluded |= bad
if '--errors' in sys.argv:
    print(first_pass)
def rel(path):
    return next(path[len(r) + 1:] for r in roots if path.startswith(r + '/'))
lines = ''.join(f'                <exclude>{rel(s)}</exclude>\n' for s in sorted(excluded))
pom = open('app/pom.xml').read()
pom = re.sub(r'(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, flags=re.S)
open('app/pom.xml', 'w').write(pom)
java = [s for s in original if s.endswith('.java')]
foreign = sorted(s for s in excluded if s not in original)
if foreign:
    print('new files that do not compile yet (excluded too):\n  ' + '\n  '.join(foreign))
print(f'compiles: {len(java) - len(excluded)} of {len(java)} first-commit Java files; excluded {len(excluded)}')
