"""Writes R.java for each unpacked AAR package: the symbols its R.txt names, ids from the app's R.txt."""
import os, re, sys

app_txt, out, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
final = {}
for line in open(app_txt):
    p = line.split(None, 3)
    if len(p) == 4:
        final[(p[1], p[2])] = (p[0], p[3].strip())

for lib in libs:
    man, rtxt = os.path.join(lib, "AndroidManifest.xml"), os.path.join(lib, "R.txt")
    if not (os.path.exists(man) and os.path.exists(rtxt)):
        continue
    m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
    if not m or m.group(1) == "com.seldeza.collection":
        continue
    pkg, types = m.group(1), {}
    for line in open(rtxt):
        p = line.split(None, 3)
        if len(p) == 4 and (p[1], p[2]) in final:
            kind, value = final[(p[1], p[2])]
            types.setdefault(p[1], []).append("    public static %s %s = %s;" % (kind, p[2], value))
    if not types:
        continue
    d = os.path.join(out, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % pkg)
        for t, fields in types.items():
            f.write("  public static final class %s {\n%s\n  }\n" % (t, "\n".join(fields)))
        f.write("}\n")
