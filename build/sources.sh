#!/usr/bin/env bash
# Builds OUT as a tree of symlinks to the files under SRC_ROOT that LIST takes, so that one source folder can
# feed two modules without moving a file. LIST: one shell pattern a line, relative to SRC_ROOT (`*` also
# matches `/`); a file is taken when it matches a plain line and no line that starts with `!`. `#` starts a comment.
# Usage: sources.sh SRC_ROOT LIST OUT
set -euo pipefail
shopt -s extglob
src=$1 list=$2 out=$3
inc=() exc=()
while IFS= read -r line || [ -n "$line" ]; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  if [ -z "$line" ]; then continue; fi
  if [ "${line:0:1}" = "!" ]; then exc+=("${line:1}"); else inc+=("$line"); fi
done < "$list"
rm -rf "$out" && mkdir -p "$out"
cd "$src"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort | while read -r f; do
  take=no
  for p in "${inc[@]}"; do if [[ $f == $p ]]; then take=yes; break; fi; done
  if [ $take = yes ]; then
    for p in "${exc[@]}"; do if [[ $f == $p ]]; then take=no; break; fi; done
  fi
  if [ $take = yes ]; then mkdir -p "$out/$(dirname "$f")"; ln -s "$src/$f" "$out/$f"; fi
done
