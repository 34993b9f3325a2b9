// Deco API stand-in: the profile's endpoints (a user, follower and following lists with paging,
// reporting a user). Follow, unfollow, block and unblock are in FeedRoutes; the user's feeds and
// tagged feeds too. Reports are kept here, in memory.
package stub.deco;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProfileRoutes {

    static final int PAGE = 20;

    /** Reports sent: reporter seq, reported user seq and the reason type, in order. */
    public static final List<int[]> reports = new ArrayList<>();

    private ProfileRoutes() {
    }

    static void register(DecoServer s) {
        DecoState st = s.state;

        s.route("GET", "users/{seq}", rq -> {
            DecoState.User u = st.users.get(rq.intParam("seq"));
            if (u == null || u.deleted) return DecoServer.error(404, 404, "no such user");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user", st.userJson(u, rq.user()));
            return DecoServer.ok(data);
        });

        s.route("GET", "users/{seq}/followers", rq -> {
            int seq = rq.intParam("seq");
            List<DecoState.User> list = new ArrayList<>();
            for (DecoState.User u : st.users.values()) if (!u.deleted && u.following.contains(seq)) list.add(u);
            return userPage(st, list, rq);
        });

        s.route("GET", "users/{seq}/followings", rq -> {
            DecoState.User owner = st.users.get(rq.intParam("seq"));
            List<DecoState.User> list = new ArrayList<>();
            if (owner != null) {
                for (int f : owner.following) {
                    DecoState.User u = st.users.get(f);
                    if (u != null && !u.deleted) list.add(u);
                }
            }
            return userPage(st, list, rq);
        });

        s.route("POST", "users/report", rq -> {
            DecoState.User me = rq.user();
            if (me == null) return DecoServer.error(401, 401, "sign in");
            int seq = FeedRoutes.bodyInt(rq, "userSeq");
            if (!st.users.containsKey(seq)) return DecoServer.error(404, 404, "no such user");
            synchronized (reports) {
                reports.add(new int[]{me.seq, seq, FeedRoutes.bodyInt(rq, "type")});
            }
            return DecoServer.ok(null);
        });
    }

    /** Users in seq order; a page starts after cursorSeq (the last seq of the previous page). */
    static Map<String, Object> userPage(DecoState st, List<DecoState.User> list, DecoServer.Request rq) {
        list.sort((a, b) -> a.seq - b.seq);
        int cursor = rq.intQuery("cursorSeq", -1);
        List<Object> users = new ArrayList<>();
        boolean hasNext = false;
        for (DecoState.User u : list) {
            if (u.seq <= cursor) continue;
            if (users.size() == PAGE) {
                hasNext = true;
                break;
            }
            users.add(st.userJson(u, rq.user()));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("users", users);
        data.put("hasNext", hasNext);
        return DecoServer.ok(data);
    }
}
