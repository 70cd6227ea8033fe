#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after the AARs are copied to target/aar:
# unpacks each, puts its classes on the class path (target/classes) and has aapt build the R
# classes (the app's, one for each AAR's package, and com.google.android.gms's, whose R.id the
# calculator's binding reads) and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r

res_args=()
packages=com.google.android.gms
for aar in target/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$aar")")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd target/classes && jar xf "../../$jar"); fi
    done
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$package" ]; then packages="$packages:$package"; fi
done
rm -rf target/classes/META-INF

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r \
    -F target/resources.ap_ \
    --extra-packages "$packages"
