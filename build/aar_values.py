"""Rewrites an AAR's res/ into what Debian's aapt (aapt1) reads.

aapt2-only forms: <id name=".."/> becomes <item type="id" name=".."/>; each <macro> is inlined where
@macro/<name> stands and then dropped; an attr named twice in one declare-styleable is kept once, and
an android: attr in one has no format of its own; a dimen in per cent is an item of
format fraction; an id that a file refers to before any file
declares it is declared in values/aar_ids.xml.
An android: attr or style item that the framework (FRAMEWORK_ATTRS, one name a line) lacks is dropped.
Usage: python3 aar_values.py RES_DIR FRAMEWORK_ATTRS
"""
import glob
import os
import re
import sys
import xml.etree.ElementTree as ET

res = sys.argv[1]
with open(sys.argv[2], encoding="utf-8") as f:
    known = {"android:" + line.strip() for line in f}
ET.register_namespace("android", "http://schemas.android.com/apk/res/android")
ET.register_namespace("app", "http://schemas.android.com/apk/res-auto")
ET.register_namespace("tools", "http://schemas.android.com/tools")
ET.register_namespace("aapt", "http://schemas.android.com/aapt")
values = glob.glob(os.path.join(res, "values*", "*.xml"))
macros = {}
for path in values:
    for macro in ET.parse(path).getroot().findall("macro"):
        macros[macro.get("name")] = (macro.text or "").strip()


def inline(text):
    for _ in range(10):
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
        if new == text:
            return new
        text = new
    return text


ids = set()
for path in glob.glob(os.path.join(res, "*", "*.xml")):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    ids.update(re.findall(r'"@id/([A-Za-z0-9_.]+)"', text))
    if "@macro/" in text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(inline(text))

for path in values:
    tree = ET.parse(path)
    root = tree.getroot()
    changed = False
    for child in list(root):
        if child.tag == "macro":
            root.remove(child)
            changed = True
        elif child.tag == "dimen" and (child.text or "").strip().endswith("%"):
            child.tag = "item"
            child.set("type", "dimen")
            child.set("format", "fraction")
            changed = True
        elif child.tag == "id":
            child.tag = "item"
            child.set("type", "id")
            changed = True
        elif child.tag == "declare-styleable":
            seen = set()
            for attr in list(child):
                name = attr.get("name")
                if name in seen:
                    child.remove(attr)
                    changed = True
                elif name and name.startswith("android:") and name not in known:
                    child.remove(attr)
                    changed = True
                elif name and name.startswith("android:") and "format" in attr.attrib:
                    del attr.attrib["format"]
                    changed = True
                seen.add(name)
        elif child.tag == "style":
            for item in list(child):
                name = item.get("name") or ""
                if name.startswith("android:") and name not in known:
                    child.remove(item)
                    changed = True
    if changed:
        tree.write(path, encoding="utf-8", xml_declaration=True)

if ids:
    os.makedirs(os.path.join(res, "values"), exist_ok=True)
    with open(os.path.join(res, "values", "aar_ids.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n")
        for name in sorted(ids):
            f.write('    <item type="id" name="%s"/>\n' % name)
        f.write("</resources>\n")
