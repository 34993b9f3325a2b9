/*
 * Holds one group: its number, name, two Image references, member users, a creation time string
 * and a type string, all read through getters with no setters. The empty constructor leaves every
 * field at its default, so seq is 0 and the rest are null until assigned outside this class.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.List;

public class Group implements Serializable {
	private int seq;
	private String name;
	private Image profileImage;
	private Image darkImage;
	private List<User> users;
	private String createdAt;
	private String type;
	
	public Group() {
		
	}
	
    public String getCreatedAt() {
		return createdAt;
	}
	
    public Image getDarkImage() {
		return darkImage;
	}
    
    public String getName() {
		return name;
	}
    
    public Image getProfileImage() {
		return profileImage;
	}
    
    public int getSeq() {
		return seq;
	}
    
    public String getType() {
		return type;
	}
    
    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes also change
     * this group.
     */
    public List<User> getUsers() {
		return users;
	}
}
