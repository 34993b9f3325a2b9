/*
 * Pairs a response Status with a SubCommentList payload, and the getters return both unchanged.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class SubCommentListResponse {
	private Status status;
	private SubCommentList data;
	
	public SubCommentList getData() {
		return data;
	}

	public Status getStatus() {
		return status;
	}
}
