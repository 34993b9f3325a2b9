package com.torvovio.line.android.contents.model;

/**
 * Carries only a Status, with no payload.
 */
public class StatusResponse {
	private Status status;
	
	public Status getStatus() {
		return status;
	}
}
