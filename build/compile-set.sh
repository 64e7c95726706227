#!/usr/bin/env bash
# Finds the compile set: compiles every source of src/main/java (and stubs/java) with javac, takes the
# files that fail out, and repeats until the rest compiles; then writes the files taken out into the
# exclusion list of pom.xml. Run after `mvn generate-sources` (it needs the unpacked AARs and R).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile >/dev/null
cp="target/classes:$(tr ':' '\n' < target/cp.txt | grep -v '\.aar$' | paste -sd:)"
work=$(mktemp -d)
find src/main/java -name '*.java' ! -path 'src/main/java/com/zaltelix/ezmaru/ver2/R.java' | sort > "$work/in"
{ find target/generated-sources/r -name "*.java"; [ -d stubs/java ] && find stubs/java -name "*.java"; true; } | sort > "$work/always"
: > "$work/out"
while :; do
  cat "$work/in" "$work/always" > "$work/all"
  if javac -d "$work/classes" -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 100000 -cp "$cp" @"$work/all" 2> "$work/err"; then
    break
  fi
  grep -o '^[^ :]*\.java:[0-9]*: error' "$work/err" | cut -d: -f1 | sort -u > "$work/bad"
  if grep -qv '^src/main/java/' "$work/bad"; then
    echo "these must compile:"; grep -v '^src/main/java/' "$work/bad"; grep -A3 'error' "$work/err" | head -40; exit 1
  fi
  [ -s "$work/bad" ] || { cat "$work/err"; exit 1; }
  cat "$work/bad" >> "$work/out"
  comm -23 "$work/in" "$work/bad" > "$work/next"; mv "$work/next" "$work/in"
  echo "out: $(wc -l < "$work/out"), in: $(wc -l < "$work/in")"
done
sort -o "$work/out" "$work/out"
python3 - "$work/out" <<'PY'
import sys
out = [l.strip()[len("src/main/java/"):] for l in open(sys.argv[1]) if l.strip()]
pom = open("pom.xml", encoding="utf-8").read()
begin, end = "<!-- exclusions begin -->", "            <!-- exclusions end -->"
head, rest = pom.split(begin)
_, tail = rest.split(end)
body = "".join("            <exclude>%s</exclude>\n" % p for p in out)
open("pom.xml", "w", encoding="utf-8").write(head + begin + "\n" + body + end + tail)
PY
echo "compile set: $(wc -l < "$work/in") sources in, $(wc -l < "$work/out") out"
rm -rf "$work"
