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

import d3.ImageRequestOptions;
import app.databinding.FeedCardBinding;
import r2.ImageOptions;
import r2.ImageRequest;
import t4.FragmentUtils;
import u2.RoundedCornersTransform;

/**
 * Two-column feed grid whose cell heights follow each image's aspect ratio.
 */
public final class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Feed> feeds;
    public final Fragment fragment;
    public final Context context;

    public FeedAdapter(Fragment fragment, Context context, ArrayList<Feed> feeds) {
        this.fragment = fragment;
        this.context = context;
        this.feeds = feeds;
    }

    @Override
    public final int getItemCount() {
        return feeds.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry skips binding, so the recycled view keeps whatever it last showed.
        Feed feed = feeds.get(position);
        FeedViewHolder vh = (FeedViewHolder) holder;
        if (feed != null)
            bindFeed(vh, feed, position);
    }

    private void bindFeed(FeedViewHolder holder, Feed feed, int position) {
        // Saved for FeedClickListener, which reads it at click time.
        holder.position = position;

        int screenWidth = FragmentUtils.getScreenWidth();
        int margin = context.getResources().getDimensionPixelSize(R.dimen.home_image_grid_margin) * 3;
        // Two columns share three margins. For example, with screen 1080 and margin 16: (1080 -
        // 48) / 2 = 516.
        int imageWidth = (screenWidth - margin) / 2;
        int imageHeight;
        // With no image, the cell is square.
        if (feed.getImage() == null)
            imageHeight = imageWidth;
        else
            imageHeight = (int) (feed.getImage().getHeight() / (float) feed.getImage().getWidth() * imageWidth);

        holder.binding.imageContainer.getLayoutParams().width = imageWidth;
        holder.binding.imageContainer.getLayoutParams().height = imageHeight;

        RoundedCornersTransform transform = new RoundedCornersTransform(40);
        ImageRequestOptions options = new ImageRequestOptions().transform(transform, true);
        String imageUrl = feed.getImage().getW640(context);
        ImageRequest request = new ImageRequest(imageUrl,
                androidx.fragment.app.a1_2.f(context, new ImageOptions.ImageOptionsBuilder()));
        com.bumptech.glide.b_2.f(context).o(request).j(R.drawable.feed_placeholder).x(options).A(holder.binding.image);

        if (feed.getOwner() != null) {
            String username = "@" + feed.getOwner().getUsername();
            holder.binding.username.setText(username);
        }
        // INVISIBLE rather than GONE keeps the badge's space, so rows line up. Both branches set
        // visibility because holders are reused.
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

    public final class FeedViewHolder extends RecyclerView.ViewHolder {

        public static final int defaultIndex;

        public final FeedCardBinding binding;
        final FeedAdapter adapter;
        public int position;

        public FeedViewHolder(FeedCardBinding binding) {
            super(binding.root);
            this.adapter = FeedAdapter.this;
            this.binding = binding;
            FeedClickListener l = new FeedClickListener(this);
            // One listener per holder; it reads the holder's current position, not the one at
            // creation.
            binding.clickArea.setOnClickListener(l);
        }

        static {
            defaultIndex = 0;
        }
    }
}
