/*
 * Shows one discover user's feeds as image cards sized from each image's aspect ratio. Binding
 * sets the card and frame sizes from the image's dimensions, then Glide loads a rounded-corner
 * image, sending the headers from AssetListHelper.authHeaders. Each holder keeps its bound feed
 * and position, and DiscoverCreatorClickListener reads them together with this adapter's
 * discoverUser to open the detail screen.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.DiscoverUser;
import com.torvovio.line.android.contents.model.Feed;

import app.databinding.CardItemBinding;

public final class DiscoverFeedAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Fragment fragment;
    /**
     * Not final. Both getItemCount and onBindViewHolder treat a null value, or a null feed list,
     * as no items.
     */
    public DiscoverUser discoverUser;

    public DiscoverFeedAdapter(Fragment fragment, DiscoverUser discoverUser) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.discoverUser = discoverUser;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        CardItemBinding binding = CardItemBinding.inflateFeedImage(layoutInflater, parent);
        return new FeedViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedViewHolder feedViewHolder = (FeedViewHolder) holder;

        if (discoverUser == null || discoverUser.getFeeds() == null) {return;}

        Feed feed = discoverUser.getFeeds().get(position);
        feedViewHolder.feed = feed;
        feedViewHolder.position = position;
        if (feed != null) {
            // The dimen sets the card's height and the width is scaled from it. For an image 600
            // wide and 800 high the ratio is about 1.33, so a 200 px height gives a width of 150
            // px.
            int imageMaxWidth = context.getResources().getDimensionPixelSize(R.dimen.discover_list_image_height);
            float ratio = (float) feedViewHolder.feed.getImage().getHeight() / feedViewHolder.feed.getImage().getWidth();
            int imageMinimizedWidth = (int) (imageMaxWidth / ratio);
            RecyclerView.LayoutParams cardLayoutParams = new RecyclerView.LayoutParams(imageMinimizedWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
            // The right margin spaces each card from the next one.
            cardLayoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.discover_feed_image_margin);
            feedViewHolder.binding.cardLayout.setLayoutParams(cardLayoutParams);
            // The frame gets the scaled width and the fixed height, which keeps the image's aspect
            // ratio.
            LinearLayout.LayoutParams frameLayoutParams = new LinearLayout.LayoutParams(imageMinimizedWidth, imageMaxWidth);
            ((FrameLayout) feedViewHolder.binding.imageFrame).setLayoutParams(frameLayoutParams);
        }
        // Glide rounds the corners with a radius of 20 pixels.
        com.bumptech.glide.request.RequestOptions imageRequestOptions = new com.bumptech.glide.request.RequestOptions()
                .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(20));

        String url = feed.getImage().getW480(context);
        // The request goes through a GlideUrl so that the headers from AssetListHelper.authHeaders
        // are sent with it.
        com.bumptech.glide.load.model.LazyHeaders options = androidx.fragment.app.AssetListHelper.authHeaders(context, new com.bumptech.glide.load.model.LazyHeaders.Builder());
        com.bumptech.glide.load.model.GlideUrl imageRequest = new com.bumptech.glide.load.model.GlideUrl(url, options);
        // The image's dominant color fills the view while the image loads.
        Glide.with(context)
                .load(imageRequest)
                .placeholder(feed.getImage().getDominantColor())
                .apply(imageRequestOptions)
                .into(feedViewHolder.binding.imageView);
    }

    @Override
    public int getItemCount() {
        if (discoverUser == null || discoverUser.getFeeds() == null) {return 0;}
        return this.discoverUser.getFeeds().size();
    }

    public final class FeedViewHolder extends RecyclerView.ViewHolder {
        public final CardItemBinding binding;
        public Feed feed;
        public int position;

        public FeedViewHolder(CardItemBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
            // Cards here show only the image, so each holder hides the username label once, when
            // it is created.
            this.binding.usernameText.setVisibility(View.GONE);
            // The listener is created once per holder and reads holder.feed and holder.position at
            // tap time, so it follows each rebind.
            this.binding.cardLayout.setOnClickListener(new DiscoverCreatorClickListener(this));
        }

        public DiscoverFeedAdapter getAdapter() {
            return DiscoverFeedAdapter.this;
        }
    }
}
