/*
 * Holds one content item that Gson fills from JSON using the @SerializedName keys, so some field
 * names differ from the keys they are read from. Most accessors return fields as stored. The two
 * image getters instead put ImageUrls.getBaseUrl() in front of the stored path, so the fields hold
 * relative paths while callers get full addresses. Instances appear in the arrays of
 * FriendsBoxData and FriendsCharacterListMapData.
 */
package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import com.torvovio.line.android.contents.ImageUrls;

import java.io.Serializable;

public class FriendData implements Serializable {
    @SerializedName("actionAndroidUrl")
    String actionAndroidUrl;

    @SerializedName("actionTitle")
    String actionTitle;

    @SerializedName("actionType")
    String actionType;

    @SerializedName("actionUrl")
    String actionUrl;

    @SerializedName("contentType")
    String contentType;

    /**
     * Read from the key imageHeight, not height. Like every int field here, it stays 0 when its
     * key is missing, so a real 0 cannot be told apart from an absent value.
     */
    @SerializedName("imageHeight")
    int height;

    @SerializedName("hit")
    int hit;

    /**
     * Stores the path as received; getImageUrl adds the base address only when the value is read.
     */
    @SerializedName("imageUrl")
    String imageUrl;

    @SerializedName("movieUrl")
    String movieUrl;

    @SerializedName("no")
    int no;

    @SerializedName("orderId")
    int orderId;

    @SerializedName("relatedTag")
    String relatedTag;

    @SerializedName("specialTagActionType")
    String specialTagActionType;

    @SerializedName("specialTagBgImgUrl")
    String specialTagBgImgUrl;

    @SerializedName("specialTagLandingUrl")
    String specialTagLandingUrl;

    @SerializedName("specialTagTargetTag")
    String specialTagTargetTag;

    @SerializedName("specialTagTitle")
    String specialTagTitle;

    /**
     * Filled from the key tagList and null when that key is absent. The getter hands out this same
     * array, so a caller that edits it changes the stored tags.
     */
    @SerializedName("tagList")
    String[] tags;

    @SerializedName("imageWidth")
    int width;

    public String getActionAndroidUrl() {
        return this.actionAndroidUrl;
    }

    public String getActionTitle() {
        return this.actionTitle;
    }

    public String getActionType() {
        return this.actionType;
    }

    public String getActionUrl() {
        return this.actionUrl;
    }

    public String getContentType() {
        return this.contentType;
    }

    public int getHeight() {
        return this.height;
    }

    public int getHit() {
        return this.hit;
    }

    /**
     * Joins the base address and the stored path with no separator, so a base B and a stored value
     * x.png give Bx.png. A missing imageUrl gives B followed by the text null, as Java string
     * concatenation does.
     */
    public String getImageUrl() {
        return ImageUrls.getBaseUrl() + this.imageUrl;
    }

    /**
     * Returns the stored path without the base address, which is the value to use when copying the
     * path into another instance.
     */
    public String getLocalImageUrl() {
        return this.imageUrl;
    }

    public String getMovieUrl() {
        return this.movieUrl;
    }

    public int getNo() {
        return this.no;
    }

    public int getOrderId() {
        return this.orderId;
    }

    public String getRelatedTag() {
        return this.relatedTag;
    }

    public String getSpecialTagActionType() {
        return this.specialTagActionType;
    }

    /**
     * Builds the address the same way as getImageUrl, so the same no-separator and null rules
     * apply.
     */
    public String getSpecialTagBgImgUrl() {
        return ImageUrls.getBaseUrl() + this.specialTagBgImgUrl;
    }

    public String getSpecialTagLandingUrl() {
        return this.specialTagLandingUrl;
    }

    public String getSpecialTagTargetTag() {
        return this.specialTagTargetTag;
    }

    public String getSpecialTagTitle() {
        return this.specialTagTitle;
    }

    public String[] getTags() {
        return this.tags;
    }

    public int getWidth() {
        return this.width;
    }

    public void setActionAndroidUrl(String actionAndroidUrl) {
        this.actionAndroidUrl = actionAndroidUrl;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHit(int hit) {
        this.hit = hit;
    }

    /**
     * Expects a relative path: passing in the result of getImageUrl would make the next
     * getImageUrl call add the base address twice.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMovieUrl(String movieUrl) {
        this.movieUrl = movieUrl;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setRelatedTag(String relatedTag) {
        this.relatedTag = relatedTag;
    }

    public void setSpecialTagActionType(String specialTagActionType) {
        this.specialTagActionType = specialTagActionType;
    }

    /**
     * Same rule as setImageUrl, because getSpecialTagBgImgUrl adds the base address when the value
     * is read.
     */
    public void setSpecialTagBgImgUrl(String specialTagBgImgUrl) {
        this.specialTagBgImgUrl = specialTagBgImgUrl;
    }

    public void setSpecialTagLandingUrl(String specialTagLandingUrl) {
        this.specialTagLandingUrl = specialTagLandingUrl;
    }

    public void setSpecialTagTargetTag(String specialTagTargetTag) {
        this.specialTagTargetTag = specialTagTargetTag;
    }

    public void setSpecialTagTitle(String specialTagTitle) {
        this.specialTagTitle = specialTagTitle;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
