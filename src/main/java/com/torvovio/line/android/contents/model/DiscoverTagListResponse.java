/*
 * Response wrapper pairing a DiscoverTagList payload with a Status, both read through getters.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class DiscoverTagListResponse {
    private DiscoverTagList data;
    private Status status;

    public DiscoverTagList getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }
}
