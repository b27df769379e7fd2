#!/usr/bin/env bash
# Compiles the given source files (.kt and .java) against the libraries and the classes of the last good build,
# into a private temporary folder, and prints the compiler's errors. It changes nothing in the build.
#   bash tools/trycompile.sh path/A.kt path/B.java ...
set -uo pipefail
cd "$(dirname "$0")/.."
M2=~/.m2/repository
SNAP=/work/cp-snapshot/current
if [ ! -f "$SNAP/classpath.txt" ]; then echo "classpath snapshot missing: the build is being refreshed, retry in a minute"; exit 2; fi
# at most three compiles run at once on this machine: wait for a free slot
while :; do for slot in 1 2 3; do exec 9>/tmp/trycompile.slot$slot; flock -n 9 && break 2; done; sleep 3; done
out=$(mktemp -d /tmp/trycompile.XXXXXX)
trap 'rm -rf "$out"' EXIT
cp="$SNAP/classes:$(cat "$SNAP/classpath.txt")"
kt=(); java=()
for f in "$@"; do
  f=$(readlink -f "$f")
  case "$f" in *.kt) kt+=("$f");; *.java) java+=("$f");; esac
done
K=$M2/org/jetbrains/kotlin
KV=2.0.21
rc=0
if [ ${#kt[@]} -gt 0 ]; then
  kcp=$K/kotlin-compiler/$KV/kotlin-compiler-$KV.jar:$K/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar:$K/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar:$K/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$(ls $M2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/kotlinx-coroutines-core-jvm-*.jar | head -1):$(ls $M2/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar | head -1):$(ls $M2/org/jetbrains/annotations/*/annotations-*.jar | head -1)
  java -Xmx3g -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 \
    -Xjvm-default=all-compatibility -Xnullability-annotations=@android.annotation:warn -Xplugin=$K/kotlin-compose-compiler-plugin/$KV/kotlin-compose-compiler-plugin-$KV.jar \
    -cp "$cp" -d "$out" "${kt[@]}" "${java[@]}" >"$out.log" 2>&1 || rc=1
  grep -v '^warning:' "$out.log"; rm -f "$out.log"
fi
if [ ${#java[@]} -gt 0 ] && [ $rc -eq 0 ]; then
  javac -nowarn -Xmaxerrs 1000 -proc:none --release 17 -cp "$out:$cp" -d "$out" "${java[@]}" >"$out.log" 2>&1 || rc=1
  grep -v '^Note:' "$out.log"; rm -f "$out.log"
fi
[ $rc -eq 0 ] && echo "OK: compiled ${#kt[@]} Kotlin and ${#java[@]} Java files"
exit $rc
