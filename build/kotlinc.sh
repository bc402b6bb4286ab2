#!/bin/bash
# Compiles the Kotlin sources (reading the Java beside them) into target/classes with the
# embeddable compiler and the kotlin-android-extensions plugin; javac compiles the Java after.
# usage: kotlinc.sh TARGET
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
K="$T/kotlinc"
kcp=$(ls "$K"/*.jar | grep -v kotlin-android-extensions | tr '\n' ':')
cp="$(cat "$T/compile-classpath.txt"):$T/classes"
rm -rf "$T/kotlin-classes"
[ -n "$(find "$T/src" -name '*.kt' 2>/dev/null | head -1)" ] || { echo "no Kotlin sources"; exit 0; }
# at most four compilers at once on this machine (several builds may share it)
mkdir -p /tmp/fenranor-slots
while :; do
  for i in 1 2 3 4; do
    exec 9>"/tmp/fenranor-slots/$i"
    flock -n 9 && break 2
  done
  sleep 5
done
java -Xmx5g -Xss8m -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -Xskip-metadata-version-check -no-stdlib -no-reflect -jvm-target 1.8 -nowarn -module-name app_release -Xnullability-annotations=@android.annotation:warn \
  -cp "$cp" -d "$T/kotlin-classes" \
  -Xplugin="$(ls "$K"/kotlin-android-extensions-*.jar)" \
  -P plugin:org.jetbrains.kotlin.android:package=com.evrebex.captain.fenranor \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$B/src/main/res" \
  -P plugin:org.jetbrains.kotlin.android:experimental=true \
  "$T/src" "$T/generated-sources/r" "$B/stubs/java"
# written apart and copied after: with its output folder on its own class path, kotlinc loses
# classes of that folder (the AARs' classes live there)
cp -r "$T/kotlin-classes/." "$T/classes/"
