#!/usr/bin/env bash
# The start command: launches an activity in Robolectric and prints its screen (see README).
# usage: ./start.sh ACTIVITY [-Dextras=k=v,...] [-Dkeys=DPAD_DOWN,...] [-Dclick=TEXT] [-Djs=iface.method(a,b)] [-Dpng=FILE]
set -euo pipefail
cd "$(dirname "$0")"
a=$1; shift
case $a in *.*) ;; *) a=com.example.tv.$a ;; esac
exec mvn -B -q -o test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false -Dactivity="$a" "$@" -DtrimStackTrace=false
