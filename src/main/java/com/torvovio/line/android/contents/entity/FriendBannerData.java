/*
 * Serializable Gson model of one banner: image path, titles, landing link and image size. The
 * stored image value is joined to the global base URL each time it is read, while every other
 * getter returns its field unchanged.
 */
package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import com.torvovio.line.android.contents.ImageUrls;

import java.io.Serializable;

public class FriendBannerData implements Serializable {

    @SerializedName("imageUrl")
    String imageUrl;

    @SerializedName("mainTitle")
    String mainTitle;

    @SerializedName("subTitle")
    String subTitle;

    @SerializedName("landingUrl")
    String landingUrl;

    @SerializedName("imageHeight")
    int height;

    @SerializedName("imageWidth")
    int width;

    public int getHeight() {
        return height;
    }

    /**
     * Built on each call, so a base URL set later in `ImageUrls` is picked up. No separator is
     * added: a base "B" and a path "p.png" give "Bp.png". A null path becomes the base followed by
     * "null".
     */
    public String getImageUrl() {
        return ImageUrls.getBaseUrl()+imageUrl;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Stores the raw value; `getImageUrl` still prefixes the base URL to whatever is set here.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
