/*
 * Backs a follow list of user profiles with a load-more footer. A null entry in users stands for
 * the footer: getItemViewType maps it to type 1 and a user to type 0. onCreateViewHolder builds a
 * FooterViewHolder or a ProfileViewHolder, and onBindViewHolder fills only profiles. The
 * constructor attaches a LoadMoreScrollListener when the RecyclerView uses a LinearLayoutManager.
 * Each ProfileViewHolder keeps its bound User and its owning adapter for the two click listeners
 * it sets up.
 */
package app.feed.ui;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;

import androidx.core.content.ContextCompat;
import app.databinding.FollowLoadMoreBinding;
import app.databinding.FollowProfileBinding;
import de.hdodenhof.circleimageview.CircleImageView;
import app.editor.LoadMoreListener;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public final class FollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Fragment fragment;
    public final Context context;
    /**
     * Null entries mark the footer position, and the constructor stores the caller's list as
     * given.
     */
    public List<User> users;
    public final int pageSize = 5;
    public int selectedIndex;
    public boolean loading = false;
    public boolean hasMore;
    public LoadMoreListener scrollListener;

    public final class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(FollowLoadMoreBinding binding) {
            super((LinearLayout) binding.object2);
        }
    }

    public final class ProfileViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listeners.
        public final FollowListAdapter adapter = FollowListAdapter.this;
        public final FollowProfileBinding binding;
        /**
         * Set on each profile bind, so the listeners read the user this recycled holder shows now.
         */
        public User user;

        public ProfileViewHolder(FollowProfileBinding followProfileBinding) {
            super(followProfileBinding.container);
            this.binding = followProfileBinding;
            followProfileBinding.clickArea.setOnClickListener(new FollowProfileClickListener(this));
            followProfileBinding.followButton.setOnClickListener(new FollowToggleClickListener(this));
        }
    }

    public FollowListAdapter(Fragment fragment, ArrayList arrayList, RecyclerView recyclerView) {
        this.fragment = fragment;
        // getContext can return null if the fragment is not attached, and bind later passes this
        // context to Glide and ContextCompat.
        this.context = fragment.getContext();
        this.users = arrayList;
        // Also true for GridLayoutManager, which extends LinearLayoutManager. Any other layout
        // manager gets no load-more scrolling.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, linearLayoutManager));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.users.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // A null entry yields type 1, the footer; any user yields type 0, a profile row.
        return this.users.get(position) == null ? 1 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        User user = this.users.get(position);
        // Footer holders get no binding here.
        if (viewHolder.getItemViewType() == 0) {
            ProfileViewHolder profileViewHolder = (ProfileViewHolder) viewHolder;
            // Guards a profile holder whose entry is null, leaving it as last bound.
            if (user == null) {
                return;
            }
            profileViewHolder.user = user;
            Context context = this.context;
            FollowProfileBinding followProfileBinding = profileViewHolder.binding;
            // Without a profile image the grey placeholder drawable loads directly. Otherwise it
            // shows only while the 240 px-wide URL loads with auth headers.
            if (user.getProfileImage() == null) {
                com.bumptech.glide.Glide.with(context).load(R.drawable.profile_placeholder_grey).into(followProfileBinding.profileImage);
            } else {
                GlideUrl imageRequest = new GlideUrl(user.getProfileImage().getW240(context), androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));
                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(imageRequest).placeholder(R.drawable.profile_placeholder_grey)).into(followProfileBinding.profileImage);
            }
            followProfileBinding.username.setText(user.getUsername());
            followProfileBinding.description.setText(user.getDescription());
            // Set in both branches because holders are reused, and INVISIBLE keeps the badge's
            // space so the row layout does not shift.
            if (user.isCharacter()) {
                followProfileBinding.officialBadge.setVisibility(View.VISIBLE);
            } else {
                followProfileBinding.officialBadge.setVisibility(View.INVISIBLE);
            }
            boolean isMe = user.isMe(context);
            TextView textView = followProfileBinding.followButton;
            // Your own row hides the follow button and returns before styling it.
            if (isMe) {
                textView.setVisibility(View.GONE);
                return;
            }
            textView.setVisibility(View.VISIBLE);
            // Text, colour and background change together, so a recycled row never mixes following
            // and follow styles.
            if (user.doIFollow()) {
                textView.setText(R.string.following);
                textView.setTextColor(ContextCompat.getColor(context, R.color.c_111111));
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.small_btn_following_background));
            } else {
                textView.setText(R.string.follow);
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.small_btn_follow_background));
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields only 0 or 1, so other types reach the null return.
        if (viewType != 0) {
            if (viewType != 1) {
                return null;
            }
            return new FooterViewHolder(FollowLoadMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        }
        // Binds card_follow_list_profile by hand; a missing child view fails fast.
        View view = ListUtils.inflate(parent, R.layout.card_follow_list_profile, parent, false);
        // viewId is updated before each lookup, so the exception below names the id that came back
        // null.
        int viewId = R.id.followListFollowBtn;
        TextView followButton = (TextView) androidx.activity.k_2.q(view, R.id.followListFollowBtn);
        if (followButton != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            viewId = R.id.followListProfileDescription;
            TextView description = (TextView) androidx.activity.k_2.q(view, R.id.followListProfileDescription);
            if (description != null) {
                viewId = R.id.followListProfileImage;
                CircleImageView profileImage = (CircleImageView) androidx.activity.k_2.q(view, R.id.followListProfileImage);
                if (profileImage != null) {
                    viewId = R.id.followListProfileUsername;
                    TextView username = (TextView) androidx.activity.k_2.q(view, R.id.followListProfileUsername);
                    if (username != null) {
                        viewId = R.id.followListUsernameOfficial;
                        ImageView officialBadge = (ImageView) androidx.activity.k_2.q(view, R.id.followListUsernameOfficial);
                        if (officialBadge != null) {
                            // The root LinearLayout fills two of the binding's slots.
                            return new ProfileViewHolder(new FollowProfileBinding(linearLayout, followButton, linearLayout, description, profileImage, username, officialBadge));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
