/*
 * Stand-in for the app's back end (not the real server): a plain HTTP server on loopback (the
 * JDK's HttpServer and Gson) over an in-memory Store filled from seed.json. It routes by path only
 * (the app's hosts are rewritten to this server when the system property kejibeidou.server is set)
 * through the URL table in Routes, and answers in the envelope that utils.HttpUtil.parseData reads:
 * {"success":true,"msg":"...","errorCode":1000, ...the fields of the caller's entity class...},
 * or, for the chat API under /tj_sdk/index.php, {"state":{"code":0,"msg":""},"data":...}.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {
    static final String CHAT_ROOT = "/tj_sdk/index.php";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One operation of the URL table: computes the answer's payload from the request and the store. */
    public interface Op {
        JsonElement run(Req r);
    }

    /** Thrown by an operation to answer success false with this msg. */
    /** An operation that answers raw bytes (a file), not the JSON envelope. */
    public interface RawOp {
        byte[] run(Req r);
    }

    public static class Fail extends RuntimeException {
        final int code;

        public Fail(String msg) {
            this(4099, msg);
        }

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A request: its path, method and all its parameters (query, form fields, JSON body) in one object. */
    public static class Req {
        public final String method;
        public final String path;
        public final JsonObject p;
        public final Store store;
        /** The request's headers (null when built without them). */
        com.sun.net.httpserver.Headers headers;
        /** Message of a successful answer; an operation may change it. */
        public String msg = "操作成功";
        /** Code of the user signed in on this client (its session cookie), or null. */
        public String user;
        /** Set by sign-in: the user whose session this answer opens. */
        public String signIn;
        /** Set by a paged chat answer: the page's pageInfo. */
        public JsonObject pageInfo;

        Req(String method, String path, JsonObject p, Store store) {
            this.method = method;
            this.path = path;
            this.p = p;
            this.store = store;
        }

        /** A request header, or null when absent. */
        public String header(String name) {
            return headers == null ? null : headers.getFirst(name);
        }

        /** A parameter as text, or null when absent. */
        public String p(String name) {
            return Store.str(p, name);
        }

        /** A parameter that must be there and not be empty. */
        public String need(String name) {
            String v = p(name);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail("缺少参数" + name);
            }
            return v;
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    static class Route {
        final String key;
        final boolean chat;
        final Op op;

        Route(String key, boolean chat, Op op) {
            this.key = key;
            this.chat = chat;
            this.op = op;
        }
    }

    private final Store store = new Store();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer http;
    private final Map<String, RawOp> raws = new LinkedHashMap<>();
    /** Session cookie value -> code of the signed-in user. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    /** Loads the seed, starts on 127.0.0.1:port (0 = a free port) and returns the running server. */
    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            for (String seed : Routes.SEEDS) {
                try (InputStream in = BackendServer.class.getResourceAsStream(seed)) {
                    if (in == null) {
                        continue;   // an area without seed data of its own
                    }
                    s.store.load(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
                }
            }
            Routes.table(s);
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::handle);
            s.http.setExecutor(Executors.newCachedThreadPool());
            s.http.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    /** "METHOD /path {params}" of every request served, oldest first. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** A row of the URL table with the app's envelope; key names the field of the caller's entity
     * that gets the result (null: the result's own fields go to the top level). Returns the
     * operation it replaces, if any. */
    public Op app(String path, String key, Op op) {
        Route old = routes.put(path, new Route(key, false, op));
        return old == null ? null : old.op;
    }

    /** A row of the URL table of the chat API (path below /tj_sdk/index.php), answering {"state":...,"data":...}. */
    public void chat(String action, Op op) {
        routes.put(CHAT_ROOT + action, new Route("data", true, op));
    }

    /** Serves raw bytes (files) for every path under the prefix; null from the op answers 404. */
    public void raw(String prefix, RawOp op) {
        raws.put(prefix, op);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        for (Map.Entry<String, RawOp> e : raws.entrySet()) {
            if (path.startsWith(e.getKey())) {
                byte[] bytes = e.getValue().run(new Req(ex.getRequestMethod(), path, params(ex), store));
                log.add(ex.getRequestMethod() + " " + path);
                ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    if (bytes != null) {
                        out.write(bytes);
                    }
                }
                return;
            }
        }
        JsonObject answer;
        Route route = routes.get(path);
        try {
            Req r = new Req(ex.getRequestMethod(), path, params(ex), store);
            r.headers = ex.getRequestHeaders();
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null && cookie.matches("(?s).*\\bSESSION=\\w+.*")) {
                r.user = sessions.get(cookie.replaceAll("(?s).*\\bSESSION=(\\w+).*", "$1"));
            }
            log.add(r.method + " " + path + " " + r.p);
            if (route == null) {
                System.err.println("[backend] no route for " + r.method + " " + path + " " + r.p);
                throw new Fail(404, "接口不存在: " + path);
            }
            JsonElement result = route.op.run(r);
            if (r.signIn != null) {
                String id = UUID.randomUUID().toString().replace("-", "");
                sessions.put(id, r.signIn);
                ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + id + "; Path=/");
            }
            answer = route.chat ? chatEnvelope(0, "", result) : envelope(true, r.msg, 1000);
            if (r.pageInfo != null) {
                answer.add("pageInfo", r.pageInfo);
            }
            if (!route.chat) {
                if (route.key != null) {
                    answer.add(route.key, result == null ? JsonNull.INSTANCE : result);
                } else if (result != null && result.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : result.getAsJsonObject().entrySet()) {
                        answer.add(e.getKey(), e.getValue());
                    }
                }
            }
        } catch (Fail f) {
            answer = route != null && route.chat ? chatEnvelope(f.code, f.getMessage(), null) : envelope(false, f.getMessage(), f.code);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = route != null && route.chat ? chatEnvelope(500, "服务器异常", null) : envelope(false, "服务器异常", 500);
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(route == null ? 404 : 200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonObject envelope(boolean success, String msg, int errorCode) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("msg", msg);
        o.addProperty("errorCode", errorCode);
        if (!success) {
            o.add("data", JsonNull.INSTANCE);
        }
        return o;
    }

    public static JsonObject chatEnvelope(int code, String msg, JsonElement data) {
        JsonObject state = new JsonObject();
        state.addProperty("code", code);
        state.addProperty("msg", msg);
        JsonObject o = new JsonObject();
        o.add("state", state);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** Query parameters, then the body: a form, a JSON object (its fields) or a multipart form (its text parts). */
    private static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return p;
        }
        if (type.toLowerCase().startsWith("multipart/")) {
            multipart(new String(body, StandardCharsets.ISO_8859_1).trim(), type.replaceAll("(?i).*boundary=\"?([^\";]+).*", "$1"), p);
        } else if (text.startsWith("{") || text.startsWith("[")) {
            JsonElement json = new JsonParser().parse(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    p.add(e.getKey(), e.getValue());
                }
            } else {
                p.add("body", json);
            }
        } else {
            form(text, p);
        }
        return p;
    }

    private static void form(String s, JsonObject p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!k.isEmpty()) {
                p.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /**
     * Text parts become parameters; a file part becomes its file name, and its bytes (Base64) the
     * parameter NAME.bytes.
     */
    private static void multipart(String text, String boundary, JsonObject p) {
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = utf8(part.substring(0, split));
            String name = head.replaceAll("(?s).*?;\\s*name=\"([^\"]*)\".*", "$1");
            if (name.equals(head)) {
                continue;
            }
            String value = part.substring(split + 4).replaceAll("\r\n$", "");
            if (head.contains("filename=\"")) {
                p.addProperty(name + ".bytes", Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.ISO_8859_1)));
                value = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            }
            p.addProperty(name, utf8(value));
        }
    }

    /** A text read byte for byte (ISO-8859-1) as the UTF-8 it is. */
    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
