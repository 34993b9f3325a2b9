/*
 * Renders one Feed on a detail page and handles the actions a user takes on it. onCreate takes the
 * feed and its page position from the fragment arguments. onCreateView then resolves every
 * required child view, wraps them in a ProfileHeaderBinding, builds the spring animations and
 * listeners, draws the feed with bindFeedView(false) and enqueues a request for the full feed.
 * Listener, callback and runnable objects are constructed with the fragment itself, and the static
 * helpers take the fragment as a parameter, so code that runs later can update like counts, play
 * the like effect or save the image. The binding exists only between onCreateView and
 * onDestroyView, so the helpers and runnables here check binding, isFragmentReady or isAlive
 * before they touch views.
 */
package app.ui;

import app.support.AppConstants;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FragmentUtils;
import app.databinding.ProfileHeaderBinding;
import app.editor.HashTagHelper;
import app.editor.LeftOffsetItemDecoration;
import app.feed.ui.TaggedProfileAdapter;
import app.remote.RetrofitClient;
import app.support.AppUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.FeedDetailResponse;
import com.torvovio.line.android.contents.model.Layout;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.SubComment;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.fragment.DetailFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.ExecutionException;

/**
 * Most state is public so that the separate listener, callback and runnable classes built with
 * this fragment can read and change it directly. The static helpers below take the fragment as an
 * explicit parameter for the same reason.
 */
public class FeedDetailFragment extends Fragment {

    public static final int DEFAULT_INT = 0;

    /**
     * Becomes true on the first showLikeEffect call, and nothing in this class sets it back to
     * false. From the second call on, showLikeEffect cancels any of the four like springs still
     * running before it starts them again.
     */
    public boolean likeAnimPlayed = false;
    public boolean wasLoaded = false;
    /**
     * Follows the fragment's resumed state. onResume sets it to true and onPause sets it to false,
     * so code scheduled for later can read it to tell whether the page is still in the foreground.
     */
    public boolean isResumed = false;
    /**
     * Guards the one-time swap of the share icon in showLikeEffect. It is set to true after the
     * swap, and nothing in this class clears it, so a fragment instance swaps the icon at most
     * once unless other code resets the flag.
     */
    public boolean iconShown = false;

    /**
     * Assigned in onCreateView only after every required view has resolved, and set to null in
     * onDestroyView. Any code that runs after a delay must check it before using views, because a
     * fragment can outlive its view hierarchy, for example while it sits on the back stack.
     */
    public ProfileHeaderBinding binding;

    /**
     * Comes from the "feed_tag" argument. It stays null when there are no arguments or the key is
     * missing. In that case bindFeedView shows only bodyFrameB and returns early.
     */
    public Feed feed;
    /**
     * Page index from the "position_tag" argument, and 0 when the arguments are absent.
     * onCreateView compares it with DetailFragment.feedPosition so that only the matching page
     * opens the comment dialog.
     */
    public int position;

    /**
     * Ten springs, all created in onCreateView. The first four act on the like button and
     * binding.bodyImageC, the two adArrow springs act on binding.statsIcon, and the four overlay
     * springs act on binding.bodyImageD. Each one is paired with an end listener that receives
     * this fragment.
     */
    public androidx.dynamicanimation.animation.SpringAnimation likeBtnScaleAnim, likeIconScaleAnim, likeIconAlphaAnim, likeIconFadeAnim, adArrowDownAnim, adArrowUpAnim, overlayFadeInAnim, overlayFadeOutAnim, overlayResetInAnim, overlayResetOutAnim;


