/*
 * Top-level result that Gson fills with the same info object as FriendsBoxData, a listMap that
 * splits items by kind into FriendsCharacterListMapData, and a resultCode that reads 0 when
 * missing. Callers must null-check info and listMap, which stay null when their keys are absent.
 */
package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendsCharacterData implements Serializable
{
    @SerializedName("info")
    FriendInfo friendInfo;

    @SerializedName("listMap")
    FriendsCharacterListMapData listMapData;

    @SerializedName("resultCode")
    int resultCode;

    public FriendInfo getFriendInfo() {
        return this.friendInfo;
    }

    public FriendsCharacterListMapData getListMapData() {
        return this.listMapData;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public void setFriendInfo(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    public void setListMapData(FriendsCharacterListMapData listMapData) {
        this.listMapData = listMapData;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
