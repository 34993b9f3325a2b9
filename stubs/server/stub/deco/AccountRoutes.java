// Deco API stand-in (see DecoServer): the account endpoints - sign-up with its email and username
// checks, password reset and verification mails (kept as sent, not mailed), push on/off, profile
// edit, account deletion and the blocked-user list. Status code 250 means "taken" or "refused",
// as the app reads it.
package stub.deco;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class AccountRoutes {
    private AccountRoutes() {
    }

    static final int TAKEN = 250;
    static final int BLOCKED_PAGE_SIZE = 20;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    /** Mails the server would have sent: "reset:<email>" and "verify:<email>", newest last. */
    public static final List<String> sentMails = Collections.synchronizedList(new ArrayList<>());

    static void register(DecoServer s) {
        DecoState st = s.state;

        s.route("GET", "auth/email/exist", rq -> {
            String email = rq.query.get("email");
            return st.userByEmail(email) != null ? DecoServer.reply(TAKEN, "email taken") : DecoServer.reply(200, "OK");
        });
        s.route("GET", "auth/username/exist", rq -> {
            String username = rq.query.get("username");
            return st.userByName(username) != null ? DecoServer.reply(TAKEN, "username taken") : DecoServer.reply(200, "OK");
        });

        s.route("POST", "auth/signUp", rq -> {
            JsonObject body = rq.json();
            String email = str(body, "email"), username = str(body, "username"), password = str(body, "password");
            if (email == null || !EMAIL.matcher(email).matches() || username == null || username.length() < 3
                    || password == null || password.length() < 8) {
                return DecoServer.reply(400, "invalid sign-up");
            }
            if (st.userByEmail(email) != null) return DecoServer.reply(TAKEN, "email taken");
            if (st.userByName(username) != null) return DecoServer.reply(TAKEN, "username taken");
            DecoState.User u = st.addUser(email, username, password);
            return DecoServer.ok(CoreRoutes.sessionJson(st, st.newSession(u)));
        });

        // reset and verification mails go to known addresses only
        s.route("POST", "auth/changePassword/request", rq -> {
            String email = str(rq.json(), "email");
            if (st.userByEmail(email) == null) return DecoServer.reply(404, "no such user");
            sentMails.add("reset:" + email);
            return DecoServer.ok(null);
        });
        s.route("POST", "auth/certificate/request", rq -> {
            DecoState.User me = rq.user();
            String email = str(rq.json(), "email");
            if (me == null || me.isGuest()) return DecoServer.error(401, 401, "sign in");
            if (email == null || !EMAIL.matcher(email).matches()) return DecoServer.reply(400, "invalid email");
            DecoState.User owner = st.userByEmail(email);
            if (owner != null && owner.seq != me.seq) return DecoServer.reply(TAKEN, "email taken");
            sentMails.add("verify:" + email);
            return DecoServer.ok(null);
        });

        s.route("PUT", "users/push", rq -> {
            DecoState.User me = rq.user();
            if (me == null) return DecoServer.error(401, 401, "sign in");
            JsonElement e = rq.json() == null ? null : rq.json().get("pushState");
            if (e == null || e.isJsonNull()) return DecoServer.reply(400, "pushState");
            me.pushState = e.getAsBoolean();
            return DecoServer.ok(null);
        });

        // profile edit: username (unique), description and, with an obsId, the photo
        s.route("PUT", "users", rq -> {
            DecoState.User me = rq.user();
            if (me == null || me.isGuest()) return DecoServer.error(401, 401, "sign in");
            JsonObject body = rq.json();
            String username = str(body, "username");
            if (username != null) {
                DecoState.User owner = st.userByName(username);
                if (owner != null && owner.seq != me.seq) return DecoServer.reply(TAKEN, "username taken");
                if (username.length() < 3) return DecoServer.reply(400, "username");
                me.username = username;
            }
            String description = str(body, "description");
            if (description != null) me.description = description;
            String obsId = str(body, "obsId");
            if (obsId != null && !obsId.isEmpty()) me.profileObsId = obsId;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user", st.userJson(me, me));
            return DecoServer.ok(data);
        });

        s.route("DELETE", "users", rq -> {
            DecoState.User me = rq.user();
            if (me == null || me.isGuest()) return DecoServer.error(401, 401, "sign in");
            me.deleted = true;
            st.expire(rq.headers.get("x-lf-access-token"));
            return DecoServer.ok(null);
        });

        // the blocked users, a page at a time (pages count from 0)
        s.route("GET", "users/block", rq -> {
            DecoState.User me = rq.user();
            if (me == null) return DecoServer.error(401, 401, "sign in");
            int page = Math.max(0, rq.intQuery("page", 0));
            List<Integer> seqs = new ArrayList<>(me.blockedUsers);
            List<Object> users = new ArrayList<>();
            int from = Math.min(seqs.size(), page * BLOCKED_PAGE_SIZE);
            int to = Math.min(seqs.size(), from + BLOCKED_PAGE_SIZE);
            for (int seq : seqs.subList(from, to)) {
                DecoState.User u = st.users.get(seq);
                if (u != null) users.add(st.userJson(u, me));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("users", users);
            data.put("hasNext", to < seqs.size());
            return DecoServer.ok(data);
        });
    }

    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
