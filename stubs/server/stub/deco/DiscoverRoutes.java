// Deco API stand-in: the discover tab's endpoints (recommended tags, the focused creator, tag
// lookup, account search). Feeds by tag and group, asset and tag search live in FeedRoutes and
// EditorRoutes; this file answers from the same DecoState.
package stub.deco;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DiscoverRoutes {

    private DiscoverRoutes() {
    }

    static void register(DecoServer s) {
        DecoState st = s.state;

        // recommended tags: every used tag, most used first, with its latest feeds
        s.route("GET", "feeds/recommendedTags", rq -> {
            DecoState.User me = rq.user();
            List<DecoState.Tag> tags = new ArrayList<>(st.tags.values());
            tags.removeIf(t -> st.tagUsedCount(t.seq) == 0);
            tags.sort((a, b) -> st.tagUsedCount(b.seq) - st.tagUsedCount(a.seq));
            List<Object> out = new ArrayList<>();
            for (DecoState.Tag t : tags) {
                Map<String, Object> m = st.tagJson(t);
                m.put("title", "#" + t.content);
                m.put("ratio", 100);
                List<Object> feeds = new ArrayList<>();
                for (DecoState.Feed f : st.visibleFeeds(me)) {
                    if (f.tagSeqs.contains(t.seq) && feeds.size() < 8) feeds.add(st.feedJson(f, me));
                }
                m.put("feeds", feeds);
                out.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("recommendedTags", out);
            return DecoServer.ok(data);
        });

        // the focused creator: the member with the most followers (not the viewer), with feeds
        s.route("GET", "users/focus", rq -> {
            DecoState.User me = rq.user();
            DecoState.User best = null;
            for (DecoState.User u : st.users.values()) {
                if (u.deleted || u.isGuest() || (me != null && (u.seq == me.seq || me.blockedUsers.contains(u.seq)))) continue;
                if (best == null || st.followerCount(u.seq) > st.followerCount(best.seq)) best = u;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            List<Object> feeds = new ArrayList<>();
            if (best != null) {
                data.put("user", st.userJson(best, me));
                for (DecoState.Feed f : st.visibleFeeds(me)) if (f.ownerSeq == best.seq) feeds.add(st.feedJson(f, me));
            }
            data.put("feeds", feeds);
            return DecoServer.ok(data);
        });

        // account search: usernames containing the keyword, case-insensitive
        s.route("GET", "users", rq -> {
            DecoState.User me = rq.user();
            String keyword = rq.query.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
            List<Object> users = new ArrayList<>();
            for (DecoState.User u : st.users.values()) {
                if (u.deleted || u.isGuest() || u.username == null || keyword.isEmpty()) continue;
                if (me != null && me.blockedUsers.contains(u.seq)) continue;
                if (u.username.toLowerCase(Locale.ROOT).contains(keyword)) users.add(st.userJson(u, me));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("users", users);
            data.put("hasNext", false);
            return DecoServer.ok(data);
        });

        // one tag (hashtags in captions open their feeds through it)
        s.route("GET", "feeds/tags/{seq}", rq -> {
            DecoState.Tag t = st.tags.get(rq.intParam("seq"));
            if (t == null) return DecoServer.error(404, 404, "no such tag");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("tag", st.tagJson(t));
            return DecoServer.ok(data);
        });
    }
}
