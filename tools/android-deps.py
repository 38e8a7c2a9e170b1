#!/usr/bin/env python3
"""Turn the AAR dependencies listed in android-deps/pom.xml into plain jars Maven can put on a class path.

Run before Maven (CI: `python3 tools/android-deps.py && mvn test`). Steps:
 1. Maven collects the dependency graph of android-deps/pom.xml (dependency:tree, POMs only).
    androidx POMs pin group members with exact ranges ([1.7.6,1.7.6]) and mix jar/aar types for the same
    artifact, so conflicts are pinned automatically to the highest version seen (what Gradle would pick)
    until the graph has exactly one version per groupId:artifactId.
 2. Every node is fetched as .aar if its POM says <packaging>aar</packaging>, else as .jar.
 3. Each AAR's classes.jar (and libs/*.jar) is written into the local Maven repository as
    aar.<groupId>:<artifactId>[-<lib>]:<version> (jar, POM without dependencies); its res/ folder,
    AndroidManifest package and R.txt are kept under target/android-deps/ for aapt.
 4. Two bundle POMs are written into the local repository:
      local.android:android-deps:1       (compile/runtime scope nodes)
      local.android:android-test-deps:1  (nodes reachable only through test-scoped entries)
    Every entry carries <exclusions>*</exclusions>: the graph is already flat and mediated.
Env: MVN (default "mvn"), MAVEN_ARGS (extra args, e.g. -Dmaven.repo.local=...).
"""
import os, re, shlex, subprocess, sys, zipfile, hashlib, shutil, time
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
HELPER = os.path.join(ROOT, 'android-deps', 'pom.xml')
WORK = os.path.join(ROOT, 'target', 'android-deps')
MVN = shlex.split(os.environ.get('MVN', 'mvn')) + ['-B', '-Dstyle.color=never'] + shlex.split(os.environ.get('MAVEN_ARGS', ''))
DEP_PLUGIN = 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1'
NS = '{http://maven.apache.org/POM/4.0.0}'
_al = ET.parse(HELPER).getroot().find(NS + 'properties/' + NS + 'android-deps.align')
ALIGN = (_al.text or '').split() if _al is not None else []
# versions the helper POM pins itself (dependencyManagement, not BOM imports): never overridden by auto-pins
USER_PINS = {(d.findtext(NS + 'groupId'), d.findtext(NS + 'artifactId'))
             for d in ET.parse(HELPER).getroot().findall(NS + 'dependencyManagement/' + NS + 'dependencies/' + NS + 'dependency')
             if d.findtext(NS + 'scope') != 'import'}


def log(*a):
    print('[android-deps]', *a, flush=True)


