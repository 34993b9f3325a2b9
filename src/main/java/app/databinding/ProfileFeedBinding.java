package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of fragment_profile_feed (ProfileFeedFragment looks the views up): the grid and the
 * no-posts layout with its text and try button.
 */
public final class ProfileFeedBinding {
    public final FrameLayout rootView;
    public final TextView noPostText;
    public final TextView noPostTryButton;
    public final LinearLayout noPostsLayout;
    public final RecyclerView recyclerView;

    public ProfileFeedBinding(FrameLayout rootView, TextView noPostText, TextView noPostTryButton,
                              LinearLayout noPostsLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.noPostText = noPostText;
        this.noPostTryButton = noPostTryButton;
        this.noPostsLayout = noPostsLayout;
        this.recyclerView = recyclerView;
    }
}
