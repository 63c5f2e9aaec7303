#!/usr/bin/env bash
# Starts FastSMSSet connected to the relay/modem stand-in (stubs/standin.sh) on a socat pty pair.
# Builds first when target/fastsmsset.jar is missing. APPDATA (the user folder's parent) defaults
# to ~/.fastsmsset, the stand-in's folder to /tmp/standin (STANDIN_DIR).
cd "$(dirname "$0")" || exit 1
[ -f target/fastsmsset.jar ] || mvn -q -B -DskipTests package || exit 1
export APPDATA="${APPDATA:-$HOME/.fastsmsset}"
DIR="${STANDIN_DIR:-/tmp/standin}"
mkdir -p "$APPDATA" "$DIR"
rm -f "$DIR/ttyApp"
setsid bash stubs/standin.sh "$DIR" &
STANDIN=$!
trap 'kill -- -$STANDIN 2>/dev/null' EXIT
while [ ! -e "$DIR/ttyApp" ]; do sleep 0.1; done
java -Dgnu.io.rxtx.SerialPorts="$DIR/ttyApp" -jar target/fastsmsset.jar
