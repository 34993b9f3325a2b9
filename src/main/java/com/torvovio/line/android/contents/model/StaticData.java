/*
 * Holds two host strings and a list of GroupUserObsId entries, each pairing a group number with
 * its list of obsId strings. The class only reads these fields and never assigns them.
 */
package com.torvovio.line.android.contents.model;

import java.util.List;

public class StaticData {
	private String obsHost;
	private String obsCdnHost;
	private List<GroupUserObsId> obsIds;
	
	public String getObsCdnHost() {
		return obsCdnHost;
	}
	
	public String getObsHost() {
		return obsHost;
	}
	
	public List<GroupUserObsId> getObsIds() {
		return obsIds;
	}
	
	/**
	 * A non-static inner class, so each instance is tied to an enclosing StaticData.
	 */
	public class GroupUserObsId {
		private int groupSeq;
		private List<String> obsIds;
		
		public int getGroupSeq() {
			return groupSeq;
		}
		
		public List<String> getObsIds() {
			return obsIds;
		}
	}
}
