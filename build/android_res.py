#!/usr/bin/env python3
"""Android resources for the Maven build (run by android-libs/pom.xml): python3 android_res.py ROOT TARGET

1. Unpacks every AAR in TARGET/aars and puts its classes.jar and libs/*.jar into TARGET/classes.
2. Copies each library's res/, rewritten so that Debian's aapt 1 (API 29 framework) takes it.
3. Copies the app's src/main/res and adds values/public.xml, which pins every resource that R.java
   names and the app or a library defines to the id the committed R.java gives it (anim through a
   renumbering after aapt, see move_anim_type).
4. Runs aapt: the resource apk Robolectric loads, and R classes for the library packages (the app's
   own R stays the committed R.java), written to TARGET/generated-sources/r.
5. Writes com/android/tools/test_config.properties, which points Robolectric at the manifest and apk.
"""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

ROOT, TARGET = (os.path.abspath(a) for a in sys.argv[1:3])
APP_PACKAGE = 'com.prirovio.fundesktopcomponent'
MAIN = os.path.join(ROOT, 'src', 'main')
R_JAVA = os.path.join(MAIN, 'java', *APP_PACKAGE.split('.'), 'R.java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
CLASSES = os.path.join(TARGET, 'classes')


def unpack_aars():
    libs = []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
        out = os.path.join(TARGET, 'aar', os.path.basename(aar)[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        # META-INF/*.kotlin_module stays: Kotlin finds a library's top-level functions
                        # (e.g. core-ktx's View.isVisible) through it.
                        z.extractall(CLASSES, [n for n in z.namelist()
                                               if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
        libs.append(out)
    return libs


def rewrite_values(text):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)

    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\s[^>]*?name="([^"]+)"', line)
            if a:
                name = a.group(1)
                if name in seen or name == 'android:lStar':
                    continue
                seen.add(name)
                if name.startswith('android:'):
                    line = re.sub(r'\s+format="[^"]*"', '', line)
            out.append(line)
        return '\n'.join(out)
    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)
    return re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)


def copy_library_res(lib, dest):
    macros = {}
    for values in glob.glob(os.path.join(lib, 'res', 'values*', '*.xml')):
        with open(values, encoding='utf-8') as fh:
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', fh.read()))
    for d in sorted(os.listdir(os.path.join(lib, 'res'))):
        v = re.search(r'-v(\d+)', d)
        if v and int(v.group(1)) >= 30:
            continue
        for f in os.listdir(os.path.join(lib, 'res', d)):
            src, dst = os.path.join(lib, 'res', d, f), os.path.join(dest, d, f)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(src, dst)
                continue
            with open(src, encoding='utf-8') as fh:
                text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), fh.read())
            if d.startswith('values'):
                text = rewrite_values(text)
            else:
                text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
                if d.startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')
            with open(dst, 'w', encoding='utf-8') as fh:
                fh.write(text)


def r_java_ids():
    ids, kind = {}, None
    with open(R_JAVA, encoding='utf-8') as fh:
        for line in fh:
            c = re.search(r'static final class (\w+)', line)
            if c:
                kind = c.group(1)
                continue
            f = re.search(r'static int (\w+) = (\d+);', line)
            if f and kind != 'styleable':
                ids[(kind, f.group(1))] = int(f.group(2))
    return ids


def defined_resources(res):
    found = set()
    for d in os.listdir(res):
        kind = d.split('-')[0]
        for f in os.listdir(os.path.join(res, d)):
            path = os.path.join(res, d, f)
            if kind != 'values':
                found.add((kind, f.split('.')[0]))
            if not f.endswith('.xml'):
                continue
            with open(path, encoding='utf-8') as fh:
                text = fh.read()
            found.update(('id', n) for n in re.findall(r'@\+id/(\w+)', text))
            if kind != 'values':
                continue
            for tag, name in re.findall(r'<([\w-]+)\s[^>]*?name="([^"]+)"', text):
                tag = 'array' if tag.endswith('array') else tag
                if tag in VALUE_TYPES and not name.startswith('android:'):
                    found.add((tag, name))
            # aapt 1 makes an id of every enum and flag name.
            found.update(('id', n) for n in re.findall(r'<(?:enum|flag)\s+name="(\w+)"', text))
            for kind2, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
                found.add((kind2, name))
            for name, kind2 in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', text):
                found.add((kind2, name))
    return found


