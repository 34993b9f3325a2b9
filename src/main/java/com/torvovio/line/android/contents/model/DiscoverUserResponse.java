package com.torvovio.line.android.contents.model;

/**
 * DiscoverUser with its Status; either may be null.
 */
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
