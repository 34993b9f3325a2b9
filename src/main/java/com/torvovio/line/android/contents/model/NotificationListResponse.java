package com.torvovio.line.android.contents.model;

/**
 * Pairs a Status with a NotificationList; either field may be null.
 */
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
