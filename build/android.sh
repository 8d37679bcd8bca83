#!/usr/bin/env bash
# The Android part of the Maven build, run by maven-antrun-plugin in generate-sources:
# unpacks each AAR's classes onto the class path (test-scope ones onto the test class path),
# makes R.java and target/resources.ap_ with aapt from src/main/res and every AAR's res/,
# and tells Robolectric where the resource APK and the manifest are.
# Usage: android.sh APP_PACKAGE MAIN_AARS TEST_AARS (AAR lists ':'-separated)
set -euo pipefail
pkg=$1
main_aars=$2
test_aars=$3
target=target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack AAR CLASSES_DIR: prints the AAR's folder
  local aar=$1 classes=$2 dir
  dir=$target/aars/$(basename "$aar" .aar)
  if [ ! -e "$dir/.done" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  mkdir -p "$classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes"
  done
  echo "$dir"
}

res_args=()
extra=()
IFS=: read -r -a aars <<< "$main_aars"
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  dir=$(unpack "$aar" $target/classes)
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
IFS=: read -r -a aars <<< "$test_aars"
for aar in "${aars[@]}"; do
  [ -n "$aar" ] && unpack "$aar" $target/test-classes > /dev/null
done

rm -rf $target/r-new
mkdir -p $target/r-new
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $framework \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" -J $target/r-new -F $target/resources.ap_

# R ids are constants inlined into the app's classes: when R changes, its readers are compiled anew.
if ! diff -r -q $target/r-new $target/generated-sources/r > /dev/null 2>&1; then
  rm -rf $target/generated-sources/r
  mkdir -p $target/generated-sources
  mv $target/r-new $target/generated-sources/r
  while IFS= read -r -d '' src; do
    cls=${src#src/main/java/}
    rm -f "$target/classes/${cls%.java}.class" "$target/classes/${cls%.java}"\$*.class
  done < <(find src/main/java -name '*.java' -print0)
fi

mkdir -p $target/test-classes/com/android/tools
cat > $target/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$pkg
EOF
