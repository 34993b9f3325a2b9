/*
 * Shows the feeds of one DiscoverTag as image cards that share one fixed height while each width
 * follows its image's aspect ratio. The adapter reads discoverTag on every call, so the list
 * counts as empty while the tag or its feed list is null. Each DiscoverFeedHolder sizes its card
 * and loads the image through Glide with the headers from AssetListHelper.authHeaders. It also
 * stores the bound feed and position next to its RecommendedTagClickListener.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.AssetListHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.DiscoverTag;
import com.torvovio.line.android.contents.model.Feed;

public final class DiscoverFeedAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    public final Fragment fragment;
    public DiscoverTag discoverTag;
    public DiscoverFeedAdapter2(Fragment fragment, DiscoverTag discoverTag) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.discoverTag = discoverTag;
    }
    @NonNull
    @Override
    public DiscoverFeedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DiscoverFeedHolder(CardItemBinding.inflateFeedImage(LayoutInflater.from(parent.getContext()), parent));
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DiscoverFeedHolder discoverFeedHolder = (DiscoverFeedHolder) holder;
        Feed feed = discoverTag.getFeeds().get(position);
        discoverTag.getRatio();
        discoverFeedHolder.bind(feed, position);
    }
    @Override
    public int getItemCount() {
        // A null tag or a null feed list yields zero items, so onBindViewHolder is never asked for
        // a position without data behind it.
        return discoverTag != null && discoverTag.getFeeds() != null
                ? discoverTag.getFeeds().size() : 0;
    }
    public final class DiscoverFeedHolder extends RecyclerView.ViewHolder {
        public final CardItemBinding binding;
        public Feed feed;
        public int position;
        // The adapter that made this holder, read by its click listener
        public final DiscoverFeedAdapter2 adapter = DiscoverFeedAdapter2.this;
        public DiscoverFeedHolder(CardItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            // The listener is attached once per holder, while bind refreshes the feed and position
            // fields each time the holder is reused.
            this.binding.cardLayout.setOnClickListener(new RecommendedTagClickListener(this));
        }
        void bind(Feed feed, int position) {
            this.feed = feed;
            this.position = position;
            if (feed != null) {
                // Height comes from a dimension and width follows the image. An 800×600 image
                // gives ratio 600/800 = 0.75, so a 300 px height yields a 400 px width.
                int height = context.getResources().getDimensionPixelSize(R.dimen.discover_list_image_height);
                float ratio = (float) feed.getImage().getHeight() / feed.getImage().getWidth();
                int width = (int) (height / ratio);
                RecyclerView.LayoutParams frameParam = new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT);
                // The right margin spaces cards apart. The card wraps its content in height, while
                // the image frame gets the exact width and height computed above.
                frameParam.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.discover_feed_image_margin);
                binding.cardLayout.setLayoutParams(frameParam);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);
                ((FrameLayout) binding.imageFrame).setLayoutParams(param);
            }
            if (this.feed.getOwner() != null) {
                binding.usernameText.setText("@" + this.feed.getOwner().getUsername());
            }
            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCorners(20));
            GlideUrl request;
            // A "gif" type loads the full-size URL and every other type loads the 480 variant.
            // Both requests carry the same auth headers.
            if (this.feed.getType() != null && this.feed.getType().equals("gif")) {
                request = new GlideUrl(feed.getImage().getUrl(context),
                        AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));
            } else {
                request = new GlideUrl(feed.getImage().getW480(context),
                        AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));
            }
            // The feed's dominant colour fills the image until the download finishes, and corners
            // are rounded by 20 px.
            Glide.with(context).load(request).placeholder(feed.getImage().getDominantColor()).apply(options)
                    .into(binding.imageView);
            // The badge is set on every bind, so a reused holder never keeps the previous feed's
            // badge. INVISIBLE keeps its space in the layout.
            if (this.feed.getOwner() != null && this.feed.getOwner().isCharacter()) {
                binding.officialBadge.setVisibility(View.VISIBLE);
            } else {
                this.binding.officialBadge.setVisibility(View.INVISIBLE);
            }
        }
    }
}
