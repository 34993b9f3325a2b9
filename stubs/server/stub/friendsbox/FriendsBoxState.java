// Content of the FriendsBox API stand-in (FriendsBoxServer), kept in memory: items with tags and
// hit counts, character groups, menu tags, banners, calendars of three months and the push
// registrations. Placeholder image names are relative to the server's /img/ path.
package stub.friendsbox;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FriendsBoxState {

    public static final class Item {
        public final int no;
        public final String contentType, actionType, relatedTag, movieUrl;
        public final String[] tags;
        public final int width, height;
        public int hit;

        Item(int no, String contentType, String actionType, String[] tags, int width, int height, String movieUrl, int hit) {
            this.no = no;
            this.contentType = contentType;
            this.actionType = actionType;
            this.tags = tags;
            this.relatedTag = tags[0];
            this.width = width;
            this.height = height;
            this.movieUrl = movieUrl;
            this.hit = hit;
        }

        public boolean hasTag(String tag) {
            for (String t : tags) if (t.equalsIgnoreCase(tag)) return true;
            return false;
        }

        public String imageName() {
            return "item_" + no + ".png";
        }
    }

    public static final class Registration {
        public String country, language;
        public boolean pushOn;
        public long regTime;
    }

    public final List<Item> items = new ArrayList<>();
    /** Character group title -> the characters' tags. */
    public final Map<String, String[]> groups = new LinkedHashMap<>();
    public final String[] menuTags = {"wallpaper", "gif"};
    public final Map<String, Registration> registrations = new LinkedHashMap<>();
    public int menuRedDotId = 1;

    static final String[] KINDS = {"image", "gif", "movie", "wallpaper", "store"};

    public FriendsBoxState() {
        groups.put("Brown & Friends", new String[]{"brown", "cony", "sally"});
        groups.put("BT21", new String[]{"koya", "rj"});
        String[] characters = {"brown", "cony", "sally", "koya", "rj"};
        int[][] sizes = {{300, 400}, {300, 300}, {300, 500}, {400, 300}};
        for (int no = 1; no <= 60; no++) {
            String character = characters[no % characters.length];
            String kind = KINDS[(no / 5) % KINDS.length];
            String contentType = kind.equals("movie") ? "video" : "image";
            String actionType = kind.equals("store") ? "shop" : "none";
            String[] tags = kind.equals("image") || kind.equals("movie") || kind.equals("store")
                    ? new String[]{character, "friends"} : new String[]{character, kind};
            int[] size = sizes[no % sizes.length];
            items.add(new Item(no, contentType, actionType, tags, size[0], size[1],
                    contentType.equals("video") ? "video" + no : null, (no * 37) % 100));
        }
    }

    /** Items newest first ("id") or most viewed first ("hit"), filtered by tag ("all": every item). */
    public synchronized List<Item> list(String tag, String order) {
        List<Item> result = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            if (tag == null || tag.equals("all") || item.hasTag(tag)) result.add(item);
        }
        if ("hit".equals(order)) result.sort((a, b) -> b.hit - a.hit);
        return result;
    }

    /** A character's items of one kind (image, gif, movie, wallpaper, store). */
    public synchronized List<Item> characterItems(String character, String kind) {
        List<Item> result = new ArrayList<>();
        for (Item item : list(character, "id")) {
            boolean match;
            switch (kind) {
                case "movie": match = item.contentType.equals("video"); break;
                case "store": match = item.actionType.equals("shop"); break;
                case "gif": match = item.hasTag("gif"); break;
                case "wallpaper": match = item.hasTag("wallpaper"); break;
                default: match = item.contentType.equals("image") && item.actionType.equals("none")
                        && !item.hasTag("gif") && !item.hasTag("wallpaper");
            }
            if (match) result.add(item);
        }
        return result;
    }

    public synchronized Item item(int no) {
        for (Item item : items) if (item.no == no) return item;
        return null;
    }

    public synchronized List<String> allTags() {
        List<String> tags = new ArrayList<>();
        for (Item item : items) for (String t : item.tags) if (!tags.contains(t)) tags.add(t);
        return tags;
    }

    /** "yyyy-M" of the month before, the month of, and the month after the given one. */
    public static String[] months(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(Calendar.MONTH, -1);
        String[] out = new String[3];
        for (int i = 0; i < 3; i++) {
            out[i] = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1);
            c.add(Calendar.MONTH, 1);
        }
        return out;
    }
}
