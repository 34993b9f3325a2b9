package com.torvovio.line.android.contents.model;

public class UserResponse {
    private Status status;
    private UserData data;

    public UserData getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }
}
