/*
 * Response wrapper pairing an AssetList payload with a Status, both read through getters.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class AssetListResponse {
    private AssetList data;
    private Status status;
    public AssetList getData() { return data; }
    public Status getStatus() {
        return status;
    }
}
