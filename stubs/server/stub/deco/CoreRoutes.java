// Deco API stand-in (see DecoServer): the core endpoints - static data, token validate/refresh,
// sign-in (email, OAuth), and the new-notification check that MainActivity polls.
package stub.deco;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CoreRoutes {
    private CoreRoutes() {
    }

    /** Notification helpers set this when they keep notifications of their own. */
    static volatile java.util.function.Predicate<Integer> hasNewNotification = userSeq -> false;

    static void register(DecoServer s) {
        DecoState st = s.state;

        s.route("GET", "static/splash", rq -> {
            Map<String, Object> data = new LinkedHashMap<>();
            // The object store and its CDN are this server.
            data.put("obsHost", DecoServer.BASE + "obs/");
            data.put("obsCdnHost", DecoServer.BASE + "obs/");
            List<Object> groups = new ArrayList<>();
            for (DecoState.Group g : st.groups.values()) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("groupSeq", g.seq);
                List<String> ids = new ArrayList<>();
                for (int u : g.userSeqs) if (st.users.containsKey(u)) ids.add(st.users.get(u).profileObsId);
                e.put("obsIds", ids);
                groups.add(e);
            }
            data.put("obsIds", groups);
            return DecoServer.ok(data);
        });

        // validate: the refresh token renews its session; without one the device's guest signs in
        s.route("POST", "auth/validate", rq -> {
            JsonObject body = rq.json();
            String uuid = str(body, "uuid");
            DecoState.Session session = st.validate(rq.headers.get("x-lf-refresh-token"), uuid);
            return DecoServer.ok(sessionJson(st, session));
        });

        s.route("POST", "auth/signIn", rq -> {
            JsonObject body = rq.json();
            DecoState.User u = st.userByEmail(str(body, "email"));
            if (u == null) return DecoServer.reply(404, "no such user");
            if (u.password == null || !u.password.equals(str(body, "password"))) {
                return DecoServer.reply(250, "wrong password");
            }
            return DecoServer.ok(sessionJson(st, st.newSession(u)));
        });

        s.route("POST", "auth/signIn/oauth", rq -> {
            JsonObject body = rq.json();
            String code = str(body, "code");
            String provider = str(body, "oauth_provider");
            if (code == null || code.isEmpty()) return DecoServer.reply(400, "no code");
            // Unlike a real OAuth sign-in, the code is not exchanged with the provider or checked
            // at all: any non-empty code is accepted, and the account is found or created from an
            // address made of the provider and the code, so the same provider and code always sign
            // in to the same user.
            String email = provider + "-" + code + "@oauth.example";
            DecoState.User u = st.userByEmail(email);
            if (u == null) {
                u = st.addUser(email, provider + st.users.size(), null);
                u.oauthProvider = provider;
            }
            return DecoServer.ok(sessionJson(st, st.newSession(u)));
        });

        s.route("GET", "users/notifications/new", rq -> {
            DecoState.User u = rq.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isNewNotificationExist", u != null && hasNewNotification.test(u.seq));
            return DecoServer.ok(data);
        });
    }

    /** {user, token, refreshToken}: the data of sign-in and validate replies. */
    static Map<String, Object> sessionJson(DecoState st, DecoState.Session session) {
        DecoState.User u = st.users.get(session.userSeq);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", st.userJson(u, u));
        data.put("token", session.accessToken);
        data.put("refreshToken", session.refreshToken);
        return data;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
