/*
 * Responds to every d call only by calling onInputHidden on the view model. It reads no property
 * and changes no selection.
 */
package app.survey.image

import androidx.databinding.a_2
import androidx.databinding.i_2
import com.torvovio.line.android.contents.ui.survey.SurveyViewModel

//콜백 함수 인스턴스 및 메소드 호출
class RefreshOnlyCallback(private val viewModel: SurveyViewModel) : i_2.a_2() {
    override fun d(propertyId: Int, sender: a_2?) {
        viewModel.onInputHidden()
    }
}
