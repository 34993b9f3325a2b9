/*
 * Reports a finished survey with its payload, then loads the reward images and moves the view
 * model to the reward step. The two requests are chained: the image request is started only inside
 * the first call's onResponse. Results land in three view model values, mutableState, surveyData
 * and errorMessage. Each group's itemList is built from its obsIds before surveyData is set.
 */
package app.survey.image

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.remote.ApiCallback
import app.remote.RetrofitClient
import com.torvovio.line.android.contents.data.entity.SurveyPayload
import com.torvovio.line.android.contents.data.remote.base.ApiResponse
import com.torvovio.line.android.contents.data.remote.response.RewardImageItem
import com.torvovio.line.android.contents.data.remote.response.Survey
import com.torvovio.line.android.contents.model.StatusResponse
import com.torvovio.line.android.contents.deco.DecoApplication
import com.torvovio.line.android.contents.ui.survey.SurveyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response as a0_2
import retrofit2.Call as b_2

class CompleteSurveyOpenAction(
    private val context: Context,
    private val payload: SurveyPayload,
    private val viewModel: SurveyViewModel,
) {
    //설문지 오픈 완료 알림 API (with payload)
    operator fun invoke() {
        val call = RetrofitClient
            .getInstance(context)
            .createApi()
            .logSurveyDone(payload)

        // The status response is never inspected, so any response delivered to onResponse starts
        // the image reload. Failures go through ApiCallback's inherited handling and stop the
        // chain there.
        call.enqueue(object : ApiCallback<StatusResponse>(context, call) {
            override fun onResponse(
                call: b_2<StatusResponse>,
                response: a0_2<StatusResponse>
            ) {
                // 설문 오픈 완료 시 이미지를 갱신
                val app = DecoApplication.instance
                // DecoApplication.instance is used as the Context for the second request instead
                // of the captured context.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    val call = RetrofitClient.getInstance(app)
                        .createApi()
                        .getSurveyImages()
                    // This inner call shadows the outer one, so the callback's call parameter
                    // refers to the image request.
                    call.enqueue(object : ApiCallback<ApiResponse<Survey>>(
                        app,
                        call
                    ) {
                        override fun onFailure(
                            call: b_2<ApiResponse<Survey>>,
                            t: Throwable
                        ) {
                            super.onFailure(call, t)
                        }

                        override fun onResponse(
                            call: b_2<ApiResponse<Survey>>,
                            response: a0_2<ApiResponse<Survey>>
                        ) {
                            // The base class runs its handling first, before any view model value
                            // changes.
                            super.onResponse(call, response)
                            // If the body or its data is null, or the status is not successful,
                            // nothing is updated and the step stays where it was.
                            response.body()?.data?.let { data ->
                                if (response.isSuccessful) {
                                    // The step is set to REWARD before surveyData is assigned, so
                                    // anything observing the step runs before the new data
                                    // arrives.
                                    viewModel.mutableState.value = SurveyStep.REWARD
                                    data.groups?.forEach {
                                        // The list is created only when it is null, so items
                                        // already in a list are kept and the new ones are added
                                        // after them.
                                        if (it.itemList == null) {
                                            it.itemList = arrayListOf()
                                        }
                                        // Each obsId becomes one item that keeps its position. For
                                        // group "G" with obsIds [x, y], this adds ("G", 0, x) and
                                        // ("G", 1, y).
                                        it.obsIds.forEachIndexed { i, obsId ->
                                            it.itemList!!.add(
                                                RewardImageItem(
                                                    it.groupName, i, obsId
                                                )
                                            )
                                        }
                                    }
                                    // The groups are filled in before this assignment, so
                                    // observers of surveyData see complete item lists.
                                    viewModel.surveyData.value = data
                                    viewModel.errorMessage.value = data.mainImgObsId
                                }
                            }
                        }
                    })
                }
            }
        })
    }
}
