#!/usr/bin/env python3
"""Compile-set step, run by Maven in generate-sources: copies src/main/java into target/compile-set,
leaving out what left-out.txt names (a file, or a folder ending in /; text after # is the reason)."""
import os, shutil

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
OUT = os.path.join(ROOT, 'target', 'compile-set')
left_out = [l.split('#')[0].strip() for l in open(os.path.join(ROOT, 'left-out.txt'))]
left_out = [l for l in left_out if l]
shutil.rmtree(OUT, ignore_errors=True)
n = 0
for d, _, files in os.walk(SRC):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), SRC)
        if any(rel == p or (p.endswith('/') and rel.startswith(p)) for p in left_out):
            continue
        os.makedirs(os.path.join(OUT, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(SRC, rel), os.path.join(OUT, rel))
        n += 1
print('[compile-set] %d source files' % n)
