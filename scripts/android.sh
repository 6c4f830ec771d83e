#!/usr/bin/env bash
# Puts the Android libraries on the class paths and makes R: unpacks each AAR's classes into
# target/classes (the test AARs into target/test-classes), copies the apklib's sources to a
# generated source folder, and runs Debian's aapt over the app's and the libraries' resources.
# Run by Maven at generate-sources with the build directory as its argument.
set -euo pipefail
target=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk
work="$target/android"
rm -rf "$work" "$target/generated-sources/r" "$target/generated-sources/apklib"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/generated-sources/apklib"

packages=()
resdirs=()
unpack() { # $1 archive, $2 classes folder
  local name dir
  name=$(basename "$1")
  dir="$work/${name%.*}"
  mkdir -p "$dir"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # support-v4's classes.jar is empty: unzip exits 11 on it
    unzip -qq -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
  done
  if [ -f "$dir/AndroidManifest.xml" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
  if [ -d "$dir/src" ]; then cp -r "$dir/src/." "$target/generated-sources/apklib/"; fi
}
for a in "$target"/aar/*.aar "$target"/aar/*.apklib; do [ -f "$a" ] && unpack "$a" "$target/classes"; done
for a in "$target"/aar-test/*.aar; do [ -f "$a" ] && unpack "$a" "$target/test-classes"; done

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.bravezo$' | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${assets[@]}" "${resdirs[@]}" \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
# aapt writes com.bravezo.Manifest for the declared permission; the checked-in one stands for it
rm -f "$target/generated-sources/r/com/bravezo/Manifest.java"
