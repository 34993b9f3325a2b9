/*
 * Abstract data-binding base for a reward group row. It exposes a claim button, a title text and
 * an image list, and holds three variables: the click listener, the reward group and the title. A
 * subclass must implement their setters so it can record what changed. The getters return the
 * stored fields directly, so they reflect the last value set and are null before any setter runs.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.data.remote.response.RewardGroup;

import listeners.ItemClickListener;

public abstract class RewardGroupBinding extends ViewDataBinding {
  public static final int DEFAULT;

  public final TextView claimButton;

  public final RecyclerView rewardImageRecycler;

  public final TextView titleText;

  public ItemClickListener mClickListener;

  public RewardGroup mRewardGroup;

  public String mTitle;
  /** The image list, as the reward group adapter names it. */
  public final RecyclerView rewardImageRecyclerview;

  static {
    DEFAULT = 0;
  }

  public RewardGroupBinding(Object _bindingComponent, View _root,
      TextView claimButton, RecyclerView rewardImageRecycler, TextView titleText) {
    // Passes 0 as the first argument and hands the root view and binding component on to
    // ViewDataBinding.
    super(0, _root, _bindingComponent);
    this.claimButton = claimButton;
    this.rewardImageRecycler = rewardImageRecycler;
    this.titleText = titleText;
    this.rewardImageRecyclerview = rewardImageRecycler;
  }

  public abstract void setClickListener(ItemClickListener listener);

  public abstract void setRewardGroup(RewardGroup rewardGroup);

  public abstract void setTitle(String title);

  public ItemClickListener getClickListener() {
    return mClickListener;
  }

  public RewardGroup getRewardGroup() {
    return mRewardGroup;
  }

  public String getTitle() {
    return mTitle;
  }
}
