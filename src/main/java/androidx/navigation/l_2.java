package androidx.navigation;

import android.view.View;
import android.view.ViewGroup;

/**
 * Project view binding under this name, shared by the two search result pages of the discover
 * tab: fragment_search_user (SearchUserFragment, kind 1) and fragment_search_tag
 * (SearchTagFragment, kind 2). b is the root, c the no-results text and d the result list; the
 * search watcher and the tag callback know c and d by the names emptyText/noResultText and
 * resultList/tagRecyclerView.
 */
public final class l_2 {
    public final int a;
    public final ViewGroup b;
    public final View c;
    public final View d;
    public final View emptyText;
    public final View noResultText;
    public final View resultList;
    public final View tagRecyclerView;

    public l_2(int kind, ViewGroup root, View noResultsText, View list) {
        this.a = kind;
        this.b = root;
        this.c = noResultsText;
        this.d = list;
        this.emptyText = noResultsText;
        this.noResultText = noResultsText;
        this.resultList = list;
        this.tagRecyclerView = list;
    }
}
