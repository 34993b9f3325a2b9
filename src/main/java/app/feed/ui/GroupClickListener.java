/*
 * Handles a tap on a group tab in the template editor. It moves the pattern or colour pager,
 * chosen by the adapter's mode, to the tapped tab's position with a smooth scroll and records that
 * index on TemplateEditActivity. It then rebinds every tab, so GroupTabHolder.bind moves the
 * underline to the new selection.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class GroupClickListener implements View.OnClickListener {
    public final GroupTabAdapter.GroupTabHolder holder;
    public GroupClickListener(GroupTabAdapter.GroupTabHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // NO_POSITION (-1) means the holder has not been bound yet, so there is no tab to select.
        if (holder.selectedPosition == -1) return;
        if (holder.adapter.mode == 0) {
            if (((TemplateEditActivity) holder.adapter.activity).patternAdapter != null) {
                ((TemplateEditActivity) holder.adapter.activity).binding.patternList.setCurrentItem(holder.selectedPosition, true);
                ((TemplateEditActivity) holder.adapter.activity).selectedPatternIndex = holder.selectedPosition;
            }
        } else if (holder.adapter.mode == 1) {
            if (((TemplateEditActivity) holder.adapter.activity).colorAdapter != null) {
                ((TemplateEditActivity) holder.adapter.activity).binding.colorList.setCurrentItem(holder.selectedPosition, true);
                ((TemplateEditActivity) holder.adapter.activity).selectedColorIndex = holder.selectedPosition;
            }
        }
        // A full refresh is needed because the tab that was underlined before must also switch
        // back to its plain title.
        holder.adapter.notifyDataSetChanged();
    }
}
