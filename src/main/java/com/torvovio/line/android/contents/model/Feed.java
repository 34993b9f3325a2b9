/*
 * Serializable feed post record holding content, image, owner, tagged users, tags, an optional
 * template and advertisement, the viewer's like and block flags, and counters. Counters and flags
 * change only through their own setters and the comment counter methods; none of them updates
 * another, so unlike Comment, setDoILike leaves likeCnt untouched.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.List;

public  class Feed implements Serializable {
    private int seq;
    private int ratio;
    private int likeCnt;
    private int commentCnt;
    private String type;
    private String layout;
    private String content;
    private String createdAt;
    private boolean doILike;
    private boolean doIBlock;
    /**
     * The ad check in isAdvertisement reads the advertisements field, not this flag.
     */
    private boolean isAdvertisement;
    private Image image;
    private Template templateFeed;
    private User owner;
    private List<User> taggedUsers;
    private List<Tag> tags;
    private int downloadCnt;
    private int shareCnt;
    private Advertisement advertisements;

    /**
     * Clamps at zero so a decrease from 0 leaves 0; increaseCommentCnt has no such bound.
     */
    public void decreaseCommentCnt() {
        commentCnt--;
        if(commentCnt < 0) {
            commentCnt = 0;
        }
    }

    public boolean doIBlock() {
        return doIBlock;
    }

    public boolean doILike() {
        return doILike;
    }

    public Advertisement getAdvertisement() { return advertisements; }

    public int getCommentCnt() {
        return commentCnt;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getDownloadCnt() {
        return downloadCnt;
    }

    public Image getImage() {
        return image;
    }

    public String getLayout() {
        return layout;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    public User getOwner() {
        return owner;
    }

    public int getRatio() {
        return ratio;
    }

    public int getSeq() {
        return seq;
    }

    public int getShareCnt() {
        return shareCnt;
    }

    public List<User> getTaggedUsers() {
        return taggedUsers;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public Template getTemplateFeed() {
        return templateFeed;
    }

    public String getType() {
        return type;
    }

    /**
     * False for both a null and an empty list, so callers need no separate null check.
     */
    public boolean hasTaggedUsers() {
        return taggedUsers != null && taggedUsers.size() != 0;
    }

    public void increaseCommentCnt() { commentCnt++; }

    /**
     * True only when an Advertisement is present and its seq is non-zero; an advertisement with
     * seq 0 counts as no ad.
     */
    public boolean isAdvertisement() { return advertisements != null && advertisements.getSeq() != 0; }

    public void setDoIBlock(boolean block) {
        this.doIBlock = block;
    }

    public void setDoILike(boolean like) {
        this.doILike = like;
    }

    public void setDownloadCnt(int downloadCnt) {
        this.downloadCnt = downloadCnt;
    }

    public void setLikeCnt(int likeCnt) { this.likeCnt = likeCnt; }

    public void setShareCnt(int shareCnt) { this.shareCnt = shareCnt; }
}
