/*
 * Pairs a response Status with a GroupList payload, and the getters return both unchanged.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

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
