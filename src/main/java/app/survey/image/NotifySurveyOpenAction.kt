/*
 * Sends the survey-open payload through logSurveyOpen and ignores the result. Nothing is returned
 * or stored, so callers cannot tell whether the notice arrived.
 */
package app.survey.image

import android.content.Context
import app.remote.ApiCallback
import app.remote.RetrofitClient
import com.torvovio.line.android.contents.data.entity.SurveyOpenPayload
import com.torvovio.line.android.contents.model.StatusResponse
import retrofit2.Response as a0_2
import retrofit2.Call as b_2

class NotifySurveyOpenAction (
    private val context: Context,
    private val payload: SurveyOpenPayload,
) {
    //설문지를 엶 알림 API (with payload)
    operator fun invoke() {
        val call = RetrofitClient
            .getInstance(context)
            .createApi()
            .logSurveyOpen(payload)
        // onResponse is empty, so success and error statuses are treated the same. Only onFailure
        // keeps the behavior inherited from ApiCallback.
        call.enqueue(object : ApiCallback<StatusResponse>(context, call) {
            override fun onResponse(
                call: b_2<StatusResponse>,
                response: a0_2<StatusResponse>
            ) {
            }
        })
    }
}
