/*
 * Top-level result that Gson fills from the keys banners, list, info and resultCode. Each array or
 * object stays null when its key is absent, so callers must check before iterating. The getters
 * return the stored arrays themselves, not copies.
 */
package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendsBoxData implements Serializable
{

    @SerializedName("banners")
    FriendBannerData[] friendBannerDatas;

    @SerializedName("list")
    FriendData[] friendDatas;

    @SerializedName("info")
    FriendInfo friendInfo;

    /**
     * Kept as a plain int, so a missing key reads as 0.
     */
    @SerializedName("resultCode")
    int resultCode;

    public FriendBannerData[] getFriendBannerDatas() {
        return this.friendBannerDatas;
    }

    public FriendData[] getFriendDatas() {
        return this.friendDatas;
    }

    public FriendInfo getFriendInfo() {
        return this.friendInfo;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public void setFriendBannerDatas(FriendBannerData[] friendBannerDatas) {
        this.friendBannerDatas = friendBannerDatas;
    }

    public void setFriendDatas(FriendData[] friendDatas) {
        this.friendDatas = friendDatas;
    }

    public void setFriendInfo(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
