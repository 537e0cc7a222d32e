#!/usr/bin/env python3
"""Developer tool: what each left-out file (build/excluded.txt) still waits on. Compiles the left-out
Java files together (javac from JDK 25, attributing every body) and the left-out Kotlin files beside
the built sources (kotlinc from the local Maven repository), against the app's class path, and sorts
each file's errors into:
  left-out  classes that only a left-out file declares (also those that compile against each other)
  unimported  classes in the build that the file names without importing them
  missing   class names that no file declares (app classes to write, or library names)
  obfusc    three-character obfuscated names ([a-z][a-z0-9][0-9]) that no file declares
  lib-member  members that a library type lacks under the name called (minified or misnamed)
  app-member  members that an app type lacks
  other     every other error (type mismatches, overrides, ...)
Run after a build (`mvn -B -o -q test-compile`), at the repository root:
  python3 build/blockers.py [--java] [FILE-NAME ...]
With no file names it prints one line a file (the `.2.java` second declarations left aside), fewest blockers
first; with names, those files' errors. --java skips the Kotlin files (faster)."""
import collections, glob, os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser('~/.m2/repository')
OBF = re.compile(r'^[a-z][a-z0-9][0-9]$')
args = [a for a in sys.argv[1:] if not a.startswith('--')]
java_only = '--java' in sys.argv
os.chdir(ROOT)
tmp = tempfile.mkdtemp(prefix='blockers')

