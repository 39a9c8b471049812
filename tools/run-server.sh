#!/usr/bin/env bash
# Starts the backend stand-in (stubs/server, class com.peldalia.employee.server.BackendServer) on
# 127.0.0.1:1000 (release URL) and 127.0.0.1:32700 (beta URL). Ctrl-C stops it.
# Runs with -Djdk.net.hosts.file=stubs/hosts reach it under the app's own host names.
set -e
cd "$(dirname "$0")/.."
mvn -q -DskipTests test-compile </dev/null
exec java -cp "target/test-classes:$(cat target/run.classpath)" com.peldalia.employee.server.BackendServer
