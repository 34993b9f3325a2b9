/*
 * Click handler for one background colour swatch: on a tap it stores the swatch's colour on the
 * edit activity, paints the activity's background view with AppConstants.opaque applied to that
 * colour, rebinds every swatch in the palette and logs a usage event. The holder's adapter
 * supplies both the activity and the context.
 */
package app.feed.ui;

import app.support.AppConstants;
import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditActivity;

import app.support.ComponentHolder;

/**
 * Class that implements {@link View.OnClickListener} and defines action performed upon
 * clicking {@link RecyclerView} child layout.
 */
public final class BackgroundColorClickListener implements View.OnClickListener {

    public final ColorPickerAdapter.ColorViewHolder holder;

    public final int color;

    public BackgroundColorClickListener(ColorPickerAdapter.ColorViewHolder holder, int color) {
        this.holder = holder;
        this.color = color;
    }

    @Override
    public void onClick(View v) {

        // get the activity
        EditActivity activity = (EditActivity) holder.adapter.activity;
        // The raw colour is kept on the activity and opaque is applied only to the value that is
        // drawn, so later reads of backgroundResource see the unmodified colour.
        activity.backgroundResource = color;
        activity.binding.backgroundView.setBackgroundColor(AppConstants.opaque(activity.backgroundResource));

        holder.adapter.notifyDataSetChanged();

        ComponentHolder.getInstance(holder.adapter.context).logEvent("click_edit_background");
    }
}
