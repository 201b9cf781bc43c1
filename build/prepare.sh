#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs, links the resources with
# Debian's aapt (R for the app and every library), and copies the sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

# 1. AARs: res for aapt, classes for javac/kotlinc (test-only AARs go to test-classes)
mkdir -p $T/classes $T/test-classes
fresh=0; [ -f $T/aars.jar ] && [ $T/aars.jar -nt pom.xml ] || fresh=1
[ $fresh = 1 ] && rm -rf $T/aar $T/aar-classes && mkdir -p $T/aar $T/aar-classes
resdirs=() pkgs=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  if [ $fresh = 1 ]; then
    unzip -qo "$a" -d "$d"
    [ -d "$d/res" ] && grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' || true
    case "$n" in monitor-*|espresso-*) ;; *) [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/aar-classes || true ;; esac
  fi
  case "$n" in monitor-*|espresso-*) unzip -qo "$d/classes.jar" -d $T/test-classes || true ;; esac
  [ -d "$d/res" ] && resdirs+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
if [ $fresh = 1 ]; then
  (cd $T/aar-classes && rm -f ../aars.jar && zip -qr ../aars.jar .)
fi
cp -r $T/aar-classes/. $T/classes/

# 2. R from src/main/res and the AARs' res
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $( [ -d src/main/res ] && echo -S src/main/res ) "${resdirs[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I $FW -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_

# 3. Sources: src/main/java, plus the app's stand-ins
rm -rf $T/src $T/stubs-test && mkdir -p $T/src $T/stubs-test
cp -r src/main/java/. $T/src/
if [ -d stubs/java ]; then
  cp -r stubs/java/. $T/stubs-test/
  if [ -d stubs/java/com/github ]; then mkdir -p $T/src/com && mv $T/stubs-test/com/github $T/src/com/; fi
fi

# 4. Robolectric finds the linked resources through this file
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.zenvotia.settings.app
EOF
