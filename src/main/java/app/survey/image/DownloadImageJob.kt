/*
 * Runs SaveImageJob on the IO dispatcher and treats any thrown failure as not saved. Back on the
 * caller's context, it shows the success snackbar and clears viewModel.isBusy, but only while
 * activity.retryCount still equals this job's requestCode.
 */
package app.survey.image

import com.torvovio.line.android.contents.R
import com.torvovio.line.android.contents.ui.survey.SurveyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class DownloadImageJob(
    val activity: SurveyActivity,
    val requestCode: Int,
    val fileDeferred: Lazy<File>
) {

    suspend fun run() {
        val saved = withContext(Dispatchers.IO) {
            // A download or read that fails counts as nothing saved, so isBusy is still cleared.
            runCatching { SaveImageJob(activity, requestCode, fileDeferred).save() }.getOrDefault(false)
        }
        if (saved && activity.retryCount == requestCode) {
            activity.showSnackbar(R.string.save_success_message)
        }
        if (activity.retryCount == requestCode) {
            activity.viewModel.isBusy.value = false
        }
    }
}
