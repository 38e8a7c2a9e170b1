#!/usr/bin/env bash
# aapt (Debian's aapt 1) step, run by Maven in generate-sources:
#   R.java for the app package and for every library package (--extra-packages, same ids),
#   target/resources.ap_ = compiled resources.arsc + AndroidManifest.xml + res/ files, loaded by Robolectric.
# Library res/ folders were unpacked from the AARs by tools/android-deps.py (target/android-deps/libraries.tsv).
set -euo pipefail
cd "$(dirname "$0")/.."
PKG=$1
FW=$2
APP_EXTRA=${3:-}
GEN=target/generated-sources/r
LIBS=target/android-deps/libraries.tsv
[ -f "$LIBS" ] || { echo "run tools/android-deps.py first" >&2; exit 1; }
rm -rf "$GEN" && mkdir -p "$GEN"
res=(-S src/main/res)
extra="$APP_EXTRA"
while IFS=$'\t' read -r scope g a v pkg rdir rtxt; do
  [ "$scope" = scope ] && continue
  [ "$rdir" != - ] && res+=(-S "$rdir")
  if [ "$pkg" != - ] && [ "$rtxt" != - ] && [ "$pkg" != "$PKG" ]; then extra="$extra${extra:+:}$pkg"; fi
done < "$LIBS"
# first -S wins: app res overrides library res; --auto-add-overlay lets libraries add new names
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -I "$FW" \
  -J "$GEN" --custom-package "$PKG" ${extra:+--extra-packages "$extra"} \
  -F target/resources.ap_
# Robolectric reads target/test-classes/com/android/tools/test_config.properties (see src/test/resources)
echo "[android-res] R classes: $(find "$GEN" -name R.java | wc -l), $(unzip -l target/resources.ap_ | tail -1)"
