// Stand-in for the Deco API's template endpoints (the real server cannot be had): template topics,
// the templates of a topic and the newest templates with cursor paging, and recommended templates.
// Each template carries its layout JSON (canvas, background and layers, as the app's Layout/Layer
// classes read it) and a preview image served by DecoServer's object store (/obs/).
package stub.deco;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TemplateRoutes {
    /** Templates per page of a topic list or of the newest templates, as many as a feed page. */
    static final int PAGE = FeedRoutes.PAGE;

    static final class Topic {
        int seq;
        String topic;
        final List<Template> templates = new ArrayList<>();
    }

    static final class Template {
        int seq, ratio;
        String layout;
    }

    private static final Gson GSON = new Gson();

    private TemplateRoutes() {
    }

    static void register(DecoServer s) {
        DecoState st = s.state;
        List<Topic> topics = seed(st);
        DecoState.templateJson = seq -> {
            for (Topic t : topics) for (Template template : t.templates) if (template.seq == seq) return json(template);
            return null;
        };

        s.route("GET", "feeds/templates/topics", rq -> topicsReply(topics));
        s.route("GET", "feeds/templates", rq -> topicsReply(topics));
        s.route("GET", "feeds/templates/new", rq -> {
            List<Template> all = new ArrayList<>();
            for (Topic t : topics) all.addAll(t.templates);
            all.sort((a, b) -> b.seq - a.seq);
            return page(all, rq.intQuery("cursorSeq", -1));
        });
        s.route("GET", "feeds/templates/recommended", rq -> {
            List<Template> some = new ArrayList<>();
            for (Topic t : topics) if (!t.templates.isEmpty()) some.add(t.templates.get(0));
            return page(some, -1);
        });
        s.route("GET", "feeds/templates/{seq}", rq -> {
            int seq = rq.intParam("seq");
            for (Topic t : topics) {
                if (t.seq == seq) return page(t.templates, rq.intQuery("cursorSeq", -1));
            }
            return DecoServer.error(404, 404, "no such topic");
        });
    }

    /** The templates after cursorSeq (-1: from the start), at most PAGE of them. */
    static Map<String, Object> page(List<Template> list, int cursorSeq) {
        int from = 0;
        if (cursorSeq != -1) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).seq == cursorSeq) from = i + 1;
            }
        }
        int to = Math.min(list.size(), from + PAGE);
        List<Object> templates = new ArrayList<>();
        for (Template t : list.subList(from, to)) templates.add(json(t));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("templateCnt", list.size());
        data.put("hasNext", to < list.size());
        data.put("templates", templates);
        return DecoServer.ok(data);
    }

    static Map<String, Object> topicsReply(List<Topic> topics) {
        List<Object> out = new ArrayList<>();
        for (Topic t : topics) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("seq", t.seq);
            m.put("topic", t.topic);
            List<Object> templates = new ArrayList<>();
            for (Template template : t.templates.subList(0, Math.min(PAGE, t.templates.size()))) {
                templates.add(json(template));
            }
            m.put("templates", templates);
            out.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("topics", out);
        data.put("templateTopics", out);
        return DecoServer.ok(data);
    }

    static Map<String, Object> json(Template t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seq", t.seq);
        m.put("ratio", t.ratio);
        m.put("layoutAndroid", t.layout);
        m.put("layoutIOS", t.layout);
        m.put("image", DecoState.imageJson("template_" + t.seq + ".png", 640, 640 * t.ratio / 100, "255|255|255"));
        return m;
    }

    // ---- seed data

    static List<Topic> seed(DecoState st) {
        List<DecoState.User> users = new ArrayList<>(st.users.values());
        List<Topic> topics = new ArrayList<>();
        String[] names = {"Canvas", "Birthday", "Friends"};
        for (int n = 0; n < names.length; n++) {
            Topic topic = new Topic();
            topic.seq = st.nextSeq();
            topic.topic = names[n];
            int count = n == 1 ? PAGE + 2 : 3;
            for (int i = 0; i < count; i++) {
                Template t = new Template();
                t.seq = st.nextSeq();
                t.ratio = i % 2 == 0 ? 100 : 150;
                List<Object> layers = new ArrayList<>();
                layers.add(textLayer("Hello " + (i + 1), 3));
                if (n == 2 && users.size() >= 3) {
                    // two image layers with users of two groups: such a picture may not be posted
                    layers.add(imageLayer(st, users.get(0), 2, 0.1f));
                    layers.add(imageLayer(st, users.get(2), 1, 0.5f));
                } else if (!users.isEmpty()) {
                    layers.add(imageLayer(st, users.get(0), 2, 0.3f));
                }
                t.layout = layout(t.ratio / 100f, layers);
                topic.templates.add(t);
            }
            topics.add(topic);
        }
        return topics;
    }

    static String layout(float canvas, List<Object> layers) {
        Map<String, Object> background = new LinkedHashMap<>();
        background.put("top", 0);
        background.put("left", 0);
        background.put("name", "background");
        background.put("type", "color");
        background.put("color", new float[]{255, 236, 179, 1});
        background.put("width", 1);
        background.put("height", 1);
        background.put("z-index", 0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("canvas", canvas);
        m.put("background", background);
        m.put("layers", layers);
        return GSON.toJson(m);
    }

    static Map<String, Object> common(String type, int zIndex, float top, float left, float width, float height) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("top", top);
        m.put("left", left);
        m.put("width", width);
        m.put("height", height);
        m.put("scale", 1);
        m.put("rotation", 0);
        m.put("z-index", zIndex);
        m.put("tx", 0);
        m.put("ty", 0);
        return m;
    }

    static Map<String, Object> textLayer(String text, int zIndex) {
        Map<String, Object> m = common("text", zIndex, 0.05f, 0.1f, 0.8f, 0.2f);
        m.put("font-name", "");
        m.put("font-ratio", 0.08);
        m.put("font-weight", "normal");
        m.put("font-alignment", "center");
        m.put("name", text);
        m.put("value", text);
        m.put("font-color", new float[]{17, 17, 17, 1});
        m.put("font-bg-color", new float[]{255, 255, 255, 0});
        return m;
    }

    static Map<String, Object> imageLayer(DecoState st, DecoState.User user, int zIndex, float left) {
        Map<String, Object> m = common("image", zIndex, 0.4f, left, 0.4f, 0.4f);
        m.put("obs-id", "sticker_user_" + user.seq + ".png");
        List<Integer> groupSeq = new ArrayList<>();
        groupSeq.add(user.groupSeq);
        m.put("group-seq", groupSeq);
        List<Object> users = new ArrayList<>();
        users.add(st.userJson(user, null));
        m.put("users", users);
        m.put("color", new float[]{0, 0, 0, 1});
        return m;
    }
}
