/*
 * Serializable comment record with owner, content, a like flag with its count and a sub-comment
 * count; setDoILike keeps the like count moving with the flag.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {
    private int seq;
    private String content;
    private String createdAt;
    private User owner;
    private boolean doILike;
    private int likeCnt;
    private int subCommentCnt;
    private SubComment subComments;
    private List<SubComment> subCommentList;

    /**
     * Clamps at zero so an unlike cannot push the count negative.
     */
    private void decreaseLikeCnt() {
        likeCnt--;
        if (likeCnt < 0) {
            likeCnt = 0;
        }
    }

    private void increaseLikeCnt() {
        likeCnt++;
    }

    /**
     * Floors at zero like the like count; increaseSubCommentCnt has no upper bound.
     */
    public void decreaseSubCommentCnt() {
        subCommentCnt--;
        if (subCommentCnt < 0) {
            subCommentCnt = 0;
        }
    }

    public boolean doILike() {
        return doILike;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    public User getOwner() {
        return owner;
    }

    public int getSeq() {
        return seq;
    }

    public int getSubCommentCnt() {
        return subCommentCnt;
    }

    public SubComment getSubComments() {
        return subComments;
    }

    public void increaseSubCommentCnt() {
        subCommentCnt++;
    }

    /**
     * Every call moves likeCnt by one whatever the previous flag was: from 5, true gives 6 and a
     * second true gives 7, while false from 0 stays 0.
     */
    public void setDoILike(boolean doILike) {
        this.doILike = doILike;
        if (doILike) {
            increaseLikeCnt();
        } else {
            decreaseLikeCnt();
        }
    }
}
