/*
 * Opens the feeds of the tapped tag through the parent DiscoverFragment and logs a search-tag
 * click. Nothing happens, logging included, unless the holder has a tag and the adapter's fragment
 * has a parent fragment.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

import app.support.ComponentHolder;

public final class TagClickListener implements View.OnClickListener {

    public final TagAdapter.TagViewHolder holder;

    public TagClickListener(TagAdapter.TagViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (holder.tag != null && holder.adapter.fragment != null && holder.adapter.fragment.getParentFragment() != null) {
            ((DiscoverFragment) holder.adapter.fragment.getParentFragment()).openTagFeeds(holder.tag);
            ComponentHolder.getInstance(holder.adapter.context).logEvent("click_search_tag");
        }
    }
}
