/*
 * Serializable list of comments paired with a hasNext flag, read through getters.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.List;

public class CommentList implements Serializable {
    private List<Comment> comments;
    private boolean hasNext;

    public List<Comment> getComments() {
        return comments;
    }

    public boolean getHasNext() {
        return hasNext;
    }
}
