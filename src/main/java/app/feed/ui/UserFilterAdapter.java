/*
 * A filter list of a group's users with an extra first entry for all users. Position 0 binds no
 * user and shows an upper-cased all label, and position n binds the group's user n-1.
 * selectedIndex is also written by UserFilterClickListener and decides which chip is drawn as
 * selected, so a change to it shows only after the adapter rebinds.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Group;
import com.torvovio.line.android.contents.model.User;

import app.databinding.StickerCharacterBinding;

public final class UserFilterAdapter extends RecyclerView.Adapter {

    public final Group group;
    public final Fragment fragment;
    public final Context context;
    /**
     * Adapter position of the selected chip; 0, the all entry, is selected by default.
     */
    public int selectedIndex = 0;

    public UserFilterAdapter(Fragment fragment, Context context, Group group) {
        this.fragment = fragment;
        this.context = context;
        this.group = group;
    }

    @Override
    public final int getItemCount() {
        // One extra slot for the all entry, so a null group still shows that entry alone. For
        // example, 3 users give 4 items.
        return group == null ? 1 : group.getUsers().size() + 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserFilterViewHolder vh = (UserFilterViewHolder) holder;
        if (position == 0) {
            vh.bindUser(null, position);
        } else {
            // Shifted by one past the all entry: position 2 binds users[1].
            vh.bindUser(group.getUsers().get(position - 1), position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // parent is cast to RecyclerView, so this adapter works only when attached to one.
        StickerCharacterBinding binding = StickerCharacterBinding.inflate(layoutInflater, (RecyclerView) parent);
        return new UserFilterViewHolder(binding);
    }

    public final class UserFilterViewHolder extends RecyclerView.ViewHolder {

        public final StickerCharacterBinding binding;
        final UserFilterAdapter adapter;
        /**
         * Adapter position from the last bind, read by the click listener to set selectedIndex and
         * choose what to load.
         */
        public int position;

        public UserFilterViewHolder(StickerCharacterBinding binding) {
            super(binding.rootView);
            this.adapter = UserFilterAdapter.this;
            this.binding = binding;
            UserFilterClickListener listener = new UserFilterClickListener(this);
            binding.characterName.setOnClickListener(listener);
        }

        public final void bindUser(User user, int position) {
            this.position = position;
            if (user != null)
                binding.characterName.setText(user.getUsername());
            else
                binding.characterName.setText(context.getString(R.string.edit_sticker_all).toUpperCase());

            // Both branches set background and text color so a recycled chip drops a previous
            // selected look.
            if (position == selectedIndex) {
                binding.characterName.setBackgroundResource(R.drawable.edit_sticker_character_background_selected);
                binding.characterName.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                binding.characterName.setBackgroundResource(R.drawable.edit_sticker_character_background_unselected);
                binding.characterName.setTextColor(context.getResources().getColor(R.color.c_4_c_000000));
            }
        }
    }
}
