package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One fixed tag of the drawer menu ("menuTags" of the state API).
 */
public class FriendsBoxStateMenuTagData implements Serializable
{
    @SerializedName("tag")
    String tag;

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
