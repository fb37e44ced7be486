#!/usr/bin/env bash
# Android glue for the Maven build: runs in generate-sources after the AARs are copied into
# target/aar-files/. It unpacks each into target/aar/<artifact>/, puts each AAR's classes.jar and libs/*.jar into target/classes,
# compiles src/main/res with every AAR's res/ through Debian's aapt into R.java (for com.android.hjb
# and, with --extra-packages, each AAR's own package) and a resources apk, and writes the
# test_config.properties through which Robolectric finds that apk and the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

for file in "$target"/aar-files/*.aar; do
    dir=$target/aar/$(basename "$file" .aar)
    if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$file" -d "$dir"
    fi
done

unjar() { unzip -qqo "$1" -d "$target/classes"; }

res_args=(-S src/main/res)
packages=()
for aar in "$target"/aar/*/; do
    [ -f "$aar/classes.jar" ] && unjar "$aar/classes.jar"
    for lib in "$aar"/libs/*.jar; do
        [ -f "$lib" ] && unjar "$lib"
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    packages+=("$pkg")
    # AndroidX 1.0 (brought by utilcode) is the support library 28 renamed: its resources clash
    # with the support library's, so only the support library's are compiled, and the AndroidX
    # packages get R classes with those same names.
    [ -d "$aar/res" ] && [[ $pkg != androidx.* ]] && res_args+=(-S "$aar/res")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
    -I "$framework" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/hjb-resources.apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/hjb-resources.apk
android_custom_package=com.android.hjb
PROPS
