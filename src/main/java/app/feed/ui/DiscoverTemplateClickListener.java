/*
 * Click handler for a discover template row. It serialises the holder's templates to JSON with
 * Gson and navigates to the template list screen. The bundle also records parent navigation index
 * 1.
 */
package app.feed.ui;

import androidx.navigation.Navigation;

import android.os.Bundle;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Template;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;
import com.google.gson.Gson;

import java.util.List;

public final class DiscoverTemplateClickListener implements View.OnClickListener {
    public final DiscoverAdapter.TemplatesViewHolder holder;

    public DiscoverTemplateClickListener(DiscoverAdapter.TemplatesViewHolder templatesViewHolder) {
        this.holder = templatesViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DiscoverAdapter.TemplatesViewHolder templatesViewHolder = this.holder;
        List<Template> list = templatesViewHolder.templates;
        // The holder's templates are null until it is bound, so a click before that is ignored.
        if (list == null) {
            return;
        }
        DiscoverFragment discoverFragment = (DiscoverFragment) templatesViewHolder.adapter.fragment;
        Bundle bundle = new Bundle();
        // Bundle keys come from string resources, so the receiving screen must read the same
        // resources to find the JSON list and the parent index.
        bundle.putString(discoverFragment.getString(R.string.template_list), new Gson().toJson(list));
        bundle.putInt(discoverFragment.getString(R.string.parent_nav), 1);
        Navigation.findNavController(discoverFragment.binding.rootView).navigate(R.id.action_discoverFragment_to_templateListFragment, bundle, null);
    }
}
