package com.torvovio.line.android.contents.search;

/**
 * The screen a CustomSearchView made in code belongs to.
 */
public interface SearchHost {
}
