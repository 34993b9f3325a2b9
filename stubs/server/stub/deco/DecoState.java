// In-memory data of the Deco API stand-in (see DecoServer): users, sessions and tokens, follows,
// blocks, feeds (tags, likes, downloads, shares, views), groups, tags, assets and stored objects,
// seeded with a little content at start. The *Json methods build replies under the JSON names
// that the app's model classes read.
package stub.deco;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Holds all data in memory: users, sessions keyed by access token, feeds, groups, tags, assets and
 * uploaded objects. Their sequence numbers come from one counter that starts at 100 and is shared
 * by every kind of record. The constructor seeds two groups, three users with some follows, four
 * feeds and four assets. Expired sessions stay in the map, and userByToken finds a user only
 * through a live session whose user is not deleted. The *Json methods build ordered maps for Gson.
 * Placeholder PNGs are 64×64 solid colours chosen by the name's prefix and cached per name.
 */
public final class DecoState {

    public static final class User {
        public int seq;
        public String role = "USER"; // USER or GUEST
        public String email, username, password, uuid, oauthProvider;
        public String country = "KR", description = "", createdAt = now();
        public boolean pushState = true;
        public int groupSeq;
        public String profileObsId;
        public final Set<Integer> following = new LinkedHashSet<>();
        public final Set<Integer> blockedUsers = new LinkedHashSet<>();
        public final Set<Integer> blockedFeeds = new LinkedHashSet<>();
        public boolean deleted;

        public boolean isGuest() {
            return "GUEST".equals(role);
        }
    }

    public static final class Session {
        public String accessToken, refreshToken;
        public int userSeq;
        public boolean live = true;
    }

    public static final class Feed {
        public int seq, ownerSeq, ratio = 1, downloadCnt, shareCnt, viewCnt, templateSeq;
        public String type = "wallpaper", layout = "", content = "", createdAt = now();
        public String imageObsId;
        public int width = 720, height = 1280;
        public final List<Integer> tagSeqs = new ArrayList<>();
        public final List<Integer> taggedUserSeqs = new ArrayList<>();
        public final Set<Integer> likes = new LinkedHashSet<>();
        public boolean deleted;
    }

    public static final class Group {
        public int seq;
        public String name, type = "GROUP", createdAt = now();
        public String profileObsId, darkObsId;
        public final List<Integer> userSeqs = new ArrayList<>();
    }

    public static final class Tag {
        public int seq;
        public String content;
        public String country = "KR";
    }

    public static final class Asset {
        public int seq, type, groupSeq, userCnt;
        public String createdAt = now(), imageObsId, tagContent = "";
        public boolean isWhite, isNew;
        public final List<Integer> relatedUserSeqs = new ArrayList<>();
    }

    /** Comment count of a feed as the viewer sees it; CommentRoutes sets it. */
    public static java.util.function.BiFunction<Integer, User, Integer> commentCount = (feedSeq, viewer) -> 0;
    /** A template's JSON by seq (null for none); TemplateRoutes sets it. */
    public static java.util.function.IntFunction<Object> templateJson = seq -> null;

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();      // by access token
    public final Map<Integer, Feed> feeds = new LinkedHashMap<>();
    public final Map<Integer, Group> groups = new LinkedHashMap<>();
    public final Map<Integer, Tag> tags = new LinkedHashMap<>();
    public final Map<Integer, Asset> assets = new LinkedHashMap<>();
    /** The object store: uploads by key, served at /obs/<key>. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, byte[]> placeholders = new ConcurrentHashMap<>();
    private int nextSeq = 100;

    public DecoState() {
        seed();
    }

    public synchronized int nextSeq() {
        return nextSeq++;
    }

    public static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    // ---- users and sessions

    public User addUser(String email, String username, String password) {
        User u = new User();
        u.seq = nextSeq();
        u.email = email;
        u.username = username;
        u.password = password;
        u.profileObsId = "profile_" + u.seq + ".png";
        users.put(u.seq, u);
        return u;
    }

    public User userByEmail(String email) {
        for (User u : users.values()) {
            if (!u.deleted && email != null && email.equalsIgnoreCase(u.email)) return u;
        }
        return null;
    }

    public User userByName(String username) {
        for (User u : users.values()) {
            if (!u.deleted && username != null && username.equalsIgnoreCase(u.username)) return u;
        }
        return null;
    }

    /** The guest account of one device, made on its first validate. */
    public User guestFor(String uuid) {
        for (User u : users.values()) {
            if (u.isGuest() && uuid != null && uuid.equals(u.uuid)) return u;
        }
        User u = addUser(null, "guest" + (nextSeq + 1), null);
        u.role = "GUEST";
        u.uuid = uuid;
        return u;
    }

