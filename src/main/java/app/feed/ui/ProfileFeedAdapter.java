/*
 * Grid adapter for a profile's feed thumbnails. Each bind sizes the image to one column's width
 * and a height that keeps the feed image's aspect ratio. It loads the image through Glide with
 * auth headers, rounded corners and the image's dominant color as placeholder. It also shows an
 * official or an ad badge depending on the owner. Holders store their bound position so
 * ProfileFeedClickListener can open the detail screen at that feed.
 */
package app.feed.ui;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;

import java.util.ArrayList;
import java.util.List;

import app.util.ListUtils;
import com.bumptech.glide.request.RequestOptions;
import app.databinding.CopyrightBinding;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import app.util.FragmentUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class ProfileFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Fragment fragment;
    public final Context context;
    /**
     * The click listener serializes this whole list. Null entries are allowed and are skipped on
     * bind.
     */
    public List<Feed> feeds;
    /**
     * Passed on to the detail screen; values 5 and 6 also pick analytics events in the click
     * listener.
     */
    public final int feedType;
    /**
     * The screen width is divided by this, so it must not be zero.
     */
    public final int columns;

    public ProfileFeedAdapter(Fragment fragment, Context context, ArrayList feeds, int feedType, int columns) {
        this.fragment = fragment;
        this.context = context;
        this.feeds = feeds;
        this.feedType = feedType;
        this.columns = columns;
    }

    @Override
    public final int getItemCount() {
        return this.feeds.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Feed feed = this.feeds.get(position);

        FeedViewHolder viewHolder = (FeedViewHolder) holder;

        // A null feed leaves the holder as it was, including its image and stored position.
        if (feed == null) {
            int defaultType = FeedViewHolder.DEFAULT_TYPE;
            return;
        }

        viewHolder.position = position;
        ProfileFeedAdapter adapter = viewHolder.adapter;
        // Screen width minus three grid margins, split over the columns; e.g. 1080 px, margin 12
        // and 2 columns give (1080-36)/2 = 522.
        int maxWidth = (FragmentUtils.getScreenWidth() - adapter.context.getResources().getDimensionPixelSize(R.dimen.home_image_grid_margin) * 3) / adapter.columns;

        int ratioWidth;
        if (feed.getImage() == null) {
            ratioWidth = maxWidth;
        } else {
            // Holds the display height: the column width scaled by the image's height/width ratio,
            // e.g. an 800x600 image at width 522 gives 0.75*522 = 391 px.
            ratioWidth = (int) ((float) feed.getImage().getHeight() / (float) feed.getImage().getWidth() * (float) maxWidth);
        }

        CopyrightBinding binding = viewHolder.binding;
        ((ImageView) binding.feedImage).getLayoutParams().width = maxWidth;
        ImageView feedImage = (ImageView) binding.feedImage;
        feedImage.getLayoutParams().height = ratioWidth;

        // RoundedCorners takes its radius in pixels, here 40.
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(40));

        Context context2 = adapter.context;
        if (feed.getImage() == null) {
            // Clearing stops any load left over from a recycled row and empties the view.
            com.bumptech.glide.Glide.with(context2).clear(feedImage);
        } else {
            String _url;
            // Only a type equal to "gif" loads getUrl; any other type, including null, loads
            // getW640.
            if (feed.getType() != null && feed.getType().equals("gif")) {
                _url = feed.getImage().getUrl(context2);
            } else {
                _url = feed.getImage().getW640(context2);
            }

            GlideUrl request = new GlideUrl(_url, androidx.fragment.app.AssetListHelper.authHeaders(context2, new LazyHeaders.Builder()));

            com.bumptech.glide.RequestBuilder holder2 = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context2)
                    .load(request)
                    .placeholder(feed.getImage().getDominantColor());

            holder2.apply(options).into(feedImage);
        }

        // A character owner takes priority over an ad owner, and a null owner hides the badge.
        // Both visibility and image are set on each bind so a recycled row does not keep an old
        // badge.
        if (feed.getOwner() != null && feed.getOwner().isCharacter()) {
            ((ImageView) binding.officialIcon).setVisibility(View.VISIBLE);
            ((ImageView) binding.officialIcon).setImageResource(R.drawable.icon_feed_official);
        } else if (feed.getOwner() != null && feed.getOwner().isAd()) {
            ((ImageView) binding.officialIcon).setImageResource(R.drawable.feed_ad_icon);
            ((ImageView) binding.officialIcon).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) binding.officialIcon).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        View view = ListUtils.inflate(parent, R.layout.card_profile_feed, parent, false);
        // missingId follows the lookup in progress, so the exception names the first required view
        // whose result was null.
        int missingId = R.id.homeFeedImage;
        ImageView feedImage = (ImageView) androidx.activity.k_2.q(view, R.id.homeFeedImage);
        if (feedImage != null) {
            missingId = R.id.homeFeedOfficial;
            ImageView officialIcon = (ImageView) androidx.activity.k_2.q(view, R.id.homeFeedOfficial);
            if (officialIcon != null) {
                FrameLayout layout = (FrameLayout) view;
                return new FeedViewHolder(new CopyrightBinding(layout, feedImage, officialIcon, 1));
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // A layout lacking either view fails here, at creation, instead of during a later bind.
        throw new NullPointerException(message);
    }

    /** Redraws the grid after the feeds list changed (a deleted feed was removed). */
    public final void notifyFeedsChanged() {
        notifyDataSetChanged();
    }

    public final class FeedViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT_TYPE = 0;
        // Owning adapter, read by the click listener
        public final ProfileFeedAdapter adapter = ProfileFeedAdapter.this;
        /**
         * Updated on each non-null bind and read when the image is tapped.
         */
        public int position;
        public final CopyrightBinding binding;

        public FeedViewHolder(CopyrightBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ((ImageView) this.binding.feedImage).setOnClickListener(new ProfileFeedClickListener(this));
        }

    }
}
