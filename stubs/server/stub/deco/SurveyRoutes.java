// Deco API stand-in (see DecoServer): the survey - its reward images (a main image and groups of
// object-store images, served by the store as placeholders), and the survey logs the app sends:
// survey opened (uuid, tooltip variant), survey done (the answers, or the under-13 answer) and
// reward images saved (a group name or one image).
package stub.deco;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SurveyRoutes {
    private SurveyRoutes() {
    }

    /** What the app sent, oldest first. */
    public static final List<JsonObject> opens = Collections.synchronizedList(new ArrayList<>());
    public static final List<JsonObject> answers = Collections.synchronizedList(new ArrayList<>());
    public static final List<JsonObject> downloads = Collections.synchronizedList(new ArrayList<>());

    /** Reward groups: name (a string key of the app) and its images in the object store. */
    static final Map<String, List<String>> groups = new LinkedHashMap<>();

    static {
        groups.put("reward_group_wallpaper", Arrays.asList("survey_wallpaper_1.png", "survey_wallpaper_2.png", "survey_wallpaper_3.png"));
        groups.put("reward_group_sticker", Arrays.asList("survey_sticker_1.png", "survey_sticker_2.png"));
    }

    static void register(DecoServer s) {
        s.route("GET", "static/survey_images", rq -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, List<String>> g : groups.entrySet()) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("groupName", g.getKey());
                group.put("obsIds", g.getValue());
                list.add(group);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mainImgObsId", "survey_main.png");
            data.put("groups", list);
            return DecoServer.ok(data);
        });
        s.route("POST", "log/survey_open", rq -> {
            opens.add(rq.json());
            return DecoServer.ok(null);
        });
        s.route("POST", "log/survey_done", rq -> {
            answers.add(rq.json());
            return DecoServer.ok(null);
        });
        s.route("POST", "log/survey_download_images", rq -> {
            downloads.add(rq.json());
            return DecoServer.ok(null);
        });
    }
}
