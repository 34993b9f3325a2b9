/*
 * Carries one flag, and hasNewNotification returns it, false when never set.
 */
package com.torvovio.line.android.contents.model;

public class HasNewNotificationData {
	private boolean isNewNotificationExist;
	
	public boolean hasNewNotification() {
		return isNewNotificationExist;
	}
}
