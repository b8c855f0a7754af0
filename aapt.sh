# Run by exec-maven-plugin in generate-sources: puts the support library's classes on the class path,
# writes R.java for the app and the support libraries, and packs all resources for Robolectric.
set -e
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
S= P=
for a in $T/aar/*/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  case $a in
    */compile/*)
      unzip -qo $d/classes.jar -d $T/classes
      [ -n "$(ls $d/res 2>/dev/null)" ] && S="$S -S $d/res"
      [ -s $d/R.txt ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)";;
    *) unzip -qo $d/classes.jar -d $T/test-classes;;
  esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} \
  -J $T/generated-sources/r -F $T/app.apk
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.apk
android_custom_package=com.valriza.snakegame
END
