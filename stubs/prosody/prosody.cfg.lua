-- The chat SDK's XMPP server for this machine (the real server, configured): Debian's prosody on loopback for
-- tests and the start. XmppManager logs in here as the signed-in user (domain "xmpp.example",
-- which ChatManageActivity passes); the back-end stand-in logs in as its service account and
-- sends each chat message and notification to its receiver's JID. Started by start.sh beside it.
daemonize = false
pidfile = "/tmp/kejibeidou-prosody/prosody.pid"
data_path = "/tmp/kejibeidou-prosody/data"
interfaces = { "127.0.0.1" }
local_interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
c2s_direct_tls_ports = { }
legacy_ssl_ports = { }
s2s_ports = { }
s2s_direct_tls_ports = { }
c2s_require_encryption = false
s2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
allow_registration = true
modules_enabled = { "roster"; "saslauth"; "disco"; "register"; "ping" }
modules_disabled = { "s2s" }
log = { info = "/tmp/kejibeidou-prosody/prosody.log"; error = "/tmp/kejibeidou-prosody/prosody.err" }
certificates = "/tmp/kejibeidou-prosody"

VirtualHost "xmpp.example"
