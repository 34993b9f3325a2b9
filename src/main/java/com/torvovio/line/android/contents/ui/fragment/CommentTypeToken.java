/*
 * Gives Gson the Comment type when a single comment is read from JSON.
 */
package com.torvovio.line.android.contents.ui.fragment;

import com.torvovio.line.android.contents.model.Comment;

import com.google.gson.reflect.TypeToken;

class CommentTypeToken extends TypeToken<Comment> {
}
