/*
 * Backs a RecyclerView with two lists, banners and items. In new mode all banners come first and
 * the items follow. Otherwise the banners are kept but hidden, and positions map straight onto
 * items. itemAt, getItemCount and getItems share that offset, so changing newMode or the banners
 * moves every position. Binding sets the cell's aspect values from the data, lets banners span all
 * columns, loads the image with Glide and wires the click.
 */
package com.torvovio.line.android.contents;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.entity.FriendBannerData;
import com.torvovio.line.android.contents.entity.FriendData;
import com.torvovio.line.android.contents.view.STGVImageView;

import java.util.ArrayList;

/**
 * Cells of the FriendsBox staggered grids: banners (full width, only in "new" order) and items.
 * An item opens DetailActivity with it as the "friend" extra; a banner opens its landing URL.
 */
public class FriendGridAdapter extends RecyclerView.Adapter<FriendGridAdapter.CellHolder> {

    /**
     * View type codes. Both types inflate the same layout, and only binding tells them apart.
     */
    static final int TYPE_FRIEND = 0;
    static final int TYPE_BANNER = 1;

    private final Activity activity;
    private final ArrayList<Object> items = new ArrayList<>();
    private final ArrayList<FriendBannerData> banners = new ArrayList<>();
    /**
     * When true, banners take the first positions of the grid.
     */
    private boolean newMode;
    /**
     * Defaults to 2. setColumnSpan rebinds every cell, but binding itself never reads this value.
     */
    private int columnSpan = 2;

    public FriendGridAdapter(Activity activity, ArrayList<FriendData> friends, ArrayList<FriendBannerData> banners, boolean newMode) {
        this.activity = activity;
        this.newMode = newMode;
        if (banners != null) this.banners.addAll(banners);
        if (friends != null) items.addAll(friends);
    }

    /** Banners (shown only in new order) and items in grid order. */
    public ArrayList<Object> getItems() {
        // Builds a new list on each call, banners (new mode only) then items, so changes to it
        // don't reach the grid.
        ArrayList<Object> shown = new ArrayList<Object>(newMode ? banners : new ArrayList<FriendBannerData>());
        shown.addAll(items);
        return shown;
    }

    /** The banner or item at this grid position, read without copying the lists as getItems does. */
    private Object itemAt(int position) {
        // Example: with 2 banners in new mode, position 1 is banners[1] and position 2 is
        // items[0]; outside new mode, position 2 is items[2].
        int shownBanners = newMode ? banners.size() : 0;
        return position < shownBanners ? banners.get(position) : items.get(position - shownBanners);
    }

    /** A later response's banners replace the grid's banners; clear() keeps them. */
    public void addBanners(ArrayList<FriendData> pageFriends, boolean newMode, ArrayList<FriendBannerData> banners) {
        this.newMode = newMode;
        // Replaces the old banners rather than appending to them.
        this.banners.clear();
        this.banners.addAll(banners);
    }

    public void addFriends(ArrayList<FriendData> friends, boolean newMode) {
        this.newMode = newMode;
        // Only appends. The grid is told separately, for example through notifyItemsAdded.
        items.addAll(friends);
    }

    public void addAll(ArrayList<FriendData> friends) {
        items.addAll(friends);
    }

    public void clear() {
        // Only items are cleared; banners and newMode stay as they were.
        items.clear();
    }

    /** Tells the grid that the items from start up to (not including) total were appended. */
    public void notifyItemsAdded(int start, int total) {
        // Both arguments are adapter positions, so in new mode they include the banner offset.
        // Example: start 20 and total 30 inserts 10 cells at positions 20 to 29.
        notifyItemRangeInserted(start, total - start);
    }

    public void setColumnSpan(int columnSpan) {
        this.columnSpan = columnSpan;
        // A different column count changes every cell's size, so all rows are rebound.
        notifyDataSetChanged();
    }

    public int getColumnSpan() {
        return columnSpan;
    }

    @Override
    public int getItemViewType(int position) {
        return itemAt(position) instanceof FriendBannerData ? TYPE_BANNER : TYPE_FRIEND;
    }

    @Override
    public int getItemCount() {
        // Must agree with itemAt, or a bind would index past the end of items.
        return (newMode ? banners.size() : 0) + items.size();
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_grid, parent, false);
        return new CellHolder(view);
    }

    @Override
    public void onBindViewHolder(CellHolder holder, int position) {
        final Object item = itemAt(position);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Applies only under a StaggeredGridLayoutManager. It is set on every bind, true for
        // banners and false for items.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(item instanceof FriendBannerData);
        }
        String imageUrl;
        if (item instanceof FriendBannerData) {
            FriendBannerData banner = (FriendBannerData) item;
            // The data's width and height go into the image view's aspectWidth and aspectHeight,
            // and requestLayout below makes the view measure again with them.
            holder.image.aspectWidth = banner.getWidth();
            holder.image.aspectHeight = banner.getHeight();
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(banner.getMainTitle());
            imageUrl = banner.getImageUrl();
        } else {
            FriendData friend = (FriendData) item;
            holder.image.aspectWidth = friend.getWidth();
            holder.image.aspectHeight = friend.getHeight();
            holder.title.setVisibility(View.GONE);
            imageUrl = friend.getImageUrl();
        }
        holder.image.requestLayout();
        Glide.with(activity).load(imageUrl).placeholder(R.drawable.fb_item_placeholder).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item instanceof FriendBannerData) {
                    String landing = ((FriendBannerData) item).getLandingUrl();
                    // A null or empty landing URL makes a banner tap do nothing.
                    if (landing != null && landing.length() > 0) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(landing)));
                    }
                } else {
                    Intent intent = new Intent(activity, DetailActivity.class);
                    intent.putExtra("friend", (FriendData) item);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Finds the image and title views once for each inflated cell.
     */
    static class CellHolder extends RecyclerView.ViewHolder {
        final STGVImageView image;
        final TextView title;

        CellHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.friend_image);
            title = itemView.findViewById(R.id.friend_title);
        }
    }
}
