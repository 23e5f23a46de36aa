#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after dependency:copy-dependencies
# has copied every AAR to $T/aar-files/<group path>/<artifact>/<version>/*.aar.
#  0. unzip each AAR into $T/aar/<group_artifact_version>/
#  1. classes.jar (+ libs/*.jar) of every AAR -> $T/classes, so kotlinc/javac/surefire see them
#  2. AAR res/ -> copies rewritten by FilterRes.java so that aapt v1 + API-29 framework-res compile them
#  3. app res/ -> copy with res/navigation moved to res/xml (aapt v1 has no navigation type)
#  4. aapt -> one full R.java ($PKG) + a resources apk; tiny R stubs for every other package;
#     test_config.properties tells Robolectric (binary resources mode) where the apk is
# usage: android-prep.sh TARGET_DIR APP_PACKAGE [EXTRA:PACKAGES] [JAVA]
set -euo pipefail
T=$1; PKG=$2; EXTRA=${3:-}; JAVA=${4:-java}
BASE=$(cd "$T/.." && pwd)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
AAR=$T/aar; CLS=$T/classes; GEN=$T/generated-sources/aapt; WORK=$T/android-res
mkdir -p "$CLS/META-INF/services" "$GEN" "$WORK"

# ---- 0. unzip AARs -------------------------------------------------------------------------
while read -r f; do
  d=$AAR/$(dirname "${f#$T/aar-files/}" | tr '/' '_')
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; fi
done < <(find "$T/aar-files" -name '*.aar' | sort)
mapfile -t AARS < <(find "$AAR" -mindepth 2 -maxdepth 2 -name AndroidManifest.xml -printf '%h\n' | sort)

# ---- 1. classes --------------------------------------------------------------------------
stamp=$T/android-classes.stamp
# the stamp holds the list of unpacked AARs: a new or changed AAR set unpacks the classes again
if [ "$(cat "$stamp" 2>/dev/null)" != "$(printf '%s\n' "${AARS[@]}")" ]; then
  for d in "${AARS[@]}"; do
    id=$(basename "$d")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && [ "$(stat -c %s "$j")" -gt 22 ] || continue   # 22 bytes: an empty zip
      # kotlin_module files and service registrations would overwrite each other: rename/append
      unzip -qo "$j" -x 'META-INF/*.kotlin_module' 'META-INF/services/*' 'META-INF/MANIFEST.MF' -d "$CLS" 2>/dev/null || true
      for m in $(unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null); do
        unzip -p "$j" "$m" > "$CLS/META-INF/${id}_$(basename "$m")"
      done
      for s in $(unzip -Z1 "$j" 'META-INF/services/*' 2>/dev/null | grep -v '/$'); do
        { unzip -p "$j" "$s"; echo; } >> "$CLS/$s"
      done
    done
  done
  printf '%s\n' "${AARS[@]}" > "$stamp"
fi

# ---- 2. library resources, filtered for aapt v1 / API 29 -----------------------------------
# public attrs of the API-29 framework: anything else named android:xxx is dropped
FWATTRS=$WORK/fw-attrs.txt
[ -s "$FWATTRS" ] || aapt dump resources "$FW" 2>/dev/null \
  | sed -nE 's/.*spec resource 0x0101[0-9a-f]{4} android:attr\/([A-Za-z0-9_]+).*/\1/p' | sort -u > "$FWATTRS"
RES_ARGS=(); PKGS=(); TOFILTER=()
for d in "${AARS[@]}"; do
  p=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  PKGS+=("$p")
  out=$WORK/lib/$(basename "$d")
  if [ ! -d "$out" ] || [ "$d" -nt "$out" ] || [ "$(dirname "$0")/FilterRes.java" -nt "$out" ]; then
    rm -rf "$out"; mkdir -p "$out"; cp -r "$d/res/." "$out/"; TOFILTER+=("$out")
  fi
  RES_ARGS+=(-S "$out")
done
if [ ${#TOFILTER[@]} -gt 0 ]; then
  "$JAVA" "$(dirname "$0")/FilterRes.java" "$FWATTRS" "${ANDROID_RES_MAX_API:-29}" "${TOFILTER[@]}"
  # shimmer and shimmerlayout both declare attr shimmer_auto_start, in two formats: keep the plainer one
  for f in "$WORK"/lib/io_supercharge_shimmerlayout_*/values/values.xml; do
    [ -f "$f" ] && sed -i 's/format="boolean|reference" name="shimmer_auto_start"/format="boolean" name="shimmer_auto_start"/' "$f"
  done
fi

# ---- 3. the app's own res: aapt v1 knows no res/navigation: move graphs to res/xml -------------
APPRES=$WORK/app; rm -rf "$APPRES"; mkdir -p "$APPRES"; cp -r "$BASE/src/main/res/." "$APPRES/"
NAVS=$(find "$APPRES" -path '*/navigation*/*.xml' -printf '%f\n' | sed 's/\.xml$//' | sort -u)
for d in "$APPRES"/navigation*; do
  [ -d "$d" ] || continue; x=$APPRES/xml${d##*/navigation}; mkdir -p "$x"; mv "$d"/* "$x"/; rmdir "$d"
done
# forward "@id/x" references (fine for aapt2) need "@+id/x" with aapt v1
find "$APPRES" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
if [ -n "$NAVS" ]; then
  find "$APPRES" -name '*.xml' -exec sed -i 's|@navigation/|@xml/|g' {} +
  find "$APPRES" -path '*/values*' -name '*.xml' -exec sed -i '/type="navigation"/d' {} +
fi

# ---- 4. aapt -----------------------------------------------------------------------------
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$APPRES" "${RES_ARGS[@]}" \
  -I "$FW" -J "$GEN" --custom-package "$PKG" --output-text-symbols "$WORK" \
  -F "$T/resources.ap_" $( [ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets" )
# One full R (ids are final constants) for $PKG; every other package (the app's extra packages and
# each AAR's own) gets a tiny R whose inner classes extend $PKG.R's: static fields are inherited,
# for library bytecode (getstatic resolves through the superclass) as for Java and Kotlin sources.
MAINR=$GEN/${PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$MAINR"
if [ -n "$NAVS" ]; then   # R.navigation.x for the code, = R.xml.x (replaces R's closing brace)
  sed -i '$ d' "$MAINR"
  { echo "    public static class navigation {"
    for n in $NAVS; do echo "        public static final int $n = xml.$n;"; done
    echo "    }"; echo "}"; } >> "$MAINR"
fi
types=$(sed -nE 's/^\s*public static class ([a-z_]+) \{.*/\1/p' "$MAINR")
n=0
for p in $(printf '%s\n' ${EXTRA//:/ } "${PKGS[@]}" | grep -vx "$PKG" | sort -u); do
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $PKG.R.$t {}"; done
    echo "}"; } > "$GEN/${p//.//}/R.java"
  n=$((n+1))
done

# Robolectric (binary resources mode) reads this from the test class path
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$PKG
EOF
echo "android-prep: ${#AARS[@]} AARs, ${#PKGS[@]} with resources; R for $PKG + $n packages"
