package com.torvovio.line.android.contents.model;

/**
 * Pairs a Status with a TagList; either field may be null.
 */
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
