/*
 * Describes one character tag entry as thirteen strings read from JSON. These entries are used
 * both in the flat characterTags list of FriendsBoxStateMenuData and inside each
 * FriendsBoxStateGroupData. Every getter returns its field as received, with no base address added
 * the way FriendData does for its images, so any joining with a base address is left to the
 * caller. Any key missing from the JSON leaves its field null.
 */
package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendsBoxStateCharacterTagData implements Serializable
{
    /**
     * The five banner addresses are separate fields rather than an array. Code that walks all
     * banners has to call the five getters in turn and skip any that are null.
     */
    @SerializedName("bannerImg1Url")
    String bannerImg1Url;

    @SerializedName("bannerImg2Url")
    String bannerImg2Url;

    @SerializedName("bannerImg3Url")
    String bannerImg3Url;

    @SerializedName("bannerImg4Url")
    String bannerImg4Url;

    @SerializedName("bannerImg5Url")
    String bannerImg5Url;

    /**
     * Kept as the raw string from JSON; nothing here parses it or checks it as a color.
     */
    @SerializedName("bgcolor")
    String bgcolor;

    @SerializedName("birthInfo")
    String birthInfo;

    @SerializedName("description")
    String description;

    /**
     * Read from a different key than thumbImgUrl, so the two thumbnails can differ and neither
     * falls back to the other.
     */
    @SerializedName("listThumbImgUrl")
    String listThumbImgUrl;

    @SerializedName("mainTitle")
    String mainTitle;

    @SerializedName("subTitle")
    String subTitle;

    @SerializedName("tag")
    String tag;

    @SerializedName("thumbImgUrl")
    String thumbImgUrl;

    public String getBannerImg1Url() {
        return this.bannerImg1Url;
    }

    public String getBannerImg2Url() {
        return this.bannerImg2Url;
    }

    public String getBannerImg3Url() {
        return this.bannerImg3Url;
    }

    public String getBannerImg4Url() {
        return this.bannerImg4Url;
    }

    public String getBannerImg5Url() {
        return this.bannerImg5Url;
    }

    public String getBgcolor() {
        return this.bgcolor;
    }

    public String getBirthInfo() {
        return this.birthInfo;
    }

    public String getDescription() {
        return this.description;
    }

    public String getListThumbImgUrl() {
        return this.listThumbImgUrl;
    }

    public String getMainTitle() {
        return this.mainTitle;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTag() {
        return this.tag;
    }

    public String getThumbImgUrl() {
        return this.thumbImgUrl;
    }

    public void setBannerImg1Url(String bannerImg1Url) {
        this.bannerImg1Url = bannerImg1Url;
    }

    public void setBannerImg2Url(String bannerImg2Url) {
        this.bannerImg2Url = bannerImg2Url;
    }

    public void setBannerImg3Url(String bannerImg3Url) {
        this.bannerImg3Url = bannerImg3Url;
    }

    public void setBannerImg4Url(String bannerImg4Url) {
        this.bannerImg4Url = bannerImg4Url;
    }

    public void setBannerImg5Url(String bannerImg5Url) {
        this.bannerImg5Url = bannerImg5Url;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setBirthInfo(String birthInfo) {
        this.birthInfo = birthInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setListThumbImgUrl(String listThumbImgUrl) {
        this.listThumbImgUrl = listThumbImgUrl;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThumbImgUrl(String thumbImgUrl) {
        this.thumbImgUrl = thumbImgUrl;
    }
}
