/*
 * Holds one page of Feed items and a hasNext flag saying whether more pages follow.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.List;

public class FeedList implements Serializable {
	private List<Feed> feeds;
	private boolean hasNext;
	
	public List<Feed> getFeeds() {
		return feeds;
	}
	
	public boolean getHasNext() {
		return hasNext;
	}
}