    public Session newSession(User user) {
        Session s = new Session();
        s.accessToken = "at-" + UUID.randomUUID();
        s.refreshToken = "rt-" + UUID.randomUUID();
        s.userSeq = user.seq;
        sessions.put(s.accessToken, s);
        return s;
    }

    /** The user of a live access token, or null. */
    public User userByToken(String accessToken) {
        if (accessToken == null) return null;
        Session s = sessions.get(accessToken);
        if (s == null || !s.live) return null;
        User u = users.get(s.userSeq);
        return u == null || u.deleted ? null : u;
    }

    /** The session a refresh token belongs to (live or expired), or null. */
    public Session sessionByRefresh(String refreshToken) {
        if (refreshToken == null) return null;
        for (Session s : sessions.values()) {
            if (refreshToken.equals(s.refreshToken)) return s;
        }
        return null;
    }

    /** Ends the access token's life: the next call with it answers 401. */
    public void expire(String accessToken) {
        Session s = sessions.get(accessToken);
        if (s != null) s.live = false;
    }

    /**
     * Validate: a known refresh token gets its user a new access token (the refresh token stays);
     * without one, the device's guest signs in.
     */
    public Session validate(String refreshToken, String uuid) {
        Session old = sessionByRefresh(refreshToken);
        User user = old != null ? users.get(old.userSeq) : null;
        if (user == null || user.deleted) return newSession(guestFor(uuid));
        Session s = newSession(user);
        s.refreshToken = old.refreshToken;
        return s;
    }

    /** Told of each new follow (who, followed user's seq); NotificationRoutes sets it. */
    public static java.util.function.BiConsumer<User, Integer> onFollow = (who, targetSeq) -> {};

    public void follow(User who, int targetSeq) {
        if (who != null && targetSeq != who.seq && users.containsKey(targetSeq) && who.following.add(targetSeq)) {
            onFollow.accept(who, targetSeq);
        }
    }

    public int followerCount(int userSeq) {
        int n = 0;
        for (User u : users.values()) if (!u.deleted && u.following.contains(userSeq)) n++;
        return n;
    }

    // ---- feeds, tags, groups, assets

    public Tag tag(String content) {
        for (Tag t : tags.values()) if (t.content.equalsIgnoreCase(content)) return t;
        Tag t = new Tag();
        t.seq = nextSeq();
        t.content = content;
        tags.put(t.seq, t);
        return t;
    }

    public int tagUsedCount(int tagSeq) {
        int n = 0;
        for (Feed f : feeds.values()) if (!f.deleted && f.tagSeqs.contains(tagSeq)) n++;
        return n;
    }

    public Feed addFeed(User owner, String type, String content, String... tagContents) {
        Feed f = new Feed();
        f.seq = nextSeq();
        f.ownerSeq = owner.seq;
        f.type = type;
        f.content = content;
        f.imageObsId = "feed_" + f.seq + ".png";
        for (String t : tagContents) f.tagSeqs.add(tag(t).seq);
        feeds.put(f.seq, f);
        return f;
    }

