/*
 * Shows up to five circular profile images of the users tagged on a card. With more than five
 * users, only five cells are shown and the fifth becomes a "more" image; isOverflowing, fixed at
 * construction, decides this. Each cell is inflated from card_detail_tagged_profile and wrapped in
 * a ComponentHolder whose content view is the image. bindProfileImage then fills that image
 * through Glide.
 */
package app.feed.ui;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;

import java.util.List;

import app.util.ListUtils;
import app.support.ComponentHolder;

public final class TaggedProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<User> users;
    public final boolean isOverflowing;

    public TaggedProfileAdapter(Context context, List<User> users) {
        this.context = context;
        this.users = users;
        // Computed once, so later changes to the list's size don't change the item count or the
        // "more" cell.
        this.isOverflowing = users.size() > 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        View view = ListUtils.inflate(parent, R.layout.card_detail_tagged_profile, parent, false);
        int id = R.id.detailTaggedProfileImage;
        ImageView detailTaggedProfileImage = (ImageView) androidx.activity.k_2.q(view, id);
        // A layout without the image view fails here, with the resource name in the message.
        if (detailTaggedProfileImage == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The layout's root is cast to FrameLayout, and the holder uses it as the item view.
        FrameLayout frameLayout = (FrameLayout) view;
        ComponentHolder componentHolder = new ComponentHolder(3, frameLayout, detailTaggedProfileImage);

        return new TaggedProfileViewHolder(componentHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (this.users == null) return;
        User user = users.get(position);
        TaggedProfileViewHolder taggedProfileViewHolder = (TaggedProfileViewHolder) holder;
        // With more than five users, the fifth slot shows the "more" image.
        if (isOverflowing && position == 4) {
            TaggedProfileViewHolder.bindProfileImage(taggedProfileViewHolder, user, true);
        } else {
            TaggedProfileViewHolder.bindProfileImage(taggedProfileViewHolder, user, false);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the list at five cells. With 8 users, positions 0 to 3 show users 0 to 3 and
        // position 4 shows the "more" image, so users 4 to 7 get no cell of their own.
        if (isOverflowing) return 5;
        return this.users.size();
    }

    public final class TaggedProfileViewHolder extends RecyclerView.ViewHolder {
        public final ComponentHolder binding;

        public TaggedProfileViewHolder(ComponentHolder binding) {
            super((FrameLayout) binding.root);
            this.binding = binding;
        }

        /**
         * The "more" cell ignores user. Otherwise a user with no profile image gets the grey
         * placeholder, and a user with one loads the getW120 URL with auth headers; every branch
         * is circle-cropped into the content view.
         */
        public static void bindProfileImage(TaggedProfileViewHolder holder, User user, boolean isOverflow) {
            ComponentHolder binding = holder.binding;
            TaggedProfileAdapter adapter = holder.getAdapter();
            if (isOverflow) {
                Glide.with(adapter.context)
                        .load(R.drawable.tagged_profile_more)
                        .circleCrop()
                        .into((ImageView) binding.content);
            } else {
                if (user.getProfileImage() == null) {
                    Glide.with(adapter.context)
                            .load(R.drawable.profile_placeholder_grey)
                            .circleCrop()
                            .into((ImageView) binding.content);
                } else {
                    String url  = user.getProfileImage().getW120(adapter.context);

                    com.bumptech.glide.load.model.LazyHeaders options = androidx.fragment.app.AssetListHelper.authHeaders(adapter.context, new com.bumptech.glide.load.model.LazyHeaders.Builder());
                    com.bumptech.glide.load.model.GlideUrl imageRequest = new com.bumptech.glide.load.model.GlideUrl(url, options);

                    Glide.with(adapter.context)
                            .load(imageRequest)
                            .circleCrop()
                            .into((ImageView) binding.content);
                }
            }
        }

        private TaggedProfileAdapter getAdapter() {
            return TaggedProfileAdapter.this;
        }
    }
}
