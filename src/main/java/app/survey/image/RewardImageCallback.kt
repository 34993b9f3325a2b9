/*
 * Handles a tap on one reward image: it records the image's group name on the activity and shows a
 * bottom sheet for its url, with a CommentDialog as listener.
 */
package app.survey.image

import com.torvovio.line.android.contents.data.remote.response.RewardImageItem
import com.torvovio.line.android.contents.ui.survey.SurveyActivity
import app.ui.BottomSheetHost
import listeners.ItemClickListener

class RewardImageCallback(val activity: SurveyActivity) : ItemClickListener<RewardImageItem> {

    override fun onItemClick(item: RewardImageItem) {
        val groupName = item.groupName
        activity.lastName = groupName
        val dialog = BottomSheetHost(item.url)
        dialog.listener = CommentDialog(activity, item)
        val chatDialog = activity.supportFragmentManager
        dialog.show(chatDialog, "ImageDownloadDialog")
    }
}
