/*
 * Shows Group names as a row of selectable tabs in a RecyclerView, where the tab at selectedIndex
 * is drawn through the underlined text view and every other tab through the plain title view. The
 * constructor copies the given groups into its own list and sets one zero flag per group in
 * selectedFlags. To move the underline, a caller changes selectedIndex and then calls refresh. A
 * null group is shown with the general sticker label.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.EditColorItemBinding;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Group;
import com.torvovio.line.android.contents.ui.activity.EditActivity;
import com.torvovio.line.android.contents.ui.view.UnderlineTextView;

import java.util.ArrayList;

public final class GroupAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final Context context;
    /**
     * A private copy, so later changes to the caller's list do not change the rows.
     */
    public final ArrayList<Group> groups = new ArrayList<>();
    public final ArrayList<Integer> selectedFlags;

    public final int maxSelection;

    /**
     * Starts at 0, so the first group is underlined until a caller changes it.
     */
    public int selectedIndex;

    public GroupAdapter(final EditActivity activity, final Context context, final ArrayList<Group> groups, final int maxSelection) {
        ArrayList<Group> originGroups = new ArrayList<>();
        selectedFlags = new ArrayList<>();
        selectedIndex = 0;

        this.activity = activity;
        this.context = context;
        this.groups.addAll(groups);
        originGroups.addAll(groups);
        this.maxSelection = maxSelection;

        // One flag per group, all starting at 0, so selectedFlags has the same size as groups.
        for (int i = 0; i < groups.size(); ++i) {
            selectedFlags.add(0);
        }

        selectedFlags.size();
    }

    @Override
    public RecyclerView
            .ViewHolder
            onCreateViewHolder(final ViewGroup parent, final int viewType) {

        final EditColorItemBinding itemBinding = EditColorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new GroupViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final GroupViewHolder groupViewHolder = ((GroupViewHolder) holder);
        final Group group = groups.get(position);
        groupViewHolder.group = group;

        final EditColorItemBinding binding = groupViewHolder.binding;

        // A null entry is shown as the general sticker label in both text views.
        if (group == null) {
            ((UnderlineTextView) binding.underlineText).setText(context.getString(R.string.edit_sticker_general));
            ((TextView) binding.titleText).setText(context.getString(R.string.edit_sticker_general));
        } else {
            ((UnderlineTextView) binding.underlineText).setText(group.getName());
            ((TextView) binding.titleText).setText(group.getName());
        }

        // The row's index comes from indexOf, which compares with equals and returns the first
        // match. Both views get a visibility on every bind, so a recycled row never keeps the
        // previous tab's underline.
        if (groups.indexOf(group) == selectedIndex) {
            ((UnderlineTextView) binding.underlineText).setVisibility(View.VISIBLE);
            ((TextView) binding.titleText).setVisibility(View.INVISIBLE);
        } else {
            ((UnderlineTextView) binding.underlineText).setVisibility(View.INVISIBLE);
            ((TextView) binding.titleText).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /** Rebinds the rows, so the underline follows selectedIndex. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final EditColorItemBinding binding;
        public Group group;
        public final GroupAdapter adapter = GroupAdapter.this;

        public GroupViewHolder(final EditColorItemBinding binding) {
            // The click listener gets the holder, so it can read the group set by the latest bind.
            super((ConstraintLayout) binding.rootLayout);
            this.binding = binding;

            ((ConstraintLayout) binding.itemLayout).setOnClickListener(new AssetPagerClickListener(this));
        }
    }
}
