#!/usr/bin/env bash
# The resource step of the build (pom.xml runs it at generate-sources):
# puts the classes of each unpacked AAR on the class path, packages the manifest, src/main/res,
# src/main/assets and the AARs' res/ into one resource file with Debian's aapt, writes R for the
# app and for each library package, and tells Robolectric where all of it is.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aar-res" \
         "$target/generated-test-resources/com/android/tools"

attrs="$target/framework-attrs.txt"
[ -s "$attrs" ] || aapt dump resources "$framework" | grep -o 'android:attr/[A-Za-z0-9_]*' | sort -u | sed 's,android:attr/,,' > "$attrs"
res_args=(-S src/main/res)
packages=()
for file in "$target"/aars/*.aar; do
  name=$(basename "$file" .aar)
  aar="$target/aars/$name/"
  stamp="$target/aar-res/$name.unpacked"
  if [ ! -e "$stamp" ]; then
    unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes"
    done
    if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
      mkdir -p "$target/aar-res/$name"
      for dir in "$aar"res/*/; do
        # This aapt knows attributes up to API 29: folders for later APIs stay out.
        case "$(basename "$dir")" in *-v3[0-9]|*-v3[0-9]-*) continue;; esac
        cp -r "$dir" "$target/aar-res/$name/"
      done
      python3 build/aar_values.py "$target/aar-res/$name" "$attrs"
    fi
    touch "$stamp"
  fi
  if [ -d "$target/aar-res/$name" ]; then
    res_args+=(-S "$target/aar-res/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)")
  fi
done

assets_args=()
[ -d src/main/assets ] && assets_args=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

# androidx.core reads android:lStar (API 31), which this aapt does not know and aar_values.py drops:
# its index names the library's own lStar instead, which the same colour lists carry.
grep -rl 'int ColorStateListItem_lStar = ' "$target/generated-sources/r" | xargs -r sed -i \
  's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'

root=$(pwd)
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.zaltelix.ezmaru.ver2
PROPS
