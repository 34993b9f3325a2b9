/*
 * Wraps a single SubComment in the field subComment.
 */
package com.torvovio.line.android.contents.model;

public class SubCommentData {	
	private SubComment subComment;
	
	public SubComment getSubComment() {
		return subComment;
	}
}
