/*
 * Pairs a response Status with a SubCommentData payload, and the getters return both unchanged.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class SubCommentResponse {
	private Status status;
	private SubCommentData data;
	
	public SubCommentData getData() {
		return data;
	}
	
	public Status getStatus() {
		return status;
	}
}
