/*
 * Joins the two parts found under the d key of FriendsBoxMenu: env, read into
 * FriendsBoxStateEnvData, and menu, read into FriendsBoxStateMenuData. Either part is null when
 * its key is absent, so callers reaching the menu must check both this object and the part.
 */
package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendsBoxStateData implements Serializable
{
    @SerializedName("env")
    FriendsBoxStateEnvData friendsBoxStateEnvData;

    @SerializedName("menu")
    FriendsBoxStateMenuData friendsBoxStateMenuData;

    public FriendsBoxStateEnvData getFriendsBoxStateEnvData() {
        return this.friendsBoxStateEnvData;
    }

    public FriendsBoxStateMenuData getFriendsBoxStateMenuData() {
        return this.friendsBoxStateMenuData;
    }

    public void setFriendsBoxStateEnvData(FriendsBoxStateEnvData friendsBoxStateEnvData) {
        this.friendsBoxStateEnvData = friendsBoxStateEnvData;
    }

    public void setFriendsBoxStateMenuData(FriendsBoxStateMenuData friendsBoxStateMenuData) {
        this.friendsBoxStateMenuData = friendsBoxStateMenuData;
    }
}
