/*
 * Shows a confirmation dialog that offers either to block one piece of content (a feed, comment or
 * subcomment) or to block the user who owns it. Two constructors set targetType to 0 for a feed or
 * 1 for a comment. Each inflates the binding, schedules RevealRunnable and then calls setupViews,
 * which fills the texts with the owner's username and wires every click listener. selectedOption
 * records which of the two options is chosen, and updateOptionCheckbox mirrors it in the two
 * checkbox images. The confirm button turns the current targetType and selectedOption into one
 * Retrofit request, and a callback that receives this dialog handles the response.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.databinding.DialogFeedBlockCheckBinding;
import app.remote.RetrofitClient;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.SubComment;
import com.torvovio.line.android.contents.model.User;

import java.util.HashMap;

import retrofit2.Call;

public final class BlockConfirmDialog extends Dialog {
    /**
     * Set to 0 by the feed constructor and to 1, equal to commentType, by the comment constructor;
     * it picks both the texts setupViews writes and the endpoint the confirm button calls.
     */
    public final int targetType;
    public final int commentType = 1;
    public final int blockOption = 1;
    /**
     * Starts at 0, so the block-content option is preselected; blockOption 1 means block the user,
     * and any other value leaves both checkbox images as they are.
     */
    public int selectedOption = 0;
    public final DialogFeedBlockCheckBinding binding;
    /**
     * Only the feed constructor sets fragment and only the comment constructor sets parentDialog;
     * the confirm button sends nothing unless the one matching targetType is non-null.
     */
    public Fragment fragment;
    public Feed feed;
    public Dialog parentDialog;
    public Comment comment;
    public SubComment subComment;

    /**
     * feed must have an owner, because setupViews reads feed.getOwner().getUsername() before the
     * constructor returns.
     */
    public BlockConfirmDialog(FragmentActivity activity, FeedDetailFragment fragment, Feed feed) {
        super(activity);
        this.fragment = fragment;
        this.feed = feed;
        this.targetType = 0;
        // The window feature has to be requested before setContentView; Android rejects
        // requestFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogFeedBlockCheckBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.root);
        // The no-argument Handler posts to the constructing thread's Looper, so this constructor
        // must run on a thread that has one; the constructor does not wait for the 150 ms delay.
        new Handler().postDelayed(new RevealRunnable(this), 150);
        // Runs last because it reads targetType, feed and binding, which must all be assigned
        // first.
        setupViews();
    }

    /**
     * If both subComment and comment are given, subComment wins everywhere; if both are null, the
     * texts keep their layout defaults and confirm sends no request.
     */
    public BlockConfirmDialog(Activity activity, CommentDialog2 commentDialog, Comment comment, SubComment subComment) {
        super(activity);
        this.parentDialog = commentDialog;
        this.comment = comment;
        this.subComment = subComment;
        this.targetType = 1;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogFeedBlockCheckBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.root);
        new Handler().postDelayed(new RevealRunnable(this), 150);
        setupViews();
    }

    /**
     * Each text is a front string, the username and a back string joined together; for example,
     * front "A ", username "user1" and back " B" give "A user1 B".
     */
    public final void setupViews() {
        if (this.targetType == 0) {
            String feedBlockTitle = getContext().getString(R.string.feed_block_check_title_front) +
                    feed.getOwner().getUsername() +
                    getContext().getString(R.string.feed_block_check_title_back);
            binding.blockFeedCheckTitle.setText(feedBlockTitle);
            String feedBlockDescription = getContext().getString(R.string.feed_block_check_description_front) +
                    feed.getOwner().getUsername() +
                    getContext().getString(R.string.feed_block_check_description_back);
            binding.blockFeedCheckDescription.setText(feedBlockDescription);
            // The profile-block texts reuse the comment_profile_* strings in the feed case too, so
            // only the first pair of texts differs between feed and comment targets.
            String profileBlockTitle = getContext().getString(R.string.comment_profile_block_check_title_front) +
                    feed.getOwner().getUsername() +
                    getContext().getString(R.string.comment_profile_block_check_title_back);
            binding.blockProfileCheckTitle.setText(profileBlockTitle);
            String profileBlockDescription = getContext().getString(R.string.comment_profile_block_check_description_front) +
                    feed.getOwner().getUsername() +
                    getContext().getString(R.string.comment_profile_block_check_description_back);
            binding.blockProfileCheckDescription.setText(profileBlockDescription);
        } else if (this.targetType == commentType) {
            // The subcomment is checked before its parent comment, which matches the precedence
            // the confirm handler uses.
            if (subComment != null) {
                String commentBlockTitle = getContext().getString(R.string.comment_feed_block_check_title_front) +
                        subComment.getOwner().getUsername() +
                        getContext().getString(R.string.comment_feed_block_check_title_back);
                binding.blockFeedCheckTitle.setText(commentBlockTitle);
                String commentBlockDescription = getContext().getString(R.string.comment_feed_block_check_description_front) +
                        subComment.getOwner().getUsername() +
                        getContext().getString(R.string.comment_feed_block_check_description_back);
                binding.blockFeedCheckDescription.setText(commentBlockDescription);
                String commentProfileBlockTitle = getContext().getString(R.string.comment_profile_block_check_title_front) +
                        subComment.getOwner().getUsername() +
                        getContext().getString(R.string.comment_profile_block_check_title_back);
                binding.blockProfileCheckTitle.setText(commentProfileBlockTitle);
                String commentProfileBlockDescription = getContext().getString(R.string.comment_profile_block_check_description_front) +
                        subComment.getOwner().getUsername() +
                        getContext().getString(R.string.comment_profile_block_check_description_back);
                binding.blockProfileCheckDescription.setText(commentProfileBlockDescription);
            } else if (comment != null) {
                String commentBlockTitle = getContext().getString(R.string.comment_feed_block_check_title_front) +
                        comment.getOwner().getUsername() +
                        getContext().getString(R.string.comment_feed_block_check_title_back);
                binding.blockFeedCheckTitle.setText(commentBlockTitle);
                String commentBlockDescription = getContext().getString(R.string.comment_feed_block_check_description_front) +
                        comment.getOwner().getUsername() +
                        getContext().getString(R.string.comment_feed_block_check_description_back);
                binding.blockFeedCheckDescription.setText(commentBlockDescription);
                String commentProfileBlockTitle = getContext().getString(R.string.comment_profile_block_check_title_front) +
                        comment.getOwner().getUsername() +
                        getContext().getString(R.string.comment_profile_block_check_title_back);
                binding.blockProfileCheckTitle.setText(commentProfileBlockTitle);
                String commentProfileBlockDescription = getContext().getString(R.string.comment_profile_block_check_description_front) +
                        comment.getOwner().getUsername() +
                        getContext().getString(R.string.comment_profile_block_check_description_back);
                binding.blockProfileCheckDescription.setText(commentProfileBlockDescription);
            }
        }
        // Draws the checkboxes for the initial selectedOption of 0 before the user has tapped
        // anything.
        updateOptionCheckbox();

        // A tap on the background dismisses the dialog exactly as the close button does.
        binding.profileMoreBackground.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View v) {
                BlockConfirmDialog.this.dismiss();
            }
        });

        android.view.View.OnClickListener closeListener = new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View v) {
                BlockConfirmDialog.this.dismiss();
            }
        };
        binding.profileMoreCloseBtn.setOnClickListener(closeListener);

        android.view.View.OnClickListener feedOptionClick = new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View v) {
                BlockConfirmDialog dialog = BlockConfirmDialog.this;
                // The two options are exclusive: a tap sets one value, and tapping the current
                // option again only redraws the same images.
                dialog.selectedOption = 0;
                dialog.updateOptionCheckbox();
            }
        };
        binding.blockFeedCheckBtn.setOnClickListener(feedOptionClick);

        android.view.View.OnClickListener profileOptionClick = new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View v) {
                BlockConfirmDialog dialog = BlockConfirmDialog.this;
                dialog.selectedOption = dialog.blockOption;
                dialog.updateOptionCheckbox();
            }
        };
        binding.blockProfileCheckBtn.setOnClickListener(profileOptionClick);

        // This handler does not dismiss the dialog itself; the callback objects receive the
        // dialog, so whatever happens after the response is up to them.
        android.view.View.OnClickListener confirmClick = new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View v) {
                BlockConfirmDialog dialog = BlockConfirmDialog.this;
                int targetType = dialog.targetType;
                int feedType = 0;
                // The local feedType of 0 is compared with both targetType and selectedOption,
                // because both fields use 0 for the feed or content case.
                if (targetType == feedType && dialog.fragment != null) {
                    if (dialog.selectedOption == feedType) {
                        Feed f = dialog.feed;
                        // Each block endpoint takes a one-entry map whose key names the target:
                        // "feedSeq", "subCommentSeq", "commentSeq" or "userSeq", mapped to that
                        // object's seq.
                        HashMap<String, Integer> map = new HashMap<>();
                        map.put("feedSeq", f.getSeq());
                        Call<StatusResponse> apiCall = RetrofitClient.getInstance(dialog.getContext()).createApi().blockFeed(map);
                        // enqueue returns at once and delivers the result to BlockUserCallback2,
                        // which also gets the call and the blocked feed.
                        apiCall.enqueue(new BlockUserCallback2(dialog, dialog.getContext(), apiCall, f));
                    } else if (dialog.selectedOption == dialog.blockOption) {
                        BlockConfirmDialog.blockUser(dialog, dialog.feed.getOwner());
                    }
                } else if (dialog.targetType == dialog.commentType && dialog.parentDialog != null) {
                    if (dialog.selectedOption == feedType) {
                        if (dialog.subComment != null) {
                            SubComment c = dialog.subComment;
                            HashMap<String, Integer> map2 = new HashMap<>();
                            map2.put("subCommentSeq", c.getSeq());
                            Call<StatusResponse> apiCall2 = RetrofitClient.getInstance(dialog.getContext()).createApi().blockSubComment(map2);
                            apiCall2.enqueue(new DialogStatusCallback(dialog, dialog.getContext(), apiCall2));
                        } else if (dialog.comment != null) {
                            Comment c2 = dialog.comment;
                            HashMap<String, Integer> map3 = new HashMap<>();
                            map3.put("commentSeq", c2.getSeq());
                            Call<StatusResponse> apiCall3 = RetrofitClient.getInstance(dialog.getContext()).createApi().blockComment(map3);
                            apiCall3.enqueue(new DialogStatusCallback(dialog, dialog.getContext(), apiCall3));
                        }
                    } else if (dialog.selectedOption == dialog.blockOption) {
                        if (dialog.subComment != null) {
                            BlockConfirmDialog.blockUser(dialog, dialog.subComment.getOwner());
                        } else if (dialog.comment != null) {
                            BlockConfirmDialog.blockUser(dialog, dialog.comment.getOwner());
                        }
                    }
                }
            }
        };
        binding.blockBtn.setOnClickListener(confirmClick);
    }

    /**
     * The chosen option's image gets wallpaper_checkbox_s and the other gets wallpaper_checkbox_n.
     */
    public final void updateOptionCheckbox() {
        int i = this.selectedOption;
        if (i == 0) {
            this.binding.blockFeedCheckImage.setImageResource(R.drawable.wallpaper_checkbox_s);
            this.binding.blockProfileCheckImage.setImageResource(R.drawable.wallpaper_checkbox_n);
        } else if (i == this.blockOption) {
            this.binding.blockFeedCheckImage.setImageResource(R.drawable.wallpaper_checkbox_n);
            this.binding.blockProfileCheckImage.setImageResource(R.drawable.wallpaper_checkbox_s);
        }
    }

    /**
     * Static and shared by the feed and comment paths; user must be non-null, and the response
     * goes to BlockUserCallback3 with the dialog.
     */
    public static void blockUser(BlockConfirmDialog blockDialog, User user) {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("userSeq", user.getSeq());
        Call<StatusResponse> apiCall = RetrofitClient.getInstance(blockDialog.getContext()).createApi().blockUser(map);
        apiCall.enqueue(new BlockUserCallback3(blockDialog, blockDialog.getContext(), apiCall));
    }
}
