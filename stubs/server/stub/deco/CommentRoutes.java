// Deco API stand-in (see DecoServer): comments and sub-comments of feeds - list with paging,
// read, write (a reply may mention a user and a feed), like, delete, report and block. Keeps its
// state here, keyed by the seqs of DecoState; writing a comment or reply leaves a notification
// for the owner it answers (NotificationRoutes).
package stub.deco;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CommentRoutes {
    private CommentRoutes() {
    }

    static final int PAGE = 10;

    static final class Comment {
        int seq, feedSeq, ownerSeq;
        String content, createdAt = DecoState.now();
        final Set<Integer> likes = new LinkedHashSet<>();
        final Set<Integer> reporters = new LinkedHashSet<>();
        boolean deleted;
    }

    static final class SubComment {
        int seq, parentCommentSeq, ownerSeq, mentionedUserSeq = -1, mentionedFeedSeq = -1;
        String content, createdAt = DecoState.now();
        final Set<Integer> likes = new LinkedHashSet<>();
        final Set<Integer> reporters = new LinkedHashSet<>();
        boolean deleted;
    }

    static final Map<Integer, Comment> comments = new LinkedHashMap<>();
    static final Map<Integer, SubComment> subComments = new LinkedHashMap<>();
    /** comment and sub-comment seqs each user has blocked */
    static final Map<Integer, Set<Integer>> blockedComments = new LinkedHashMap<>();
    static final Map<Integer, Set<Integer>> blockedSubComments = new LinkedHashMap<>();

    static void register(DecoServer s) {
        DecoState st = s.state;
        seed(st);
        DecoState.commentCount = (feedSeq, viewer) -> count(st, feedSeq, viewer);

        s.route("GET", "comments", rq -> {
            DecoState.User viewer = rq.user();
            int feedSeq = rq.intQuery("feedSeq", -1);
            int cursor = rq.intQuery("cursorSeq", Integer.MAX_VALUE);
            List<Comment> all = new ArrayList<>();
            synchronized (comments) {
                for (Comment c : comments.values()) {
                    if (c.feedSeq == feedSeq && c.seq < cursor && visible(st, c, viewer)) all.add(0, c);
                }
            }
            return DecoServer.ok(page(all, "comments", c -> commentJson(st, c, viewer)));
        });

        s.route("GET", "comments/{commentSeq}", rq -> {
            Comment c = comments.get(rq.intParam("commentSeq"));
            if (c == null || c.deleted) return DecoServer.reply(404, "no such comment");
            return DecoServer.ok(one("comment", commentJson(st, c, rq.user())));
        });

        s.route("POST", "comments", rq -> {
            DecoState.User u = rq.user();
            if (u == null || u.isGuest()) return DecoServer.reply(403, "sign in to comment");
            JsonObject body = rq.json();
            DecoState.Feed feed = st.feeds.get(num(body, "feedSeq"));
            String content = str(body, "content");
            if (feed == null || feed.deleted) return DecoServer.reply(404, "no such feed");
            if (content == null || content.trim().isEmpty()) return DecoServer.reply(400, "empty comment");
            Comment c = addComment(st, u, feed, content);
            return DecoServer.ok(one("comment", commentJson(st, c, u)));
        });

        s.route("POST", "comments/{seq}/like", rq -> like(rq, comments.get(rq.intParam("seq")), true));
        s.route("DELETE", "comments/{seq}/like", rq -> like(rq, comments.get(rq.intParam("seq")), false));

        s.route("DELETE", "comments/{commentSeq}", rq -> {
            DecoState.User u = rq.user();
            Comment c = comments.get(rq.intParam("commentSeq"));
            if (c == null || c.deleted) return DecoServer.reply(404, "no such comment");
            if (u == null || u.seq != c.ownerSeq) return DecoServer.reply(403, "not your comment");
            c.deleted = true;
            return DecoServer.reply(200, "OK");
        });

        s.route("POST", "comments/{commentSeq}/report", rq -> {
            DecoState.User u = rq.user();
            Comment c = comments.get(rq.intParam("commentSeq"));
            if (c == null || c.deleted) return DecoServer.reply(404, "no such comment");
            if (u == null || u.isGuest()) return DecoServer.reply(403, "sign in to report");
            c.reporters.add(u.seq);
            return DecoServer.reply(200, "OK");
        });

        s.route("POST", "comments/block", rq -> block(rq, blockedComments, comments.containsKey(num(rq.json(), "commentSeq")), num(rq.json(), "commentSeq")));

        s.route("GET", "subComments", rq -> {
            DecoState.User viewer = rq.user();
            int parent = rq.intQuery("commentSeq", -1);
            int cursor = rq.intQuery("cursorSeq", Integer.MAX_VALUE);
            List<SubComment> all = new ArrayList<>();
            synchronized (comments) {
                for (SubComment c : subComments.values()) {
                    if (c.parentCommentSeq == parent && c.seq < cursor && visible(st, c, viewer)) all.add(0, c);
                }
            }
            return DecoServer.ok(page(all, "subComments", c -> subCommentJson(st, c, viewer)));
        });

        s.route("GET", "subComments/{subCommentSeq}", rq -> {
            SubComment c = subComments.get(rq.intParam("subCommentSeq"));
            if (c == null || c.deleted) return DecoServer.reply(404, "no such reply");
            return DecoServer.ok(one("subComment", subCommentJson(st, c, rq.user())));
        });

        s.route("POST", "subComments", rq -> {
            DecoState.User u = rq.user();
            if (u == null || u.isGuest()) return DecoServer.reply(403, "sign in to reply");
            JsonObject body = rq.json();
            Comment parent = comments.get(num(body, "parentCommentSeq"));
            String content = str(body, "content");
            if (parent == null || parent.deleted) return DecoServer.reply(404, "no such comment");
            if (content == null) content = "";
            int mentionedFeed = num(body, "mentionedFeedSeq");
            if (content.trim().isEmpty() && mentionedFeed == -1) return DecoServer.reply(400, "empty reply");
            SubComment c = addSubComment(st, u, parent, content, num(body, "mentionedUserSeq"), mentionedFeed);
            return DecoServer.ok(one("subComment", subCommentJson(st, c, u)));
        });

        s.route("POST", "subComments/{seq}/like", rq -> like(rq, subComments.get(rq.intParam("seq")), true));
        s.route("DELETE", "subComments/{seq}/like", rq -> like(rq, subComments.get(rq.intParam("seq")), false));

        s.route("DELETE", "subComments/{subCommentSeq}", rq -> {
            DecoState.User u = rq.user();
            SubComment c = subComments.get(rq.intParam("subCommentSeq"));
            if (c == null || c.deleted) return DecoServer.reply(404, "no such reply");
            if (u == null || u.seq != c.ownerSeq) return DecoServer.reply(403, "not your reply");
            c.deleted = true;
            return DecoServer.reply(200, "OK");
        });

        s.route("POST", "subComments/{subCommentSeq}/report", rq -> {
            DecoState.User u = rq.user();
            SubComment c = subComments.get(rq.intParam("subCommentSeq"));
            if (c == null || c.deleted) return DecoServer.reply(404, "no such reply");
            if (u == null || u.isGuest()) return DecoServer.reply(403, "sign in to report");
            c.reporters.add(u.seq);
            return DecoServer.reply(200, "OK");
        });

        s.route("POST", "subComments/block", rq -> block(rq, blockedSubComments, subComments.containsKey(num(rq.json(), "subCommentSeq")), num(rq.json(), "subCommentSeq")));
    }

    // ---- state changes

    static Comment addComment(DecoState st, DecoState.User u, DecoState.Feed feed, String content) {
        Comment c = new Comment();
        c.seq = st.nextSeq();
        c.feedSeq = feed.seq;
        c.ownerSeq = u.seq;
        c.content = content;
        synchronized (comments) {
            comments.put(c.seq, c);
        }
        NotificationRoutes.add(st, feed.ownerSeq, u.seq, "%user.username% commented on your post: " + content,
                "athens://feed/" + feed.seq + "/comment/" + c.seq, feed.imageObsId);
        return c;
    }

    static SubComment addSubComment(DecoState st, DecoState.User u, Comment parent, String content,
                                    int mentionedUserSeq, int mentionedFeedSeq) {
        SubComment c = new SubComment();
        c.seq = st.nextSeq();
        c.parentCommentSeq = parent.seq;
        c.ownerSeq = u.seq;
        c.content = content;
        c.mentionedUserSeq = st.users.containsKey(mentionedUserSeq) ? mentionedUserSeq : -1;
        c.mentionedFeedSeq = st.feeds.containsKey(mentionedFeedSeq) ? mentionedFeedSeq : -1;
        synchronized (comments) {
            subComments.put(c.seq, c);
        }
        DecoState.Feed feed = st.feeds.get(parent.feedSeq);
        String scheme = "athens://feed/" + parent.feedSeq + "/comment/" + parent.seq + "/subComment/" + c.seq;
        int to = c.mentionedUserSeq != -1 ? c.mentionedUserSeq : parent.ownerSeq;
        NotificationRoutes.add(st, to, u.seq, "%user.username% replied to your comment: " + content, scheme,
                feed == null ? null : feed.imageObsId);
        return c;
    }

    static Object like(DecoServer.Request rq, Object target, boolean like) {
        DecoState.User u = rq.user();
        if (u == null || u.isGuest()) return DecoServer.reply(403, "sign in to like");
        Set<Integer> likes;
        if (target instanceof Comment && !((Comment) target).deleted) likes = ((Comment) target).likes;
        else if (target instanceof SubComment && !((SubComment) target).deleted) likes = ((SubComment) target).likes;
        else return DecoServer.reply(404, "no such comment");
        synchronized (comments) {
            if (like) likes.add(u.seq);
            else likes.remove(u.seq);
        }
        return DecoServer.reply(200, "OK");
    }

    static Object block(DecoServer.Request rq, Map<Integer, Set<Integer>> blocked, boolean exists, int seq) {
        DecoState.User u = rq.user();
        if (u == null || u.isGuest()) return DecoServer.reply(403, "sign in to block");
        if (!exists) return DecoServer.reply(404, "no such comment");
        synchronized (comments) {
            blocked.computeIfAbsent(u.seq, k -> new LinkedHashSet<>()).add(seq);
        }
        return DecoServer.reply(200, "OK");
    }

    // ---- reading

    static boolean visible(DecoState st, Comment c, DecoState.User viewer) {
        if (c.deleted) return false;
        if (viewer == null) return true;
        return !viewer.blockedUsers.contains(c.ownerSeq)
                && !blockedComments.getOrDefault(viewer.seq, Set.of()).contains(c.seq);
    }

    static boolean visible(DecoState st, SubComment c, DecoState.User viewer) {
        if (c.deleted) return false;
        if (viewer == null) return true;
        return !viewer.blockedUsers.contains(c.ownerSeq)
                && !blockedSubComments.getOrDefault(viewer.seq, Set.of()).contains(c.seq);
    }

    /** The number of visible comments and replies of a feed (its commentCnt). */
    static int count(DecoState st, int feedSeq, DecoState.User viewer) {
        int n = 0;
        synchronized (comments) {
            for (Comment c : comments.values()) {
                if (c.feedSeq != feedSeq || !visible(st, c, viewer)) continue;
                n++;
                for (SubComment r : subComments.values()) if (r.parentCommentSeq == c.seq && visible(st, r, viewer)) n++;
            }
        }
        return n;
    }

    static Map<String, Object> commentJson(DecoState st, Comment c, DecoState.User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seq", c.seq);
        m.put("content", c.content);
        m.put("createdAt", c.createdAt);
        DecoState.User owner = st.users.get(c.ownerSeq);
        if (owner != null) m.put("owner", st.userJson(owner, viewer));
        m.put("doILike", viewer != null && c.likes.contains(viewer.seq));
        m.put("likeCnt", c.likes.size());
        SubComment latest = null;
        int n = 0;
        synchronized (comments) {
            for (SubComment r : subComments.values()) {
                if (r.parentCommentSeq == c.seq && visible(st, r, viewer)) {
                    n++;
                    latest = r;
                }
            }
        }
        m.put("subCommentCnt", n);
        // the app's Comment keeps one reply under "subComments": the one shown when it is the only one
        if (latest != null) m.put("subComments", subCommentJson(st, latest, viewer));
        return m;
    }

    static Map<String, Object> subCommentJson(DecoState st, SubComment c, DecoState.User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seq", c.seq);
        m.put("parentCommentSeq", c.parentCommentSeq);
        m.put("content", c.content);
        DecoState.User owner = st.users.get(c.ownerSeq);
        if (owner != null) m.put("owner", st.userJson(owner, viewer));
        DecoState.User mentioned = st.users.get(c.mentionedUserSeq);
        if (mentioned != null) m.put("mentionedUser", st.userJson(mentioned, viewer));
        DecoState.Feed feed = st.feeds.get(c.mentionedFeedSeq);
        if (feed != null && !feed.deleted) m.put("mentionedFeed", st.feedJson(feed, viewer));
        m.put("createdAt", c.createdAt);
        m.put("likeCnt", c.likes.size());
        m.put("doILike", viewer != null && c.likes.contains(viewer.seq));
        return m;
    }

    /** The first PAGE items (newest first) under the given key, with hasNext. */
    static <T> Map<String, Object> page(List<T> newestFirst, String key, java.util.function.Function<T, Object> json) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < newestFirst.size() && i < PAGE; i++) list.add(json.apply(newestFirst.get(i)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, list);
        data.put("hasNext", newestFirst.size() > PAGE);
        return data;
    }

    static Map<String, Object> one(String key, Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, value);
        return data;
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? -1 : e.getAsInt();
        } catch (RuntimeException ex) {
            return -1;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A few comments on the first seeded feeds, so that lists, replies and notifications show. */
    private static void seed(DecoState st) {
        List<DecoState.User> users = new ArrayList<>(st.users.values());
        List<DecoState.Feed> feeds = new ArrayList<>(st.feeds.values());
        if (users.size() < 3 || feeds.isEmpty()) return;
        DecoState.Feed first = feeds.get(0);
        DecoState.User owner = st.users.get(first.ownerSeq);
        DecoState.User a = users.get(1), b = users.get(2);
        Comment c1 = addComment(st, a, first, "love these colours");
        addComment(st, b, first, "where is this?");
        addSubComment(st, owner == null ? a : owner, c1, "thank you!", -1, -1);
    }
}
