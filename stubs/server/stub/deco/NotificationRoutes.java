// Deco API stand-in (see DecoServer): the notifications tab - each user's notifications (left by
// comments, replies and follows), newest first with paging, marked seen once listed; the
// new-notification check of CoreRoutes reads them; and the push log (a push opened by the user).
package stub.deco;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class NotificationRoutes {
    private NotificationRoutes() {
    }

    static final class Notification {
        int seq, userSeq, senderSeq;
        String content, scheme, imageObsId, createdAt = DecoState.now();
        boolean seen;
    }

    static final List<Notification> notifications = new ArrayList<>();
    /** ids of the push messages the app reported as opened */
    public static final Set<String> pushLog = ConcurrentHashMap.newKeySet();

    static void register(DecoServer s) {
        DecoState st = s.state;
        seed(st);
        DecoState.onFollow = (who, targetSeq) ->
                add(st, targetSeq, who.seq, "%user.username% started following you", "athens://user/" + who.seq, null);
        CoreRoutes.hasNewNotification = userSeq -> {
            synchronized (notifications) {
                for (Notification n : notifications) if (n.userSeq == userSeq && !n.seen) return true;
            }
            return false;
        };

        s.route("GET", "users/notifications", rq -> {
            DecoState.User u = rq.user();
            int cursor = rq.intQuery("cursorSeq", Integer.MAX_VALUE);
            List<Notification> mine = new ArrayList<>();
            synchronized (notifications) {
                if (u != null && !u.isGuest()) {
                    for (Notification n : notifications) {
                        if (n.userSeq == u.seq && n.seq < cursor && !u.blockedUsers.contains(n.senderSeq)) mine.add(0, n);
                    }
                }
                Map<String, Object> data = CommentRoutes.page(mine, "notifications", n -> json(st, n, u));
                // what has been listed counts as seen from now on
                for (int i = 0; i < mine.size() && i < CommentRoutes.PAGE; i++) mine.get(i).seen = true;
                return DecoServer.ok(data);
            }
        });

        s.route("PUT", "push/read/{id}", rq -> {
            pushLog.add(rq.pathParams.get("id"));
            return DecoServer.reply(200, "OK");
        });
    }

    /** Leaves a notification for userSeq about senderSeq; none for oneself or an unknown user. */
    static Notification add(DecoState st, int userSeq, int senderSeq, String content, String scheme, String imageObsId) {
        if (userSeq == senderSeq || !st.users.containsKey(userSeq)) return null;
        Notification n = new Notification();
        n.seq = st.nextSeq();
        n.userSeq = userSeq;
        n.senderSeq = senderSeq;
        n.content = content;
        n.scheme = scheme;
        n.imageObsId = imageObsId;
        synchronized (notifications) {
            notifications.add(n);
        }
        return n;
    }

    static Map<String, Object> json(DecoState st, Notification n, DecoState.User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seq", n.seq);
        m.put("createdAt", n.createdAt);
        m.put("content", n.content);
        DecoState.User sender = st.users.get(n.senderSeq);
        if (sender != null) m.put("senderUser", st.userJson(sender, viewer));
        if (n.imageObsId != null) m.put("image", DecoState.imageJson(n.imageObsId, 720, 1280, "204|221|238"));
        m.put("scheme", n.scheme);
        m.put("isSeen", n.seen);
        return m;
    }

    /** A follow notification for every seeded follow. */
    private static void seed(DecoState st) {
        for (DecoState.User u : new ArrayList<>(st.users.values())) {
            for (int target : u.following) {
                add(st, target, u.seq, "%user.username% started following you", "athens://user/" + u.seq, null);
            }
        }
    }
}
