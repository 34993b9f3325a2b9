/*
 * Shows the home feed as a grid whose columns share the screen width through spanCount, with each
 * card's height following its image's aspect ratio. Each HomeFeedHolder fills the image, username,
 * badges and optional advertisement strip, loading images through Glide with auth headers. Because
 * holders are reused, bind sets the image, username and badges in every branch. Taps go to
 * FeedItemClickListener on the click area and AdvertisementClickListener2 on the ad container.
 * Both listeners are attached once per holder and rely on the feed and position that bind stores.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.AssetListHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FeedCardBinding;
import app.util.FragmentUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;

import java.util.List;

public final class HomeFeedAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<Feed> feeds;
    public final Fragment fragment;
    public final int spanCount;
    public HomeFeedAdapter(Fragment fragment, Context context, List<Feed> feeds, int spanCount) {
        this.fragment = fragment;
        this.context = context;
        this.feeds = feeds;
        this.spanCount = spanCount;
    }
    @NonNull
    @Override
    public HomeFeedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeFeedHolder(
                FeedCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeFeedHolder viewHolder = (HomeFeedHolder) holder;
        Feed feed = feeds.get(position);
        // Null entries are not bound.
        if (feed == null) {
            int viewType = HomeFeedHolder.TYPE_FEED;
        } else {
            viewHolder.bind(feed, position);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // RecyclerView only asks about positions below getItemCount, which equals feeds.size(), so
        // bound positions always get TYPE_FEED.
        return position < feeds.size() ? HomeFeedHolder.TYPE_FEED : 1;
    }
    @Override
    public int getItemCount() {
        return feeds.size();
    }
    public final class HomeFeedHolder extends RecyclerView.ViewHolder {
        public final FeedCardBinding binding;
        public final HomeFeedAdapter adapter = HomeFeedAdapter.this;
        public static final int TYPE_FEED = 0;
        public Feed feed;
        public int position;
        public HomeFeedHolder(FeedCardBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            FeedItemClickListener feedItemClickListener = new FeedItemClickListener(this);
            this.binding.clickArea.setOnClickListener(feedItemClickListener);
            AdvertisementClickListener2 advertisementClickListener2 = new AdvertisementClickListener2(this);
            this.binding.adContainer.setOnClickListener(advertisementClickListener2);
        }
        void bind(Feed feed, int position) {
            this.feed = feed;
            this.position = position;
            int screenWidth = FragmentUtils.getScreenWidth();
            int padding = context.getResources().getDimensionPixelSize(R.dimen.home_image_grid_margin);
            // Margins sit on both outer edges and between columns. For a 1080 px screen, 24 px
            // margin and 2 columns: (1080 − 24×3) / 2 = 504 px per image.
            int imageWidth = (screenWidth - padding * (spanCount + 1))/spanCount;
            // The cell stays square when the feed has no image.
            int imageHeight = imageWidth;
            if (feed.getImage() != null) {
                // A 1000×1500 image gives ratio 1.5, so a 504 px width becomes 756 px tall.
                float ratio = (float) feed.getImage().getHeight() / feed.getImage().getWidth();
                imageHeight = (int) (ratio * imageWidth);
            }
            binding.imageFrame.getLayoutParams().width = imageWidth;
            binding.imageFrame.getLayoutParams().height = imageHeight;
            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCorners(40));
            if (feed.getImage() != null) {
                GlideUrl request;
                // "gif" feeds load the full URL and the rest load the 640 variant, with corners
                // rounded by 40 px.
                if (feed.getType() != null && feed.getType().equals("gif")) {
                    request = new GlideUrl(feed.getImage().getUrl(context), AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));
                } else {
                    request = new GlideUrl(feed.getImage().getW640(context), AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));
                }
                Glide.with(context).load(request).placeholder(feed.getImage().getDominantColor()).apply(options).into(binding.imageView);
            } else {
                // Clearing stops a reused holder from showing the previous feed's image when this
                // feed has none.
                Glide.with(context).clear(binding.imageView);
            }
            if (feed.getOwner() != null) {
                binding.usernameText.setText("@" + feed.getOwner().getUsername());
                if (feed.getOwner().isCharacter()) {
                    binding.characterBadge.setVisibility(View.VISIBLE);
                    binding.officialBadge.setVisibility(View.VISIBLE);
                } else {
                    binding.characterBadge.setVisibility(View.INVISIBLE);
                    binding.officialBadge.setVisibility(View.INVISIBLE);
                }
            } else {
                // Without an owner the username is emptied and both badges are hidden.
                binding.usernameText.setText("");
                binding.characterBadge.setVisibility(View.INVISIBLE);
                binding.officialBadge.setVisibility(View.INVISIBLE);
            }
            // The ad strip appears only for feeds flagged as advertisements that also carry
            // advertisement data. A btnColor of "black" or "white" picks the background, and any
            // other value leaves the background unchanged.
            if (feed.isAdvertisement() && feed.getAdvertisement() != null) {
                if (feed.getAdvertisement().getBtnColor().equals("black")) {
                    binding.adContainer.setBackground(
                            ContextCompat.getDrawable(context, R.drawable.home_ad_background_black));
                } else if (feed.getAdvertisement().getBtnColor().equals("white")) {
                    binding.adContainer.setBackground(
                            ContextCompat.getDrawable(context, R.drawable.home_ad_background_white));
                }
                binding.adContainer.setVisibility(View.VISIBLE);
                binding.adBadge.setVisibility(View.VISIBLE);
            } else {
                binding.adContainer.setVisibility(View.INVISIBLE);
                binding.adBadge.setVisibility(View.INVISIBLE);
            }
        }
    }
}
