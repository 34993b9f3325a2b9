package com.torvovio.line.android.contents.ui.fragment;

import com.torvovio.line.android.contents.model.SubComment;

import ea.a_2;

/**
 * Token fixing SubComment as the target type when reading sub-comment JSON.
 */
class SubCommentTypeToken extends a_2<SubComment> {
}
