#!/bin/bash
# Lays out what the compilers read: the AARs' classes and resources, aapt's R classes and resource
# apk, and the sources of src/main/java less those that the pending list names.
# usage: prepare.sh TARGET PENDING   (PENDING "none" compiles everything)
set -euo pipefail
T=$1; PENDING=$2
B=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk

# AARs: classes into target/classes, res and manifests kept for aapt
rm -rf "$T/aar" "$T/classes"; mkdir -p "$T/aar" "$T/classes"
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar); d="$T/aar/$n"; mkdir -p "$d"
  unzip -qo "$a" classes.jar AndroidManifest.xml 'res/*' 'libs/*' -d "$d" 2>/dev/null || true
  # arouter-api calls the support library: jetifier points it at AndroidX, as the Android build does
  case $n in arouter-api-*) java -cp "$T/jetifier/*" "$B/build/Jetify.java" "$d/classes.jar" "$d/jetified.jar"
    mv "$d/jetified.jar" "$d/classes.jar";; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x "META-INF/*.SF" "META-INF/*.RSA" "META-INF/*.DSA" "META-INF/MANIFEST.MF" -d "$T/classes" 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x "META-INF/*.SF" "META-INF/*.RSA" "META-INF/*.DSA" "META-INF/MANIFEST.MF" -d "$T/classes" 2>/dev/null || true; done
done

# aapt 1 reads no <id name=".."/> (aapt 2's short form, in newer AARs): write it the long way
find "$T/aar" -path '*/res/values*/*.xml' -exec sed -i -E 's|<id name="([^"]+)" */>|<item type="id" name="\1"/>|g' {} +

# aapt: R.java for the app, every package whose R the code reads and every library
pkgs=$(grep -v '^#' "$B/build/r-packages.txt" | tr '\n' ':')
res=(-S "$B/src/main/res")
for d in "$T"/aar/*; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs="$pkgs$p:"
  fi
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" \
  -I "$FW" "${res[@]}" -A "$B/src/main/assets" -J "$T/generated-sources/r" \
  --extra-packages "${pkgs%:}" -F "$T/resources.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.apk
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_custom_package=com.evrebex.captain.fenranor
P

# sources less the pending list (one path under src/main/java a line, folders allowed, # comments)
rm -rf "$T/src"; cp -r "$B/src/main/java" "$T/src"
if [ "$PENDING" != none ]; then
  (cd "$T/src" && { grep -v "^\s*#" "$PENDING" || true; } | sed 's/\s*#.*//' | { grep -v "^\s*$" || true; } | while read -r p; do rm -rf -- $p; done)
fi
find "$T/src" -type d -empty -delete
