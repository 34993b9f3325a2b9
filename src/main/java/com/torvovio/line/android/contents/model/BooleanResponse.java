/*
 * Response wrapper pairing a boolean payload, false by default, with a Status.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class BooleanResponse {
    private boolean data;
    private Status status;

    public boolean getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }
}
