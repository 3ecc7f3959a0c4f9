#!/usr/bin/env bash
# Build step run by Maven (generate-sources): takes the classes and resources out of the AAR
# libraries, then has Debian's aapt make R for the app and for each library and link the
# resources into an .ap_ that Robolectric reads in its binary resource mode.
#   $1 = target directory, $2 = framework-res.apk
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
exploded=$target/aar-exploded
classes=$target/classes
gen=$target/generated-sources/aapt
mkdir -p "$exploded" "$classes" "$gen"
fw_attrs=$target/framework-attrs.txt
if [ ! -s "$fw_attrs" ]; then
  aapt dump resources "$framework" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\).*/\1/p' | sort -u > "$fw_attrs"
fi

res_args=()
packages=(com.belnorex.base)
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$exploded/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ] || [ "$base/build/sanitize_res.py" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
    # aapt knows the framework of API 29: rewrite what it can't read in the library's resources
    if [ -d "$dir/res" ]; then
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?$' -exec rm -rf {} +
      python3 "$base/build/sanitize_res.py" "$dir/res" "$fw_attrs"
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

manifest=$base/src/main/AndroidManifest.xml
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

# the committed com.calnotec.esports.Manifest stands for the one aapt writes
rm -f "$gen/com/calnotec/esports/Manifest.java"

# Robolectric finds the linked resources through this file on the class path
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
android_merged_assets=$base/src/main/assets
android_custom_package=com.calnotec.esports
EOF
