#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that copy-dependencies put in target/aars,
filters their res/ so Debian's aapt 10 (API 29) compiles them, runs aapt over the app's and the
libraries' resources and writes the app's R plus a small R per library package."""
import glob, os, re, subprocess, sys, zipfile

target = sys.argv[1]
framework = "/usr/share/android-framework-res/framework-res.apk"
classes = os.path.join(target, "classes")
libres = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
os.makedirs(classes, exist_ok=True)

# Attributes public in API 29's framework: a styleable may only name those as android:X.
public_attrs = set(re.findall(r"attr/([A-Za-z_]+)", subprocess.run(
    ["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout))

ids = set()
libs = []  # (package, R.txt)
for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with z.open(entry) as jar, zipfile.ZipFile(jar) as inner:
                    for member in inner.namelist():
                        # A class the project compiles from its own source of the same name
                        # (Material's internal ViewUtils, TextDrawableHelper) is not overwritten.
                        own = os.path.join("src", "main", "java", member[:-len(".class")].split("$")[0] + ".java")
                        if not member.endswith("/") and member != "META-INF/MANIFEST.MF" and not os.path.exists(own):
                            inner.extract(member, classes)
        package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        if "R.txt" in z.namelist() and z.read("R.txt").strip():
            os.makedirs(os.path.join(libres, name), exist_ok=True)
            rtxt = os.path.join(libres, name, "R.txt")
            with open(rtxt, "wb") as f:
                f.write(z.read("R.txt"))
            libs.append((package, rtxt))
        res_entries = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
        for entry in res_entries:
            folder = entry.split("/")[1]
            version = re.search(r"-v(\d+)$", folder)
            if version and int(version.group(1)) > 30:
                continue
            out = os.path.join(libres, name, entry)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            data = z.read(entry)
            if entry.endswith(".xml"):
                text = data.decode("utf-8")
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
                macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                text = re.sub(r'<attr format="[^"]*"\s+(name="android:)', r"<attr \1", text)
                text = re.sub(r'<dimen name="([^"]+)">([0-9.]+)</dimen>',
                              r'<item type="dimen" name="\1" format="float">\2</item>', text)
                def local(m):
                    return m.group(0) if m.group(1) in public_attrs else '<attr format="float" name="android_%s"' % m.group(1)
                text = re.sub(r'<attr name="android:([A-Za-z_]+)"', local, text)
                text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
                ids.update(re.findall(r'@\+?id/([A-Za-z0-9_]+)', text))
                data = text.encode("utf-8")
                if macros:
                    open(out + ".macros", "w").write(repr(macros))
            with open(out, "wb") as f:
                f.write(data)

# Material's @macro/x references live in other files than the macros: replace them everywhere.
macros = {}
for path in glob.glob(os.path.join(libres, "*", "res", "**", "*.macros"), recursive=True):
    macros.update(eval(open(path).read()))
    os.remove(path)
for path in glob.glob(os.path.join(libres, "*", "res", "**", "*.xml"), recursive=True):
    text = open(path, encoding="utf-8").read()
    if "@macro/" in text:
        open(path, "w", encoding="utf-8").write(re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros[m.group(1)], text))

for path in glob.glob("src/main/res/**/*.xml", recursive=True):
    ids.update(re.findall(r'@\+?id/([A-Za-z0-9_]+)', open(path, encoding="utf-8").read()))
idres = os.path.join(libres, "_ids", "res", "values")
os.makedirs(idres, exist_ok=True)
with open(os.path.join(idres, "ids.xml"), "w") as f:
    f.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")

manifest = open("src/main/AndroidManifest.xml").read()
target_sdk = re.search(r'targetSdkVersion="(\d+)"', manifest)
os.makedirs(gen, exist_ok=True)
cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "--max-res-version", "30",
       "-M", "src/main/AndroidManifest.xml", "-I", framework, "-S", "src/main/res"]
order = ["material", "appcompat", "appcompat-resources"]
folders = sorted(d for d in os.listdir(libres) if os.path.isdir(os.path.join(libres, d, "res")) and d != "_ids")
for d in sorted(folders, key=lambda d: (order.index(d) if d in order else len(order), d)):
    cmd += ["-S", os.path.join(libres, d, "res")]
cmd += ["-S", os.path.join(libres, "_ids", "res"), "--min-sdk-version", "21",
        "--target-sdk-version", target_sdk.group(1) if target_sdk else "34",
        "-m", "-J", gen, "-F", os.path.join(target, "resources.ap_"), "--output-text-symbols", target]
subprocess.run(cmd, check=True)

# The app's R made non-final once, and each library's R extending it (fields resolve through the superclass).
app_r = os.path.join(gen, "kr", "co", "cytenia", "mcapp", "R.java")
body = open(app_r).read().replace("public static final int", "public static int")
body = body.replace("public final class R", "public class R")
body = re.sub(r"public static final class (\w+)", r"public static class \1", body)
open(app_r, "w").write(body)
inner = sorted(set(re.findall(r"public static class (\w+)", body)))
for package, rtxt in sorted(set(libs)):
    if package == "kr.co.cytenia.mcapp":
        continue
    types = sorted(set(line.split()[1] for line in open(rtxt) if line.strip()) & set(inner))
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for t in types:
            f.write("  public static final class %s extends kr.co.cytenia.mcapp.R.%s {}\n" % (t, t))
        f.write("}\n")
