/*
 * Pairs a response Status with a UserList payload, exposed through getters only, without setters.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class UserListResponse {
    private Status status;
    private UserList data;

    public UserList getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }
}