# Type ids that R.java does not use, for the types that only libraries define. aapt 1 insists that the
# first type it writes (0x01) is attr, while R.java puts anim there and attr at 0x04, so anim is built
# at ANIM_BUILD_TYPE, type 0x01 is left empty, and move_anim_type() renumbers anim to 0x01 afterwards.
VALUE_TYPES = ('array', 'attr', 'bool', 'color', 'dimen', 'drawable', 'fraction', 'integer', 'plurals',
               'string', 'style')
SPARE_TYPES = {'array': 0x03, 'bool': 0x05, 'font': 0x09, 'integer': 0x0b, 'interpolator': 0x0c,
               'menu': 0x0e, 'plurals': 0x10, 'transition': 0x14}
ANIM_BUILD_TYPE = 0x20


def copy_app_res(lib_res):
    res = os.path.join(TARGET, 'app-res')
    shutil.rmtree(res, ignore_errors=True)
    shutil.copytree(os.path.join(MAIN, 'res'), res)
    ids = r_java_ids()
    type_ids = {kind: rid >> 16 & 0xff for (kind, _), rid in ids.items()}
    defined = sorted(set().union(*(defined_resources(r) for r in [res] + lib_res)))
    # aapt 1 checks public ids before it reads the layouts' @+id, so every id is declared here too.
    lines = ['  <item type="id" name="%s"/>' % name for kind, name in defined if kind == 'id']
    pinned, spare = set(), max(SPARE_TYPES.values()) + 1
    for kind, name in defined:
        rid = ids.get((kind, name.replace('.', '_')))
        if rid is not None:
            if kind == 'anim':
                rid = rid & 0xff00ffff | ANIM_BUILD_TYPE << 16
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, rid))
            pinned.add(kind)
    for kind, name in defined:
        if kind not in pinned:
            if kind not in SPARE_TYPES and kind not in type_ids:
                SPARE_TYPES[kind], spare = spare, spare + 1
            type_id = ANIM_BUILD_TYPE if kind == 'anim' else SPARE_TYPES.get(kind, type_ids.get(kind))
            lines.append('  <public type="%s" name="%s" id="0x7f%02x0000"/>' % (kind, name, type_id))
            pinned.add(kind)
    os.makedirs(os.path.join(res, 'values'), exist_ok=True)
    with open(os.path.join(res, 'values', 'public.xml'), 'w', encoding='utf-8') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(lines))
    return res


def remap(buf, at):
    """Rewrites the Res_value at `at` when it refers to an anim built at ANIM_BUILD_TYPE."""
    data_type, data = buf[at + 3], struct.unpack_from('<I', buf, at + 4)[0]
    if data_type in (1, 2, 7, 8) and data >> 16 == 0x7f00 | ANIM_BUILD_TYPE:
        struct.pack_into('<I', buf, at + 4, data & 0xff00ffff | 0x010000)


def remap_xml(buf):
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        kind, header, size = struct.unpack_from('<HHI', buf, pos)
        if kind == 0x0102:
            ext = pos + header
            start, attr_size, count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(count):
                remap(buf, ext + start + i * attr_size + 12)
        elif kind == 0x0104:
            remap(buf, pos + header + 4)
        pos += size


def remap_table(buf):
    package = struct.unpack_from('<H', buf, 2)[0]
    package += struct.unpack_from('<I', buf, package + 4)[0]  # skips the global string pool
    header = struct.unpack_from('<H', buf, package + 2)[0]
    pool = package + struct.unpack_from('<I', buf, package + 268)[0]
    offsets = pool + struct.unpack_from('<H', buf, pool + 2)[0]
    first, anim = (offsets + 4 * i for i in (0, ANIM_BUILD_TYPE - 1))
    a, b = struct.unpack_from('<I', buf, first)[0], struct.unpack_from('<I', buf, anim)[0]
    struct.pack_into('<I', buf, first, b)
    struct.pack_into('<I', buf, anim, a)
    end, pos = package + struct.unpack_from('<I', buf, package + 4)[0], package + header
    while pos < end:
        kind, chunk_header, size = struct.unpack_from('<HHI', buf, pos)
        if kind in (0x0201, 0x0202) and buf[pos + 8] == ANIM_BUILD_TYPE:
            buf[pos + 8] = 1
        if kind == 0x0201:
            count, entries = struct.unpack_from('<II', buf, pos + 12)
            for i in range(count):
                off = struct.unpack_from('<I', buf, pos + chunk_header + 4 * i)[0]
                if off == 0xffffffff:
                    continue
                entry = pos + entries + off
                entry_size, flags = struct.unpack_from('<HH', buf, entry)
                if flags & 1:
                    maps = struct.unpack_from('<I', buf, entry + 12)[0]
                    for m in range(maps):
                        remap(buf, entry + entry_size + 12 * m + 4)
                else:
                    remap(buf, entry + entry_size)
        pos += size


