package com.torvovio.line.android.contents.ui.fragment;

import com.torvovio.line.android.contents.model.Asset;

import ea.a_2;

import java.util.List;

/**
 * Token fixing List<Asset> as the target type when reading asset list JSON.
 */
class AssetListTypeToken extends a_2<List<Asset>> {
}
