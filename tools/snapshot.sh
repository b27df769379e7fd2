#!/usr/bin/env bash
# After a good build: copies target/classes and the dependency class path to /work/cp-snapshot for tools/trycompile.sh.
set -euo pipefail
cd "$(dirname "$0")/.."
S=/work/cp-snapshot
mkdir -p $S
new=$S/snap.$(date +%s)
mkdir -p $new
cp -r target/classes $new/classes
mvn -B -o -q dependency:build-classpath -DincludeScope=compile -Dmdep.outputFile=$new/classpath.txt >/dev/null
mvn -B -o -q dependency:build-classpath -Dmdep.outputFile=$new/testclasspath.txt >/dev/null
ln -sfn $new $S/current.tmp && mv -T $S/current.tmp $S/current
ls -d $S/snap.* | sort | head -n -2 | xargs -r rm -rf
