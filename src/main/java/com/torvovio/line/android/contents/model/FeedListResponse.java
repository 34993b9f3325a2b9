/*
 * Pairs a response Status with a FeedList payload, and each getter returns its part unchanged.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class FeedListResponse {
	private Status status;
	private FeedList data;
	
	public FeedList getData() {
		return data;
	}
	
	public Status getStatus() {
		return status;
	}
}
