/*
 * Pairs a response Status with a TagList payload, and the getters return both unchanged.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class TagListResponse {
	private Status status;
	private TagList data;

	public TagList getData() {
		return data;
	}
	
	public Status getStatus() {
		return status;
	}
}
