/*
 * Holds one page of sub-comments with a hasNext flag telling whether more follow, and getHasNext
 * returns false when the flag is unset.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.List;

public class SubCommentList implements Serializable {
	private boolean hasNext;
	private List<SubComment> subComments;
	
	public boolean getHasNext() {
		return hasNext;
	}
	
	public List<SubComment> getSubComments() {
		return subComments;
	}
}
