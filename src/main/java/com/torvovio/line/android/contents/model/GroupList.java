/*
 * Wraps the list of Group objects carried in a list payload.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.List;

public class GroupList implements Serializable {
	private List<Group> groups;
	
	public List<Group> getGroups() {
		return groups;
	}
}
