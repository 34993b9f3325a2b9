/*
 * Responds to every d call by asking the view model to recompute whether submitting is enabled.
 */
package app.survey.image

import androidx.databinding.a_2
import androidx.databinding.i_2
import com.torvovio.line.android.contents.ui.survey.SurveyViewModel

class ViewModelRefreshCallback(private val viewModel: SurveyViewModel) : i_2.a_2() {
    override fun d(propertyId: Int, sender: a_2?) {
        viewModel.updateSubmitEnabled()
    }
}
