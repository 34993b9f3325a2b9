package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class ValidateResponse {
    private Status status;
    private ValidateData data;

    public ValidateData getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }
}
