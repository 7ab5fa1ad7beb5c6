#!/usr/bin/env bash
# Prepares the fast compile check used to regenerate build/left-out.txt (after one `bash build.sh`):
# writes $WORK/cp (the app's main class path, no test jars) and $WORK/kcp (the Kotlin compiler's own).
set -euo pipefail
HERE=$(cd "$(dirname "$0")" && pwd); ROOT=$(cd "$HERE/../.." && pwd); WORK=${WORK:-/tmp/fc}; mkdir -p "$WORK"
cd "$ROOT" && mvn -B -o -q dependency:build-classpath -pl build/app -Dmdep.outputFile="$WORK/cp.all" >/dev/null
tr ':' '\n' < "$WORK/cp.all" | grep -v '\.aar$' | grep -vE '/junit/junit|hamcrest|/org/robolectric/[a-z-]+/4\.|guava/guava|failureaccess|j2objc|auto-value|/org/ow2/asm|javax.annotation-api|sqlite4java|icu4j|bcprov|conscrypt|snakeyaml|testparameterinjector|androidx-test-libs|concurrent-futures-ktx|jsr305|error_prone|coroutines-test' | paste -sd: > "$WORK/cp"
M=~/.m2/repository; K=2.2.21
echo "$M/org/jetbrains/kotlin/kotlin-compiler-embeddable/$K/kotlin-compiler-embeddable-$K.jar:$M/org/jetbrains/kotlin/kotlin-stdlib/$K/kotlin-stdlib-$K.jar:$M/org/jetbrains/kotlin/kotlin-script-runtime/$K/kotlin-script-runtime-$K.jar:$M/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M/org/jetbrains/kotlin/kotlin-daemon-embeddable/$K/kotlin-daemon-embeddable-$K.jar:$M/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$M/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/org/jetbrains/annotations/13.0/annotations-13.0.jar" > "$WORK/kcp"
cp "$HERE"/{compile.sh,fix.sh,snap.sh,leftout.py,copies.txt} "$WORK"/
echo "ready in $WORK: ./snap.sh s1 && ./fix.sh s1 && python3 leftout.py s1  (run inside $WORK)"
