/*
 * Pairs a response Status with a list payload of Character entries, and getData returns that list
 * unchanged.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

import java.util.List;

public class SearchResponse {
	private Status status;
	private List<Character> data;
	
	public List<Character> getData() {
		return data;
	}
	
	public Status getStatus() {
		return status;
	}
}
