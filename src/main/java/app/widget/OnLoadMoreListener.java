package app.widget;

/**
 * The load-more hook of the follow lists (app.ui.LoadMoreListener implements it). It is the
 * editor's LoadMoreListener under the name the follow list uses, so FollowListAdapter's scroll
 * listener can call it.
 */
public interface OnLoadMoreListener extends app.editor.LoadMoreListener {
}
