/*
 * Wraps the list of Tag objects carried in a list payload.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.List;

public class TagList implements Serializable {
	private List<Tag> tags;
	
	public List<Tag> getTags() {
		return tags;
	}
}
