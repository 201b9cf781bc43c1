#!/usr/bin/env bash
# Compiles (or tests) a copy of the work tree in /tmp/check-NAME, so several people can build at once.
# Usage: bash build/check.sh NAME [maven goals/flags...]   (default goal: compile)
set -uo pipefail
name=${1:?name}; shift
src=$(cd "$(dirname "$0")/.." && pwd)
dst=/tmp/check-$name
mkdir -p "$dst"
rm -rf "$dst/src" "$dst/stubs" "$dst/build"
cp -r "$src/pom.xml" "$src/build" "$src/src" "$dst/"
[ -d "$src/stubs" ] && cp -r "$src/stubs" "$dst/"
cd "$dst"
[ $# -eq 0 ] && set -- compile
mvn -o -q -B "$@" 2>&1 | grep -v '^\[WARNING\]\|^WARNING' | head -300
exit ${PIPESTATUS[0]}
