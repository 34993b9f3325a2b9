/*
 * Logs that the image with the given id was downloaded by sending it through
 * logSurveyImageDownload. The request runs asynchronously and nothing is returned.
 */
package app.survey.image

import android.content.Context
import app.remote.ApiCallback
import app.remote.RetrofitClient
import com.torvovio.line.android.contents.data.entity.ImagePayload
import com.torvovio.line.android.contents.model.StatusResponse
import retrofit2.Response as a0_2
import retrofit2.Call as b_2

class SendLogAction(
    private val imageId: String,
    private val context: Context
) {
    //해당 이미지 로그 전송 API 호출
    operator fun invoke() {
        // A new payload is built on every invoke, so calling twice sends two separate log requests
        // for the same image.
        val payload = ImagePayload(imageId)
        val call = RetrofitClient
            .getInstance(context)
            .createApi()
            .logSurveyImageDownload(payload)
        // The empty onResponse ignores the returned status, so only failures reach ApiCallback's
        // inherited handling.
        call.enqueue(object : ApiCallback<StatusResponse>(context, call) {
            override fun onResponse(
                call: b_2<StatusResponse>,
                response: a0_2<StatusResponse>
            ) {
            }
        })
    }
}
