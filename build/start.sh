#!/usr/bin/env bash
# The start command: the MQTT broker up (mosquitto on 127.0.0.1:1883), then the app under Robolectric from its
# launcher (src/test/java/com/garreza/peach/Start.java, which also starts the backend stand-in), the remote keys
# given as the first argument (KeyEvent names without KEYCODE_, comma-separated), the top screen's class and texts
# printed after each key, and its picture saved as target/screen.png.
# Usage: bash build/start.sh [DPAD_RIGHT,DPAD_DOWN,DPAD_CENTER,BACK,MENU,...] [milliseconds to wait after each key]
# The home screen variant (setting `variant`, "200" = MainActivityV200) comes from VARIANT: VARIANT=200 bash build/start.sh
cd "$(dirname "$0")/.."
if ! (exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null; then
  mosquitto -d -p 1883 >/dev/null 2>&1
fi
mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dkeys="${1:-}" -Dwait="${2:-2000}" -Dvariant="${VARIANT:-}" 2>&1 \
  | grep -vE '^\[(INFO|WARNING)\]|^WARNING|^$'
