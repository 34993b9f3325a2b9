/*
 * Wraps a single Tag in the field tag.
 */
package com.torvovio.line.android.contents.model;

public class TagData {
	private Tag tag;

	public Tag getTag() {
		return tag;
	}
}
