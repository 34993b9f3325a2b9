/*
 * Holds the views of the tag feeds screen for its fragment. The constructor takes seven views and
 * fills ten fields, so rootView, feedRecyclerView and topInfoText are second names for root,
 * recycler and topText and refer to the same objects.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of fragment_tag_feeds (TagFeedsFragment looks the views up). The scroll listener
 * knows the list as feedRecyclerView and the collapsed header text as topInfoText.
 */
public final class FragmentTagFeedsBinding {
    public final LinearLayout root;
    public final LinearLayout rootView;
    public final View backBtn;
    public final TextView count;
    public final RecyclerView recycler;
    public final RecyclerView feedRecyclerView;
    public final TextView text;
    public final LinearLayout topLayout;
    public final TextView topText;
    public final TextView topInfoText;

    /**
     * Each alias is assigned the same reference as its partner, so a change made to a view through
     * one name shows through the other.
     */
    public FragmentTagFeedsBinding(LinearLayout root, View backBtn, TextView count, RecyclerView recycler,
                                   TextView text, LinearLayout topLayout, TextView topText) {
        this.root = root;
        this.rootView = root;
        this.backBtn = backBtn;
        this.count = count;
        this.recycler = recycler;
        this.feedRecyclerView = recycler;
        this.text = text;
        this.topLayout = topLayout;
        this.topText = topText;
        this.topInfoText = topText;
    }

    /**
     * Returns the same object as rootView.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
