/*
 * Serializable list of assets paired with a hasNext flag, both read through getters.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.List;

public class AssetList implements Serializable {
    private List<Asset> assets;
    private boolean hasNext;

    public List<Asset> getAssets() {
        return assets;
    }

    public boolean hasNext() {
        return hasNext;
    }
}
