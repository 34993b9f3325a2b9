/*
 * Holds one page of notifications with a hasNext flag telling whether more follow, and isHasNext
 * returns false when the flag is unset.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.List;

public class NotificationList implements Serializable {
	private List<Notification> notifications;
	private boolean hasNext;
	
	public List<Notification> getNotifications(){
		return notifications;
	}
	
	public boolean isHasNext(){
		return hasNext;
	}
}
