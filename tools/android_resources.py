#!/usr/bin/env python3
"""Build step: links the app's resources with those of the AAR libraries under Debian's aapt and
generates R for the app package and every library package that has resources.

usage: android_resources.py <project dir> <target dir>
in:  src/main/AndroidManifest.xml, src/main/res, src/main/assets (when present),
     <target>/aar/*.aar (each is unpacked beside itself:
     classes.jar and libs/*.jar go on the class path, res/ is linked here)
out: <target>/resources.ap_ (for Robolectric), <target>/generated-r/**/R.java

Debian's aapt reads the API-29 framework and an older resource syntax, so each library's res is
copied and rewritten first (<id>, <macro>, fraction dimens, attributes newer than API 29,
forward @id in layouts, duplicate styleable attrs). android:lStar is then put back into
ColorStateListItem in the generated R, since androidx.core reads that index."""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
EXTRA_PACKAGES = ['calvizo.core', 'calvizo.pusna.rs', 'androidx.databinding.library']
LSTAR = 0x01010647


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x\w+ android:attr/(\w+)', out))


def rewrite_library_res(roots, known):
    for root in roots:
        for d in os.listdir(root):
            m = re.search(r'-v(\d+)(?:$|-)', d)
            if m and int(m.group(1)) > 29:
                shutil.rmtree(os.path.join(root, d))
    files = [os.path.join(dp, f) for r in roots for dp, _, fn in os.walk(r) for f in fn if f.endswith('.xml')]
    macros = {}
    for p in files:
        for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(p, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()

    def expand(v, depth=0):
        return re.sub(r'@macro/([\w.]+)', lambda m: expand(macros[m.group(1)], depth + 1) if depth < 5 else m.group(0), v)

    def keep_attr(m):
        return m.group(0) if m.group(1) in known else ''

    def dedupe(m):
        seen, out = set(), []
        for part in re.split(r'(?=<attr\b)', m.group(0)):
            a = re.match(r'<attr\s+name="([^"]+)"', part)
            if a:
                if a.group(1) in seen:
                    part = re.sub(r'^<attr\b[^>]*/>', '', part, count=1)
                seen.add(a.group(1))
            out.append(part)
        return ''.join(out)

    for p in files:
        s0 = s = open(p, encoding='utf-8').read()
        s = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>\s*', '', s, flags=re.S)
        s = expand(s)
        if os.sep + 'layout' in p:
            s = s.replace('="@id/', '="@+id/')
        s = re.sub(r'<dimen\s+name="([^"]+)">([0-9.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        s = re.sub(r'<id\s+name=', '<item type="id" name=', s)
        s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:\w+)"\s*/>', r'<attr name="\1"/>', s)
        s = re.sub(r'<attr\s+name="(android:\w+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', s)
        s = re.sub(r'\s*<attr\s+name="android:(\w+)"\s*/>', keep_attr, s)
        s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known or m.group(1) in ('id', 'name') else '', s)
        s = re.sub(r'\s*<item\s+name="android:(\w+)"[^>]*>[^<]*</item>', keep_attr, s)
        s = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, s, flags=re.S)
        if s != s0:
            open(p, 'w', encoding='utf-8').write(s)


def put_back_lstar(gen):
    for dp, _, fn in os.walk(gen):
        if 'R.java' not in fn:
            continue
        p = os.path.join(dp, 'R.java')
        s = open(p, encoding='utf-8').read()
        m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)', s)
        if not m or 'ColorStateListItem_android_lStar' in s:
            continue
        old = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        new = sorted(old + [LSTAR])
        s = s[:m.start(2)] + ' ' + ', '.join('0x%08x' % x for x in new) + ' ' + s[m.end(2):]
        s = re.sub(r'(public static final int ColorStateListItem_\w+) = (\d+);',
                   lambda mm: f'{mm.group(1)} = {new.index(old[int(mm.group(2))])};', s)
        s = s.replace('public static final int ColorStateListItem_alpha',
                      f'public static final int ColorStateListItem_android_lStar = {new.index(LSTAR)};\n'
                      '        public static final int ColorStateListItem_alpha', 1)
        open(p, 'w', encoding='utf-8').write(s)


def unpack(aar):
    for f in sorted(os.listdir(aar)):
        out = os.path.join(aar, f[:-4])
        if f.endswith('.aar') and not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(aar, f)) as z:
                z.extractall(out, [n for n in z.namelist() if n == 'classes.jar' or n == 'AndroidManifest.xml'
                                   or n.startswith(('libs/', 'res/'))])


def newest(*paths):
    # Folders count too, so that a deleted or renamed file (e.g. an asset) also relinks.
    return max(os.path.getmtime(os.path.join(dp, f)) for p in paths for dp, _, fn in os.walk(p) for f in fn + [''])


def main(base, target):
    apk = os.path.join(target, 'resources.ap_')
    aar = os.path.join(target, 'aar')
    manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
    assets = os.path.join(base, 'src/main/assets')
    inputs = [os.path.join(base, 'src/main/res'), aar] + ([assets] if os.path.isdir(assets) else [])
    stamp = max(newest(*inputs), os.path.getmtime(__file__), os.path.getmtime(manifest))
    if os.path.exists(apk) and os.path.getmtime(apk) > stamp:
        return
    work = os.path.join(target, 'aar-res')
    shutil.rmtree(work, ignore_errors=True)
    res_dirs, packages = [], list(EXTRA_PACKAGES)
    unpack(aar)
    for a in sorted(os.listdir(aar)):
        res = os.path.join(aar, a, 'res')
        if not os.path.isdir(res) or not any(fn for _, _, fn in os.walk(res)):
            continue
        lib_manifest = open(os.path.join(aar, a, 'AndroidManifest.xml'), encoding='utf-8').read()
        pkg = re.search(r'package="([^"]+)"', lib_manifest).group(1)
        shutil.copytree(res, os.path.join(work, a))
        res_dirs.append(os.path.join(work, a))
        if pkg not in packages:
            packages.append(pkg)
    rewrite_library_res(res_dirs, framework_attrs())
    gen = os.path.join(target, 'generated-r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', manifest, '-S', os.path.join(base, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-F', apk, '-m', '-J', gen,
            '--extra-packages', ':'.join(packages)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit('aapt failed:\n' + r.stderr[-20000:])
    put_back_lstar(gen)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
