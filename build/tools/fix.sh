#!/bin/bash
# fixpoint: remove failing files from $1 until it compiles; removed list appended to $1.removed.
# While Kotlin fails, javac can't see any Kotlin class, so only Kotlin failures are removed then.
S=$1; : > $S.removed; i=0
while true; do
  i=$((i+1)); KONLY=1 ./compile.sh $S out-$S > /dev/null
  bad=$(grep -oP '^[^: ]+\.kt(?=:[0-9]+:[0-9]+: error)' out-$S/kotlin.log | sort -u)
  if [ -z "$bad" ]; then
    if grep -q 'error:\|exception' out-$S/kotlin.log; then echo "kotlin failed without file errors"; grep -m5 'error\|xception' out-$S/kotlin.log; exit 1; fi
    ./compile.sh $S out-$S > /dev/null
    bad=$(grep -oP '^[^: ]+\.java(?=:[0-9]+: error)' out-$S/javac.log | sort -u)
  fi
  n=$(echo "$bad" | grep -c .)
  echo "iter $i: $n failing"
  [ $n = 0 ] && break
  cp out-$S/kotlin.log out-$S/kotlin.$i.log; cp out-$S/javac.log out-$S/javac.$i.log 2>/dev/null
  echo "$bad" >> $S.removed; echo "$bad" | xargs rm -f
done