    /**
     * Runs before onCreateView, so feed and position are already set when the views are built and
     * bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when the fragment was created without a Bundle. Both fields
        // then keep their defaults, null and 0.
        Bundle r = getArguments();

        if (r != null) {
            // The cast requires the stored Serializable to be a Feed, otherwise it throws
            // ClassCastException. A missing key gives null. getInt on the next line returns 0 when
            // its key is absent.
            feed = (Feed) r.getSerializable("feed_tag");
            position = r.getInt("position_tag");
        }
    }

    /**
     * Inflates fragment_detail_feed without attaching it to the container, then checks each
     * required child in a nested chain. Any check that fails drops out of every level at once and
     * reaches the throw at the end, which names the ID still held in i. Only a full pass builds
     * the binding and wires up the animations and listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.torvovio.line.android.contents.R.layout.fragment_detail_feed, container, false);


        // i is reassigned before each lookup, so when a null check fails it still holds the ID
        // that produced the null. The final throw turns that ID into a resource name for its
        // message.
        int i = com.torvovio.line.android.contents.R.id.detailAdActionArrow;
        // The value q returns for rootView and i is cast straight to the expected widget type. A
        // null return fails the if below, and a view of the wrong class throws ClassCastException
        // here instead of reaching the final throw.
        ImageView detailAdActionArrow = (ImageView) androidx.activity.k_2.q(rootView, i);

        if (detailAdActionArrow != null) {
            i = com.torvovio.line.android.contents.R.id.detailAdActionBtn;
            LinearLayout detailAdActionBtn = (LinearLayout) androidx.activity.k_2.q(rootView, i);

            if (detailAdActionBtn != null) {
                i = com.torvovio.line.android.contents.R.id.detailAdActionText;
                TextView detailAdActionText = (TextView) androidx.activity.k_2.q(rootView, i);

                if (detailAdActionText != null) {
                    i = com.torvovio.line.android.contents.R.id.detailFeedBackBtn;
                    // Kept as a plain View, with no cast at this point. It is passed into the
                    // binding constructor unchanged.
                    View detailFeedBackBtn = androidx.activity.k_2.q(rootView, i);

                    if (detailFeedBackBtn != null) {
                        i = com.torvovio.line.android.contents.R.id.detailFeedBlocked;
                        FrameLayout detailFeedBlocked = (FrameLayout) androidx.activity.k_2.q(rootView, i);

                        if (detailFeedBlocked != null) {
                            i = com.torvovio.line.android.contents.R.id.detailFeedBottomBtnLayout;
                            LinearLayout detailFeedBottomBtnLayout = (LinearLayout) androidx.activity.k_2.q(rootView, i);

                            if (detailFeedBottomBtnLayout != null) {
                                i = com.torvovio.line.android.contents.R.id.detailFeedCommentBtn;
                                ImageView detailFeedCommentBtn = (ImageView) androidx.activity.k_2.q(rootView, i);

                                if (detailFeedCommentBtn != null) {
                                    i = com.torvovio.line.android.contents.R.id.detailFeedCommentCount;
                                    TextView detailFeedCommentCount = (TextView) androidx.activity.k_2.q(rootView, i);

                                    if (detailFeedCommentCount != null) {
                                        i = com.torvovio.line.android.contents.R.id.detailFeedContent;
                                        TextView detailFeedContent = (TextView) androidx.activity.k_2.q(rootView, i);

                                        if (detailFeedContent != null) {
                                            i = com.torvovio.line.android.contents.R.id.detailFeedDownloadBtn;
                                            ImageView detailFeedDownloadBtn = (ImageView) androidx.activity.k_2.q(rootView, i);

                                            if (detailFeedDownloadBtn != null) {
                                                i = com.torvovio.line.android.contents.R.id.detailFeedDownloadCount;
                                                TextView detailFeedDownloadCount = (TextView) androidx.activity.k_2.q(rootView, i);

                                                if (detailFeedDownloadCount != null) {
                                                    i = com.torvovio.line.android.contents.R.id.detailFeedEditLayout;
                                                    LinearLayout detailFeedEditLayout = (LinearLayout) androidx.activity.k_2.q(rootView, i);

                                                    if (detailFeedEditLayout != null) {
                                                        i = com.torvovio.line.android.contents.R.id.detailFeedEditSmallImage;
                                                        ImageView detailFeedEditSmallImage = (ImageView) androidx.activity.k_2.q(rootView, i);

                                                        if (detailFeedEditSmallImage != null) {
                                                            i = com.torvovio.line.android.contents.R.id.detailFeedImage;
                                                            ImageView detailFeedImage = (ImageView) androidx.activity.k_2.q(rootView, i);

                                                            if (detailFeedImage != null) {
                                                                i = com.torvovio.line.android.contents.R.id.detailFeedLikeBtn;
                                                                ImageView detailFeedLikeBtn = (ImageView) androidx.activity.k_2.q(rootView, i);

                                                                if (detailFeedLikeBtn != null) {
                                                                    i = com.torvovio.line.android.contents.R.id.detailFeedLikeCount;
                                                                    TextView detailFeedLikeCount = (TextView) androidx.activity.k_2.q(rootView, i);

                                                                    if (detailFeedLikeCount != null) {
                                                                        i = com.torvovio.line.android.contents.R.id.detailFeedLikeLarge;
                                                                        ImageView detailFeedLikeLarge = (ImageView) androidx.activity.k_2.q(rootView, i);

                                                                        if (detailFeedLikeLarge != null) {
                                                                            i = com.torvovio.line.android.contents.R.id.detailFeedMoreBtn;
                                                                            FrameLayout detailFeedMoreBtn = (FrameLayout) androidx.activity.k_2.q(rootView, i);

                                                                            if (detailFeedMoreBtn != null) {
                                                                                i = com.torvovio.line.android.contents.R.id.detailFeedNoneLayout;
                                                                                FrameLayout detailFeedNoneLayout = (FrameLayout) androidx.activity.k_2.q(rootView, i);

                                                                                if (detailFeedNoneLayout != null) {
                                                                                    i = com.torvovio.line.android.contents.R.id.detailFeedProfileFollowBtn;
                                                                                    // Kept as a plain View here but cast to LinearLayout
                                                                                    // in the binding constructor call. A layout change
                                                                                    // that makes this view some other class would throw
                                                                                    // ClassCastException there.
                                                                                    View detailFeedProfileFollowBtn = androidx.activity.k_2.q(rootView, i);

                                                                                    if (detailFeedProfileFollowBtn != null) {
                                                                                        i = com.torvovio.line.android.contents.R.id.detailFeedProfileFollowImage;
                                                                                        ImageView detailFeedProfileFollowImage = (ImageView) androidx.activity.k_2.q(rootView, i);

                                                                                        if (detailFeedProfileFollowImage != null) {
                                                                                            i = com.torvovio.line.android.contents.R.id.detailFeedProfileImage;
                                                                                            CircleImageView detailFeedProfileImage = (CircleImageView) androidx.activity.k_2.q(rootView, i);

                                                                                            if (detailFeedProfileImage != null) {
                                                                                                i = com.torvovio.line.android.contents.R.id.detailFeedRightBtnLayout;
                                                                                                LinearLayout detailFeedRightBtnLayout = (LinearLayout) androidx.activity.k_2.q(rootView, i);

                                                                                                if (detailFeedRightBtnLayout != null) {
                                                                                                    i = com.torvovio.line.android.contents.R.id.detailFeedSaveDoneLayout;
                                                                                                    LinearLayout detailFeedSaveDoneLayout = (LinearLayout) androidx.activity.k_2.q(rootView, i);

                                                                                                    if (detailFeedSaveDoneLayout != null) {
                                                                                                        i = com.torvovio.line.android.contents.R.id.detailFeedSaveDoneText;
                                                                                                        TextView detailFeedSaveDoneText = (TextView) androidx.activity.k_2.q(rootView, i);

                                                                                                        if (detailFeedSaveDoneText != null) {
                                                                                                            i = com.torvovio.line.android.contents.R.id.detailFeedShareBtn;
                                                                                                            ImageView detailFeedShareBtn = (ImageView) androidx.activity.k_2.q(rootView, i);

                                                                                                            if (detailFeedShareBtn != null) {
                                                                                                                i = com.torvovio.line.android.contents.R.id.detailFeedShareCount;
                                                                                                                TextView detailFeedShareCount = (TextView) androidx.activity.k_2.q(rootView, i);

                                                                                                                if (detailFeedShareCount != null) {
                                                                                                                    i = com.torvovio.line.android.contents.R.id.detailFeedTaggedUserLayout;
                                                                                                                    LinearLayout detailFeedTaggedUserLayout = (LinearLayout) androidx.activity.k_2.q(rootView, i);

                                                                                                                    if (detailFeedTaggedUserLayout != null) {
                                                                                                                        i = com.torvovio.line.android.contents.R.id.detailFeedTaggedUserRecycler;
                                                                                                                        RecyclerView detailFeedTaggedUserRecycler = (RecyclerView) androidx.activity.k_2.q(rootView, i);

                                                                                                                        if (detailFeedTaggedUserRecycler != null) {
                                                                                                                            i = com.torvovio.line.android.contents.R.id.detailFeedTaggedUserText;
                                                                                                                            TextView detailFeedTaggedUserText = (TextView) androidx.activity.k_2.q(rootView, i);

                                                                                                                            if (detailFeedTaggedUserText != null) {
                                                                                                                                i = com.torvovio.line.android.contents.R.id.detailFeedUsername;
                                                                                                                                TextView detailFeedUsername = (TextView) androidx.activity.k_2.q(rootView, i);

                                                                                                                                if (detailFeedUsername != null) {
                                                                                                                                    i = com.torvovio.line.android.contents.R.id.detailFeedUsernameOfficial;
                                                                                                                                    ImageView detailFeedUsernameOfficial = (ImageView) androidx.activity.k_2.q(rootView, i);

                                                                                                                                    if (detailFeedUsernameOfficial != null) {
                                                                                                                                        // The constructor arguments are positional, so their
                                                                                                                                        // order must match the ProfileHeaderBinding
                                                                                                                                        // constructor exactly. The fields read later, such
                                                                                                                                        // as bodyImageC, statsIcon and footerSubtitle, hold
                                                                                                                                        // whatever view sits in the matching slot. The root
                                                                                                                                        // is cast to ConstraintLayout, so the layout's top
                                                                                                                                        // element must be one.
                                                                                                                                        binding = new ProfileHeaderBinding((ConstraintLayout) rootView, detailAdActionArrow, (LinearLayout) detailFeedProfileFollowBtn, detailFeedUsername, detailFeedTaggedUserLayout, detailFeedMoreBtn, detailFeedBottomBtnLayout, detailFeedCommentBtn, detailFeedCommentCount, detailFeedContent, detailFeedDownloadBtn, detailFeedDownloadCount, detailFeedEditLayout, detailFeedEditSmallImage, detailFeedImage, detailFeedLikeBtn, detailFeedLikeCount, detailFeedLikeLarge, detailFeedNoneLayout, detailFeedBlocked, detailFeedBackBtn, detailFeedProfileFollowImage, detailFeedProfileImage, detailFeedSaveDoneLayout, detailFeedRightBtnLayout, detailFeedSaveDoneText, detailFeedShareBtn, detailFeedTaggedUserText, detailAdActionBtn, detailFeedTaggedUserRecycler, detailAdActionText, detailFeedShareCount, detailFeedUsernameOfficial);
                                                                                                                                        // Springs the like button's horizontal scale toward
                                                                                                                                        // 0.7. showLikeEffect starts this spring together
                                                                                                                                        // with likeIconScaleAnim.
                                                                                                                                        likeBtnScaleAnim = new androidx.dynamicanimation.animation.SpringAnimation(detailFeedLikeBtn, androidx.dynamicanimation.animation.DynamicAnimation.SCALE_X, 0.7f);
                                                                                                                                        // This spring and the next two act on
                                                                                                                                        // binding.bodyImageC, which showLikeEffect gives the
                                                                                                                                        // liked drawable. This one moves SCALE_Y toward 0.7,
                                                                                                                                        // and the following two move SCALE_X and SCALE_Y
                                                                                                                                        // toward 1.
                                                                                                                                        likeIconScaleAnim = new androidx.dynamicanimation.animation.SpringAnimation(binding.bodyImageC, androidx.dynamicanimation.animation.DynamicAnimation.SCALE_Y, 0.7f);
                                                                                                                                        likeIconAlphaAnim = new androidx.dynamicanimation.animation.SpringAnimation(binding.bodyImageC, androidx.dynamicanimation.animation.DynamicAnimation.SCALE_X, 1f);
                                                                                                                                        likeIconFadeAnim = new androidx.dynamicanimation.animation.SpringAnimation(binding.bodyImageC, androidx.dynamicanimation.animation.DynamicAnimation.SCALE_Y, 1f);
                                                                                                                                        // A DynamicAnimation end listener fires when the
                                                                                                                                        // spring settles and also when it is canceled. So
                                                                                                                                        // each restart in showLikeEffect that cancels a
                                                                                                                                        // running spring triggers that spring's listener as
                                                                                                                                        // well.
                                                                                                                                        likeBtnScaleAnim.addEndListener(new FeedDetailRefreshCallback(this));
                                                                                                                                        // Start velocity is measured in the animated
                                                                                                                                        // property's units per second, here 10 scale units
                                                                                                                                        // per second. That gives the spring an initial push
                                                                                                                                        // before it settles at its final position.
                                                                                                                                        likeBtnScaleAnim.setStartVelocity(10f);
                                                                                                                                        likeIconScaleAnim.addEndListener(new RefreshCallback(this));
                                                                                                                                        likeIconScaleAnim.setStartVelocity(10f);
                                                                                                                                        likeIconAlphaAnim.addEndListener(new LikeStateCallback(this));
                                                                                                                                        // The two springs that head back toward 1 start at
                                                                                                                                        // 20 scale units per second, twice the rate of the
                                                                                                                                        // two springs that shrink toward 0.7.
                                                                                                                                        likeIconAlphaAnim.setStartVelocity(20f);
                                                                                                                                        likeIconFadeAnim.addEndListener(new FeedDetailLikeCallback(this));
                                                                                                                                        likeIconFadeAnim.setStartVelocity(20f);
                                                                                                                                        // Four springs act on binding.bodyImageD. Two of
                                                                                                                                        // them head toward scale 1 with a start velocity of
                                                                                                                                        // 4. The other two head toward scale 0 with a start
                                                                                                                                        // velocity of 10 and a damping ratio of 1, set
                                                                                                                                        // below.
                                                                                                                                        overlayFadeInAnim = new androidx.dynamicanimation.animation.SpringAnimation(binding.bodyImageD, androidx.dynamicanimation.animation.DynamicAnimation.SCALE_X, 1f);
                                                                                                                                        overlayFadeOutAnim = new androidx.dynamicanimation.animation.SpringAnimation(binding.bodyImageD, androidx.dynamicanimation.animation.DynamicAnimation.SCALE_Y, 1f);
                                                                                                                                        overlayResetInAnim = new androidx.dynamicanimation.animation.SpringAnimation(binding.bodyImageD, androidx.dynamicanimation.animation.DynamicAnimation.SCALE_X, 0f);
                                                                                                                                        overlayResetOutAnim = new androidx.dynamicanimation.animation.SpringAnimation(binding.bodyImageD, androidx.dynamicanimation.animation.DynamicAnimation.SCALE_Y, 0f);
                                                                                                                                        overlayFadeInAnim.addEndListener(new FeedDetailStatusCallback(this));
                                                                                                                                        overlayFadeInAnim.setStartVelocity(4f);
                                                                                                                                        overlayFadeOutAnim.addEndListener(new FeedAnimationListener(this));
                                                                                                                                        overlayFadeOutAnim.setStartVelocity(4f);

                                                                                                                                        overlayResetInAnim.addEndListener(new PanelHiddenListener(this));
                                                                                                                                        // Update listeners may only be registered while the animation is not running
                                                                                                                                        androidx.dynamicanimation.animation.DynamicAnimation slidingPanel = overlayResetInAnim;
                                                                                                                                        PanelSlideListener listener = new PanelSlideListener(this);
                                                                                                                                        if (slidingPanel.isRunning()) {
                                                                                                                                            // The message is built from two literals with no
                                                                                                                                            // space between them, so the text reads "beforethe"
                                                                                                                                            // when this exception is thrown.
                                                                                                                                            throw new UnsupportedOperationException("Error: Update listeners must be added before" +
                                                                                                                                                    "the animation.");
                                                                                                                                        } else {
                                                                                                                                            slidingPanel.addUpdateListener(listener);
                                                                                                                                        }
                                                                                                                                        overlayResetInAnim.setStartVelocity(10f);
                                                                                                                                        // A damping ratio of 1 is critical damping, so the
                                                                                                                                        // spring reaches scale 0 without swinging past it
                                                                                                                                        // into negative scale.
                                                                                                                                        overlayResetInAnim.getSpring().setDampingRatio(1f);

                                                                                                                                        // Same pattern as above for the vertical axis: a
                                                                                                                                        // HideLoadingCallback end listener, then an
                                                                                                                                        // AlphaTransitionListener update listener, added
                                                                                                                                        // only if the spring is not running.
                                                                                                                                        overlayResetOutAnim.addEndListener(new HideLoadingCallback(this));
                                                                                                                                        slidingPanel = overlayResetOutAnim;
                                                                                                                                        AlphaTransitionListener callback = new AlphaTransitionListener(this);
                                                                                                                                        if (slidingPanel.isRunning()) {
                                                                                                                                            throw new UnsupportedOperationException("Error: Update listeners must be added before" +
                                                                                                                                                    "the animation.");
                                                                                                                                        } else {
                                                                                                                                            slidingPanel.addUpdateListener(callback);
                                                                                                                                        }
                                                                                                                                        overlayResetOutAnim.setStartVelocity(10f);
                                                                                                                                        overlayResetOutAnim.getSpring().setDampingRatio(1f);
                                                                                                                                        // One SpringForce with final position 0.95, damping
                                                                                                                                        // ratio 0.75 and stiffness 200 is shared by both
                                                                                                                                        // statsIcon springs. Changing its parameters later
                                                                                                                                        // therefore affects both axes at once.
                                                                                                                                        androidx.dynamicanimation.animation.SpringForce springForce = new androidx.dynamicanimation.animation.SpringForce(0.95f);
                                                                                                                                        springForce.setDampingRatio(0.75f);
                                                                                                                                        springForce.setStiffness(200f);
                                                                                                                                        // The constructor already gives this spring a final
                                                                                                                                        // position of 0.95. setSpring then replaces that
                                                                                                                                        // spring with the shared one, which also carries the
                                                                                                                                        // damping and stiffness. showLikeEffect starts both
                                                                                                                                        // statsIcon springs after it swaps the icon.
                                                                                                                                        adArrowDownAnim = new androidx.dynamicanimation.animation.SpringAnimation(binding.statsIcon, androidx.dynamicanimation.animation.DynamicAnimation.SCALE_X, 0.95f);
                                                                                                                                        adArrowDownAnim.setSpring(springForce);
                                                                                                                                        adArrowUpAnim = new androidx.dynamicanimation.animation.SpringAnimation(binding.statsIcon, androidx.dynamicanimation.animation.DynamicAnimation.SCALE_Y, 0.95f);
                                                                                                                                        adArrowUpAnim.setSpring(springForce);
                                                                                                                                        adArrowDownAnim.addEndListener(new SlidingPanelActionListener(this));
                                                                                                                                        adArrowDownAnim.setStartVelocity(10f);
                                                                                                                                        adArrowUpAnim.addEndListener(new ScaleResetCallback(this));
                                                                                                                                        adArrowUpAnim.setStartVelocity(10f);
                                                                                                                                        // Each listener is built with this fragment.
                                                                                                                                        // countText and avatarImage share the same listener
                                                                                                                                        // class, so tapping either the username or the
                                                                                                                                        // avatar takes the same path.
                                                                                                                                        binding.listLayout.setOnClickListener(new TaggedUsersClickListener(this));
                                                                                                                                        binding.countText.setOnClickListener(new FeedProfileNameClickListener(this));
                                                                                                                                        binding.avatarImage.setOnClickListener(new FeedProfileNameClickListener(this));
                                                                                                                                        binding.separator.setOnClickListener(new FeedFollowClickListener(this));
                                                                                                                                        binding.bodyImageC.setOnClickListener(new FeedLikeClickListener(this));
                                                                                                                                        binding.footerIcon.setOnClickListener(new FeedCommentClickListener(this));
                                                                                                                                        binding.statsIcon.setOnClickListener(new FeedShareClickListener(this));
                                                                                                                                        binding.actionIcon.setOnClickListener(new FeedDownloadClickListener(this));
                                                                                                                                        // getContext is non-null here because onCreateView
                                                                                                                                        // runs while the fragment is attached. The detector
                                                                                                                                        // receives the touches on bodyImageB through
                                                                                                                                        // GestureTouchListener and reports them to
                                                                                                                                        // DoubleTapListener.
                                                                                                                                        GestureDetector gestureDetector = new GestureDetector(getContext(), new DoubleTapListener(this));

                                                                                                                                        binding.bodyImageB.setOnTouchListener(new GestureTouchListener(gestureDetector));
                                                                                                                                        // Resolves the white color resource once. That
                                                                                                                                        // color, a HomeEventHandler that receives this
                                                                                                                                        // fragment, and AppConstants.HASHTAG_CHARS configure
                                                                                                                                        // the HashTagHelper attached to footerSubtitle.
                                                                                                                                        int linkColor = androidx.core.content.ContextCompat.getColor(requireContext(), com.torvovio.line.android.contents.R.color.white);
                                                                                                                                        HomeEventHandler homeEventHandler = new HomeEventHandler(this);
                                                                                                                                        new HashTagHelper(linkColor, homeEventHandler, AppConstants.HASHTAG_CHARS).attachTo(binding.footerSubtitle);
                                                                                                                                        // Four more areas get click handlers, for the
                                                                                                                                        // options button, back, the ad button and template
                                                                                                                                        // editing. Each handler receives this fragment.
                                                                                                                                        binding.bodyFrame.setOnClickListener(new FeedOptionsClickListener(this));
                                                                                                                                        binding.divider.setOnClickListener(new BackClickListener(this));
                                                                                                                                        binding.headerLayout.setOnClickListener(new AdClickListener(this));
                                                                                                                                        binding.bodyLayout.setOnClickListener(new TemplateEditClickListener(this));
                                                                                                                                        // Passing false skips the final block of
                                                                                                                                        // bindFeedView, which sets the caption, the like
                                                                                                                                        // icon, the template thumbnail and the tagged users.
                                                                                                                                        // This first pass draws only what the argument Feed
                                                                                                                                        // already carries.
                                                                                                                                        bindFeedView(false);
                                                                                                                                        // The request is keyed by the feed's seq. enqueue
                                                                                                                                        // returns at once, and FeedDetailCallback receives
                                                                                                                                        // the fragment, the context and the call itself once
                                                                                                                                        // the response arrives.
                                                                                                                                        retrofit2.Call<FeedDetailResponse> call = RetrofitClient.getInstance(requireContext()).createApi().getFeed(feed.getSeq());
                                                                                                                                        call.enqueue(new FeedDetailCallback(this, requireContext(), call));
                                                                                                                                        // The parent is cast to DetailFragment without a
                                                                                                                                        // type check, so nesting this fragment under any
                                                                                                                                        // other parent type throws ClassCastException here.
                                                                                                                                        if (getParentFragment() != null) {
                                                                                                                                            DetailFragment detailFragment = (DetailFragment) getParentFragment();
                                                                                                                                            // Both conditions must hold: the parent must have
                                                                                                                                            // asked for the comments to open, and this page's
                                                                                                                                            // position must equal the parent's feedPosition. For
                                                                                                                                            // example, with feedPosition 2 only the page created
                                                                                                                                            // with position 2 shows the dialog.
                                                                                                                                            if (detailFragment.openComment && position == detailFragment.feedPosition) {
                                                                                                                                                Comment comment = detailFragment.comment;
                                                                                                                                                SubComment subComment = detailFragment.subComment;
                                                                                                                                                if (getActivity() != null) {
                                                                                                                                                    // The parent's stored comment and subComment are
                                                                                                                                                    // passed through, along with the feed and this
                                                                                                                                                    // fragment.
                                                                                                                                                    CommentDialog2 dialog = new CommentDialog2(getActivity(), this, feed, comment, subComment);
                                                                                                                                                    dialog.show();
                                                                                                                                                    // windowParams is given 0 and the dialog's window.
                                                                                                                                                    // copyFrom then overwrites the returned params with
                                                                                                                                                    // the window's current attributes, and only width
                                                                                                                                                    // and height are changed before setAttributes
                                                                                                                                                    // applies them.
                                                                                                                                                    WindowManager.LayoutParams params = androidx.fragment.app.AssetListHelper.windowParams(0, dialog.getWindow());
                                                                                                                                                    params.copyFrom(dialog.getWindow().getAttributes());
                                                                                                                                                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                                                                                                                                                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                                                                                                                                                    dialog.getWindow().setAttributes(params);
                                                                                                                                                    ((MainActivity) getActivity()).commentDialog = dialog;
                                                                                                                                                    // i() must be a MainActivity, or the cast to set
                                                                                                                                                    // commentDialog throws. show() runs before the window
                                                                                                                                                    // size is forced to MATCH_PARENT in both directions.
                                                                                                                                                    dialog.setOnDismissListener(new ClearActivityOnDismissListener(this));
                                                                                                                                                }
                                                                                                                                                ((DetailFragment) getParentFragment()).openComment = false;
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                        // Returns the root held by the binding, which is the
                                                                                                                                        // inflated rootView cast to ConstraintLayout.
                                                                                                                                        return binding.rootView;
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested null checks failed. getResourceName turns the ID in
        // i into its full resource name for the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Drops the binding together with the views. Pending runnables and callbacks then see null,
     * which isFragmentReady and the hide runnable in showCommentDeleteSuccess check for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Clears the flag before anything else can observe the paused state.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Only the first result is read because requestStoragePermission asks for a single permission.
     * An empty grantResults, which happens when the request is interrupted, is handled as a denial
     * and shows the message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Request code 1 leads to the share options dialog and code 2 leads to saving the
            // image. A grant with any other code does nothing.
            if (requestCode == 1) {
                showOptionsDialog();
            } else if (requestCode == 2) {
                saveImageToGallery();
            }
        } else {
            // Shown for any denial, whatever the request code was.
            FragmentUtils.makeMessage(requireActivity(), getString(com.torvovio.line.android.contents.R.string.requires_permission_to_proceed)).show();
        }
    }

    /**
     * Logs the owner's username when there is one, marks the fragment resumed and schedules a
     * FeedRefreshRunnable for 2000 ms later.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Both null checks are needed before getUsername, because feed can be null when the
        // arguments were missing.
        if (feed != null && feed.getOwner() != null) {
            Log.d("athens_logging", "Feed Screen Resumed - " + feed.getOwner().getUsername());
        }

        isResumed = true;

        // A Handler built with no Looper argument uses the calling thread's looper, which is the
        // main thread for lifecycle callbacks. The runnable can still run after the fragment has
        // paused or been destroyed.
        new Handler().postDelayed(new FeedRefreshRunnable(this), 2000);
    }

    /**
     * Navigates from the parent DetailFragment to the user's profile. The navigation action
     * depends on parentNav: 0, 1, 2 and 3 each select a different detail-to-profile action, and
     * any other value does nothing. A null user or a missing parent also does nothing.
     */
    public void navigateToProfile(User user) {
        if (user != null && getParentFragment() != null) {
            DetailFragment detailFragment = (DetailFragment) getParentFragment();
            Bundle bundle = new Bundle();
            // The bundle keys are string resources read through the parent, so the receiving
            // profile screen must read them with the same resource strings.
            bundle.putSerializable(detailFragment.getString(R.string.profile_info), user);
            bundle.putInt(detailFragment.getString(R.string.parent_nav), detailFragment.parentNav);
            // Navigation action depends on which tab opened the detail screen
            int parentNav = detailFragment.parentNav;
            if (parentNav == 0) {
                // The NavController is found from the parent's contentFrame view, which assumes
                // the parent's binding still exists when this runs.
                androidx.navigation.Navigation.findNavController(detailFragment.binding.contentFrame)
                        .navigate(R.id.action_homeDetailFragment_to_homeProfileFragment, bundle, null);
            } else if (parentNav == 1) {
                androidx.navigation.Navigation.findNavController(detailFragment.binding.contentFrame)
                        .navigate(R.id.action_searchDetailFragment_to_searchProfileFragment, bundle, null);
            } else if (parentNav == 2) {
                androidx.navigation.Navigation.findNavController(detailFragment.binding.contentFrame)
                        .navigate(R.id.action_notificationDetailFragment_to_notificationProfileFragment, bundle, null);
            } else if (parentNav == 3) {
                androidx.navigation.Navigation.findNavController(detailFragment.binding.contentFrame)
                        .navigate(R.id.action_userDetailFragment_to_userProfileFragment, bundle, null);
            }
        }
    }

