/*
 * Holds the views of a header built on a ConstraintLayout root. A single constructor stores them,
 * with no lookup or check of its own, so its caller decides which view fills each slot. It then
 * copies several primary fields into alias fields under the names the feed detail page reads, so
 * one view can carry up to four names. Every field is final, so an alias always names the same
 * object as its source.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Immutable after construction: every field is public and final, and no method changes them.
 */
public final class ProfileHeaderBinding {
    public final ConstraintLayout rootView;
    public final ImageView topImage;
    public final LinearLayout separator;
    public final TextView countText;
    public final View listLayout;
    public final FrameLayout bodyFrame;
    public final LinearLayout footerLayout;
    public final ImageView footerIcon;
    public final TextView footerTitle;
    public final TextView footerSubtitle;
    public final ImageView actionIcon;
    public final TextView actionLabel;
    public final LinearLayout bodyLayout;
    public final ImageView bodyImageA;
    public final ImageView bodyImageB;
    public final ImageView bodyImageC;
    public final TextView bodyText;
    public final ImageView bodyImageD;
    public final FrameLayout bodyFrameB;
    public final FrameLayout imageFrame;
    public final View divider;
    public final ImageView avatarBadge;
    /**
     * Declared as CircleImageView, so the caller must pass that class here; the other image fields
     * accept any ImageView.
     */
    public final CircleImageView avatarImage;
    public final LinearLayout statsLayout;
    public final LinearLayout infoLayout;
    public final TextView statsText;
    public final ImageView statsIcon;
    public final TextView emptyText;
    public final LinearLayout headerLayout;
    public final RecyclerView itemList;
    public final TextView headerText;
    public final TextView itemCount;
    public final ImageView settingsIcon;
    /**
     * The same views under the names the feed detail page (fragment_detail_feed) and its
     * listeners read: the like button, the large heart that pops over the image, the download,
     * share and official-badge views.
     */
    public final ImageView likeIcon;
    public final ImageView likeImageView;
    public final ImageView likeEffectImage;
    public final ImageView overlayView;
    public final ImageView fadeView;
    public final ImageView panelView;
    public final TextView downloadCountText;
    public final TextView shareCountText;
    public final TextView statsCaption;
    public final ImageView closeIcon;
    public final ImageView shareButton;

    /**
     * Argument order must match the parameter order exactly. Most neighbours share ImageView,
     * TextView or LinearLayout, so a swapped pair compiles and silently binds the wrong views, and
     * the aliases below follow whatever arrives.
     */
    public ProfileHeaderBinding(ConstraintLayout rootView, ImageView topImage, LinearLayout separator, TextView countText,
                                View listLayout, FrameLayout bodyFrame, LinearLayout footerLayout, ImageView footerIcon,
                                TextView footerTitle, TextView footerSubtitle, ImageView actionIcon, TextView actionLabel,
                                LinearLayout bodyLayout, ImageView bodyImageA, ImageView bodyImageB, ImageView bodyImageC,
                                TextView bodyText, ImageView bodyImageD, FrameLayout bodyFrameB, FrameLayout imageFrame,
                                View divider, ImageView avatarBadge, CircleImageView avatarImage, LinearLayout statsLayout,
                                LinearLayout infoLayout, TextView statsText, ImageView statsIcon, TextView emptyText,
                                LinearLayout headerLayout, RecyclerView itemList, TextView headerText, TextView itemCount,
                                ImageView settingsIcon) {
        this.rootView = rootView;
        this.topImage = topImage;
        this.separator = separator;
        this.countText = countText;
        this.listLayout = listLayout;
        this.bodyFrame = bodyFrame;
        this.footerLayout = footerLayout;
        this.footerIcon = footerIcon;
        this.footerTitle = footerTitle;
        this.footerSubtitle = footerSubtitle;
        this.actionIcon = actionIcon;
        this.actionLabel = actionLabel;
        this.bodyLayout = bodyLayout;
        this.bodyImageA = bodyImageA;
        this.bodyImageB = bodyImageB;
        this.bodyImageC = bodyImageC;
        this.bodyText = bodyText;
        this.bodyImageD = bodyImageD;
        this.bodyFrameB = bodyFrameB;
        this.imageFrame = imageFrame;
        this.divider = divider;
        this.avatarBadge = avatarBadge;
        this.avatarImage = avatarImage;
        this.statsLayout = statsLayout;
        this.infoLayout = infoLayout;
        this.statsText = statsText;
        this.statsIcon = statsIcon;
        this.emptyText = emptyText;
        this.headerLayout = headerLayout;
        this.itemList = itemList;
        this.headerText = headerText;
        this.itemCount = itemCount;
        this.settingsIcon = settingsIcon;
        // likeIcon and likeImageView both hold bodyImageC, so a drawable or listener set under one
        // name is what the other shows.
        this.likeIcon = bodyImageC;
        this.likeImageView = bodyImageC;
        // Four names for bodyImageD: a visibility change or animation started through fadeView,
        // for example, also shows through likeEffectImage, overlayView and panelView, since they
        // are one ImageView.
        this.likeEffectImage = bodyImageD;
        this.overlayView = bodyImageD;
        this.fadeView = bodyImageD;
        this.panelView = bodyImageD;
        // The download count shares its TextView with actionLabel, so writing either replaces the
        // other's text.
        this.downloadCountText = actionLabel;
        // shareCountText and statsCaption are both itemCount, so setting a share count also
        // replaces the caption text, and the reverse.
        this.shareCountText = itemCount;
        this.statsCaption = itemCount;
        // closeIcon is the settingsIcon view, and shareButton is statsIcon; listeners set through
        // these aliases land on those views.
        this.closeIcon = settingsIcon;
        this.shareButton = statsIcon;
    }
}
