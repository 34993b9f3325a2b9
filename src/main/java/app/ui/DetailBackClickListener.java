/*
 * Click handler that treats a tap as a back press on the detail fragment's activity;
 * requireActivity throws if the fragment is detached.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.DetailFragment;

public final class DetailBackClickListener implements View.OnClickListener
{
    public final DetailFragment host;

    public DetailBackClickListener(DetailFragment fragment)
    {
        this.host = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        host.requireActivity().onBackPressed();
    }
}
