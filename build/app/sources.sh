#!/usr/bin/env bash
# Copies src/main/java and stubs/ (but stubs/hosts, the web stand-ins that the tests start) into
# target/src-main, and stubs/hosts into target/src-test-stubs; less the files named in build/left-out.txt
# (first field of each line; the rest of the line is the reason they are left out for now).
# usage: sources.sh <repo root> <target dir>
set -euo pipefail
ROOT=$1; OUT=$2/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
{ grep -v '^\s*\(#\|$\)' "$ROOT/build/left-out.txt" || true; } | awk '{print $1}' > "$2/left-out.paths"
for d in "$ROOT/src/main/java" "$ROOT/stubs"; do
  [ -d "$d" ] || continue
  (cd "$d" && find . -path ./hosts -prune -o -type f \( -name '*.java' -o -name '*.kt' \) -print | sed 's#^\./##' \
    | { grep -vxF -f "$2/left-out.paths" || true; } | while read -r f; do mkdir -p "$OUT/$(dirname "$f")"; cp "$f" "$OUT/$f"; done)
done
rm -rf "$2/src-test-stubs"; mkdir -p "$2/src-test-stubs/stubs"
[ -d "$ROOT/stubs/hosts" ] && cp -r "$ROOT/stubs/hosts" "$2/src-test-stubs/stubs/"
true
