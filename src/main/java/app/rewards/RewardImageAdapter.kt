/*
 * Lists the images of one reward group, binding each RewardImageItem and the shared click listener
 * into an inflated item_reward_list row. RewardGroupAdapter creates one per bound group, fills
 * images and notifies it.
 */
package app.rewards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RewardImageItemBinding
import com.torvovio.line.android.contents.R
import com.torvovio.line.android.contents.data.remote.response.RewardImageItem
import listeners.ItemClickListener

class RewardImageAdapter(val listener: ItemClickListener<RewardImageItem>) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Starts empty; assigning it does not refresh the list, so the owner calls notifyDataSetChanged.
   */
  var images: List<RewardImageItem> = mutableListOf()

  override fun getItemCount(): Int {
    return images.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Safe only because onCreateViewHolder always returns an ImageViewHolder.
    val imageViewHolder: ImageViewHolder = holder as ImageViewHolder
    val image: RewardImageItem = images[position]

    val binding: RewardImageItemBinding = imageViewHolder.binding
    binding.rewardImageItem = image
    binding.clickListener = listener
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return ImageViewHolder(
      DataBindingUtil.inflate(
        LayoutInflater.from(parent.context),
        R.layout.item_reward_list,
        parent,
        false
      )
    )
  }

  inner class ImageViewHolder(val binding: RewardImageItemBinding) :
    RecyclerView.ViewHolder(binding.root)
}
