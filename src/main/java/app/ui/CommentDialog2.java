/*
 * Shows a feed's comments in a dialog and lets the user post comments and replies. Each
 * constructor inflates the binding and posts a ShowLayoutRunnable3 to run 150 ms later, then sets
 * up the list, the input handlers and the header, in that order. loadComments fills the shared
 * comments list and lastCommentSeq, and the adapter's load-more listener uses that seq as the next
 * page cursor. A reply target (replyComment, replySubComment) changes the hint and the avatar
 * slot, and decides whether sending posts a top-level comment or a sub-comment; results come back
 * through AddCommentCallback, SubCommentCallback, CommentListCallback and addImageReply.
 * updateCommentCount keeps the feed's count, the title, the parent's reply row and the detail
 * fragment's footer in step.
 */
package app.ui;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.FragmentUtils;
import app.databinding.CommentDialogBinding;
import app.editor.LoadMoreListener;
import app.feed.ui.CommentAdapter;
import app.remote.ApiCallback;
import app.remote.RetrofitClient;
import app.support.AppUtils;
import retrofit2.Response;
import retrofit2.Call;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.CommentListResponse;
import com.torvovio.line.android.contents.model.CommentResponse;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.SubComment;
import com.torvovio.line.android.contents.model.SubCommentResponse;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.EditActivity;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class CommentDialog2 extends Dialog {

    /**
     * Host fragment; whenever it is alive, updateCommentCount casts it to FeedDetailFragment to
     * update its footer.
     */
    public final Fragment fragment;
    public final Feed feed;
    public final Activity activity;
    /**
     * Application context taken from the activity, used for strings, Glide loads, the user lookup
     * and the API callbacks.
     */
    public final Context context;
    public final CommentDialogBinding binding;
    /**
     * Top-level comments loaded so far; loadComments clears and refills it, and the adapter is
     * handed this list.
     */
    public final ArrayList<Comment> comments = new ArrayList<>();
    public CommentAdapter commentAdapter;
    /**
     * Paging cursor holding the seq of the last loaded comment. It stays -1 until a non-empty
     * first page arrives, and while it is -1 load-more sends no request.
     */
    public int lastCommentSeq = -1;
    /**
     * Parent comment of the reply being written; submitSubComment and openImageReply need it to be
     * set.
     */
    public Comment replyComment;
    /**
     * Sub-comment being answered, if any; its owner's seq goes out as mentionedUserSeq and its
     * owner's name goes into the hint.
     */
    public SubComment replySubComment;
    /**
     * Comment the dialog was opened for; once the first page loads, its row is highlighted and
     * scrolled to. Only the second constructor sets it.
     */
    public Comment initialComment;
    public SubComment initialSubComment;

    public CommentDialog2(FragmentActivity activity, FeedDetailFragment fragment, Feed feed) {
        super(activity);
        this.activity = activity;
        this.fragment = fragment;
        context = activity.getApplicationContext();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = CommentDialogBinding.inflate(LayoutInflater.from(activity));
        setContentView((ConstraintLayout) binding.rootView);
        this.feed = feed;
        Handler handler = new Handler();
        // ShowLayoutRunnable3 runs 150 ms later on this thread's looper, so it sees the list,
        // listeners and header that the next calls set up.
        handler.postDelayed(new ShowLayoutRunnable3(this), 150);
        setupRecyclerView();
        setListeners();
        // bindFeedHeader goes last; with a null feed it shows the error toast and dismisses the
        // dialog.
        bindFeedHeader();
    }

    /**
     * Same setup as the first constructor, but it keeps the comment and sub-comment the dialog was
     * opened for and accepts any Fragment as host.
     */
    public CommentDialog2(FragmentActivity activity, Fragment fragment, Feed feed, Comment comment, SubComment subComment) {
        super(activity);
        this.activity = activity;
        this.fragment = fragment;
        this.context = activity.getApplicationContext();
        this.initialComment = comment;
        this.initialSubComment = subComment;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = CommentDialogBinding.inflate(LayoutInflater.from(activity));
        setContentView((ConstraintLayout) binding.rootView);
        this.feed = feed;
        Handler handler = new Handler();
        handler.postDelayed(new ShowLayoutRunnable3(this), 150);
        setupRecyclerView();
        setListeners();
        bindFeedHeader();
    }

    /**
     * Attaches the input handlers: dismissal from the background or close button, the
     * 150-character cap, sending by keyboard or button, backspace leaving reply mode, the guest
     * gate and the image-reply icon.
     */
    public final void setListeners() {
        binding.background.setOnClickListener(v -> dismiss());
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Empty text dims the post button to 0.3 alpha while the field has focus and hides
                // it (alpha 0) otherwise; any text makes it fully opaque.
                if (text.length() == 0) {
                    if (binding.editText.hasFocus()) {
                        binding.postButton.setAlpha(0.3f);
                    } else {
                        binding.postButton.setAlpha(0.0f);
                    }
                } else {
                    binding.postButton.setAlpha(1.0f);
                    // Comments are capped at 150 characters.
                    if (text.length() > 150) {
                        // Truncating calls setText, which re-enters onTextChanged with exactly 150
                        // characters, so the nesting stops there. For example, a 160-character
                        // paste keeps its first 150 characters, and the cursor is then put at the
                        // end.
                        binding.editText.setText(text.substring(0, 150));
                        binding.editText.performClick();
                        binding.editText.requestFocus();
                        Editable editable = ((EditText) binding.editText).getText();
                        Objects.requireNonNull(editable);
                        ((EditText) binding.editText).setSelection(editable.length());
                    }
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {}
        });

        binding.editText.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null && event.getAction() == KeyEvent.KEYCODE_DEL &&
                    hasReplyTarget(CommentDialog2.this) && binding.editText.getText().toString().length() == 0) {
                resetReplyTarget();
                return true;
            }
            // Send with text goes to submitSubComment while a reply target is set, and to
            // postComment otherwise; the action is consumed even when the text is empty.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String content = binding.editText.getText().toString();
                if (content.length() > 0) {
                    if (hasReplyTarget(CommentDialog2.this)) {
                        submitSubComment(CommentDialog2.this, content);
                    } else {
                        postComment(CommentDialog2.this, content);
                    }
                }
                return true;
            }
            return false;
        });

        // Backspace on an already empty field leaves reply mode; returning false lets the field
        // still handle the key.
        binding.editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && hasReplyTarget(CommentDialog2.this) &&
                    binding.editText.getText().toString().length() == 0) {
                resetReplyTarget();
            }
            return false;
        });

        // Guests may not write comments; the touch is consumed and handed to the activity.
        binding.editText.setOnTouchListener((v, event) -> {
            User user = AppUtils.getUser(getContext());
            if (user == null || user.isGuest()) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The drawer opens only on ACTION_UP, after the user is read again, and only
                    // while the dialog is showing; the activity is cast to MainActivity for this.
                    User user2 = AppUtils.getUser(getContext());
                    if (user2 == null || user2.isGuest()) {
                        if (isShowing() && activity != null) {
                            ((MainActivity) activity).openDrawer(false);
                        }
                    }
                }
                // Every touch from a guest is consumed, so the field does not handle it itself.
                return true;
            }
            return false;
        });

        // Same send rule as the keyboard's send action.
        binding.postButton.setOnClickListener(v -> {
            String content = binding.editText.getText().toString();
            if (content.length() > 0) {
                if (hasReplyTarget(CommentDialog2.this)) {
                    submitSubComment(CommentDialog2.this, content);
                } else {
                    postComment(CommentDialog2.this, content);
                }
            }
        });

        // In reply mode the avatar slot shows the reply icon, and tapping it opens the image-reply
        // editor with the typed text.
        binding.profileImage.setOnClickListener(v -> {
            String content = binding.editText.getText().toString();
            if (hasReplyTarget(CommentDialog2.this)) openImageReply(content);
        });
    }

    /** Request code of the editor opened for an image reply; the host hands its result to addImageReply. */
    public static final int IMAGE_REPLY_REQUEST = 13;

    /**
     * While a reply target is set, the reply icon opens the editor to answer with an image: the
     * typed text goes along, and a reply to a sub-comment mentions its owner, as submitSubComment
     * does.
     */
    public final void openImageReply(String content) {
        // Nothing is sent when replyComment is null or there is no activity.
        if (replyComment == null || activity == null) {
            return;
        }
        Intent intent = new Intent(activity, EditActivity.class);
        // addImageReply looks up the parent by this same key in the result it receives.
        intent.putExtra("parent_comment_seq_tag", replyComment.getSeq());
        intent.putExtra("comment_content_tag", content);
        // A reply to a sub-comment sends that sub-comment's text and owner, plus the owner's seq
        // as the mention; otherwise the parent's text and owner are sent.
        if (replySubComment != null) {
            intent.putExtra("replying_comment_content_tag", replySubComment.getContent());
            intent.putExtra("replying_user_tag", replySubComment.getOwner());
            intent.putExtra("mentioned_user_seq_tag", replySubComment.getOwner().getSeq());
        } else {
            intent.putExtra("replying_comment_content_tag", replyComment.getContent());
            intent.putExtra("replying_user_tag", replyComment.getOwner());
        }
        activity.startActivityForResult(intent, IMAGE_REPLY_REQUEST);
    }

    /**
     * The editor's result (parent_comment_seq_tag, replying_subcomment_tag): the posted image reply
     * joins its parent's rows like a text reply.
     */
    public final void addImageReply(Intent data) {
        // A missing seq reads as -1.
        int parentCommentSeq = data.getIntExtra("parent_comment_seq_tag", -1);
        SubComment subComment = (SubComment) data.getSerializableExtra("replying_subcomment_tag");
        // A result that arrives after the dialog closed, or that has no sub-comment, is dropped.
        if (!isShowing() || subComment == null) {
            return;
        }
        // Only loaded top-level comments are searched; if the parent is not among them, nothing
        // changes and the text and reply target stay as they are.
        for (Comment comment : comments) {
            if (comment.getSeq() == parentCommentSeq) {
                commentAdapter.addSubComment(comment, subComment);
                ((EditText) binding.editText).getText().clear();
                // Counted as a reply rather than a parent, so the feed's count and the parent's
                // reply count both rise by one and the parent's row is redrawn.
                updateCommentCount(false, true, comment);
                resetReplyTarget();
                return;
            }
        }
    }

    public static void submitSubComment(CommentDialog2 commentDialog2, String str) {
        // Blank text such as three spaces is ignored, and so is a call with no parent comment;
        // non-blank text is sent untrimmed.
        if (str.trim().length() == 0 || commentDialog2.replyComment == null) {
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("parentCommentSeq", commentDialog2.replyComment.getSeq());
        body.put("content", str);
        // Only a reply to a sub-comment mentions a user, namely that sub-comment's owner.
        if (commentDialog2.replySubComment != null) {
            body.put("mentionedUserSeq", commentDialog2.replySubComment.getOwner().getSeq());
        }

        Call<SubCommentResponse> call = RetrofitClient.getInstance(commentDialog2.getContext())
                .createApi().createSubComment(body);
        // SubCommentCallback receives the dialog so it can apply the server's answer.
        call.enqueue(new SubCommentCallback(commentDialog2, commentDialog2.context, call));
    }

    public static void postComment(CommentDialog2 commentDialog2, String str) {
        // Blank text is dropped; otherwise the untrimmed text is posted against the feed's seq.
        if (str.trim().length() == 0) {
            return;
        }

        HashMap<String, Object> body = new HashMap<>();
        body.put("feedSeq", commentDialog2.feed.getSeq());
        body.put("content", str);

        Call<CommentResponse> call = RetrofitClient.getInstance(commentDialog2.getContext())
                .createApi().createComment(body);
        // AddCommentCallback receives the dialog so it can apply the result.
        call.enqueue(new AddCommentCallback(commentDialog2, commentDialog2.context, call));
    }

    public static boolean hasReplyTarget(CommentDialog2 commentDialog2) {
        // Either field counts, so a sub-comment alone also puts the input in reply mode.
        return commentDialog2.replyComment != null || commentDialog2.replySubComment != null;
    }

    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);

        // The adapter gets this dialog and the shared comments list, so its rows come from the
        // same list that loadComments fills.
        commentAdapter = new CommentAdapter(activity, this, context, comments, binding.recyclerView);
        binding.recyclerView.setAdapter(commentAdapter);

        commentAdapter.listener = new LoadMoreListener() {
            @Override
            public final void onLoadMore() {
                // initialized holds the hasNext flag set by loadComments, so once the server
                // reports no further pages, scrolling adds no loading row and sends nothing.
                if (!commentAdapter.initialized) {
                    return;
                }
                // A null item shows the loading row at the end of the list.
                commentAdapter.items.add(null);
                int pos = commentAdapter.items.size() - 1;
                commentAdapter.notifyItemInserted(pos);

                // Without a cursor the loading row is still added, but no request goes out.
                if (lastCommentSeq != -1) {
                    Call<CommentListResponse> call = RetrofitClient.getInstance(getContext()).
                            createApi().getCommentsPaged(feed.getSeq(), lastCommentSeq);
                    call.enqueue(new CommentListCallback(CommentDialog2.this, context, call));
                }
            }
        };
    }

    /**
     * Fetches the first page: it clears comments, then on success shows either the empty text or
     * the list, sets the cursor and highlights the initial comment.
     */
    public final void loadComments() {
        comments.clear();

        Call<CommentListResponse> call = RetrofitClient.getInstance(getContext())
                .createApi().getComments(feed.getSeq());
        call.enqueue(new ApiCallback<CommentListResponse>(context, call) {
            @Override
            public final void c(Call<CommentListResponse> commentListResponseApiCall, Response<CommentListResponse> response) {
                super.c(commentListResponseApiCall, response);
                // A response that arrives after the dialog closed is ignored entirely, including
                // the loading flag.
                if (!isShowing()) {
                    return;
                }
                CommentListResponse commentListResponseBody = response.body();
                if (commentListResponseBody != null) {
                    if (response.isSuccessful()) {
                        List<Comment> fetchedComments = commentListResponseBody.getData().getComments();
                        // Stored before the list is built, so the load-more listener knows whether
                        // more pages exist.
                        commentAdapter.initialized = commentListResponseBody.getData().getHasNext();

                        if (fetchedComments.size() == 0) {
                            binding.noneText.setVisibility(View.VISIBLE);
                            binding.recyclerView.setVisibility(View.INVISIBLE);
                        } else {
                            binding.noneText.setVisibility(View.INVISIBLE);
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            comments.addAll(fetchedComments);
                            commentAdapter.comments = comments;
                            commentAdapter.rebuildItems();
                            commentAdapter.notifyDataChanged();
                            // The cursor becomes the last comment's seq; for example, seqs 30, 29
                            // and 28 leave 28 for the next page request.
                            lastCommentSeq = comments.get(comments.size() - 1).getSeq();
                        }

                        if (initialSubComment != null) {
                            commentAdapter.getClass();
                        } else if (initialComment != null) {
                            // Highlight and scroll to the comment the dialog was opened for.
                            Comment comment = initialComment;
                            // Linear scan of the adapter rows for the first type-0 row whose
                            // comment has the initial comment's seq, skipping null loading rows
                            // and other types. The match is flagged, scrolled to and redrawn, and
                            // no match leaves the list as it is.
                            int i = 0;
                            while (true) {
                                if (i < commentAdapter.items.size()) {
                                    CommentAdapter.CommentItem adapterItem = commentAdapter.items.get(i);
                                    if (adapterItem == null || adapterItem.type != 0 || adapterItem.comment.getSeq() != comment.getSeq()) {
                                        i++;
                                    } else {
                                        adapterItem.highlighted = true;
                                        commentAdapter.recyclerView.scrollToPosition(i);
                                        commentAdapter.refreshItem(i);
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
                // Cleared after any response that arrives while the dialog is showing, whether or
                // not the body could be used.
                commentAdapter.loading = false;
            }

            @Override
            public final void b(Call<CommentListResponse> call, Throwable th) {
                if (!isShowing()) {
                    return;
                }
                commentAdapter.loading = false;
            }
        });
    }

    /**
     * Opens CommentMoreDialog for the comment or sub-comment while the activity is still alive,
     * and widens it to the screen width.
     */
    public final void showCommentOptions(Comment comment, SubComment subComment) {
        if (!FragmentUtils.isActivityAlive(activity)) {
            return;
        }
        Dialog moreDialog = new CommentMoreDialog(activity, fragment, this, comment, subComment);
        moreDialog.show();
        // The window's current attributes are copied in after show(), and only the width is then
        // replaced.
        WindowManager.LayoutParams params = androidx.fragment.app.AssetListHelper.windowParams(0, moreDialog.getWindow());
        params.copyFrom(moreDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        moreDialog.getWindow().setAttributes(params);
    }

    /**
     * Enters reply mode. A null comment is ignored, and the hint names the sub-comment's owner
     * when one is given, or else the comment's owner.
     */
    public final void setReplyTarget(Comment comment, SubComment subComment) {
        if (comment == null) {
            return;
        }
        String hint;
        if (subComment == null) {
            // The hint is the reply string, then '@', then the username, with no space between
            // them.
            hint = getContext().getString(R.string.comments_reply_hint) + "@" + comment.getOwner().getUsername();
        } else {
            hint = getContext().getString(R.string.comments_reply_hint) + "@" + subComment.getOwner().getUsername();
        }

        binding.editText.setHint(hint);
        replyComment = comment;
        replySubComment = subComment;

        // Focus, a cursor at the end and the soft keyboard are applied only while the dialog is
        // shown.
        if (isShowing()) {
            binding.editText.performClick();
            binding.editText.requestFocus();
            CharSequence currentText = ((EditText) binding.editText).getText();
            Objects.requireNonNull(currentText);
            ((EditText) binding.editText).setSelection(currentText.length());
            FragmentUtils.showKeyboard(activity, (EditText) binding.editText);
        }

        loadProfileImage(true);
    }

    /**
     * Leaves reply mode: it restores the plain hint, clears both targets and puts the user's own
     * avatar back.
     */
    public final void resetReplyTarget() {
        binding.editText.setHint(getContext().getString(R.string.comments_input_hint));
        replyComment = null;
        replySubComment = null;
        loadProfileImage(false);
    }

    /**
     * With true it shows the reply drawable. With false it loads the signed-in user's getW480
     * image URL with the auth headers, or the grey placeholder when the user has no image, and
     * loads nothing when there is no user.
     */
    public final void loadProfileImage(boolean reply) {
        if (reply) {
            Glide.with(context).load(R.drawable.comment_reply_feed)
                    .placeholder(R.drawable.profile_placeholder_grey)
                    .into(binding.profileImage);
        } else {
            User user = AppUtils.getUser(context);
            if (user != null) {
                if (user.getProfileImage() == null) {
                    Glide.with(context).load(R.drawable.profile_placeholder_grey)
                            .into(binding.profileImage);
                } else {
                    GlideUrl imageRequest = new GlideUrl(user.getProfileImage().getW480(getContext()),
                            androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));

                    RequestBuilder<Drawable> glideRequest = Glide.with(context).load(imageRequest);
                    glideRequest.placeholder(R.drawable.profile_placeholder_grey)
                            .into(binding.profileImage);
                }
            }
        }
    }

    /**
     * Opens OptionsDialog2 while the activity is alive and sizes its window to fill the screen in
     * both directions.
     */
    public final void showFullscreenDialog() {
        if (!FragmentUtils.isActivityAlive(activity)) {
            return;
        }
        Dialog optionsDialog = new OptionsDialog2(activity);
        optionsDialog.show();
        WindowManager.LayoutParams params = androidx.fragment.app.AssetListHelper.windowParams(0, optionsDialog.getWindow());
        params.copyFrom(optionsDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        optionsDialog.getWindow().setAttributes(params);
    }

    /**
     * Moves the feed's count by one and rewrites the title. For a reply (isParentComment false) it
     * also moves the parent's reply count and redraws its row, then updates the detail footer.
     */
    public final void updateCommentCount(boolean isParentComment, boolean increase, Comment comment) {
        if (increase) {
            feed.increaseCommentCnt();
        } else {
            feed.decreaseCommentCnt();
        }

        // The singular title is used only at exactly one; for example, 0 or 2 take the plural
        // string.
        if (feed.getCommentCnt() == 1) {
            binding.titleText.setText(AppUtils.formatCount(feed.getCommentCnt()) + context.getString(R.string.comment_title));
        } else {
            binding.titleText.setText(AppUtils.formatCount(feed.getCommentCnt()) + context.getString(R.string.comments_title));
        }

        if (!isParentComment) {
            // A reply count change needs its parent; without one, only the feed count and title
            // change and the footer is left alone.
            if (comment == null) {
                return;
            }
            if (increase) {
                comment.increaseSubCommentCnt();
            } else {
                comment.decreaseSubCommentCnt();
            }

            for (int i = 0; i < commentAdapter.items.size(); i++) {
                CommentAdapter.CommentItem item = commentAdapter.items.get(i);
                // Only the first type-2 row equal to the parent is redrawn.
                if (item == null || item.type != 2 || !item.comment.equals(comment)) {
                    continue;
                }
                commentAdapter.refreshItem(i);
                break;
            }
        }

        // The footer is written only while the host fragment is alive, and the host must then be a
        // FeedDetailFragment for the cast.
        if (FragmentUtils.isFragmentAlive(fragment)) {
            ((FeedDetailFragment) fragment).binding.footerTitle
                    .setText(AppUtils.formatCount(((FeedDetailFragment) fragment).feed.getCommentCnt()));
        }
    }

    public final void bindFeedHeader() {
        // Without a feed the dialog has nothing to show, so it toasts the generic error and
        // closes.
        if (feed == null) {
            Toast.makeText(context, context.getString(R.string.error_toast_message), Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }

        if (feed.getCommentCnt() == 1) {
            binding.titleText.setText(AppUtils.formatCount(feed.getCommentCnt()) + context.getString(R.string.comment_title));
        } else {
            binding.titleText.setText(AppUtils.formatCount(feed.getCommentCnt()) + context.getString(R.string.comments_title));
        }

        // Same avatar loading as loadProfileImage(false).
        User user = AppUtils.getUser(context);
        if (user != null) {
            if (user.getProfileImage() == null) {
                Glide.with(context).load(R.drawable.profile_placeholder_grey)
                        .into(binding.profileImage);
            } else {
                GlideUrl imageRequest = new GlideUrl(user.getProfileImage().getW480(getContext()),
                        androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));

                RequestBuilder<Drawable> glideRequest = Glide.with(context).load(imageRequest);
                glideRequest.placeholder(R.drawable.profile_placeholder_grey)
                        .into(binding.profileImage);
            }
        }
    }
}
