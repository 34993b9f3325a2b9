package app.editor;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Application;
import app.feed.ui.TemplateLayerAdapter;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import l0.c0_2;

public final class LayerOrderTouchCallback extends ItemTouchHelper.Callback {
    public final ItemMoveListener host;

    public LayerOrderTouchCallback(TemplateLayerAdapter listener) {
        this.host = listener;
    }

    @Override
    public final void a(RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;

        // Restore the elevation saved while the item was dragged
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            c0_2.i_2.s(view, ((float)tag));
        }
        // Clearing the tag stops a stale elevation from being restored on a later call.
        view.setTag(R.id.item_touch_helper_previous_elevation, null);

        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);

        viewHolder.itemView.setAlpha(1f);
        // The host must be a TemplateLayerAdapter whose activity is a TemplateEditActivity,
        // otherwise these casts throw.
        TemplateLayerAdapter adapter = (TemplateLayerAdapter) this.host;

        ((TemplateEditActivity) adapter.activity).binding.templateEditView.setTouchEnabled(true);
        Application.getInstance(adapter.context).logEvent("click_edit_layer_order");
    }

}
