/*
 * Pairs a response Status with a single FeedData payload, and the getters return both unchanged.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class FeedResponse {
	private Status status;
	private FeedData data;
	
	public FeedData getData() {
		return data;
	}
	
	public Status getStatus() {
		return status;
	}
}
