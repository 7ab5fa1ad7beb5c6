#!/usr/bin/env bash
# Copies src/main/java into target/src-main, less the files named in build/left-out.txt
# (first field of each line; the rest of the line is the reason they are left out for now).
# usage: sources.sh <repo root> <target dir>
set -euo pipefail
ROOT=$1; OUT=$2/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
{ grep -v '^\s*\(#\|$\)' "$ROOT/build/left-out.txt" || true; } | awk '{print $1}' > "$2/left-out.paths"
(cd "$ROOT/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' \
  | { grep -vxF -f "$2/left-out.paths" || true; } | while read -r f; do mkdir -p "$OUT/$(dirname "$f")"; cp "$f" "$OUT/$f"; done)
