/*
 * A pager page that reuses ImageFragment's arguments, layout and image loading and adds starting
 * and stopping of an animated drawable. onPageShown and onPageHidden only act once onCreateView
 * has set imageView and the drawable it holds is Animatable.
 */
package com.torvovio.line.android.contents;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.torvovio.line.android.contents.entity.FriendData;

/**
 * A page of DetailActivity's pager. An animated image (GIF) plays only while its page is the one
 * shown.
 */
public class DetailPageFragment extends ImageFragment {

    /**
     * Arguments come from ImageFragment.argsFor, so getFriend and onCreateView read the item
     * exactly as they do for a plain ImageFragment.
     */
    public static DetailPageFragment newInstance(FriendData friend) {
        DetailPageFragment fragment = new DetailPageFragment();
        fragment.setArguments(argsFor(friend));
        return fragment;
    }

    /**
     * Gives null before onCreateView has run, or while the drawable is a placeholder or a still
     * image; the callers then do nothing.
     */
    private Animatable animation() {
        Drawable drawable = imageView != null ? imageView.getDrawable() : null;
        return drawable instanceof Animatable ? (Animatable) drawable : null;
    }

    public void onPageShown() {
        Animatable animatable = animation();
        if (animatable != null) animatable.start();
    }

    public void onPageHidden() {
        Animatable animatable = animation();
        if (animatable != null) animatable.stop();
    }
}
