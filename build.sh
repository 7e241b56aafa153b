# Unpacks the androidx libraries into target/classes and makes their R classes and the resource apk with aapt.
set -e
cd target
mkdir -p classes aar r
for f in lib/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] && sed -i -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' "$d"/res/values*/*.xml 2>/dev/null || true
done
for f in lib/*.jar; do unzip -qo "$f" -d classes; done
res=""; pkgs=""
for d in aar/*; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -J r -F resources.ap_
rm r/com/example/R.java
