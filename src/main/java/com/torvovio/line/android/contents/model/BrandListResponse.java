/*
 * Response wrapper pairing a list of Brand records with a Status, both read through getters.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

import java.util.List;

public class BrandListResponse {
    private List<Brand> data;
    private Status status;

    public List<Brand> getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }
}
