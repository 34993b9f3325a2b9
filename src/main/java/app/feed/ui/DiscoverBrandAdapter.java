/*
 * Shows brand groups as square images in a RecyclerView, four per row. Each cell loads the group's
 * dark image through Glide, using the getW480 URL with auth headers attached. The holder keeps the
 * bound group in its group field, where DiscoverGroupClickListener can read it on a tap. Cell size
 * is computed once per holder, from the screen width captured when the adapter is built.
 */
package app.feed.ui;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Group;

import java.util.List;

import app.util.ListUtils;
import app.viewbinding.TemplatesPreviewBinding;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import app.util.FragmentUtils;

public final class DiscoverBrandAdapter extends RecyclerView.Adapter {

  public final Fragment fragment;
  public final Context context;
  public List<Group> groups;
  /**
   * Read once at construction and used only when sizing holders, so later size changes don't
   * resize cells.
   */
  public final int screenWidth;

  public DiscoverBrandAdapter(Fragment fragment, List<Group> groups) {
    this.fragment = fragment;
    this.context = fragment.getContext();
    this.groups = groups;
    this.screenWidth = FragmentUtils.getScreenWidth();
  }

  @Override
  public final int getItemCount() {
    return groups.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
    BrandViewHolder holder = (BrandViewHolder) rawHolder;
    Group group = groups.get(position);

    // Holders are reused, so the group must be set on every bind for the click listener to see the
    // current item.
    holder.group = group;

    // A group without a dark image gets the grey placeholder directly, with no network request.
    if (group.getDarkImage() == null) {
      com.bumptech.glide.Glide.with(holder.adapter.context).load(R.drawable.profile_placeholder_grey)
          .into((ImageView) holder.binding.image);
    } else {
      String url = group.getDarkImage().getW480(holder.adapter.context);

      // Wrapping the URL in a GlideUrl attaches the headers from AssetListHelper.authHeaders to
      // the image request.
      GlideUrl request =
          new GlideUrl(
              url,
              androidx.fragment.app.AssetListHelper.authHeaders(
                  holder.adapter.context, new LazyHeaders.Builder()));

      ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(holder.adapter.context).load(request)
              .placeholder(R.drawable.profile_placeholder_grey))
          .into((ImageView) holder.binding.image);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = ListUtils.inflate(parent, R.layout.card_discover_brand_image, parent, false);
    // The binding is built by hand, so a missing image view fails creation with a
    // NullPointerException that names the missing resource.
    ImageView image = (ImageView) androidx.activity.k_2.q(itemView, R.id.discoverBrandImage);
    if (image == null) {
      String message = "Missing required view with ID: "
          .concat(itemView.getResources().getResourceName(R.id.discoverBrandImage));
      throw new NullPointerException(message);
    }
    FrameLayout root = (FrameLayout) itemView;
    // The root FrameLayout fills both the root slot and the container slot. Sizing the container
    // therefore sizes the whole cell.
    TemplatesPreviewBinding binding = new TemplatesPreviewBinding(root, image, root);
    return new BrandViewHolder(binding);
  }

  public final class BrandViewHolder extends RecyclerView.ViewHolder {

    /**
     * Reference to the outer adapter, which gives listeners the context and screen width.
     */
    public final DiscoverBrandAdapter adapter;
    public final TemplatesPreviewBinding binding;

    /**
     * Null until the first bind, then replaced on every bind.
     */
    public Group group;

    public BrandViewHolder(TemplatesPreviewBinding binding) {
      super((FrameLayout) binding.root);
      this.adapter = DiscoverBrandAdapter.this;
      // Worked example for the size below: with screenWidth 1080, padding 40 and margin 8, (1080 -
      // 80 - 24) / 4 = 244 px for both width and height. Integer division drops any remainder.
      this.binding = binding;

      // four square images per row
      int width = (adapter.screenWidth
              - adapter.context.getResources().getDimensionPixelSize(R.dimen.discover_horizontal_padding) * 2
              - adapter.context.getResources().getDimensionPixelSize(R.dimen.discover_brand_image_margin) * 3)
              / 4;
      ((FrameLayout) binding.container).getLayoutParams().width = width;
      ((FrameLayout) binding.container).getLayoutParams().height = width;

      ((ImageView) binding.image).setOnClickListener(new DiscoverGroupClickListener(BrandViewHolder.this));
    }
  }
}
