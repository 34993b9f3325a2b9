package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

/**
 * Pairs a Status with a TemplateList; either field may be null.
 */
public class TemplateListResponse {
	private Status status;
	private TemplateList data;
	
	public TemplateList getData() {
		return data;
	}
	
	public Status getStatus() {
		return status;
	}
}
