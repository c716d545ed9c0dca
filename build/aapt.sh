#!/usr/bin/env bash
# Explodes the AARs that Maven copied, then runs aapt: R.java for the app, the base module and every
# library package with resources, and the binary resources apk that Robolectric reads.
set -euo pipefail
BASEDIR=$1 TARGET=$2 R_DIR=$3 RES_APK=$4 FRAMEWORK_RES=$5

explode() { # $1 = dir with *.aar, $2 = target dir
  mkdir -p "$2"
  [ -d "$1" ] || return 0
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    out="$2/$(basename "$aar" .aar)"
    if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
      rm -rf "$out"; mkdir -p "$out"
      (cd "$out" && unzip -q -o "$aar")
    fi
  done
}
explode "$TARGET/aar-files" "$TARGET/aar"
explode "$TARGET/aar-test-files" "$TARGET/aar-test"

manifest_package() {
  tr '\n\r\t' '   ' < "$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'
}

RES_ARGS=(-S "$BASEDIR/src/main/res")
EXTRA=(com.valralix.basemodule)
for lib in "$TARGET/aar"/*/; do
  lib=${lib%/}

  if [ -d "$lib/res" ] && [ -n "$(find "$lib/res" -type f -print -quit)" ]; then
    RES_ARGS+=(-S "$lib/res")
    EXTRA+=("$(manifest_package "$lib/AndroidManifest.xml")")
  fi
done
ASSET_ARGS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSET_ARGS=(-A "$BASEDIR/src/main/assets")

mkdir -p "$R_DIR" "$(dirname "$RES_APK")"
EXTRA_JOINED=$(IFS=:; echo "${EXTRA[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  --extra-packages "$EXTRA_JOINED" \
  -J "$R_DIR" \
  -F "$RES_APK"
