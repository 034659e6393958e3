#!/usr/bin/env bash
# Run by the pom before compile: unpacks the classes of the aar dependencies (copied to
# target/aars) into target/classes, and makes with Debian's aapt the R classes of the app and of
# each aar that has resources, and the resources apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
unpacked=$PWD/target/aar-unpacked
rm -rf "$unpacked" target/generated-sources/r
mkdir -p "$unpacked" target/classes target/generated-sources/r
res=(-S src/main/res)
packages=()
for aar in target/aars/*.aar; do
  dir=$unpacked/$(basename "$aar" .aar)
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$OLDPWD/$aar")
  if [[ -f $dir/classes.jar ]]; then
    (cd target/classes && jar xf "$dir/classes.jar")
  fi
  if [[ -d $dir/res ]]; then
    res+=(-S "$dir/res")
  fi
  if [[ -s $dir/R.txt ]]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