def run(args, check=True):
    p = subprocess.run(MVN + args, cwd=WORK, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if check and p.returncode != 0:
        sys.stderr.write(p.stdout[-6000:])
        sys.exit('maven failed: ' + ' '.join(args))
    return p


def vkey(v):
    """Rough Maven ComparableVersion: numbers numerically, alpha < beta < rc < release."""
    out = []
    for part in re.split(r'[.\-]', v):
        m = re.match(r'^([a-zA-Z]*)(\d*)$', part)
        if part.isdigit():
            out.append((3, int(part)))
        elif m:
            q = {'alpha': 0, 'beta': 1, 'rc': 2}.get(m.group(1).lower(), 2)
            out.append((q, int(m.group(2) or 0)))
        else:
            out.append((2, 0))
    return out + [(3, 0)] * (8 - len(out))


def helper_pom_with_pins(pins):
    tree = ET.parse(HELPER)
    ET.register_namespace('', NS[1:-1])
    proj = tree.getroot()
    dm = proj.find(NS + 'dependencyManagement')
    if dm is None:
        dm = ET.SubElement(proj, NS + 'dependencyManagement')
    deps = dm.find(NS + 'dependencies')
    if deps is None:
        deps = ET.SubElement(dm, NS + 'dependencies')
    for (g, a), v in sorted(pins.items()):
        for t in ('jar', 'aar'):
            d = ET.Element(NS + 'dependency')
            for tag, val in (('groupId', g), ('artifactId', a), ('version', v), ('type', t)):
                ET.SubElement(d, NS + tag).text = val
            deps.insert(0, d)  # explicit entries win over the imported BOM anyway
    path = os.path.join(WORK, 'resolver-pom.xml')
    tree.write(path, xml_declaration=True, encoding='UTF-8')
    return path


COORD = re.compile(r'([A-Za-z0-9_.\-]+):([A-Za-z0-9_.\-]+):([a-z\-]+):(\[[^\]]*\]|[A-Za-z0-9_.\-]+)')
TREE_LINE = re.compile(r'^[| +\\\-]*?(\()?([A-Za-z0-9_.\-]+):([A-Za-z0-9_.\-]+):([a-z\-]+):([A-Za-z0-9_.\-]+):([a-z]+)(.*)$')


def collect():
    pins = {}
    for attempt in range(60):
        pom = helper_pom_with_pins(pins)
        out = os.path.join(WORK, 'tree.txt')
        p = run(['-q', '-f', pom, DEP_PLUGIN + ':tree', '-Dverbose', '-Dscope=test', '-DoutputFile=' + out], check=False)
        if p.returncode != 0:
            m = re.search(r'Could not resolve version conflict among \[(.*)\] ->', p.stdout)
            if not m:
                sys.stderr.write(p.stdout[-6000:])
                sys.exit('dependency:tree failed')
            seen = {}
            for path in re.split(r', (?=[A-Za-z0-9_.\-]+:[A-Za-z0-9_.\-]+:[a-z]+:)', m.group(1)):
                last = COORD.findall(path)[-1]
                g, a, _t, v = last
                vs = [x for x in re.split(r'[\[\](),]', v) if x]
                seen.setdefault((g, a), []).extend(vs)
            for ga, vs in list(seen.items()):
                if ga in USER_PINS:
                    del seen[ga]
                    continue
                pins[ga] = max(vs + ([pins[ga]] if ga in pins else []), key=vkey)
            if not seen:
                sys.stderr.write(p.stdout[-6000:])
                sys.exit('version conflict on artifacts pinned in android-deps/pom.xml')
            log('pin conflict', ', '.join('%s:%s=%s' % (g, a, pins[(g, a)]) for g, a in seen))
            continue
        # success: look for G:A with several versions (jar vs aar typed edges, or nearest-wins losers)
        versions, nodes = {}, {}
        for line in open(out):
            m = TREE_LINE.match(line.rstrip())
            if not m:
                continue
            omitted, g, a, t, v, scope, rest = m.groups()
            if g == 'local.android':
                continue
            versions.setdefault((g, a), set()).add(v)
            mm = re.search(r'omitted for conflict with ([A-Za-z0-9_.\-]+)', rest)
            if mm:
                versions[(g, a)].add(mm.group(1))
            if not omitted:
                old = nodes.get((g, a))
                # compile/runtime beats test
                if old is None or (old[1] == 'test' and scope != 'test'):
                    nodes[(g, a)] = (v, scope)
        multi = {ga: max(vs, key=vkey) for ga, vs in versions.items()
                 if len(vs) > 1 and ga not in USER_PINS and pins.get(ga) != max(vs, key=vkey)}
        # Gradle aligns "atomic groups" (lifecycle, navigation, ...) through .module constraints that Maven never
        # reads; groups named in <android-deps.align> get every member pinned to the group's highest version.
        for grp in ALIGN:
            members = {ga: v for ga, (v, s) in nodes.items() if ga[0] == grp}
            if members:
                top = max([max(versions[ga], key=vkey) for ga in members], key=vkey)
                for ga in members:
                    if ga not in USER_PINS and pins.get(ga) != top:
                        multi[ga] = top
        if multi:
            pins.update(multi)
            log('pin to highest', ', '.join('%s:%s=%s' % (g, a, v) for (g, a), v in multi.items()))
            continue
        # fold pins into nodes (a pinned node may still show a stale version string if omitted)
        return {ga: (pins.get(ga, v), s) for ga, (v, s) in nodes.items()}, pins
    sys.exit('pinning did not converge')


def local_repo():
    p = run(['-q', 'help:evaluate', '-Dexpression=settings.localRepository', '-DforceStdout', '-f', os.path.join(WORK, 'resolver-pom.xml')])
    return re.sub(r'\x1b\[[0-9;]*m', '', p.stdout).strip().splitlines()[-1].strip()


def packaging(repo, g, a, v):
    f = os.path.join(repo, *g.split('.'), a, v, '%s-%s.pom' % (a, v))
    try:
        e = ET.parse(f).getroot().find(NS + 'packaging')
        return e.text.strip() if e is not None else 'jar'
    except Exception:
        return 'jar'


def fetch(nodes, kinds):
    deps = ''.join(
        '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type>'
        '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n'
        % (g, a, v, kinds[(g, a)]) for (g, a), (v, s) in sorted(nodes.items()) if kinds[(g, a)] != 'pom')
    pom = os.path.join(WORK, 'fetch-pom.xml')
    open(pom, 'w').write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                         '<groupId>local.android</groupId><artifactId>android-deps-fetch</artifactId><version>1</version>'
                         '<packaging>pom</packaging><dependencies>\n%s</dependencies></project>\n' % deps)
    run(['-q', '-f', pom, DEP_PLUGIN + ':resolve'])


