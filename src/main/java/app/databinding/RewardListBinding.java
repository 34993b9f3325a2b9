/*
 * Data binding of one reward row. The setters store the click listener or the reward item and set
 * a dirty bit, and executeBindings reads and clears the bits under a lock, then applies only what
 * changed. The click callback is built once in the constructor with id 1 and routes each tap back
 * through onClick to the listener, passing the current item.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import adapters.BindingAdapters;
import callback.ClickCallback;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.data.remote.response.RewardImageItem;
import listeners.ItemClickListener;

/**
 * Data binding of item_reward_list: one reward image (its object-store id loaded with the access
 * token); a tap hands the item to the click listener.
 */
public final class RewardListBinding extends RewardImageItemBinding implements ClickCallback.Listener {
    public final ImageView rewardImage;
    private final ClickCallback clickCallback;
    /**
     * Dirty bits: 1 is the listener, 2 the item, 4 a full invalidation. The constructor's
     * invalidateAll replaces the -1 start with 4.
     */
    private long dirtyFlags = -1L;

    public RewardListBinding(androidx.databinding.f_2 bindingComponent, View root) {
        this(bindingComponent, root, u(bindingComponent, root, 1, null, null));
    }

    private RewardListBinding(Object bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);
        rewardImage = (ImageView) bindings[0];
        rewardImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void setClickListener(ItemClickListener listener) {
        mClickListener = listener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        x();
    }

    @Override
    public void setRewardImageItem(RewardImageItem item) {
        mRewardImageItem = item;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        x();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        x();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The click listener is attached only on a full invalidation, because the callback object
        // never changes. A new listener (bit 1) needs no rebinding, since onClick reads
        // mClickListener when the tap happens.
        if ((flags & 4L) != 0L) {
            rewardImage.setOnClickListener(clickCallback);
        }
        // Mask 6 reloads the image on a new item or a full invalidation: flags 2 or 4 load it,
        // flags 1 alone does not. A null item leaves the view untouched.
        if ((flags & 6L) != 0L && mRewardImageItem != null) {
            BindingAdapters.loadImage(rewardImage, Boolean.TRUE, mRewardImageItem.getUrl());
        }
    }

    @Override
    public boolean v(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(int callbackId) {
        if (mClickListener != null) {
            mClickListener.onItemClick(mRewardImageItem);
        }
    }
}
