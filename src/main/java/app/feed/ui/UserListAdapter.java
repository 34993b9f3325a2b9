/*
 * Lists users, each row showing a circular profile image, the username and the description.
 * Binding fills a row from the list entry at that position. Each holder keeps the user it was last
 * bound to and a UserClickListener created with it. The adapter also keeps, as public fields, the
 * dialog and fragment it was built with.
 */
package app.feed.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;

import java.util.List;

import app.databinding.CardItemBinding;

public final class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Dialog dialog;
    public final Fragment fragment;
    public final Context context;
    public final List<User> users;

    public UserListAdapter(Dialog dialog, Fragment fragment, Context context, List<User> users) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.context = context;
        this.users = users;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        CardItemBinding binding = CardItemBinding.inflateSearchProfile(layoutInflater, parent);
        return new UserViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        User user = users.get(position);
        ((UserViewHolder) holder).bindUser(user);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public final class UserViewHolder extends RecyclerView.ViewHolder {
        public final CardItemBinding binding;
        /**
         * Set on each non-null bind; the holder is what UserClickListener receives.
         */
        public User user;

        public UserViewHolder(CardItemBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
            binding.cardLayout.setOnClickListener(new UserClickListener(this));
        }

        private void bindUser(User user) {
            // A null entry leaves the row showing whatever it was last bound to.
            if (user == null) return;
            this.user = user;

            if (user.getProfileImage() == null) {
                Glide.with(context)
                        .load(R.drawable.profile_placeholder_grey)
                        .circleCrop()
                        .into(binding.imageView);
            } else {
                String url = this.user.getProfileImage().getW480(context);

                // The request goes through a GlideUrl so that the headers from
                // AssetListHelper.authHeaders are sent with the getW480 URL.
                com.bumptech.glide.load.model.LazyHeaders options = androidx.fragment.app.AssetListHelper.authHeaders(context, new com.bumptech.glide.load.model.LazyHeaders.Builder());
                com.bumptech.glide.load.model.GlideUrl imageRequest = new com.bumptech.glide.load.model.GlideUrl(url, options);

                Glide.with(context)
                        .load(imageRequest)
                        .circleCrop()
                        .into(binding.imageView);
            }

            ((TextView) binding.imageFrame).setText(user.getUsername());

            // The username goes into the view bound as imageFrame, cast to TextView, and the
            // description goes into usernameText.
            binding.usernameText.setText(user.getDescription());
        }

        public UserListAdapter getAdapter() {
            return UserListAdapter.this;
        }
    }
}
