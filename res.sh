#!/bin/sh
# Packages the manifest, src/main/res, the fonts of @expo/vector-icons and a public.xml of
# R.java's ids into target/resources.apk. $1: android-all jar, $2: androidx.test:monitor AAR.
set -e
mkdir -p target/public/values target/fonts/raw target/test-classes
(cd target/test-classes && jar xf "$2" classes.jar && jar xf classes.jar && rm classes.jar)
cd target
npm pack -q @expo/vector-icons@15.1.1
fonts=package/build/vendor/react-native-vector-icons/Fonts
tar xzf expo-vector-icons-15.1.1.tgz $fonts
for f in $fonts/*.ttf; do
  cp $f fonts/raw/node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_$(basename $f | tr A-Z a-z)
done
cd ..
awk 'BEGIN {print "<resources>"} END {print "</resources>"} $4 == "class" {t = $5}
  $3 == "int" {n = $4; if (t == "style") gsub("_", ".", n); print "<public type=\"" t "\" name=\"" n "\" id=\"" $6+0 "\"/>"}' \
  src/main/java/com/alrenia/app/R.java > target/public/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S target/public -S src/main/res \
  -S target/fonts -I "$1" -F target/resources.apk
