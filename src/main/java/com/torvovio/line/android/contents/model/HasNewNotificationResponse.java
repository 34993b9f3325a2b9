/*
 * Pairs a response Status with a HasNewNotificationData payload, and the getters return both
 * unchanged.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class HasNewNotificationResponse {
	private Status status;
	private HasNewNotificationData data;
	
	public HasNewNotificationData getData() {
		return data;
	}
	 public Status getStatus() {
			return status;
	}
}
