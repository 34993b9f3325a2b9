/*
 * Serializable background element built from a JSONObject, with position, size, name, type,
 * optional color components, an optional obs-id and a z-index.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Background implements Serializable {
    private float top;
    private float left;
    private String name;
    private String type;
    private float[] color;
    private float width;
    private float height;
    private String obsId;
    private int zIndex;

    public Background(JSONObject jsonObject) {
        // Required keys are read with getDouble, getString and getInt, which throw JSONException
        // when a key is missing; the empty catch stops parsing at that key, so later fields keep
        // their defaults. Example: with no "width" key, top, left, name, type and color are set
        // while width, height and zIndex stay 0 and obsId stays null.
        try {
            top = (float) jsonObject.getDouble("top");
            left = (float) jsonObject.getDouble("left");
            name = jsonObject.getString("name");
            type = jsonObject.getString("type");
            // Color is optional; when present each entry goes through optDouble, which yields NaN
            // for entries that are not numbers instead of throwing.
            if(jsonObject.has("color") && !jsonObject.isNull("color")) {
                JSONArray jsonArray = jsonObject.getJSONArray("color");
                color = new float[jsonArray.length()];

                for(int index = 0; index < jsonArray.length(); index++) {
                    color[index] = (float) jsonArray.optDouble(index);
                }
            }
            width = (float) jsonObject.getDouble("width");
            height = (float) jsonObject.getDouble("height");
            if(jsonObject.has("obs-id") && !jsonObject.isNull("obs-id")) {
                obsId = jsonObject.getString("obs-id");
            }
            zIndex = jsonObject.getInt("z-index");
        } catch (JSONException e) {

        }
    }

    public float[] getColor() {
        return color;
    }

    public float getHeight() {
        return height;
    }

    public float getLeft() {
        return left;
    }

    public String getName() {
        return name;
    }

    public String getObsId() {
        return obsId;
    }

    public float getTop() {
        return top;
    }

    public String getType() {
        return type;
    }

    public float getWidth() {
        return width;
    }

    public int getzIndex() {
        return zIndex;
    }
}
