package com.torvovio.line.android.contents.ui.fragment;

import com.torvovio.line.android.contents.model.Template;

import ea.a_2;

import java.util.List;

/**
 * Carries the List<Template> type used when parsing template arguments.
 */
class TemplateListType extends a_2<List<Template>> {
    public TemplateListType() {}
}
