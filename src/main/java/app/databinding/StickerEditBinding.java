/*
 * One holder with four untyped slots, object to object4, reused for several shapes of data. kind
 * tells which constructor filled them: 0 for the sticker edit card built by inflate, 2 for a
 * loading and character-list layout, 5 for a throwable description, or a value chosen by the
 * caller. Every constructor ends with alias(), which copies the slots into named fields, so those
 * fields match the slots as they were when construction finished. The throwable constructor
 * recurses on the cause and stores one nested holder per cause in object4.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;

import diagnostics.ThrowableFormatter;

public final class StickerEditBinding {
  /**
   * Read by the two getters, which cast object the same way whatever its value.
   */
  public final int kind;

  public final Object object;

  public final Object object2;

  public final Object object3;

  public final Object object4;

  /**
   * The slot order differs from the parameter order: rootView goes to object, view to object2,
   * group to object3 and view2 to object4.
   */
  public StickerEditBinding(
      int kind,
      View view,
      View view2,
      ViewGroup rootView,
      ViewGroup group
  ) {
    this.kind = kind;
    object = rootView;
    this.object2 = view;
    this.object3 = group;
    this.object4 = view2;
    alias();
  }

  /**
   * Looks up the sticker image, the loading bar and the white background in that order. It stops
   * at the first lookup that returns null and throws a NullPointerException naming that ID.
   */
  public static StickerEditBinding inflate(LayoutInflater inflater, RecyclerView parent) {
    boolean attached = false;
    View cardView = inflater.inflate(R.layout.card_edit_sticker, parent, attached);
    int imageId = com.torvovio.line.android.contents.R.id.editStickerImage;
    ImageView imageView = (ImageView) androidx.activity.k_2.q(cardView, imageId);
    if (imageView == null) {
      String nameFor = cardView.getResources().getResourceName(imageId);
      StringBuilder sBuffer = new StringBuilder();
      String stuff = sBuffer.append("Missing required view with ID: ").append(nameFor).toString();
      throw new NullPointerException(stuff);
    }
    int loadingId = com.torvovio.line.android.contents.R.id.editStickerLoading;
    ProgressBar progressBar = (ProgressBar) androidx.activity.k_2.q(cardView, loadingId);
    if (progressBar == null) {
      String nameFor = cardView.getResources().getResourceName(loadingId);
      StringBuilder sBuffer = new StringBuilder();
      String stuff = sBuffer.append("Missing required view with ID: ").append(nameFor).toString();
      throw new NullPointerException(stuff);
    }
    int editStickerId = com.torvovio.line.android.contents.R.id.editStickerWhiteBackground;
    ImageView imageView2 = (ImageView) androidx.activity.k_2.q(cardView, editStickerId);
    if (imageView2 == null) {
      String nameFor = cardView.getResources().getResourceName(editStickerId);
      StringBuilder sBuffer = new StringBuilder();
      String stuff = sBuffer.append("Missing required view with ID: ").append(nameFor).toString();
      throw new NullPointerException(stuff);
    }
    FrameLayout frameLayout = (FrameLayout) cardView;
    // The four-argument constructor puts the progress bar in object4 and the white background in
    // object3, so the aliases progressBar and whiteBackground match those views.
    StickerEditBinding binding = new StickerEditBinding(frameLayout, imageView, progressBar, imageView2);
    return binding;
  }

  public final FrameLayout getFrameLayout() {
    switch (kind) {
      case 0:
        return (FrameLayout) object;
      case 1:
        return (FrameLayout) object;
      default:
        return (FrameLayout) object;
    }
  }

  public final LinearLayout getLinearLayout() {
    switch (kind) {
      case 3:
        return (LinearLayout) object;
      default:
        return (LinearLayout) object;
    }
  }

  /**
   * Holds the message, class name and formatted stack trace of a throwable, with its cause chain.
   */
  public StickerEditBinding(Throwable t, ThrowableFormatter throwableFormatter) {
    // In this form, object is the localized message, which may be null. object2 is the class name,
    // object3 is the formatter's output for the stack trace, and object4 is the cause's holder or
    // null.
    kind = 5;
    String s1 = t.getLocalizedMessage();
    object = s1;
    String s = t.getClass().getName();
    object2 = s;
    Object stackTrace = throwableFormatter.format(t.getStackTrace());
    object3 = stackTrace;
    Throwable cause1 = t.getCause();
    // The recursion ends at the first throwable that has no cause. For example, an exception
    // wrapping one other exception gives two holders, and the inner one has object4 null.
    Object obj2 = cause1 != null ? new StickerEditBinding(cause1, throwableFormatter) : null;
    object4 = obj2;
    alias();
  }

  public StickerEditBinding(FrameLayout rootView, ImageView imageView, ProgressBar progressBar,
      ImageView whiteBackground) {
    kind = 0;
    object = rootView;
    object2 = imageView;
    object4 = progressBar;
    object3 = whiteBackground;
    alias();
  }

  /**
   * Here object2 holds a LinearLayout and object3 a FrameLayout. The sticker-card aliases
   * assetImage and whiteBackground therefore point at those views instead.
   */
  public StickerEditBinding(FrameLayout rootView, ProgressBar editStickerLoading, LinearLayout selectedCharacterList, FrameLayout editStickerCharacterRecycler) {
    kind = 2;
    object = rootView;
    object4 = editStickerLoading;
    object2 = selectedCharacterList;
    object3 = editStickerCharacterRecycler;
    alias();
  }

  /** The four slots under the names the template and font screens read: first to fourth, and
   *  recyclerView for the list slot (object3) of the template list. */
  public Object first, second, third, fourth, recyclerView;

  /**
   * Private and called last by every constructor. The slots are final and set before this runs, so
   * the aliases stay equal to the slots unless a caller reassigns the public alias fields.
   */
  private void alias() {
    first = object;
    second = object2;
    third = object3;
    fourth = object4;
    recyclerView = object3;
    // Several names share a slot: object3 is both recyclerView and whiteBackground, and object4 is
    // both progressBar and progressView.
    assetImage = object2;
    whiteBackground = object3;
    progressBar = object4;
    progressView = object4;
  }

  /** The sticker card's views (kind 0, card_edit_sticker) under the names the sticker grids read. */
  public Object assetImage, whiteBackground, progressBar, progressView;
}
