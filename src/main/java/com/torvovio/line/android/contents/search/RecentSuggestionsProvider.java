/*
 * Stores recent search queries and serves them as suggestions, keeping two text lines per entry
 * under the authority set in its constructor.
 */
package com.torvovio.line.android.contents.search;

import android.content.SearchRecentSuggestionsProvider;

public class RecentSuggestionsProvider extends SearchRecentSuggestionsProvider {
    public RecentSuggestionsProvider() {
        setupSuggestions("com.torvovio.line.android.contents.search.RecentSuggestionsProvider",
                DATABASE_MODE_QUERIES | DATABASE_MODE_2LINES);
    }

}