    /** Live feeds, newest first, without those the viewer blocked (or whose owner they blocked). */
    public List<Feed> visibleFeeds(User viewer) {
        List<Feed> out = new ArrayList<>();
        for (Feed f : feeds.values()) {
            if (f.deleted) continue;
            if (viewer != null && (viewer.blockedFeeds.contains(f.seq) || viewer.blockedUsers.contains(f.ownerSeq))) continue;
            out.add(0, f);
        }
        return out;
    }

    public int feedCount(int userSeq) {
        int n = 0;
        for (Feed f : feeds.values()) if (!f.deleted && f.ownerSeq == userSeq) n++;
        return n;
    }

    // ---- JSON under the app's model names

    public static Map<String, Object> imageJson(String obsId, int width, int height, String dominantColor) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("obsId", obsId);
        m.put("width", width);
        m.put("height", height);
        m.put("dominantColor", dominantColor);
        return m;
    }

    public Map<String, Object> userJson(User u, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seq", u.seq);
        m.put("role", u.role);
        m.put("email", u.email);
        m.put("country", u.country);
        m.put("feedCnt", feedCount(u.seq));
        m.put("username", u.username);
        m.put("createdAt", u.createdAt);
        m.put("doIFollow", viewer != null && viewer.following.contains(u.seq));
        m.put("description", u.description);
        m.put("followerCnt", followerCount(u.seq));
        m.put("followingCnt", u.following.size());
        m.put("profileImage", imageJson(u.profileObsId, 200, 200, "136|153|170"));
        m.put("doIBlock", viewer != null && viewer.blockedUsers.contains(u.seq));
        m.put("pushState", u.pushState);
        m.put("oauthProvider", u.oauthProvider);
        Group g = groups.get(u.groupSeq);
        if (g != null) m.put("group", groupJson(g, null, false));
        return m;
    }

    public Map<String, Object> tagJson(Tag t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seq", t.seq);
        m.put("content", t.content);
        m.put("usedCnt", tagUsedCount(t.seq));
        return m;
    }

    public Map<String, Object> feedJson(Feed f, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seq", f.seq);
        m.put("ratio", f.ratio);
        m.put("likeCnt", f.likes.size());
        m.put("commentCnt", commentCount.apply(f.seq, viewer));
        m.put("type", f.type);
        m.put("layout", f.layout);
        m.put("content", f.content);
        m.put("createdAt", f.createdAt);
        m.put("doILike", viewer != null && f.likes.contains(viewer.seq));
        m.put("doIBlock", viewer != null && viewer.blockedFeeds.contains(f.seq));
        m.put("isAdvertisement", false);
        m.put("image", imageJson(f.imageObsId, f.width, f.height, "204|221|238"));
        User owner = users.get(f.ownerSeq);
        if (owner != null) m.put("owner", userJson(owner, viewer));
        List<Object> tagged = new ArrayList<>();
        for (int s : f.taggedUserSeqs) if (users.containsKey(s)) tagged.add(userJson(users.get(s), viewer));
        m.put("taggedUsers", tagged);
        List<Object> ts = new ArrayList<>();
        for (int s : f.tagSeqs) if (tags.containsKey(s)) ts.add(tagJson(tags.get(s)));
        m.put("tags", ts);
        m.put("downloadCnt", f.downloadCnt);
        m.put("shareCnt", f.shareCnt);
        m.put("templateFeed", templateJson.apply(f.templateSeq));
        return m;
    }

    public Map<String, Object> groupJson(Group g, User viewer, boolean withUsers) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seq", g.seq);
        m.put("name", g.name);
        m.put("profileImage", imageJson(g.profileObsId, 200, 200, "170|136|153"));
        m.put("darkImage", imageJson(g.darkObsId, 200, 200, "51|34|51"));
        List<Object> us = new ArrayList<>();
        if (withUsers) for (int s : g.userSeqs) if (users.containsKey(s)) us.add(userJson(users.get(s), viewer));
        m.put("users", us);
        m.put("createdAt", g.createdAt);
        m.put("type", g.type);
        return m;
    }

    public Map<String, Object> assetJson(Asset a, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seq", a.seq);
        m.put("type", a.type);
        m.put("createdAt", a.createdAt);
        m.put("userCnt", a.userCnt);
        m.put("isWhite", a.isWhite);
        m.put("isNew", a.isNew);
        m.put("image", imageJson(a.imageObsId, 300, 300, "221|238|204"));
        List<Object> related = new ArrayList<>();
        for (int s : a.relatedUserSeqs) {
            User u = users.get(s);
            if (u == null) continue;
            Map<String, Object> au = userJson(u, viewer);
            au.put("groupSeq", a.groupSeq);
            au.put("user", userJson(u, viewer));
            related.add(au);
        }
        m.put("relatedUsers", related);
        return m;
    }

    // ---- placeholder images: one solid colour per kind (the name's prefix)

    public byte[] placeholderPng(String name) {
        return placeholders.computeIfAbsent(name, n -> {
            System.setProperty("java.awt.headless", "true");
            String kind = n.contains("_") ? n.substring(0, n.indexOf('_')) : n;
            Color c;
            switch (kind) {
                case "profile": c = new Color(0x88, 0x99, 0xAA); break;
                case "feed": c = new Color(0xCC, 0xDD, 0xEE); break;
                case "group": c = new Color(0xAA, 0x88, 0x99); break;
                case "asset": c = new Color(0xDD, 0xEE, 0xCC); break;
                default: c = new Color(0xC0, 0xC0, 0xC0);
            }
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(c);
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", bos);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bos.toByteArray();
        });
    }

    // ---- seed content

    private void seed() {
        String[][] groupNames = {{"Bright", "GROUP"}, {"Calm", "GROUP"}};
        for (String[] gn : groupNames) {
            Group g = new Group();
            g.seq = nextSeq();
            g.name = gn[0];
            g.type = gn[1];
            g.profileObsId = "group_" + g.seq + ".png";
            g.darkObsId = "group_dark_" + g.seq + ".png";
            groups.put(g.seq, g);
        }
        List<Group> gs = new ArrayList<>(groups.values());
        User alice = addUser("alice@example.com", "alice", "password1");
        User bob = addUser("bob@example.com", "bob", "password2");
        User carol = addUser("carol@example.com", "carol", "password3");
        alice.groupSeq = gs.get(0).seq;
        bob.groupSeq = gs.get(0).seq;
        carol.groupSeq = gs.get(1).seq;
        gs.get(0).userSeqs.add(alice.seq);
        gs.get(0).userSeqs.add(bob.seq);
        gs.get(1).userSeqs.add(carol.seq);
        follow(alice, bob.seq);
        follow(bob, alice.seq);
        follow(carol, alice.seq);

        addFeed(alice, "wallpaper", "first wallpaper #sky", "sky");
        addFeed(bob, "sticker", "a sticker #cat", "cat");
        addFeed(carol, "wallpaper", "sunset #sky #sea", "sky", "sea");
        Feed liked = addFeed(bob, "wallpaper", "night #city", "city");
        liked.likes.add(alice.seq);
        liked.likes.add(carol.seq);

        for (int i = 0; i < 4; i++) {
            Asset a = new Asset();
            a.seq = nextSeq();
            a.type = i % 2 == 0 ? 1 : 0;   // a calendar (1) or a sticker (0); 2 to 4 are illustrations
            a.groupSeq = gs.get(i % 2).seq;
            a.imageObsId = "asset_" + a.seq + ".png";
            a.isNew = i < 2;
            a.tagContent = i % 2 == 0 ? "sky" : "cat";
            a.relatedUserSeqs.add(i % 2 == 0 ? alice.seq : carol.seq);
            assets.put(a.seq, a);
        }
    }
}
