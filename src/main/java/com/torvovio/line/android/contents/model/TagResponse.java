/*
 * Pairs a response Status with a TagData payload, and the getters return both unchanged.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class TagResponse {
	private Status status;
	private TagData data;
	
	public TagData getData() {
		return data;
	}
	
	public Status getStatus() {
		return status;
	}
}
