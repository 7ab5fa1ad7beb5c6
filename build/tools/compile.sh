#!/bin/bash
# usage: compile.sh <srcdir> <outdir>  : kotlinc then javac, logs in outdir
R=${REPO:-/work/main}
SRC=$1; OUT=$2; rm -rf $OUT/classes; mkdir -p $OUT/classes; CP=$(cat ${WORK:-/tmp/fc}/cp); KCP=$(cat ${WORK:-/tmp/fc}/kcp)
GEN=$R/build/app/target/generated-sources/r
java -Xmx3g -cp $KCP org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn \
  -Xplugin=$R/build/app/target/kotlin-plugins/compose-compiler-plugin.jar \
  -cp $CP -d $OUT/classes $SRC $GEN > $OUT/kotlin.log 2>&1; echo "kotlin rc=$?"
[ -n "$KONLY" ] && exit 0
find $SRC $GEN -name '*.java' > $OUT/javafiles
javac -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -encoding UTF-8 --release 17 -cp $OUT/classes:$CP -d $OUT/classes @$OUT/javafiles > $OUT/javac.log 2>&1; echo "javac rc=$?"
