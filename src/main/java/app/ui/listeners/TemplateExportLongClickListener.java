/*
 * On long press in the template editor, builds a JSON description of the current template and
 * writes it to the debug log. The JSON holds the canvas, a background entry at z-index 0 and one
 * entry per layer. The long press is never consumed, since false is returned on every path.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.editor.LayerView;
import app.ui.TemplateFragment;

public final class TemplateExportLongClickListener implements View.OnLongClickListener {
    public final TemplateEditActivity activity;

    public TemplateExportLongClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        TemplateFragment fragment = this.activity.editorFragment;
        if (fragment == null) {
            // Returning false without a fragment lets any other long-click handling proceed.
            return false;
        }

        JSONObject json = new JSONObject();
        JSONObject bg = new JSONObject();
        JSONArray layers = new JSONArray();
        try {
            // background
            bg.put("top", 0);
            bg.put("left", 0);
            bg.put("width", 1);
            bg.put("height", 1);
            bg.put("name", "background");
            bg.put("type", fragment.getBackgroundType());
            bg.put("color", fragment.getColorJson());
            bg.put("obs-id", fragment.imageId);
            bg.put("z-index", 0);

            // layers
            for (int i=0;i<fragment.layerViews.size();i++) {
                // Each layer serializes itself, and the array follows the order of layerViews.
                JSONObject layer = fragment.layerViews.get(i).toJson();
                layers.put(layer);
            }

            // json
            json.put("canvas", fragment.layout.getCanvas());
            json.put("background", bg);
            json.put("layers", layers);

        } catch (JSONException e) {
            // Whatever was built before the failure is still logged.
        }

        Log.d("12313123123123", "JSON: " + json.toString());
        return false;
    }
}
