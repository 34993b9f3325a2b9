/*
 * Captures the generic type List<Asset> so Gson can deserialize a JSON array into a list of
 * assets.
 */
package com.torvovio.line.android.contents.ui.fragment;

import com.torvovio.line.android.contents.model.Asset;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AssetListTypeToken extends TypeToken<List<Asset>> {
}
