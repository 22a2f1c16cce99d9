#!/bin/bash
# Compiles the app's res/ and every unpacked AAR's res/ with Debian's aapt (v1): R.java for the app and
# for each library package, the packaged resources in target/resources.ap_, and the
# test_config.properties through which Robolectric finds the manifest and the resources.
# Usage: aapt.sh <folder with one unpacked AAR per sub-folder> <src/main>   (run from the module folder)
set -euo pipefail
AARS=$1
MAIN=$(cd "$2" && pwd)
OUT=$(pwd)/target
mkdir -p "$OUT/generated-sources/r" "$OUT/test-classes/com/android/tools"

res_args=(); pkgs=()
for d in "$AARS"/*/; do
  [ -d "$d/res" ] || continue
  # AAR resources are built for aapt2: make them digestible by aapt v1 (idempotent).
  find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name=#<item type="id" name=#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
  res_args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$MAIN/AndroidManifest.xml" -S "$MAIN/res" "${res_args[@]}" -A "$MAIN/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_" --extra-packages "$extra"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MAIN/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.talvelia.audio
PROPS
