#!/usr/bin/env python3
"""Links the compiled set into TARGET/compiled-set, the one source root that Maven compiles.

Arguments after TARGET are the project's folders or files that compile; one that starts with "!" is
a file or folder inside them that stays out (a second copy of a class: the README says why).
"""
import os
import shutil
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SOURCE_ROOTS = ["src/main/java"]


def main():
    target, entries = sys.argv[1], sys.argv[2:]
    out = os.path.join(target, "compiled-set")
    shutil.rmtree(out, ignore_errors=True)
    left_out = [os.path.normpath(e[1:]) for e in entries if e.startswith("!")]
    for entry in (os.path.normpath(e) for e in entries if not e.startswith("!")):
        paths = [entry] if os.path.isfile(os.path.join(ROOT, entry)) else [
            os.path.relpath(os.path.join(folder, name), ROOT)
            for folder, _, names in os.walk(os.path.join(ROOT, entry)) for name in names]
        for path in paths:
            if not path.endswith((".kt", ".java")):
                continue
            if any(path == x or path.startswith(x + os.sep) for x in left_out):
                continue
            root = next(r for r in SOURCE_ROOTS if path.startswith(r + os.sep))
            link = os.path.join(out, os.path.relpath(path, root))
            os.makedirs(os.path.dirname(link), exist_ok=True)
            if not os.path.exists(link):
                os.symlink(os.path.join(ROOT, path), link)


if __name__ == "__main__":
    main()
