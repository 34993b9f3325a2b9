/*
 * Keeps gender in step with maleSelected.n, then calls onInputHidden.
 */
package app.survey.image

import androidx.databinding.a_2
import androidx.databinding.i_2
import com.torvovio.line.android.contents.ui.survey.SurveyViewModel

class MaleCheckCallback(private val viewModel: SurveyViewModel) : i_2.a_2() {
    override fun d(propertyId: Int, sender: a_2?) {
        with(viewModel) {
            if (maleSelected.n) {
                gender = "male"
            } else if (gender == "male") {
                gender = ""
            }
            onInputHidden()
        }
    }
}
