#!/usr/bin/env python3
"""Build step before compiling (called by app/pom.xml): lays the sources that the build compiles into
target/gen-src (src/main/java less the files listed in build/excluded.txt, plus stubs/ less its Robolectric
shadows in stubs/robolectric, which compile with the tests), then makes the
resources with Debian's aapt: the app's R, an R for each library package, the merged manifest and the
resource APK that Robolectric loads.
Usage: prepare.py ROOT TARGET"""
import hashlib, os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

ROOT, TARGET = (os.path.abspath(a) for a in sys.argv[1:3])
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'social.ree.chudsky'
ANDROID = '{http://schemas.android.com/apk/res/android}'


def sources():
    excluded = set()
    with open(os.path.join(ROOT, 'build', 'excluded.txt')) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith('#'):
                excluded.add(line)
    out = os.path.join(TARGET, 'gen-src')
    shutil.rmtree(out, ignore_errors=True)
    shutil.rmtree(os.path.join(TARGET, 'classes'), ignore_errors=True)  # no class of a left-out file stays
    count = 0
    for top in ('src/main/java', 'stubs'):
        base = os.path.join(ROOT, top)
        for d, _, files in os.walk(base):
            for name in files:
                path = os.path.join(d, name)
                rel = os.path.relpath(path, ROOT)
                if rel in excluded or rel.startswith('stubs/robolectric/') or not name.endswith(('.java', '.kt')):
                    continue
                dest = os.path.join(out, os.path.relpath(path, base))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copyfile(path, dest)
                count += 1
    print(f'prepare: {count} source files in the build, {len(excluded)} left out')


def libraries():
    """(name, folder) of each unpacked AAR, in the order of libs/pom.xml (dependents first)."""
    pom = open(os.path.join(ROOT, 'libs', 'pom.xml')).read()
    aar_dir = os.path.join(ROOT, 'libs', 'target', 'aar')
    out = []
    for m in re.finditer(r'<artifactId>([^<]+)</artifactId><version>[^<]+</version><type>aar</type>\s*<exclusions>', pom):
        folder = os.path.join(aar_dir, m.group(1))
        if os.path.isdir(folder) and '<scope>provided' not in pom[m.end():m.end() + 200].split('</dependency>')[0]:
            out.append((m.group(1), folder))
    return out


NEWER = re.compile(r'-v(\d+)$')


