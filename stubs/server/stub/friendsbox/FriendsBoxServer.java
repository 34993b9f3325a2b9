// Stand-in for the FriendsBox API server (not available): a small JDK HTTP server on 127.0.0.1:18081
// serving the network/ApiInterface endpoints the app calls (item list, state/menu, character, all
// tags, hit, calendar list, FCM subscribe/unsubscribe/status) from FriendsBoxState, solid-colour
// placeholder PNGs drawn with java.awt under /img/, and the privacy and copyright pages it names.
// Started by tests and by the README's run command.
package stub.friendsbox;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class FriendsBoxServer {
    public static final int PORT = 18081;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";
    public static final String IMAGES = BASE + "img/";
    static final int PAGE_SIZE = 20;

    private static FriendsBoxServer instance;

    final FriendsBoxState state = new FriendsBoxState();
    private final HttpServer http;
    private final Gson gson = new Gson();

    /**
     * Starts the server once per JVM. Robolectric loads this class again for each sandbox; when
     * the port is already served by a copy from another sandbox, that server is used.
     */
    public static synchronized void start() {
        if (instance != null) return;
        try {
            instance = new FriendsBoxServer();
        } catch (java.net.BindException e) {
            if (!answers()) throw new IllegalStateException("port " + PORT + " is taken by another program", e);
        } catch (IOException e) {
            throw new IllegalStateException("FriendsBox stand-in cannot listen on " + PORT, e);
        }
    }

    private static boolean answers() {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(BASE + "api/v2.1/allTag").openConnection();
            try {
                return c.getResponseCode() == 200;
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }

    private FriendsBoxServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "friendsbox-stub");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    // ---- dispatch

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/img/")) {
                body = png(path.substring(5));
                type = "image/png";
            } else if (path.equals("/privacy") || path.equals("/copyright")) {
                String title = path.equals("/privacy") ? "Privacy policy" : "Copyright";
                body = ("<html><head><title>FriendsBox " + title + "</title></head><body><h1>FriendsBox " + title
                        + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                Object reply = route(ex.getRequestMethod(), path, q);
                if (reply == null) {
                    status = 404;
                    reply = result(404, "Not Found");
                }
                body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            body = gson.toJson(result(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    Object route(String method, String path, Map<String, String> q) {
        String[] p = path.split("/");
        synchronized (state) {
            if (method.equals("GET") && (path.equals("/api/v2.1/list") )) {
                return list(state.list(q.get("tag"), q.getOrDefault("order", "id")), intOf(q.get("p"), 1),
                        "all".equals(q.get("tag")) && !"hit".equals(q.get("order")));
            }
            if (method.equals("GET") && (path.equals("/api/v2.1/state") || path.equals("/api/v2.2/state"))) return menu();
            if (method.equals("GET") && path.equals("/api/v2/calendar/list")) {
                Calendar now = Calendar.getInstance();
                return calendars(intOf(q.get("year"), now.get(Calendar.YEAR)), intOf(q.get("month"), now.get(Calendar.MONTH) + 1));
            }
            if (path.equals("/api/v1.1/fcm/subscribe") && method.equals("POST")) return subscribe(q, true);
            if (path.equals("/api/v1.1/fcm/unsubscribe") && method.equals("GET")) return subscribe(q, false);
            if (path.equals("/api/v1.1/fcm/show_stat") && method.equals("GET")) return pushStat(q.get("registration_id"));
            if (method.equals("GET") && path.equals("/api/v1/hit")) return hit(intOf(q.get("no"), -1));
            if (method.equals("GET") && path.equals("/api/v2.1/allTag")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("tags", state.allTags());
                return m;
            }
            // /api/v2.1/character/{tag} and /api/v2.1/character/{tag}/tag/{kind}
            if (method.equals("GET") && p.length == 5 && path.startsWith("/api/v2.1/character/")) return character(decode(p[4]));
            if (method.equals("GET") && p.length == 7 && path.startsWith("/api/v2.1/character/") && p[5].equals("tag")) {
                return list(state.characterItems(decode(p[4]), decode(p[6])), intOf(q.get("p"), 1), false);
            }
        }
        return null;
    }

    // ---- replies

    static Map<String, Object> result(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultCode", code);
        m.put("resultMessage", message);
        return m;
    }

    static Map<String, Object> itemJson(FriendsBoxState.Item item) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("no", item.no);
        m.put("contentType", item.contentType);
        m.put("actionType", item.actionType);
        if (item.actionType.equals("shop")) m.put("actionUrl", BASE + "store/" + item.no);
        m.put("imageUrl", item.imageName());
        m.put("imageWidth", item.width);
        m.put("imageHeight", item.height);
        m.put("hit", item.hit);
        m.put("relatedTag", item.relatedTag);
        m.put("tagList", item.tags);
        if (item.movieUrl != null) m.put("movieUrl", item.movieUrl);
        return m;
    }

    /** One page (1-based, PAGE_SIZE items) of the given items; page 1 of the main list carries a banner. */
    Map<String, Object> list(List<FriendsBoxState.Item> items, int page, boolean withBanner) {
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < items.size() && i < page * PAGE_SIZE; i++) out.add(itemJson(items.get(i)));
        Map<String, Object> m = result(0, "OK");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("total_size", items.size());
        m.put("info", info);
        m.put("list", out);
        List<Object> banners = new ArrayList<>();
        if (withBanner && page == 1) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("imageUrl", "banner_1.png");
            b.put("mainTitle", "Spring with Brown");
            b.put("subTitle", "New wallpapers");
            b.put("landingUrl", BASE + "event/spring");
            b.put("imageWidth", 600);
            b.put("imageHeight", 200);
            banners.add(b);
        }
        m.put("banners", banners);
        return m;
    }

    static Map<String, Object> characterJson(String tag) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("tag", tag);
        c.put("mainTitle", tag.substring(0, 1).toUpperCase() + tag.substring(1));
        c.put("subTitle", "A friend of FriendsBox");
        c.put("description", tag + " likes pictures.");
        c.put("birthInfo", "Birthday: 1 May");
        c.put("bgcolor", "#FFF8E1");
        c.put("thumbImgUrl", "thumb_" + tag + ".png");
        c.put("listThumbImgUrl", "thumb_" + tag + ".png");
        c.put("bannerImg1Url", "banner_" + tag + ".png");
        return c;
    }

    Map<String, Object> menu() {
        List<Object> groups = new ArrayList<>();
        List<Object> allCharacters = new ArrayList<>();
        for (Map.Entry<String, String[]> g : state.groups.entrySet()) {
            List<Object> tags = new ArrayList<>();
            for (String t : g.getValue()) {
                tags.add(characterJson(t));
                allCharacters.add(characterJson(t));
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("title", g.getKey());
            group.put("characterTags", tags);
            groups.add(group);
        }
        List<Object> menuTags = new ArrayList<>();
        for (String t : state.menuTags) {
            Map<String, Object> mt = new LinkedHashMap<>();
            mt.put("tag", t);
            menuTags.add(mt);
        }
        Map<String, Object> menu = new LinkedHashMap<>();
        menu.put("characterGroup", groups);
        menu.put("characterTags", allCharacters);
        menu.put("menuTags", menuTags);
        Map<String, Object> url = new LinkedHashMap<>();
        url.put("picImage", IMAGES);
        url.put("copyright", BASE + "copyright");
        url.put("privacy", BASE + "privacy");
        url.put("storeUrl", "");
        url.put("gamelink", "");
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("menuRedDotId", state.menuRedDotId);
        env.put("url", url);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("env", env);
        d.put("menu", menu);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("c", 0);
        m.put("ts", System.currentTimeMillis());
        m.put("d", d);
        return m;
    }

    Map<String, Object> character(String tag) {
        Map<String, Object> lists = new LinkedHashMap<>();
        int total = 0;
        for (String kind : FriendsBoxState.KINDS) {
            List<Object> items = new ArrayList<>();
            for (FriendsBoxState.Item item : state.characterItems(tag, kind)) items.add(itemJson(item));
            total += items.size();
            lists.put(kind, items);
        }
        Map<String, Object> m = result(total == 0 ? 1 : 0, total == 0 ? "No such character" : "OK");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("total_size", total);
        m.put("info", info);
        m.put("listMap", lists);
        return m;
    }

    Map<String, Object> hit(int no) {
        FriendsBoxState.Item item = state.item(no);
        if (item == null) return result(1, "No such item");
        item.hit++;
        Map<String, Object> m = result(0, "OK");
        m.put("hit", item.hit);
        return m;
    }

    Map<String, Object> calendars(int year, int month) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", true);
        List<Object> data = new ArrayList<>();
        for (String ym : FriendsBoxState.months(year, month)) {
            Map<String, Object> value = new LinkedHashMap<>();
            for (String device : new String[]{"MOBILE", "PC"}) {
                Map<String, Object> colours = new LinkedHashMap<>();
                for (String colour : new String[]{"BLACK", "WHITE"}) {
                    Map<String, Object> img = new LinkedHashMap<>();
                    img.put("url", IMAGES + "cal_" + ym + "_" + device.toLowerCase() + "_" + colour.toLowerCase() + ".png");
                    img.put("imageWidth", 600);
                    img.put("imageHeight", 400);
                    colours.put(colour, img);
                }
                value.put(device, colours);
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("yearMonth", ym);
            entry.put("value", value);
            data.add(entry);
        }
        m.put("data", data);
        return m;
    }

    Map<String, Object> subscribe(Map<String, String> q, boolean on) {
        String token = q.get("registration_id");
        if (token == null || token.isEmpty()) return result(1, "registration_id missing");
        FriendsBoxState.Registration r = state.registrations.computeIfAbsent(token, k -> new FriendsBoxState.Registration());
        r.country = q.get("country");
        r.language = q.get("language");
        r.pushOn = on;
        r.regTime = System.currentTimeMillis();
        return result(0, "OK");
    }

    Map<String, Object> pushStat(String token) {
        FriendsBoxState.Registration r = token == null ? null : state.registrations.get(token);
        if (r == null) return result(1, "Not registered");
        Map<String, Object> m = result(0, "OK");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("reg_time", r.regTime);
        info.put("push_yn", r.pushOn);
        m.put("info", info);
        return m;
    }

    // ---- images

    /** A solid PNG whose colour follows the name, so different images look different. */
    static byte[] png(String name) throws IOException {
        int w = 120, h = 160;
        if (name.startsWith("banner")) { w = 300; h = 100; }
        if (name.startsWith("cal_")) { w = 300; h = 200; }
        float hue = (name.hashCode() & 0xffff) / 65536f;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.9f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- helpers

    static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }
}
