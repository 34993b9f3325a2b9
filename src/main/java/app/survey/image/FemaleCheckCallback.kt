/*
 * Keeps gender in step with femaleSelected.n, then calls onInputHidden.
 */
package app.survey.image

import androidx.databinding.a_2
import androidx.databinding.i_2
import com.torvovio.line.android.contents.ui.survey.SurveyViewModel

class FemaleCheckCallback(private val viewModel: SurveyViewModel) : i_2.a_2() {
    override fun d(propertyId: Int, sender: a_2?) {
        with(viewModel) {
            if (femaleSelected.n) {
                gender = "female"
            } else if (gender == "female") {
                gender = ""
            }
            onInputHidden()
        }
    }
}
