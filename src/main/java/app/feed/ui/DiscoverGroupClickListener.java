/*
 * Handles a tap on a discover brand card: if the card's holder has a group bound, it puts that
 * group and a parent-navigation value of 1 into a bundle and navigates from the discover screen to
 * the group feeds screen.
 */
package app.feed.ui;

import androidx.navigation.Navigation;

import android.os.Bundle;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Group;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

public final class DiscoverGroupClickListener implements View.OnClickListener {

    public final DiscoverBrandAdapter.BrandViewHolder holder;

    public DiscoverGroupClickListener(DiscoverBrandAdapter.BrandViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Group group = this.holder.group;
        // A holder with no group bound ignores the tap, so no navigation happens.
        if (group == null) return;

        DiscoverFragment fragment = (DiscoverFragment) this.holder.adapter.fragment;
        Bundle bundle = new Bundle();
        bundle.putSerializable(fragment.getString(R.string.group_info), group);
        bundle.putInt(fragment.getString(R.string.parent_nav), 1);
        Navigation.findNavController(fragment.binding.root).navigate(R.id.action_discoverFragment_to_groupFeedsFragment, bundle, null);
    }

}
