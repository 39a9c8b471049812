#!/usr/bin/env bash
# Start the backend stand-in (unless something already answers on its port) and the app on the phone
# stand-in (Robolectric's sandbox, no surefire), driven by commands on stdin (type `help`).
# usage: tools/run-app.sh [-Dapp.qualifiers=w411dp-h891dp-xxhdpi] [< commands.txt]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -DskipTests test-compile </dev/null >&2  # mvn must not eat our stdin
cp="target/test-classes:target/classes:$(cat target/run.classpath)"
if ! (exec 3<>/dev/tcp/127.0.0.1/1000) 2>/dev/null; then
  java -cp "$cp" com.peldalia.employee.server.BackendServer >target/backend.log 2>&1 &
  server=$!
  trap 'kill $server 2>/dev/null' EXIT
  for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/1000) 2>/dev/null && break; sleep 0.2; done
fi
# both URL hosts of UrlSetActivity resolve to this machine
java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED -Djdk.net.hosts.file=stubs/hosts "$@" \
  -cp "$cp" com.peldalia.employee.run.AppMain
