#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpacks those copied into target/aar, their classes into
# target/classes, then aapt links the resources into R classes and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
res=(-S src/main/res)
mkdir -p target/classes target/generated-sources/r
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    python3 -m zipfile -e "$aar" "$dir"
    if [ -f "$dir/classes.jar" ]; then python3 -m zipfile -e "$dir/classes.jar" target/classes; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay --extra-packages androidx.core:androidx.coordinatorlayout:androidx.swiperefreshlayout \
    -M src/main/AndroidManifest.xml "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_
