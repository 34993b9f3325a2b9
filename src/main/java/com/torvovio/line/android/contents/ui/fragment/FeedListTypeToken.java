package com.torvovio.line.android.contents.ui.fragment;

import com.torvovio.line.android.contents.model.Feed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Token fixing List<Feed> as the target type when reading feed list JSON.
 */
/** Type token for deserializing a list of feeds. */
class FeedListTypeToken extends TypeToken<List<Feed>> {
}
