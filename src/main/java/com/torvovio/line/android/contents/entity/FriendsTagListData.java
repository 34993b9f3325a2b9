/*
 * Holds the tag strings read from the JSON key tags; the array is null when that key is absent.
 */
package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendsTagListData implements Serializable
{
    @SerializedName("tags")
    String[] tagDatas;

    public String[] getTagDatas()
    {
        return tagDatas;
    }

    public void setTagDatas(String[] tagDatas)
    {
        this.tagDatas = tagDatas;
    }
}
