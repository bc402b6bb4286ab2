#!/bin/bash
# Quick check of src/main/res with aapt alone (a few seconds), against the AAR resources that an
# earlier build laid out. usage: build/res-check.sh [BUILDDIR]   (default target)
set -euo pipefail
B=$(cd "$(dirname "$0")/.." && pwd)
T=${1:-$B/target}
res=(-S "$B/src/main/res"); for d in "$T"/aar/*/res; do [ -n "$(ls -A "$d")" ] && res+=(-S "$d"); done
out=$(mktemp -d)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -J "$out" -F "$out/r.apk" 2>&1 \
  | grep -v ANDROID_AAPT_IGNORE || true
[ -f "$out/r.apk" ] && echo "resources OK" || echo "resources FAIL"
rm -rf "$out"
