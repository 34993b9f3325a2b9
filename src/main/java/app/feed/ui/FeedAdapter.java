/*
 * Binds a two-column grid of feed cards. Each card is sized from the screen width and the feed
 * image's aspect ratio, loaded through Glide with auth headers and rounded corners, and labelled
 * with the owner's name and character badge. Each FeedViewHolder records its bound position and
 * wires a FeedClickListener, which reads that position with the adapter's feeds and fragment on a
 * tap. feeds is a public, reassignable field, and notifyFeedsChanged redraws the grid after it
 * changes.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import app.databinding.FeedCardBinding;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import app.util.FragmentUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Feed> feeds;
    public final Fragment fragment;
    public final Context context;

    public FeedAdapter(Fragment fragment, Context context, ArrayList<Feed> feeds) {
        this.fragment = fragment;
        this.context = context;
        this.feeds = feeds;
    }

    /** Redraws the grid after its feeds changed (a feed deleted in the detail screen). */
    public void notifyFeedsChanged() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return feeds.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Feed feed = feeds.get(position);
        FeedViewHolder vh = (FeedViewHolder) holder;
        // A null entry leaves the recycled card showing whatever it was last bound to.
        if (feed != null)
            bindFeed(vh, feed, position);
    }

    private void bindFeed(FeedViewHolder holder, Feed feed, int position) {
        // Stored for FeedClickListener, which sends it on as the tapped feed's position.
        holder.position = position;

        int screenWidth = FragmentUtils.getScreenWidth();
        // Three grid margins are taken off the screen width and the rest is split between two
        // columns, e.g. a 1080 px screen and a 12 px margin give (1080 - 36) / 2 = 522 px.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.home_image_grid_margin) * 3;
        int imageWidth = (screenWidth - margin) / 2;
        int imageHeight;
        // Without an image the card is square. Otherwise the height keeps the image's ratio, e.g.
        // a 640x960 image at 522 px wide gives 960 / 640 * 522 = 783 px. The float cast keeps the
        // ratio at 1.5 instead of integer 1.
        if (feed.getImage() == null)
            imageHeight = imageWidth;
        else
            imageHeight = (int) (feed.getImage().getHeight() / (float) feed.getImage().getWidth() * imageWidth);

        holder.binding.imageContainer.getLayoutParams().width = imageWidth;
        holder.binding.imageContainer.getLayoutParams().height = imageHeight;

        // Glide's RoundedCorners radius is in pixels.
        RoundedCorners transform = new RoundedCorners(40);
        RequestOptions options = new RequestOptions().transform(transform);
        // With no image, both the URL and the request are null, so Glide receives a null model for
        // this card.
        String imageUrl = feed.getImage() == null ? null : feed.getImage().getW640(context);
        GlideUrl request = imageUrl == null ? null : new GlideUrl(imageUrl,
                androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));
        com.bumptech.glide.Glide.with(context).load(request).placeholder(R.drawable.feed_placeholder).apply(options).into(holder.binding.image);

        if (feed.getOwner() != null) {
            String username = "@" + feed.getOwner().getUsername();
            holder.binding.username.setText(username);
        }
        // Both branches set both views because holders are reused: a non-character owner's card
        // must hide badges left visible by an earlier bind.
        if (feed.getOwner() != null && feed.getOwner().isCharacter()) {
            holder.binding.characterBadge.setVisibility(View.VISIBLE);
            holder.binding.characterMark.setVisibility(View.VISIBLE);
        } else {
            holder.binding.characterBadge.setVisibility(View.INVISIBLE);
            holder.binding.characterMark.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        FeedCardBinding binding = FeedCardBinding.inflate(layoutInflater, parent);
        return new FeedViewHolder(binding);
    }

    /**
     * Inner class, so each holder captures its adapter; the click listener reaches the feeds and
     * fragment through it.
     */
    public final class FeedViewHolder extends RecyclerView.ViewHolder {

        public static final int defaultIndex;

        public final FeedCardBinding binding;
        final FeedAdapter adapter;
        /**
         * Set on every non-null bind; it keeps the last value if a null entry is bound.
         */
        public int position;

        public FeedViewHolder(FeedCardBinding binding) {
            super(binding.root);
            this.adapter = FeedAdapter.this;
            this.binding = binding;
            FeedClickListener l = new FeedClickListener(this);
            binding.clickArea.setOnClickListener(l);
        }

        static {
            defaultIndex = 0;
        }
    }
}
