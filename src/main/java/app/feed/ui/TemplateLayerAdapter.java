/*
 * Lists the layers of a template being edited, plus one final row for its background, and lets the
 * rows be dragged to change the layers' drawing order on the canvas. View position p shows
 * layers[size-1-p] and position size shows the background; toLayerIndex maps the other way, and
 * onItemMove uses it to swap layers and re-add the views to the fragment's layer layout. Each
 * holder binds either a LayerView or the background. Its listeners select the layer, open the
 * background tools, or start a drag through TemplateEditActivity.
 */
package app.feed.ui;

import app.support.AppConstants;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Background;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import androidx.core.content.res.ResourcesCompat;
import app.databinding.ProfileItemBinding;
import editor.LayerTouchListener;
import app.editor.LayerView;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import app.ui.TemplateFragment;
import app.support.AppUtils;
import app.util.ListUtils;

public final class TemplateLayerAdapter
		extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements LayerTouchListener {
	public final Activity activity;
	public final Fragment fragment;
	public final Context context;
	/**
	 * Kept by reference, so the caller and this adapter share one list; onItemMove swaps entries
	 * inside it.
	 */
	public final List<LayerView> layers;
	public final Background background;

	public TemplateLayerAdapter(
			TemplateEditActivity activity,
			TemplateFragment fragment,
			ArrayList<LayerView> layers,
			Background background) {
		this.activity = activity;
		this.fragment = fragment;
		this.context = fragment.getContext();
		this.layers = layers;
		this.background = background;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = ListUtils.inflate(parent, R.layout.card_teamplate_edit_layer, parent, false);
		// missingId always holds the id of the lookup in progress, so the exception at the end
		// names the first of the seven required views that was not found.
		int missingId = R.id.templateEditCardImagePreview;
		RoundedImageView imagePreview = (RoundedImageView) androidx.activity.k_2.q(view, R.id.templateEditCardImagePreview);
		if (imagePreview != null) {
			missingId = R.id.templateEditCardLayerBg;
			FrameLayout layerBg = (FrameLayout) androidx.activity.k_2.q(view, R.id.templateEditCardLayerBg);
			if (layerBg != null) {
				missingId = R.id.templateEditCardText;
				TextView cardText = (TextView) androidx.activity.k_2.q(view, R.id.templateEditCardText);
				if (cardText != null) {
					missingId = R.id.templateEditCardTextPreview;
					TextView textPreview = (TextView) androidx.activity.k_2.q(view, R.id.templateEditCardTextPreview);
					if (textPreview != null) {
						missingId = R.id.templateEditLayerCard;
						LinearLayout layerCard = (LinearLayout) androidx.activity.k_2.q(view, R.id.templateEditLayerCard);
						if (layerCard != null) {
							missingId = R.id.templateEditSwitchBtn;
							FrameLayout switchButton = (FrameLayout) androidx.activity.k_2.q(view,
									R.id.templateEditSwitchBtn);
							if (switchButton != null) {
								missingId = R.id.templateEditSwitchImage;
								ImageView switchImage = (ImageView) androidx.activity.k_2.q(view,
										R.id.templateEditSwitchImage);
								if (switchImage != null) {
									FrameLayout root = (FrameLayout) view;
									ProfileItemBinding binding = new ProfileItemBinding(root, imagePreview, switchButton,
											cardText, textPreview, layerCard, layerBg, switchImage);
									return new LayerViewHolder(binding);
								}
							}
						}
					}
				}
			}
		}
		String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
		throw new NullPointerException(message);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		LayerView layer = null;

		// The last position shows the background, the others the layers from top to bottom.
		if (position == layers.size()) {
			((LayerViewHolder) holder).bindBackgroundLayer(background);
		} else {
			if (layers.size() != 0) {
				// With 3 layers, position 0 shows layers[2], position 2 shows layers[0], and
				// position 3 takes the background branch above.
				layer = layers.get(layers.size() - 1 - position);
			}
			if (layer != null) {
				((LayerViewHolder) holder).bindLayer(layer);
			}
		}
	}

	@Override
	public int getItemCount() {
		// The extra row is the background, so an empty layer list still shows one row, at position
		// 0.
		return layers.size() + 1;
	}

	/**
	 * Returns -1 for the background row and for any position outside the layer rows. With 3
	 * layers, view 0 gives 2, view 3 gives -1, view 4 computes -2 and gives -1, and view -1
	 * computes 3 and gives -1.
	 */
	public int toLayerIndex(int viewIndex) {
		if (viewIndex == layers.size()) {
			return -1;
		} else {
			int layerIndex = (layers.size() - 1) - viewIndex;
			if (layerIndex < 0) {
				return -1;
			}
			if (layerIndex > (layers.size() - 1)) {
				return -1;
			}
			return layerIndex;
		}
	}


	public final class LayerViewHolder extends RecyclerView.ViewHolder {

		public static final int DEFAULT_VALUE = 0;
		public final ProfileItemBinding binding;
		/**
		 * Lets the anonymous listeners pass this holder to the activity and read its current
		 * fields when an event fires.
		 */
		public final LayerViewHolder self;
		/**
		 * bindLayer sets this and clears backgroundLayer, and a non-null bindBackgroundLayer does
		 * the reverse; the listeners rely on that to tell the two kinds of row apart.
		 */
		public LayerView layer;
		public Background backgroundLayer;

		public LayerViewHolder(ProfileItemBinding binding) {
			super(binding.centerPanel);
			this.binding = binding;
			this.self = this;
		}

		public void bindLayer(LayerView layer) {
			this.layer = layer;
			this.backgroundLayer = null;
			// Layout params, margins and corner radius are reset on every bind, because a recycled
			// holder may still carry the background row's border margins and rounded corners.
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			layoutParams.setMargins(getAdapter().context.getResources().
							getDimensionPixelSize(R.dimen.template_edit_card_image_preview_margin)
					, getAdapter().context.getResources().
							getDimensionPixelSize(R.dimen.template_edit_card_image_preview_margin)
					, getAdapter().context.getResources().
							getDimensionPixelSize(R.dimen.template_edit_card_image_preview_margin)
					, getAdapter().context.getResources().
							getDimensionPixelSize(R.dimen.template_edit_card_image_preview_margin));
			((RoundedImageView) binding.avatar).setLayoutParams(layoutParams);
			((RoundedImageView) binding.avatar).setCornerRadius(0);

			switch (layer.getType()) {
				case 1:
					// Returning here also skips the badge and the listener setup at the end of the
					// method.
					if (layer.getObsId() == null) {
						return;
					}
					// The image is requested from the URL AppUtils.buildObsUrl builds for the
					// layer's obs id, with headers from AssetListHelper.authHeaders.
					GlideUrl imageRequest = new GlideUrl(AppUtils.buildObsUrl(
							getAdapter().context,
							layer.getObsId()),
							androidx.fragment.app.AssetListHelper.authHeaders(getAdapter().context, new LazyHeaders.Builder()));
					com.bumptech.glide.Glide.with(getAdapter().context).load(imageRequest).into((RoundedImageView) binding.avatar);
					binding.titleText.setText(getAdapter().context.getString(R.string.sticker));
					((TextView) binding.closeButton).setVisibility(View.INVISIBLE);
					((RoundedImageView) binding.avatar).setVisibility(View.VISIBLE);
					binding.rightPanel.setBackgroundResource(R.drawable.template_edit_card_layer_bg);
					break;

				case 2:
					((TextView) binding.closeButton).setText(layer.getText());
					binding.titleText.setText(layer.getText());
					// Colors found in AppConstants.PALETTE go through AppConstants.opaque before
					// use; any other value is applied as a color unchanged.
					if (ArraysKt.contains(AppConstants.PALETTE, layer.getTextColor())) {
						((TextView) binding.closeButton).setTextColor(
								AppConstants.opaque(layer.getTextColor()));
					} else {
						((TextView) binding.closeButton).setTextColor(layer.getTextColor());
					}
					// A value of -1 selects the transparent ColorDrawable branch. Any other value
					// tints a mutated drawable, and mutate keeps the tint from reaching other
					// users of the text_background_small resource.
					if (layer.getTextBackgroundColor() != -1) {

						Resources res = getAdapter().context.getResources();

						GradientDrawable drawable = (GradientDrawable) ResourcesCompat
								.getDrawable(res,
										R.drawable.text_background_small,
										getAdapter().context.getTheme());
						if (drawable == null) {
							return;
						}
						drawable = (GradientDrawable) drawable.mutate();
						drawable.setColor(AppConstants.opaque(layer.getTextBackgroundColor()));
						((TextView) binding.closeButton).setBackground(drawable);
					} else {
						((TextView) binding.closeButton).setBackground(new ColorDrawable(0));
					}
					// An empty font name skips setTypeface; otherwise the file named by
					// AppConstants.fontFile is loaded from the assets "fonts/" folder.
					if (!layer
							.getTextFont()
							.equals("")) {
						((TextView) binding.closeButton).setTypeface(
								Typeface.createFromAsset(
										getAdapter().context.getAssets(),
										"fonts/" + AppConstants.fontFile(layer.getTextFont())));
					}

					((TextView) binding.closeButton).setVisibility(View.VISIBLE);
					((RoundedImageView) binding.avatar).setVisibility(View.INVISIBLE);
					binding.rightPanel.setBackgroundResource(R.drawable.template_edit_card_layer_bg);
					break;

				case 3:
					// Pattern previews use zero margins, replacing the preview margins set at the
					// top of the method.
					FrameLayout.LayoutParams patternLayout = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
					patternLayout.setMargins(0, 0, 0, 0);
					((RoundedImageView) binding.avatar).setLayoutParams(patternLayout);
					binding.titleText.setText(getAdapter().context.getString(R.string.pattern));
					((RoundedImageView) binding.avatar).setImageResource(R.drawable.preview_pattern);
					((TextView) binding.closeButton).setVisibility(View.INVISIBLE);
					((RoundedImageView) binding.avatar).setVisibility(View.VISIBLE);
					break;
			}
			((ImageView) binding.badge).setVisibility(View.VISIBLE);

			// Any type without a case still reaches the badge and the listener setup.
			bindClickListeners();
		}

		/**
		 * A null background returns without touching the row. Otherwise the preview gets
		 * border-width margins and rounded corners, and its content comes from the fragment in
		 * this order: paletteIndex, then solidColor, then imageId, then transparent. For example,
		 * with paletteIndex at -1, solidColor null and imageId set, the corners go back to 0 and
		 * the image loads from its obs URL.
		 */
		public void bindBackgroundLayer(Background layer) {
			if (layer == null) {
				return;
			} else {
				this.layer = null;
				this.backgroundLayer = layer;
			}
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			layoutParams.setMargins(getAdapter().context.getResources().
							getDimensionPixelSize(R.dimen.template_edit_card_image_preview_border_width)
					, getAdapter().context.getResources().
							getDimensionPixelSize(R.dimen.template_edit_card_image_preview_border_width)
					, getAdapter().context.getResources().
							getDimensionPixelSize(R.dimen.template_edit_card_image_preview_border_width)
					, getAdapter().context.getResources().
							getDimensionPixelSize(R.dimen.template_edit_card_image_preview_border_width));
			((RoundedImageView) binding.avatar).setLayoutParams(layoutParams);
			((RoundedImageView) binding.avatar).setCornerRadius(getAdapter().context.getResources()
					.getDimensionPixelSize(R.dimen.template_edit_card_image_preview_rounded_corner));
			// Title, visibility and listeners are set only when the adapter has a fragment.
			if (getAdapter().fragment != null) {
				TemplateFragment fragment = (TemplateFragment) self.getAdapter().fragment;
				if (fragment.paletteIndex != -1) {
					((RoundedImageView) binding.avatar)
							.setImageDrawable(new ColorDrawable(AppConstants.opaque(fragment.paletteIndex)));
				} else if (fragment.solidColor != null) {
					Context context;
					context = getAdapter().context;
					com.bumptech.glide.Glide.with(context)
							.load(fragment.solidColor).
							into((RoundedImageView) binding.avatar);
				} else if (fragment.imageId != null) {
					((RoundedImageView) binding.avatar).setCornerRadius(0);
					GlideUrl request =
							new GlideUrl(AppUtils.buildObsUrl(
									getAdapter().context,
									fragment.imageId),
									androidx.fragment.app.AssetListHelper.authHeaders(getAdapter().context, new LazyHeaders.Builder()));
					com.bumptech.glide.Glide.with(getAdapter().context).load(request)
							.into((RoundedImageView) binding.avatar);
				} else {
					com.bumptech.glide.Glide.with(getAdapter().context)
							.load(R.color.transparent)
							.into((RoundedImageView) binding.avatar);
				}

				binding.titleText.setText(getAdapter().context.getString(R.string.background));
				((RoundedImageView) binding.avatar).setVisibility(View.VISIBLE);
				((TextView) binding.closeButton).setVisibility(View.INVISIBLE);
				((ImageView) binding.badge).setVisibility(View.INVISIBLE);

				bindClickListeners();
			}

		}

		/**
		 * Runs at the end of each bind and replaces the listeners on the same views; the listeners
		 * read self.layer and backgroundLayer when the event fires, not when they are attached.
		 */
		private void bindClickListeners() {
			binding.leftPanel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					LayerView layer = self.layer;
					TemplateLayerAdapter adapter = getAdapter();
					// A null layer means this is the background row: the selection is cleared, the
					// background panel is shown and the background tool is selected. Both branches
					// then anchor the activity's panel.
					if (layer == null) {
						((TemplateFragment) adapter.fragment).clearSelection();
						((TemplateFragment) adapter.fragment).binding.backgroundPanel.setVisibility(View.VISIBLE);
						((TemplateFragment) adapter.fragment).selectTool(
								((TemplateFragment) adapter.fragment).binding.backgroundButton,
								0);
					} else {
						layer.select();
					}
					((TemplateEditActivity) adapter.activity).setPanelAnchored();
				}
			});

			binding.bottomPanel.setOnTouchListener(new View.OnTouchListener() {
				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					// The background row cannot be dragged; returning false leaves the touch to
					// other handlers.
					if (backgroundLayer != null) {
						return false;
					}
					// Pressing down starts dragging this holder and turns off touches on the edit
					// canvas until the finger lifts; returning true consumes the whole gesture.
					if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
						((TemplateEditActivity) getAdapter().activity).startItemDrag(
								self);
						((TemplateEditActivity) getAdapter().activity).binding.editView.setTouchEnabled(
								false);
					} else if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
						((TemplateEditActivity) getAdapter().activity).binding.editView.setTouchEnabled(
								true);
					}
					return true;
				}
			});

			// A long press starts the same drag from the other panel, again not for the background
			// row.
			binding.leftPanel.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (backgroundLayer != null) {
						return false;
					}
					((TemplateEditActivity) getAdapter().activity).startItemDrag(self);
					((TemplateEditActivity) getAdapter().activity).binding.editView.setTouchEnabled(false);
					return true;
				}
			});
		}

		TemplateLayerAdapter getAdapter() {
			return TemplateLayerAdapter.this;
		}
	}

	/**
	 * Moves a dragged layer row over another: the layer views swap their drawing order on the
	 * canvas (rows are listed topmost first) and the list follows.
	 */
	@Override
	public boolean onItemMove(int fromPosition, int toPosition) {
		// Both positions must map to layer rows, so any move to or from the background row is
		// refused and nothing changes.
		int from = toLayerIndex(fromPosition);
		int to = toLayerIndex(toPosition);
		if (from == -1 || to == -1) {
			return false;
		}
		// With 3 layers, moving view 0 onto view 1 swaps layers[2] and layers[1].
		java.util.Collections.swap(layers, from, to);
		TemplateFragment templateFragment = (TemplateFragment) fragment;
		// A FrameLayout draws later children on top, so re-adding every view in list order
		// rebuilds the canvas drawing order. Without a binding, only the list and the rows change.
		if (templateFragment.binding != null) {
			FrameLayout layerLayout = templateFragment.binding.templateLayerLayout;
			layerLayout.removeAllViews();
			for (int i = 0; i < layers.size(); i++) {
				layerLayout.addView(layers.get(i));
			}
		}
		// The notification takes view positions, not the layer indices swapped above.
		notifyItemMoved(fromPosition, toPosition);
		return true;
	}
}
