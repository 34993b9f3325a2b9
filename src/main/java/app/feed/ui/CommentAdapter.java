/*
 * Drives a comment thread list built on a flat items list of CommentItem rows: top-level comments,
 * single-reply rows, "view replies" rows and sub-comments inserted later. rebuildItems derives
 * items from comments; addSubComment inserts into items directly and refreshes every row, while
 * the static removeComment and removeSubComment helpers only rebind a matching row and leave items
 * as it is. onCreateViewHolder inflates one of four layouts by view type and each holder wires its
 * click listeners once in its constructor; onBindViewHolder then fills the views from the row at
 * that position. A paging scroll listener is attached only when the RecyclerView uses a
 * LinearLayoutManager.
 */
package app.feed.ui;

import androidx.viewbinding.ViewBindings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CommentItemBinding;
import app.databinding.SimpleRowHolder;
import app.databinding.SubCommentItemBinding;
import app.databinding.ViewRepliesBinding;
import app.editor.LoadMoreListener;
import app.support.AppUtils;
import androidx.core.content.ContextCompat;
import androidx.core.content.ContextCompat;
import app.util.ListUtils;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.util.FragmentUtils;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.SubComment;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public final class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final Activity activity;
    public final Dialog dialog;

    /**
     * Source for rebuildItems; changes to this list show only after rebuildItems runs and the
     * adapter is notified.
     */
    public List<Comment> comments;

    public final RecyclerView recyclerView;

    public boolean loading;

    /**
     * The rows actually shown: index equals adapter position, and a null entry is shown as a
     * load-more row by getItemViewType.
     */
    public final ArrayList<CommentItem> items = new ArrayList<>();

    public LoadMoreListener listener;

    public final int previewCount = 5;
    public int selectedPosition;

    public boolean initialized = false;

    public CommentAdapter(
            final Activity activity,
            final Dialog dialog,
            final Context context,
            final List<Comment> comments,
            final RecyclerView recyclerView) {
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
        this.comments = comments;
        this.recyclerView = recyclerView;

        // Other layout managers get no scroll listener, so paging is tied to a linear layout.
        final RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager llm = (LinearLayoutManager) this.recyclerView.getLayoutManager();
            this.recyclerView.addOnScrollListener(new PagingScrollListener(this, llm));
        }

        // Built here so items is filled before the RecyclerView first asks for the item count.
        rebuildItems();
    }

    /**
     * A missing user is treated the same as a guest account.
     */
    public static boolean isGuest(final CommentAdapter commentAdapter) {
        final User user = AppUtils.getUser(commentAdapter.context);
        return user == null || user.isGuest();
    }

    /**
     * Each comment yields its own row plus at most one follow-up: a view-replies row when it has
     * two or more replies, or its single sub-comment when it has exactly one. For comments A (3
     * replies), B (1 reply) and C (0 replies) the result is [A, A view-replies, B, B's reply, C].
     * Rows added by addSubComment and null load-more rows are dropped. The list is built first and
     * swapped in, and callers must notify the adapter afterwards.
     */
    public void rebuildItems() {
        final ArrayList<CommentItem> newItems = new ArrayList<>();
        for (int i = 0; i < comments.size(); ++i) {
            final Comment comment = comments.get(i);
            newItems.add(new CommentItem(comment, true));
            if (comment.getSubCommentCnt() > 1) {
                newItems.add(new CommentItem(comment, false));
            } else if (comment.getSubCommentCnt() == 1) {
                newItems.add(new CommentItem(comment.getSubComments()));
            }
        }
        items.clear();
        items.addAll(newItems);
    }

    /**
     * Finds the comment after the parent in comments, matching by seq rather than equals, so the
     * reply can be placed at the end of the parent's block of rows.
     */
    public void addSubComment(final Comment comment, final SubComment subComment) {
        Comment nextComment = null;
        for (int i = 0; i < comments.size(); ++i) {
            if (comment.getSeq() == comments.get(i).getSeq()) {
                if (i + 1 < comments.size()) {
                    nextComment = comments.get(i + 1);
                }
                break;
            }
        }

        // With items [A, A view-replies, B] and a reply to A, B's row is at index 2, giving [A, A
        // view-replies, reply, B]. When the parent is the last comment, is not in comments, or the
        // next comment has no row in items, the reply is appended at the end.
        if (nextComment != null) {
            // Insert right before the next top-level comment
            int index = -1;
            for (int i = 0; i < items.size(); ++i) {
                CommentItem item = items.get(i);
                if (item != null
                        && item.type == CommentItem.TYPE_COMMENT
                        && item.comment.getSeq() == nextComment.getSeq()) {
                    index = i;
                    break;
                }
            }

            if (index == -1) {
                items.add(new CommentItem(subComment));
            } else {
                items.add(index, new CommentItem(subComment));
            }
        } else {
            items.add(new CommentItem(subComment));
        }

        // The whole list is rebound because the insert shifts every later position and the
        // view-replies counts depend on how many sub-comment rows exist.
        notifyDataSetChanged();
    }

    /**
     * Matches the first comment row whose comment equals the argument, rebinds only that row and
     * returns; items is not changed, and nothing happens when no row matches.
     */
    public static void removeComment(final CommentAdapter commentAdapter, final Comment comment) {
        for (int i = 0; i < commentAdapter.items.size(); ++i) {
            final CommentItem item = commentAdapter.items.get(i);
            if (item != null
                    && item.type == CommentItem.TYPE_COMMENT
                    && item.comment.equals(comment)) {
                commentAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Same search as removeComment but over sub-comment rows, comparing with SubComment.equals.
     */
    public static void removeSubComment(final CommentAdapter commentAdapter, final SubComment subComment) {
        for (int i = 0; i < commentAdapter.items.size(); ++i) {
            final CommentItem item = commentAdapter.items.get(i);
            if (item != null
                    && item.type == CommentItem.TYPE_SUB_COMMENT
                    && item.subComment.equals(subComment)) {
                commentAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public RecyclerView
            .ViewHolder
            onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // Stays the username ID only when every other lookup succeeded and the username lookup
        // alone returned null, since that innermost check has no else branch.
        int missingId = R.id.commentUsername;
        // Each required child is looked up in turn and checked for null; the first null records
        // its ID in missingId, skips the rest, and the method throws a NullPointerException naming
        // that resource.
        if (viewType == CommentItem.TYPE_SUB_COMMENT) {
            final View itemView = ListUtils.inflate(parent, R.layout.card_subcomment, parent, false);
            final LinearLayout rootLayout = (LinearLayout) itemView;
            final TextView contentText = (TextView) androidx.activity.k_2.q(itemView, R.id.commentContent);
            if (contentText != null) {
                final LinearLayout likeButton = (LinearLayout) androidx.activity.k_2.q(itemView, R.id.commentLikeBtn);
                if (likeButton != null) {
                    final TextView likeCountText = (TextView) androidx.activity.k_2.q(itemView, R.id.commentLikeCount);
                    if (likeCountText != null) {
                        final ImageView likeImage = (ImageView) androidx.activity.k_2.q(itemView, R.id.commentLikeImage);
                        if (likeImage != null) {
                            final ImageView mentionFeedImage = (ImageView) androidx.activity.k_2.q(itemView,
                                    R.id.commentMentionFeedImage);
                            if (mentionFeedImage != null) {
                                final CircleImageView profileImage = (CircleImageView) androidx.activity.k_2.q(itemView,
                                        R.id.commentProfileImage);
                                if (profileImage != null) {
                                    final LinearLayout replyButton = (LinearLayout) androidx.activity.k_2.q(itemView,
                                            R.id.commentReplyBtn);
                                    if (replyButton != null) {
                                        final TextView timeText = (TextView) androidx.activity.k_2.q(itemView,
                                                R.id.commentTime);
                                        if (timeText != null) {
                                            final TextView usernameText = (TextView) androidx.activity.k_2.q(itemView,
                                                    R.id.commentUsername);
                                            if (usernameText != null) {
                                                final SubCommentItemBinding itemBinding = new SubCommentItemBinding(
                                                        rootLayout, rootLayout, contentText, likeButton, likeCountText,
                                                        likeImage, mentionFeedImage, profileImage, replyButton, timeText,
                                                        usernameText);
                                                return new SubCommentViewHolder(itemBinding);
                                            }
                                        } else {
                                            missingId = R.id.commentTime;
                                        }
                                    } else {
                                        missingId = R.id.commentReplyBtn;
                                    }
                                } else {
                                    missingId = R.id.commentProfileImage;
                                }
                            } else {
                                missingId = R.id.commentMentionFeedImage;
                            }
                        } else {
                            missingId = R.id.commentLikeImage;
                        }
                    } else {
                        missingId = R.id.commentLikeCount;
                    }
                } else {
                    missingId = R.id.commentLikeBtn;
                }
            } else {
                missingId = R.id.commentContent;
            }
            // Reached only when a lookup failed, because a complete binding returns above.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
        } else if (viewType == CommentItem.TYPE_COMMENT) {
            final View itemView = ListUtils.inflate(parent, R.layout.card_comment, parent, false);
            final LinearLayout rootLayout = (LinearLayout) itemView;
            final TextView contentText = (TextView) androidx.activity.k_2.q(itemView, R.id.commentContent);
            if (contentText != null) {
                final LinearLayout likeButton = (LinearLayout) androidx.activity.k_2.q(itemView, R.id.commentLikeBtn);
                if (likeButton != null) {
                    final TextView likeCountText = (TextView) androidx.activity.k_2.q(itemView, R.id.commentLikeCount);
                    if (likeCountText != null) {
                        final ImageView likeImage = (ImageView) androidx.activity.k_2.q(itemView, R.id.commentLikeImage);
                        if (likeImage != null) {
                            final CircleImageView profileImage = (CircleImageView) androidx.activity.k_2.q(itemView,
                                    R.id.commentProfileImage);
                            if (profileImage != null) {
                                final LinearLayout replyButton = (LinearLayout) androidx.activity.k_2.q(itemView,
                                        R.id.commentReplyBtn);
                                if (replyButton != null) {
                                    final TextView timeText = (TextView) androidx.activity.k_2.q(itemView, R.id.commentTime);
                                    if (timeText != null) {
                                        final TextView usernameText = (TextView) androidx.activity.k_2.q(itemView,
                                                R.id.commentUsername);
                                        if (usernameText != null) {
                                            final CommentItemBinding itemBinding = new CommentItemBinding(rootLayout,
                                                    rootLayout, contentText, likeButton, likeCountText, likeImage,
                                                    profileImage, replyButton, timeText, usernameText);
                                            return new CommentViewHolder(itemBinding);
                                        }
                                    } else {
                                        missingId = R.id.commentTime;
                                    }
                                } else {
                                    missingId = R.id.commentReplyBtn;
                                }
                            } else {
                                missingId = R.id.commentProfileImage;
                            }
                        } else {
                            missingId = R.id.commentLikeImage;
                        }
                    } else {
                        missingId = R.id.commentLikeCount;
                    }
                } else {
                    missingId = R.id.commentLikeBtn;
                }
            } else {
                missingId = R.id.commentContent;
            }
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
        } else if (viewType == CommentItem.TYPE_LOAD_MORE) {
            // The load-more layout has no required children, so only the inflated root is checked.
            final View itemView = ListUtils.inflate(parent, R.layout.card_comment_load_more, parent, false);
            if (itemView == null) {
                throw new NullPointerException("rootView");
            }
            final LinearLayout rootLayout = (LinearLayout) itemView;
            final SimpleRowHolder simpleRowHolder = new SimpleRowHolder(rootLayout, 0);
            return new LoadMoreViewHolder(simpleRowHolder);
        } else if (viewType == CommentItem.TYPE_VIEW_REPLIES) {
            final View itemView = ListUtils.inflate(parent, R.layout.card_comment_view_replies, parent, false);
            final TextView viewRepliesText = (TextView) androidx.activity.k_2.q(itemView, R.id.commentViewReplies);
            if (viewRepliesText == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(itemView.getResources().getResourceName(R.id.commentViewReplies)));
            }
            final LinearLayout rootLayout = (LinearLayout) itemView;
            final ViewRepliesBinding itemBinding = new ViewRepliesBinding(rootLayout, viewRepliesText, rootLayout);
            return new ViewRepliesViewHolder(itemBinding);
        }

        // Only an unknown view type reaches here; types set by updateType are always one of the
        // four handled above.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The same row is read for every view type; the holder's type decides which of its fields
        // are used.
        final CommentItem commentItem = items.get(position);
        if (holder.getItemViewType() == CommentItem.TYPE_SUB_COMMENT) {
            SubCommentViewHolder subCommentViewHolder = ((SubCommentViewHolder) holder);
            subCommentViewHolder.subComment = commentItem.subComment;
            // The position saved here is the one at bind time and is used by the highlight scroll
            // and the holder's listeners.
            subCommentViewHolder.position = position;

            // Both branches load into the view, so a recycled holder never keeps the previous
            // owner's picture.
            if (commentItem.subComment.getOwner().getProfileImage() == null) {
                Glide.with(context).load(R.drawable.profile_placeholder_grey).into(subCommentViewHolder.binding.profileImage);
            } else {
                final String url = commentItem.subComment.getOwner().getProfileImage().getW480(context);
                final LazyHeaders options = androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder());
                final GlideUrl request = new GlideUrl(url, options);
                Glide.with(context)
                        .load(request)
                        .placeholder(R.drawable.profile_placeholder_grey)
                        .into(subCommentViewHolder.binding.profileImage);
            }

            subCommentViewHolder.binding.usernameText.setText(commentItem.subComment.getOwner().getUsername());
            if (commentItem.subComment.getMentionedUser() != null) {
                // The mention is shown inline as "@" plus the username and a space before the
                // text.
                final String content = "@" + commentItem.subComment.getMentionedUser().getUsername() + " " + commentItem.subComment.getContent();

                final SpannableString spannableString = new SpannableString(content);

                // Set span for the mention part with custom color
                int firstPartColor = ContextCompat.getColor(context, R.color.c_ff_96_e_1);
                ForegroundColorSpan firstPartColorSpan = new ForegroundColorSpan(firstPartColor);
                // The mention span covers the username plus 2 characters for "@" and the space;
                // for username "abc" and text "hi" the string "@abc hi" gets the first color on 0
                // to 5 and the second on 5 to 7.
                spannableString.setSpan(firstPartColorSpan, 0, commentItem.subComment.getMentionedUser().getUsername().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Set span for the rest with different color
                int secondPartColor = ContextCompat.getColor(context, R.color.c_111111);
                ForegroundColorSpan secondPartColorSpan = new ForegroundColorSpan(secondPartColor);
                spannableString.setSpan(secondPartColorSpan, commentItem.subComment.getMentionedUser().getUsername().length() + 2, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                subCommentViewHolder.binding.contentText.setText(spannableString);

            } else {
                subCommentViewHolder.binding.contentText.setText(commentItem.subComment.getContent());
            }

            String formattedLikeCount = AppUtils.formatCount(commentItem.subComment.getLikeCnt());
            subCommentViewHolder.binding.likeCountText.setText(formattedLikeCount);

            // Both branches set the icon and the count color, so a recycled holder always shows
            // this reply's like state.
            if (commentItem.subComment.doILike()) {
                subCommentViewHolder.binding.likeImage.setImageResource(R.drawable.comment_liked);
                subCommentViewHolder.binding.likeCountText.setTextColor(ContextCompat.getColor(context, R.color.c_ff_5555));
            } else {
                subCommentViewHolder.binding.likeImage.setImageResource(R.drawable.comment_like);
                subCommentViewHolder.binding.likeCountText.setTextColor(ContextCompat.getColor(context, R.color.c_a_0_a_0_a_0));
            }

            String relativeTime = AppUtils.formatRelativeTime(context, commentItem.subComment.getCreatedAt());
            subCommentViewHolder.binding.timeText.setText(relativeTime);

            // The thumbnail is shown only when the reply mentions a feed; otherwise it is hidden
            // so a recycled holder shows no earlier thumbnail.
            if (commentItem.subComment.getMentionedFeed() != null) {

                String feedUrl = commentItem.subComment.getMentionedFeed().getImage().getW480(context);
                LazyHeaders feedOptions = androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder());
                GlideUrl feedRequest = new GlideUrl(feedUrl, feedOptions);
                // CenterCrop runs first so the 12 pixel corner rounding is applied to the cropped
                // image.
                RequestOptions feedRequestOptions = new RequestOptions().transform(
                        new CenterCrop(),
                        new RoundedCorners(12));

                Glide.with(context)
                        .load(feedRequest)
                        .placeholder(R.drawable.feed_placeholder)
                        .apply(feedRequestOptions)
                        .into(subCommentViewHolder.binding.mentionFeedImage);

                subCommentViewHolder.binding.mentionFeedImage.setVisibility(View.VISIBLE);

                subCommentViewHolder.binding.mentionFeedImage.setOnClickListener(new MentionFeedClickListener(subCommentViewHolder));

            } else {
                subCommentViewHolder.binding.mentionFeedImage.setVisibility(View.GONE);
            }

            // The highlight runs once per setting of the flag: the list scrolls to the row, the
            // card gets the highlight background, a runnable is posted 2000 ms later, and the flag
            // is cleared so later rebinds skip this block.
            if (commentItem.highlighted) {
                recyclerView.scrollToPosition(subCommentViewHolder.position);
                final Drawable background = ContextCompat.getDrawable(context, R.color.c_f_6_f_8_fa);
                subCommentViewHolder.binding.cardLayout.setBackground(background);
                // A Handler created without a looper argument uses the current thread's looper;
                // binding runs on the UI thread, so the runnable runs there too.
                Handler handler = new Handler();
                handler.postDelayed(new CommentCardBackgroundRunnable2(subCommentViewHolder), 2000);
                commentItem.highlighted = false;
            }

        } else if (holder.getItemViewType() == CommentItem.TYPE_COMMENT) {
            CommentViewHolder commentViewHolder = ((CommentViewHolder) holder);
            commentViewHolder.comment = commentItem.comment;
            commentViewHolder.position = position;

            // As for sub-comments, one of the two loads always runs so recycled holders get a
            // fresh profile image.
            if (commentItem.comment.getOwner().getProfileImage() == null) {
                Glide.with(context).load(R.drawable.profile_placeholder_grey).into(commentViewHolder.binding.profileImage);
            } else {
                final String url = commentViewHolder.comment.getOwner().getProfileImage().getW480(context);
                final LazyHeaders options = androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder());
                final GlideUrl request = new GlideUrl(url, options);
                Glide.with(context)
                        .load(request)
                        .placeholder(R.drawable.profile_placeholder_grey)
                        .into(commentViewHolder.binding.profileImage);
            }

            commentViewHolder.binding.usernameText.setText(commentViewHolder.comment.getOwner().getUsername());

            final String content = commentViewHolder.comment.getContent();
            commentViewHolder.binding.contentText.setText(content);

            final String formattedLikeCount = AppUtils.formatCount(commentViewHolder.comment.getLikeCnt());
            commentViewHolder.binding.likeCountText.setText(formattedLikeCount);

            // Both like branches set icon and color so no state carries over from a recycled row.
            if (commentViewHolder.comment.doILike()) {
                commentViewHolder.binding.likeImage.setImageResource(R.drawable.comment_liked);
                commentViewHolder.binding.likeCountText.setTextColor(ContextCompat.getColor(context, R.color.c_ff_5555));
            } else {
                commentViewHolder.binding.likeImage.setImageResource(R.drawable.comment_like);
                commentViewHolder.binding.likeCountText.setTextColor(ContextCompat.getColor(context, R.color.c_a_0_a_0_a_0));
            }

            final String relativeTime = AppUtils.formatRelativeTime(context, commentViewHolder.comment.getCreatedAt());
            commentViewHolder.binding.timeText.setText(relativeTime);

            // Same one-shot highlight as for sub-comments, with CommentCardBackgroundRunnable
            // posted after 2000 ms.
            if (commentItem.highlighted) {
                recyclerView.scrollToPosition(commentViewHolder.position);
                final Drawable background = ContextCompat.getDrawable(context, R.color.c_f_6_f_8_fa);

                commentViewHolder.binding.cardLayout.setBackground(background);
                Handler handler = new Handler();
                handler.postDelayed(new CommentCardBackgroundRunnable(commentViewHolder), 2000);
                commentItem.highlighted = false;
            }

        } else if (holder.getItemViewType() == CommentItem.TYPE_VIEW_REPLIES) {
            ViewRepliesViewHolder viewRepliesViewHolder = ((ViewRepliesViewHolder) holder);
            viewRepliesViewHolder.item = commentItem;

            // The label shows replies not yet listed: total minus the sub-comment rows in items
            // whose parent seq matches. A comment with 5 replies and 2 reply rows already present
            // shows 3 between the front and back strings. The whole items list is scanned on every
            // bind of this row.
            int total = commentItem.comment.getSubCommentCnt();
            int count = 0;

            for (int i = 0; i < items.size(); ++i) {
                final CommentItem item = items.get(i);
                if (item != null
                        && item.type == CommentItem.TYPE_SUB_COMMENT
                        && item.subComment.getParentCommentSeq() == commentItem.comment.getSeq()) {
                    count += 1;
                }
            }

            ((TextView) viewRepliesViewHolder.binding.viewRepliesText).setText(context.getString(R.string.comments_replies_front) + (total - count) + context.getString(R.string.comments_replies_back));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null rows map to the load-more type; all others use the type stored on the row.
        final CommentItem commentItem = items.get(position);
        return commentItem == null
                ? CommentItem.TYPE_LOAD_MORE
                : commentItem.type;
    }

    /**
     * One row of the flat list; which of comment and subComment is set, together with topLevel,
     * decides its view type.
     */
    public static final class CommentItem {
        static final int TYPE_COMMENT = 0;
        static final int TYPE_SUB_COMMENT = 1;
        static final int TYPE_VIEW_REPLIES = 2;
        static final int TYPE_LOAD_MORE = 3;

        public Comment comment;
        public SubComment subComment;
        public int type;
        public boolean topLevel = true;
        public int position = -1;

        public boolean highlighted = false;

        public CommentItem(Comment comment, boolean topLevel) {
            this.comment = comment;
            this.topLevel = topLevel;
            updateType();
        }

        public CommentItem(SubComment subComment) {
            this.subComment = subComment;
            updateType();
        }

        /**
         * Both fields null gives load-more; a comment gives a comment row when topLevel is true
         * and a view-replies row otherwise; only a sub-comment gives a sub-comment row. The
         * sub-comment constructor leaves topLevel true, which is ignored because comment is null.
         * Must be called again if the fields are changed after construction.
         */
        public void updateType() {
            if (comment == null && subComment == null)
                type = TYPE_LOAD_MORE;
            else if (comment != null) {
                if (topLevel)
                    type = TYPE_COMMENT;
                else
                    type = TYPE_VIEW_REPLIES;
            } else
                type = TYPE_SUB_COMMENT;
        }
    }

    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets the listeners built in the constructor reach the adapter that created this holder.
         */
        public final CommentAdapter adapter = CommentAdapter.this;
        public final CommentItemBinding binding;
        public Comment comment;
        public int position = 0;

        public CommentViewHolder(CommentItemBinding commentItemBinding) {
            super(commentItemBinding.rootLayout);
            this.binding = commentItemBinding;

            // Listeners are created once per holder and receive the holder, so they read comment
            // and position as set by the latest bind.
            binding.profileImage.setOnClickListener(new DialogUserClickListener(this));
            binding.usernameText.setOnClickListener(new DialogOwnerClickListener(this));

            binding.likeButton.setOnClickListener(new CommentLikeClickListener(this));
            binding.replyButton.setOnClickListener(new AssetItemClickListener(this));
            binding.cardLayout.setOnLongClickListener(new AssetLongClickListener(this));
        }
    }

    public final class SubCommentViewHolder extends RecyclerView.ViewHolder {
        public final CommentAdapter adapter = CommentAdapter.this;
        public final CommentAdapter outer = CommentAdapter.this;
        public final SubCommentItemBinding binding;
        public SubComment subComment;
        public int position;

        public SubCommentViewHolder(SubCommentItemBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;

            // Same pattern as CommentViewHolder: listeners built once, reading subComment and
            // position from the holder at click time.
            binding.profileImage.setOnClickListener(new OwnerClickListener(this));
            binding.usernameText.setOnClickListener(new OwnerClickListener2(this));

            binding.likeButton.setOnClickListener(new SubCommentLikeClickListener(this));
            binding.replyButton.setOnClickListener(new ReplyClickListener(this));

            binding.cardLayout.setOnLongClickListener(new ReplyLongClickListener(this));
        }
    }

    public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        public LoadMoreViewHolder(SimpleRowHolder simpleRowHolder) {
            super(simpleRowHolder.rootLayout);
        }
    }

    public final class ViewRepliesViewHolder extends RecyclerView.ViewHolder {
        public final CommentAdapter adapter = CommentAdapter.this;
        public final ViewRepliesBinding binding;
        /**
         * Set on each bind so the click listener knows which comment's replies to load.
         */
        public CommentItem item;

        public ViewRepliesViewHolder(ViewRepliesBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
            ((LinearLayout) binding.viewRepliesLayout).setOnClickListener(new SubCommentLoadClickListener(this));
        }
    }

    /**
     * Rebinds the first row of this comment; the like callbacks call it once the like state has
     * changed.
     */
    public void removeComment(final Comment comment) {
        // Delegates to the static helper with this adapter.
        removeComment(this, comment);
    }

    /** Rebinds the row at this position. */
    public void refreshItem(final int position) {
        notifyItemChanged(position);
    }

    /** Rebinds every row after items was rebuilt. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Does not dismiss the dialog itself; it only tells MainActivity the dialog is closed, and
     * only while the dialog is showing and the activity is valid. The cast requires the activity
     * passed in to be a MainActivity.
     */
    public void dismissMainDialog() {
        final boolean dialogAlive = dialog.isShowing();
        if (!dialogAlive) {
            return;
        }
        if (!FragmentUtils.isActivityValid(activity)) {
            return;
        }
        ((MainActivity) activity).setDialogOpen(false);
    }
}
