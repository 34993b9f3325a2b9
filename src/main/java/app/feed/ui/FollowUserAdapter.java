/*
 * Lays out groups of users as a grid. buildItems flattens the groups into one list: a header per
 * group, a cell per user, then empty cells that pad the group's last row to three. Each item's
 * viewType (0 header, 1 user, 2 spacer) chooses the holder in onCreateViewHolder and the branch in
 * onBindViewHolder. User and spacer cells are square and sized from the screen width. A user cell
 * shows the name and avatar, plus a selection mark when FollowUserActivity's selectedUsers
 * contains that user.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.fragment.app.AssetListHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Group;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.FollowUserActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ListUtils;
import app.databinding.CardItemBinding;
import app.databinding.StickerCharacterBinding;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import app.util.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

public final class FollowUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Flattened FollowListItem list read by position in getItemViewType and onBindViewHolder. Only
     * buildItems rebuilds it.
     */
    public final ArrayList items;
    public final Activity activity;
    public final Context appContext;
    public final int screenWidth;
    /**
     * Source groups, stored as given. Changing them needs a buildItems call before items reflects
     * the change.
     */
    public List<Group> groups;

    public FollowUserAdapter(Activity activity, ArrayList list) {
        this.items = new ArrayList();
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.groups = list;
        this.screenWidth = FragmentUtils.getScreenWidth();
        // Items are filled before the first layout, so getItemCount is already correct when the
        // adapter is attached.
        buildItems();
    }

    public final void buildItems() {
        // Clearing first lets buildItems be called again without duplicating rows.
        this.items.clear();
        for (int i = 0; i < this.groups.size(); i++) {
            Group group = this.groups.get(i);
            this.items.add(new FollowListItem(group));
            for (int j = 0; j < group.getUsers().size(); j++) {
                User user = group.getUsers().get(j);
                this.items.add(new FollowListItem(user));
            }
            // Pad the group's last row of three with empty cells
            int userCount = group.getUsers().size();
            // The padding completes the last row of three. For 7 users, 7 % 3 is 1, so 2 spacers
            // are added; 6 users add none; a group with 0 users gets its header alone.
            int emptyCount = userCount % 3 != 0 ? 3 - (userCount % 3) : 0;
            for (int k = 0; k < emptyCount; k++) {
                this.items.add(new FollowListItem());
            }
        }
        // The whole list was rebuilt, so every row is invalidated rather than specific ranges.
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        FollowListItem item = (FollowListItem) this.items.get(position);
        // A null item maps to the header type. buildItems never adds null, so this applies only to
        // items added some other way.
        if (item != null) {
            return item.viewType;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowListItem item = (FollowListItem) this.items.get(position);
        // The holder's own type is used, which matches getItemViewType for this position because
        // onCreateViewHolder chose the holder by that type.
        int viewType = holder.getItemViewType();
        if (viewType != 0) {
            if (viewType != 1) {
                if (viewType == 2) {
                    // Spacer cells have nothing to bind
                    SpacerViewHolder spacerHolder = (SpacerViewHolder) holder;
                }
            } else {
                UserViewHolder vh = (UserViewHolder) holder;
                vh.item = item;
                Context context = this.appContext;
                // The layout reserves four gaps of follow_user_card_grid around three columns. For
                // example, width 1080 and a 12 px dimen give (1080 - 48) / 3 = 344 px per side.
                int w = (this.screenWidth - context.getResources()
                        .getDimensionPixelSize(R.dimen.follow_user_card_grid) * 4) / 3;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w);
                CardItemBinding binding = vh.binding;
                ((FrameLayout) binding.imageFrame).setLayoutParams(lp);

                User user = item.user;
                if (user != null) {
                    binding.usernameText.setText(user.getUsername());
                    // Users without a profile image get the grey placeholder drawable.
                    if (user.getProfileImage() == null) {
                        Glide.with(context).load(R.drawable.profile_placeholder_grey)
                                .into((CircleImageView) binding.officialBadge);
                    } else {
                        LazyHeaders.Builder opts = new LazyHeaders.Builder();
                        // The avatar is requested at its w480 URL with headers built by
                        // AssetListHelper.authHeaders, so Glide sends them with the image request.
                        GlideUrl request = new GlideUrl(user.getProfileImage().getW480(context),
                                AssetListHelper.authHeaders(context, opts));
                        Glide.with(context).load(request).into((CircleImageView) binding.officialBadge);
                    }

                    // Selection state lives in the activity. The mark shows when selectedUsers
                    // contains this user, compared with User's equals.
                    if (((FollowUserActivity) this.activity).selectedUsers.contains(user)) {
                        binding.imageView.setVisibility(View.VISIBLE);
                    } else {
                        binding.imageView.setVisibility(View.INVISIBLE);
                    }

                    // A new listener is created on every bind and holds this holder, whose item
                    // field is current for the row.
                    FollowUserSelectClickListener listener = new FollowUserSelectClickListener(vh);
                    binding.cardLayout.setOnClickListener(listener);
                }
            }
        } else {
            // Headers only display the group's name.
            GroupHeaderViewHolder vh = (GroupHeaderViewHolder) holder;
            Group group = item.group;
            vh.binding.characterName.setText(group.getName());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0) {
            if (viewType != 1) {
                // Types other than 0, 1 and 2 produce no holder.
                if (viewType != 2) return null;
                // Spacers inflate the same card as user cells, so their size and spacing match.
                // Their content is simply never bound.
                CardItemBinding binding = CardItemBinding.inflateFollowUser(LayoutInflater.from(parent.getContext()), parent);
                return new SpacerViewHolder(binding);
            }
            CardItemBinding binding = CardItemBinding.inflateFollowUser(LayoutInflater.from(parent.getContext()), parent);
            return new UserViewHolder(binding);
        }
        View view = ListUtils.inflate(parent, R.layout.card_follow_user_group, parent, false);
        int id = R.id.followUserGroupName;
        TextView textView = (TextView) k_2.q(view, R.id.followUserGroupName);
        if (textView != null) {
            StickerCharacterBinding binding = new StickerCharacterBinding((FrameLayout) view, textView, 1);
            return new GroupHeaderViewHolder(binding);
        }
        // Thrown when the group name view is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    public final class FollowListItem {

        public int viewType;
        public Group group;
        public User user;

        public FollowListItem(Group group) {
            this.group = group;
            updateViewType();
        }

        public FollowListItem(User user) {
            this.user = user;
            updateViewType();
        }

        public FollowListItem() {
            updateViewType();
        }

        /**
         * With neither a group nor a user, the item is a spacer (2). A group takes precedence (0).
         * Otherwise the item is a user (1). Each constructor sets at most one of the two fields
         * before calling this.
         */
        public final void updateViewType() {
            if (this.group == null && this.user == null) {
                this.viewType = 2;
            } else if (this.group != null) {
                this.viewType = 0;
            } else {
                this.viewType = 1;
            }
        }
    }

    public final class GroupHeaderViewHolder extends RecyclerView.ViewHolder {

        public final StickerCharacterBinding binding;

        public GroupHeaderViewHolder(StickerCharacterBinding stickerCharacterBinding) {
            super(stickerCharacterBinding.rootView);
            this.binding = stickerCharacterBinding;
        }
    }

    public final class SpacerViewHolder extends RecyclerView.ViewHolder {

        public SpacerViewHolder(CardItemBinding cardItemBinding) {
            super(cardItemBinding.rootLayout);
            Context context = FollowUserAdapter.this.appContext;
            // The same width formula as user cells, so spacers fill exactly one grid cell.
            int w = (FollowUserAdapter.this.screenWidth -
                    context.getResources().getDimensionPixelSize(R.dimen.follow_user_card_grid) * 4) / 3;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w);
            ((FrameLayout) cardItemBinding.imageFrame).setLayoutParams(lp);
        }
    }

    public final class UserViewHolder extends RecyclerView.ViewHolder {

        public final CardItemBinding binding;
        public final FollowUserAdapter adapter = FollowUserAdapter.this;
        /**
         * Set on every bind, so the select listener always reads the item now shown.
         */
        public FollowListItem item;

        public UserViewHolder(CardItemBinding cardItemBinding) {
            super(cardItemBinding.rootLayout);
            this.binding = cardItemBinding;
        }
    }
}