def preprocess(name, src, dest, macros):
    """Copies a library's res/ so that the API 29 framework-res.apk accepts it."""
    for d in sorted(os.listdir(src)):
        m = NEWER.search(d)
        if m and int(m.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dest, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            path = os.path.join(src, d, f)
            target = os.path.join(dest, d, f)
            if not f.endswith('.xml'):
                shutil.copyfile(path, target)
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            if d.startswith('values'):
                text = re.sub(r'<macro name="[^"]*">[^<]*</macro>\s*', '', text)
                text = re.sub(r'<id (name="[^"]*")\s*/>', r'<item type="id" \1/>', text)
                text = re.sub(r'(<attr name="android:[^"]*")\s+format="[^"]*"', r'\1', text)
                text = re.sub(r'<attr format="[^"]*" (name="android:[^"]*")', r'<attr \1', text)
                text = re.sub(r'<dimen (name="[^"]*")>([^<]*%)</dimen>', r'<item type="dimen" format="fraction" \1>\2</item>', text)
                text = re.sub(r'<dimen (name="[^"]*")>(-?[\d.]+)</dimen>', r'<item type="dimen" format="float" \1>\2</item>', text)
                text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar"/>')
            else:
                text = text.replace('"@id/', '"@+id/')
            open(target, 'w', encoding='utf-8').write(text)


def merge_manifests(libs, out):
    ET.register_namespace('android', ANDROID[1:-1])
    ET.register_namespace('tools', 'http://schemas.android.com/tools')
    app = ET.parse(os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
    root = app.getroot()
    application = root.find('application')
    names = {e.get(ANDROID + 'name') for e in root.iter() if e.get(ANDROID + 'name')}
    startup = None
    for e in application:
        if e.get(ANDROID + 'name') == 'androidx.startup.InitializationProvider':
            startup = e
    for _, folder in libs:
        path = os.path.join(folder, 'AndroidManifest.xml')
        if not os.path.exists(path):
            continue
        text = open(path, encoding='utf-8').read().replace('${applicationId}', APP_PACKAGE)
        lib = ET.fromstring(text)
        for e in lib:
            if e.tag in ('uses-permission', 'permission') and e.get(ANDROID + 'name') not in names:
                names.add(e.get(ANDROID + 'name'))
                root.insert(0, e)
        la = lib.find('application')
        if la is None:
            continue
        for e in la:
            n = e.get(ANDROID + 'name')
            if n == 'androidx.startup.InitializationProvider':
                if startup is None:
                    startup = e
                    application.append(e)
                    names.add(n)
                else:
                    have = {m.get(ANDROID + 'name') for m in startup}
                    startup.extend(m for m in e if m.get(ANDROID + 'name') not in have)
            elif n not in names:
                names.add(n)
                application.append(e)
    for e in root.iter():
        for gone in [c for c in e if c.get('{http://schemas.android.com/tools}node') == 'remove']:
            e.remove(gone)
    for e in root.iter():
        for k in [k for k in e.attrib if k.startswith('{http://schemas.android.com/tools}')]:
            del e.attrib[k]
    app.write(out, encoding='utf-8', xml_declaration=True)


def aapt(res_dirs, manifest, apk, rdir, sym):
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '--min-sdk-version', '24', '--target-sdk-version', '34', '-M', manifest,
           '-I', FRAMEWORK, '-J', rdir, '-F', apk, '--output-text-symbols', sym]
    for d in res_dirs:
        cmd += ['-S', d]
    return subprocess.run(cmd, capture_output=True, text=True)


def fix_errors(stderr, extra_values):
    """Mends what the API 29 framework rejects in the libraries' resources; True if anything changed."""
    changed = False
    for m in re.finditer(r"^(\S+\.xml):(\d+): error: No resource identifier found for attribute '(\w+)' in package 'android'", stderr, re.M):
        path, attr = m.group(1), m.group(3)
        if '/res-pre/' in path and os.path.exists(path):
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'\s+android:%s="[^"]*"' % attr, '', text)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)
                changed = True
    for m in re.finditer(r"^(\S+\.xml):(\d+): error: Error: No resource found that matches the given name: attr 'android:(\w+)'", stderr, re.M):
        path, attr = m.group(1), m.group(3)
        if '/res-pre/' in path and os.path.exists(path):
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % attr, '', text)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)
                changed = True
    for m in re.finditer(r"^(\S+\.xml):(\d+): error: Error: No resource found that matches the given name \(at '[^']*' with value '@(?:\*?android:)?(color)/(\w+)'\)", stderr, re.M):
        if '/res-pre/' in m.group(1) and m.group(3) not in extra_values:
            extra_values[m.group(3)] = '<color name="%s">#FF808080</color>' % m.group(3)
            changed = True
    return changed


def write_extra(folder, extra_values):
    os.makedirs(os.path.join(folder, 'values'), exist_ok=True)
    with open(os.path.join(folder, 'values', 'extra.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Made by build/prepare.py: what the API 29 framework lacks. -->\n<resources>\n')
        f.write('  <attr name="android_lStar" format="float"/>\n')
        for v in sorted(extra_values.values()):
            f.write('  ' + v + '\n')
        f.write('</resources>\n')


def read_symbols(path):
    """R.txt -> {(type, name): value text}"""
    out = {}
    for line in open(path):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3])
    return out


def write_r(package, symbols, final, rdir, missing):
    types = {}
    for key in symbols:
        types.setdefault(key[0], []).append(key[1])
    lines = ['package %s;\n\n/** Made by build/prepare.py with the ids of the app\'s resource APK. */\npublic final class R {' % package]
    for t in sorted(types):
        lines.append('  public static final class %s {' % t)
        for n in sorted(types[t]):
            if (t, n) in final:
                kind, value = final[(t, n)]
            else:
                missing.append('%s R.%s.%s' % (package, t, n))
                kind, value = symbols[(t, n)]
            if kind == 'int[]':
                value = 'new int[] ' + value
            lines.append('    public static %s %s = %s;' % (kind, n, value))
        lines.append('  }')
    lines.append('}\n')
    path = os.path.join(rdir, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(lines))


