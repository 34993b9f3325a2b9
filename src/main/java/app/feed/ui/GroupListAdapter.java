/*
 * Lists group names as selectable tabs and highlights the one at selectedPosition. Each holder
 * records the position it was last bound to, and a FollowGroupTabClickListener on the name view is
 * given the holder. onBindViewHolder compares the bound position with selectedPosition to choose
 * the selected or unselected style, so a change to selectedPosition shows only once rows are
 * rebound.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Group;

import java.util.ArrayList;
import java.util.List;

import app.databinding.StickerCharacterBinding;

public final class GroupListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final LinearLayoutManager layoutManager;

    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final StickerCharacterBinding binding;
        public final GroupListAdapter adapter = GroupListAdapter.this;
        /**
         * Set on every bind, so it tracks the row that the recycled holder currently shows.
         */
        public int position;

        public GroupViewHolder(StickerCharacterBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            // The listener is created once per holder and reads the holder rather than a fixed
            // position.
            binding.characterName.setOnClickListener(new FollowGroupTabClickListener(this));
        }

        private GroupListAdapter outer() {
            return GroupListAdapter.this;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
        groupViewHolder.position = i;
        StickerCharacterBinding binding = groupViewHolder.binding;
        binding.characterName.setText(groups.get(i).getName());
        TextView textView = binding.characterName;
        GroupListAdapter groupListAdapter = groupViewHolder.outer();
        // Both branches set the background and the text color, since a recycled view keeps the
        // style of its previous row.
        if (i == groupListAdapter.selectedPosition) {
            textView.setBackgroundResource(R.drawable.edit_sticker_character_background_selected);
            textView.setTextColor(groupListAdapter.context.getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.follow_user_group_background_unselected);
            textView.setTextColor(groupListAdapter.context.getResources().getColor(R.color.c_bbbbbb));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is cast to RecyclerView, so this adapter must be attached to one directly.
        return new GroupViewHolder(StickerCharacterBinding.inflate(LayoutInflater.from(viewGroup.getContext()), (RecyclerView) viewGroup));
    }
    public final Activity activity;
    /**
     * Starts at 0, so the first group is shown as selected until this changes.
     */
    public int selectedPosition = 0;
    public List<Group> groups;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // groups must be non-null; the constructor stores the given list itself rather than a
        // copy.
        return this.groups.size();
    }

    public GroupListAdapter(Activity activity, ArrayList arrayList, LinearLayoutManager linearLayoutManager) {
        this.activity = activity;
        // The application context is kept; here it is used only to look up colors.
        this.context = this.activity.getApplicationContext();
        this.groups = arrayList;
        this.layoutManager = linearLayoutManager;
    }
}
