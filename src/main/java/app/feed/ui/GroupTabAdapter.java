/*
 * Lists group names as tabs for the template editor's pattern or colour pager. The mode given at
 * construction, 0 for patterns and 1 for colours, decides which selected index on
 * TemplateEditActivity marks the current tab. Each holder keeps its bound position for
 * GroupClickListener. The selection itself lives on the activity, so rebinding is enough to show a
 * change.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.EditColorItemBinding;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Group;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import com.torvovio.line.android.contents.ui.view.UnderlineTextView;

import java.util.ArrayList;
import java.util.List;

public final class GroupTabAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Activity activity;
    public List<Group> groups;
    public final int mode;
    public GroupTabAdapter(TemplateEditActivity activity, ArrayList<Group> groups, int mode) {
        this.activity = activity;
        // The application context serves resource strings, while the activity is kept for reading
        // the selected indexes.
        this.context = activity.getApplicationContext();
        this.groups = groups;
        this.mode = mode;
    }
    @NonNull
    @Override
    public GroupTabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GroupTabHolder(
                    EditColorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        GroupTabHolder groupTabHolder = (GroupTabHolder) holder;
        Group group = groups.get(position);
        groupTabHolder.bind(group, position);
    }
    @Override
    public int getItemCount() {
        return groups.size();
    }
    public final class GroupTabHolder extends RecyclerView.ViewHolder {
        public final GroupTabAdapter adapter = GroupTabAdapter.this;
        public final EditColorItemBinding binding;
        /**
         * Holds the position last bound, not a user choice. It stays NO_POSITION until the first
         * bind, which makes GroupClickListener ignore taps.
         */
        public int selectedPosition = RecyclerView.NO_POSITION;
        public GroupTabHolder(EditColorItemBinding binding) {
            super((ConstraintLayout) binding.rootView);
            this.binding = binding;
            ((ConstraintLayout) this.binding.tabLayout).setOnClickListener(new GroupClickListener(this));
        }
        void bind(Group group, int position) {
            this.selectedPosition = position;
            // A null group, or one named "CALENDAR", shows the localised calendar label in both
            // title views instead of a raw name.
            if (group == null || (group.getName() != null && group.getName().equals("CALENDAR"))) {
                ((UnderlineTextView) this.binding.underlineTitle).setText(context.getString(R.string.edit_sticker_calendar));
                ((TextView) this.binding.plainTitle).setText(context.getString(R.string.edit_sticker_calendar));
            } else {
                ((UnderlineTextView) this.binding.underlineTitle).setText(group.getName());
                ((TextView) this.binding.plainTitle).setText(group.getName());
            }
            // -1 remains when the activity is null or mode is neither 0 nor 1. Because bound
            // positions start at 0, no tab is underlined then.
            int setPosition = -1;
            if (activity != null) {
                switch (GroupTabAdapter.this.mode) {
                    case 0: {
                        setPosition = ((TemplateEditActivity)activity).selectedPatternIndex;
                        break;
                    }
                    case 1: {
                        setPosition = ((TemplateEditActivity)activity).selectedColorIndex;
                        break;
                    }
                }
            }
            // Both title views hold the same text and only their visibility changes: the selected
            // tab shows the underlined title and every other tab shows the plain one.
            if (setPosition == position) {
                ((UnderlineTextView) this.binding.underlineTitle).setVisibility(View.VISIBLE);
                ((TextView) this.binding.plainTitle).setVisibility(View.INVISIBLE);
            } else {
                ((UnderlineTextView) this.binding.underlineTitle).setVisibility(View.INVISIBLE);
                ((TextView) this.binding.plainTitle).setVisibility(View.VISIBLE);
            }
        }
    }
}
