/*
 * Response wrapper pairing a DiscoverUser payload with a Status, read through getters.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class DiscoverUserResponse {
    private DiscoverUser data;
    private Status status;

    public DiscoverUser getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }
}
