/*
 * Holds one reply under a parent comment: owner, optional mentioned user and feed, content,
 * creation time and like state. setDoILike is the only public way to change the like count, and it
 * moves the count through the two private helpers so it follows the flag.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;

public class SubComment implements Serializable {
	private int seq;
	private int parentCommentSeq;
	private String content;
	private User owner;
	private User mentionedUser;
	private Feed mentionedFeed;
	private String createdAt;
	private int likeCnt;
	private boolean doILike;
	
	/**
	 * 좋아요 수 빼줌 
	 */
	private void decreaseLikeCnt() {
		// Clamps at zero, so a count of 0 stays at 0 instead of going to -1.
		likeCnt -= 1;
		if (likeCnt < 0) {
			likeCnt = 0;
		}
	}
	
	/**
	 * 좋아요 수 더해줌 
	 */
	private void increaseLikeCnt() {
		likeCnt += 1;
	}
	
	public SubComment() {
		
	}
	
	public boolean doILike() {
		return doILike;
	}
	
	public String getContent() {
		return content;
	}
	
	public String getCreatedAt() {
		return createdAt;
	}
	
	public int getLikeCnt() {
		return likeCnt;
	}
	
	public Feed getMentionedFeed() {
		return mentionedFeed;
	}
	
	public User getMentionedUser() {
		return mentionedUser;
	}
	
	public User getOwner() {
		return owner;
	}
	
	public int getParentCommentSeq() {
		return parentCommentSeq;
	}
	
	public int getSeq() {
		return seq;
	}
	
	/**
	 * Each call moves likeCnt by one whatever doILike held before, so call it only when the flag
	 * really changes: a count of 5 becomes 6 after setDoILike(true), and a second true call makes
	 * it 7.
	 */
	public void setDoILike(boolean like) {
		doILike = like;
		if (like) {
			increaseLikeCnt();
		} else {
			decreaseLikeCnt();
		}
	}
}
