#!/usr/bin/env python3
"""Build step run by Maven in `initialize` (see pom.xml):
1. copies src/main/java minus the paths listed in build-excluded.txt to target/build-src (what the build compiles);
2. unpacks each AAR that Maven copied to target/aar-files: classes.jar and libs/*.jar into target/classes,
   res/ and AndroidManifest.xml into target/aar/NAME/;
3. compiles every library's res and src/main/res with Debian's aapt2 and links them against framework-res.apk,
   writing R classes for the app, every library and every project package that imports R (same ids),
   target/resources.apk, and com/android/tools/test_config.properties for Robolectric;
4. removes the project's classes of the last compile from target/classes (see sweep_project_classes).
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'cz.o2.domobilu'
# project packages whose code imports an R class of its own name
PROJECT_R_PACKAGES = ['cz.o2.active', 'cz.o2.active.clean', 'com.gardenex.kit.common', 'com.gardenex.kit.media',
                      'com.gardenex.kit.media.data', 'com.gardenex.audiobooks.player', 'com.gardenex.downloader2',
                      'com.zenvovel', 'com.zenvovel.android.fbreader.preferences', 'org.zenvovel.reader.android',
                      'org.geometerplus.fbreader.plugin.base', 'org.geometerplus.fbreader.plugin.base.reader',
                      'com.radaee.util', 'app.background', 'app.notification', 'app.ui.listeners']


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(' '.join(cmd)[:500] + '\n' + r.stdout[-4000:] + r.stderr[-8000:])
        sys.exit(1)


def excluded_rules():
    rules = []
    for line in open(os.path.join(ROOT, 'build-excluded.txt'), encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            keep = line.startswith('+')
            rules.append((line.lstrip('+ ').strip('/'), keep))
    return rules


def in_build(rel, rules):
    """The longest matching rule decides; '+ path' brings back a path inside an excluded folder."""
    best, keep = -1, True
    for path, k in rules:
        if (rel == path or rel.startswith(path + '/')) and len(path) > best:
            best, keep = len(path), k
    return keep


def copy_sources():
    src, dst = os.path.join(ROOT, 'src/main/java'), os.path.join(T, 'build-src')
    rules = excluded_rules()
    wanted = set()
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if in_build(rel, rules):
                wanted.add(rel)
    for d, _, files in os.walk(dst):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), dst)
            if rel not in wanted:
                os.remove(os.path.join(d, f))
    for rel in wanted:
        s, t = os.path.join(src, rel), os.path.join(dst, rel)
        if not os.path.exists(t) or os.path.getmtime(t) != os.path.getmtime(s) or os.path.getsize(t) != os.path.getsize(s):
            os.makedirs(os.path.dirname(t), exist_ok=True)
            shutil.copy2(s, t)
    print(f'prepare: {len(wanted)} source files in the build')


def unpack_aars():
    aars = sorted(f for f in os.listdir(os.path.join(T, 'aar-files')) if f.endswith('.aar'))
    # the test-scope AARs (androidx.test:monitor ...) are unpacked too, for the test class path
    tests = sorted(f for f in os.listdir(os.path.join(T, 'aar-files-test')) if f.endswith('.aar') and f not in aars)
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    for f in aars + tests:
        name = f[:-4]
        out = os.path.join(T, 'aar', name)
        src = os.path.join(T, 'aar-files' if f in aars else 'aar-files-test', f)
        if os.path.exists(os.path.join(out, '.done')):
            continue
        os.makedirs(out, exist_ok=True)
        with zipfile.ZipFile(src) as z:
            for e in z.namelist():
                if e == 'AndroidManifest.xml' or (e.startswith('res/') and not e.endswith('/')):
                    z.extract(e, out)
                elif e == 'classes.jar' or (e.startswith('libs/') and e.endswith('.jar')):
                    jar = z.extract(e, out)
                    with zipfile.ZipFile(jar) as j:
                        for c in j.namelist():
                            if c.endswith('/') or c.endswith('module-info.class') or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', c):
                                continue
                            j.extract(c, classes)
        open(os.path.join(out, '.done'), 'w').close()
    return aars


def package_of(manifest):
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    return m.group(1) if m else None


def prepare_lib_res(res):
    """Drops folders qualified -v30 and up and expands Material's <macro> values (this aapt2 predates both)."""
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)(-|$)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    values = [os.path.join(res, d, f) for d in os.listdir(res) if d.startswith('values') for f in os.listdir(os.path.join(res, d))]
    for p in values:
        for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
            macros[k] = v
    if not macros:
        return
    for d, _, files in os.walk(res):
        for f in files:
            p = os.path.join(d, f)
            if not p.endswith('.xml'):
                continue
            s = open(p, encoding='utf-8').read()
            n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], n)
            if n != s:
                open(p, 'w', encoding='utf-8').write(n)


def lstar_apk():
    apk = os.path.join(T, 'aapt/lstar.apk')
    if os.path.exists(apk):
        return apk
    d = os.path.join(T, 'aapt/lstar')
    os.makedirs(os.path.join(d, 'res/values'), exist_ok=True)
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(d, 'res/values/attrs.xml'), 'w').write(
        '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x0101063e"/></resources>\n')
    run('aapt2', 'compile', '--dir', os.path.join(d, 'res'), '-o', os.path.join(d, 'res.zip'))
    run('aapt2', 'link', '-x', '--auto-add-overlay', '-I', FRAMEWORK, '--manifest', os.path.join(d, 'AndroidManifest.xml'),
        '-R', os.path.join(d, 'res.zip'), '-o', apk)
    return apk


