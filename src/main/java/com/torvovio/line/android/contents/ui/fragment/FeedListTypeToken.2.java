package com.torvovio.line.android.contents.ui.fragment;

import com.torvovio.line.android.contents.model.Feed;

import ea.a_2;

import java.util.List;

/** Type token for deserializing a list of feeds. */
class FeedListTypeToken extends a_2<List<Feed>> {
}