def resources():
    libs = libraries()
    pre = os.path.join(TARGET, 'res-pre')
    extra = os.path.join(pre, '_extra')
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    stamp_data = hashlib.sha256()
    for top in (app_res, os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), __file__, os.path.join(ROOT, 'libs', 'pom.xml')):
        if os.path.isfile(top):
            stamp_data.update(open(top, 'rb').read())
        for d, _, files in sorted(os.walk(top)):
            for f in sorted(files):
                stamp_data.update(f.encode() + open(os.path.join(d, f), 'rb').read())
    stamp = os.path.join(TARGET, 'resources.stamp')
    rdir = os.path.join(TARGET, 'gen-r')
    if os.path.exists(stamp) and open(stamp).read() == stamp_data.hexdigest() and os.path.isdir(rdir):
        print('prepare: resources up to date')
        return
    libs_key = hashlib.sha256(open(os.path.join(ROOT, 'libs', 'pom.xml'), 'rb').read() + open(__file__, 'rb').read()).hexdigest()
    done = os.path.join(pre, 'done')
    if not os.path.exists(done) or open(done).read() != libs_key:
        shutil.rmtree(pre, ignore_errors=True)
        macros = {}
        for _, folder in libs:
            for d in ('values',):
                vdir = os.path.join(folder, 'res', d)
                if os.path.isdir(vdir):
                    for f in os.listdir(vdir):
                        for m in re.finditer(r'<macro name="([^"]*)">([^<]*)</macro>', open(os.path.join(vdir, f), encoding='utf-8').read()):
                            macros[m.group(1)] = m.group(2)
        for name, folder in libs:
            if os.path.isdir(os.path.join(folder, 'res')):
                preprocess(name, os.path.join(folder, 'res'), os.path.join(pre, name), macros)
    extra_values = {}
    if os.path.exists(os.path.join(pre, 'extra-values.txt')):
        for line in open(os.path.join(pre, 'extra-values.txt')):
            k, v = line.rstrip('\n').split('\t')
            extra_values[k] = v
    write_extra(extra, extra_values)
    manifest = os.path.join(TARGET, 'AndroidManifest.xml')
    merge_manifests(libs, manifest)
    res_dirs = ([app_res] if os.path.isdir(app_res) else []) + \
        [os.path.join(pre, n) for n, _ in libs if os.path.isdir(os.path.join(pre, n))] + [extra]
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    apk = os.path.join(TARGET, 'resources.apk')
    for attempt in range(30):
        result = aapt(res_dirs, manifest, apk, rdir, TARGET)
        if result.returncode == 0:
            break
        if not fix_errors(result.stderr, extra_values):
            sys.stderr.write(result.stderr)
            sys.exit('prepare: aapt failed')
        write_extra(extra, extra_values)
        with open(os.path.join(pre, 'extra-values.txt'), 'w') as f:
            for k, v in sorted(extra_values.items()):
                f.write('%s\t%s\n' % (k, v))
    else:
        sys.exit('prepare: aapt failed')
    open(done, 'w').write(libs_key)
    final = read_symbols(os.path.join(TARGET, 'R.txt'))
    lib_symbols = {}
    for name, folder in libs:
        rtxt = os.path.join(folder, 'R.txt')
        if os.path.exists(rtxt):
            lib_symbols.update(read_symbols(rtxt))
    lacking = [n for (t, n) in lib_symbols if t == 'color' and ('color', n) not in final and n not in extra_values]
    if lacking:  # colours that only folders above v29 define
        for n in lacking:
            extra_values[n] = '<color name="%s">#FF808080</color>' % n
        with open(os.path.join(pre, 'extra-values.txt'), 'w') as f:
            for k, v in sorted(extra_values.items()):
                f.write('%s\t%s\n' % (k, v))
        write_extra(extra, extra_values)
        result = aapt(res_dirs, manifest, apk, rdir, TARGET)
        if result.returncode:
            sys.stderr.write(result.stderr)
            sys.exit('prepare: aapt failed')
        final = read_symbols(os.path.join(TARGET, 'R.txt'))
    missing = []
    for name, folder in libs:
        rtxt = os.path.join(folder, 'R.txt')
        mf = os.path.join(folder, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or not os.path.exists(mf) or os.path.getsize(rtxt) == 0:
            continue
        package = re.search(r'package="([^"]+)"', open(mf, encoding='utf-8').read()).group(1)
        if package != APP_PACKAGE:
            write_r(package, read_symbols(rtxt), final, rdir, missing)
    if missing:
        print('prepare: library symbols missing from the APK: ' + ', '.join(missing[:20]))
    open(stamp, 'w').write(stamp_data.hexdigest())
    print('prepare: resources made, %d symbols' % len(final))


sources()
resources()
