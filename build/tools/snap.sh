#!/bin/bash
# snapshot of src/main/java + stubs into ${WORK:-/tmp/fc}/$1 (A.N files excluded)
D=${WORK:-/tmp/fc}/$1; rm -rf $D $D.removed out-$1; mkdir -p $D
cp -r ${REPO:-/work/main}/src/main/java/* $D/; [ -d ${REPO:-/work/main}/stubs ] && cp -r ${REPO:-/work/main}/stubs/* $D/
rm -f $D/unnamed/*.[2-5].*
