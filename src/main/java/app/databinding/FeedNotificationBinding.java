/*
 * Holds the six views of a feed notification row as final references, each taken from the
 * constructor argument of the same name. Nothing is looked up or null-checked here, and the holder
 * does nothing beyond keeping them.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of a notification row about a feed (layout card_notification_feed).
 */
public final class FeedNotificationBinding {
  public final LinearLayout root;

  public final LinearLayout layout;

  public final TextView content;

  public final ImageView image;

  public final CircleImageView profileImage;

  public final TextView time;

  public FeedNotificationBinding(LinearLayout root, LinearLayout layout, TextView content,
      ImageView image, CircleImageView profileImage, TextView time) {
    this.root = root;
    this.layout = layout;
    this.content = content;
    this.image = image;
    this.profileImage = profileImage;
    this.time = time;
  }
}
