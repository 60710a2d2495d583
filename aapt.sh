# Compiles a module's resources with Debian's aapt: R.java for the package given as $1, the
# resource table Robolectric reads (with src/main/assets and the asset dir $2, when they exist),
# and each AAR's classes unpacked into target/classes.
set -e
shopt -s nullglob
T=target; mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S=""; P=""
for a in $T/aar/*.aar; do d=$T/aar/$(basename $a .aar); [ -d $d ] || unzip -qo $a -d $d; done
for d in $T/aar/*/; do
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*' 2>/dev/null || true)
  [ -d $d/res ] && S="$S -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && P="$P:$p"
done
X=""; [ -n "$P" ] && X="--extra-packages ${P#:}"
A=""; for d in src/main/assets $2; do [ -d $d ] && A="$A -A $d"; done
aapt package -f -m --auto-add-overlay --custom-package $1 -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res $S $X $A -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$1
P
