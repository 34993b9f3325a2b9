// Deco API stand-in (see DecoServer): the feed endpoints of the home tab and the feed detail -
// trending, following, tag/user/tagged/group/weekly lists with cursor paging, one feed, like and
// unlike, share/download/view counts and logs, delete, report, block and unblock of a feed or a
// user, recommended users, follow and unfollow, and the clicks on house ads.
package stub.deco;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FeedRoutes {
    private FeedRoutes() {
    }

    /** Feeds per page of every list: more than the app's grids ask for before paging (5 rows of 4). */
    public static final int PAGE = 30;

    /** A house ad shown as a feed tile: its feed, link and button colour ("white" or "black"). */
    public static final class Ad {
        public int seq, feedSeq;
        public String url, btnColor;
        public int clicks;
    }

    /** Ads by feed seq. */
    public static final Map<Integer, Ad> ads = new LinkedHashMap<>();
    /** Reports as {feedSeq, reporterSeq, type}. */
    public static final List<int[]> reports = new CopyOnWriteArrayList<>();
    /** View and download logs as {feedSeq, userSeq}. */
    public static final List<int[]> viewLogs = new CopyOnWriteArrayList<>();
    public static final List<int[]> shareLogs = new CopyOnWriteArrayList<>();
    public static final List<int[]> downloadLogs = new CopyOnWriteArrayList<>();

    /** Adds a house ad at the head of the trending list. */
    public static synchronized Ad addAd(DecoState st, DecoState.User owner, String url, String btnColor) {
        DecoState.Feed f = st.addFeed(owner, "wallpaper", "");
        Ad ad = new Ad();
        ad.seq = st.nextSeq();
        ad.feedSeq = f.seq;
        ad.url = url;
        ad.btnColor = btnColor;
        ads.put(f.seq, ad);
        return ad;
    }

    static Map<String, Object> feedJson(DecoState st, DecoState.Feed f, DecoState.User viewer) {
        Map<String, Object> m = st.feedJson(f, viewer);
        Ad ad = ads.get(f.seq);
        if (ad != null) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("seq", ad.seq);
            a.put("url", ad.url);
            a.put("btnColor", ad.btnColor);
            a.put("feedSeq", ad.feedSeq);
            m.put("advertisements", a);
            m.put("isAdvertisement", true);
        }
        return m;
    }

    /**
     * One page of a list that is newest first. cursorSeq is the seq of the last feed the app holds;
     * the page holds the feeds after it (older ones). Without a cursor the list starts at its head.
     */
    static Map<String, Object> page(DecoState st, List<DecoState.Feed> list, DecoServer.Request rq) {
        int cursor = rq.intQuery("cursorSeq", -1);
        int start = 0;
        if (cursor >= 0) {
            start = list.size();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).seq < cursor) {
                    start = i;
                    break;
                }
            }
        }
        int end = Math.min(list.size(), start + PAGE);
        List<Object> feeds = new ArrayList<>();
        for (int i = start; i < end; i++) feeds.add(feedJson(st, list.get(i), rq.user()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("feeds", feeds);
        data.put("hasNext", end < list.size());
        return DecoServer.ok(data);
    }

    static int bodyInt(DecoServer.Request rq, String name) {
        JsonObject o = rq.json();
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull()) return -1;
        if (e.isJsonArray()) return e.getAsJsonArray().size() == 0 ? -1 : e.getAsJsonArray().get(0).getAsInt();
        return e.getAsInt();
    }

    static Object signedIn(DecoServer.Request rq) {
        DecoState.User u = rq.user();
        if (u == null) return DecoServer.error(401, 401, "sign in");
        if (u.isGuest()) return DecoServer.error(403, 403, "members only");
        return null;
    }

    static Object feedOr404(DecoState st, DecoServer.Request rq, String param) {
        DecoState.Feed f = st.feeds.get(rq.intParam(param));
        if (f == null || f.deleted) return DecoServer.error(404, 404, "no such feed");
        return f;
    }

    /** Whether the app reported push notification id as read (NotificationRoutes keeps the log). */
    public static boolean pushRead(String id) {
        return NotificationRoutes.pushLog.contains(id);
    }

    static void register(DecoServer s) {
        DecoState st = s.state;

        // lists: trending (all), following, by tag, by user, tagged, group, weekly
        s.route("GET", "feeds", rq -> {
            int tagSeq = rq.intQuery("tagSeq", -1);
            int userSeq = rq.intQuery("userSeq", -1);
            List<DecoState.Feed> list = new ArrayList<>();
            for (DecoState.Feed f : st.visibleFeeds(rq.user())) {
                if (tagSeq >= 0 && !f.tagSeqs.contains(tagSeq)) continue;
                if (userSeq >= 0 && f.ownerSeq != userSeq) continue;
                if ((tagSeq >= 0 || userSeq >= 0) && ads.containsKey(f.seq)) continue;
                list.add(f);
            }
            return page(st, list, rq);
        });
        s.route("GET", "feeds/follow", rq -> {
            DecoState.User u = rq.user();
            List<DecoState.Feed> list = new ArrayList<>();
            if (u != null) {
                for (DecoState.Feed f : st.visibleFeeds(u)) {
                    if (u.following.contains(f.ownerSeq) && !ads.containsKey(f.seq)) list.add(f);
                }
            }
            return page(st, list, rq);
        });
        s.route("GET", "feeds/tagged", rq -> {
            int userSeq = rq.intQuery("userSeq", -1);
            List<DecoState.Feed> list = new ArrayList<>();
            for (DecoState.Feed f : st.visibleFeeds(rq.user())) if (f.taggedUserSeqs.contains(userSeq)) list.add(f);
            return page(st, list, rq);
        });
        s.route("GET", "feeds/group", rq -> {
            DecoState.Group g = st.groups.get(rq.intQuery("groupSeq", -1));
            List<DecoState.Feed> list = new ArrayList<>();
            if (g != null) {
                for (DecoState.Feed f : st.visibleFeeds(rq.user())) if (g.userSeqs.contains(f.ownerSeq)) list.add(f);
            }
            return page(st, list, rq);
        });
        s.route("GET", "feeds/recommended/weekly", rq -> {
            List<DecoState.Feed> list = new ArrayList<>(st.visibleFeeds(rq.user()));
            list.removeIf(f -> ads.containsKey(f.seq));
            list.sort((a, b) -> b.likes.size() - a.likes.size());
            return page(st, list, rq);
        });

        // one feed
        s.route("GET", "feeds/{seq}", rq -> {
            Object f = feedOr404(st, rq, "seq");
            if (!(f instanceof DecoState.Feed)) return f;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("feedDetail", feedJson(st, (DecoState.Feed) f, rq.user()));
            return DecoServer.ok(data);
        });
        s.route("DELETE", "feeds/{seq}", rq -> {
            Object denied = signedIn(rq);
            if (denied != null) return denied;
            Object f = feedOr404(st, rq, "seq");
            if (!(f instanceof DecoState.Feed)) return f;
            DecoState.Feed feed = (DecoState.Feed) f;
            if (feed.ownerSeq != rq.user().seq) return DecoServer.error(403, 403, "not your feed");
            feed.deleted = true;
            return DecoServer.ok(null);
        });

        // like / unlike
        s.route("POST", "feeds/{seq}/like", rq -> {
            Object denied = signedIn(rq);
            if (denied != null) return denied;
            Object f = feedOr404(st, rq, "seq");
            if (!(f instanceof DecoState.Feed)) return f;
            ((DecoState.Feed) f).likes.add(rq.user().seq);
            return DecoServer.ok(null);
        });
        s.route("DELETE", "feeds/{seq}/like", rq -> {
            Object denied = signedIn(rq);
            if (denied != null) return denied;
            Object f = feedOr404(st, rq, "seq");
            if (!(f instanceof DecoState.Feed)) return f;
            ((DecoState.Feed) f).likes.remove(rq.user().seq);
            return DecoServer.ok(null);
        });

        // counts and logs
        s.route("POST", "feeds/{seq}/share", rq -> {
            Object f = feedOr404(st, rq, "seq");
            if (!(f instanceof DecoState.Feed)) return f;
            ((DecoState.Feed) f).shareCnt++;
            return DecoServer.ok(null);
        });
        s.route("POST", "feeds/{seq}/download", rq -> {
            Object f = feedOr404(st, rq, "seq");
            if (!(f instanceof DecoState.Feed)) return f;
            ((DecoState.Feed) f).downloadCnt++;
            return DecoServer.ok(null);
        });
        s.route("POST", "feeds/{seq}/view", rq -> {
            Object f = feedOr404(st, rq, "seq");
            if (!(f instanceof DecoState.Feed)) return f;
            ((DecoState.Feed) f).viewCnt++;
            return DecoServer.ok(null);
        });
        s.route("POST", "log/user_feed_detail_access", rq -> {
            DecoState.Feed f = st.feeds.get(bodyInt(rq, "feedSeq"));
            if (f == null) return DecoServer.error(404, 404, "no such feed");
            f.viewCnt++;
            viewLogs.add(new int[]{f.seq, rq.user() == null ? 0 : rq.user().seq});
            return DecoServer.ok(null);
        });
        s.route("POST", "log/user_share_feed", rq -> {
            shareLogs.add(new int[]{bodyInt(rq, "feedSeq"), rq.user() == null ? 0 : rq.user().seq});
            return DecoServer.ok(null);
        });
        s.route("POST", "log/user_download_image_created", rq -> {
            downloadLogs.add(new int[]{bodyInt(rq, "feedSeq"), rq.user() == null ? 0 : rq.user().seq});
            return DecoServer.ok(null);
        });

        // report
        s.route("POST", "feeds/{feedSeq}/report", rq -> {
            Object denied = signedIn(rq);
            if (denied != null) return denied;
            Object f = feedOr404(st, rq, "feedSeq");
            if (!(f instanceof DecoState.Feed)) return f;
            int type = bodyInt(rq, "type");
            if (type < 1 || type > 4) return DecoServer.error(400, 400, "bad report type");
            reports.add(new int[]{((DecoState.Feed) f).seq, rq.user().seq, type});
            return DecoServer.ok(null);
        });

        // block / unblock a feed or a user
        s.route("POST", "feeds/block", rq -> {
            Object denied = signedIn(rq);
            if (denied != null) return denied;
            int seq = bodyInt(rq, "feedSeq");
            if (!st.feeds.containsKey(seq)) return DecoServer.error(404, 404, "no such feed");
            rq.user().blockedFeeds.add(seq);
            return DecoServer.ok(null);
        });
        s.route("DELETE", "feeds/block", rq -> {
            Object denied = signedIn(rq);
            if (denied != null) return denied;
            rq.user().blockedFeeds.remove(bodyInt(rq, "feedSeq"));
            return DecoServer.ok(null);
        });
        s.route("POST", "users/block", rq -> {
            Object denied = signedIn(rq);
            if (denied != null) return denied;
            int seq = bodyInt(rq, "userSeq");
            if (!st.users.containsKey(seq) || seq == rq.user().seq) return DecoServer.error(400, 400, "cannot block");
            rq.user().blockedUsers.add(seq);
            rq.user().following.remove(seq);
            return DecoServer.ok(null);
        });
        s.route("DELETE", "users/block", rq -> {
            Object denied = signedIn(rq);
            if (denied != null) return denied;
            rq.user().blockedUsers.remove(bodyInt(rq, "userSeq"));
            return DecoServer.ok(null);
        });

        // recommended users, follow and unfollow
        s.route("GET", "users/recommends", rq -> {
            DecoState.User me = rq.user();
            List<Object> users = new ArrayList<>();
            for (DecoState.User u : st.users.values()) {
                if (u.deleted || u.isGuest() || (me != null && (u.seq == me.seq || me.following.contains(u.seq)
                        || me.blockedUsers.contains(u.seq)))) continue;
                users.add(st.userJson(u, me));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("users", users);
            data.put("hasNext", false);
            return DecoServer.ok(data);
        });
        s.route("POST", "users/follow", rq -> {
            Object denied = signedIn(rq);
            if (denied != null) return denied;
            JsonObject o = rq.json();
            JsonElement e = o == null ? null : o.get("userSeqs");
            if (e == null || !e.isJsonArray()) return DecoServer.error(400, 400, "userSeqs");
            for (JsonElement x : e.getAsJsonArray()) st.follow(rq.user(), x.getAsInt());
            return DecoServer.ok(null);
        });
        s.route("DELETE", "users/follow", rq -> {
            Object denied = signedIn(rq);
            if (denied != null) return denied;
            rq.user().following.remove(bodyInt(rq, "userSeq"));
            return DecoServer.ok(null);
        });

        // house ad clicks
        s.route("POST", "ads/{adSeq}/link", rq -> {
            int adSeq = rq.intParam("adSeq");
            for (Ad ad : ads.values()) {
                if (ad.seq == adSeq) {
                    ad.clicks++;
                    return DecoServer.ok(null);
                }
            }
            return DecoServer.error(404, 404, "no such ad");
        });
    }
}
