/*
 * Shows user avatars on the upload screen. The constructor also tells the UploadActivity whether
 * to show the user list, so the activity passed in must be an UploadActivity. Holders exist only
 * for view type 0. Each bind loads the avatar and attaches an UploadDialogClickListener.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.AssetListHelper;
import androidx.recyclerview.widget.RecyclerView;

import c3.TemplateTopicBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.UploadActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class UserAvatarAdapter2 extends RecyclerView.Adapter<UserAvatarAdapter2.UserAvatarHolder> {
    public final Context context;
    public final List<User> users;
    public final Activity activity;
    public UserAvatarAdapter2(Activity activity, Context context, List<User> users) {
        this.activity = activity;
        this.context = context;
        this.users = users;
        // Visibility is decided once, from the list given here. The adapter does not change it
        // later.
        if (users == null || users.size() == 0) {
            ((UploadActivity)activity).setUserListVisible(false);
        } else {
            ((UploadActivity)activity).setUserListVisible(true);
        }
    }
    @Override
    public UserAvatarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView's default getItemViewType returns 0 for every position, which matches
        // TYPE_AVATAR. Any other view type gets null.
        switch (viewType) {
            case UserAvatarHolder.TYPE_AVATAR: {
                return new UserAvatarHolder(
                        TemplateTopicBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
            }
            default:
                return null;
        }
    }
    @Override
    public void onBindViewHolder(@NonNull UserAvatarHolder holder, final int position) {
        // A null list or a null entry is skipped, and the holder keeps whatever it showed before.
        if (users != null) {
            User user = users.get(position);
            if (user != null) {
                holder.bind(user, position);
            }
        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (users == null) {
            return 0;
        } else {
            return users.size();
        }
    }
    public final class UserAvatarHolder extends RecyclerView.ViewHolder {
        static final int TYPE_AVATAR = 0;
        public final TemplateTopicBinding binding;
        public final UserAvatarAdapter2 adapter = UserAvatarAdapter2.this;
        public UserAvatarHolder(TemplateTopicBinding binding) {
            super((FrameLayout) binding.rootView);
            this.binding = binding;
        }
        /**
         * Besides loading the image, each bind makes the avatar clickable and attaches a new
         * UploadDialogClickListener for this holder, replacing the one from any earlier bind.
         */
        void bind(User user, int position) {
            // Without a profile image a local grey placeholder is drawn. Otherwise the 480-wide
            // variant is requested with the headers built by AssetListHelper.authHeaders.
            if (user.getProfileImage() == null) {
                Glide.with(context).load(R.drawable.profile_placeholder_grey).into((CircleImageView) binding.avatarImage);
            } else {
                GlideUrl request = new GlideUrl(user.getProfileImage().getW480(context),
                        AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));
                Glide.with(context).load(request).into((CircleImageView) binding.avatarImage);
            }
            ((CircleImageView) binding.avatarImage).setClickable(true);
            ((CircleImageView) binding.avatarImage).setFocusable(true);
            ((CircleImageView) binding.avatarImage).setOnClickListener(new UploadDialogClickListener(this));
        }
    }
}
