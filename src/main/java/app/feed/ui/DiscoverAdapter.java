/*
 * Lays out the discover screen as five fixed rows, each with its own inner adapter: a feed
 * preview, a recommended tag, new stickers, a recommended user and new templates. Each row's data
 * lives in a public field of this adapter. onBindViewHolder copies that field into the row's
 * holder and inner adapter and then refreshes it, so a row shows new data only after it is
 * rebound, for example through refreshSection. getItemViewType maps positions to view types,
 * onCreateViewHolder builds one holder class per type, and each holder wires its header or buttons
 * to a click listener that receives the holder.
 */
package app.feed.ui;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.DiscoverTag;
import com.torvovio.line.android.contents.model.DiscoverUser;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.Template;
import com.torvovio.line.android.contents.model.User;

import app.util.ListUtils;
import androidx.core.content.ContextCompat;
import app.support.AppUtils;
import app.databinding.CommentDialogBinding;
import app.databinding.DiscoverFeedsBinding;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import app.databinding.BrandsBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public final class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Fragment fragment;
    public final Context context;

    public List<Feed> feeds;
    public List<Template> templates;
    public DiscoverTag tag;
    public List<Asset> stickers;
    public DiscoverUser discoverUser;

    /**
     * Raw list holding at most the first eight feeds. It is filled only in the constructor, so
     * later changes to the feeds field do not update it.
     */
    public final ArrayList previewFeeds = new ArrayList<>();

    /**
     * All lists are kept by reference except the preview, which is a sublist of a fresh copy and
     * so does not follow structural changes to the caller's list. Any data argument may be null,
     * and each bind case that uses data checks its field first.
     */
    public DiscoverAdapter(final Fragment fragment, ArrayList<Feed> feeds, DiscoverTag tag,
                           ArrayList<Asset> stickers, DiscoverUser discoverUser, ArrayList<Template> templates) {

        this.fragment = fragment;
        this.context = fragment.getContext();

        this.feeds = feeds;
        this.tag = tag;
        this.stickers = stickers;
        this.discoverUser = discoverUser;
        this.templates = templates;

        if (feeds != null && feeds.size() > 0) {
            previewFeeds.clear();
            List<Feed> data = new ArrayList<>(feeds);
            // Caps the preview at eight: 12 feeds give subList(0, 8), while 3 feeds give
            // subList(0, 3).
            int feedSize = data.size() > 8 ? 8 : data.size();
            previewFeeds.addAll(data.subList(0, feedSize));
        }
    }

    /** Redraws one section row after its data arrived (the discover callbacks call it). */
    public void refreshSection(int position) {
        // onBindViewHolder reads the section's field when it runs, so assign the new value before
        // calling this. Valid positions are 0 to 4; for example, 3 rebinds the recommended-user
        // row.
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // There are always five rows, whether or not their data is set yet; a row whose field is
        // null is created but left unbound.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Position order differs from view-type order: positions 0 to 4 give types 1 (for you), 2
        // (tag), 4 (stickers), 3 (user) and 5 (templates). Any other position gives type 0.
        switch (position) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 5;
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case 0:
                // The brand grid has nothing to bind here; its adapter is created in
                // BrandsViewHolder.
                final BrandsViewHolder bViewHolder = (BrandsViewHolder) holder;
                break;
            case 1:
                final ForYouViewHolder viewHolder = (ForYouViewHolder) holder;
                if (feeds != null) {
                    // The inner adapter receives the full list as feeds and the preview as
                    // filteredFeeds, while the count text uses the full size: 12 feeds show 8
                    // cards and a count formatted from 12.
                    viewHolder.feeds = feeds;
                    viewHolder.previewFeeds = previewFeeds;
                    viewHolder.feedAdapter.feeds = feeds;
                    viewHolder.feedAdapter.filteredFeeds = previewFeeds;
                    viewHolder.feedAdapter.notifyDataSetChanged();
                    ((TextView) viewHolder.binding.tagText).setText(context.getString(R.string.discover_for_you));
                    ((TextView) viewHolder.binding.countText).setText(AppUtils.formatCount(feeds.size()));
                }
                break;
            case 2:
                // Returns before the cast when no tag is set, leaving the row as it was created.
                if (tag == null) break;

                final RecommendedTagViewHolder rTagViewHolder = (RecommendedTagViewHolder) holder;
                rTagViewHolder.tag = tag;
                rTagViewHolder.adapter.discoverTag = tag;
                rTagViewHolder.adapter.notifyDataSetChanged();
                ((TextView) rTagViewHolder.binding.tagText).setText(tag.getRecommendedTagTitle());
                ((TextView) rTagViewHolder.binding.countText).setText(AppUtils.formatCount(tag.getUsedCnt()));
                break;
            case 3:
                final DiscoverUserViewHolder userViewHolder = (DiscoverUserViewHolder) holder;
                if (discoverUser != null) {
                    userViewHolder.discoverUser = discoverUser;
                    // The row is filled only when both the discover user and its inner user are
                    // present.
                    User user = discoverUser.getUser();
                    if (user != null) {
                        userViewHolder.adapter.discoverUser = discoverUser;
                        userViewHolder.adapter.notifyDataSetChanged();
                        userViewHolder.binding.editText.setText("@" + user.getUsername());
                        // With 120 followers and 45 following, the text is the followers string, a
                        // space, 120, three spaces, a bar, three spaces, the following string, a
                        // space and 45.
                        String followsText = context.getString(R.string.followers) + " " +
                                user.getFollowerCnt() + "   |   " + context.getString(R.string.following)
                                + " " + user.getFollowingCnt();
                        userViewHolder.binding.postButton.setText(followsText);

                        /* Load User Image */
                        final GlideUrl imageRequest = new GlideUrl(user.getProfileImage().getW480(context),
                                androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));
                        // The URL from getW480 goes into a GlideUrl with headers from
                        // AssetListHelper.authHeaders, and the grey placeholder shows while the
                        // image loads.
                        Glide.with(context).load(imageRequest).placeholder(R.drawable.profile_placeholder_grey)
                                .into(userViewHolder.binding.profileImage);

                        boolean followState = user.doIFollow();

                        // Both branches set the label, its colour, the layout background and the
                        // icon, so a recycled row never keeps the look of the other follow state.
                        if (followState) {
                            userViewHolder.binding.noneText.setText(R.string.following);
                            userViewHolder.binding.noneText.setTextColor(ContextCompat.getColor(context, R.color.c_111111));

                            final Drawable background = ContextCompat.getDrawable(context, R.drawable.discover_recommend_following_btn_background);
                            userViewHolder.binding.layout.setBackground(background);
                            ((ImageView) userViewHolder.binding.closeButton).setImageResource(R.drawable.following_text_btn_black);
                        } else {
                            userViewHolder.binding.noneText.setText(R.string.follow);
                            userViewHolder.binding.noneText.setTextColor(ContextCompat.getColor(context, R.color.white));

                            final Drawable background = ContextCompat.getDrawable(context, R.drawable.home_recommend_follow_btn_background);
                            userViewHolder.binding.layout.setBackground(background);
                            ((ImageView) userViewHolder.binding.closeButton).setImageResource(R.drawable.follow_text_btn_white);
                        }
                    }
                }
                break;
            case 4:
                final StickersViewHolder sViewHolder = (StickersViewHolder) holder;
                if (stickers != null) {
                    // As in the other rows, the list is given to both the holder and the inner
                    // adapter's assets field before the refresh, and the count comes from the list
                    // size.
                    sViewHolder.stickers = stickers;
                    sViewHolder.adapter.assets = stickers;
                    sViewHolder.adapter.notifyDataSetChanged();
                    ((TextView) sViewHolder.binding.tagText).setText(context.getString(R.string.discover_new_stickers));
                    ((TextView) sViewHolder.binding.countText).setText(AppUtils.formatCount(stickers.size()));
                }
                break;
            case 5:
                final TemplatesViewHolder tViewHolder = (TemplatesViewHolder) holder;
                if (templates != null) {
                    tViewHolder.templates = templates;
                    tViewHolder.adapter.templates = templates;
                    tViewHolder.adapter.notifyDataSetChanged();
                    ((TextView) tViewHolder.binding.tagText).setText(context.getString(R.string.discover_new_templates));
                    ((TextView) tViewHolder.binding.countText).setText(AppUtils.formatCount(templates.size()));
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                // The brand card needs only its inner RecyclerView; if the lookup returns null,
                // the exception names that ID.
                View view = ListUtils.inflate(parent, R.layout.card_discover_brands, parent, false);
                RecyclerView brandRecycler = (RecyclerView) androidx.activity.k_2.q(view, R.id.brandRecycler);
                if (brandRecycler == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.brandRecycler)));
                }
                return new BrandsViewHolder(new BrandsBinding((LinearLayout) view, brandRecycler));
            }
            // Types 1, 2, 4 and 5 share the DiscoverFeedsBinding layout and differ only in holder
            // class, inner adapter and click listener.
            case 1: return new ForYouViewHolder(DiscoverFeedsBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
            case 2: return new RecommendedTagViewHolder(DiscoverFeedsBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
            case 3: {
                View view = ListUtils.inflate(parent, R.layout.card_discover_user, parent, false);
                // Nine views are looked up in a fixed order, and missingId holds the ID of the
                // current lookup, so the exception names the first view that came back null and no
                // binding is built.
                int missingId = R.id.discoverFeedRecycler;
                RecyclerView feedRecycler = (RecyclerView) androidx.activity.k_2.q(view, R.id.discoverFeedRecycler);
                if (feedRecycler != null) {
                    missingId = R.id.discoverUserFollowBtn;
                    LinearLayout followButton = (LinearLayout) androidx.activity.k_2.q(view, R.id.discoverUserFollowBtn);
                    if (followButton != null) {
                        missingId = R.id.discoverUserFollowIcon;
                        ImageView followIcon = (ImageView) androidx.activity.k_2.q(view, R.id.discoverUserFollowIcon);
                        if (followIcon != null) {
                            missingId = R.id.discoverUserFollowText;
                            TextView followText = (TextView) androidx.activity.k_2.q(view, R.id.discoverUserFollowText);
                            if (followText != null) {
                                missingId = R.id.discoverUserInfoBtn;
                                LinearLayout infoButton = (LinearLayout) androidx.activity.k_2.q(view,
                                        R.id.discoverUserInfoBtn);
                                if (infoButton != null) {
                                    missingId = R.id.discoverUserInfoText;
                                    TextView infoText = (TextView) androidx.activity.k_2.q(view,
                                            R.id.discoverUserInfoText);
                                    if (infoText != null) {
                                        missingId = R.id.discoverUserProfileImage;
                                        CircleImageView profileImage = (CircleImageView) androidx.activity.k_2.q(view,
                                                R.id.discoverUserProfileImage);
                                        if (profileImage != null) {
                                            missingId = R.id.discoverUserViewProfileBtn;
                                            TextView viewProfileButton = (TextView) androidx.activity.k_2.q(view,
                                                    R.id.discoverUserViewProfileBtn);
                                            if (viewProfileButton != null) {
                                                missingId = R.id.discoverUsername;
                                                TextView usernameText = (TextView) androidx.activity.k_2.q(view,
                                                        R.id.discoverUsername);
                                                if (usernameText != null) {
                                                    // The binding is built only when all nine views are
                                                    // found, with the root cast to FrameLayout.
                                                    CommentDialogBinding binding = new CommentDialogBinding(
                                                            (FrameLayout) view, feedRecycler, followButton, followIcon,
                                                            followText, infoButton, infoText, profileImage,
                                                            viewProfileButton, usernameText);
                                                    return new DiscoverUserViewHolder(binding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
            }
            case 4: return new StickersViewHolder(DiscoverFeedsBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
            case 5: return new TemplatesViewHolder(DiscoverFeedsBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        }

        // getItemViewType yields only 0 to 5, each handled above, so this null is not reached
        // through it.
        return null;
    }


    /**
     * A four-column grid whose DiscoverBrandAdapter starts with null data; onBindViewHolder does
     * not pass it any.
     */
    public final class BrandsViewHolder extends RecyclerView.ViewHolder {
        public GridLayoutManager layoutManager;
        public DiscoverBrandAdapter adapter;

        public BrandsViewHolder(BrandsBinding binding) {
            super((LinearLayout) binding.root);

            layoutManager = new GridLayoutManager(context, 4);
            adapter = new DiscoverBrandAdapter(fragment, null);

            binding.brandRecycler.setLayoutManager(layoutManager);
            binding.brandRecycler.setAdapter(adapter);
        }
    }

    public final class ForYouViewHolder extends RecyclerView.ViewHolder {
        public final DiscoverFeedsBinding binding;
        public LinearLayoutManager layoutManager;
        public FeedAdapter2 feedAdapter;
        // The discover adapter, read by the section's click listener
        public final DiscoverAdapter adapter = DiscoverAdapter.this;

        public List<Feed> feeds;
        public List<Feed> previewFeeds;

        public ForYouViewHolder(DiscoverFeedsBinding binding) {
            super(binding.getContainer());
            this.binding = binding;

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            // The holder's own feeds and previewFeeds fields are still null when this runs, so
            // FeedAdapter2 starts with nulls and receives its lists in onBindViewHolder.
            feedAdapter = new FeedAdapter2(fragment, feeds, previewFeeds);

            ((RecyclerView) binding.feedList).setLayoutManager(layoutManager);
            ((RecyclerView) binding.feedList).setAdapter(feedAdapter);

            ((RelativeLayout) binding.tagButton).setOnClickListener(new DiscoverFeedClickListener(this));
        }
    }

    public final class RecommendedTagViewHolder extends RecyclerView.ViewHolder {
        public final DiscoverFeedsBinding binding;
        public LinearLayoutManager layoutManager;
        public DiscoverFeedAdapter2 adapter;

        public DiscoverTag tag;

        public RecommendedTagViewHolder(DiscoverFeedsBinding binding) {
            super(binding.getContainer());
            this.binding = binding;

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            // tag here is the holder's field, still null, so DiscoverFeedAdapter2 receives the
            // real tag as discoverTag on bind.
            adapter = new DiscoverFeedAdapter2(fragment, tag);

            ((RecyclerView) binding.feedList).setLayoutManager(layoutManager);
            ((RecyclerView) binding.feedList).setAdapter(adapter);

            ((RelativeLayout) binding.tagButton).setOnClickListener(new DiscoverTagClickListener(this));
        }
    }

    /**
     * Holds the recommended-user card. Its four listeners each receive this holder, and layout,
     * which gets DiscoverFollowClickListener, is also the view whose background onBindViewHolder
     * swaps by follow state.
     */
    public final class DiscoverUserViewHolder extends RecyclerView.ViewHolder {
        public final CommentDialogBinding binding;
        public LinearLayoutManager layoutManager;
        public DiscoverFeedAdapter adapter;
        // The discover adapter, read by the click listeners and follow callbacks
        public final DiscoverAdapter outer = DiscoverAdapter.this;

        public DiscoverUser discoverUser;

        public DiscoverUserViewHolder(CommentDialogBinding binding) {
            super((FrameLayout) binding.rootView);
            this.binding = binding;

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            // discoverUser is still null at this point; DiscoverFeedAdapter receives it on bind.
            adapter = new DiscoverFeedAdapter(fragment, discoverUser);

            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);

            binding.titleText.setOnClickListener(new DiscoverUserClickListener(this));
            binding.profileImage.setOnClickListener(new DiscoverCreatorClickListener3(this));
            ((LinearLayout) binding.background).setOnClickListener(new DiscoverCreatorClickListener2(this));
            binding.layout.setOnClickListener(new DiscoverFollowClickListener(this));
        }
    }

    public final class StickersViewHolder extends RecyclerView.ViewHolder {
        public final DiscoverFeedsBinding binding;
        public LinearLayoutManager layoutManager;
        public AssetAdapter adapter;
        // The discover adapter, read by the section's click listener
        public final DiscoverAdapter outer = DiscoverAdapter.this;

        public List<Asset> stickers;

        public StickersViewHolder(DiscoverFeedsBinding binding) {
            super(binding.getContainer());
            this.binding = binding;

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            // AssetAdapter starts with the holder's null stickers and receives them as assets on
            // bind.
            adapter = new AssetAdapter(fragment, stickers);

            ((RecyclerView) binding.feedList).setLayoutManager(layoutManager);
            ((RecyclerView) binding.feedList).setAdapter(adapter);

            ((RelativeLayout) binding.tagButton).setOnClickListener(new DiscoverAssetClickListener(this));
        }
    }

    public final class TemplatesViewHolder extends RecyclerView.ViewHolder {
        public final DiscoverFeedsBinding binding;
        public LinearLayoutManager layoutManager;
        public TemplateAdapter2 adapter;

        public List<Template> templates;

        public TemplatesViewHolder(DiscoverFeedsBinding binding) {
            super(binding.getContainer());
            this.binding = binding;

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            // TemplateAdapter2 starts with the holder's null templates and receives them on bind.
            adapter = new TemplateAdapter2(fragment, templates, 0);

            ((RecyclerView) binding.feedList).setLayoutManager(layoutManager);
            ((RecyclerView) binding.feedList).setAdapter(adapter);

            ((RelativeLayout) binding.tagButton).setOnClickListener(new DiscoverTemplateClickListener(this));
        }
    }
}
