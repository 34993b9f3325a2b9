/*
 * Pairs a response Status with a StaticData payload, and the getters return both unchanged.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class StaticResponse {
	private Status status;
	private StaticData data;
	
	public StaticData getData() {
		return data;
	}
	
	public Status getStatus() {
		return status;
	}
}
