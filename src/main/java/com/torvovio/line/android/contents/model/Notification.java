/*
 * Holds one notification: sender, content, an optional image, a scheme string, a number, a
 * creation time and a seen flag, all read through getters. timeType is the only field with a
 * setter, and it starts at -1 until set to one of the two constants.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;

public class Notification implements Serializable {
	public static final int NOTIFICATION_TIME_NEW_TYPE = 0;
	public static final int NOTIFICATION_TIME_EARLIER_TYPE = 1;
	
	private String createdAt;
	private String content;
	private User senderUser;
	private Image image;
	private String scheme;
	private int seq;
	/**
	 * -1 matches neither constant and marks a notification whose time type has not been set.
	 */
	private int timeType = -1;
	private boolean isSeen;
	
	public Notification() {
		
	}
	
	public String getContent() {
		return content;
	}
	
	public String getCreatedAt() {
		return createdAt;
	}
	
	public Image getImage() {
		return image;
	}
	
	public String getScheme() {
		return scheme;
	}
	
	public User getSenderUser() {
		return senderUser;
	}
	
	public int getSeq() {
		return seq;
	}
	
	public int getTimeType() {
		return timeType;
	}
	
	public boolean isSeen(){
		return isSeen;
	}
	
	/**
	 * 타입
	 * 0 : 새 소식
	 * 1 : 이전 소식
	 */
	public void setTimeType(int type){
		// Stores any int without a check, so a value other than the two constants is kept as
		// given.
		timeType = type;
	}
}
