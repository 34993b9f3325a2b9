package com.torvovio.line.android.contents.ui.fragment;

import com.torvovio.line.android.contents.model.Feed;

import ea.a_2;

import java.util.List;

/**
 * Token fixing List<Feed> as the target type when reading feed list JSON.
 */
class FeedListTypeToken extends a_2<List<Feed>> {
}
