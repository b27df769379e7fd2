#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml):
#  1. unpacks the AARs that copy-dependencies left in target/aar-files: their classes go into target/aar-classes,
#     which is copied afresh to target/classes on every run (so no class of a file now left out stays behind),
#     their res/ folders (rewritten by aar_res.py) into target/aars/<name>/res;
#  2. stages src/main/java and stubs/java, less the files on tools/left-out.tsv, into target/staged-src;
#  3. runs aapt2 over src/main/res and the AARs' res, writing R sources to target/generated-sources/r
#     and the resource package target/resources.ap_ that Robolectric loads. The ids that res/values/public.xml
#     pins and the anim ids of the hand-written R$anim files go to aapt2 as stable ids (stable_ids.py).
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
  A=$T/aapt2
  rm -rf $A $T/generated-sources/aapt && mkdir -p $A $T/generated-sources/aapt
  : >$T/aapt.log
  compile() { aapt2 compile --dir "$1" -o "$2" >>$T/aapt.log 2>&1 || { cat $T/aapt.log; exit 1; }; }
  # the R packages that the code imports beside the app's own
  pkgs=(com.velronor.moudle.camera com.velronor.remote com.velronor.moudle.photo com.calvetec.hohempro.baselib com.calvetec.camera2
        com.calvetec.hohempro com.calvetec.upgrade com.velronor.hohemandroidpopuplib com.velronor.moudle.video.player com.velronor.sign
        com.velronor.hohemsource com.velronor com.velronor.moudle.camera.activity)
  # each res folder is compiled to a zip and linked as an overlay, the last one given winning: the AARs in
  # reverse order, then the app's own res
  overlays=()
  while read -r dir pkg; do
    compile "$dir/res" $A/$(basename "$dir").zip
    overlays=(-R $A/$(basename "$dir").zip "${overlays[@]}"); pkgs+=("$pkg")
  done < $T/aars/packages.txt
  if [ -d src/main/res ]; then compile src/main/res $A/app.zip; overlays+=(-R $A/app.zip); fi
  python3 tools/stable_ids.py src/main/AndroidManifest.xml src/main/res/values/public.xml src/main/java $A/stable-ids.txt
  assets=()
  [ -d src/main/assets ] && assets=(-A src/main/assets)
  extra=$(IFS=:; echo "${pkgs[*]}")
  # Debian's aapt2 predates the manifest's <queries>: a warning only
  aapt2 link --auto-add-overlay --no-version-vectors --warn-manifest-validation --manifest src/main/AndroidManifest.xml \
    -I "$FRAMEWORK" "${overlays[@]}" "${assets[@]}" --stable-ids $A/stable-ids.txt \
    --java $T/generated-sources/aapt -o $T/resources.ap_ --extra-packages "$extra" >>$T/aapt.log 2>&1 || { cat $T/aapt.log; exit 1; }
  rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
  if [ -f tools/r-classes.py ]; then
    python3 tools/r-classes.py $T/generated-sources/aapt $T/generated-sources/r --src $T/staged-src
  else
    cp -r $T/generated-sources/aapt/. $T/generated-sources/r/
  fi
fi
