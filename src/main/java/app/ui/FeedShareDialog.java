/*
 * Builds a share sheet for a feed. The constructor inflates the dialog layout, resolves each
 * required child view and wraps them in a ListLayoutViews binding. It then wires a horizontal list
 * of share targets, the done, cancel and background click handlers, and the feed image load. A
 * FadeInRunnable for this dialog is posted 150 ms after the content is set. setProgressVisible
 * shows or hides the binding's mFrameBottom view. If any view is missing, construction stops with
 * a NullPointerException naming its resource.
 */
package app.ui;

import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListLayoutViews;
import app.feed.ui.ShareAppAdapter;
import app.support.AppUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;

public final class FeedShareDialog extends Dialog {

    /**
     * Assigned only after every lookup succeeds, so a constructed dialog always has a complete
     * binding.
     */
    public final ListLayoutViews binding;
    public LinearLayoutManager layoutManager;
    public ShareAppAdapter shareAdapter;

    public FeedShareDialog(androidx.fragment.app.FragmentActivity signUpActivity, Feed feed) {
        super(signUpActivity);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView,
        // which comes further down.
        requestWindowFeature(1);
        View inflate = LayoutInflater.from(signUpActivity).inflate(R.layout.dialog_feed_share, null, false);
        // i always holds the id of the view about to be looked up, so when a lookup returns null,
        // the exception after the nested blocks names that exact view.
        int i = R.id.feedShareAppRecycler;
        RecyclerView mRecyclerView = (RecyclerView) androidx.activity.k_2.q(inflate, R.id.feedShareAppRecycler);
        if (mRecyclerView != null) {
            i = R.id.feedShareBackground;
            View mBackgroundView = androidx.activity.k_2.q(inflate, R.id.feedShareBackground);
            if (mBackgroundView != null) {
                i = R.id.feedShareCancelBtn;
                TextView mCancelView = (TextView) androidx.activity.k_2.q(inflate, R.id.feedShareCancelBtn);
                if (mCancelView != null) {
                    i = R.id.feedShareDoneBtn;
                    TextView mDoneView = (TextView) androidx.activity.k_2.q(inflate, R.id.feedShareDoneBtn);
                    if (mDoneView != null) {
                        i = R.id.feedShareImage;
                        ImageView mImageView = (ImageView) androidx.activity.k_2.q(inflate, R.id.feedShareImage);
                        if (mImageView != null) {
                            i = R.id.feedShareImageLayout;
                            FrameLayout mImageLayout = (FrameLayout) androidx.activity.k_2.q(inflate, R.id.feedShareImageLayout);
                            if (mImageLayout != null) {
                                i = R.id.feedShareLayout;
                                LinearLayout mLayoutView = (LinearLayout) androidx.activity.k_2.q(inflate, R.id.feedShareLayout);
                                if (mLayoutView != null) {
                                    i = R.id.feedShareLoadingLayout;
                                    FrameLayout mLayoutView2 = (FrameLayout) androidx.activity.k_2.q(inflate, R.id.feedShareLoadingLayout);
                                    if (mLayoutView2 != null) {
                                        i = R.id.feedShareLogoImage;
                                        ImageView mImageView2 = (ImageView) androidx.activity.k_2.q(inflate, R.id.feedShareLogoImage);
                                        if (mImageView2 != null) {
                                            // The layout's root is cast to FrameLayout, so the
                                            // dialog layout must have a FrameLayout at its root.
                                            FrameLayout root = (FrameLayout) inflate;
                                            ListLayoutViews binding = new ListLayoutViews(root, mRecyclerView, mBackgroundView, mCancelView, mDoneView, mImageView, mImageLayout, mLayoutView, mLayoutView2, mImageView2);
                                            this.binding = binding;
                                            setContentView(root);
                                            // new Handler() binds to the constructing thread's
                                            // Looper, so the dialog has to be built on a thread
                                            // that has one, such as the main thread.
                                            new Handler().postDelayed(new FadeInRunnable(this), 150L);
                                            getContext();
                                            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so
                                            // the share targets scroll sideways.
                                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 0, false);
                                            this.layoutManager = layoutManager;
                                            this.shareAdapter = new ShareAppAdapter(signUpActivity, this, feed);
                                            mRecyclerView.setLayoutManager(layoutManager);
                                            mRecyclerView.setAdapter(this.shareAdapter);
                                            // Done and cancel each get their own dismiss listener,
                                            // while a tap on the background goes to
                                            // CancelClickListener2.
                                            mDoneView.setOnClickListener(new DismissClickListener8(this));
                                            mCancelView.setOnClickListener(new DismissClickListener9(this));
                                            mBackgroundView.setOnClickListener(new CancelClickListener2(this));
                                            String url = feed.getImage().getUrl(getContext());
                                            // The image is requested with the value from
                                            // AppUtils.getToken sent in an x-lf-access-token
                                            // header, built through Glide's LazyHeaders and
                                            // wrapped with the URL in a GlideUrl.
                                            com.bumptech.glide.load.model.LazyHeaders.Builder builder = new com.bumptech.glide.load.model.LazyHeaders.Builder();
                                            builder.addHeader("x-lf-access-token", AppUtils.getToken(getContext()));
                                            com.bumptech.glide.load.model.LazyHeaders options = builder.build();
                                            com.bumptech.glide.load.model.GlideUrl imageRequest = new com.bumptech.glide.load.model.GlideUrl(url, options);
                                            // OverlayImageListener is attached before into(), so
                                            // it receives the outcome of loading the feed image
                                            // into mImageView.
                                            com.bumptech.glide.Glide.with(getContext()).load(imageRequest).listener(new OverlayImageListener(this)).into(mImageView);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested null checks failed; the message appends the full
        // resource name of id i, so a missing done button yields the name of feedShareDoneBtn.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * INVISIBLE rather than GONE keeps the view's space in the layout while it is hidden.
     */
    public final void setProgressVisible(boolean visible) {
        ListLayoutViews mBinding = this.binding;
        if (visible) {
            mBinding.mFrameBottom.setVisibility(View.VISIBLE);
        } else {
            mBinding.mFrameBottom.setVisibility(View.INVISIBLE);
        }
    }

}