def resources(aars):
    os.makedirs(os.path.join(T, 'aapt'), exist_ok=True)
    flats, packages = [], []
    for f in aars:
        out = os.path.join(T, 'aar', f[:-4])
        man = os.path.join(out, 'AndroidManifest.xml')
        pkg = package_of(man) if os.path.exists(man) else None
        if pkg and pkg not in packages and pkg != APP_PACKAGE:
            packages.append(pkg)
        res = os.path.join(out, 'res')
        if not os.path.isdir(res):
            continue
        flat = os.path.join(T, 'aapt', f[:-4] + '.zip')
        if not os.path.exists(flat):
            prepare_lib_res(res)
            run('aapt2', 'compile', '--dir', res, '-o', flat)
        flats.append(flat)
    app_flat = os.path.join(T, 'aapt/app.zip')
    if os.path.exists(app_flat):
        os.remove(app_flat)
    run('aapt2', 'compile', '--dir', os.path.join(ROOT, 'src/main/res'), '-o', app_flat)
    gen = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, 'resources.apk')
    cmd = ['aapt2', 'link', '--auto-add-overlay', '-I', FRAMEWORK, '-I', lstar_apk(),
           '--manifest', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '--java', gen, '-o', apk,
           '--min-sdk-version', '23', '--target-sdk-version', '34',
           '--extra-packages', ':'.join(packages + PROJECT_R_PACKAGES)]
    ids = os.path.join(ROOT, 'src/main/stable-ids.txt')
    emitted = os.path.join(T, 'aapt/emitted-ids.txt')
    sources = [p for p in (ids, emitted) if os.path.exists(p)]
    if sources:  # aapt2 reads no comments: pass the lines without them
        clean = os.path.join(T, 'aapt/stable-ids.txt')
        seen, lines = set(), []
        for line in (l for p in sources for l in open(p)):
            if line.strip() and not line.lstrip().startswith('#'):
                name, _, value = (x.strip() for x in line.partition('='))
                if name in seen or value in seen:  # parts merged in parallel: the first line for an id wins
                    continue
                seen.update((name, value))
                lines.append(line)
        open(clean, 'w').writelines(lines)
        cmd += ['--stable-ids', clean]
    # the ids of this link are kept for the next, so that a new resource shifts no other id and the
    # library R classes stay as compiled
    cmd += ['--emit-ids', emitted + '.new']
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for flat in flats:
        cmd += ['-R', flat]
    cmd += ['-R', app_flat]
    run(*cmd)
    os.replace(emitted + '.new', emitted)
    compile_r(gen)
    props = os.path.join(T, 'classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    open(props, 'w').write(f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
                           f'android_resource_apk={apk}\nandroid_custom_package={APP_PACKAGE}\n')
    print(f'prepare: resources linked from {len(flats)} libraries')


def compile_r(gen):
    """Compiles the R classes (every library package repeats all ids: ~3 MB of source each) with javac, apart
    from the build, into target/classes; a file is compiled again only when its text changed."""
    import hashlib
    from concurrent.futures import ThreadPoolExecutor
    stamp_dir = os.path.join(T, 'aapt/r-stamps')
    os.makedirs(stamp_dir, exist_ok=True)
    todo = []
    for d, _, files in os.walk(gen):
        for f in files:
            src = os.path.join(d, f)
            digest = hashlib.sha1(open(src, 'rb').read()).hexdigest()
            stamp = os.path.join(stamp_dir, os.path.relpath(src, gen).replace('/', '.'))
            compiled = os.path.join(T, 'classes', os.path.relpath(src, gen)[:-5] + '.class')
            if not os.path.exists(stamp) or open(stamp).read() != digest or not os.path.exists(compiled):
                todo.append((src, stamp, digest))
    classes = os.path.join(T, 'classes')
    batches = [todo[i::6] for i in range(6) if todo[i::6]]

    def javac(batch):
        run('javac', '-J-Xmx1g', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-d', classes,
            *[src for src, _, _ in batch])
        for _, stamp, digest in batch:
            open(stamp, 'w').write(digest)

    with ThreadPoolExecutor(len(batches) or 1) as pool:
        list(pool.map(javac, batches))
    print(f'prepare: {len(todo)} R classes compiled')


def sweep_project_classes():
    """Deletes the classes of earlier compiles (every compile here is a full one), so that a class whose source has
    left the build cannot stand in for it; the libraries' classes and the R classes stay."""
    libs = set()
    for d, _, files in os.walk(os.path.join(T, 'aar')):
        for f in files:
            if f.endswith('.jar'):
                with zipfile.ZipFile(os.path.join(d, f)) as j:
                    libs.update(j.namelist())
    classes, n = os.path.join(T, 'classes'), 0
    for d, _, files in os.walk(classes):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), classes)
            if f.endswith('.class') and rel not in libs and f != 'R.class' and not f.startswith('R$'):
                os.remove(os.path.join(d, f))
                n += 1
    print(f'prepare: {n} classes of the last compile removed')


if __name__ == '__main__':
    copy_sources()
    resources(unpack_aars())
    sweep_project_classes()
