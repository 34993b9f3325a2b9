/*
 * Plain holder of the ten views of one comment row. The constructor stores each argument in the
 * field of the same name and does no lookup, inflation or null check, so a null argument stays
 * null in its field. Apart from these final references the holder keeps no state.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of one comment row (layout card_comment). CommentAdapter looks the views up and
 * hands them in.
 */
public final class CommentItemBinding {
  public final LinearLayout rootLayout;

  public final LinearLayout cardLayout;

  public final TextView contentText;

  public final LinearLayout likeButton;

  public final TextView likeCountText;

  public final ImageView likeImage;

  public final CircleImageView profileImage;

  public final LinearLayout replyButton;

  public final TextView timeText;

  public final TextView usernameText;

  /**
   * Three LinearLayout and four TextView parameters share this list, so two arguments of the same
   * type swapped in a call still compile and bind the wrong view.
   */
  public CommentItemBinding(LinearLayout rootLayout, LinearLayout cardLayout, TextView contentText,
      LinearLayout likeButton, TextView likeCountText, ImageView likeImage,
      CircleImageView profileImage, LinearLayout replyButton, TextView timeText,
      TextView usernameText) {
    this.rootLayout = rootLayout;
    this.cardLayout = cardLayout;
    this.contentText = contentText;
    this.likeButton = likeButton;
    this.likeCountText = likeCountText;
    this.likeImage = likeImage;
    this.profileImage = profileImage;
    this.replyButton = replyButton;
    this.timeText = timeText;
    this.usernameText = usernameText;
  }
}
