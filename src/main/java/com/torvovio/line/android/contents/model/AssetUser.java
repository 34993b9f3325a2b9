/*
 * User subtype carrying a group number and a nested User; groupSeq defaults to -1, the same value
 * Asset.getRelatedGroupSeq returns when there are no users.
 */
package com.torvovio.line.android.contents.model;

public class AssetUser extends User {
    private int groupSeq;
    private User user;

    public AssetUser() { groupSeq = -1; }

    public int getGroupSeq() {
        return groupSeq;
    }

    public User getUser() {
        return user;
    }
}
