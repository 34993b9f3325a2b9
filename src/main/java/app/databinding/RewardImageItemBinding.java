/*
 * Abstract data-binding base for one reward image item that holds a click listener and the item
 * itself. Subclasses implement the two setters. The getters return the stored fields as set, and
 * both are null until a setter runs.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torvovio.line.android.contents.data.remote.response.RewardImageItem;

import listeners.ItemClickListener;

public abstract class RewardImageItemBinding extends ViewDataBinding {
  public static final int DEFAULT;

  public ItemClickListener mClickListener;

  public RewardImageItem mRewardImageItem;

  static {
    DEFAULT = 0;
  }

  public RewardImageItemBinding(View _root, Object _bindingComponent) {
    super(0, _root, _bindingComponent);
  }

  public abstract void setClickListener(ItemClickListener listener);

  public abstract void setRewardImageItem(RewardImageItem rewardImageItem);

  public ItemClickListener getClickListener() {
    return mClickListener;
  }

  public RewardImageItem getRewardImageItem() {
    return mRewardImageItem;
  }
}