def write_artifact(repo, g, a, v, jar_src=None, pom_deps=None, packaging_='jar'):
    d = os.path.join(repo, *g.split('.'), a, v)
    os.makedirs(d, exist_ok=True)
    if jar_src is not None:
        shutil.copyfile(jar_src, os.path.join(d, '%s-%s.jar' % (a, v)))
    pom = ('<?xml version="1.0" encoding="UTF-8"?>\n<project xmlns="http://maven.apache.org/POM/4.0.0">\n'
           '  <modelVersion>4.0.0</modelVersion>\n  <groupId>%s</groupId>\n  <artifactId>%s</artifactId>\n'
           '  <version>%s</version>\n  <packaging>%s</packaging>\n' % (g, a, v, packaging_))
    if pom_deps:
        pom += '  <dependencies>\n' + ''.join(
            '    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>'
            '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n'
            % x for x in pom_deps) + '  </dependencies>\n'
    pom += '</project>\n'
    open(os.path.join(d, '%s-%s.pom' % (a, v)), 'w').write(pom)


def aapt1_compat(rdir):
    """AARs are built for aapt2; aapt 1 rejects `<id name="x"/>` ("Found tag id where item is expected")."""
    for d in os.listdir(rdir):
        # Debian's framework-res.apk is API 29: folders for later APIs name attributes it lacks
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(rdir, d))
            continue
        if not d.startswith('values'):
            continue
        for f in os.listdir(os.path.join(rdir, d)):
            p = os.path.join(rdir, d, f)
            t = open(p, encoding='utf-8').read()
            t2 = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', t)
            # Debian's framework-res.apk (API 29) lacks android:lStar (API 31), which androidx.core names
            t2 = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t2)
            # aapt 1 takes a unitless dimen only as a float item
            t2 = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)</dimen>', r'<item name="\1" type="dimen" format="float">\2</item>', t2)
            if t2 != t:
                open(p, 'w', encoding='utf-8').write(t2)


def has_classes(path):
    """False for empty jars and Kotlin multiplatform metadata-only root jars; True for anything else
    (nativeruntime-dist-compat holds only native libraries and must stay)."""
    with zipfile.ZipFile(path) as z:
        names = z.namelist()
    if 'META-INF/kotlin-project-structure-metadata.json' in names and not any(n.endswith('.class') for n in names):
        return False
    return any(not n.startswith('META-INF/') and not n.endswith('/') for n in names)


