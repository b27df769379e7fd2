#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml):
#  1. unpacks the AARs that copy-dependencies left in target/aar-files: their classes go into target/aar-classes,
#     which is copied afresh to target/classes on every run (so no class of a file now left out stays behind),
#     their res/ folders (rewritten for aapt v1 by aar_res.py) into target/aars/<name>/res;
#  2. stages src/main/java and stubs/java, less the files on tools/left-out.tsv, into target/staged-src;
#  3. runs aapt over src/main/res and the AARs' res, writing R sources to target/generated-sources/r
#     and the resource package target/resources.ap_ that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/aars $T/aar-classes $T/staged-src $T/generated-sources/r

# 1. AARs
stamp=$T/aars/.stamp
if [ ! -f $stamp ] || [ -n "$(find $T/aar-files -newer $stamp -name '*.aar' 2>/dev/null | head -1)" ]; then
  rm -rf $T/aars $T/aar-classes && mkdir -p $T/aars $T/aar-classes
  for aar in $T/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    d=$T/aars/$name
    mkdir -p "$d" && (cd "$d" && unzip -qo "../../../$aar")
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then (cd $T/aar-classes && unzip -qo "../../$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 'module-info.class') || [ $? -eq 11 ]; fi
    done
  done
  python3 tools/aar_res.py $T/aars
  touch $stamp
fi
rm -rf $T/classes && cp -r $T/aar-classes $T/classes

# 2. sources that build
python3 tools/stage.py

# 3. resources
if [ -f src/main/AndroidManifest.xml ]; then
  args=()
  [ -d src/main/res ] && args+=(-S src/main/res)
  # the R packages that the code imports beside the app's own
  pkgs=(com.velronor.moudle.camera com.velronor.remote com.velronor.moudle.photo com.calvetec.hohempro.baselib com.calvetec.camera2
        com.calvetec.hohempro com.calvetec.upgrade com.velronor.hohemandroidpopuplib com.velronor.moudle.video.player com.velronor.sign
        com.velronor.hohemsource com.velronor com.velronor.moudle.camera.activity)
  while read -r dir pkg; do
    args+=(-S "$dir/res"); pkgs+=("$pkg")
  done < $T/aars/packages.txt
  assets=()
  [ -d src/main/assets ] && assets=(-A src/main/assets)
  rm -rf $T/generated-sources/aapt && mkdir -p $T/generated-sources/aapt
  extra=$(IFS=:; echo "${pkgs[*]}")
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${args[@]}" "${assets[@]}" \
    -J $T/generated-sources/aapt -F $T/resources.ap_ --extra-packages "$extra" >$T/aapt.log 2>&1 || { cat $T/aapt.log; exit 1; }
  rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
  if [ -f tools/r-classes.py ]; then
    python3 tools/r-classes.py $T/generated-sources/aapt $T/generated-sources/r --src $T/staged-src
  else
    cp -r $T/generated-sources/aapt/. $T/generated-sources/r/
  fi
fi
