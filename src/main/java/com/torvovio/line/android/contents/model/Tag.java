/*
 * Holds a tag's number, text and usage count, all set once by the constructor since the class has
 * no setters.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;

public class Tag implements Serializable {
	private int seq;
	private String content;
	private int usedCnt;
	
	public Tag(int seq, String content, int usedCnt) {
		this.seq = seq;
		this.content = content;
		this.usedCnt = usedCnt;
	}
	
	public String getContent() {
		return content;
	}
	
	public int getSeq() {
		return seq;
	}
	
	public int getUsedCnt() {
		return usedCnt;
	}
}
