#!/bin/bash
# Build step (generate-sources): unpacks the AARs' classes onto the classpath,
# and runs Debian's aapt over the app's and the libraries' res/ to make R and the resource apk Robolectric loads.
set -euo pipefail
T=$1; B=$(cd "$(dirname "$0")/../.." && pwd)
mkdir -p "$T/classes" "$T/aars"
res=(); pkgs=com.rennefen.digitalcarkey.kte:com.umeng
for a in "$T"/aar-files/*.aar; do
  d=$T/aars/$(basename "$a" .aar)
  if [ ! -e "$d/.done" ]; then
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" || true; done
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#(<attr [^>]*)format="[^"]*"([^>]*name="android:)#\1\2#g; s#(<attr [^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' {} +
      find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
  fi
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m -J "$T/generated-sources/r" --auto-add-overlay --extra-packages "$pkgs" \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_" > "$T/aapt.log" 2>&1 || { cat "$T/aapt.log"; exit 1; }
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.rennefen.digitalcarkey\n' \
  "$B/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
