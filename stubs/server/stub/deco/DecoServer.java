// Stand-in for the Deco API server (not available): a small JDK HTTP server on 127.0.0.1 that keeps
// its data in memory (DecoState) and serves the /v1/ endpoints the app calls, placeholder images
// (/img/<name>.png) and the object store named by static data (/obs/<key>). Started by tests and
// by the README's run command.
package stub.deco;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class DecoServer {
    public static final int PORT = 18080;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";

    private static DecoServer instance;

    public final DecoState state = new DecoState();
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static synchronized DecoServer start() {
        // another test run on this machine may hold the port for a while: wait for it
        for (int attempt = 0; instance == null; attempt++) {
            try {
                instance = new DecoServer();
            } catch (IOException e) {
                if (attempt >= 180) throw new IllegalStateException("Deco stand-in cannot listen on " + PORT, e);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException stop) {
                    throw new IllegalStateException(stop);
                }
            }
        }
        return instance;
    }

    private DecoServer() throws IOException {
        CoreRoutes.register(this);
        // routes:
        EditorRoutes.register(this);
        NotificationRoutes.register(this);
        CommentRoutes.register(this);
        FeedRoutes.register(this);
        DiscoverRoutes.register(this);
        ProfileRoutes.register(this);
        TemplateRoutes.register(this);
        AccountRoutes.register(this);
        SurveyRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "deco-stub");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** path is relative to /v1/; "{name}" segments are path parameters. */
    public synchronized void route(String method, String path, Handler handler) {
        routes.add(new Route(method.toUpperCase(Locale.ROOT), path.split("/"), handler));
    }

    // ---- replies

    /** The envelope every reply carries: {"status":{"code":200,"message":"OK"},"data":data}. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = reply(200, "OK");
        if (data != null) m.put("data", data);
        return m;
    }

    public static Map<String, Object> reply(int code, String message) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", code);
        status.put("message", message);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        return m;
    }

    /** An HTTP status other than 200 with a JSON envelope, e.g. 401 for an expired session. */
    public static Raw error(int httpStatus, int code, String message) {
        return Raw.json(httpStatus, new Gson().toJson(reply(code, message)));
    }

    public static final class Raw {
        public final int status;
        public final byte[] body;
        public final String contentType;
        /** Extra response headers, e.g. x-obs-oid of an upload. */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        public Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public static Raw json(int status, String json) {
            return new Raw(status, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    public static final class Request {
        public String method, path;
        public Map<String, String> query = new HashMap<>(), pathParams = new HashMap<>(), headers = new HashMap<>();
        public byte[] body = new byte[0];
        DecoState state;

        public static Raw raw(int status, byte[] bytes, String contentType) {
            return new Raw(status, bytes, contentType);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonObject json() {
            String t = text().trim();
            return t.isEmpty() ? new JsonObject() : JsonParser.parseString(t).getAsJsonObject();
        }

        public Map<String, String> form() {
            return parseQuery(text());
        }

        /** The signed-in user named by the access token header, or null. */
        public DecoState.User user() {
            return state.userByToken(headers.get("x-lf-access-token"));
        }

        public int intQuery(String name, int fallback) {
            try {
                return Integer.parseInt(query.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        public int intParam(String name) {
            return Integer.parseInt(pathParams.get(name));
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        final boolean literal;

        Route(String method, String[] segments, Handler handler) {
            this.method = method;
            this.segments = segments;
            this.handler = handler;
            this.literal = !String.join("/", segments).contains("{");
        }

        boolean matches(String method, String[] parts, Map<String, String> params) {
            if (!this.method.equals(method) || parts.length != segments.length) return false;
            for (int i = 0; i < parts.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), parts[i]);
                } else if (!s.equals(parts[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    // ---- dispatch

    private void serve(HttpExchange ex) throws IOException {
        Raw out;
        try {
            out = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            out = error(500, 500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", out.contentType);
        for (Map.Entry<String, String> h : out.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        if (out.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out.body);
            }
        }
        ex.close();
    }

    private Raw dispatch(HttpExchange ex) throws Exception {
        Request rq = new Request();
        rq.state = state;
        rq.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String full = ex.getRequestURI().getRawPath();
        rq.query = parseQuery(ex.getRequestURI().getRawQuery());
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) rq.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
        }
        rq.body = readAll(ex.getRequestBody());

        if (full.startsWith("/img/")) {
            return new Raw(200, state.placeholderPng(full.substring(5)), "image/png");
        }
        if (full.equals("/obs")) full = "/obs/";
        if (full.startsWith("/obs/")) {
            // the app asks for an object's sizes by a suffix (/w240): the store has one image
            String key = URLDecoder.decode(full.substring(5), "UTF-8").replaceFirst("/w\\d+$", "");
            if (rq.method.equals("PUT") || rq.method.equals("POST")) {
                // an upload to the store itself gets a fresh key, told in x-obs-oid
                if (key.isEmpty()) key = "upload_" + state.nextSeq() + ".png";
                state.objects.put(key, rq.body);
                return Raw.json(200, gson.toJson(ok(null))).header("x-obs-oid", key);
            }
            byte[] stored = state.objects.get(key);
            return stored != null ? new Raw(200, stored, "image/png")
                    : new Raw(200, state.placeholderPng(key), "image/png");
        }
        if (full.equals("/pages/notice") || full.equals("/pages/privacy")) {
            // the web pages that settings open
            String title = full.equals("/pages/notice") ? "Notice" : "Privacy policy";
            return new Raw(200, ("<html><head><title>Deco " + title + "</title></head><body><h1>Deco " + title
                    + "</h1></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
        if (!full.startsWith("/v1/")) {
            return error(404, 404, "not found");
        }
        rq.path = full.substring(4);
        String[] parts = rq.path.split("/");
        for (int i = 0; i < parts.length; i++) parts[i] = URLDecoder.decode(parts[i], "UTF-8");

        // An access token that is no longer live ends the session: the app validates again.
        String token = rq.headers.get("x-lf-access-token");
        if (token != null && !token.isEmpty() && !rq.path.startsWith("auth/")
                && state.userByToken(token) == null) {
            return error(401, 401, "session expired");
        }

        // a route whose segments all match literally wins over one that matched through {params}
        Handler handler = null;
        synchronized (this) {
            for (int pass = 0; pass < 2 && handler == null; pass++) {
                for (Route r : routes) {
                    if ((pass == 0) != r.literal) continue;
                    Map<String, String> params = new HashMap<>();
                    if (r.matches(rq.method, parts, params)) {
                        handler = r.handler;
                        rq.pathParams = params;
                        break;
                    }
                }
            }
        }
        if (handler == null) {
            return error(404, 404, "no route " + rq.method + " " + rq.path);
        }
        Object result;
        synchronized (state) {
            result = handler.handle(rq);
        }
        if (result instanceof Raw) return (Raw) result;
        return Raw.json(200, gson.toJson(result));
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                // repeated keys (arrays such as types=a&types=b) are joined with commas
                m.merge(k, v, (a, b) -> a + "," + b);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
