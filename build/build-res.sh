#!/usr/bin/env bash
# Prepares one Android module for javac/kotlinc, since there is no Android SDK or Gradle here:
#  1. the source tree it compiles: symlinks to the files of SRC_ROOT that its list takes (see sources.sh);
#  2. its AARs (listed by dependency:build-classpath in TARGET/aars.txt): unpacked, classes into TARGET/classes,
#     res sanitised for Debian's aapt 1;
#  3. one aapt run over the module's res and the AARs' res: R.java for the app and each library package,
#     and the resources APK that Robolectric reads (TARGET/resources.ap_).
# Usage: build-res.sh TARGET PACKAGE MANIFEST RES_DIR ASSETS_DIR SRC_ROOT SOURCES_LIST MAVEN_REPO
set -euo pipefail
target=$1 pkg=$2 manifest=$3 res=$4 assets=$5 src_root=$6 list=$7 repo=$8
here=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

bash "$here/sources.sh" "$src_root" "$list" "$target/src-main"

sanitize() { # aapt 1 can't read some aapt2-era resource syntax
  local dir=$1
  rm -rf "$dir"/*-v3[0-9]* "$dir"/*-v[4-9][0-9]* 2>/dev/null || true
  find "$dir" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  find "$dir" \( -path '*/layout*/*.xml' -o -path '*/menu*/*.xml' -o -path '*/xml*/*.xml' -o -path '*/navigation*/*.xml' \) -print0 \
    | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

aar_dir=$target/aar
touch "$target/aars.txt"
stamp=$( (cat "$target/aars.txt"; md5sum < "$0") )
if [ "$stamp" != "$(cat "$aar_dir/.list" 2>/dev/null)" ]; then
  rm -rf "$aar_dir" "$target/classes"
  mkdir -p "$aar_dir" "$target/classes"
  { tr ':' '\n' < "$target/aars.txt"; echo; } | while read -r f; do
    if [ -z "$f" ]; then continue; fi
    v=$(basename "$(dirname "$f")"); a=$(basename "$(dirname "$(dirname "$f")")")
    g=$(dirname "$(dirname "$(dirname "$f")")"); g=${g#"$repo"/}; g=${g//\//_}
    d=$aar_dir/${g}_${a}_${v}
    mkdir -p "$d"
    unzip -q -o "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    if [ -d "$d/res" ]; then sanitize "$d/res"; fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$target/classes"; fi
    done
  done
  echo "$stamp" > "$aar_dir/.list"
fi

mkdir -p "$target/app-res" "$target/generated-sources/r"
rm -rf "$target/app-res" && mkdir -p "$target/app-res"
if [ -d "$res" ]; then cp -r "$res"/. "$target/app-res/"; fi
sanitize "$target/app-res"

args=(-S "$target/app-res")
for d in "$aar_dir"/*/res; do
  if [ -d "$d" ] && [ -n "$(ls -A "$d")" ]; then args+=(-S "$d"); fi
done
if [ -d "$assets" ]; then args+=(-A "$assets"); fi
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$manifest" "${args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

# Library R classes: subclasses of the app's R, so that library bytecode finds its fields.
rjava=$target/generated-sources/r/${pkg//.//}/R.java
sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/' "$rjava"
types=$(grep -oE 'public static class [a-z_]+' "$rjava" | awk '{print $4}')
for m in "$aar_dir"/*/AndroidManifest.xml; do
  lib=$(grep -oE 'package="[^"]+"' "$m" | head -1 | cut -d'"' -f2)
  if [ -z "$lib" ] || [ "$lib" = "$pkg" ]; then continue; fi
  out=$target/generated-sources/r/${lib//.//}/R.java
  mkdir -p "$(dirname "$out")"
  { echo "package $lib;"; echo "public final class R {"; echo "  private R() {}"
    for t in $types; do echo "  public static final class $t extends $pkg.R.$t { private $t() {} }"; done
    echo "}"; } > "$out"
done
