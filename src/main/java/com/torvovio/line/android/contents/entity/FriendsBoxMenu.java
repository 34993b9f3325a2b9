/*
 * Outermost wrapper that Gson fills from the keys c, d and ts. The value under d is a
 * FriendsBoxStateData holding the env and menu parts. Absent keys leave c and ts at 0 and that
 * payload null.
 */
package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendsBoxMenu implements Serializable
{
    @SerializedName("c")
    int c;

    @SerializedName("d")
    FriendsBoxStateData friendsBoxStateData;

    @SerializedName("ts")
    long ts;

    public int getC() {
        return this.c;
    }

    public FriendsBoxStateData getFriendsBoxStateData() {
        return this.friendsBoxStateData;
    }

    public long getTs() {
        return this.ts;
    }

    public void setC(int c) {
        this.c = c;
    }

    public void setFriendsBoxStateData(FriendsBoxStateData friendsBoxStateData) {
        this.friendsBoxStateData = friendsBoxStateData;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
