/*
 * Holds final references to five views of an avatar item, so callers reach each one through a
 * field that is set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unchecked")
public final class AvatarItemBinding {

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ViewGroup root;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View divider;

  /**
   * The arguments come in a different order from the fields, with badge and divider before the
   * avatar, so callers must pass the views in exactly this positional order.
   */
  public AvatarItemBinding(@NonNull ViewGroup root, @NonNull ImageView badgeView,
      @NonNull View divider, @NonNull CircleImageView avatarView, @NonNull ImageView iconView) {
    this.root = root;
    this.badgeView = badgeView;
    this.divider = divider;
    this.avatarView = avatarView;
    this.iconView = iconView;
  }
}
