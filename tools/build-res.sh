#!/usr/bin/env bash
# Builds what an Android build would give the compiler and Robolectric (run by Maven at generate-sources):
#  - the classes of target/aar/*.aar (classes.jar and libs/*.jar) unpacked into target/classes;
#  - src/main/AndroidManifest.xml + src/main/res + the AARs' res compiled by Debian's aapt into target/app.ap_
#    (binary resources, which Robolectric loads), linked against the framework resources given as $1;
#  - aapt's R for the app package, and R classes with the same ids for the other packages that name R,
#    compiled into target/classes.
# Needs unzip, python3, javac and aapt. Does nothing when no input is newer than its last run.
set -euo pipefail

base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=${1:-$target/sdk/android-aapt.jar}
app_pkg=com.telsaria.sherlock.mobile.client.coventry
# Packages whose code names R besides the app's (their hand-written R files stay out of the compile).
extra_r_pkgs="com.telsaria.sherlock.mobile.client com.telsaria.china"
src_roots="$base/src/main/java:$base/stubs"

manifest=$base/src/main/AndroidManifest.xml
res=$base/src/main/res
assets=$base/src/main/assets
x=$target/aar-x
gen=$target/generated-r
classes=$target/classes
stamp=$classes/.build-res.stamp

command -v aapt >/dev/null || { echo "build-res: aapt not found (apt-get install -y aapt)" >&2; exit 1; }
[ -f "$manifest" ] || { echo "build-res: $manifest is missing" >&2; exit 1; }

inputs=("$manifest" "$target/aar" "$base/tools" "$framework")
for d in "$res" "$assets"; do
    if [ -d "$d" ]; then inputs+=("$d"); fi
done
if [ -f "$stamp" ] && [ -f "$target/app.ap_" ] && [ -z "$(find "${inputs[@]}" -newer "$stamp" -print -quit)" ]; then
    echo "build-res: up to date"
    exit 0
fi

# 1. Unpack the AARs: classes into target/classes, res/R.txt/manifest into target/aar-x/<name>.
rm -rf "$x" "$gen"
mkdir -p "$x" "$gen" "$classes"
# unzip exits 11 when nothing matched (an AAR without libs/, a jar holding only META-INF): not an error.
unz() {
    local err rc=0
    err=$(unzip -qq -o "$@" 2>&1) || rc=$?
    if [ $rc -ne 0 ] && [ $rc -ne 11 ]; then echo "$err" >&2; return $rc; fi
}
for aar in "$target"/aar/*.aar; do
    d=$x/$(basename "$aar" .aar)
    unz "$aar" classes.jar 'libs/*.jar' 'res/*' R.txt AndroidManifest.xml -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unz "$jar" -x 'META-INF/*' -d "$classes"; fi
    done
done
python3 "$base/tools/aar_prep.py" jetify "$classes" "$x"/*/classes.jar

# 2. Library res: rewrite what aapt v1 can't read (aapt2 syntax, macros, ...).
python3 "$base/tools/aar_prep.py" res "$x"

# 3. aapt: the app's res first (it wins), the libraries' res as overlays.
args=(package -f -m --auto-add-overlay -M "$manifest" -I "$framework" -J "$gen" -F "$target/app.ap_")
[ -d "$res" ] && args+=(-S "$res")
[ -d "$assets" ] && args+=(-A "$assets")
for d in "$x"/*/res; do
    if [ -d "$d" ]; then args+=(-S "$d"); fi
done
aapt "${args[@]}"

# 4. R classes: the app's R with non-final inner classes, and one R per other package extending them.
app_r=$gen/${app_pkg//.//}/R.java
sed -i 's/public static final class /public static class /' "$app_r"
python3 "$base/tools/aar_prep.py" r "$x" "$gen" "$app_pkg" "$extra_r_pkgs" "$src_roots"
find "$gen" -name '*.java' > "$target/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -implicit:none -d "$classes" @"$target/r-sources.txt"

# Ids may have moved, and javac inlines R's constants: have maven-compiler-plugin recompile all sources.
rm -rf "$target/maven-status/maven-compiler-plugin"
touch "$stamp"
echo "build-res: $target/app.ap_ and $(wc -l < "$target/r-sources.txt") R classes"
