/*
 * Shows recommended feed image cards from filteredFeeds. Each bind gives the card a fixed height
 * and a width taken from the image's aspect ratio, then loads the image through Glide with auth
 * headers and sets the owner's name and badge. Taps go to RecommendedFeedClickListener, which
 * reads the feed and position that onBindViewHolder stored on the holder.
 */
package app.feed.ui;

import android.view.View;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;
import com.bumptech.glide.request.RequestOptions;
import app.databinding.CardItemBinding;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public final class FeedAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    public final Fragment fragment;
    public List<Feed> feeds;
    /**
     * The list actually shown and handed on when a card is tapped; null gives zero items.
     */
    public List<Feed> filteredFeeds;

    public FeedAdapter2(Fragment fragment, List<Feed> list, List<Feed> list2) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.feeds = list;
        this.filteredFeeds = list2;
    }

    public final class FeedViewHolder extends RecyclerView.ViewHolder {
        public final CardItemBinding binding;
        /**
         * feed and position are rewritten on every bind, so the click listener always acts on the
         * item the recycled holder currently shows.
         */
        public Feed feed;
        public int position;
        // adapter that created this holder
        public final FeedAdapter2 outer = FeedAdapter2.this;

        public FeedViewHolder(CardItemBinding cardItemBinding) {
            super(cardItemBinding.rootLayout);
            this.binding = cardItemBinding;
            // One listener per holder; it reads the holder's fields at click time, not at
            // creation.
            cardItemBinding.cardLayout.setOnClickListener(new RecommendedFeedClickListener(this));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List<Feed> list = this.filteredFeeds;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FeedViewHolder feedViewHolder = (FeedViewHolder) viewHolder;
        List<Feed> list = this.filteredFeeds;
        // A null or empty list leaves the holder unbound, with feed still holding whatever it had
        // before.
        if (list == null || list.size() == 0) {
            return;
        }
        Feed feed = this.filteredFeeds.get(i);
        feedViewHolder.feed = feed;
        feedViewHolder.position = i;
        CardItemBinding cardItemBinding = feedViewHolder.binding;
        if (feed != null) {
            // keep the list height fixed and scale the width to the image's aspect ratio
            int dimensionPixelSize = this.context.getResources().getDimensionPixelSize(R.dimen.discover_list_image_height);
            float width = (float) feedViewHolder.feed.getImage().getWidth();
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams((int) (dimensionPixelSize / (((float) feedViewHolder.feed.getImage().getHeight()) / width)), -2);
            // The right margin separates each card from the next one.
            layoutParams.rightMargin = this.context.getResources().getDimensionPixelSize(R.dimen.discover_feed_image_margin);
            cardItemBinding.cardLayout.setLayoutParams(layoutParams);
            ((FrameLayout) cardItemBinding.imageFrame).setLayoutParams(new LinearLayout.LayoutParams(layoutParams.width, dimensionPixelSize));
        }
        if (feed.getOwner() != null) {
            cardItemBinding.usernameText.setText("@" + feed.getOwner().getUsername());
        }
        RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(20));
        Context context = this.context;
        // Feeds of type "gif" load getUrl, and every other type, including a null type, loads the
        // w480 variant. Both requests carry the headers built by authHeaders.
        GlideUrl imageRequest = (feed.getType() == null || !feed.getType().equals("gif")) ? new GlideUrl(feed.getImage().getW480(context), androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder())) : new GlideUrl(feed.getImage().getUrl(context), androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));
        ((RequestBuilder) Glide.with(context).load(imageRequest).placeholder(feed.getImage().getDominantColor())).apply(requestOptions).into(cardItemBinding.imageView);
        // INVISIBLE hides the badge but keeps its space, so the layout does not shift between
        // owners.
        if (feed.getOwner() == null || !feed.getOwner().isCharacter()) {
            cardItemBinding.officialBadge.setVisibility(View.INVISIBLE);
        } else {
            cardItemBinding.officialBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FeedViewHolder(CardItemBinding.inflateFeedImage(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}
