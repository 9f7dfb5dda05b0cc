#!/usr/bin/env python3
"""Helpers for tools/build-res.sh.

  aar_prep.py res X_DIR             rewrite the unpacked AARs' res/ so that Debian's aapt (v1) reads it
  aar_prep.py jetify CLASSES JAR..  copy the classes of pre-AndroidX jars into CLASSES with AndroidX names
  aar_prep.py r X_DIR GEN APP_PKG PKG...
                                    write an R per library package (and per PKG) whose inner classes extend
                                    the app's R, so that every R carries the ids of the one resource table
"""
import os
import re
import shutil
import sys
import zipfile

# ---- res ------------------------------------------------------------------------------------------------

ID_TAG = re.compile(r'<id(\s[^>]*?)/>')                       # aapt2 syntax: <id name="x"/>
MACRO_DEF = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
MACRO_DEL = re.compile(r'[ \t]*<macro\b[^>]*?(/>|>.*?</macro>)[ \t]*\n?', re.S)
MACRO_REF = re.compile(r'@macro/([A-Za-z0-9_.]+)')
ANDROID_ATTR = re.compile(r'<attr\b[^>]*\bname="android:[^"]*"[^>]*>')
FORMAT = re.compile(r'\s+format="[^"]*"')
FRACTION_DIMEN = re.compile(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>')
UNKNOWN_TO_AAPT = {'navigation'}   # aboutlibraries' nav graph (navigation is not on the class path)


def res_files(x_dir):
    for lib in sorted(os.listdir(x_dir)):
        res = os.path.join(x_dir, lib, 'res')
        if not os.path.isdir(res):
            continue
        for sub in os.listdir(res):
            d = os.path.join(res, sub)
            if sub.split('-')[0] in UNKNOWN_TO_AAPT:
                shutil.rmtree(d)
                continue
            for name in os.listdir(d):
                if name.endswith('.xml'):
                    yield sub.split('-')[0] == 'values', os.path.join(d, name)


def rewrite_res(x_dir):
    files = [(v, p, open(p, encoding='utf-8').read()) for v, p in res_files(x_dir)]
    macros = {}
    for values, _, text in files:
        if values and '<macro' in text:
            macros.update((n, v.strip()) for n, v in MACRO_DEF.findall(text))

    def expand(m, depth=0):
        v = macros[m.group(1)]
        return MACRO_REF.sub(lambda m2: expand(m2, depth + 1), v) if depth < 10 else v

    changed = 0
    for values, path, text in files:
        new = text
        if '@macro/' in new:
            new = MACRO_REF.sub(expand, new)
        if values:
            if '<macro' in new:
                new = MACRO_DEL.sub('', new)
            if '<id ' in new:
                new = ID_TAG.sub(r'<item type="id"\1/>', new)
            if 'name="android:' in new:
                new = ANDROID_ATTR.sub(lambda m: FORMAT.sub('', m.group(0)), new)
            if '%</dimen>' in new:
                new = FRACTION_DIMEN.sub(r'<item name="\1" type="dimen">\2</item>', new)
        elif '"@id/' in new:
            new = new.replace('="@id/', '="@+id/')
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)
            changed += 1
    print(f'aar_prep: {len(files)} library res files, {changed} rewritten for aapt v1, {len(macros)} macros')


# ---- jetify ---------------------------------------------------------------------------------------------

# Support-library classes that some served AARs (built before AndroidX) still name; the AndroidX classes
# have the members they call.
JETIFY = [
    (b'android/support/v4/view/', b'androidx/core/view/'),
    (b'android/support/v4/widget/', b'androidx/core/widget/'),
    (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
]


def rename_class_file(data):
    """Return the class file with the support-library names in its constant pool replaced."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    pos, i = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = int.from_bytes(data[pos + 1:pos + 3], 'big')
            s = data[pos + 3:pos + 3 + n]
            for old, new in JETIFY:
                s = s.replace(old, new)
            out += bytes([1]) + len(s).to_bytes(2, 'big') + s
            pos += 3 + n
        else:
            n = sizes[tag]
            out += data[pos:pos + 1 + n]
            pos += 1 + n
        i += 2 if tag in (5, 6) else 1
    out += data[pos:]
    return bytes(out)


def jetify(classes_dir, jars):
    for jar in jars:
        done, left = 0, set()
        with zipfile.ZipFile(jar) as z:
            for name in z.namelist():
                if not name.endswith('.class'):
                    continue
                data = z.read(name)
                if not any(old in data for old, _ in JETIFY):
                    continue
                data = rename_class_file(data)
                left.update(n for n in re.findall(rb'android/support/[A-Za-z0-9_/$]+', data)
                            if not n.startswith(b'android/support/annotation/'))
                with open(os.path.join(classes_dir, name), 'wb') as f:
                    f.write(data)
                done += 1
        if done:
            print(f'aar_prep: {jar}: {done} classes renamed to AndroidX')
        for name in sorted(left):
            print(f'aar_prep: WARNING {jar} still names {name.decode()}')


# ---- r --------------------------------------------------------------------------------------------------

def library_packages(x_dir):
    """{package: set of R types} for every unpacked AAR whose R.txt is not empty."""
    pkgs = {}
    for lib in sorted(os.listdir(x_dir)):
        rtxt = os.path.join(x_dir, lib, 'R.txt')
        manifest = os.path.join(x_dir, lib, 'AndroidManifest.xml')
        if not os.path.isfile(rtxt) or not os.path.isfile(manifest):
            continue
        types = {line.split()[1] for line in open(rtxt, encoding='utf-8') if len(line.split()) > 2}
        if types:
            pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
            pkgs.setdefault(pkg, set()).update(types)
    return pkgs


def write_r(x_dir, gen, app_pkg, extra_pkgs, src_roots):
    app_r = os.path.join(gen, *app_pkg.split('.'), 'R.java')
    app_types = re.findall(r'public static class (\w+)', open(app_r, encoding='utf-8').read())
    wanted = {p: set(app_types) for p in extra_pkgs}
    for pkg, types in library_packages(x_dir).items():
        wanted.setdefault(pkg, set()).update(types)
    written = 0
    for pkg, types in sorted(wanted.items()):
        rel = os.path.join(*pkg.split('.'))
        # a package whose R classes the sources already hold (e.g. com/google/android/play/corecommon/R$style.java)
        if pkg == app_pkg or any(f.startswith('R$') for root in src_roots
                                 for f in (os.listdir(os.path.join(root, rel))
                                           if os.path.isdir(os.path.join(root, rel)) else [])):
            continue
        inner = ''.join(f'    public static final class {t} extends {app_pkg}.R.{t} {{}}\n'
                        for t in app_types if t in types)
        os.makedirs(os.path.join(gen, rel), exist_ok=True)
        with open(os.path.join(gen, rel, 'R.java'), 'w', encoding='utf-8') as f:
            f.write(f'/* Generated by tools/build-res.sh: the ids of {app_pkg}.R. */\n'
                    f'package {pkg};\n\npublic final class R {{\n{inner}}}\n')
        written += 1
    print(f'aar_prep: {written} R classes sharing the ids of {app_pkg}.R')


if __name__ == '__main__':
    cmd, args = sys.argv[1], sys.argv[2:]
    if cmd == 'res':
        rewrite_res(args[0])
    elif cmd == 'jetify':
        jetify(args[0], args[1:])
    elif cmd == 'r':
        write_r(args[0], args[1], args[2], args[3].split(), args[4].split(':'))
    else:
        sys.exit(__doc__)
