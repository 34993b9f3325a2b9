/*
 * Wrapper holding one Comment, returned by getComment.
 */
package com.torvovio.line.android.contents.model;

public class CommentData {
    private Comment comment;

    public Comment getComment() {
        return comment;
    }
}
