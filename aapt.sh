# Makes R and the resource package (target/app.ap_) with Debian's aapt from the app's res/ and the AARs in $1.
set -e
t=target; rm -rf $t/aar; mkdir -p $t/aar $t/r $t/classes $t/test-classes/com/android/tools
res=""; packages=""; i=0
for aar in $(echo "$1" | tr ':' ' '); do
  i=$((i+1)); d=$t/aar/$i; unzip -qo "$aar" -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] || continue
  grep -rl '<id name=' $d/res | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
  res="$res -S $d/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay --extra-packages ${packages#:} -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/app.ap_
echo "android_resource_apk=$PWD/$t/app.ap_" > $t/test-classes/com/android/tools/test_config.properties
