#!/usr/bin/env bash
# Run in a helper module's target/: unzips each AAR of aars/ into exploded/<name>/, its classes.jar
# (and libs/*.jar) into classes/, and lists in extra-packages.txt the packages whose R is not empty.
set -e
mkdir -p exploded classes
: > extra-packages.txt.all
for aar in aars/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "exploded/$name"
  unzip -q -o "$aar" -d "exploded/$name"
  for jar in "exploded/$name/classes.jar" "exploded/$name"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d classes; fi
  done
  if [ -s "exploded/$name/R.txt" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "exploded/$name/AndroidManifest.xml" | head -1 >> extra-packages.txt.all
  fi
done
rm -rf classes/META-INF
sort -u extra-packages.txt.all > extra-packages.txt