def main():
    t0 = time.time()
    os.makedirs(WORK, exist_ok=True)
    stamp = os.path.join(WORK, 'stamp')
    digest = hashlib.sha256(open(HELPER, 'rb').read() + open(__file__, 'rb').read() + ' '.join(MVN).encode()).hexdigest()
    if os.path.exists(stamp) and open(stamp).read() == digest and '--force' not in sys.argv:
        repo = open(os.path.join(WORK, 'local-repo.txt')).read().strip()
        if os.path.exists(os.path.join(repo, 'local', 'android', 'android-deps', '1', 'android-deps-1.pom')):
            log('up to date')
            return
    nodes, pins = collect()
    log('graph: %d artifacts, %d pins, %.1fs' % (len(nodes), len(pins), time.time() - t0))
    repo = local_repo()
    kinds = {}
    for (g, a), (v, s) in nodes.items():
        p = packaging(repo, g, a, v)
        kinds[(g, a)] = 'aar' if p == 'aar' else ('pom' if p == 'pom' else 'jar')
    fetch(nodes, kinds)
    log('fetched, %.1fs' % (time.time() - t0))
    resdir = os.path.join(WORK, 'res')
    shutil.rmtree(resdir, ignore_errors=True)
    os.makedirs(resdir)
    bundle = {'main': [], 'test': []}
    libs = []  # (scope, g, a, v, package, res dir, R.txt) for aapt
    for (g, a), (v, scope) in sorted(nodes.items()):
        kind = kinds[(g, a)]
        which = 'test' if scope == 'test' else 'main'
        if kind == 'pom':
            continue
        src = os.path.join(repo, *g.split('.'), a, v, '%s-%s.%s' % (a, v, kind))
        if kind == 'jar':
            if has_classes(src):  # skip Kotlin multiplatform metadata-only root jars
                bundle[which].append((g, a, v))
            continue
        with zipfile.ZipFile(src) as z:
            names = z.namelist()
            key = '%s_%s' % (g, a)
            out = os.path.join(WORK, 'x', key)
            shutil.rmtree(out, ignore_errors=True)
            jars = [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
            for n in jars:
                z.extract(n, out)
                f = os.path.join(out, n)
                if not has_classes(f):
                    continue
                aa = a if n == 'classes.jar' else '%s-%s' % (a, os.path.basename(n)[:-4])
                write_artifact(repo, 'aar.' + g, aa, v, jar_src=f)
                bundle[which].append(('aar.' + g, aa, v))
            pkg = ''
            if 'AndroidManifest.xml' in names:
                m = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml'))
                pkg = m.group(1).decode() if m else ''
            has_res = any(n.startswith('res/') and not n.endswith('/') for n in names)
            rdir = ''
            if has_res:
                rdir = os.path.join(resdir, key)
                for n in names:
                    if n.startswith('res/') and not n.endswith('/'):
                        z.extract(n, os.path.join(WORK, 'x', key))
                shutil.move(os.path.join(WORK, 'x', key, 'res'), rdir)
                aapt1_compat(rdir)
            rtxt = ''
            if 'R.txt' in names and z.read('R.txt').strip():
                rtxt = os.path.join(WORK, 'x', key, 'R.txt')
                z.extract('R.txt', os.path.join(WORK, 'x', key))
            libs.append((which, g, a, v, pkg, rdir, rtxt))
    write_artifact(repo, 'local.android', 'android-deps', '1', pom_deps=bundle['main'], packaging_='pom')
    write_artifact(repo, 'local.android', 'android-test-deps', '1', pom_deps=bundle['test'], packaging_='pom')
    with open(os.path.join(WORK, 'libraries.tsv'), 'w') as f:
        f.write('scope\tgroupId\tartifactId\tversion\tpackage\tres\tR.txt\n')
        for row in libs:
            f.write('\t'.join(x or '-' for x in row) + '\n')  # '-' = none (bash read collapses empty tab fields)
    with open(os.path.join(WORK, 'pins.txt'), 'w') as f:
        for (g, a), v in sorted(pins.items()):
            f.write('%s:%s:%s\n' % (g, a, v))
    open(os.path.join(WORK, 'local-repo.txt'), 'w').write(repo)
    open(stamp, 'w').write(digest)
    log('bundles: %d main + %d test jars, %d AARs (%d with res/), %.1fs' % (
        len(bundle['main']), len(bundle['test']), len(libs), sum(1 for l in libs if l[5]), time.time() - t0))


if __name__ == '__main__':
    main()
