/*
 * Shows each reward group as a row titled from a string resource named by the group, holding a
 * nested horizontal-or-vertical list of its images. Binding a row builds a new RewardImageAdapter
 * for the nested RecyclerView with the shared image listener, while the group listener goes on the
 * row itself. Assigning groups does not notify the adapter by itself, so the caller refreshes it.
 */
package app.rewards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RewardGroupBinding
import app.survey.image.RewardGroupCallback
import app.survey.image.RewardImageCallback
import com.torvovio.line.android.contents.R
import com.torvovio.line.android.contents.data.remote.response.RewardGroup
import com.torvovio.line.android.contents.data.remote.response.RewardImageItem
import listeners.ItemClickListener

class RewardGroupAdapter(
  groupListener: RewardGroupCallback,
  imageListener: RewardImageCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val groupListener: ItemClickListener<RewardGroup> = groupListener
  val imageListener: ItemClickListener<RewardImageItem> = imageListener

  var groups: List<RewardGroup> = mutableListOf()

  override fun getItemCount(): Int {
    return groups.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only creates GroupViewHolder.
    val groupViewHolder: GroupViewHolder = holder as GroupViewHolder
    val group: RewardGroup = groups[position]

    val binding: RewardGroupBinding = groupViewHolder.binding

    // The group name is the key of a string resource
    val titleId = binding.root.context.resources.getIdentifier(
      group.groupName, "string", binding.root.context.packageName
    )
    // getIdentifier returns 0 when no string matches, so a group named "gold" without such a
    // resource is titled "gold" verbatim.
    binding.title = if (titleId != 0) binding.root.context.getString(titleId) else group.groupName
    binding.rewardGroup = group
    binding.clickListener = groupListener

    // Each bind replaces the nested adapter, dropping the previous one's state; it is notified
    // here because images is set after creation.
    binding.rewardImageRecyclerview.adapter = RewardImageAdapter(imageListener).apply {
      images = group.itemList
      notifyDataSetChanged()
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return GroupViewHolder(
      DataBindingUtil.inflate(
        LayoutInflater.from(parent.context),
        R.layout.item_reward_group,
        parent,
        false
      )
    )
  }

  inner class GroupViewHolder(val binding: RewardGroupBinding) :
    RecyclerView.ViewHolder(binding.root)
}
