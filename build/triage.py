#!/usr/bin/env python3
"""Developer tool: finds the files that do not compile yet. Runs the app's compile again and again,
adding each src/main/java file that the compilers reject to build/excluded.txt, until the compile passes.
With --retry it first takes back every listed file, to see what compiles now.
Usage (at the repository root): python3 build/triage.py [--retry] [maven options]"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'excluded.txt')
ERROR = re.compile(r'^\[ERROR\] (?:file://)?\S*?/app/target/gen-src/(\S+?\.(?:kt|java))[:\[]', re.M)

args = sys.argv[1:]
if '--retry' in args:
    args.remove('--retry')
    open(LIST, 'w').close()
for round_ in range(100):
    run = subprocess.run(['mvn', '-B', *args, 'compile'], cwd=ROOT, capture_output=True, text=True)
    out = run.stdout + run.stderr
    if run.returncode == 0:
        print('compile passes')
        break
    bad = set()
    for rel in ERROR.findall(out):
        for top in ('src/main/java', 'stubs'):
            if os.path.exists(os.path.join(ROOT, top, rel)):
                bad.add(top + '/' + rel)
    bad = {b for b in bad if b.startswith('src/main/java/')}
    if not bad:
        sys.stdout.write(out[-5000:])
        sys.exit('triage: the compile fails for no listed file')
    have = set(l.strip() for l in open(LIST) if l.strip())
    with open(LIST, 'w') as f:
        f.write('\n'.join(sorted(have | bad)) + '\n')
    print('round %d: %d more files left out (%d in all)' % (round_, len(bad), len(have | bad)), flush=True)
