#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (and target/test-aars), puts their classes on the
# class path, makes R and target/resources.ap_ with Debian's aapt, and compiles the R classes in a step
# of their own that is redone only when the resources change.
set -euo pipefail
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p $T/aar-classes $T/classes $T/test-classes $T/generated-sources/r

unpack() { # aar, folder, where its classes go
  local aar=$1 dir=$2 classes=$3
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$classes"; done
    if [ -d "$dir/res" ]; then
      # what Debian's aapt 1 cannot read in newer AARs
      find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e \
        's/<id name=/<item type="id" name=/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    fi
    touch "$dir/.done"
  fi
}

for aar in $T/aars/*.aar; do unpack "$aar" "$T/aars/$(basename "$aar" .aar)" $T/aar-classes; done
for aar in $T/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/test-aars/$(basename "$aar" .aar)" $T/test-classes; done

# aapt: the app's resources over those of each AAR, with an R for each AAR package that has resources
resdirs=(); pkgs=(); assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
for dir in $T/aars/*/; do
  if [ -d "$dir/res" ]; then
    resdirs+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
if [ ! -f $T/resources.ap_ ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml $T/aars $(ls -d src/main/assets 2>/dev/null) -newer $T/resources.ap_ -print -quit)" ]; then
  rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
  "$AAPT" package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" "${assets[@]}" \
    -I "$FRAMEWORK_RES" -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -F $T/resources.ap_
fi

# R: compiled on its own; when its ids change, every class compiled against the old ids is dropped
sum=$(find $T/generated-sources/r -name R.java | sort | xargs cat | md5sum | cut -d' ' -f1)
if [ "$(cat $T/r.sum 2>/dev/null)" != "$sum" ]; then
  rm -rf $T/r-classes $T/classes; mkdir -p $T/r-classes $T/classes
  find $T/generated-sources/r -name R.java > $T/r-sources.txt
  javac -nowarn -encoding UTF-8 --release 17 -d $T/r-classes @$T/r-sources.txt
  echo "$sum" > $T/r.sum
fi
if [ ! -f $T/classes/.libs ]; then
  cp -r $T/aar-classes/. $T/r-classes/. $T/classes/
  touch $T/classes/.libs
fi
