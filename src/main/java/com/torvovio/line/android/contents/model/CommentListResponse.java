/*
 * Response wrapper pairing a CommentList payload with a Status, read through getters.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class CommentListResponse {
    private CommentList data;
    private Status status;

    public CommentList getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }
}
