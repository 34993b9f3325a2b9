/*
 * Click handler for a template cell. It starts TemplateEditActivity with the template's Android
 * layout string and its seq number as extras. The new screen slides in from below while the
 * current one stays still.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Template;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class TemplateItemClickListener implements View.OnClickListener {
    public final TemplateListAdapter.TemplateViewHolder holder;

    public TemplateItemClickListener(TemplateListAdapter.TemplateViewHolder templateViewHolder) {
        this.holder = templateViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TemplateListAdapter.TemplateViewHolder templateViewHolder = this.holder;
        Template template = templateViewHolder.template;
        // Cells whose template is unbound, or that onBindViewHolder skipped, ignore the click.
        if (template == null) {
            return;
        }
        int seq = template.getSeq();
        String layoutAndroid = templateViewHolder.template.getLayoutAndroid();
        TemplateListAdapter templateListAdapter = templateViewHolder.adapter;
        // getActivity returns null once the fragment is detached; then the click does nothing.
        if (templateListAdapter.fragment.getActivity() != null) {
            Fragment fragment = templateListAdapter.fragment;
            Intent intent = new Intent(fragment.getActivity(), TemplateEditActivity.class);
            // TemplateEditActivity must read the same literal extra keys used here.
            intent.putExtra("layout_string_tag", layoutAndroid);
            intent.putExtra("template_seq_tag", seq);
            fragment.getActivity().startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
        }
    }
}
