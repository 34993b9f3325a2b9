/*
 * Lists the calendar image files given by path, loading each from disk with Glide. The adapter and
 * its handlers share two pieces of state, the editMode flag and selectedPaths. A long press while
 * not in edit mode sets both and tells CalendarListActivity through setEditMode(true). After that,
 * taps toggle selection instead of opening CalendarDetailActivity. The paths list is the caller's
 * own list, kept by reference, so removeItem changes it too.
 */
package com.torvovio.line.android.contents;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

/**
 * Saved calendar images of CalendarListActivity. A tap opens CalendarDetailActivity; a long press
 * starts edit mode, where taps select and unselect images for deletion.
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarHolder> {

    private final CalendarListActivity activity;
    private final ArrayList<String> paths;
    /**
     * Each path appears at most once: a tap either removes it or adds it, a long press adds only
     * when leaving normal mode, and clearSelection empties it together with resetting editMode.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private boolean editMode;

    public CalendarAdapter(CalendarListActivity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Leaves edit mode and forgets the selection. */
    public void clearSelection() {
        // Nothing is redrawn here, so the caller must refresh the list to hide the check marks.
        selectedPaths.clear();
        editMode = false;
    }

    public ArrayList<String> getSelectedPaths() {
        // A copy, so the caller can loop over it while calling removeItem, which changes
        // selectedPaths.
        return new ArrayList<>(selectedPaths);
    }

    /**
     * Removes the first equal path from both lists without notifying the adapter.
     */
    public void removeItem(String path) {
        paths.remove(path);
        selectedPaths.remove(path);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public CalendarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CalendarHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar, parent, false));
    }

    @Override
    public void onBindViewHolder(final CalendarHolder holder, int position) {
        final String path = paths.get(position);
        // Skips Glide's disk cache, so each bind decodes the file itself instead of a cached copy.
        Glide.with(activity).load(new File(path)).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.image);
        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.check.setImageResource(selectedPaths.contains(path) ? R.drawable.ico_favorite_selected : R.drawable.ico_favorite_nor);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // remove returns false when the path was not selected, and then it is added:
                    // tapping a selected image unselects it, and tapping it again selects it.
                    if (!selectedPaths.remove(path)) selectedPaths.add(path);
                    // Uses the holder's current position, since the captured position can be stale
                    // after removals.
                    notifyItemChanged(holder.getAdapterPosition());
                } else {
                    Intent intent = new Intent(activity, CalendarDetailActivity.class);
                    intent.putExtra("calendar", path);
                    activity.startActivity(intent);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false in edit mode leaves the long press unconsumed, so on release
                // Android runs the click listener, and the press toggles the item like a tap.
                if (editMode) return false;
                editMode = true;
                // The pressed image starts out selected as edit mode begins.
                selectedPaths.add(path);
                activity.setEditMode(true);
                return true;
            }
        });
    }

    static class CalendarHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView check;

        CalendarHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.calendar_item_image);
            check = itemView.findViewById(R.id.calendar_item_check);
        }
    }
}
