/*
 * Shows a tag's feeds as a grid of cards sized to the screen. Each image loads through Glide with
 * auth headers and rounded corners, and each card shows the owner's name and character badge. Each
 * holder keeps its last bound position, and a tap opens the detail screen through
 * TagFeedClickListener, which reads this adapter's list and fragment.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FeedCardBinding;
import app.util.FragmentUtils;

public final class GridFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Fragment fragment;
    public final Context context;
    public List<Feed> feeds;
    public final int columnCount;

    public GridFeedAdapter(Fragment fragment, Context context, ArrayList<Feed> feeds, int columnCount) {
        this.fragment = fragment;
        this.context = context;
        this.feeds = feeds;
        this.columnCount = columnCount;
    }

    @Override
    public int getItemCount() {
        return this.feeds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Feed feed = this.feeds.get(position);
        // A null entry returns early, so the holder keeps its position from an earlier bind.
        if (feed == null) return;

        GridFeedViewHolder viewHolder = (GridFeedViewHolder) holder;
        viewHolder.position = position;

        int width = FragmentUtils.getScreenWidth();
        int gridMargin = this.context.getResources().getDimensionPixelSize(R.dimen.home_image_grid_margin);
        // The width left after three margins is split by columnCount; e.g. 1080 px, a 24 px margin
        // and 2 columns give (1080 - 72) / 2 = 504 px. A columnCount of 0 would throw
        // ArithmeticException.
        int gridWidth = (width - (gridMargin * 3)) / this.columnCount;
        // Height scales with the image's height/width ratio, and a square frame is used when there
        // is no image.
        int height = (feed.getImage() == null) ? gridWidth : (int) (((float) feed.getImage().getHeight() / (float) feed.getImage().getWidth()) * (float) gridWidth);

        viewHolder.binding.imageFrame.getLayoutParams().width = gridWidth;
        viewHolder.binding.imageFrame.getLayoutParams().height = height;

        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(40));
        if (feed.getImage() != null) {
            // gif feeds use getUrl and other types use getW640, both with the same authHeaders
            // headers.
            com.bumptech.glide.load.model.GlideUrl imageRequest = (feed.getType() != null && feed.getType().equals("gif")) ?
                    new com.bumptech.glide.load.model.GlideUrl(feed.getImage().getUrl(context), androidx.fragment.app.AssetListHelper.authHeaders(context, new com.bumptech.glide.load.model.LazyHeaders.Builder())) :
                    new com.bumptech.glide.load.model.GlideUrl(feed.getImage().getW640(context), androidx.fragment.app.AssetListHelper.authHeaders(context, new com.bumptech.glide.load.model.LazyHeaders.Builder()));
            Glide.with(context)
                    .load(imageRequest)
                    .placeholder(feed.getImage().getDominantColor())
                    .apply(requestOptions)
                    .into(viewHolder.binding.image);
        } else {
            // clear stops a reused view from showing the previous feed's image.
            Glide.with(context).clear(viewHolder.binding.image);
        }

        if (feed.getOwner() != null) {
            String mention = "@" + feed.getOwner().getUsername();
            viewHolder.binding.usernameText.setText(mention);
        }

        // The badge pair is shown only for an owner flagged as a character; it is hidden in every
        // other case, including when there is no owner.
        if (feed.getOwner() != null && feed.getOwner().isCharacter()) {
            viewHolder.binding.characterBadge.setVisibility(View.VISIBLE);
            viewHolder.binding.characterBadgeShadow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.characterBadge.setVisibility(View.INVISIBLE);
            viewHolder.binding.characterBadgeShadow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FeedCardBinding binding = FeedCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new GridFeedViewHolder(binding);
    }

    public final class GridFeedViewHolder extends RecyclerView.ViewHolder {
        public static final int EMPTY_SEQ = 0;

        // enclosing adapter, read by the click listener
        public final GridFeedAdapter adapter = GridFeedAdapter.this;
        public final FeedCardBinding binding;
        /**
         * Rewritten on every bind; TagFeedClickListener sends it as the tapped index.
         */
        public int position;

        public GridFeedViewHolder(FeedCardBinding binding) {
            super(binding.root);
            this.binding = binding;

            // One listener per holder, made together with the holder, so it reads the current
            // position when tapped.
            TagFeedClickListener tagFeedClickListener = new TagFeedClickListener(this);
            this.binding.cardView.setOnClickListener(tagFeedClickListener);
        }
    }

}
