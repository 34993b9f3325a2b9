/*
 * Gives Gson the SubComment type when a single sub-comment is read from JSON.
 */
package com.torvovio.line.android.contents.ui.fragment;

import com.torvovio.line.android.contents.model.SubComment;

import com.google.gson.reflect.TypeToken;

class SubCommentTypeToken extends TypeToken<SubComment> {
}
