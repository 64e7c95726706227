#!/usr/bin/env bash
# Builds and starts the replacement server (stands in for the servers the app talks to) in the
# foreground, with fresh state from seed.json. Settings go as name=value arguments, e.g.
#   bash stubs/server/run.sh http.port=28080 ws.port=28081 mqtt.port=28830
set -euo pipefail
dir="$(cd "$(dirname "$0")" && pwd)"
if ! out="$(mvn -q -B -Dstyle.color=never -f "$dir/pom.xml" package -DskipTests 2>&1)"; then
  echo "$out" >&2
  exit 1
fi
exec java -cp "$dir/target/classes:$(cat "$dir/target/cp.txt")" stubserver.Main "seed=$dir/seed.json" "$@"
