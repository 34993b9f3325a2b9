/*
 * Feeds a RecyclerView from a list of users in which each non-null entry is drawn as a user card
 * and each null entry as a loading row. getItemViewType maps an entry to 0 or 1,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills a card with the user's
 * image, name and description, plus a badge shown only for character accounts. The list and the
 * paging fields are public and mutable, and the constructor attaches an EndlessScrollListener
 * built from this adapter to the given RecyclerView.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;

import app.util.ListUtils;
import app.editor.LoadMoreListener;
import app.databinding.DialogCopyrightAgreeBinding;
import app.databinding.FollowLoadMoreBinding;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public final class BlockedUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final Context context;
    public List<User> users;

    public LoadMoreListener loadMoreListener;

    public final int visibleThreshold = 5;
    public boolean isLoading;
    public boolean endReached = false;
    public int pageIndex;

    /**
     * Constructor of the class.
     *
     * @param activity activity that uses this Adapter.
     */
    public BlockedUserAdapter(final Activity activity, ArrayList<User> users, RecyclerView rCV) {

        this.activity = activity;
        this.context = activity.getApplicationContext();

        // The caller's list is kept by reference, not copied, so entries the caller adds or
        // removes show up in getItemCount, though rows redraw only after a notify call.
        this.users = users;

        // The listener is attached only when the layout manager is a LinearLayoutManager or a
        // subclass of it, such as GridLayoutManager; with any other manager, or none, no scroll
        // listener is added.
        if (rCV.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rCV.getLayoutManager();
            rCV.addOnScrollListener(new EndlessScrollListener(this, linearLayoutManager));
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading row: for example [userA, userB, null] gives types 0,
        // 0, 1, so the last row is built as a LoadingViewHolder.
        return users.get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        User user = users.get(position);

        // The switch is on the holder's type, not the entry, and case 0 still guards against a
        // null entry so a card is never bound to an empty user.
        switch (holder.getItemViewType()) {
            case 0:
                if (user == null) break;

                BlockedUserViewHolder uHolder = (BlockedUserViewHolder) holder;
                // The user is stored on the holder so that code holding only the holder, such as
                // the listener made in its constructor, can reach the user now shown after the
                // holder is recycled.
                uHolder.user = user;

                /* Load Profile Image */
                if (user.getProfileImage() == null) {
                    // Loading the placeholder through Glide rather than setting it directly also
                    // replaces any request still pending on a recycled view.
                    Glide.with(context).load(R.drawable.profile_placeholder_grey)
                            .into((CircleImageView) uHolder.binding.checkBox);
                } else {
                    final String profileImageUrl = user.getProfileImage().getW240(context);
                    final LazyHeaders profileImageOptions = androidx.fragment.app.AssetListHelper.authHeaders(context,
                            new LazyHeaders.Builder());
                    // The URL from getW240 is requested with headers from
                    // AssetListHelper.authHeaders, and the grey placeholder shows while the image
                    // loads.
                    final GlideUrl imageRequest = new GlideUrl(profileImageUrl, profileImageOptions);
                    Glide.with(context).load(imageRequest).placeholder(R.drawable.profile_placeholder_grey)
                            .into((CircleImageView) uHolder.binding.checkBox);
                }

                ((TextView) uHolder.binding.confirmButton).setText(user.getUsername());
                uHolder.binding.checkText.setText(user.getDescription());

                // INVISIBLE rather than GONE keeps the badge's space, so the row layout doesn't
                // shift between character accounts and other users.
                if (user.isCharacter()) {
                    uHolder.binding.checkButton.setVisibility(View.VISIBLE);
                } else {
                    uHolder.binding.checkButton.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                // nothing to bind view
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                // Each lookup result is null-checked in turn, and missingId always holds the ID
                // currently being looked up, so the exception names the first view that came back
                // null.
                View view = ListUtils.inflate(parent, R.layout.card_blocked_user, parent, false);
                int missingId = R.id.blockedUserProfileDescription;
                TextView descriptionText = (TextView) androidx.activity.k_2.q(view,
                        R.id.blockedUserProfileDescription);
                if (descriptionText != null) {
                    missingId = R.id.blockedUserProfileImage;
                    CircleImageView profileImage = (CircleImageView) androidx.activity.k_2.q(view,
                            R.id.blockedUserProfileImage);
                    if (profileImage != null) {
                        missingId = R.id.blockedUserProfileUsername;
                        TextView usernameText = (TextView) androidx.activity.k_2.q(view,
                                R.id.blockedUserProfileUsername);
                        if (usernameText != null) {
                            missingId = R.id.blockedUserUnblockBtn;
                            TextView unblockButton = (TextView) androidx.activity.k_2.q(view,
                                    R.id.blockedUserUnblockBtn);
                            if (unblockButton != null) {
                                missingId = R.id.blockedUserUsernameOfficial;
                                ImageView officialIcon = (ImageView) androidx.activity.k_2.q(view,
                                        R.id.blockedUserUsernameOfficial);
                                if (officialIcon != null) {
                                    // The binding is built only when all five views are found,
                                    // with the root cast to LinearLayout.
                                    DialogCopyrightAgreeBinding binding = new DialogCopyrightAgreeBinding(
                                            (LinearLayout) view, descriptionText, profileImage, usernameText,
                                            unblockButton, officialIcon);
                                    return new BlockedUserViewHolder(binding);
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
            }
            case 1: return new LoadingViewHolder(FollowLoadMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        }

        // getItemViewType returns only 0 or 1, both handled above, so this null is not reached
        // through it.
        return null;
    }

    /**
     * Class that implements {@link RecyclerView.ViewHolder} and holds the binding of a
     * blocked user card.
     */
    public final class BlockedUserViewHolder extends RecyclerView.ViewHolder {
        /**
         * Binds one user card. The user field is reassigned on each bind while the binding and the
         * listener stay fixed for the holder's lifetime.
         */
        public final DialogCopyrightAgreeBinding binding;
        public final BlockedUserAdapter adapter = BlockedUserAdapter.this;

        public User user;

        /**
         * The listener on agreeText is created once per holder and is given the holder itself
         * rather than a user.
         */
        public BlockedUserViewHolder(DialogCopyrightAgreeBinding binding) {
            super(binding.rootView);
            this.binding = binding;

            ((TextView) binding.agreeText).setOnClickListener(new BlockedUserClickListener(this));
        }
    }

    /**
     * Holds the loading row; nothing is bound to it, so onBindViewHolder leaves type 1 untouched.
     */
    public final class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(FollowLoadMoreBinding binding) {
            super((LinearLayout) binding.object2);
        }
    }
}
