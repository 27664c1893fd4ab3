#!/bin/sh
# sh tools/stage-sources.sh DIR[:DIR...]   (run by exec-maven-plugin in initialize)
# Links the listed folders of src/main/java into target/src-stage, the build's source directory, so that only
# the parts that compile so far are built.
set -e
cd "$(dirname "$0")/.."
rm -rf target/src-stage
mkdir -p target/src-stage
for d in $(echo "$1" | tr ':' ' '); do
  mkdir -p "target/src-stage/$(dirname "$d")"
  ln -s "$PWD/src/main/java/$d" "target/src-stage/$d"
done
