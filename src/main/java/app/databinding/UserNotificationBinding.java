package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of a notification row about a user, with its follow button (layout
 * card_notification_user).
 */
public final class UserNotificationBinding {
  public final LinearLayout root;

  public final LinearLayout layout;

  public final TextView content;

  public final TextView followButton;

  public final CircleImageView profileImage;

  public final TextView time;

  public UserNotificationBinding(LinearLayout root, LinearLayout layout, TextView content,
      TextView followButton, CircleImageView profileImage, TextView time) {
    this.root = root;
    this.layout = layout;
    this.content = content;
    this.followButton = followButton;
    this.profileImage = profileImage;
    this.time = time;
  }
}
