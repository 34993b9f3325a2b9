/*
 * Has the same shape as UserResponse: a Status plus a UserData payload, read through getters only.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class ValidateResponse {
    private Status status;
    private UserData data;

    public UserData getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }
}
