#!/usr/bin/env bash
set -euo pipefail
BASEDIR=$1 TARGET=$2 JAVA_HOME_DIR=${3:-${JAVA_HOME:-}}
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
# aapt and framework-res.apk come from Debian packages aapt and android-framework-res
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    echo "android-res.sh: installing aapt and android-framework-res with apt-get" >&2
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq >&2 && apt-get install -y -qq aapt android-framework-res >&2
  else
    echo "android-res.sh: missing aapt or $FRAMEWORK_RES: apt-get install aapt android-framework-res" >&2; exit 1
  fi
fi
JAR=jar
if [ -n "$JAVA_HOME_DIR" ] && [ -x "$JAVA_HOME_DIR/bin/jar" ]; then JAR="$JAVA_HOME_DIR/bin/jar"; fi
extract() { # <zip> <dir>: unzip if present (fast), else the JDK's jar tool (one JVM per archive)
  if command -v unzip >/dev/null 2>&1; then unzip -qo "$1" -d "$2"; else (cd "$2" && "$JAR" xf "$1"); fi
}
explode() { # <dir of .aar files> <explode dir> <classes dir>
  local src=$1 out=$2 classes=$3 aar dir j
  mkdir -p "$out" "$classes"
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$out/$(basename "$aar" .aar)"
    if [ ! -f "$dir/.exploded" ] || [ "$aar" -nt "$dir/.exploded" ]; then
      rm -rf "$dir" && mkdir -p "$dir" && extract "$aar" "$dir" && touch "$dir/.exploded"
    fi
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$classes"; fi
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
}
explode "$TARGET/aar-files" "$TARGET/aars" "$TARGET/classes"
explode "$TARGET/test-aar-files" "$TARGET/test-aars" "$TARGET/test-classes"
# -S: the app's res first (first wins), then every AAR's res; one R per AAR manifest package
ARGS=(-S "$BASEDIR/src/main/res")
PKGS=()
for dir in "$TARGET"/aars/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then ARGS+=(-S "${dir}res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
done
if [ ${#PKGS[@]} -gt 0 ]; then ARGS+=(--extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)"); fi
if [ -d "$BASEDIR/src/main/assets" ]; then ARGS+=(-A "$BASEDIR/src/main/assets"); fi
GEN="$TARGET/generated-sources/aapt"
rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay -M "$BASEDIR/src/main/AndroidManifest.xml" -I "$FRAMEWORK_RES" \
  "${ARGS[@]}" -J "$GEN" -F "$TARGET/resources.ap_"
echo "android-res.sh: R for the app + ${#PKGS[@]} AAR packages -> $GEN; resources -> $TARGET/resources.ap_"
