#!/usr/bin/env python3
"""The Android part of the Maven build, which Maven can't do by itself.

Takes the AARs that maven-dependency-plugin copied into TARGET/aars and:
1. merges each AAR's classes.jar and libs/*.jar into TARGET/classes (keeping META-INF/*.kotlin_module);
2. compiles each AAR's resources and src/main/res with Debian's aapt2 and links them against
   framework-res.apk, with src/main/AndroidManifest.xml, into TARGET/resources.ap_;
3. writes the R classes (the app's packages with every symbol, each AAR's package with its own R.txt
   symbols) and compiles them into TARGET/classes;
4. writes com/android/tools/test_config.properties for Robolectric into TARGET/test-classes.

Usage: tools/android_build.py TARGET
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

AAPT2 = "/usr/lib/android-sdk/build-tools/debian/aapt2"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "co.cyranex.cyranex"
APP_PACKAGES = [APP_PACKAGE, "co.cyranex.core", "co.cyranex.api", "co.cyranex.hypui", "co.cyranex.hypmap"]
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, "src/main/res")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
ASSETS = os.path.join(ROOT, "src/main/assets")


def run(cmd):
    result = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if result.returncode != 0:
        sys.exit("failed: %s\n%s" % (" ".join(cmd[:4]), result.stdout))


def unpack_classes(aar, name, classes):
    stamp = os.path.join(classes, "META-INF", "aar-" + name)
    if os.path.exists(stamp):
        return
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for jar in jars:
            with z.open(jar) as f, zipfile.ZipFile(f) as j:
                for entry in j.namelist():
                    if entry.endswith("/") or entry.endswith("module-info.class"):
                        continue
                    if entry.startswith("META-INF/") and not entry.endswith(".kotlin_module"):
                        continue
                    j.extract(entry, classes)
    open(stamp, "w").close()


def prepare_res(aar, out):
    """Copies an AAR's res into out with what aapt2 of API 29 can't read taken out."""
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        if not names:
            return False
        macros = {}
        files = {}
        for n in names:
            folder = n.split("/")[1]
            if re.search(r"-v3\d", folder):
                continue
            files[n] = z.read(n)
        for n, data in files.items():
            if n.endswith(".xml"):
                for m in re.finditer(rb'<macro name="([^"]+)">(.*?)</macro>', data, re.S):
                    macros[m.group(1)] = m.group(2).strip()
        for n, data in files.items():
            if n.endswith(".xml"):
                data = re.sub(rb'\s*<macro name="[^"]+">.*?</macro>', b"", data, flags=re.S)
                for _ in range(5):
                    data = re.sub(rb"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], data)
                data = re.sub(rb'\s*android:lStar="[^"]*"|\s*<attr name="android:lStar"/>', b"", data)
            path = os.path.join(out, n)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)
    return True


def read_symbols(text):
    """R.txt lines -> {(type, name): (javatype, value)} in file order."""
    symbols = {}
    for line in text.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, names, full, gen):
    types = {}
    for key in names:
        # android:lStar is left out of the link (framework-res is API 29): its index is that of app:lStar
        value = full.get(key) or full.get((key[0], key[1].replace("_android_lStar", "_lStar")))
        if value:
            types.setdefault(key[0], []).append((key[1], value))
    lines = ["package %s;" % package, "public final class R {"]
    for t in sorted(types):
        lines.append("  public static final class %s {" % t)
        for name, (jtype, value) in types[t]:
            lines.append("    public static final %s %s = %s;" % (jtype, name, value.replace("{ }", "{}")))
        lines.append("  }")
    lines.append("}")
    path = os.path.join(gen, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(lines) + "\n")
    return path


def main():
    target = os.path.abspath(sys.argv[1])
    classes = os.path.join(target, "classes")
    flat = os.path.join(target, "aapt2", "flat")
    os.makedirs(flat, exist_ok=True)
    os.makedirs(os.path.join(classes, "META-INF"), exist_ok=True)
    library_r = {}
    overlays = []
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        unpack_classes(aar, name, classes)
        with zipfile.ZipFile(aar) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            rtxt = z.read("R.txt").decode("utf-8") if "R.txt" in z.namelist() else ""
        library_r.setdefault(package, {}).update(read_symbols(rtxt))
        compiled = os.path.join(flat, name + ".zip")
        if not os.path.exists(compiled):
            res = os.path.join(target, "aapt2", "res", name)
            shutil.rmtree(res, ignore_errors=True)
            if prepare_res(aar, res):
                run([AAPT2, "compile", "--dir", os.path.join(res, "res"), "-o", compiled])
        if os.path.exists(compiled):
            overlays.append(compiled)
    app_flat = os.path.join(flat, "app.zip")
    if os.path.exists(app_flat):
        os.remove(app_flat)
    if os.path.isdir(RES):
        run([AAPT2, "compile", "--dir", RES, "-o", app_flat])
        overlays.append(app_flat)
    apk = os.path.join(target, "resources.ap_")
    rtxt = os.path.join(target, "aapt2", "R.txt")
    cmd = [AAPT2, "link", "-o", apk, "-I", FRAMEWORK, "--manifest", MANIFEST, "--auto-add-overlay",
           "--no-version-vectors", "--output-text-symbols", rtxt]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    for o in overlays:
        cmd += ["-R", o]
    run(cmd)
    with open(rtxt) as f:
        full = read_symbols(f.read())
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    sources = [write_r(p, full.keys(), full, gen) for p in APP_PACKAGES]
    sources += [write_r(p, names.keys(), full, gen) for p, names in library_r.items() if p not in APP_PACKAGES]
    run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + sources)
    config = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_assets=%s\n" % ASSETS)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
