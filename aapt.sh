#!/bin/sh
# Builds R.java from src/main/res and the AARs that Maven copied, and one resource package a
# flavour: src/<flavour>/res (its flag values) over src/main/res, as a Gradle flavour overlay is.
set -e
cd "$(dirname "$0")"
S=""; P=""
mkdir -p target/classes target/generated-sources/r
for a in target/aar/*.aar; do
  d="${a%.aar}"; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  if [ -d "$d/res" ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"; fi
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -x 'META-INF/*' -d target/classes || [ $? -eq 11 ]; fi
done
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
F=/usr/share/android-framework-res/framework-res.apk
aapt package -f --auto-add-overlay -m -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I $F --extra-packages "${P#:}"
for f in ${1:-aarambh}; do
  o="target/flavours/$f"; mkdir -p "$o/com/android/tools"
  O=""; [ -d "src/$f/res" ] && O="-S src/$f/res"
  aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml $O -S src/main/res $S $A -I $F -F "$o/resources.ap_"
  printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$o/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > "$o/com/android/tools/test_config.properties"
done
