/*
 * Opens the template editor for the tapped template, passing its layout string and sequence number
 * as intent extras. It then logs analytics events chosen by the adapter's type.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import app.support.ComponentHolder;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class TemplateClickListener2 implements View.OnClickListener {
    public final TemplateAdapter2.TemplateViewHolder holder;
    public TemplateClickListener2(TemplateAdapter2.TemplateViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // A holder with no template does nothing, not even logging.
        if (holder.template == null) {
            return;
        }
        int seq = holder.template.getSeq();
        String layoutString = holder.template.getLayoutAndroid();
        // The activity start and transition run only when fragment.getActivity() is non-null. The events
        // below are logged in either case.
        if (holder.adapter.fragment.getActivity() != null) {
            Intent intent = new Intent(holder.adapter.fragment.getActivity(),
                    TemplateEditActivity.class);
            intent.putExtra("layout_string_tag", layoutString);
            intent.putExtra("template_seq_tag", seq);
            holder.adapter.fragment.getActivity().startActivity(intent);
            // The editor slides in from below while the current screen stays in place.
            holder.adapter.fragment.getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
        }
        // Types 0 and 1 add their own click event. Any other type logs only the general
        // move-to-edit event.
        if (holder.adapter.type == 0) {
            ComponentHolder.getInstance(holder.adapter.context).logEvent("click_discover_new_template");
        } else if (holder.adapter.type == 1) {
            ComponentHolder.getInstance(holder.adapter.context).logEvent("click_discover_related_template");
        }
        ComponentHolder.getInstance(holder.adapter.context).logEvent("discover_move_to_edit");
    }
}
