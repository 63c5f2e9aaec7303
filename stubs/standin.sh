#!/bin/sh
# Runs the relay/modem stand-in on a socat pty pair: the program opens $DIR/ttyApp
# (e.g. -Dgnu.io.rxtx.SerialPorts=$DIR/ttyApp), the stand-in plays the devices on $DIR/ttyDev.
# Usage: stubs/standin.sh [dir]   (from /work/main after mvn compile; default dir /tmp/standin)
cd "$(dirname "$0")/.." || exit 1
DIR=${1:-/tmp/standin}
mkdir -p "$DIR"
rm -f "$DIR/ttyApp" "$DIR/ttyDev"
socat -d pty,raw,echo=0,link="$DIR/ttyApp" pty,raw,echo=0,link="$DIR/ttyDev" &
SOCAT=$!
trap 'kill $SOCAT 2>/dev/null' EXIT INT TERM
while [ ! -e "$DIR/ttyApp" ] || [ ! -e "$DIR/ttyDev" ]; do sleep 0.1; done
[ -f "$DIR/device.properties" ] || cp stubs/device.properties "$DIR/"
java -cp target/classes standin.DeviceStandIn "$DIR/ttyDev" "$DIR/device.properties" stubs/start.csr "$DIR"