def move_anim_type(apk):
    """Renumbers the anim type from ANIM_BUILD_TYPE to 0x01 in resources.arsc and in every compiled XML."""
    with zipfile.ZipFile(apk) as z:
        entries = [(i, z.read(i)) for i in z.infolist()]
    with zipfile.ZipFile(apk, 'w') as z:
        for info, data in entries:
            if info.filename == 'resources.arsc' or (info.filename.endswith('.xml') and data[:2] == b'\x03\x00'):
                buf = bytearray(data)
                (remap_table if info.filename == 'resources.arsc' else remap_xml)(buf)
                data = bytes(buf)
            z.writestr(info, data)


def inputs_stamp():
    paths = [os.path.abspath(__file__), R_JAVA, os.path.join(MAIN, 'AndroidManifest.xml')]
    for top in ('res', 'assets'):
        for d, _, files in os.walk(os.path.join(MAIN, top)):
            paths += [os.path.join(d, f) for f in files]
    paths += glob.glob(os.path.join(TARGET, 'aars', '*.aar'))
    return '\n'.join('%s %d' % (p, os.stat(p).st_mtime_ns) for p in sorted(paths))


def main():
    stamp = os.path.join(TARGET, 'android_res.stamp')
    if os.path.exists(stamp) and open(stamp, encoding='utf-8').read() == inputs_stamp():
        return  # nothing changed since the last run
    libs = unpack_aars()
    lib_res, packages = [], []
    shutil.rmtree(os.path.join(TARGET, 'lib-res'), ignore_errors=True)
    for lib in libs:
        with open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8') as fh:
            package = re.search(r'package="([^"]+)"', fh.read()).group(1)
        if package not in packages:
            packages.append(package)
        if os.path.isdir(os.path.join(lib, 'res')) and os.listdir(os.path.join(lib, 'res')):
            dest = os.path.join(TARGET, 'lib-res', os.path.basename(lib))
            copy_library_res(lib, dest)
            lib_res.append(dest)
    gen = os.path.join(TARGET, 'aapt-gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, 'resources.ap_')
    manifest = os.path.join(MAIN, 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '-M', manifest, '-S', copy_app_res(lib_res)]
    for r in lib_res:
        cmd += ['-S', r]
    if os.path.isdir(os.path.join(MAIN, 'assets')):
        cmd += ['-A', os.path.join(MAIN, 'assets')]
    cmd += ['--auto-add-overlay', '--extra-packages', ':'.join(packages), '-I', FRAMEWORK,
            '-J', gen, '-F', apk]
    subprocess.run(cmd, check=True)
    move_anim_type(apk)
    out = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(out, ignore_errors=True)
    for src in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        package = os.path.relpath(os.path.dirname(src), gen).replace(os.sep, '.')
        if package == APP_PACKAGE:
            continue
        with open(src, encoding='utf-8') as fh:
            text = fh.read()
        # androidx.core reads this index, which goes with the dropped android:lStar attr.
        lstar = re.search(r'public static final int ColorStateListItem_lStar\s*=\s*(\d+);', text)
        if lstar and 'ColorStateListItem_android_lStar' not in text:
            text = text.replace(lstar.group(0), lstar.group(0) +
                                '\n        public static final int ColorStateListItem_android_lStar=%s;' % lstar.group(1))
        text = text.replace('=0x7f%02x' % ANIM_BUILD_TYPE, '=0x7f01')
        dst = os.path.join(out, os.path.relpath(src, gen))
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        with open(dst, 'w', encoding='utf-8') as fh:
            fh.write(text)
    config = os.path.join(CLASSES, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as fh:
        fh.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                 % (manifest, apk, APP_PACKAGE))
    with open(stamp, 'w', encoding='utf-8') as fh:
        fh.write(inputs_stamp())


if __name__ == '__main__':
    main()
