/*
 * Binds the child views of three card layouts (card_discover_feed_image, card_follow_user and
 * card_search_profile) to one shared set of fields, so adapters can read any of the three cards
 * through the same type. Each inflate method inflates its layout against the parent without
 * attaching it. It then looks up the required children one at a time and throws a
 * NullPointerException naming the first id it cannot find. When every child is found, the argument
 * types select one of three constructors. Each constructor stores six primary views and copies
 * them into five alias fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torvovio.line.android.contents.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardItemBinding {
    public final LinearLayout cardLayout;
    public final ImageView imageView;
    public final LinearLayout contentLayout;
    /**
     * Typed as View so it can hold the TextView of the first constructor or the FrameLayout of the
     * other two; a caller that needs the concrete class has to know which card it holds.
     */
    public final View detailView;
    public final ImageView badgeImage;
    public final TextView titleText;
    // The same views under the names the adapters read: rootLayout and rootView (cardLayout),
    // imageFrame (detailView), usernameText (titleText) and officialBadge (badgeImage).
    public final LinearLayout rootLayout;
    public final LinearLayout rootView;
    public final View imageFrame;
    public final TextView usernameText;
    public final ImageView officialBadge;

    /**
     * Picked for the search profile card: Java chooses among the three six-argument constructors
     * by the static types of the arguments, and only this one takes a TextView both second and
     * fifth.
     */
    public CardItemBinding(LinearLayout cardLayout, TextView titleText, LinearLayout contentLayout,
                           ImageView imageView, TextView detailView, ImageView badgeImage) {
        this.cardLayout = cardLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.detailView = detailView;
        this.badgeImage = badgeImage;
        this.rootLayout = cardLayout;
        this.rootView = cardLayout;
        this.imageFrame = detailView;
        this.usernameText = titleText;
        this.officialBadge = badgeImage;
    }

    public static CardItemBinding inflateFeedImage(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.card_discover_feed_image, parent, false);
        // id always names the lookup in progress, because each step reassigns it before searching;
        // on failure the exception therefore names the view that was not found, not an earlier
        // one.
        int id = R.id.discoverFeedImage;
        ImageView feedImage = (ImageView) ViewBindings.findChildViewById(root, R.id.discoverFeedImage);
        if (feedImage != null) {
            // The root is cast only after the first child is found, so a root that is not a
            // LinearLayout throws ClassCastException here instead of the missing-view exception.
            LinearLayout layout = (LinearLayout) root;
            id = R.id.discoverFeedImageLayout;
            FrameLayout imageLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.discoverFeedImageLayout);
            if (imageLayout != null) {
                id = R.id.discoverFeedOfficial;
                ImageView official = (ImageView) ViewBindings.findChildViewById(root, R.id.discoverFeedOfficial);
                if (official != null) {
                    id = R.id.discoverFeedUsername;
                    TextView username = (TextView) ViewBindings.findChildViewById(root, R.id.discoverFeedUsername);
                    if (username != null) {
                        // These types (LinearLayout, ImageView, LinearLayout, FrameLayout,
                        // ImageView, TextView) match only the constructor that takes a FrameLayout
                        // fourth. So imageFrame is the image layout, officialBadge the official
                        // icon and usernameText the username, and the root fills both cardLayout
                        // and contentLayout.
                        return new CardItemBinding(layout, feedImage, layout, imageLayout, official, username);
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form. A card without the username
        // view, for example, fails with "Missing required view with ID: " followed by that full
        // name for discoverFeedUsername.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CardItemBinding inflateFollowUser(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.card_follow_user, parent, false);
        // Unlike the other two inflate methods, this one casts the root before any lookup, so a
        // root of another class fails with ClassCastException even when every child exists.
        LinearLayout layout = (LinearLayout) root;
        int id = R.id.followUserCheck;
        ImageView check = (ImageView) ViewBindings.findChildViewById(root, R.id.followUserCheck);
        if (check != null) {
            id = R.id.followUserProfileImage;
            CircleImageView profileImage = (CircleImageView) ViewBindings.findChildViewById(root, R.id.followUserProfileImage);
            if (profileImage != null) {
                id = R.id.followUserProfileImageLayout;
                FrameLayout profileImageLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.followUserProfileImageLayout);
                if (profileImageLayout != null) {
                    id = R.id.followUsername;
                    TextView username = (TextView) ViewBindings.findChildViewById(root, R.id.followUsername);
                    if (username != null) {
                        // Resolves to the constructor that starts LinearLayout, LinearLayout,
                        // ImageView, CircleImageView. imageView holds the check icon, badgeImage
                        // and officialBadge the circular profile image, imageFrame its FrameLayout
                        // and usernameText the username.
                        return new CardItemBinding(layout, layout, check, profileImage, profileImageLayout, username);
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CardItemBinding inflateSearchProfile(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.card_search_profile, parent, false);
        int id = R.id.searchProfileBrand;
        TextView brand = (TextView) ViewBindings.findChildViewById(root, R.id.searchProfileBrand);
        if (brand != null) {
            LinearLayout layout = (LinearLayout) root;
            id = R.id.searchProfileImage;
            ImageView profileImage = (ImageView) ViewBindings.findChildViewById(root, R.id.searchProfileImage);
            if (profileImage != null) {
                id = R.id.searchProfileUsername;
                TextView username = (TextView) ViewBindings.findChildViewById(root, R.id.searchProfileUsername);
                if (username != null) {
                    id = R.id.searchProfileUsernameOfficial;
                    ImageView official = (ImageView) ViewBindings.findChildViewById(root, R.id.searchProfileUsernameOfficial);
                    if (official != null) {
                        // Resolves to the first constructor: titleText and usernameText hold the
                        // brand text, detailView and imageFrame hold the username TextView, and
                        // officialBadge holds the official icon.
                        return new CardItemBinding(layout, brand, layout, profileImage, username, official);
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every final field has to be assigned in all three constructors or the class does not
     * compile, so a new field or alias needs its assignment here, in the first constructor and in
     * the last.
     */
    public CardItemBinding(LinearLayout cardLayout, ImageView imageView, LinearLayout contentLayout,
                           FrameLayout detailView, ImageView badgeImage, TextView titleText) {
        this.cardLayout = cardLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.detailView = detailView;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.rootLayout = cardLayout;
        this.rootView = cardLayout;
        this.imageFrame = detailView;
        this.usernameText = titleText;
        this.officialBadge = badgeImage;
    }

    public CardItemBinding(LinearLayout cardLayout, LinearLayout contentLayout, ImageView imageView,
                           CircleImageView badgeImage, FrameLayout detailView, TextView titleText) {
        this.cardLayout = cardLayout;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.badgeImage = badgeImage;
        this.detailView = detailView;
        this.titleText = titleText;
        this.rootLayout = cardLayout;
        this.rootView = cardLayout;
        this.imageFrame = detailView;
        this.usernameText = titleText;
        this.officialBadge = badgeImage;
    }
}
