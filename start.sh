#!/usr/bin/env bash
# Starts the API stand-in (stubs/ApiStub.java), opens Bike_Details under Robolectric for the bike id
# given first, prints what it shows, then stops the stand-in.
set -eu
cd "$(dirname "$0")"
coproc STUB { exec java stubs/ApiStub.java 0; }
trap 'kill $STUB_PID' EXIT
read -r line <&"${STUB[0]}"
mvn -q test -Dtest=StartBikeDetails -Dbike.id="${1:?usage: ./start.sh <bike id>}" \
    -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="${line##*:}"
