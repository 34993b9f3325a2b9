/*
 * Serializable asset record with an image, metadata and the users related to it.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Asset implements Serializable {
    private int seq;
    private int type;
    private String createdAt;
    private int userCnt;
    private boolean isWhite;
    private boolean isNew;
    private Image image;
    private List<AssetUser> relatedUsers;

    /**
     * Starts with an empty related-user list and wraps the given URL in a new Image, so getImage
     * and getRelatedUsers are non-null right after this constructor.
     */
    public Asset(String url) {
        this.relatedUsers = new ArrayList<>();
        image = new Image(url);
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Image getImage() {
        return image;
    }

    /**
     * Returns the first related user's groupSeq, or -1 when the list is null or empty; later
     * users' group numbers are ignored.
     */
    public int getRelatedGroupSeq() {
        if(relatedUsers != null && relatedUsers.size() != 0 ) {
            return relatedUsers.get(0).getGroupSeq();
        } else {
            return -1;
        }
    }

    public List<AssetUser> getRelatedUsers() {
        return relatedUsers;
    }

    public int getSeq() {
        return seq;
    }

    public int getType() {
        return type;
    }

    public int getUserCnt() {
        return userCnt;
    }

    public boolean isIs_white() {
        return isWhite;
    }

    public boolean isNew() {
        return isNew;
    }
}
