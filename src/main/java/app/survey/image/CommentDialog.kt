package app.survey.image

import android.os.Build
import androidx.core.content.ContextCompat
import app.ui.BottomSheetHost
import com.torvovio.line.android.contents.data.remote.response.RewardImageItem
import com.torvovio.line.android.contents.ui.survey.SurveyActivity

/**
 * Download chosen in the reward image dialog: saves that one image, asking for the storage
 * permission first as a group claim does.
 */
class CommentDialog(val activity: SurveyActivity, val item: RewardImageItem) : BottomSheetHost.Listener {
    override fun onDownload() {
        activity.currentIndex = item.index
        val paths = listOf(item.url)
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            activity.downloadRewardImages(paths)
        } else {
            activity.pendingPaths = paths
            if (Build.VERSION.SDK_INT >= 23) {
                activity.requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), activity.permissionRequestCode)
            }
        }
    }
}
