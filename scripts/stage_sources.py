#!/usr/bin/env python3
"""Build step (generate-sources): copies src/main/java into target/staged-java, less the first-commit
files and folders that the pom's staged list still leaves out of the build (DESIGN.md, "Staged build")."""
import os, shutil, sys

target, left_out = sys.argv[1], [os.path.normpath(p) for p in sys.argv[2:]]
out = os.path.join(target, "staged-java")
shutil.rmtree(out, ignore_errors=True)
for root, _, files in os.walk("src/main/java"):
    for name in files:
        path = os.path.normpath(os.path.join(root, name))
        if any(path == p or path.startswith(p + os.sep) for p in left_out):
            continue
        dest = os.path.join(out, os.path.relpath(path, "src/main/java"))
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        shutil.copy2(path, dest)
