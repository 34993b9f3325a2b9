/*
 * Holds the env part: an int from the key menuRedDotId and the nested addresses from url. It has
 * no setters, so its fields get values only when Gson fills them by reflection.
 */
package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendsBoxStateEnvData implements Serializable
{
    @SerializedName("menuRedDotId")
    int menuDotId;

    @SerializedName("url")
    FriendsBoxStateUrlData friendsBoxStateUrlData;

    public FriendsBoxStateUrlData getFriendsBoxStateUrlData() {
        return this.friendsBoxStateUrlData;
    }

    public int getMenuDotId() {
        return this.menuDotId;
    }
}
