/*
 * Response wrapper whose payload is a CommentData holding one Comment, next to a Status.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class CommentResponse {
    private CommentData data;
    private Status status;

    public CommentData getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }
}
