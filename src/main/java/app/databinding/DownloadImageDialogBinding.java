/*
 * Binds an image URL to the download dialog's image view. setImageUrl stores the URL and raises a
 * dirty bit. The refresh in e() takes and clears the bits under the object lock, and reloads the
 * image through BindingAdapters.loadImage only when a relevant bit is set. The constructor ends
 * with p(), which sets the bit for a first full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import com.torvovio.line.android.contents.R;

public final class DownloadImageDialogBinding extends DownloadImageBinding
{

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bit 1 marks a new URL and bit 4 a full refresh. The initial -1 is replaced by 4 when the
     * constructor calls p().
     */
    public long dirtyFlags = -1L;

    static {
        // The cancel and download buttons take slots 2 and 3, matching the casts of bindings[2]
        // and bindings[3] in the private constructor. Slot 1 is the image and slot 0 the root
        // layout.
        VIEW_IDS.put(R.id.cancelBtn, 2);
        VIEW_IDS.put(R.id.downloadImageBtn, 3);
    }

  public DownloadImageDialogBinding(androidx.databinding.f_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 4, null, VIEW_IDS));
  }

  private DownloadImageDialogBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[1]);
    downloadImage.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    p();
  }

  @Override
  public final void setImageUrl(@Nullable String imageUrl) {
    this.imageUrl = imageUrl;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    d(5);
    x();
  }

  @Override
  public final void clearCancelState() { }

  @Override
  public final void e() {
    long flags;
    synchronized (this) {
      // The flags are read and zeroed in one locked step, so a URL set during the refresh leaves
      // bit 1 for the next pass instead of losing it.
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    String url = imageUrl;
    // Mask 5 covers both bits. After construction the flags are 4, and 4 & 5 loads the current
    // URL, which is null until one is set. After setImageUrl the flags are 1, and 1 & 5 reloads
    // the image.
    if ((flags & 5L) != 0L) {
      BindingAdapters.loadImage(downloadImage, Boolean.TRUE, url);
    }
  }

  @Override
  public final boolean m() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void p() {
    synchronized (this) {
      dirtyFlags = 4L;
    }
    x();
  }

  @Override
  public final boolean v(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
