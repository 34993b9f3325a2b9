/*
 * Shows a list of user avatars in which a null entry stands for an add card. getItemViewType maps
 * each entry to type 0 for a user or 1 for null, and onCreateViewHolder builds the matching
 * holder. onBindViewHolder loads avatars only for type 0; add cards need no binding.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Image;
import com.torvovio.line.android.contents.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.util.ListUtils;
import c3.TemplateTopicBinding;
import app.support.ComponentHolder;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;

public final class UserAvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List<User> users;

    public final class AddUserViewHolder extends RecyclerView.ViewHolder {
        public AddUserViewHolder(ComponentHolder componentHolder) {
            super(layoutOf(componentHolder));
        }

        private static FrameLayout layoutOf(ComponentHolder componentHolder) {
            // Both branches return the target as a FrameLayout, so every kind yields the same
            // root; the holder built in onCreateViewHolder passes kind 4.
            switch (componentHolder.kind) {
                case 3:
                    return (FrameLayout) componentHolder.target;
                default:
                    return (FrameLayout) componentHolder.target;
            }
        }
    }

    public final class UserViewHolder extends RecyclerView.ViewHolder {
        public final TemplateTopicBinding binding;

        public UserViewHolder(TemplateTopicBinding templateTopicBinding) {
            super((FrameLayout) templateTopicBinding.root);
            this.binding = templateTopicBinding;
        }

        private UserAvatarAdapter outer() {
            return UserAvatarAdapter.this;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // Example: for [userA, null], positions 0 and 1 give types 0 and 1, and the second is
        // drawn as the add card.
        return this.users.get(i) != null ? 0 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.users.size();
    }

    /**
     * The caller's list is stored itself, so when it is empty the null entry added below also
     * appears in the caller's list.
     */
    public UserAvatarAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.users = arrayList;
        // An empty list shows a single null entry, drawn as the add card
        if (arrayList.size() == 0) {
            this.users.add(null);
        }
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        User user = this.users.get(i);
        // Add cards have nothing to bind; only user rows load an image.
        if (viewHolder.getItemViewType() == 0) {
            UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
            if (user != null) {
                Image profileImage = user.getProfileImage();
                TemplateTopicBinding templateTopicBinding = userViewHolder.binding;
                UserAvatarAdapter userAvatarAdapter = userViewHolder.outer();
                // Without a profile image, a grey placeholder drawable is shown, which also
                // replaces a recycled row's old avatar.
                if (profileImage == null) {
                    Glide.with(userAvatarAdapter.context).load(R.drawable.profile_placeholder_grey).into((CircleImageView) templateTopicBinding.image);
                } else {
                    // The 480 variant URL is fetched with the authentication headers attached
                    // through GlideUrl.
                    String w480 = user.getProfileImage().getW480(userAvatarAdapter.context);
                    LazyHeaders.Builder imageOptionsBuilder = new LazyHeaders.Builder();
                    Context context = userAvatarAdapter.context;
                    LazyHeaders imageOptions = androidx.fragment.app.AssetListHelper.authHeaders(context, imageOptionsBuilder);
                    GlideUrl imageRequest = new GlideUrl(w480, imageOptions);
                    Glide.with(context).load(imageRequest).into((CircleImageView) templateTopicBinding.image);
                }
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 inflates the add card and requires its followUserSelectedImage child, throwing
        // with that id's resource name if it is absent. Unknown types return null.
        if (i != 0) {
            if (i != 1) {
                return null;
            }
            View itemView = ListUtils.inflate(viewGroup, R.layout.card_follow_user_plus, viewGroup, false);
            CircleImageView circleImageView = (CircleImageView) androidx.activity.k_2.q(itemView, R.id.followUserSelectedImage);
            if (circleImageView == null) {
                String resourceName = itemView.getResources().getResourceName(R.id.followUserSelectedImage);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            return new AddUserViewHolder(new ComponentHolder(4, (FrameLayout) itemView, circleImageView));
        }
        return new UserViewHolder(TemplateTopicBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}
