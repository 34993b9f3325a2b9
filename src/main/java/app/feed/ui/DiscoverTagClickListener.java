/*
 * Opens the feeds for the recommended tag bound to a Discover row, through the fragment's
 * openTagFeeds.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.DiscoverTag;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

public final class DiscoverTagClickListener implements View.OnClickListener {

    public final DiscoverAdapter.RecommendedTagViewHolder holder;

    public DiscoverTagClickListener(DiscoverAdapter.RecommendedTagViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        final DiscoverTag tag = this.holder.tag;
        // A row whose tag is not yet bound ignores the tap; the fragment is cast only after this
        // check.
        if (tag == null)
            return;
        final DiscoverFragment fragment = (DiscoverFragment) this.holder.adapter.fragment;
        fragment.openTagFeeds(tag.getTag());
    }
}
