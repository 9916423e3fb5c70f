#!/usr/bin/env bash
# Starts the server on localhost:8080 (MariaDB first).
set -e
cd "$(dirname "$0")/.."
bash scripts/db.sh
mvn -B -q package -DskipTests
exec java -jar 003_web/target/003_web-1.0.0.jar "$@"
