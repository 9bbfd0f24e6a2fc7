#!/bin/bash
# Generates R.java (app + every AAR library package) and a resources apk with Debian's aapt (v1).
# usage: aapt.sh <project basedir> <project build directory>
set -euo pipefail
BASE="$1"
OUT="$2"
AARS="$OUT/aars"
GEN="$OUT/generated-sources/r"
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

rm -rf "$GEN" "$OUT/aars" "$OUT/test-aars" "$OUT/assets"
mkdir -p "$GEN" "$OUT/assets" "$OUT/aars" "$OUT/test-aars"

# unpack each AAR into its own folder (unzip if present, else the JDK's jar tool)
unpack() { # <aar> <dest dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$1" -d "$2"
  else
    (cd "$2" && jar xf "$1")
  fi
}
for f in "$OUT"/aar-files/main/*.aar; do
  if [ -e "$f" ]; then unpack "$f" "$OUT/aars/$(basename "$f" .aar)"; fi
done
# an apklib carries Java sources (src/) + res/ + AndroidManifest.xml: sources go to generated-sources/apklib
rm -rf "$OUT/generated-sources/apklib"; mkdir -p "$OUT/generated-sources/apklib"
for f in "$OUT"/aar-files/main/*.apklib; do
  if [ -e "$f" ]; then
    dest="$OUT/aars/$(basename "$f" .apklib)"
    unpack "$f" "$dest"
    if [ -d "$dest/src" ]; then cp -r "$dest/src/." "$OUT/generated-sources/apklib/"; fi
  fi
done
for f in "$OUT"/aar-files/test/*.aar; do
  if [ -e "$f" ]; then unpack "$f" "$OUT/test-aars/$(basename "$f" .aar)"; fi
done

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$AARS"/*/; do
  d="${d%/}"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
  fi
  if [ -d "$d/assets" ]; then
    cp -r "$d/assets/." "$OUT/assets/"
  fi
  # a library needs its own R class (same ids) when it has resources (res/ or a non-empty R.txt)
  if [ -f "$d/AndroidManifest.xml" ] && { [ -s "$d/R.txt" ] || [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; }; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
  fi
done
if [ -d "$BASE/src/main/assets" ]; then
  cp -r "$BASE/src/main/assets/." "$OUT/assets/"
fi

EXTRA=()
if [ ${#PKGS[@]} -gt 0 ]; then
  EXTRA=(--extra-packages "$(printf '%s\n' "${PKGS[@]}" com.dravenex | sort -u | paste -sd: -)")
fi

CMD=(aapt package -f -m --auto-add-overlay --no-crunch
  -M "$BASE/src/main/AndroidManifest.xml"
  -I "$FRAMEWORK_RES"
  "${RES_ARGS[@]}"
  -A "$OUT/assets"
  -J "$GEN"
  "${EXTRA[@]}"
  -F "$OUT/resources.ap_")
echo "${CMD[@]}" > "$OUT/aapt-command.txt"
"${CMD[@]}"
