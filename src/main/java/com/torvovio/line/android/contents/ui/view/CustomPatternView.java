/*
 * Shows pattern tiles in a fixed, non-scrolling grid sized to cover a given width and height. Each
 * constructor stores the size, fills assets (left empty, copied from a list, or one Asset per
 * pattern of a Layer) and then calls initLayout. initLayout derives the column and tile counts
 * from the pattern_image_size and pattern_image_margin dimensions and attaches the layout manager,
 * a PatternAdapter given this same assets list, and a spacing decoration. applyPatternScale later
 * swaps that decoration and updates the adapter's factors.
 */
package com.torvovio.line.android.contents.ui.view;

import android.content.Context;
import android.content.res.Resources;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.GridSpacingItemDecoration;
import app.feed.ui.PatternAdapter;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.Layer;

import java.util.ArrayList;
import java.util.List;

public final class CustomPatternView extends RecyclerView {

	public final Context context;
	public final int width;
	public final int height;

	public GridSpacingItemDecoration itemDecoration;
	public TouchDisabledGridLayoutManager layoutManager;
	public PatternAdapter adapter;
	public final ArrayList<Asset> assets = new ArrayList<>();
	/** The picked assets (the same list), as the sticker picker adds to them. */
	public final ArrayList<Asset> selectedAssets = assets;

	public CustomPatternView(Context context, int width, int height) {
		super(context, null);
		this.context = context;
		this.width = width;
		this.height = height;

		initLayout();
	}

	public CustomPatternView(int width, int height, Context context, List<Asset> assets) {
		super(context, null);
		this.context = context;
		this.width = width;
		this.height = height;
		// Copies the caller's elements into this view's own list, so later changes to the passed
		// list are not seen here.
		this.assets.addAll(assets);

		initLayout();
	}

	public CustomPatternView(Context context, Layer layer, int width, int height) {
		super(context, null);
		this.context = context;
		this.width = width;
		this.height = height;
		List<Asset> assets = new ArrayList<>();

		// One Asset is built per entry of the layer's pattern array, in array order.
		for (int i = 0; i < layer.getPatterns().length; i++) {
			assets.add(new Asset(layer.getPatterns()[i]));
		}

		this.assets.addAll(assets);
		initLayout();
	}

	// Number of columns needed to cover the width with pattern tiles
	private int getGridCnt() {
		Resources res = context.getResources();
		final int WIDTH_ONE_IMAGE = res.getDimensionPixelSize(R.dimen.pattern_image_size) + res.getDimensionPixelSize(R.dimen.pattern_image_margin);
		// The +1 adds a column for leftover partial width: with width 1000 and a 100px size plus
		// 10px margin, 1000 / 110 = 9, giving 10 columns; it is added even when the width divides
		// evenly.
		return width / WIDTH_ONE_IMAGE + 1;
	}

	// Number of tiles needed to cover the whole view
	private int getItemCnt() {
		Resources res = context.getResources();
		final int WIDTH_ONE_IMAGE = res.getDimensionPixelSize(R.dimen.pattern_image_size) + res.getDimensionPixelSize(R.dimen.pattern_image_margin);
		int gridCnt = width / WIDTH_ONE_IMAGE + 1;
		final int HEIGHT_ONE_IMAGE = res.getDimensionPixelSize(R.dimen.pattern_image_size) + res.getDimensionPixelSize(R.dimen.pattern_image_margin);
		// Rows use the same step as columns: with width 1000, height 500 and a 110px step this is
		// 10 columns times (500 / 110 + 1) = 5 rows, 50 tiles.
		return gridCnt * (height / HEIGHT_ONE_IMAGE + 1);
	}

	public final void initLayout() {
		// Needs context, width and height already set, since every count reads them;
		// itemDecoration keeps the added decoration so applyPatternScale can remove it.
		layoutManager = new TouchDisabledGridLayoutManager(getGridCnt());
		adapter = new PatternAdapter(getItemCnt(), getGridCnt(), context, assets);
		itemDecoration = new GridSpacingItemDecoration(getGridCnt(), context.getResources().getDimensionPixelSize(R.dimen.pattern_image_margin));
		setLayoutManager(layoutManager);
		setAdapter(adapter);
		addItemDecoration(itemDecoration);
	}

	public final void applyPatternScale(float fitSizeFactor, float scaleFactor) {
		Resources res = context.getResources();
		// Exact float equality: only 0.38F and 0.0F change anything, and any other value leaves
		// the grid as it was. Here spacing returns to the base margin and the adapter scale is
		// forced to 1.
		if (fitSizeFactor == 0.38F) {
			removeItemDecoration(itemDecoration);
			itemDecoration = new GridSpacingItemDecoration(getGridCnt(), res.getDimensionPixelSize(R.dimen.pattern_image_margin));
			addItemDecoration(itemDecoration);
			adapter.sizeFactor = 0.38F;
			adapter.scaleFactor = 1.0F;
			adapter.notifyDataSetChanged();
		}
		else if (fitSizeFactor == 0.0F) {
			// Spacing follows the requested scale
			removeItemDecoration(itemDecoration);
			// The margin is truncated to whole pixels, so 10px at scale 1.25 gives 12px; the old
			// decoration was removed first so spacing is not applied twice.
			itemDecoration = new GridSpacingItemDecoration(getGridCnt(), (int) (res.getDimensionPixelSize(R.dimen.pattern_image_margin) * scaleFactor));
			addItemDecoration(itemDecoration);
			adapter.sizeFactor = 0.0F;
			adapter.scaleFactor = scaleFactor;
			adapter.notifyDataSetChanged();
		}
	}

	public List<Asset> getAssets() {
		return assets;
	}

	public List<String> getObsIds(){
		List<String> obsids = new ArrayList<>();

		for (int i = 0; i < assets.size(); i++) {
			obsids.add(assets.get(i).getImage().getObsId());
		}

		return obsids;
	}


	/**
	 * Reports no scrolling in either direction, so the tiles stay put under drags and flings.
	 */
	public class TouchDisabledGridLayoutManager extends GridLayoutManager {

		public TouchDisabledGridLayoutManager(int spanCount) {
			super(CustomPatternView.this.getContext(), spanCount);
		}

		@Override
		public final boolean canScrollHorizontally() {
			return false;
		}

		@Override
		public final boolean canScrollVertically() {
			return false;
		}
	}
}
