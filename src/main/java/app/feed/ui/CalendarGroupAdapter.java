/*
 * Drives a list of selectable chips in one of two modes chosen by isCalendarGroup. A null group,
 * or one named CALENDAR, gives twelve month chips; any other group gives an "All" chip followed by
 * one chip per user. selectedIndex is the state the adapter and its holders share: binding
 * compares each position with it to pick the selected or unselected background and text color, and
 * getSelectedUser maps it back to a user. Each holder gets a CalendarClickListener when it is
 * created.
 */
package app.feed.ui;

import app.support.AppConstants;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Group;
import com.torvovio.line.android.contents.model.User;

import java.util.Calendar;

import app.databinding.StickerCharacterBinding;

public final class CalendarGroupAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Fragment fragment;
    public final Group group;

    /**
     * Index of the highlighted chip: position 0 is the "All" chip in user mode and the first month
     * in calendar mode, unless the constructor replaces it.
     */
    public int selectedIndex = 0;

    public CalendarGroupAdapter(Fragment fragment, Group group) {
        this.fragment = fragment;
        this.context = this.fragment.requireContext();
        this.group = group;
        if (isCalendarGroup(group)) {
            // Date.getMonth is zero-based, so the current month lines up with the month chip
            // index; in April this gives 3.
            selectedIndex = Calendar.getInstance().getTime().getMonth();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        StickerCharacterBinding binding = StickerCharacterBinding.inflate(layoutInflater, (RecyclerView) parent);
        return new CalendarViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CalendarViewHolder calendarViewHolder = (CalendarViewHolder) holder;
        if (isCalendarGroup(group)) {
            calendarViewHolder.position = position;
            // Positions run from 0 to 11 here because getItemCount returns 12 in calendar mode.
            String calendarItem = AppConstants.MONTHS[position];
            calendarViewHolder.binding.characterName.setText(calendarItem);

            if (position == selectedIndex) {
                calendarViewHolder.binding.characterName
                        .setBackgroundResource(R.drawable.edit_sticker_character_background_selected);
                calendarViewHolder.binding.characterName
                        .setTextColor(context.getResources().getColor(R.color.white));
            } else {
                calendarViewHolder.binding.characterName
                        .setBackgroundResource(R.drawable.edit_sticker_character_background_unselected);
                calendarViewHolder.binding.characterName
                        .setTextColor(context.getResources().getColor(R.color.c_4_c_000000));
            }
        } else {
            // Position 0 is the "All" chip and users are shifted by one slot, so position 3 shows
            // users.get(2).
            if (position == 0) {
                calendarViewHolder.bindUser(null, position);
            } else {
                User user = group.getUsers().get(position - 1);
                calendarViewHolder.bindUser(user, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Checked first, so a null group, which counts as calendar mode, never reaches getUsers.
        if (isCalendarGroup(group)) return 12;
        return group.getUsers().size() + 1; // always +1 for "All" item
    }

    /**
     * Returns null for the "All" chip and for a null or empty user list; otherwise it undoes the
     * one-slot shift, so selectedIndex 2 gives users.get(1).
     */
    public User getSelectedUser() {
        if (group == null || group.getUsers() == null || group.getUsers().size() == 0 ||
                selectedIndex == 0)
            return null;
        return group.getUsers().get(selectedIndex - 1);
    }

    public boolean isCalendarGroup(Group group) {
        // A null group is treated as calendar mode, which keeps the other methods from reading
        // users off a null group.
        if (group == null) return true;
        return group.getName() != null && group.getName().equals("CALENDAR");
    }

    public final class CalendarViewHolder extends RecyclerView.ViewHolder {
        public final StickerCharacterBinding binding;
        public int position;

        public CalendarViewHolder(StickerCharacterBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            binding.characterName.setOnClickListener(new CalendarClickListener(this));
        }

        public final CalendarGroupAdapter adapter() {
            return CalendarGroupAdapter.this;
        }

        /**
         * Writes the upper-cased "All" string when user is null and the username otherwise, then
         * applies the same selected or unselected styling as the calendar branch.
         */
        public final void bindUser(User user, int position) {
            this.position = position;

            if (user == null) {
                binding.characterName.setText(context.getString(R.string.edit_sticker_all).toUpperCase());
            } else {
                binding.characterName.setText(user.getUsername());
            }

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
