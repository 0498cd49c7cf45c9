#!/usr/bin/env bash
# The progress figure: compiles every Kotlin and Java source file except those left out on purpose (the pom's second
# excludes group), never fails, and prints the error count per file and in all.
# Run after a Maven build (it reads target/classpath.txt and the classes the build unpacked).
cd "$(dirname "$0")/.."
out=target/full
rm -rf $out && mkdir -p $out/classes
sed -n '/left out on purpose/,/<\/excludes>/p' pom.xml | sed -n 's:.*<exclude>\(.*\)</exclude>.*:\1:p' > $out/left-out.txt
find src/main/java stubs target/generated-sources/r -name '*.java' -o -name '*.kt' 2>/dev/null | python3 -c '
import sys, fnmatch
pats = [l.strip() for l in open(sys.argv[1]) if l.strip()]
for f in sys.stdin.read().split():
    rel = f.split("src/main/java/", 1)[-1]
    if not any(fnmatch.fnmatch(rel, p.replace("**/", "*")) or fnmatch.fnmatch(rel, p) for p in pats):
        print(f)' $out/left-out.txt > $out/kept.txt
grep '\.java$' $out/kept.txt > $out/sources.txt; grep '^src/main/java/.*\.kt$' $out/kept.txt > $out/kotlin.txt
# Kotlin first (as in the build), with the compiler the Kotlin Maven plugin brought; then javac over its output
m=~/.m2/repository/org/jetbrains
kc=$m/kotlin/kotlin-compiler-embeddable/2.2.0/kotlin-compiler-embeddable-2.2.0.jar:$m/kotlin/kotlin-stdlib/2.2.0/kotlin-stdlib-2.2.0.jar
kc=$kc:$m/kotlin/kotlin-script-runtime/2.2.0/kotlin-script-runtime-2.2.0.jar:$m/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar
kc=$kc:$m/kotlin/kotlin-daemon-embeddable/2.2.0/kotlin-daemon-embeddable-2.2.0.jar:$m/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$m/annotations/13.0/annotations-13.0.jar
java -Xmx4g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -jvm-target 17 -no-stdlib -no-reflect -Xnullability-annotations=@android.annotation:warn \
  -Xjava-source-roots=src/main/java,stubs,target/generated-sources/r -cp "target/classes:$(cat target/classpath.txt)" \
  -d $out/classes $(cat $out/kotlin.txt) > $out/kotlinc.txt 2>&1
javac -J-Xmx4g -nowarn -XDshould-stop.ifError=FLOW -Xmaxerrs 100000 -encoding UTF-8 --release 17 -proc:none \
  -cp "$out/classes:target/classes:$(cat target/classpath.txt)" -d $out/classes @$out/sources.txt > $out/javac.txt 2>&1
{ grep -E '^[^ ].*\.java:[0-9]+: error:' $out/javac.txt | sed -E 's/:[0-9]+: error:.*//'
  grep -E '^[^ ].*\.kt:[0-9]+:[0-9]+: error:' $out/kotlinc.txt | sed -E 's/:[0-9]+:[0-9]+: error:.*//'
} | sort | uniq -c | sort -rn > $out/per-file.txt
echo "== Full compile: errors per file (target/full/kotlinc.txt and javac.txt have them all) =="
cat $out/per-file.txt
echo "== Full compile: $(awk '{s+=$1} END {print s+0}' $out/per-file.txt) errors in $(wc -l < $out/per-file.txt) files of $(wc -l < $out/kept.txt) =="
