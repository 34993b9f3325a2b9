/*
 * Describes an image stored under an obsId, with an optional width, height and dominant colour
 * string. It can be built from the id alone or from a JSON object, and exportJSON writes it back
 * out. The URL getters join a host taken from AppUtils with the id and then add a width suffix.
 * getDominantColor turns the colour string into a ColorDrawable.
 */
package com.torvovio.line.android.contents.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import java.io.Serializable;

import app.support.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Image implements Serializable {
	private String obsId;
	private int width;
	private int height;
	private String dominantColor;
	
	public Image(String obsId) {
		this.obsId = obsId;
	}
	
	/**
	 * Reads each key only when it is present and not null, so absent keys leave obsId and
	 * dominantColor null and width and height 0.
	 */
	public Image(JSONObject json) {
		try {
			if (json.has("obsId") && !json.isNull("obsId")) {
				obsId = json.getString("obsId");
			}
			if (json.has("width") && !json.isNull("width")) {
				width = json.getInt("width");
			}
			if (json.has("height") && !json.isNull("height")) {
				height = json.getInt("height");
			}
			if (json.has("dominantColor") && !json.isNull("dominantColor")) {
				dominantColor = json.getString("dominantColor");
			}
		} catch (JSONException e) {
			
		}
	}
	
	/**
	 * Android's JSONObject.put removes the key for a null value, so a null obsId or dominantColor
	 * is left out of the output, while width and height are always written, 0 included.
	 */
	public JSONObject exportJSON() {
		JSONObject json = new JSONObject();
		try {
			json.put("obsId", obsId);
			json.put("width", width);
			json.put("height", height);
			json.put("dominantColor", dominantColor);
		} catch (JSONException e) {
			
		}
		return json;
	}
	
	/**
	 * Builds the full URL, parses it and returns its last path segment, so an id that contains
	 * slashes comes back as only its final part.
	 */
	public String extractOBSId(Context c) {
		String url = getUrl(c);
		Uri uri = Uri.parse(url);
		return uri.getLastPathSegment();
	}
	
	public ColorDrawable getDominantColor() {
		// A null or empty colour string falls back to a light grey, rgb(235, 237, 238).
		if (dominantColor == null || dominantColor.equals("")) {
			return new ColorDrawable(Color.rgb(235, 237, 238));
		}
		// Expects three integers separated by '|': "12|34|56" gives rgb(12, 34, 56).
		String[] rgb = dominantColor.split("\\|");
		return new ColorDrawable(Color.rgb(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2])));
	}
	
	public int getHeight() {
		return height;
	}
	
	public String getObsId() {
		return obsId;
	}
	
	/**
	 * Joins host and id directly with no separator added, and the w60 to w640 getters append their
	 * size suffix to this result.
	 */
	public String getUrl(Context c) {
		return AppUtils.getObsCdnHost(c) + getObsId();
	}
	
	public String getW120(Context c) {
		return getUrl(c) + "/w120";
	}
	
	public String getW240(Context c) {
		return getUrl(c) + "/w240";
	}
	
	public String getW480(Context c) {
		return getUrl(c) + "/w480";
	}
	
	public String getW60(Context c) {
		return getUrl(c) + "/w60";
	}

	public String getW640(Context c) {
		return getUrl(c) + "/w640";
	}
	
	public int getWidth() {
		return width;
	}
}
