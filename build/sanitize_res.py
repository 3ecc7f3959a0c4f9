#!/usr/bin/env python3
"""Rewrites a library's res/ in place so that Debian's aapt (Android 10 tools) can link it.

aapt 1 does not know some forms that newer libraries use: <id> and <macro> tags, attributes
that a declare-styleable lists twice, and framework attributes newer than framework-res.apk.
Usage: sanitize_res.py RES_DIR FRAMEWORK_ATTRS_FILE
"""
import os
import re
import sys

res_dir, attrs_file = sys.argv[1], sys.argv[2]
known = set(open(attrs_file).read().split())

ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>|<id\s+name="([^"]+)"\s*>[^<]*</id>')
MACRO = re.compile(r'\s*<macro\s+name="([^"]+)"\s*>([^<]*)</macro>')
ANDROID_ATTR = re.compile(r'android:([A-Za-z0-9_]+)(?![A-Za-z0-9_/])')


def unknown_android(text):
    return any(name not in known for name in ANDROID_ATTR.findall(text))


def files():
    for root, _, names in os.walk(res_dir):
        for name in names:
            if name.endswith('.xml'):
                yield os.path.join(root, name)


macros = {}
for path in files():
    with open(path, encoding='utf-8') as f:
        macros.update((m.group(1), m.group(2).strip()) for m in MACRO.finditer(f.read()))


def expand(match):
    value = macros.get(match.group(1), match.group(0))
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', expand, value)


def drop_unknown_lines(text):
    """Drops style items and layout attributes naming new android attrs; their styleable entries become local attrs."""
    out = []
    for line in text.split('\n'):
        stripped = line.strip()
        for name in ANDROID_ATTR.findall(stripped):
            if name in known:
                continue
            if re.match(r'<attr\b', stripped) and stripped.endswith('/>'):
                # a local attr named android_X keeps the R field Styleable_android_X that the library reads
                line = re.sub(r'<attr\b.*/>', '<attr name="android_%s" format="string"/>' % name, line)
                break
            if re.match(r'<(item|public)\b', stripped) and stripped.endswith(('/>', '</item>')):
                line = None
                break
            line = re.sub(r'\s*android:%s="[^"]*"' % name, '', line)
        if line is not None:
            out.append(line)
    return '\n'.join(out)


def dedupe_styleables(text):
    def one(block):
        seen = set()
        kept = []
        for line in block.group(0).split('\n'):
            m = re.match(r'\s*<attr\b[^>]*name="([^"]+)"', line)
            if m and line.strip().endswith('/>'):
                if m.group(1) in seen:
                    continue
                seen.add(m.group(1))
            kept.append(line)
        return '\n'.join(kept)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', one, text, flags=re.S)


for path in files():
    with open(path, encoding='utf-8') as f:
        text = f.read()
    new = ID_TAG.sub(lambda m: '<item type="id" name="%s"/>' % (m.group(1) or m.group(2)), text)
    new = MACRO.sub('', new)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', expand, new)
    if unknown_android(new):
        new = drop_unknown_lines(new)
    new = dedupe_styleables(new)
    new = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)', r'\1\2', new)
    new = re.sub(r'(<attr\b[^>]*name="android:[^"]*")\s+format="[^"]*"', r'\1', new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    if os.sep + 'layout' in path:
        new = new.replace('="@id/', '="@+id/')
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)
