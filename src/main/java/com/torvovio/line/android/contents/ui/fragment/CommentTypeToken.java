package com.torvovio.line.android.contents.ui.fragment;

import com.torvovio.line.android.contents.model.Comment;

import ea.a_2;

/**
 * Token fixing Comment as the target type when reading comment JSON.
 */
class CommentTypeToken extends a_2<Comment> {
}
