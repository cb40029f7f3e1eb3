#!/usr/bin/env bash
# Android build step for Maven (called by maven-antrun-plugin in the initialize phase):
# unpacks the AARs that maven-dependency-plugin copied to target/aar, unpacks their classes into
# target/classes (so that they stand on the compile and test class path), and runs Debian's aapt over the app's resources and
# theirs, writing R for every package and the resource apk that Robolectric reads.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aar=$target/aar
res_args=()
packages=com.calrono.talkmore

for f in "$aar"/*.aar; do
    d=${f%.aar}
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
        rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$f" -d "$d"
        # Debian's aapt rejects <id name="x"/> in values files.
        if [ -d "$d/res" ]; then
            find "$d/res" -path '*/values*' -name '*.xml' -print0 |
                xargs -0 -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
        fi
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ]; then packages="$packages:$pkg"; fi
done

stamp=$target/classes/.aar-classes
if [ ! -f "$stamp" ] || [ -n "$(find "$aar" -name '*.aar' -newer "$stamp")" ]; then
    mkdir -p "$target/classes"
    for j in "$aar"/*/classes.jar "$aar"/*/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qq -o "$j" -d "$target/classes" -x 'META-INF/*'; fi
    done
    touch "$stamp"
fi

mkdir -p "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/app.ap_" --extra-packages "$packages"

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.calrono.cellfish
PROPS
