/*
 * Bundles the views of one reply row so the adapter can fill them when binding. The constructor
 * stores eleven views given by the caller. rootView is not a parameter; it is copied from
 * rootLayout, so both fields always name the row's outer layout.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of one reply row (layout card_subcomment). CommentAdapter looks the views up and
 * hands them in; rootView is the row itself, as rootLayout.
 */
public final class SubCommentItemBinding {
  public final LinearLayout rootLayout;

  /**
   * Not set from its own argument; it takes the rootLayout reference in the constructor.
   */
  public final LinearLayout rootView;

  public final LinearLayout cardLayout;

  public final TextView contentText;

  public final LinearLayout likeButton;

  public final TextView likeCountText;

  public final ImageView likeImage;

  public final ImageView mentionFeedImage;

  public final CircleImageView profileImage;

  public final LinearLayout replyButton;

  public final TextView timeText;

  public final TextView usernameText;

  /**
   * The parameters follow the field order, leaving out rootView. Swapping two same-typed views,
   * such as the two TextViews at the end, compiles but wires the wrong view.
   */
  public SubCommentItemBinding(LinearLayout rootLayout, LinearLayout cardLayout,
      TextView contentText, LinearLayout likeButton, TextView likeCountText, ImageView likeImage,
      ImageView mentionFeedImage, CircleImageView profileImage, LinearLayout replyButton,
      TextView timeText, TextView usernameText) {
    this.rootLayout = rootLayout;
    // rootView is filled from rootLayout, so code that expects either name gets the same row view.
    this.rootView = rootLayout;
    this.cardLayout = cardLayout;
    this.contentText = contentText;
    this.likeButton = likeButton;
    this.likeCountText = likeCountText;
    this.likeImage = likeImage;
    this.mentionFeedImage = mentionFeedImage;
    this.profileImage = profileImage;
    this.replyButton = replyButton;
    this.timeText = timeText;
    this.usernameText = usernameText;
  }
}
