package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendsBoxStateUrlData implements Serializable
{
    @SerializedName("copyright")
    String copyright;

    /**
     * The JSON key "gamelink" is all lower case.
     */
    @SerializedName("gamelink")
    String gameLink;

    @SerializedName("picImage")
    String picImage;

    @SerializedName("privacy")
    String privacy;

    @Expose
    @SerializedName("storeUrl")
    String storeUrl;

    public String getCopyright()
    {
        return copyright;
    }

    public String getGameLink() {
        return gameLink;
    }

    public String getPicImage() {
        return picImage;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    /**
     * This is the only setter, so the other URLs come only from parsing.
     */
    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }
}
