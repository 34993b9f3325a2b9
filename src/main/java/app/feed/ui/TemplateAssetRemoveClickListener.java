/*
 * Removes an asset from the pattern of the layer selected in the template editor. It returns early
 * unless the activity is alive, a view is selected, the fragment's tool is 3 and the holder has an
 * asset. Otherwise it drops the asset from the pattern view and removes the asset's related users
 * from the layer. When no remaining asset shares the asset's group, it also removes that group seq
 * from the layer. It then refreshes the asset list, the count text, the fragment and the edit
 * state.
 */
package app.feed.ui;

import android.app.Activity;
import android.view.View;

import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetUser;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import com.torvovio.line.android.contents.ui.view.CustomPatternView;

import java.util.ArrayList;
import java.util.List;

import app.editor.LayerView;
import app.support.AppUtils;
import app.util.FragmentUtils;
import app.ui.TemplateFragment;

public final class TemplateAssetRemoveClickListener implements android.view.View.OnClickListener {

    public final AssetPatternAdapter.PatternViewHolder holder;

    public TemplateAssetRemoveClickListener(AssetPatternAdapter.PatternViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.holder.adapter.activity;

        if (activity == null)
            return;

        if (!FragmentUtils.isActivityAlive(activity))
            return;

        TemplateEditActivity templateActivity = (TemplateEditActivity) this.holder.adapter.activity;
        Asset asset = this.holder.asset;
        TemplateFragment fragment = templateActivity.templateFragment;

        if (fragment == null)
            return;

        View selected = fragment.selectedView;

        if (selected == null)
            return;

        int editMode = fragment.selectedTool;

        // Removal acts only with tool 3; taps under any other tool are ignored.
        if (editMode != 3)
            return;

        if (asset == null)
            return;

        // The selected view must be a LayerView; the cast throws otherwise.
        LayerView templateItem = (LayerView) selected;
        CustomPatternView patternView = templateItem.patternView;

        if (patternView != null) {
            ArrayList<Asset> assets = patternView.assets;
            // Removes only the first entry equal to the asset by Asset.equals.
            assets.remove(asset);

            PatternAdapter adapter = patternView.adapter;
            if (adapter != null) {
                // The pattern adapter gets the same list object and redraws.
                adapter.assets = assets;
                adapter.notifyDataSetChanged();
            }

            if (asset.getRelatedUsers() != null && asset.getRelatedUsers().size() != 0) {
                for (int n = 0; n < asset.getRelatedUsers().size(); ++n) {
                    AssetUser assetUser = asset.getRelatedUsers().get(n);
                    User user = assetUser.getUser();

                    ArrayList<User> users = templateItem.users;
                    // Each related user is removed once from the layer's users.
                    users.remove(user);
                }

                // -1 marks an asset without a related group.
                if (asset.getRelatedGroupSeq() != -1) {
                    List<Asset> assets1 = templateItem.patternView.getAssets();
                    boolean groupRemoved = false;
                    // Scans the remaining assets; if any still has the same group, the group seq
                    // stays. E.g. removing one of two assets in group 7 keeps 7, and removing the
                    // last one drops it.
                    for (int n2 = 0; n2 < assets1.size(); ++n2) {
                        int groupSeq = assets1.get(n2).getRelatedGroupSeq();
                        Integer assetGroupSeq = asset.getRelatedGroupSeq();

                        // The Integer is unboxed, so the two seqs compare by value.
                        if (groupSeq == assetGroupSeq) {
                            groupRemoved = true;
                            break;
                        }
                    }
                    if (!groupRemoved) {
                        Integer groupSeq = asset.getRelatedGroupSeq();

                        ArrayList<Integer> groupSeqs = templateItem.groupSeq;
                        // Passing an Integer selects List.remove(Object), so the value is removed
                        // rather than the element at that index.
                        groupSeqs.remove(groupSeq);
                    }
                }
            }
        }

        AssetPatternAdapter assetPatternAdapter = templateActivity.assetPatternAdapter;
        if(assetPatternAdapter != null) {
            // The picker list is refilled from the layer's current assets, and the count text then
            // follows the new item count.
            List<Asset> patternAssets = templateItem.getAssets();
            assetPatternAdapter.setAssets(patternAssets);

            int assetCount = templateActivity.assetPatternAdapter.getItemCount();

            Integer total = assetCount;
            String count = AppUtils.formatCount(total);

            templateActivity.binding.assetCountText.setText(count);
        }

        templateActivity.templateFragment.refresh();
        templateActivity.updateEditState();
    }
}
