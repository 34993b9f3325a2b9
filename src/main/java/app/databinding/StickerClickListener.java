/*
 * Keeps seven views of a list screen: back button, image, text, a RecyclerView and a top header
 * with its text. The constructor stores what it is given and finds nothing itself. Two of the
 * views are also exposed under a second field name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of fragment_group_feeds (GroupFeedsFragment looks the views up). The scroll
 * listener knows the list as contentLayout and the collapsed header as collapsedTitleLayout.
 */
public final class StickerClickListener {
    public final LinearLayout root;
    public final View backButton;
    public final ImageView image;
    public final RecyclerView recyclerView;
    public final RecyclerView contentLayout;
    public final TextView text;
    public final LinearLayout topLayout;
    public final LinearLayout collapsedTitleLayout;
    public final TextView topText;

    public StickerClickListener(LinearLayout root, View backButton, ImageView image, RecyclerView recyclerView,
                                TextView text, LinearLayout topLayout, TextView topText) {
        this.root = root;
        this.backButton = backButton;
        this.image = image;
        this.recyclerView = recyclerView;
        // contentLayout is the same RecyclerView object, so an adapter or scroll listener set
        // through either name affects the one list.
        this.contentLayout = recyclerView;
        this.text = text;
        this.topLayout = topLayout;
        // collapsedTitleLayout is the same LinearLayout as topLayout; showing or hiding one shows
        // or hides the other.
        this.collapsedTitleLayout = topLayout;
        this.topText = topText;
    }
}
