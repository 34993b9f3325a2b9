/*
 * Holds the ten views of one recommended-user card as final references, each taken from the
 * constructor argument of the same name. Nothing is inflated, looked up or checked here.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for R.layout.fragment_home_recommend_user (RecommendUserFragment): one recommended
 * user's card. The whole card opens the profile, so root and profileLayout are the same view.
 */
public final class RecommendUserBinding {

    public final FrameLayout root;
    /**
     * profileLayout is its own parameter, so root and profileLayout are the same view only when
     * the caller passes one view for both.
     */
    public final FrameLayout profileLayout;
    public final ImageView closeButton;
    public final TextView description;
    public final LinearLayout followButton;
    public final ImageView followImage;
    public final TextView followText;
    public final TextView followerCount;
    public final CircleImageView profileImage;
    public final TextView username;

    /**
     * Several arguments share a type (two FrameLayouts, two ImageViews, four TextViews), so a
     * swapped pair still compiles and silently binds the wrong view.
     */
    public RecommendUserBinding(FrameLayout root, FrameLayout profileLayout, ImageView closeButton, TextView description,
                                LinearLayout followButton, ImageView followImage, TextView followText,
                                TextView followerCount, CircleImageView profileImage, TextView username) {
        this.root = root;
        this.profileLayout = profileLayout;
        this.closeButton = closeButton;
        this.description = description;
        this.followButton = followButton;
        this.followImage = followImage;
        this.followText = followText;
        this.followerCount = followerCount;
        this.profileImage = profileImage;
        this.username = username;
    }
}
