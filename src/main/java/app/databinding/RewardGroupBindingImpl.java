/*
 * Concrete binding for the reward group row; it tracks changes in a bit mask and applies them in
 * e(). Each setter stores its value, ORs its dirty bit under the lock, then calls d and x with a
 * per-variable number. e() copies and clears the mask under the same lock. It then wires the claim
 * button's click callback only on the initial pass, and sets the title text when the title bit or
 * initial bit is set. A claim click reaches onClick, which forwards the current reward group to
 * the listener if one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.data.remote.response.RewardGroup;

import adapters.EditTextBindingAdapter;
import callback.ClickCallback;
import listeners.ItemClickListener;

public final class RewardGroupBindingImpl extends RewardGroupBinding implements ClickCallback.Listener {
  /**
   * Maps the image list's ID to slot 3 of the bindings array that the constructor casts. Slots 0
   * to 2 hold the root, the title and the claim button.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rewardImageRecyclerview, 3);
  }

  // Dirty flags: 0x1 click listener, 0x2 reward group, 0x4 title, 0x8 initial binding
  public long mDirtyFlags = -1L;

  /**
   * Created once in the constructor with ID 1. onClick ignores the ID, so this is the only
   * callback it serves.
   */
  public final ClickCallback mCallback1;

  public RewardGroupBindingImpl(androidx.databinding.f_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private RewardGroupBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tags on the claim button, root and title. The root then carries this binding
    // under R.id.dataBinding, so the binding can be read back from the root view's tag.
    this.claimButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback1 = new ClickCallback(this, 1);
    // p() overwrites the initial -1 mask with only the initial bit. The first e() pass therefore
    // wires the click callback and sets the title even though no setter has run.
    p();
  }

  @Override
  public final boolean m() {
    synchronized(this) {
      // True while any change, including the initial pass, has not yet been applied.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void p() {
    synchronized(this) {
      mDirtyFlags = 8L;
    }
    x();
  }

  @Override
  public final boolean v(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        return false;
      case 1 :
        return false;
      case 2 :
        return false;
    }
    return false;
  }

  @Override
  public final void setRewardGroup(RewardGroup RewardGroup) {
    this.mRewardGroup = RewardGroup;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    d(1);
    super.x();
  }

  @Override
  public final void setTitle(String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    d(2);
    super.x();
  }

  @Override
  public final void setClickListener(ItemClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    d(3);
    super.x();
  }

  @Override
  public final void e() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = mTitle;
    if ((dirtyFlags & 0x8L) != 0) {
      this.claimButton.setOnClickListener(mCallback1);
    }
    // 0xc covers the title (0x4) and initial (0x8) bits. A mask of 0x4 after setTitle sets the
    // text. A mask of 0x2 from setRewardGroup alone changes no view, because the reward group is
    // read only at click time.
    if ((dirtyFlags & 0xcL) != 0) {
      EditTextBindingAdapter.setText(this.titleText, title);
    }
  }

  @Override
  public final void onClick(int callbackId) {
    // localize variables for thread safety
    // clickListener
    ItemClickListener clickListener = mClickListener;
    // rewardGroup
    RewardGroup rewardGroup = mRewardGroup;

    boolean bindingFlag = false;
    ItemClickListener javaLangObjectNullClickListener = null;
    RewardGroup javaLangObjectRewardGroup = null;
    // A null listener makes the click do nothing. When a listener is set, the reward group is
    // passed even if it is null.
    bindingFlag = (clickListener) != (null);
    if (bindingFlag) {
      javaLangObjectNullClickListener = clickListener;
    }
    if (bindingFlag) {
      javaLangObjectRewardGroup = rewardGroup;

      javaLangObjectNullClickListener.onItemClick(javaLangObjectRewardGroup);
    }
  }
}
