/*
 * Captures the generic type List<Template> so Gson can rebuild typed Template elements when
 * parsing template JSON.
 */
package com.torvovio.line.android.contents.ui.fragment;

import com.torvovio.line.android.contents.model.Template;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class TemplateListType extends TypeToken<List<Template>> {
    public TemplateListType() {}
}
