/*
 * Clickable span for a tag inside a feed's text: tapping it looks up the matching tag of the shown
 * feed and navigates to that tag's feed list. onClick reaches the hosting FeedDetailFragment
 * through the listener chain, then uses its parent DetailFragment's parentNav to pick one of four
 * navigation actions. updateDrawState only recolours the span.
 */
package app.editor;

import android.os.Bundle;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Tag;
import com.torvovio.line.android.contents.ui.fragment.DetailFragment;

import app.ui.FeedDetailFragment;
import app.ui.HomeEventHandler;

public final class TagSpan extends ClickableSpan {

    public final int color;
    public final TagClickListener listener;

    public TagSpan(int color, TagClickListener listener) {
        this.color = color;
        this.listener = listener;

        if (this.listener == null) {
            // A listener is required because onClick reads the host fragment through it.
            throw new RuntimeException("constructor, click listener not specified. Are you sure you need to use this class?");
        }
    }

    @Override
    public void onClick(View view) {
        TextView v = (TextView) view;
        Spanned s = (Spanned) v.getText();

        int start = s.getSpanStart(this);
        int end = s.getSpanEnd(this);
        // The first character of the span is dropped before matching, so a span covering "#travel"
        // gives "travel".
        String tagName = s.subSequence(start + 1, end).toString();

        // The listener must be a HashTagHelper whose own listener is a HomeEventHandler; any other
        // type makes this cast throw.
        FeedDetailFragment page = ((HomeEventHandler) ((HashTagHelper) this.listener).listener).host;

        // Look up the tag of the shown content whose text matches the clicked one
        Tag tag = null;
        if (page.feed.getTags() != null) {
            for (int i = 0; i < page.feed.getTags().size(); i++) {
                Tag candidate = page.feed.getTags().get(i);
                // Matching ignores case and stops at the first matching tag. If nothing matches,
                // or the feed has no tags, the click does nothing.
                if (candidate.getContent().equalsIgnoreCase(tagName)) {
                    tag = candidate;
                    break;
                }
            }
        }

        if (tag != null) {
            Fragment parent = page.getParentFragment();
            if (parent != null) {
                // The parent fragment must be a DetailFragment. Without a parent, no navigation
                // happens.
                DetailFragment detailFragment = (DetailFragment) parent;
                Bundle bundle = new Bundle();
                bundle.putSerializable(detailFragment.getString(R.string.tag_info), tag);
                // parentNav is passed on to the tag feed screen along with the tag.
                bundle.putInt(detailFragment.getString(R.string.parent_nav), detailFragment.parentNav);
                int parentNav = detailFragment.parentNav;
                // Values 0 to 3 choose the home, search, notification or user route. Any other
                // value navigates nowhere.
                if (parentNav == 0) {
                    androidx.navigation.Navigation.findNavController(detailFragment.binding.contentFrame)
                            .navigate(R.id.action_homeDetailFragment_to_homeTagFeedsFragment, bundle, null);
                } else if (parentNav == 1) {
                    androidx.navigation.Navigation.findNavController(detailFragment.binding.contentFrame)
                            .navigate(R.id.action_searchDetailFragment_to_searchTagFeedsFragment, bundle, null);
                } else if (parentNav == 2) {
                    androidx.navigation.Navigation.findNavController(detailFragment.binding.contentFrame)
                            .navigate(R.id.action_notificationDetailFragment_to_notificationTagFeedsFragment, bundle, null);
                } else if (parentNav == 3) {
                    androidx.navigation.Navigation.findNavController(detailFragment.binding.contentFrame)
                            .navigate(R.id.action_userDetailFragment_to_userTagFeedsFragment, bundle, null);
                }
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        // Overriding without calling super keeps ClickableSpan from applying its default link
        // colour and underline, so only this colour is set.
        drawState.setColor(this.color);
    }

    public interface TagClickListener {
    }
}
