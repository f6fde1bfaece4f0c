#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied
# the AAR files into target/aar/main-files (compile+runtime scope) and target/aar/test-files.
#  1. unpacks each AAR (classes.jar, libs/*.jar, res/, AndroidManifest.xml, R.txt)
#  2. extracts the AAR classes into target/classes (main) or target/test-classes (test-only),
#     which javac, kotlinc and surefire all have on their class paths
#  3. runs Debian's aapt (v1) over src/main/res + every AAR's res: R.java for the project
#     package and for each AAR package that has resources, and target/resources.ap_
#  --strip TARGET (prepare-package): removes those AAR classes from target/classes again, so the
#     packaged jar holds only the project's own classes (the next build extracts them anew)
set -euo pipefail
if [ "${1:-}" = "--strip" ]; then
  if [ -f "$2/aar/main.classes.lst" ]; then (cd "$2/classes" && xargs -r -d '\n' rm -f < "$2/aar/main.classes.lst"); fi
  # and the R classes generated for the AAR packages
  if [ -f "$2/aar/r-packages.lst" ]; then
    while read -r pkg; do rm -f "$2/classes/${pkg//.//}/R.class" "$2/classes/${pkg//.//}"/R\$*.class; done < "$2/aar/r-packages.lst"
  fi
  find "$2/classes" -mindepth 1 -type d -empty -delete
  exit 0
fi
BASEDIR=$1
TARGET=$2
# aapt links against Debian's framework resources (package android-framework-res), nothing else.
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }
# API level of those resources (29 for Debian's 1:10.0.0 package): res folders qualified -vN above it are dropped.
MAX_API=$(aapt dump badging "$FRAMEWORK" 2>/dev/null | sed -n "s/^sdkVersion:'\([0-9]*\)'.*/\1/p" | head -n1)
MAX_API=${MAX_API:-29}

unpack() { # $1 = files dir, $2 = unpack dir, $3 = classes dir
  # remove the AAR classes a previous run extracted (so a version change leaves no stale class)
  if [ -f "$2.classes.lst" ]; then (cd "$3" && xargs -r -d '\n' rm -f < "$2.classes.lst"); fi
  rm -rf "$2" "$2.classes.lst"; mkdir -p "$2" "$3"
  [ -d "$1" ] || return 0
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local d="$2/$(basename "$aar" .aar)"
    mkdir -p "$d"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || [ $? -eq 11 ]
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then
        unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' -d "$3" 2>/dev/null || [ $? -eq 11 ]
        unzip -Z1 "$j" | grep -v '/$' >> "$2.classes.lst" || true
      fi
    done
  done
}
unpack "$TARGET/aar/main-files" "$TARGET/aar/main" "$TARGET/classes"
unpack "$TARGET/aar/test-files" "$TARGET/aar/test" "$TARGET/test-classes"

# Resource folders qualified for an API newer than the framework resources (-v30 and up with
# Debian's API 29 apk) name attributes and colors aapt cannot find (android:lStar,
# @android:color/system_neutral1_600...). Drop them; the unqualified fallbacks remain.
for r in "$TARGET"/aar/main/*/res/*-v[0-9]*; do
  [ -d "$r" ] || continue
  api=$(basename "$r" | sed -E 's/.*-v([0-9]+).*/\1/')
  if [ "$api" -gt "$MAX_API" ]; then rm -rf "$r"; fi
done
# aapt v1 predates some syntax that aapt2-built AARs carry in res/values*/*.xml; rewrite it:
#  - <id name="x"/>                      -> <item type="id" name="x"/>   (aapt v1: "Found tag id where item is expected")
#  - <attr format=".." name="android:x"/> -> <attr name="android:x"/>     (aapt v1: "Attribute android:x has already been defined")
#  - <dimen name="x">30%</dimen>          -> <item name="x" type="dimen">30%</item> (aapt v1: "Fraction types not allowed")
for v in "$TARGET"/aar/main/*/res/values*/*.xml; do
  [ -f "$v" ] || continue
  sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
    "$v"
done
#  - <macro name="m">?attr/x</macro>     -> dropped, and every "@macro/m" replaced by its value (aapt2-only resource type)
MACROS=$TARGET/aar/macros.sed
grep -h '<macro name=' "$TARGET"/aar/main/*/res/values*/*.xml 2>/dev/null \
  | sed -E 's#.*<macro name="([^"]+)">([^<]*)</macro>.*#s~@macro/\1([^A-Za-z0-9_.]|$)~\2\\1~g#' > "$MACROS" || true
if [ -s "$MACROS" ]; then
  grep -rlZ -e '@macro/' -e '<macro ' "$TARGET"/aar/main/*/res | xargs -0 -r sed -i -E -f "$MACROS" -e '/<macro name=/d'
fi
#  - "@id/x" in layouts etc. before "@+id/x" is seen -> "@+id/x" (aapt v1: "No resource found that matches the given name")
for v in "$TARGET"/aar/main/*/res/*/*.xml; do
  case "$v" in */res/values*) continue ;; esac
  sed -i -e 's#"@id/#"@+id/#g' "$v"
done

GEN=$TARGET/generated-sources/aapt
rm -rf "$GEN"; mkdir -p "$GEN"
RES_ARGS=(-S "$BASEDIR/src/main/res")
PKGS=()
for d in "$TARGET"/aar/main/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  # an R class is needed for each AAR that has resources (non-empty R.txt)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
printf '%s\n' "${PKGS[@]}" > "$TARGET/aar/r-packages.lst"
aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" \
  -F "$TARGET/resources.ap_"
echo "aar-aapt: $(( ${#RES_ARGS[@]} / 2 )) res folders; R classes for the project and ${#PKGS[@]} AAR packages"
