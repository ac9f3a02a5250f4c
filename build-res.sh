#!/bin/sh
# Usage: build-res.sh <build dir> <aar paths>. Unpacks the aar libraries and runs Debian's aapt (v1) on the app's and the libraries' resources:
# writes R for the app and each library package, target/resources.apk and Robolectric's test config.
set -e
cd "$(dirname "$0")"
T=$1
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES=""
PKGS=""
for aar in $(echo "$2" | tr ':' ' '); do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && (cd "$T/classes" && unzip -q -o "$dir/classes.jar")
  if [ -d "$dir/res" ]; then
    RES="$RES -S $dir/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -J "$T/generated-sources/r" --extra-packages "${PKGS#:}" -F "$T/resources.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=lanrotra.voicecalldailernew
EOP
