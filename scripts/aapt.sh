#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res into the resource table), then
# makes R and the resource table with Debian's aapt. Run by Maven in generate-sources.
set -euo pipefail
T=target; GEN=$T/generated-sources/r
mkdir -p $T/aar $T/classes $GEN
res=(); pkgs=()
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$(cd - >/dev/null; realpath "$aar")")
    [ -f "$d/classes.jar" ] && (cd $T/classes && jar xf "../aar/$(basename "$d")/classes.jar")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    [ "$pkg" != android.support.transition ] && pkgs+=("$pkg")
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf $GEN/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J $GEN -F $T/app.ap_
find $GEN -name Manifest.java -delete  # the app's Manifest.java is the first commit's
# The first commit's R$layout and R$string are these two nested classes of android.support.design.R.
python3 - $GEN/android/support/design/R.java <<'PY'
import re, sys
p = sys.argv[1]; s = open(p).read()
for name in ("layout", "string"):
    s = re.sub(r"\n    public static final class %s \{.*?\n    \}\n" % name, "\n", s, flags=re.S)
open(p, "w").write(s)
PY
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=net.valviria.AtfalZaman1
PROPS
