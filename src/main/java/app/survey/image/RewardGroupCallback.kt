/*
 * Handles a tap on a reward group by recording its name on the activity and calling
 * saveRewardImage. If storage write permission is granted, it downloads the group's obsIds;
 * otherwise it keeps them in pendingPaths and asks for that permission.
 */
package app.survey.image

import android.os.Build
import com.torvovio.line.android.contents.data.remote.response.RewardGroup
import com.torvovio.line.android.contents.ui.survey.SurveyActivity
import listeners.ItemClickListener

class RewardGroupCallback(val activity: SurveyActivity) : ItemClickListener<RewardGroup> {

    override fun onItemClick(data: RewardGroup) {
        val groupName = data.groupName
        activity.lastName = groupName
        val name = data.groupName
        activity.saveRewardImage(name)
        // A result of 0 is PERMISSION_GRANTED.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            activity.downloadRewardImages(data.obsIds)
        } else {
            activity.pendingPaths = data.obsIds
            // Below API 23 no runtime request is made, so pendingPaths is set but nothing is
            // downloaded here.
            if (Build.VERSION.SDK_INT >= 23) {
                activity.requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), activity.permissionRequestCode)
            }
        }
    }
}
