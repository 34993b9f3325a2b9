/*
 * Lets the user reorder template layers by dragging rows up or down in a RecyclerView, driven by
 * ItemTouchHelper. Each move is handed to the layer adapter through onItemMove, and rows at or
 * past the end of the layer list cannot move. When a drag ends, clearView resets the row's look,
 * turns touch back on for the template edit view and logs the event. Swipe flags are always 0.
 */
package app.editor;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ComponentHolder;
import app.feed.ui.TemplateLayerAdapter;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import androidx.core.view.ViewCompat;
import editor.LayerTouchListener;

public final class LayerOrderTouchCallback extends ItemTouchHelper.Callback {
    /**
     * This is always a TemplateLayerAdapter, because the constructor accepts only that type;
     * clearView and getMovementFlags rely on this when they cast it back.
     */
    public final LayerTouchListener host;

    public LayerOrderTouchCallback(TemplateLayerAdapter listener) {
        this.host = listener;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;

        // Restore the elevation saved while the item was dragged
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            ViewCompat.setElevation(view, ((float)tag));
        }
        // Clearing the tag stops a later drag from restoring an old elevation value.
        view.setTag(R.id.item_touch_helper_previous_elevation, null);

        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);

        viewHolder.itemView.setAlpha(1f);
        // The adapter's activity must be a TemplateEditActivity, or the cast on the next statement
        // throws.
        TemplateLayerAdapter adapter = (TemplateLayerAdapter) this.host;

        ((TemplateEditActivity) adapter.activity).binding.templateEditView.setTouchEnabled(true);
        ComponentHolder.getInstance(adapter.context).logEvent("click_edit_layer_order");
    }

    /** Rows move up and down only; the background row (the last one) stays put. */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        TemplateLayerAdapter adapter = (TemplateLayerAdapter) this.host;
        if (viewHolder.getAdapterPosition() >= adapter.layers.size()) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The boolean from the adapter tells ItemTouchHelper whether the move took place. Both
        // arguments are the current adapter positions of the dragged row and the target row.
        return this.host.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    /**
     * getMovementFlags gives 0 swipe flags, so no swipe reaches this method.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /** Dragging starts from the row's handle (TemplateEditActivity.startItemDrag), not on long press. */
    @Override
    public final boolean isLongPressDragEnabled() {
        return false;
    }
}
