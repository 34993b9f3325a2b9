/*
 * Replaces the adapter's groups with the received survey's groups and redraws every row. It then
 * attaches the adapter to the bottom bar.
 */
package app.survey.image

import com.torvovio.line.android.contents.data.remote.response.Survey
import com.torvovio.line.android.contents.ui.survey.SurveyActivity

//수신한 설문지를 업데이트 하고, RecycleView에 적용하는 작업
class SurveyDataObserver(private val activity: SurveyActivity) : (Survey) -> Unit {
    override fun invoke(survey: Survey) {
        activity.adapter.groups = survey.groups

        // The whole list is replaced, so all rows are redrawn instead of single changed items.
        activity.adapter.notifyDataSetChanged()

        // The adapter is assigned again on every update, even when the bar already holds it.
        activity.binding.formBinding.bottomBar.adapter = activity.adapter
    }

}
