package com.torvovio.line.android.contents.model;

/**
 * Pairs a Status with a GroupList; either field may be null.
 */
public class GroupListResponse {
	private Status status;
	private GroupList data;
	
	public GroupList getData() {
		return data;
	}
	public Status getStatus() {
		return status;
	}
}
