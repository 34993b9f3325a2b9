/*
 * Click handler in FeedDetailFragment. When the feed has tagged users and the fragment has an
 * activity, it shows TaggedUsersDialog at full screen width. It logs a click event either way.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import app.support.ComponentHolder;

public final class TaggedUsersClickListener implements View.OnClickListener {

    public final FeedDetailFragment fragment;

    public TaggedUsersClickListener(final FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.feed.getTaggedUsers() != null && fragment.getActivity() != null) {
            Dialog dialog = new TaggedUsersDialog(
                    fragment.getActivity(),
                    fragment,
                    fragment.feed);
            dialog.show();
            WindowManager.LayoutParams wlp = androidx.fragment.app.AssetListHelper.windowParams(0, dialog.getWindow());
            // After show(), the window's current attributes are copied into wlp and only the width
            // is replaced with MATCH_PARENT before writing them back.
            wlp.copyFrom(dialog.getWindow().getAttributes());
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(wlp);
        }
        // The event is logged even when no dialog opened; requireContext throws if the fragment is
        // detached.
        ComponentHolder
                .getInstance(fragment.requireContext())
                .logEvent(
                        "click_feed_tagged_users_list");
    }
}
