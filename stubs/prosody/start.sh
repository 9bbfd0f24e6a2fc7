#!/bin/bash
# The chat SDK's XMPP server for this machine (the real server, configured for loopback): starts Debian's prosody on
# 127.0.0.1:5222 in the background with prosody.cfg.lua beside this script, registers the seed
# users (u1001, u1002, u1003, password 123456) and the back end's service account, and waits
# until the port answers. Does nothing when this prosody runs already. Needs `apt-get install prosody`.
set -e
here="$(cd "$(dirname "$0")" && pwd)"
cfg="$here/prosody.cfg.lua"
dir=/tmp/kejibeidou-prosody
port=5222

answers() { (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; }

ours() { [ -f "$dir/prosody.pid" ] && ps -p "$(cat "$dir/prosody.pid")" >/dev/null 2>&1; }

if answers; then
    if ours; then
        exit 0
    fi
    echo "127.0.0.1:$port is taken by another server than stubs/prosody (a system prosody?): stop it first" >&2
    exit 1
fi
command -v prosody >/dev/null || { echo "prosody is not installed (apt-get install -y prosody)" >&2; exit 1; }
mkdir -p "$dir/data"
as=()
if [ "$(id -u)" = 0 ] && id prosody >/dev/null 2>&1; then
    # prosody refuses to run as root: it runs as its own user, which owns the folder
    chown -R prosody:prosody "$dir"
    as=(runuser -u prosody --)
fi
for user in u1001 u1002 u1003; do
    "${as[@]}" prosodyctl --config "$cfg" register "$user" xmpp.example 123456 >/dev/null
done
"${as[@]}" prosodyctl --config "$cfg" register backend xmpp.example backend-123456 >/dev/null
nohup "${as[@]}" prosody --config "$cfg" >"$dir/out.txt" 2>&1 </dev/null &
for _ in $(seq 1 100); do
    if answers; then
        exit 0
    fi
    sleep 0.1
done
echo "prosody did not answer on 127.0.0.1:$port; see $dir/prosody.log and $dir/out.txt" >&2
exit 1
