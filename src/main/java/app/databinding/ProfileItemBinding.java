/*
 * Holds the panels and views of a profile list item for two layout variants. Field types are
 * common supertypes so either constructor's views fit. Callers must cast avatar, badge or
 * closeButton before using methods specific to one variant.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;

@SuppressWarnings("unchecked")
public final class ProfileItemBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final View badge;

  @NonNull
  public final View avatar;

  @NonNull
  public final FrameLayout centerPanel;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final View closeButton;

  @NonNull
  public final FrameLayout rightPanel;

  /**
   * Variant in which avatar and closeButton are FrameLayouts and badge is a plain View.
   */
  public ProfileItemBinding(@NonNull LinearLayout leftPanel, @NonNull FrameLayout centerPanel,
      @NonNull View badge, @NonNull FrameLayout bottomPanel, @NonNull FrameLayout rightPanel,
      @NonNull TextView titleText, @NonNull FrameLayout avatar, @NonNull FrameLayout closeButton) {
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.badge = badge;
    this.bottomPanel = bottomPanel;
    this.rightPanel = rightPanel;
    this.titleText = titleText;
    this.avatar = avatar;
    this.closeButton = closeButton;
  }

  /**
   * Variant with a RoundedImageView avatar, a TextView closeButton and an ImageView badge. Its
   * parameters come in a different order, and the two constructors are told apart only by these
   * types.
   */
  public ProfileItemBinding(@NonNull FrameLayout centerPanel, @NonNull RoundedImageView avatar,
      @NonNull FrameLayout bottomPanel, @NonNull TextView titleText,
      @NonNull TextView closeButton, @NonNull LinearLayout leftPanel,
      @NonNull FrameLayout rightPanel, @NonNull ImageView badge)
  {
    this.centerPanel = centerPanel;
    this.avatar = avatar;
    this.bottomPanel = bottomPanel;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.badge = badge;
  }
}
