#!/usr/bin/env bash
# Called by the pom before compiling: build-resources.sh "COMPILE_AARS" "TEST_AARS".
# Unpacks each AAR under target/aars, its classes into target/classes (test AARs into
# target/test-classes), then runs aapt once over the app's res and every library's res: R for the
# app and for each library package (the library classes use their own R), and target/resources.apk.
set -euo pipefail
unpack() {
  dir=target/aars/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir" "$2" && unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*'; fi
  done
}
for aar in $2; do unpack "$aar" target/test-classes; done
res=(-S src/main/res)
packages=()
for aar in $1; do
  unpack "$aar" target/classes
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J target/generated-sources/r -F target/resources.apk
