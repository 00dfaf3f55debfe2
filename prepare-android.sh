#!/bin/bash
# Runs in generate-sources (see pom.xml). Arg: ${project.build.directory}.
# Puts AAR classes on the class path, runs aapt over app + AAR res, writes Robolectric's test_config.
set -euo pipefail; shopt -s nullglob
T=$(cd "$1" && pwd); B=$(dirname "$T")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf "$T/generated-sources/r" "$T/android"
mkdir -p "$T/generated-sources/r" "$T/android" "$T/classes" "$T/test-classes/com/android/tools"

unpack() { # $1 = aar file, $2 = class output dir; leaves the AAR unzipped in ${1%.aar}/
  local d=${1%.aar}; rm -rf "$d"; unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done; return 0
}
res=(-S "$B/src/main/res"); pkgs=()
for a in "$T"/aar/*.aar; do
  unpack "$a" "$T/classes"; d=${a%.aar}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for a in "$T"/aar-test/*.aar; do unpack "$a" "$T/test-classes"; done

extra=$(IFS=:; echo "${pkgs[*]}")
# No manifest merger without Gradle: the library manifests add nothing but <uses-sdk>, so the app's is the merged one.
cp "$B/src/main/AndroidManifest.xml" "$T/android/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay \
  -M "$T/android/AndroidManifest.xml" "${res[@]}" -A "$B/src/main/assets" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/android/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$T/android/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=com.galvolin.baoyitong
PROPS
