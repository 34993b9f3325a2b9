package app.feed.ui;

import androidx.viewbinding.ViewBindings;
import androidx.navigation.Navigation;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.databinding.DiscoverFeedsBinding;
import app.databinding.FeedNotificationBinding;
import app.databinding.SimpleRowHolder;
import app.databinding.UserNotificationBinding;
import app.editor.LoadMoreListener;
import retrofit2.Call;
import retrofit2.Response;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.remote.ApiCallback;
import app.remote.RetrofitClient;
import app.support.AppUtils;
import bindings.EditColorItemBinding;
import app.util.ListUtils;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.CommentResponse;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.FeedDetailResponse;
import com.torvovio.line.android.contents.model.Notification;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserResponse;
import com.torvovio.line.android.contents.ui.fragment.NotificationFragment;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The backing list mixes three kinds of entries: regular notifications (time type -1), header
 * items whose time type is 0 or 1, and null entries that are drawn as the load-more row.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final Fragment fragment;
  public final Context context;
  /**
   * Fixed paging setting held with the other paging fields below, which are public so that objects
   * holding the adapter can read it.
   */
  public final int loadMoreThreshold = 5;
  /**
   * Paging state kept on the adapter; nothing in this class changes it after construction.
   */
  public int pageIndex;
  /**
   * Replaced, not copied, by setNotifications, which also adds header items to the list it is
   * given.
   */
  public List<Notification> notifications;
  public LoadMoreListener loadMoreListener;
  public boolean isLoading;
  /**
   * Starts false, so no further page is assumed until a collaborator sets it.
   */
  public boolean hasMore = false;

  /**
   * The context is read from the fragment once, here, and used later for every resource lookup,
   * image load and API call.
   */
  public NotificationAdapter(Fragment fagment, ArrayList<Notification> notifications, RecyclerView recyclerView) {
    this.fragment = fagment;
    this.context = fagment.getContext();
    this.notifications = notifications;

    // Pagination is attached only when the list uses a LinearLayoutManager; any other layout
    // manager gets no scroll listener.
    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
      final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
      recyclerView.addOnScrollListener(new PaginationScrollListener(this, manager));
    }
  }

  @Override
  public int getItemCount() {
    return notifications.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Checks run in order, and the first match wins: null, then header, then scheme.
    final Notification notification = notifications.get(position);
    // A null entry marks the load-more row, so onCreateViewHolder inflates
    // card_notification_load_more for type 99.
    if (notification == null) return 99;

    // Any time type other than -1 is a header item made by setNotifications, so it gets the header
    // layout whatever its scheme.
    if (notification.getTimeType() != -1) return 3;

    final String scheme = notification.getScheme();
    // Regular rows need a non-null scheme; any scheme containing "user" gets the row with a follow
    // button, and every other scheme falls through to the feed row type 0.
    if (scheme.contains("user")) return 1;

    scheme.contains("feed");
    return 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The switch is on the holder's view type, not the item, so each branch can safely cast to the
    // holder that onCreateViewHolder built for that type.
    final Notification notification = notifications.get(position);
    switch (holder.getItemViewType()) {
      case 0 -> {
        final FeedViewHolder thisHolder = (FeedViewHolder) holder;
        // The bound item is stored on the holder so that the click listeners built with the holder
        // can reach the row it shows now.
        thisHolder.notification = notification;

        if (notification.getSenderUser() != null) {
          final String notificationContent = AppUtils.replaceUsernamePlaceholder(notification.getContent(), notification.getSenderUser().getUsername());
          // The index comes from the raw content, before the placeholder is replaced, so the spans
          // match the replaced text only when the placeholder is present and the text before it
          // stays the same.
          final int firstBoldEndIndex = notification.getContent().indexOf("%user.username%");
          // For example, with the placeholder at index 10 and the username "amy", the bold range
          // is 10 to 14: the three name characters plus the next one.
          final int secondBoldEndIndex =
              firstBoldEndIndex + notification.getSenderUser().getUsername().length()
                  + 1;

          final SpannableString spannable = new SpannableString(notificationContent);
          // Three spans cover the whole text: regular before the name, bold over it, and regular
          // from the end of the name to the end of the text.
          spannable.setSpan(new TextAppearanceSpan(context, R.style.AndroidBody3Regular), 0, firstBoldEndIndex,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

          spannable.setSpan(
              new TextAppearanceSpan(context, R.style.AndroidBody3Bold),
              firstBoldEndIndex,
              secondBoldEndIndex,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

          spannable.setSpan(
              new TextAppearanceSpan(context, R.style.AndroidBody3Regular),
              secondBoldEndIndex,
              notificationContent.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

          thisHolder.binding.content.setText(spannable);

          // With no profile image, the placeholder drawable is loaded on purpose, so a recycled
          // holder does not keep the previous sender's picture.
          if (notification.getSenderUser().getProfileImage() == null) {
            Glide.with(context).load(R.drawable.profie_placeholder).into(thisHolder.binding.profileImage);
          } else {
            // The W240 URL is wrapped in a GlideUrl together with the headers from
            // AssetListHelper.authHeaders, so the image request carries those headers.
            final GlideUrl imageRequest =
                new GlideUrl(
                    notification.getSenderUser().getProfileImage().getW240(context),
                    androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));
            Glide.with(context)
                .load(imageRequest)
                .placeholder(R.drawable.profie_placeholder)
                .into(thisHolder.binding.profileImage);
          }
        } else {
          // Without a sender there is no username to put in, so a fixed failure string and the
          // placeholder avatar are shown.
          thisHolder.binding.content.setText(context.getString(R.string.failed_to_load_contents));
          Glide.with(context)
              .load(R.drawable.profie_placeholder)
              .into(thisHolder.binding.profileImage);
        }

        // RoundedCorners takes its radius in pixels, so the feed thumbnail gets 12 px corners
        // whatever the screen density.
        final RequestOptions options =
            new RequestOptions().transform(new RoundedCorners(12));

        // The feed thumbnail is requested only when the notification has an image.
        if (notification.getImage() != null) {
          final GlideUrl imageRequest =
              new GlideUrl(
                  notification.getImage().getW480(context),
                  androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));
          Glide.with(context)
              .load(imageRequest)
              .placeholder(R.drawable.feed_placeholder)
              .apply(options)
              .into(thisHolder.binding.image);
        }

        // The time label is set for every feed row, with or without a sender.
        thisHolder.binding.time.setText(AppUtils.formatRelativeTime(context, notification.getCreatedAt()));
      }
      case 1 -> {
        final UserViewHolder thisHolder = (UserViewHolder) holder;
        thisHolder.notification = notification;

        if (notification.getSenderUser() != null) {
          // Same span layout as the feed row: regular text, then the bold username plus one
          // character, then regular text again.
          final String notificationContent = AppUtils.replaceUsernamePlaceholder(notification.getContent(), notification.getSenderUser().getUsername());
          final int firstBoldEndIndex = notification.getContent().indexOf("%user.username%");
          final int secondBoldEndIndex =
              firstBoldEndIndex + notification.getSenderUser().getUsername().length()
                  + 1;

          final SpannableString spannable = new SpannableString(notificationContent);
          spannable.setSpan(new TextAppearanceSpan(context, R.style.AndroidBody3Regular), 0, firstBoldEndIndex,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

          spannable.setSpan(
              new TextAppearanceSpan(context, R.style.AndroidBody3Bold),
              firstBoldEndIndex,
              secondBoldEndIndex,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

          spannable.setSpan(
              new TextAppearanceSpan(context, R.style.AndroidBody3Regular),
              secondBoldEndIndex,
              notificationContent.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

          thisHolder.binding.content.setText(spannable);

          if (notification.getSenderUser().getProfileImage() == null) {
            Glide.with(context)
                .load(R.drawable.profie_placeholder)
                .into(thisHolder.binding.profileImage);
          } else {
            final GlideUrl imageRequest =
                new GlideUrl(
                    notification.getSenderUser().getProfileImage().getW240(context),
                    androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));
            Glide.with(context)
                .load(imageRequest)
                .placeholder(R.drawable.profie_placeholder)
                .into(thisHolder.binding.profileImage);
          }
        } else {
          thisHolder.binding.content.setText(context.getString(R.string.failed_to_load_contents));

          Glide.with(context)
              .load(R.drawable.profie_placeholder)
              .into(thisHolder.binding.profileImage);
        }

        // The follow button's text, colour and background are set in both branches because holders
        // are recycled; a missing sender shows the unfollowed style.
        if (notification.getSenderUser() != null && notification.getSenderUser().doIFollow()) {
          thisHolder.binding.followButton.setText(R.string.following);
          thisHolder.binding.followButton.setTextColor(ContextCompat.getColor(context, R.color.c_111111));
          thisHolder.binding.followButton.setBackground(
              ContextCompat.getDrawable(context, R.drawable.small_btn_following_background));
        } else {
          thisHolder.binding.followButton.setText(R.string.follow);
          thisHolder.binding.followButton.setTextColor(ContextCompat.getColor(context, R.color.white));
          thisHolder.binding.followButton.setBackground(
              ContextCompat.getDrawable(context, R.drawable.small_btn_follow_background));
        }

        thisHolder.binding.time.setText(AppUtils.formatRelativeTime(context, notification.getCreatedAt()));
      }
      case 2 -> {
        final TextViewHolder thisHolder = (TextViewHolder) holder;
        thisHolder.notification = notification;

        if (notification.getSenderUser() != null) {
          final String notificationContent = AppUtils.replaceUsernamePlaceholder(notification.getContent(), notification.getSenderUser().getUsername());
          final int firstBoldEndIndex = notification.getContent().indexOf("%user.username%");
          final int secondBoldEndIndex =
              firstBoldEndIndex + notification.getSenderUser().getUsername().length()
                  + 1;

          final SpannableString spannable = new SpannableString(notificationContent);
          spannable.setSpan(new TextAppearanceSpan(context, R.style.AndroidBody3Regular), 0, firstBoldEndIndex,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

          spannable.setSpan(
              new TextAppearanceSpan(context, R.style.AndroidBody3Bold),
              firstBoldEndIndex,
              secondBoldEndIndex,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

          spannable.setSpan(
              new TextAppearanceSpan(context, R.style.AndroidBody3Regular),
              secondBoldEndIndex,
              notificationContent.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

          ((TextView) thisHolder.binding.tagText).setText(spannable);

          if (notification.getSenderUser().getProfileImage() == null) {
            Glide.with(context).load(R.drawable.profie_placeholder).into((CircleImageView) thisHolder.binding.tagButton);
          } else {
            final GlideUrl imageRequest =
                new GlideUrl(
                    notification.getSenderUser().getProfileImage().getW240(context),
                    androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));
            Glide.with(context)
                .load(imageRequest)
                .placeholder(R.drawable.profie_placeholder)
                .into((CircleImageView) thisHolder.binding.tagButton);
          }
        } else {
          ((TextView) thisHolder.binding.tagText).setText(context.getString(R.string.failed_to_load_contents));
          Glide.with(context).load(R.drawable.profie_placeholder).into((CircleImageView) thisHolder.binding.tagButton);
        }

        ((TextView) thisHolder.binding.countText).setText(AppUtils.formatRelativeTime(context, notification.getCreatedAt()));
      }
      case 3 -> {
        final TimeViewHolder thisHolder = (TimeViewHolder) holder;
        // Time type 0 shows the 'new' label and 1 shows 'earlier'; any other value leaves the text
        // as it is.
        if (notification.getTimeType() == 0) {
          ((TextView) thisHolder.binding.text).setText(context.getString(R.string.new_text));
        } else if (notification.getTimeType() == 1) {
          ((TextView) thisHolder.binding.text).setText(context.getString(R.string.earlier));
        }

        // The separator line is hidden only for the header at the top of the list, so the first
        // section has no line above it.
        if (position == 0) {
          ((View) thisHolder.binding.border).setVisibility(View.GONE);
        } else {
          ((View) thisHolder.binding.border).setVisibility(View.VISIBLE);
        }
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The start value names the last child checked in cases 0 to 2, so the error message is right
    // when only the time view is missing.
    int missingId = R.id.notificationTime;
    switch (viewType) {
      case 0:
        {
          // Each card is inflated, and its required children are then found one by one; the first
          // child that is missing decides which ID goes into the exception.
          final View view = ListUtils.inflate(parent, R.layout.card_notification_feed, parent, false);
          final LinearLayout layout = (LinearLayout) view;
          final TextView content = (TextView) androidx.activity.k_2.q(view, R.id.notificationContent);
          if (content != null) {
            final ImageView image = (ImageView) androidx.activity.k_2.q(view, R.id.notificationImage);
            if (image != null) {
              final CircleImageView profileImage =
                  (CircleImageView) androidx.activity.k_2.q(view, R.id.notificationProfileImage);
              if (profileImage != null) {
                final TextView time = (TextView) androidx.activity.k_2.q(view, R.id.notificationTime);
                if (time != null) {
                  return new FeedViewHolder(
                      new FeedNotificationBinding(layout, layout, content, image, profileImage, time));
                }
              } else {
                missingId = R.id.notificationProfileImage;
              }
            } else {
              missingId = R.id.notificationImage;
            }
          } else {
            missingId = R.id.notificationContent;
          }
          // Reached only when a required child is missing, and the message carries the resource
          // name of that child.
          throw new NullPointerException(
              "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

      case 1:
        {
          final View view = ListUtils.inflate(parent, R.layout.card_notification_user, parent, false);
          final LinearLayout layout = (LinearLayout) view;
          final TextView content = (TextView) androidx.activity.k_2.q(view, R.id.notificationContent);
          if (content != null) {
            final TextView followButton = (TextView) androidx.activity.k_2.q(view, R.id.notificationFollowBtn);
            if (followButton != null) {
              final CircleImageView profileImage =
                  (CircleImageView) androidx.activity.k_2.q(view, R.id.notificationProfileImage);
              if (profileImage != null) {
                final TextView time = (TextView) androidx.activity.k_2.q(view, R.id.notificationTime);
                if (time != null) {
                  return new UserViewHolder(
                      new UserNotificationBinding(layout, layout, content, followButton, profileImage, time));
                }
              } else {
                missingId = R.id.notificationProfileImage;
              }
            } else {
              missingId = R.id.notificationFollowBtn;
            }
          } else {
            missingId = R.id.notificationContent;
          }
          throw new NullPointerException(
              "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

      case 2:
        {
          final View view = ListUtils.inflate(parent, R.layout.card_notification_text, parent, false);
          final LinearLayout layout = (LinearLayout) view;
          final TextView content = (TextView) androidx.activity.k_2.q(view, R.id.notificationContent);
          if (content != null) {
            final CircleImageView profileImage =
                (CircleImageView) androidx.activity.k_2.q(view, R.id.notificationProfileImage);
            if (profileImage != null) {
              final TextView time = (TextView) androidx.activity.k_2.q(view, R.id.notificationTime);
              if (time != null) {
                return new TextViewHolder(
                    new DiscoverFeedsBinding(layout, layout, content, profileImage, time, 1));
              }
            } else {
              missingId = R.id.notificationProfileImage;
            }
          } else {
            missingId = R.id.notificationContent;
          }
          throw new NullPointerException(
              "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

      case 3:
        {
          final View view = ListUtils.inflate(parent, R.layout.card_notification_time_text, parent, false);
          final LinearLayout layout = (LinearLayout) view;
          // Here missingId is set before each lookup instead of in else branches, which gives the
          // same result: the ID of the first missing child.
          missingId = R.id.notificationTimeBorder;
          final View border = androidx.activity.k_2.q(view, R.id.notificationTimeBorder);
          if (border != null) {
            missingId = R.id.notificationTimeText;
            final TextView text = (TextView) androidx.activity.k_2.q(view, R.id.notificationTimeText);
            if (text != null) {
              return new TimeViewHolder(new EditColorItemBinding(layout, layout, border, text, 3));
            }
          }
          throw new NullPointerException(
              "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

      // The load-more row has no children to check; it only needs a root view to wrap.
      case 99:
        {
          final View view = ListUtils.inflate(parent, R.layout.card_notification_load_more, parent, false);
          if (view == null) {
            throw new NullPointerException("rootView");
          }
          return new LoadMoreViewHolder(new SimpleRowHolder((LinearLayout) view, 1));
        }
    }

    // A view type outside 0 to 3 and 99 gives a null holder.
    return null;
  }

  /**
   * Expects a mutable list ordered so that unseen notifications come before seen ones, because
   * headers are inserted into it in place and the 'earlier' header goes in front of the first seen
   * item.
   */
  public void setNotifications(List<Notification> notifications) {
    this.notifications = notifications;
    // An empty list, or one that already starts with a header, gets no new headers.
    if (notifications.size() != 0 && notifications.get(0).getTimeType() == -1) {
      // When the first item is already seen, the whole list is taken as earlier, and only an
      // 'earlier' header is placed on top.
      if (notifications.get(0).isSeen()) {
        final Notification notification = new Notification();
        notification.setTimeType(1); // time type for 'earlier'

        notifications.add(0, notification);
      } else {
        // For [A unseen, B unseen, C seen], this gives [new, A, B, C]; the loop then finds C at
        // index 3 and produces [new, A, B, earlier, C].
        final Notification newHeader = new Notification();
        newHeader.setTimeType(0); // time type for 'new'

        notifications.add(0, newHeader);

        for (int i = 0; i < notifications.size(); i++) {
          Notification notif = notifications.get(i);
          // The check on time type -1 skips the 'new' header just added at index 0, and the null
          // check skips load-more entries.
          if (notif != null && notif.getTimeType() == -1 && notif.isSeen()) {
            final Notification notification = new Notification();
            notification.setTimeType(1); // time type for 'earlier'

            notifications.add(i, notification);
            // The break is needed: after the insert, the seen item moves to i + 1, and going on
            // would insert another header in front of it on each pass.
            break;
          }
        }
      }
    }
    // A full refresh is used because both the list and the header positions may have changed.
    notifyDataSetChanged();
  }

  /** Opens what a row's scheme points at; the row listeners call it on their adapter. */
  public void handleDeepLink(String scheme) {
    handleDeepLink(this, scheme);
  }

  public static void handleDeepLink(NotificationAdapter adapter, String scheme) {
    if (scheme.contains("athens://home")) {
      navigateToScheme("athens://home");
    } else if (scheme.contains("athens://feed/")) {
      int feedSeq;

      try {
        if (scheme.indexOf("/", "athens://feed/".length()) == -1) {
          feedSeq = Integer.parseInt(scheme.substring(scheme.lastIndexOf("/") + 1));
        } else {
          feedSeq =
              Integer.parseInt(
                  scheme.substring(scheme.indexOf("/", "athens://feed/".length() - 1) + 1,
                      scheme.indexOf("/", "athens://feed/".length())));
        }
      } catch (NumberFormatException e) {
        // A link with a malformed feed id is ignored, as the comment ids below are.
        return;
      }

      // The sub-comment test has to come before the comment test, because every sub-comment link
      // also contains "comment".
      if (scheme.contains("subComment")) {

        try {
          int feedSubCommentSeq = Integer.parseInt(scheme.substring(scheme.lastIndexOf("/") + 1));
          int feedCommentSeq =
              Integer.parseInt(
                  scheme.substring(
                      scheme.indexOf("comment/") + "comment/".length(), scheme.indexOf("subComment") - 1));

          adapter.loadFeedDetail(feedSeq, feedCommentSeq, feedSubCommentSeq,
              "athens://feed/%s/comment/%s/subComment/%s");

        } catch (NumberFormatException e) {
          // malformed ids are ignored
        }
      } else if (scheme.contains("comment")) {

        if (scheme.contains("comment/")) {
          try {
            int feedCommentSeq = Integer.parseInt(scheme.substring(scheme.lastIndexOf("/") + 1));

            adapter.loadFeedDetail(feedSeq, feedCommentSeq, -1, "athens://feed/%s/comment/%s");
          } catch (NumberFormatException e) {
            // malformed ids are ignored
          }
        } else {
          // The last argument is a routing tag, not a formatted URL; loadFeedDetail only tests
          // what it contains to choose the screen.
          adapter.loadFeedDetail(feedSeq, -1, -1, "athens://feed/%s/comment");
        }
      } else {
        adapter.loadFeedDetail(feedSeq, -1, -1, "athens://feed/");
      }
    } else if (!scheme.contains("athens://notification")) {
      if (scheme.contains("athens://user/")) {

        try {
          int userSeq = Integer.parseInt(scheme.substring(scheme.lastIndexOf("/") + 1));

          Context context = adapter.context;
          Call<UserResponse> call =
              RetrofitClient.getInstance(context).createApi().getUser(userSeq);
          // The call runs asynchronously, so the screen changes only when UserResponseCallback
          // gets the response.
          call.enqueue(new UserResponseCallback(adapter, context, call));
        } catch (NumberFormatException e) {
          // malformed ids are ignored
        }
      } else if (scheme.contains("athens://discover")) {
        navigateToScheme("athens://discover");
      } else if (!scheme.contains("athens://search/user/")
          && !scheme.contains("athens://search/feed/")
          && !scheme.contains("athens://setting")) {
        scheme.contains("athens://brand/%s");
      }
    }
  }

  /**
   * Fetches the feed first and chooses what to open from the ids and the tag; -1 means that id is
   * absent.
   */
  public void loadFeedDetail(int feedSeq, int feedCommentSeq, int feedSubCommentSeq, String scheme) {
    Call<FeedDetailResponse> call = RetrofitClient.getInstance(context).createApi().getFeed(feedSeq);
    call.enqueue(
        new ApiCallback<FeedDetailResponse>(context, call) {
          @Override
          public void onFailure(Call<FeedDetailResponse> call, Throwable t) {
            super.onFailure(call, t);
          }

          @Override
          public void onResponse(Call<FeedDetailResponse> call, Response<FeedDetailResponse> response) {
            super.onResponse(call, response);
            // Both a body and a successful status are required; otherwise nothing happens apart
            // from what ApiCallback does in its own handlers.
            if (response.body() != null && response.isSuccessful()) {
              final Feed feedDetail = response.body().getData().getFeedDetail();

              // With no comment ids, the single feed is wrapped in a one-item list, the form both
              // detail screens take.
              if (feedCommentSeq == -1 && feedSubCommentSeq == -1) {
                final ArrayList<Feed> feeds = new ArrayList<>();
                feeds.add(feedDetail);

                // go to simple detail
                if (!scheme.contains("athens://feed/%s/comment") && scheme.contains("athens://feed/")) {
                  // The cast assumes the adapter was made by a NotificationFragment; the feed list
                  // goes into the bundle as JSON under keys read from string resources, with the
                  // other values passed as they are.
                  final NotificationFragment notificationFragment = (NotificationFragment) fragment;
                  final Bundle bundle = new Bundle();
                  bundle.putString(notificationFragment.getString(R.string.feed_list), new Gson().toJson(feeds));
                  bundle.putInt(notificationFragment.getString(R.string.feed_position), 0);
                  bundle.putInt(notificationFragment.getString(R.string.feed_type), -1);
                  bundle.putInt(notificationFragment.getString(R.string.feed_last_seq), -1);
                  bundle.putInt(notificationFragment.getString(R.string.parent_nav), 2);

                  Navigation.findNavController(notificationFragment.binding.menuLayout)
                      .navigate(
                          R.id.action_notificationFragment_to_notificationDetailFragment,
                          bundle,
                          null);
                } else if (scheme.contains("athens://feed/%s/comment")) {
                  ((NotificationFragment) fragment).openDetail(feeds, null, null);
                } else {
                  scheme.contains("athens://search/feed/");
                }
              } else {
                // A comment id triggers a second fetch, for that comment; CommentResponseCallback
                // then gets the feed, the sub-comment id and the tag.
                if (feedCommentSeq != -1) {
                  // go to comment detail
                  Call<CommentResponse> commentCall =
                      RetrofitClient.getInstance(context).createApi().getComment(feedCommentSeq);
                  commentCall.enqueue(
                      new CommentResponseCallback(
                          NotificationAdapter.this, context, commentCall, feedSubCommentSeq, scheme, feedDetail));
                }
              }
            }
          }
        });
  }

  public static void navigateToScheme(String scheme) {
    if (!scheme.contains("athens://home")
        && !scheme.contains("athens://notification")
        && !scheme.contains("athens://discover")
        && !scheme.contains("athens://setting")) {
      scheme.contains("athens://brand/%s");
    }
  }

  /**
   * Finds the sender by seq rather than by object identity, so every regular row from that user is
   * updated, even when the rows hold different User instances.
   */
  public static void updateFollowState(NotificationAdapter adapter, User user, boolean isFollowing) {
    for (int i = 0; i < adapter.notifications.size(); i++) {
      Notification notif = adapter.notifications.get(i);
      if ((notif != null
          && notif.getTimeType() == -1
          && notif.getSenderUser() != null
          && notif.getSenderUser().getSeq() == user.getSeq())) {
        notif.getSenderUser().setDoIFollow(isFollowing);
        // Refreshes each row on its own, so that only the changed follow buttons are bound again.
        adapter.notifyItemChanged(i);
      }
    }
  }

  /**
   * Holder for feed rows; the whole card and the profile picture get separate click listeners.
   */
  public final class FeedViewHolder extends RecyclerView.ViewHolder {
    public final NotificationAdapter adapter = NotificationAdapter.this;
    public final FeedNotificationBinding binding;
    /**
     * Set on each bind, so it always holds the item last bound to this holder.
     */
    public Notification notification;

    public FeedViewHolder(FeedNotificationBinding binding) {
      super(binding.root);
      this.binding = binding;

      binding.layout.setOnClickListener(new SchemeClickListener(this));
      binding.profileImage.setOnClickListener(new NotificationClickListener(this));
    }
  }

  /**
   * Holder for the text variant, which uses the DiscoverFeedsBinding fields.
   */
  public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final NotificationAdapter adapter = NotificationAdapter.this;
    public final DiscoverFeedsBinding binding;
    public Notification notification;

    public TextViewHolder(DiscoverFeedsBinding binding) {
      super(binding.getRoot());
      this.binding = binding;

      binding.feedList.setOnClickListener(new SchemeLinkClickListener(this));
      binding.tagButton.setOnClickListener(new NotificationClickListener2(this));
    }
  }

  /**
   * Holder for user rows, with three click targets: the card, the profile picture and the follow
   * button.
   */
  public final class UserViewHolder extends RecyclerView.ViewHolder {
    public final NotificationAdapter adapter = NotificationAdapter.this;
    public final UserNotificationBinding binding;
    public Notification notification;

    public UserViewHolder(UserNotificationBinding binding) {
      super(binding.root);
      this.binding = binding;

      binding.layout.setOnClickListener(new SchemeClickListener2(this));
      binding.profileImage.setOnClickListener(new NotificationUserClickListener(this));
      binding.followButton.setOnClickListener(new ActivityFollowClickListener(this));
    }
  }

  /**
   * Holder for the 'new' and 'earlier' headers; it keeps no item because binding needs only the
   * time type and the position.
   */
  public final class TimeViewHolder extends RecyclerView.ViewHolder {
    public final EditColorItemBinding binding;

    public TimeViewHolder(EditColorItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /**
   * Holder for the load-more row; it binds nothing and keeps no binding.
   */
  public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public LoadMoreViewHolder(SimpleRowHolder binding) {
      super(binding.rootLayout);
    }
  }
}
