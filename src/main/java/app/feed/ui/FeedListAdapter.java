/*
 * Binds a grid of feed cards. Each card takes an equal share of the screen width, its height
 * follows the image's aspect ratio, and the image is loaded through Glide with auth headers and
 * rounded corners. The owner name, the character badge and an advertisement overlay are set per
 * feed. Each holder wires a card click listener and an ad click listener once at creation, and
 * records the feed and position it was last bound to so those listeners can act on them.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.databinding.FeedCardBinding;
import app.util.FragmentUtils;

public final class FeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Fragment fragment;
    public final Context context;
    /**
     * This field is public and can be reassigned; getItemCount calls size() on it, so it must be
     * non-null whenever the RecyclerView asks for a count.
     */
    public List<Feed> feeds;
    public final int columnCount;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final int spanCount;

    public FeedListAdapter(Fragment fragment, Context context, ArrayList<Feed> feeds, int columnCount, SwipeRefreshLayout swipeRefreshLayout, int spanCount) {
        this.fragment = fragment;
        this.context = context;
        this.feeds = feeds;
        this.columnCount = columnCount;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.spanCount = spanCount;
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < feeds.size())
            return 0;
        else
            return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Feed feed = feeds.get(position);
        // A null entry returns before the holder is touched, so the holder keeps whatever feed,
        // size and image it showed before.
        if (feed == null) return;

        FeedViewHolder viewHolder = (FeedViewHolder) holder;
        viewHolder.feed = feed;
        viewHolder.position = position;

        int width = FragmentUtils.getScreenWidth();
        int gridMargin = context.getResources().getDimensionPixelSize(R.dimen.home_image_grid_margin);
        // Width is what is left after spanCount + 1 margins, split evenly; e.g. a 1080 px screen,
        // a 24 px margin and 2 spans give (1080 - 72) / 2 = 504 px.
        int gridWidth = (width - (gridMargin * (spanCount + 1))) / spanCount;
        // Height keeps the image's aspect ratio at that width, e.g. an 800x1200 image at 504 px
        // gives 1200 / 800 * 504 = 756 px; a feed without an image gets a square frame.
        int height = (feed.getImage() == null) ? gridWidth : (int) (((float) feed.getImage().getHeight() / (float) feed.getImage().getWidth()) * (float) gridWidth);

        viewHolder.binding.imageFrame.getLayoutParams().width = gridWidth;
        viewHolder.binding.imageFrame.getLayoutParams().height = height;

        RequestOptions requestOptions = new RequestOptions()
                .transform(new RoundedCorners(40));
        if (feed.getImage() != null) {
            // A gif feed loads the url from getUrl and every other type loads the one from
            // getW640; both requests carry headers built by authHeaders.
            GlideUrl imageRequest = (feed.getType() != null && feed.getType().equals("gif")) ?
                    new GlideUrl(feed.getImage().getUrl(context), androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder())) :
                    new GlideUrl(feed.getImage().getW640(context), androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));
            Glide.with(context)
                    .load(imageRequest)
                    .placeholder(feed.getImage().getDominantColor())
                    .apply(requestOptions)
                    .into(viewHolder.binding.image);
        } else {
            // Clearing cancels any pending load into this reused view, so an earlier feed's image
            // does not show on a card without an image.
            Glide.with(context).clear(viewHolder.binding.image);
        }

        if (feed.getOwner() != null) {
            viewHolder.binding.usernameText.setText("@" + feed.getOwner().getUsername());

            if (feed.getOwner().isCharacter()) {
                viewHolder.binding.characterBadge.setVisibility(View.VISIBLE);
                viewHolder.binding.characterBadgeShadow.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.characterBadge.setVisibility(View.INVISIBLE);
                viewHolder.binding.characterBadgeShadow.setVisibility(View.INVISIBLE);
            }
        } else {
            // Every branch sets the text and both badge visibilities, because a recycled holder
            // would otherwise keep the previous feed's values.
            viewHolder.binding.usernameText.setText("");
            viewHolder.binding.characterBadge.setVisibility(View.INVISIBLE);
            viewHolder.binding.characterBadgeShadow.setVisibility(View.INVISIBLE);
        }

        if (feed.isAdvertisement() && feed.getAdvertisement() != null) {
            // Only the exact strings black and white change the ad background; any other value
            // keeps the background from an earlier bind. getBtnColor must be non-null here or
            // equals throws.
            if (feed.getAdvertisement().getBtnColor().equals("black")) {
                viewHolder.binding.adView.setBackground(ContextCompat.getDrawable(context, R.drawable.home_ad_background_black));
            } else if (feed.getAdvertisement().getBtnColor().equals("white")) {
                viewHolder.binding.adView.setBackground(ContextCompat.getDrawable(context, R.drawable.home_ad_background_white));
            }
            viewHolder.binding.adView.setVisibility(View.VISIBLE);
            viewHolder.binding.adIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.adView.setVisibility(View.INVISIBLE);
            viewHolder.binding.adIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FeedCardBinding binding = FeedCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new FeedViewHolder(binding);
    }


    public final class FeedViewHolder extends RecyclerView.ViewHolder {
        public static final int EMPTY_SEQ = 0;

        public final FeedCardBinding binding;
        public final FeedListAdapter adapter = FeedListAdapter.this;
        public final FeedListAdapter outer = FeedListAdapter.this;
        /**
         * position and feed are rewritten on every bind; they are the state that the two
         * listeners, given this holder, can read.
         */
        public int position;
        public Feed feed;

        public FeedViewHolder(FeedCardBinding binding) {
            super(binding.root);
            this.binding = binding;

            HomeFeedItemClickListener feedClickListener = new HomeFeedItemClickListener(this);
            this.binding.cardView.setOnClickListener(feedClickListener);

            AdvertisementClickListener advertisementClickListener = new AdvertisementClickListener(this);
            this.binding.adView.setOnClickListener(advertisementClickListener);
        }
    }

}
