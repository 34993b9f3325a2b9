// Deco API stand-in (see DecoServer): the wallpaper editor's and the upload screen's endpoints -
// sticker groups (users/groups/users by type), the sticker/calendar/illustration asset lists with search and
// paging (feeds/assets), the asset-use log, tag suggestions (feeds/tags) and post creation
// (POST feeds, the image already in the object store under the obsId it names, and the template
// the picture was made from, which the feed then carries as templateFeed).
package stub.deco;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class EditorRoutes {
    /** Assets per page of feeds/assets; hasNext tells whether another page follows. */
    static final int PAGE = 12;
    static final String[] MONTHS = {"january", "february", "march", "april", "may", "june",
            "july", "august", "september", "october", "november", "december"};

    /** Times each asset was placed in the editor (assets/usage/{id}/add, .../subtract). */
    public static final Map<Integer, Integer> usage = new LinkedHashMap<>();

    private EditorRoutes() {
    }

    static void register(DecoServer s) {
        DecoState st = s.state;
        seed(st);

        s.route("GET", "users/groups/users", rq -> {
            List<String> types = Arrays.asList(rq.query.getOrDefault("types", "").split(","));
            List<Object> groups = new ArrayList<>();
            for (DecoState.Group g : st.groups.values()) {
                if (types.contains(g.type)) groups.add(st.groupJson(g, rq.user(), true));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("groups", groups);
            return DecoServer.ok(data);
        });

        s.route("GET", "feeds/assets", rq -> {
            int type = rq.intQuery("type", -1);
            int groupSeq = rq.intQuery("groupSeq", -1);
            int userSeq = rq.intQuery("userSeq", -1);
            int cursor = rq.intQuery("cursorSeq", -1);
            String tag = rq.query.get("tagContent");
            List<DecoState.Asset> found = new ArrayList<>();
            for (DecoState.Asset a : st.assets.values()) {
                if (type != -1 && a.type != type) continue;
                if (groupSeq != -1 && a.groupSeq != groupSeq) continue;
                if (userSeq != -1 && !a.relatedUserSeqs.contains(userSeq)) continue;
                if (tag != null && !a.tagContent.toLowerCase(Locale.ROOT).contains(tag.toLowerCase(Locale.ROOT))) continue;
                if (cursor != -1 && a.seq <= cursor) continue;
                found.add(a);
            }
            List<Object> page = new ArrayList<>();
            for (int i = 0; i < found.size() && i < PAGE; i++) page.add(st.assetJson(found.get(i), rq.user()));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("assets", page);
            data.put("hasNext", found.size() > PAGE);
            return DecoServer.ok(data);
        });

        s.route("GET", "feeds/assets/new", rq -> {
            List<Object> page = new ArrayList<>();
            for (DecoState.Asset a : st.assets.values()) if (a.isNew) page.add(st.assetJson(a, rq.user()));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("assets", page);
            data.put("hasNext", false);
            return DecoServer.ok(data);
        });

        s.route("PUT", "assets/usage/{id}/add", rq -> countUsage(st, rq.intParam("id"), 1));
        s.route("PUT", "assets/usage/{id}/subtract", rq -> countUsage(st, rq.intParam("id"), -1));

        s.route("GET", "feeds/tags", rq -> {
            String keyword = rq.query.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
            List<Object> tags = new ArrayList<>();
            for (DecoState.Tag t : st.tags.values()) {
                if (!keyword.isEmpty() && t.content.toLowerCase(Locale.ROOT).startsWith(keyword)) tags.add(st.tagJson(t));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("tags", tags);
            return DecoServer.ok(data);
        });

        s.route("POST", "feeds", rq -> {
            DecoState.User me = rq.user();
            if (me == null || me.isGuest()) return DecoServer.error(401, 401, "sign in to post");
            JsonObject body = rq.json();
            String obsId = str(body, "obsId");
            if (obsId == null || !st.objects.containsKey(obsId)) return DecoServer.error(400, 400, "no uploaded image " + obsId);
            List<String> tags = new ArrayList<>();
            if (body.has("tagContents")) for (JsonElement e : body.getAsJsonArray("tagContents")) tags.add(e.getAsString());
            DecoState.Feed f = st.addFeed(me, body.has("type") ? str(body, "type") : "image",
                    body.has("content") ? str(body, "content") : "", tags.toArray(new String[0]));
            f.imageObsId = obsId;
            f.width = body.has("width") ? body.get("width").getAsInt() : 0;
            f.height = body.has("height") ? body.get("height").getAsInt() : 0;
            if (body.has("templateFeedSeq")) f.templateSeq = body.get("templateFeedSeq").getAsInt();
            if (body.has("taggedUserSeqs")) {
                JsonArray seqs = body.getAsJsonArray("taggedUserSeqs");
                for (JsonElement e : seqs) if (st.users.containsKey(e.getAsInt())) f.taggedUserSeqs.add(e.getAsInt());
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("feed", st.feedJson(f, me));
            return DecoServer.ok(data);
        });
    }

    static Object countUsage(DecoState st, int assetSeq, int delta) {
        DecoState.Asset a = st.assets.get(assetSeq);
        if (a == null) return DecoServer.error(404, 404, "no asset " + assetSeq);
        synchronized (usage) {
            usage.merge(assetSeq, delta, Integer::sum);
        }
        a.userCnt = Math.max(0, a.userCnt + delta);
        return DecoServer.ok(null);
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Sticker groups (a brand with its characters, the general set) and their assets (type 0), the
     *  CALENDAR group, whose pages list calendar assets (type 1) by month tag: 13 a month, so a
     *  month's second page holds one, and the background illustrations. */
    static void seed(DecoState st) {
        List<DecoState.User> people = new ArrayList<>(st.users.values());
        DecoState.Group brand = group(st, "Star Friends", "brand");
        DecoState.Group general = group(st, "General", "asset_general");
        for (int i = 0; i < Math.min(2, people.size()); i++) brand.userSeqs.add(people.get(i).seq);
        String[] brandTags = {"star", "moon", "sun", "star cat", "moon rabbit", "sun flower",
                "star dog", "moon bear", "sun bird", "star fish", "moon fox", "sun lion", "star owl", "moon deer"};
        for (int i = 0; i < brandTags.length; i++) {
            DecoState.Asset a = asset(st, 0, brand.seq, brandTags[i]);
            if (!brand.userSeqs.isEmpty()) a.relatedUserSeqs.add(brand.userSeqs.get(i % brand.userSeqs.size()));
        }
        String[] generalTags = {"heart", "flower", "cloud", "rainbow"};
        for (String t : generalTags) asset(st, 0, general.seq, t);
        DecoState.Group calendar = group(st, "CALENDAR", "asset_general");
        for (String m : MONTHS) for (int i = 0; i < PAGE + 1; i++) asset(st, 1, calendar.seq, m);
        // background illustrations, by the canvas's aspect type (2 square, 3 tall, 4 wide): the
        // square ones fill a page and one more; no group, tag or user, so no sticker list holds them
        for (int aspect = 2; aspect <= 4; aspect++) for (int i = 0; i < (aspect == 2 ? PAGE + 1 : 3); i++) asset(st, aspect, 0, "");
    }

    static DecoState.Group group(DecoState st, String name, String type) {
        DecoState.Group g = new DecoState.Group();
        g.seq = st.nextSeq();
        g.name = name;
        g.type = type;
        g.profileObsId = "group_" + g.seq + ".png";
        g.darkObsId = "group_dark_" + g.seq + ".png";
        st.groups.put(g.seq, g);
        return g;
    }

    static DecoState.Asset asset(DecoState st, int type, int groupSeq, String tag) {
        DecoState.Asset a = new DecoState.Asset();
        a.seq = st.nextSeq();
        a.type = type;
        a.groupSeq = groupSeq;
        a.tagContent = tag;
        a.imageObsId = "asset_" + a.seq + ".png";
        st.assets.put(a.seq, a);
        return a;
    }
}
