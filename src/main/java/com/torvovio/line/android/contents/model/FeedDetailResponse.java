/*
 * Response wrapper pairing a FeedDetail payload with a Status, read through getters.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class FeedDetailResponse {
    private FeedDetail data;
    private Status status;

    public FeedDetail getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }
}
