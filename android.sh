#!/bin/sh
# Called by Maven (exec-maven-plugin, phase generate-sources) from the project dir; $1 = ${java.home}.
# Needs: apt-get install aapt unzip gcc.  Inputs prepared by maven-dependency-plugin in 'initialize':
#   target/aar/*.aar        every AAR of the dependency tree
#   target/fw/              resources.arsc + AndroidManifest.xml of android-all 14 (API 34 framework; aapt v1 can't read 15's)
set -e
T=target
rm -rf $T/app-src
mkdir -p $T/classes $T/r $T/native $T/assets
# aapt2-only syntax in AAR resources -> aapt v1: <macro> (expanded), <id name=x/>, format= on android: attrs, forward @id/, % dimens
fix() {
  cat $1/values/*.xml 2>/dev/null | sed -n 's|^ *<macro name="\([^"]*\)">\([^<]*\)</macro>|s#@macro/\1\\([<"]\\)#\2\\1#g|p' > $1/../macros.sed
  find $1 -name '*.xml' -exec sed -i -f $1/../macros.sed -e '/<macro name=/d' \
    -e 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
    -e 's|"@id/|"@+id/|g' -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|' {} +
}
# 1. AAR classes -> target/classes (Maven puts target/classes on kotlinc's, javac's and surefire's class path)
S= P=
for a in $T/aar/*.aar; do
  d=${a%.aar}; [ -d $d ] || { unzip -qo $a -d $d && [ -d $d/res ] && fix $d/res; }
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d $d/res ] && S="$S -S $d/res" && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
# 2. R classes for the app and every AAR package + the compiled resource package for Robolectric (binary resources)
if [ ! -f $T/resources.ap_ ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml pom.xml -newer $T/resources.ap_)" ]; then
  (cd $T/fw && jar cfM0 ../framework.apk resources.arsc AndroidManifest.xml)
  rm -rf $T/r && mkdir -p $T/r
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
       -I $T/framework.apk --extra-packages "${P#:}" -J $T/r -F $T/resources.ap_
  javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/r -name R.java)
fi
# 3. JNI stand-in library, found through -Djava.library.path=target/native
if [ -d stubs/native ]; then
  gcc -shared -fPIC -O2 -I"$1/include" -I"$1/include/linux" stubs/native/*.c -o $T/native/libcyvizo_renderer.so
fi
