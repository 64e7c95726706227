#!/usr/bin/env bash
# The README's start command: builds the app and the replacement server, starts the server in the
# background, then the app under Robolectric (src/test/java/.../Launcher.java), which reads plain
# steps from standard input. The server stops when the app does.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B -f stubs/server/pom.xml package -DskipTests
mvn -q -B test-compile </dev/null
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test >/dev/null
java -cp "stubs/server/target/classes:$(cat stubs/server/target/cp.txt)" stubserver.Main seed=stubs/server/seed.json \
  > target/replacement-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
until grep -q '^replacement server' target/replacement-server.log; do sleep 0.2; done
java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" com.zaltelix.ezmaru.ver2.Launcher
