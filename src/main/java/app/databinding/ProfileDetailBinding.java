/*
 * Exposes seven views of a profile detail screen, such as the name text, the avatar, the badge and
 * the side icons, through final fields assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

@SuppressWarnings("unchecked")
public final class ProfileDetailBinding {

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView thumbIcon;

  /**
   * Takes nineteen non-null views. Many of them share a type, so a swapped argument compiles
   * without error and the mistake only shows at runtime.
   */
  public ProfileDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView leftIcon, @NonNull ConstraintLayout leftLayout,
      @NonNull ImageView thumbIcon, @NonNull TextView titleText,
      @NonNull ConstraintLayout profileLayout, @NonNull ImageView badgeIcon,
      @NonNull TextView subtitleText, @NonNull View divider,
      @NonNull TextView nameText, @NonNull ImageView profileImage,
      @NonNull LinearLayout actionBar, @NonNull LinearLayout optionsLayout,
      @NonNull ImageView avatarImage, @NonNull TextView rightText,
      @NonNull ConstraintLayout rightLayout, @NonNull ImageView rightIcon,
      @NonNull TextView footerText) {
    this.leftIcon = leftIcon;
    this.thumbIcon = thumbIcon;
    this.badgeIcon = badgeIcon;
    this.nameText = nameText;
    this.actionBar = actionBar;
    this.avatarImage = avatarImage;
    this.rightIcon = rightIcon;
  }
}
