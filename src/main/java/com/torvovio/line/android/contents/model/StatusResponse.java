/*
 * Carries only a response Status, with no data payload.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class StatusResponse {
	private Status status;
	
	public Status getStatus() {
		return status;
	}
}
