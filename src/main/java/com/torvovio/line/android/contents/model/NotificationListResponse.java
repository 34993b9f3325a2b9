/*
 * Pairs a response Status with a NotificationList payload, and the getters return both unchanged.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class NotificationListResponse {
	private Status status;
	private NotificationList data;
	
	public NotificationList getData() {
		return data;
	}
	
	public Status getStatus() {
		return status;
	}
}
