/*
 * Pairs a response Status with a plain int payload, which is 0 when never set.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class LikeResponse {
	private Status status;
	private int data;
	
	public int getData() {
		return data;
	}
	
	public Status getStatus() {
		return status;
	}
}
