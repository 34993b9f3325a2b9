/*
 * Abstract data-binding base for an image download dialog. It fixes the cancel button, the
 * download button and the image view at construction. Subclasses decide how a new URL set through
 * setImageUrl reaches those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DownloadImageBinding extends ViewDataBinding
{
    public static final int NO_FLAGS;
    /**
     * Written by the subclass in setImageUrl and read again when that subclass refreshes its image
     * view.
     */
    public String imageUrl;
    public final TextView cancelButton;
    public final TextView downloadImageButton;
    public final ImageView downloadImage;

    static {
        NO_FLAGS = 0;
    }

    public DownloadImageBinding(
            Object bindingComponent, View root, TextView cancelButton,
            TextView downloadImageButton, ImageView downloadImage
)
  {
    super(0, root, bindingComponent);
    this.cancelButton = cancelButton;
    this.downloadImageButton = downloadImageButton;
    this.downloadImage = downloadImage;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);
  public abstract void clearCancelState();
}
