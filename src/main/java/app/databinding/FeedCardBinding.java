/*
 * Inflates card_feed and looks up its seven child views once, so adapters reach them without
 * repeated findViewById calls. The private constructor leaves inflate as the only way to build
 * one. Each view is stored under two fields, and the root under four, all naming one object. No
 * state is kept beyond these final references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvovio.line.android.contents.R;

/**
 * View binding for R.layout.card_feed, the feed tile of the home, tag, profile and discover
 * grids. The adapters name the same views differently, so each view is reachable under every
 * name they use.
 */
public final class FeedCardBinding {

    public final FrameLayout root;
    public final FrameLayout rootView;
    public final FrameLayout cardView;
    public final FrameLayout clickArea;
    public final FrameLayout imageFrame;
    public final FrameLayout imageContainer;
    public final ImageView image;
    public final ImageView imageView;
    public final TextView usernameText;
    public final TextView username;
    /**
     * characterBadge and characterMark name one view; officialBadge is the character badge shadow
     * view, not a separate badge.
     */
    public final ImageView characterBadge;
    public final ImageView characterMark;
    public final ImageView characterBadgeShadow;
    public final ImageView officialBadge;
    /**
     * adView and adContainer are typed View because feedCardAdLayout is looked up without a cast.
     */
    public final View adView;
    public final View adContainer;
    public final ImageView adIcon;
    public final ImageView adBadge;

    private FeedCardBinding(FrameLayout root, FrameLayout imageFrame, ImageView image, TextView usernameText,
                            ImageView characterBadge, ImageView characterBadgeShadow, View adView, ImageView adIcon) {
        this.root = root;
        this.rootView = root;
        this.cardView = root;
        this.clickArea = root;
        this.imageFrame = imageFrame;
        this.imageContainer = imageFrame;
        this.image = image;
        this.imageView = image;
        this.usernameText = usernameText;
        this.username = usernameText;
        this.characterBadge = characterBadge;
        this.characterMark = characterBadge;
        this.characterBadgeShadow = characterBadgeShadow;
        this.officialBadge = characterBadgeShadow;
        this.adView = adView;
        this.adContainer = adView;
        this.adIcon = adIcon;
        this.adBadge = adIcon;
    }

    public static FeedCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the view takes the parent's layout params but is not added to
        // it; a RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.card_feed, parent, false);
        // The root is cast to FrameLayout, so card_feed's root must be one. An id with no matching
        // view yields null in both alias fields instead of failing here.
        return new FeedCardBinding((FrameLayout) view,
                (FrameLayout) view.findViewById(R.id.feedCardImageLayout),
                (ImageView) view.findViewById(R.id.feedCardImage),
                (TextView) view.findViewById(R.id.feedCardUsername),
                (ImageView) view.findViewById(R.id.feedCardCharacterBadge),
                (ImageView) view.findViewById(R.id.feedCardCharacterBadgeShadow),
                view.findViewById(R.id.feedCardAdLayout),
                (ImageView) view.findViewById(R.id.feedCardAdIcon));
    }
}
