/*
 * Handles a tap on a sticker in the template editor and applies the tapped asset to the editor
 * according to the adapter's columnCount. With 0, the activity's targetMode decides whether the
 * asset replaces the image of the selected layer or becomes a new layer; the layer list is then
 * refreshed, the panel anchored and analytics events logged. With 1, the asset is appended to the
 * selected layer's custom pattern, and the activity's pattern list and count are refreshed.
 * Replacing an image and adding to a pattern both copy the asset's related users and group number
 * onto the layer. Any other columnCount does nothing.
 */
package app.feed.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.LayerImageView;
import app.editor.LayerView;
import app.support.AppUtils;
import app.support.ComponentHolder;

import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetUser;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import com.torvovio.line.android.contents.ui.view.CustomPatternView;

import java.util.ArrayList;

import app.ui.TemplateFragment;

public final class AssetSelectClickListener implements View.OnClickListener {
    public final StickerAdapter.StickerViewHolder holder;

    public AssetSelectClickListener(StickerAdapter.StickerViewHolder stickerViewHolder) {
        this.holder = stickerViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // columnCount selects the mode and is read from the adapter at tap time.
        StickerAdapter stickerAdapter = this.holder.adapter;
        if (stickerAdapter.columnCount == 0) {
            TemplateEditActivity templateEditActivity = (TemplateEditActivity) stickerAdapter.activity;
            Asset asset = this.holder.asset;
            // Nothing is edited unless the editor fragment exists and targetMode is not -1, but
            // the events further down are logged either way.
            TemplateFragment templateFragment = templateEditActivity.editorFragment;
            if (templateFragment != null) {
                int i = templateEditActivity.targetMode;
                if (i != -1) {
                    // A missing asset or image skips only the edit itself; the layer list refresh
                    // and panel anchoring below still run.
                    if (!(asset == null || asset.getImage() == null)) {
                        // targetMode 0 replaces the picture of the selected layer, and only while
                        // tool 1 is active. targetMode 1 adds a new layer. Any other value only
                        // refreshes the upload button.
                        if (i == 0) {
                            if (templateFragment.selectedTool == 1) {
                                View selectedView = templateFragment.selectedView;
                                if (selectedView != null) {
                                    LayerView layerView = (LayerView) selectedView;
                                    LayerImageView layerImageView = layerView.stickerView;
                                    // The image is loaded by the asset image's obs id. The layer's
                                    // users and group numbers are then cleared, so they describe
                                    // only the new asset.
                                    if (layerImageView != null) {
                                        layerImageView.loadImage(asset.getImage().getObsId());
                                        layerView.users.clear();
                                        layerView.groupSeq.clear();
                                        // The group number is copied only when the asset has
                                        // related users. -1 means no group, and a number already
                                        // present is not added twice.
                                        if (!(asset.getRelatedUsers() == null || asset.getRelatedUsers().size() <= 0)) {
                                            for (int index = 0; index < asset.getRelatedUsers().size(); index++) {
                                                layerView.users.add(asset.getRelatedUsers().get(index).getUser());
                                            }
                                            if (!(asset.getRelatedGroupSeq() == -1 || layerView.groupSeq.contains(Integer.valueOf(asset.getRelatedGroupSeq())))) {
                                                layerView.groupSeq.add(Integer.valueOf(asset.getRelatedGroupSeq()));
                                            }
                                        }
                                    }
                                    // Runs even when the layer had no sticker image view, so the
                                    // controls are shown even though no image was replaced.
                                    if (templateFragment.getActivity() != null) {
                                        ((TemplateEditActivity) templateFragment.getActivity()).hideTextSearch();
                                        ((TemplateEditActivity) templateFragment.getActivity()).showImageControls();
                                        templateFragment.updateUploadButton();
                                    }
                                }
                            }
                        } else if (i == 1) {
                            if (templateFragment.getContext() != null) {
                                // The new layer is sized to the fragment's canvas and is both
                                // added to the container view and recorded in layerViews, which
                                // keeps the two in step. select() makes it the current layer.
                                LayerView layerView = new LayerView(templateFragment, templateFragment.getContext(), asset, templateFragment.canvasWidth, templateFragment.canvasHeight);
                                templateFragment.binding.layerContainer.addView(layerView);
                                templateFragment.layerViews.add(layerView);
                                layerView.select();
                                templateFragment.updateUploadButton();
                            }
                            // After the panels change, updateUploadButton runs a second time.
                            if (templateFragment.getActivity() != null) {
                                ((TemplateEditActivity) templateFragment.getActivity()).hideTextSearch();
                                ((TemplateEditActivity) templateFragment.getActivity()).showImageControls();
                                ((TemplateEditActivity) templateFragment.getActivity()).showImageCropPanel();
                                templateFragment.updateUploadButton();
                            }
                        } else {
                            templateFragment.updateUploadButton();
                        }
                    }
                    // The layer list is refreshed whenever targetMode is set, including when the
                    // asset had no image.
                    RecyclerView.Adapter assetAdapter = templateEditActivity.layerAdapter;
                    if (assetAdapter != null) {
                        assetAdapter.notifyDataSetChanged();
                    }
                    templateEditActivity.setPanelAnchored();
                }
            }
            StickerAdapter currentAdapter = this.holder.adapter;
            // fromSearch (search results, not a brand page) decides which source event is logged.
            // edit_sticker_replace is logged on every tap in this mode, even when nothing was edited.
            if (currentAdapter.fromSearch) {
                ComponentHolder.getInstance(currentAdapter.context).logEvent("click_edit_sticker_replace_search");
            } else {
                ComponentHolder.getInstance(currentAdapter.context).logEvent("click_edit_sticker_replace_brand");
            }
            ComponentHolder.getInstance(currentAdapter.context).logEvent("edit_sticker_replace");
        } else if (stickerAdapter.columnCount == 1) {
            TemplateEditActivity templateEditActivity = (TemplateEditActivity) stickerAdapter.activity;
            Asset asset = this.holder.asset;
            TemplateFragment templateFragment = templateEditActivity.editorFragment;
            if (templateFragment != null) {
                View selectedView = templateFragment.selectedView;
                // Pattern mode acts only when a layer is selected and tool 3 is active.
                if (selectedView != null && templateFragment.selectedTool == 3) {
                    LayerView layerView = (LayerView) selectedView;
                    CustomPatternView customPatternView = layerView.patternView;
                    if (customPatternView != null) {
                        // This same list object is handed to the pattern adapter below, so both
                        // refer to one list.
                        ArrayList assets = customPatternView.selectedAssets;
                        // A pattern holds at most three assets
                        if (assets.size() < 3) {
                            assets.add(asset);
                            PatternAdapter patternAssetListAdapter = customPatternView.adapter;
                            if (patternAssetListAdapter != null) {
                                patternAssetListAdapter.assets = assets;
                                patternAssetListAdapter.notifyDataSetChanged();
                            }
                        }
                        // Users are copied even when the pattern was already full and the asset
                        // was not added. Example: with three assets selected, a fourth tap adds
                        // nothing to the pattern but still appends the asset's users. Users are
                        // not checked for duplicates, while group numbers are.
                        if (!(asset.getRelatedUsers() == null || asset.getRelatedUsers().size() == 0)) {
                            for (int index = 0; index < asset.getRelatedUsers().size(); index++) {
                                layerView.users.add(asset.getRelatedUsers().get(index).getUser());
                            }
                            if (asset.getRelatedGroupSeq() != -1) {
                                Integer valueOf = Integer.valueOf(asset.getRelatedGroupSeq());
                                if (!layerView.groupSeq.contains(valueOf)) {
                                    layerView.groupSeq.add(Integer.valueOf(asset.getRelatedGroupSeq()));
                                }
                            }
                        }
                    }
                    // The activity's pattern list is rebuilt from layerView.getAssets(). The count
                    // text is read from the item count after that reset, so it shows the new size.
                    AssetPatternAdapter assetPatternAdapter = templateEditActivity.patternAdapter;
                    if (assetPatternAdapter != null) {
                        assetPatternAdapter.setAssets(layerView.getAssets());
                        templateEditActivity.binding.patternCountText.setText(AppUtils.formatCount(Integer.valueOf(templateEditActivity.patternAdapter.getItemCount())));
                    }
                    // Reached even when the layer has no pattern view, so the upload button and
                    // the panel are updated regardless.
                    templateEditActivity.editorFragment.updateUploadButton();
                    templateEditActivity.setPanelAnchored();
                }
            }
        }
    }
}