excl = [l.strip() for l in open('build/excluded.txt') if l.strip()]
ex_java = [p for p in excl if p.endswith('.java') and not p.endswith('.2.java')]
ex_kt = [p for p in excl if p.endswith('.kt')]
subprocess.run(['mvn', '-B', '-o', '-q', 'dependency:build-classpath', '-pl', 'libs',
                '-Dmdep.outputFile=' + tmp + '/cp.txt'], check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
jars = [j for j in open(tmp + '/cp.txt').read().strip().split(':') if j.endswith('.jar') and 'android-all' not in j]
cp = ':'.join(['libs/target/classes', 'app/target/classes'] + jars +
              glob.glob(M2 + '/org/robolectric/android-all/17-*/*.jar'))

def name(p):
    return re.sub(r'(\.2)?\.(java|kt)$', '', os.path.basename(p))

declared = collections.defaultdict(set)  # simple name -> files declaring it
for top in ('src/main/java', 'stubs'):
    for r, _, fs in os.walk(top):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                declared[name(f)].add(os.path.join(r, f))
left_out = set(excl)
by_base = {os.path.basename(p): p for p in excl}
errors = collections.defaultdict(list)  # file -> [(kind, detail, line)]

def kind_of_class(n):
    if n in declared:
        return 'left-out' if all(p in left_out for p in declared[n]) else 'unimported'
    return 'obfusc' if OBF.match(n) else 'missing'

# javac
open(tmp + '/java.txt', 'w').write('\n'.join(ex_java))
javac = (glob.glob('/usr/lib/jvm/temurin-25-jdk-*/bin/javac') or ['javac'])[0]
out = subprocess.run([javac, '-J-Xmx6g', '--release', '17', '-proc:none', '-nowarn', '-implicit:none',
                      '-Xmaxerrs', '1000000', '--should-stop=ifError=FLOW', '-XDrawDiagnostics', '-cp', cp,
                      '-d', tmp + '/out', '@' + tmp + '/java.txt'], capture_output=True, text=True)
out = out.stdout + out.stderr
for line in out.splitlines():
    # errors without arguments (such as intf.expected.here) have no colon after their key
    m = re.match(r'^(\S+?\.java):(\d+):\d+: compiler\.err\.([\w.]+)(?:: ?(.*))?$', line)
    if not m or m.group(1) not in by_base:
        continue
    p, ln, err, rest = by_base[m.group(1)], m.group(2), m.group(3), m.group(4) or ''
    mm = re.match(r'kindname\.(class|variable), ([\w$]+),', rest)
    if err in ('cant.resolve.location', 'cant.resolve') and mm and (mm.group(1) == 'class' or mm.group(2)[0].isupper() or OBF.match(mm.group(2))):
        errors[p].append((kind_of_class(mm.group(2)), mm.group(2), ln))
        continue
    if err == 'doesnt.exist' and '.' not in rest.strip():
        errors[p].append((kind_of_class(rest.strip()), rest.strip(), ln))
        continue
    mm = re.match(r'kindname\.method, (\w+), .*?\(compiler\.misc\.location[.\d]*: kindname\.\w+, ([\w.$]+)(?:, ([\w.$<>,? ]+))?', rest)
    if err == 'cant.resolve.location.args' and mm:
        t = mm.group(3) or mm.group(2)
        app = t.startswith(('unnamed', 'com.fenbevex')) or '.' not in t
        errors[p].append(('app-member' if app else 'lib-member', t.split('.')[-1] + '.' + mm.group(1), ln))
        continue
    errors[p].append(('other', err, ln))

# kotlinc
if not java_only and ex_kt:
    kv = '2.4.21'
    kcp = [M2 + '/org/jetbrains/kotlin/%s/%s/%s-%s.jar' % (a, kv, a, kv) for a in
           ('kotlin-compiler-embeddable', 'kotlin-stdlib', 'kotlin-script-runtime', 'kotlin-daemon-embeddable')]
    kcp += sorted(glob.glob(M2 + '/org/jetbrains/intellij/deps/trove4j/*/*.jar'))[-1:]
    kcp += sorted(glob.glob(M2 + '/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar'))[-1:]
    kcp += glob.glob(M2 + '/org/jetbrains/annotations/13.0/*.jar')
    out = subprocess.run(['java', '-Xmx8g', '-cp', ':'.join(kcp), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                          '-nowarn', '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-cp', cp, '-d', tmp + '/kout',
                          'app/target/gen-src', 'app/target/gen-r'] + ex_java + ex_kt,
                         capture_output=True, text=True)
    for line in (out.stdout + out.stderr).splitlines():
        m = re.match(r'^(src/main/java/\S+?\.kt):(\d+):\d+: error: (.*)$', line)
        if not m or m.group(1) not in left_out:
            continue
        p, ln, msg = m.groups()
        mm = re.match(r"unresolved reference '([\w$]+)'( on receiver of type '([^']+)')?", msg)
        if mm and not mm.group(2) and (mm.group(1)[0].isupper() or OBF.match(mm.group(1))):
            errors[p].append((kind_of_class(mm.group(1)), mm.group(1), ln))
        elif mm and mm.group(2):
            t = re.sub(r'[<?].*', '', mm.group(3))
            errors[p].append(('app-member' if t in declared or t == 'Any' else 'lib-member', t + '.' + mm.group(1), ln))
        elif mm:
            errors[p].append(('app-member', mm.group(1), ln))
        elif 'cannot infer type' not in msg:
            errors[p].append(('other', msg[:60], ln))

KINDS = ('left-out', 'unimported', 'missing', 'obfusc', 'lib-member', 'app-member', 'other')
if args:
    for p in excl:
        if name(p) in args or os.path.basename(p) in args:
            print(p)
            for k, d, ln in errors.get(p, []):
                print('  %-10s %-40s line %s' % (k, d, ln))
    sys.exit(0)
left_names = {name(p) for p in excl}
rows = []
for p in excl:
    if p.endswith('.2.java') or (java_only and p.endswith('.kt')):
        continue  # a second declaration of a class: javac takes one file per class, so these are not compiled here
    c = collections.Counter()
    names = collections.defaultdict(set)
    words = set(re.findall(r'\b[A-Za-z_]\w*\b', open(p, errors='replace').read()))
    names['left-out'] |= {w for w in words if w in left_names and w != name(p)}
    for k, d, _ in errors.get(p, []):
        c[k] += 1
        names[k].add(d)
    rows.append((sum(len(v) for v in names.values()), p, names, c))
rows.sort(key=lambda r: (r[0], r[1]))
for total, p, names, c in rows:
    print('%3d %s  %s' % (total, p, '  '.join('%s: %s' % (k, ' '.join(sorted(names[k])[:6])) for k in KINDS if names[k])))