    /**
     * Static helper that requests the storage write permission on behalf of the fragment. token
     * becomes the request code seen in onRequestPermissionsResult, where 1 opens the options
     * dialog and 2 saves the image.
     */
    public static void requestStoragePermission(FeedDetailFragment fragment, int token) {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Checks attachment first so that a detached fragment fails with a message naming the
        // fragment.
        if (fragment.getHost() == null) {
            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
        }
        // Launch the permission request through the fragment manager
        fragment.requestPermissions(permissions, token);
    }

    /**
     * Opens FeedShareDialog stretched to full width. The height keeps whatever the dialog window's
     * attributes already had. It does nothing when there is no feed or no activity.
     */
    public void showOptionsDialog() {
        if (feed != null && getActivity() != null) {
            Dialog dialog = new FeedShareDialog(getActivity(), feed);
            dialog.show();
            // The params come from windowParams, and copyFrom then fills them with the dialog's
            // current attributes. The dialog must already be shown so that getWindow and its
            // attributes reflect the real window.
            WindowManager.LayoutParams params = androidx.fragment.app.AssetListHelper.windowParams(0, dialog.getWindow());
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * Downloads the feed image through Glide on a background thread and hands the resulting file
     * to saveImageFile. The URL and token header are built on the calling thread, where
     * requireContext works. Failures are only logged, so the user sees no message when a save
     * fails.
     */
    @SuppressLint("CheckResult")
    public void saveImageToGallery() {
        String url = feed.getImage().getUrl(requireContext());
        com.bumptech.glide.load.model.LazyHeaders.Builder optionsBuilder = new com.bumptech.glide.load.model.LazyHeaders.Builder();
        // The same access-token header used to display the image is attached here, so the download
        // is authorized the same way as the on-screen load.
        optionsBuilder.addHeader("x-lf-access-token", AppUtils.getToken(requireContext()));
        com.bumptech.glide.load.model.LazyHeaders options = optionsBuilder.build();
        com.bumptech.glide.load.model.GlideUrl request = new com.bumptech.glide.load.model.GlideUrl(url, options);

        // AsyncTask.execute with a Runnable runs it on the default serial executor, so this save
        // waits behind any other work queued there.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // requireContext throws IllegalStateException if the fragment was detached
                    // before this worker ran. The matching catch below turns that into a log line.
                    Context context = requireContext();
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
                    com.bumptech.glide.RequestBuilder<File> requestBuilder = requestManager.downloadOnly()
                            .load(request);
                    // downloadOnly fetches the data into a file instead of decoding it into an
                    // image. submit returns a future, and get on the next line blocks this worker
                    // thread until the file is ready or the load fails.
                    com.bumptech.glide.request.FutureTarget<File> target = requestBuilder.submit();
                    File file = target.get();
                    // feed.getType decides the extension of the saved copy. The fragment is passed
                    // along so the success banner can be shown on it afterwards.
                    saveImageFile(FeedDetailFragment.this, feed.getType(), file);
                } catch (ExecutionException e) {
                    Log.e("athens_logging", "ERROR - Execution Exception");
                } catch (InterruptedException e) {
                    Log.e("athens_logging", "ERROR - Interrupted Exception");
                } catch (IllegalStateException e) {
                    Log.e("athens_logging", "ERROR - Illegal State Exception");
                } catch (Exception e) {
                    Log.e("athens_logging", "ERROR - General Exception");
                }
            }
        });
    }

    /**
     * Copies a downloaded file to a new wallpaper path and then tells the media scanner about it.
     * On success it posts a one-second "saved" banner to the main thread. The comparison with
     * "gif" is exact and case-sensitive, so "GIF" or any other type gets the PNG path.
     */
    public static void saveImageFile(FeedDetailFragment fragment, String type, File file) {
        String filePath;
        if (type.equals("gif")) {
            filePath = AppUtils.newGifWallpaperPath();
        } else {
            filePath = AppUtils.newPngWallpaperPath();
        }

        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        // This only creates a File object and touches nothing on disk. The output stream opened
        // later creates the file, or truncates it if one already exists at that path.
        File outputFile = new File(filePath);
        ByteArrayOutputStream byteArrayOutputStream;
        // read returns one byte as 0..255, or -1 at end of stream. Each value is boxed into this
        // Integer.
        Integer data;

        try {
            fileInputStream = new FileInputStream(file);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
            byteArrayOutputStream = new ByteArrayOutputStream();

            // Copies the whole file into memory one byte per read. The buffered stream keeps this
            // from making a system call per byte, but the byte array grows to the full file size,
            // for example about 5 MB for a 5 MB GIF.
            while ((data = bufferedInputStream.read()) != -1) {
                byteArrayOutputStream.write(data);
            }

            // The destination is opened only after the source has been read completely, so a
            // failure while reading never leaves a half-written output file.
            fileOutputStream = new FileOutputStream(outputFile);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.flush();
            // Closing on the success path releases the files before the media scan. The finally
            // block closes them again, and a second close on these file streams has no effect.
            fileOutputStream.close();
            fileInputStream.close();

            // Success file save
            AppUtils.scanMediaFile(fragment.requireContext(), filePath);
            // The UI update is posted to the main looper because this method runs on the
            // background thread when saveImageToGallery calls it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The copy can take long enough for the fragment or its view to go away. The
                    // readiness check keeps binding from being read after onDestroyView.
                    if (!isFragmentReady(fragment)) {
                        return;
                    }
                    // Sets the success text, slides statsLayout in from the top over 150 ms, and
                    // schedules HideSlideRunnable to run 1000 ms later.
                    fragment.binding.statsText.setText(fragment.getString(com.torvovio.line.android.contents.R.string.save_success_message));
                    TransitionManager.beginDelayedTransition(fragment.binding.statsLayout, new Slide(Gravity.TOP)
                            .setDuration(150L));
                    fragment.binding.statsLayout.setVisibility(View.VISIBLE);

                    new Handler(Looper.getMainLooper()).postDelayed(new HideSlideRunnable(fragment), 1000L);
                }
            });
        } catch (FileNotFoundException fnfe) {
            // FileNotFoundException extends IOException, so its catch must come first or the
            // IOException branch would also take it. It is raised when the source or destination
            // file cannot be opened.
            Log.e("athens_logging", "ERROR - File Not Found Exception");
        } catch (IOException io) {
            Log.e("athens_logging", "ERROR - IO Exception");
        } catch (IllegalStateException ise) {
            Log.e("athens_logging", "ERROR - Illegal State Exception");
        } catch (Exception e) {
            Log.e("athens_logging", "ERROR - Exception");
        } finally {
            // Runs after both success and failure. Streams that were never opened are still null
            // and are skipped by closeQuietly.
            closeQuietly(fileOutputStream);
            closeQuietly(fileInputStream);
        }
    }

    /**
     * Closes a stream and ignores any IOException that close raises. A null argument is allowed
     * and does nothing. Other exception types are not caught and still propagate.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * True while the fragment is alive and its views exist, so that listeners and runnables that
     * fire later may touch binding.
     */
    public static boolean isFragmentReady(FeedDetailFragment fragment) {
        // Both checks are needed because a fragment can still count as alive after onDestroyView
        // has set binding to null.
        return FragmentUtils.isAlive(fragment) && fragment.binding != null;
    }

    /**
     * Unlike isFragmentReady, this does not look at binding. Callers that go on to use views need
     * their own guard for that.
     */
    public static boolean isAlive(FeedDetailFragment fragment) {
        return FragmentUtils.isAlive(fragment);
    }

    /**
     * Marks the feed as not liked and lowers the count by count, clamped at zero. For example, a
     * like count of 1 with count 3 gives -2, which becomes 0. The new count is then formatted into
     * bodyText.
     */
    public static void decrementLikeCount(FeedDetailFragment fragment, int count) {
        if (FragmentUtils.isAlive(fragment)) {
            fragment.feed.setDoILike(false);
            int newCount = fragment.feed.getLikeCnt() - count;
            newCount = newCount >= 0 ? newCount : 0;
            fragment.feed.setLikeCnt(newCount);
            fragment.binding.bodyText.setText(AppUtils.formatCount(fragment.feed.getLikeCnt()));
        }
    }

    /**
     * Marks the feed as liked and raises the count by exactly one, for example from 41 to 42, with
     * no upper clamp. The formatted count goes into bodyText.
     */
    public static void incrementLikeCount(FeedDetailFragment fragment) {
        if (FragmentUtils.isAlive(fragment)) {
            fragment.feed.setDoILike(true);
            int newCount = fragment.feed.getLikeCnt() + 1;
            fragment.feed.setLikeCnt(newCount);
            fragment.binding.bodyText.setText(AppUtils.formatCount(fragment.feed.getLikeCnt()));
        }
    }

    /**
     * Sends a body of {"cnt": 1} through the API's likeFeed call for the seq of the given feed,
     * which need not be the fragment's own field. MainStatusCallback receives the fragment, the
     * context and the call.
     */
    public static void reportDownload(FeedDetailFragment fragment, Feed feed) {
        HashMap<String, Integer> body = new HashMap<>();
        body.put("cnt", 1);
        retrofit2.Call<StatusResponse> call = RetrofitClient.getInstance(fragment.requireContext()).createApi().likeFeed(feed.getSeq(), body);
        call.enqueue(new MainStatusCallback(fragment, fragment.requireContext(), call));
    }

    /**
     * Plays the like spring on binding.bodyImageC and swaps in the liked drawable. On some calls
     * it also replaces the share icon with a messenger icon for a short time. Runs on the main
     * thread, because it changes views and starts springs.
     */
    public static void showLikeEffect(FeedDetailFragment fragment) {
        if (fragment.likeAnimPlayed) {
            // Only reached after the first play. Canceling a spring that is still running lets
            // start below begin from its current value, and each cancel fires that spring's end
            // listener.
            if (fragment.likeBtnScaleAnim.isRunning()) {
                fragment.likeBtnScaleAnim.cancel();
            }

            if (fragment.likeIconScaleAnim.isRunning()) {
                fragment.likeIconScaleAnim.cancel();
            }

            if (fragment.likeIconAlphaAnim.isRunning()) {
                fragment.likeIconAlphaAnim.cancel();
            }

            if (fragment.likeIconFadeAnim.isRunning()) {
                fragment.likeIconFadeAnim.cancel();
            }
        }

        // Set before the springs start, so the next call knows it must cancel any that are still
        // running.
        fragment.likeAnimPlayed = true;
        fragment.binding.bodyImageC.setImageResource(com.torvovio.line.android.contents.R.drawable.detail_icon_liked);
        fragment.likeBtnScaleAnim.start();
        fragment.likeIconScaleAnim.start();

        // Occasionally swap the share button icon for a random messenger icon picked by country
        if (!fragment.iconShown && new Random().nextInt(100) > 60) {
            String countryCode = AppUtils.getCountryCode(fragment.requireContext());
            int icon;
            // random is 0..4 and selects one of five icons. Each region lists the same kind of
            // icons in its own order. The trailing else in each chain handles any value outside
            // 0..4.
            int random = new Random().nextInt(5);
            // An exact match on the code from AppUtils.getCountryCode: "KR" and "JP" each have
            // their own order, and every other code uses the default order.
            if (countryCode.equals("KR")) {
                if (random == 0) {
                    icon = com.torvovio.line.android.contents.R.drawable.icon_kakaotalk;
                } else if (random == 1) {
                    icon = com.torvovio.line.android.contents.R.drawable.icon_instagram;
                } else if (random == 2) {
                    icon = com.torvovio.line.android.contents.R.drawable.icon_facebook;
                } else if (random == 3) {
                    icon = com.torvovio.line.android.contents.R.drawable.icon_line;
                } else if (random == 4) {
                    icon = com.torvovio.line.android.contents.R.drawable.icon_twitter;
                } else {
                    icon = com.torvovio.line.android.contents.R.drawable.icon_instagram;
                }
            } else if (countryCode.equals("JP")) {
                if (random == 0) {
                    icon = com.torvovio.line.android.contents.R.drawable.icon_line;
                } else if (random == 1) {
                    icon = com.torvovio.line.android.contents.R.drawable.icon_twitter;
                } else if (random == 2) {
                    icon = com.torvovio.line.android.contents.R.drawable.icon_instagram;
                } else if (random == 3) {
                    icon = com.torvovio.line.android.contents.R.drawable.icon_facebook;
                } else if (random == 4) {
                    icon = com.torvovio.line.android.contents.R.drawable.icon_whats_app;
                } else {
                    icon = com.torvovio.line.android.contents.R.drawable.icon_instagram;
                }
            } else {
                if (random == 0) {
                    icon = com.torvovio.line.android.contents.R.drawable.icon_facebook;
                } else if (random == 1) {
                    icon = com.torvovio.line.android.contents.R.drawable.icon_whats_app;
                } else if (random == 2) {
                    icon = com.torvovio.line.android.contents.R.drawable.icon_instagram;
                } else if (random == 3) {
                    icon = com.torvovio.line.android.contents.R.drawable.icon_twitter;
                } else if (random == 4) {
                    icon = com.torvovio.line.android.contents.R.drawable.icon_line;
                } else {
                    icon = com.torvovio.line.android.contents.R.drawable.icon_instagram;
                }
            }

            // Puts the chosen icon on statsIcon and sets iconShown so this branch is not taken
            // again. It then starts both 0.95 scale springs on the icon.
            fragment.binding.statsIcon.setImageResource(icon);
            fragment.iconShown = true;
            fragment.adArrowDownAnim.start();
            fragment.adArrowUpAnim.start();
            // ShowShareIconRunnable runs 3000 ms later on the looper of the thread that called
            // this method, and receives the fragment.
            new Handler().postDelayed(new ShowShareIconRunnable(fragment), 3000);
        }
    }

    /**
     * Shows the comment-deleted banner in statsLayout for one second using the same slide used for
     * the save banner. It reads binding directly, so it must be called while the view exists. The
     * delayed hide checks binding because the view may be gone by then.
     */
    public void showCommentDeleteSuccess() {
        binding.statsText.setText(getString(com.torvovio.line.android.contents.R.string.comment_delete_success_text));
        TransitionManager.beginDelayedTransition(binding.statsLayout, new Slide(Gravity.TOP)
                .setDuration(150L));
        binding.statsLayout.setVisibility(View.VISIBLE);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding == null) {
                    return;
                }
                // Slides the banner out toward the top. INVISIBLE keeps its space in the layout,
                // so nothing around it moves.
                TransitionManager.beginDelayedTransition(binding.statsLayout, new Slide(Gravity.TOP).setDuration(150L));
                binding.statsLayout.setVisibility(View.INVISIBLE);
            }
        }, 1000L);
    }

    /**
     * Fills the views from feed. With loadFeedData false it covers blocking, the image, counters,
     * owner, template visibility and the ad button. With true it also sets the caption, like icon,
     * template thumbnail and tagged users. A null feed shows only bodyFrameB and returns, and the
     * true block below is not skipped for blocked feeds.
     */
    public void bindFeedView(boolean loadFeedData) {

        if (feed == null) {
            binding.bodyFrameB.setVisibility(View.VISIBLE);
            return;
        } else {
            // A feed is treated as blocked when either the feed itself or its owner is blocked.
            // The normal bottom margin is written straight into the existing ConstraintLayout
            // params, and imageFrame replaces the info area.
            if (feed.doIBlock() || feed.getOwner().doIBlock()) {
                ((ConstraintLayout.LayoutParams) binding.infoLayout.getLayoutParams()).bottomMargin = getResources().
                        getDimensionPixelSize(R.dimen.detail_feed_info_layout_bottom_margin);
                ((ConstraintLayout.LayoutParams) binding.footerLayout.getLayoutParams()).bottomMargin = getResources().
                        getDimensionPixelSize(R.dimen.detail_feed_info_layout_bottom_margin);
                binding.imageFrame.setVisibility(View.VISIBLE);
                binding.infoLayout.setVisibility(View.INVISIBLE);
                binding.bodyLayout.setVisibility(View.GONE);
                binding.footerSubtitle.setVisibility(View.GONE);
            } else {
                binding.imageFrame.setVisibility(View.INVISIBLE);
                binding.infoLayout.setVisibility(View.VISIBLE);
                binding.footerSubtitle.setVisibility(View.VISIBLE);

                // FIT_CENTER is used unless the type is "wallpaper" and fit-center mode is off.
                // For example, a "gif" feed always fits, while a "wallpaper" is cropped to fill
                // the view unless fit-center mode is on.
                if (!feed.getType().equals("wallpaper") || FragmentUtils.isFitCenterMode()) {
                    binding.bodyImageB.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    binding.bodyImageB.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                // The main image URL gets the access-token header. Glide.with(this) ties the load
                // to this fragment's lifecycle.
                String url = feed.getImage().getUrl(requireContext());
                com.bumptech.glide.load.model.LazyHeaders.Builder optionsBuilder = new com.bumptech.glide.load.model.LazyHeaders.Builder();
                optionsBuilder.addHeader("x-lf-access-token", AppUtils.getToken(requireContext()));
                com.bumptech.glide.load.model.LazyHeaders options = optionsBuilder.build();
                com.bumptech.glide.load.model.GlideUrl request = new com.bumptech.glide.load.model.GlideUrl(url, options);
                com.bumptech.glide.Glide.with(this).load(request).into(binding.bodyImageB);

                // The four counters come straight from the feed and are formatted with
                // AppUtils.formatCount.
                binding.bodyText.setText(AppUtils.formatCount(feed.getLikeCnt()));
                binding.footerTitle.setText(AppUtils.formatCount(feed.getCommentCnt()));
                binding.statsCaption.setText(AppUtils.formatCount(feed.getShareCnt()));
                binding.actionLabel.setText(AppUtils.formatCount(feed.getDownloadCnt()));

                if (feed.getOwner() != null) {
                    // Without a profile image a grey placeholder drawable is loaded. Otherwise the
                    // W480 URL is loaded with the same token header as the main image.
                    if (feed.getOwner().getProfileImage() == null) {
                        com.bumptech.glide.Glide.with(this).load(R.drawable.profile_placeholder_grey).into(binding.avatarImage);
                    } else {
                        String profileImageUrl = feed.getOwner().getProfileImage().getW480(requireContext());
                        com.bumptech.glide.load.model.LazyHeaders.Builder profileOptionsBuilder = new com.bumptech.glide.load.model.LazyHeaders.Builder();
                        profileOptionsBuilder.addHeader("x-lf-access-token", AppUtils.getToken(requireContext()));
                        com.bumptech.glide.load.model.LazyHeaders profileImageOptions = profileOptionsBuilder.build();
                        com.bumptech.glide.load.model.GlideUrl profileImageRequest = new com.bumptech.glide.load.model.GlideUrl(profileImageUrl, profileImageOptions);
                        com.bumptech.glide.Glide.with(this).load(profileImageRequest).into(binding.avatarImage);
                    }

                    // The username is shown with an "@" prefix.
                    binding.countText.setText("@" + feed.getOwner().getUsername());

                    // The follow badge and button appear only when all three hold: the user does
                    // not follow the owner, the owner is not the user, and the user is not a
                    // guest. INVISIBLE keeps their space so the layout does not shift.
                    if (!feed.getOwner().doIFollow() && !feed.getOwner().isMe(requireContext()) && !AppUtils.isGuestUser(requireContext())) {
                        binding.avatarBadge.setVisibility(View.VISIBLE);
                        binding.separator.setVisibility(View.VISIBLE);
                    } else {
                        binding.avatarBadge.setVisibility(View.INVISIBLE);
                        binding.separator.setVisibility(View.INVISIBLE);
                    }

                    // closeIcon is shown only for owners whose isCharacter returns true.
                    if (feed.getOwner().isCharacter()) {
                        binding.closeIcon.setVisibility(View.VISIBLE);
                    } else {
                        binding.closeIcon.setVisibility(View.INVISIBLE);
                    }
                }

                // A template needs all three parts present: the template feed, its image and its
                // Android layout string. It then uses the larger bottom margins and shows
                // bodyLayout. Without a template this pass leaves the margins as they were.
                if (feed.getTemplateFeed() != null &&
                        feed.getTemplateFeed().getImage() != null &&
                        feed.getTemplateFeed().getLayoutAndroid() != null) {
                    ((ConstraintLayout.LayoutParams) binding.infoLayout.getLayoutParams()).bottomMargin = getResources().
                            getDimensionPixelSize(R.dimen.detail_feed_info_layout_bottom_large_margin);
                    ((ConstraintLayout.LayoutParams) binding.footerLayout.getLayoutParams()).bottomMargin = getResources().
                            getDimensionPixelSize(R.dimen.detail_feed_info_layout_bottom_large_margin);
                    binding.bodyLayout.setVisibility(View.VISIBLE);
                }

                // Ads hide the tagged-user list and the comment and download controls, and show
                // the ad button. The button is styled only for "white" or "black". Any other
                // btnColor keeps its current background, text color and arrow.
                if (feed.isAdvertisement() && feed.getAdvertisement() != null) {

                    binding.listLayout.setVisibility(View.GONE);
                    if (feed.getAdvertisement().getBtnColor().equals("white")) {
                        binding.headerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.detail_ad_btn_white));
                        binding.headerText.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.black));
                        binding.topImage.setImageResource(R.drawable.ad_arrow_black);
                    } else if (feed.getAdvertisement().getBtnColor().equals("black")) {
                        binding.headerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.detail_ad_btn_black));
                        binding.headerText.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.white));
                        binding.topImage.setImageResource(R.drawable.ad_arrow_white);
                    }

                    binding.headerLayout.setVisibility(View.VISIBLE);

                    binding.footerIcon.setVisibility(View.GONE);
                    binding.footerTitle.setVisibility(View.GONE);
                    binding.actionIcon.setVisibility(View.GONE);
                    binding.actionLabel.setVisibility(View.GONE);
                }
            }
        }

        // The second pass fills what depends on the loaded feed. For a null feed this point is
        // never reached because of the early return.
        if (loadFeedData) {
            binding.footerSubtitle.setText(feed.getContent());

            // Guests always see the unliked icon, even when doILike is true.
            if (!feed.doILike() || AppUtils.isGuestUser(requireContext())) {
                binding.bodyImageC.setImageResource(R.drawable.detail_icon_like);
            } else {
                binding.bodyImageC.setImageResource(R.drawable.detail_icon_liked);
            }

            // Recomputes the margins and bodyLayout state on every call, so a feed that loses its
            // template after reloading gets the normal margin back in the else branch.
            if (feed.getTemplateFeed() != null &&
                    feed.getTemplateFeed().getImage() != null &&
                    feed.getTemplateFeed().getLayoutAndroid() != null) {
                ((ConstraintLayout.LayoutParams) binding.infoLayout.getLayoutParams()).bottomMargin = getResources().
                        getDimensionPixelSize(R.dimen.detail_feed_info_layout_bottom_large_margin);
                ((ConstraintLayout.LayoutParams) binding.footerLayout.getLayoutParams()).bottomMargin = getResources().
                        getDimensionPixelSize(R.dimen.detail_feed_info_layout_bottom_large_margin);
                String layout = feed.getTemplateFeed().getLayoutAndroid();
                // The template's layout string is parsed into a Layout. Its background type
                // decides whether the thumbnail is the canvas drawable or the template image.
                Layout feedLayout = new Layout(layout);

                // A "blank" background shows the bundled canvas drawable and never requests the
                // template image. Either way the thumbnail gets rounded corners with a radius of
                // 20 pixels.
                if (feedLayout.getBackground().getType().equals("blank")) {
                    com.bumptech.glide.Glide.with(this)
                            .load(R.drawable.detail_icon_canvas)
                            .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(20)))
                            .into(binding.bodyImageA);

                } else {
                    // A non-blank background loads the smaller W240 template image with the same
                    // token header as the main image.
                    String url = feed.getTemplateFeed().getImage().getW240(requireContext());
                    com.bumptech.glide.load.model.LazyHeaders.Builder optionsBuilder = new com.bumptech.glide.load.model.LazyHeaders.Builder();
                    optionsBuilder.addHeader("x-lf-access-token", AppUtils.getToken(requireContext()));
                    com.bumptech.glide.load.model.LazyHeaders options = optionsBuilder.build();
                    com.bumptech.glide.load.model.GlideUrl request = new com.bumptech.glide.load.model.GlideUrl(url, options);
                    com.bumptech.glide.Glide.with(this).load(request)
                            .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(20)))
                            .into(binding.bodyImageA);
                }

                binding.bodyLayout.setVisibility(View.VISIBLE);
            } else {
                ((ConstraintLayout.LayoutParams) binding.infoLayout.getLayoutParams()).bottomMargin = getResources().
                        getDimensionPixelSize(R.dimen.detail_feed_info_layout_bottom_margin);
                ((ConstraintLayout.LayoutParams) binding.footerLayout.getLayoutParams()).bottomMargin = getResources().
                        getDimensionPixelSize(R.dimen.detail_feed_info_layout_bottom_margin);
                binding.bodyLayout.setVisibility(View.GONE);
            }

            // Tagged users are handled only for non-ad feeds. Ads already hid listLayout in the
            // first pass. The liveness check comes before getString and getResources, which need
            // an attached fragment.
            if (FragmentUtils.isAlive(this) && !feed.isAdvertisement()) {
                if (!feed.hasTaggedUsers()) {
                    binding.listLayout.setVisibility(View.GONE);
                } else {
                    binding.listLayout.setVisibility(View.VISIBLE);
                    // The label is the number of tagged users followed by the tagged_space string,
                    // so 3 users give "3" followed by that text.
                    binding.emptyText.setText(feed.getTaggedUsers().size() + getString(com.torvovio.line.android.contents.R.string.tagged_space));
                    TaggedProfileAdapter adapter = new TaggedProfileAdapter(getContext(), feed.getTaggedUsers());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                    int emptyWidth = getResources().getDimensionPixelSize(com.torvovio.line.android.contents.R.dimen.detail_feed_tagged_user_recycler_card_margin);
                    // The decoration receives the card margin as a negative number, for example -8
                    // when the margin resource is 8 pixels.
                    LeftOffsetItemDecoration decoration = new LeftOffsetItemDecoration(emptyWidth * -1);
                    binding.itemList.setLayoutManager(layoutManager);
                    // addItemDecoration appends to the list of decorations rather than replacing
                    // it, so each pass through this branch adds one more decoration to itemList.
                    binding.itemList.addItemDecoration(decoration);
                    binding.itemList.setAdapter(adapter);
                }
            }
        }
    }

}
