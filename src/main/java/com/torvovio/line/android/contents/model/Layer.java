/*
 * Describes one layer of a layout, parsed from a JSON object. Every layer reads position, size,
 * scale, rotation, z-index and tx/ty first. The type string then picks the extra keys: text layers
 * read font settings, two colour arrays and the text value; image layers read obsId, group number,
 * users and a colour array; pattern layers read group number, users and pattern strings. Fields
 * that a type does not read stay at their defaults, and the alpha accessors treat a four-entry
 * colour array as RGBA.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Layer implements Serializable {
	private String type;
	private float top;
	private float left;
	private float width;
	private float height;
	private float scale;
	private float rotation;
	/**
	 * Read from the "z-index" key, and Layout sorts its layers by this value with the highest
	 * first.
	 */
	private int zIndex;
	private float tx;
	private float ty;
	
	// text layer fields
	private String fontName;
	private float fontRatio;
	/**
	 * Colour components from "font-color", and only when there are exactly four entries does the
	 * fourth act as the alpha used by getFontAlpha and setFontAlpha.
	 */
	private float[] fontColor;
	private float[] fontBgColor;
	private String fontWeight;
	private String fontAlignment;
	private String name;
	private String value;
	
	// image layer fields
	private float[] color;
	/**
	 * Set only for the "image" type, from the "obs-id" key.
	 */
	private String obsId;
	
	// group-relative fields
	private int groupSeq = -1;
	/**
	 * Starts empty rather than null, so layers of other types, and image or pattern layers with no
	 * "users" key, return an empty list.
	 */
	private List<User> users = new ArrayList<User>();
	
	// pattern layer fields
	private String[] patterns;
	
	/**
	 * Reads the keys in order, and the first missing or mistyped required key throws a
	 * JSONException that is caught here. Parsing stops at that point and later fields keep their
	 * defaults: for example, a text layer without "font-weight" keeps fontName and fontRatio but
	 * has a null weight, alignment, name, value and colour arrays.
	 */
	public Layer(JSONObject json) {
		try {
			type = json.getString("type");
			top = (float) json.getDouble("top");
			left = (float) json.getDouble("left");
			width = (float) json.getDouble("width");
			height = (float) json.getDouble("height");
			scale = (float) json.getDouble("scale");
			rotation = (float) json.getDouble("rotation");
			zIndex = json.getInt("z-index");
			tx = (float) json.getDouble("tx");
			ty = (float) json.getDouble("ty");
			// A type string that matches no case leaves only the common fields set.
			switch (type) {
				case "text":
					fontName = json.getString("font-name");
					fontRatio = (float) json.getDouble("font-ratio");
					fontWeight = json.getString("font-weight");
					fontAlignment = json.getString("font-alignment");
					name = json.getString("name");
					value = json.getString("value");
					// Turns each carriage return into a newline, so a value with a '\r' between
					// two words becomes a two-line value.
					if(value != null && value.length() > 0){
						value = value.replace('\r', '\n');
					}
					JSONArray arrayFontColor = json.getJSONArray("font-color");
					fontColor = new float[arrayFontColor.length()];
					for (int i = 0; i < arrayFontColor.length(); i++) {
						// optDouble gives NaN for an entry that is not a number instead of
						// throwing.
						fontColor[i] = (float) arrayFontColor.optDouble(i);
					}
					JSONArray arrayFontBgColor = json.getJSONArray("font-bg-color");
					fontBgColor = new float[arrayFontBgColor.length()];
					for (int i = 0; i < arrayFontBgColor.length(); i++) {
						fontBgColor[i] = (float) arrayFontBgColor.optDouble(i);
					}
					break;
				case "image": 
					obsId = json.getString("obs-id");
					// Keeps only the first element of the "group-seq" array, so [7, 9] gives 7,
					// and a missing, null or empty array leaves groupSeq at -1.
					if (json.has("group-seq") && !json.isNull("group-seq") && json.getJSONArray("group-seq").length() > 0) {
						groupSeq = json.getJSONArray("group-seq").optInt(0);
					}
					if (json.has("users") && !json.isNull("users")) {
						JSONArray array = json.getJSONArray("users");
						for (int i = 0; i < array.length(); i++) {
							users.add(new User(array.getJSONObject(i)));
						}
					}
					// "color" is read after the users, so when it is missing, obsId, groupSeq and
					// users are already filled but color stays null.
					JSONArray arrayColor = json.getJSONArray("color");
					color = new float[arrayColor.length()];
					for (int i = 0; i < arrayColor.length(); i++) {
						color[i] = (float) arrayColor.optDouble(i);
					}
					break;
				case "pattern":
					// Uses the same first-element rule for "group-seq" as image layers do.
					if (json.has("group-seq") && !json.isNull("group-seq") && json.getJSONArray("group-seq").length() > 0) {
						groupSeq = json.getJSONArray("group-seq").optInt(0);
					}
					if (json.has("users") && !json.isNull("users")) {
						JSONArray userArray = json.getJSONArray("users");
						for (int i = 0; i < userArray.length(); i++) {
							users.add(new User(userArray.getJSONObject(i)));
						}
					}
					JSONArray patternArray = json.getJSONArray("patterns");
					patterns = new String[patternArray.length()];
					for (int i = 0; i < patternArray.length(); i++) {
						patterns[i] = patternArray.optString(i);
					}
					break;
			}
		} catch (JSONException e) {
			
		}
	}
	
	public String getFontAlignment() {
		return fontAlignment;
	}
	
	/**
	 * Returns the fourth entry only for a four-entry array, so a null array or a three-entry RGB
	 * array gives a fully opaque 1.0.
	 */
	public float getFontAlpha() {
		if (fontColor != null && fontColor.length == 4) {
			return fontColor[3];
		} else {
			return 1.0f;
		}	
	}
	
	public float[] getFontBgColor() {
		return fontBgColor;
	}
	
	public float[] getFontColor() {
		return fontColor;
	}
	
	public String getFontName() {
		return fontName;
	}
	
	public float getFontRatio() {
		return fontRatio;
	}
	
	public String getFontWeight() {
		return fontWeight;
	}
	
	public int getGroupSeq() {
		return groupSeq;
	}
	
	public float getHeight() {
		return height;
	}
	
	/**
	 * Uses the same four-entry rule as getFontAlpha, applied to the image colour array.
	 */
	public float getImageAlpha() {
		if (color != null && color.length == 4) {
			return color[3];
		} else {
			return 1.0f;
		}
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
	
	public String[] getPatterns() {
		return patterns;
	}
		
	public float getRotation() {
		return rotation;
	}
	
	public float getScale() {
		return scale;
	}
	
	public float getTop() {
		return top;
	}
	
	public String getType() {
		return type;
	}
	
	/**
	 * Returns the list itself, so additions made by the caller change this layer.
	 */
	public List<User> getUsers() {
		return users;
	}
	
	public String getValue() {
		return value;
	}
	
	public float getWidth() {
		return width;
	}

	public int getzIndex() {
		return zIndex;
	}
	
	public void setFontAlignment(String alignment) {
		fontAlignment = alignment;
	}
	
	/**
	 * Writes only into an existing four-entry array, so for a null or RGB-only array the call does
	 * nothing.
	 */
	public void setFontAlpha(float alpha) {
		if (fontColor != null && fontColor.length == 4) {
			fontColor[3] = alpha;
		} 
	}
	
	/**
	 * Stores the caller's array itself, and later setFontAlpha calls write into that same array.
	 */
	public void setFontColor(float[] color){
		this.fontColor = color;
	}
	
	public void setFontName(String name) {
		fontName = name;
	}
	
	public void setFontRatio(float r) {
		fontRatio = r;
	}
	
	public void setFontWeight(String weight) {
		fontWeight = weight;
	}
	
	public void setGroupSeq(int seq) {
		groupSeq = seq;
	}
	
	public void setHeight(float h) {
		height = h;
	}
	
	/**
	 * Like setFontAlpha, this writes only when the image colour array has exactly four entries.
	 */
	public void setImageAlpha(float alpha) {
		if (color != null && color.length == 4) {
			color[3] = alpha;
		}
	}
	
	public void setLeft(float l) {
		left = l;
	}
	
	public void setName(String n) {
		name = n;
	}
	
	public void setObsId(String id) {
		obsId = id;
	}
	
	public void setTop(float t) {
		top = t;
	}

	public void setType(String t) {
		type = t;
	}
	
	public void setValue(String val) {
		value = val;
	}

	public void setWidth(float w) {
		width = w;
	}
	
	public void setzIndex(int zi) {
		zIndex = zi;
	}
}
