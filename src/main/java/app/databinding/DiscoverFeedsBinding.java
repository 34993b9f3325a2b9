/*
 * Binds card_discover_feeds, a discover section item made of a tag, a tag button, a tag count and
 * a nested feed RecyclerView. inflate looks the children up in order and throws on the first id it
 * cannot find; otherwise it builds a binding with view type 0. A second constructor builds a type
 * 2 binding around a ConstraintLayout, and getRoot returns the container in either case.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torvovio.line.android.contents.R;

public final class DiscoverFeedsBinding {
    /**
     * The fields are typed as plain ViewGroup and View so that both constructors, whose views
     * differ in class, can fill them.
     */
    public final int viewType;
    public final ViewGroup container;
    public final ViewGroup feedList;
    public final View tagText;
    public final View tagButton;
    public final View countText;

    public DiscoverFeedsBinding(LinearLayout container, ViewGroup feedList, TextView tagText, View tagButton,
                                TextView countText, int viewType) {
        this.viewType = viewType;
        this.container = container;
        this.feedList = feedList;
        this.tagText = tagText;
        this.tagButton = tagButton;
        this.countText = countText;
    }

    /**
     * Looks up recycler, tag, tag button and count in that order; id follows each attempt, so the
     * exception names the first one absent, for example discoverTagBtn when the tag exists but the
     * button does not.
     */
    public static DiscoverFeedsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.card_discover_feeds, parent, false);
        int id = R.id.discoverFeedRecycler;
        RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(root, R.id.discoverFeedRecycler);
        if (recycler != null) {
            id = R.id.discoverTag;
            TextView tag = (TextView) ViewBindings.findChildViewById(root, R.id.discoverTag);
            if (tag != null) {
                id = R.id.discoverTagBtn;
                RelativeLayout tagBtn = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.discoverTagBtn);
                if (tagBtn != null) {
                    id = R.id.discoverTagCount;
                    TextView tagCount = (TextView) ViewBindings.findChildViewById(root, R.id.discoverTagCount);
                    if (tagCount != null) {
                        // The root is cast to LinearLayout only once all four children are found,
                        // and the view type is fixed at 0 for every inflated binding.
                        return new DiscoverFeedsBinding((LinearLayout) root, recycler, tag, tagBtn, tagCount, 0);
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The container in every view type: a LinearLayout from inflate, a ConstraintLayout from the
     * view type 2 constructor.
     */
    public final ViewGroup getRoot() {
        int viewType = this.viewType;
        ViewGroup container = this.container;
        // Both branches return the same container, so a type 0 binding and a type 2 binding each
        // get back the object passed to their constructor.
        switch (viewType) {
            case 0:
                return container;
            default:
                return container;
        }
    }

    /**
     * The parameters come in a different order from the fields, and the classes differ from those
     * inflate supplies; viewType is set to 2 whatever is passed.
     */
    public DiscoverFeedsBinding(ConstraintLayout container, View tagText, FrameLayout countText,
                                ProgressBar tagButton, RecyclerView feedList) {
        viewType = 2;
        this.container = container;
        this.tagText = tagText;
        this.countText = countText;
        this.tagButton = tagButton;
        this.feedList = feedList;
    }

    /** The root of card_discover_feeds, the item view of a discover section. */
    public final ViewGroup getContainer() {
        return container;
    }
}
