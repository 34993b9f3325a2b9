/*
 * Describes a template with a number, an int ratio, an Image and two separate layout strings,
 * layoutAndroid and layoutIOS. The getters return both strings unparsed.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;

public class Template implements Serializable {
	private int seq;
	private int ratio;
	private String layoutAndroid;
	private String layoutIOS;
	private Image image;
	
	public Image getImage() {
		return image;
	}
	
	public String getLayoutAndroid() {
		return layoutAndroid;
	}
	
	public String getLayoutIOS() {
		return layoutIOS;
	}
	
	public int getRatio() {
		return ratio;
	}
	
	public int getSeq() {
		return seq;
	}
}
