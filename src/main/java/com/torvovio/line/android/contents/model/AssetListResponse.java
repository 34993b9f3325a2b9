package com.torvovio.line.android.contents.model;

/**
 * Pairs an AssetList with its Status; either may be null.
 */
public class AssetListResponse {
    private AssetList data;
    private Status status;
    public AssetList getData() { return data; }
    public Status getStatus() {
        return status;
    }
}
