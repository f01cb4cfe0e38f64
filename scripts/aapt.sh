#!/bin/bash
# usage: aapt.sh <basedir> <builddir>
# Inputs : <builddir>/aar-files/*.aar (runtime-scope AARs), <builddir>/aar-test-files/*.aar (all AARs incl. test scope)
# Outputs: AAR classes unzipped into <builddir>/classes (main) or <builddir>/test-classes (test-only AARs),
#          <builddir>/aar/<name>/ exploded AARs, <builddir>/generated-sources/r/**/R.java,
#          <builddir>/resources.ap_, <builddir>/generated-test-resources/com/android/tools/test_config.properties
set -euo pipefail
BASE=$1; OUT=$2
FW=/usr/share/android-framework-res/framework-res.apk
AAR=$OUT/aar
GEN=$OUT/generated-sources/r
mkdir -p "$AAR" "$GEN" "$OUT/generated-test-resources/com/android/tools" "$OUT/classes" "$OUT/test-classes"
explode() { # $1=aar file, $2=classes dest
  local f=$1 d=$AAR/$(basename "$1" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -q -o "$j" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
  fi
  return 0
}
MAIN=()
for f in "$OUT"/aar-files/*.aar; do explode "$f" "$OUT/classes"; MAIN+=("$(basename "$f" .aar)"); done
for f in "$OUT"/aar-test-files/*.aar; do [ -f "$OUT/aar-files/$(basename "$f")" ] || explode "$f" "$OUT/test-classes"; done
# resource order: app first, then consumers before their dependencies (first -S wins in aapt)
ORDER=$(for n in "${MAIN[@]}"; do case $n in *.design-*) p=1;; *.appcompat-v7-*) p=2;; *) p=5;; esac; echo "$p $n"; done | sort | awk '{print $2}')
SARGS=(-S "$BASE/src/main/res"); PKGS=(com.beltabex.mobicomkit.uiwidgets)
for n in $ORDER; do
  d=$AAR/$n
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # androidx.* res (pulled in by Firebase 19+/20+) duplicate support-28 attrs with other formats
  # ("Attribute ... already defined with incompatible format") -> skip their res, keep their R package
  case $n in androidx.*) ;; *) if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then SARGS+=(-S "$d/res"); fi;; esac
  if [ -s "$d/R.txt" ]; then PKGS+=("$pkg"); fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${SARGS[@]}" \
  --extra-packages "$EXTRA" \
  -I "$FW" -J "$GEN" -F "$OUT/resources.ap_"
{ set +x; } 2>/dev/null
APP_PKG=$(grep -o 'package="[^"]*"' "$BASE/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
cat > "$OUT/generated-test-resources/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
P
echo "aapt ok: $(find "$GEN" -name R.java | wc -l) R.java files"
