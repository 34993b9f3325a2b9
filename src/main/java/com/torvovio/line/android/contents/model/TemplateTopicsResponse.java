/*
 * Pairs a response Status with a TemplateTopicsData payload, and the getters return both
 * unchanged.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class TemplateTopicsResponse {
	private Status status;
	private TemplateTopicsData data;
	
	public TemplateTopicsData getData() {
		return data;
	}
	
	public Status getStatus() {
		return status;
	}
}
