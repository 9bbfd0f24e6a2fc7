/*
 * Stand-in for the app's back end (not the real server): the URLs of chat: sessions and messages, the chat API, XMPP delivery.
 *
 * The chat API's messages (ThinksdkInfo.sendMessage) are stored in "chatMessages" in the shape
 * TCMessage reads, the sender being the parameter uid. A message to a user (typechat 100) needs a
 * known user; a message to a group (200) or temp chat (300) needs the sender among its members
 * ("uids" of "chatGroups" / "tempChats"). Each stored message and each notification (push) is
 * sent as the body of an XMPP message to its receivers' JIDs (uid@domain) by the service account
 * "backend" on the XMPP server of the system property kejibeidou.xmpp (host:port[:domain],
 * default 127.0.0.1:5222, domain xmpp.example): stubs/prosody/start.sh starts it. Without that
 * server the messages are still stored and answered, but nobody receives them.
 */
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;

import com.google.gson.JsonObject;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.jid.impl.JidCreate;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class RoutesChat {
    static final String DOMAIN = "xmpp.example";
    static final String SERVICE_USER = "backend";
    static final String SERVICE_PASSWORD = "backend-123456";
    /** Where uploaded files are kept ("chatFiles": path and Base64 content) and served. */
    static final String FILES_PATH = "/tj_sdk/files/";

    private static XMPPTCPConnection xmpp;

    private RoutesChat() {
    }

    static void table(BackendServer t) {
        t.chat("/message/api/sendMessage", RoutesChat::sendMessage);
        t.raw(FILES_PATH, r -> {
            JsonObject f = r.store.first("chatFiles", "path", r.path);
            return f == null ? null : Base64.getDecoder().decode(Store.str(f, "content"));
        });
    }

    // ---- messages ----

    /** Stores the posted message, answers it as TCMessage reads it and delivers it to its receivers. */
    static JsonObject sendMessage(Req r) {
        String from = r.need("uid");
        String to = r.need("toid");
        int typechat = r.i("typechat", 100);
        int typefile = r.i("typefile", 1);
        List<String> receivers = receivers(r, from, to, typechat);

        JsonObject m = new JsonObject();
        m.addProperty("tag", r.p("tag") == null ? r.store.newId() : r.p("tag"));
        m.addProperty("typechat", typechat);
        m.addProperty("typefile", typefile);
        m.addProperty("time", System.currentTimeMillis() / 1000L);
        m.addProperty("fromid", from);
        for (String k : new String[]{"fromname", "fromhead", "fromextend", "toid", "toname", "tohead", "toextend",
                "extend", "bodyextend", "content", "voicetime", "lat", "lng", "address", "videotime"}) {
            if (r.p(k) != null) {
                m.addProperty(k, r.p(k));
            }
        }
        if (m.get("fromname") == null) {
            JsonObject u = r.store.get("users", from);
            m.addProperty("fromname", u == null ? "" : Store.str(u, "name"));
        }
        // a file part arrives as its file name under its type (image, video, picture)
        if (typefile == 2) {
            m.addProperty("imagesmall", file(r, "image"));
            m.addProperty("imagelarge", file(r, "image"));
        } else if (typefile == 3) {
            m.addProperty("voice", file(r, "image"));
        } else if (typefile == 5) {
            m.addProperty("file", file(r, "image"));
        } else if (typefile == 6) {
            m.addProperty("video", file(r, "video"));
            m.addProperty("videothumb", r.p("picture") == null ? "" : file(r, "picture"));
        }
        JsonObject stored = r.store.insert("chatMessages", m);
        for (String uid : receivers) {
            push(uid, stored);
        }
        return stored;
    }

    /** Who receives a message from uid "from" to "to"; fails when the server refuses it. */
    static List<String> receivers(Req r, String from, String to, int typechat) {
        List<String> out = new ArrayList<>();
        if (typechat == 100) {
            if (r.store.get("users", to) == null) {
                throw new Fail(100010, "用户不存在");
            }
            out.add(to);
            return out;
        }
        JsonObject room = r.store.get(typechat == 300 ? "tempChats" : "chatGroups", to);
        if (room == null) {
            throw new Fail(100011, typechat == 300 ? "会话不存在" : "群组不存在");
        }
        String uids = String.valueOf(Store.str(room, "uids"));
        if (!("," + uids + ",").contains("," + from + ",")) {
            throw new Fail(100012, typechat == 300 ? "你不在该会话中" : "你不在该群组中");
        }
        for (String uid : uids.split(",")) {
            if (!uid.trim().isEmpty() && !uid.trim().equals(from)) {
                out.add(uid.trim());
            }
        }
        return out;
    }

    static String file(Req r, String part) {
        String name = r.need(part);
        String path = FILES_PATH + r.store.newId() + "_" + name.replaceAll(".*[/\\\\]", "");
        JsonObject f = new JsonObject();
        f.addProperty("path", path);
        f.addProperty("content", r.p(part + ".bytes") == null ? "" : r.p(part + ".bytes"));
        r.store.insert("chatFiles", f);
        return "http://www.chat-server.example" + path;
    }

    // ---- notifications and delivery ----

    /** A notification (TCNotifyVo's shape: type, content, user, room, extend) for uid: stored in
     * "chatNotifies" with an id and the time, and pushed to uid. Returns the stored notification. */
    public static JsonObject notify(Store store, String uid, JsonObject notification) {
        JsonObject n = notification.deepCopy();
        n.addProperty("uid", uid);
        if (!n.has("time")) {
            n.addProperty("time", System.currentTimeMillis() / 1000L);
        }
        JsonObject stored = store.insert("chatNotifies", n);
        stored.remove("uid");
        push(uid, stored);
        return stored;
    }

    /** Sends body as the body of an XMPP chat message to uid's JID; false when there is no XMPP server. */
    public static synchronized boolean push(String uid, JsonObject body) {
        try {
            XMPPTCPConnection c = xmpp();
            Message msg = c.getStanzaFactory().buildMessageStanza()
                    .to(JidCreate.entityBareFrom(uid + "@" + c.getXMPPServiceDomain()))
                    .ofType(Message.Type.chat)
                    .setBody(BackendServer.GSON.toJson(body))
                    .build();
            c.sendStanza(msg);
            return true;
        } catch (Exception e) {
            System.err.println("[backend] XMPP delivery to " + uid + " failed: " + e);
            xmpp = null;
            return false;
        }
    }

    private static XMPPTCPConnection xmpp() throws Exception {
        if (xmpp != null && xmpp.isAuthenticated()) {
            return xmpp;
        }
        String[] server = System.getProperty("kejibeidou.xmpp", "127.0.0.1:5222").trim().split(":");
        XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(server.length > 2 && !server[2].isEmpty() ? server[2] : DOMAIN)
                .setHostAddress(InetAddress.getByName(server[0]))
                .setPort(Integer.parseInt(server[1]))
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setConnectTimeout(5000)
                .setUsernameAndPassword(SERVICE_USER, SERVICE_PASSWORD)
                .setResource("backend-" + java.util.UUID.randomUUID())
                .build();
        XMPPTCPConnection c = new XMPPTCPConnection(config);
        c.connect();
        c.login();
        xmpp = c;
        return c;
    }
}
