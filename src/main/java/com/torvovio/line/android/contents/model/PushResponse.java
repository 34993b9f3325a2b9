/*
 * Pairs a response Status with a User payload, and getData returns it unchanged.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class PushResponse {
	private Status status;
	private User data;
	
	public User getData() {
		return data;
	}
	
	public Status getStatus() {
		return status;
	}
}
