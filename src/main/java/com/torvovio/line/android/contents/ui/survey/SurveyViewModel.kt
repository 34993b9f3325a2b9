/*
 * Holds the survey form state for data binding: answer text, gender and item checkboxes, the
 * consent flag and the ids of selected items, plus the current SurveyStep and survey data in
 * LiveData. Many @JvmField fields are second names for the same objects, so a write through either
 * name reaches the same observers. init sets the step to INIT, attaches a callback to each
 * observable, alternates the stored tooltip variant and reports the survey opening off the main
 * thread. The static toggleOption and onInputHidden hold the checkbox logic, and
 * updateSubmitEnabled recomputes submitEnabled from the whole form.
 */
package com.torvovio.line.android.contents.ui.survey

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvovio.line.android.contents.data.entity.SurveyOpenPayload
import com.torvovio.line.android.contents.data.pref.DecoPreferenceStorage
import com.torvovio.line.android.contents.data.remote.response.Survey
import com.torvovio.line.android.contents.data.repo.DEFAULT
import com.torvovio.line.android.contents.data.repo.PreferencesKeys.PREF_TOOLTIP_SURVEY
import com.torvovio.line.android.contents.deco.DecoApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.survey.image.Choice1Callback
import app.survey.image.Choice2Callback
import app.survey.image.Choice3Callback
import app.survey.image.Choice4Callback
import app.survey.image.FemaleCheckCallback
import app.survey.image.MaleCheckCallback
import app.survey.image.NotifySurveyOpenAction
import app.survey.image.RefreshOnlyCallback
import app.survey.image.SurveyStep
import app.survey.image.ViewModelRefreshCallback
import app.support.AppUtils
import viewmodel.BaseViewModel

class SurveyViewModel(@JvmField val preferenceStorage: DecoPreferenceStorage) : BaseViewModel() {
    @JvmField val mutableState: MutableLiveData<SurveyStep> = MutableLiveData()
    /**
     * This is the same LiveData object as mutableState, not a read-only view. The activity reads
     * state and writes mutableState.
     */
    @JvmField val state = mutableState

    /**
     * Compared with "female" and "male" in onInputHidden. While it is empty, submit stays
     * disabled.
     */
    var gender = ""

    val input = ObservableField<String>()
    @JvmField val submitEnabled = ObservableBoolean(false)
    val femaleSelected = ObservableBoolean(false)
    val maleSelected = ObservableBoolean(false)
    val itemOneSelected = ObservableBoolean(false)
    val itemTwoSelected = ObservableBoolean(false)
    val itemThreeSelected = ObservableBoolean(false)
    val itemFourSelected = ObservableBoolean(false)
    val consentChecked = ObservableBoolean(false)
    /**
     * Holds the idx values of checked items in the order they were checked; toggleOption keeps it
     * at two entries or fewer.
     */
    val selectedIds = ArrayList<Int>()
    val surveyData = MutableLiveData<Survey>()
    /**
     * The activity observes this alias, so values set on surveyData reach the same observers.
     */
    val surveyResult = surveyData
    val errorMessage = MutableLiveData<String>()
    /**
     * Assigned once in init, always 1 or 2, and sent in the open payload.
     */
    val tooltipVariant: Int

    // The names the data-binding classes read for the fields above.
    @JvmField val inputText = input
    @JvmField val question2Female = femaleSelected
    @JvmField val question2Male = maleSelected
    @JvmField val question3Option1 = itemOneSelected
    @JvmField val question3Option2 = itemTwoSelected
    @JvmField val question3Option3 = itemThreeSelected
    @JvmField val question3Option4 = itemFourSelected
    @JvmField val termsAgreed = consentChecked
    @JvmField val termsAccepted = consentChecked
    @JvmField val step = mutableState
    @JvmField val mutableStep = mutableState
    @JvmField val stepRequest = mutableState
    @JvmField val survey = surveyData
    @JvmField val preferences = preferenceStorage

    fun toggleOption(idx: Int, field: ObservableBoolean) {
        toggleOption(this, idx, field)
    }

    fun onInputHidden() {
        onInputHidden(this)
    }

    // submit needs a gender, a filled input, the consent check and at least one selected item
    fun updateSubmitEnabled() {
        // Example: gender "female", input "12", consent checked and selectedIds [3] enable submit;
        // clearing the input to "" disables it again.
        val isEnabled = gender.isNotEmpty() && !input.get().isNullOrEmpty() && consentChecked.get() && selectedIds.size > 0
        submitEnabled.set(isEnabled)
    }

    companion object {

        // at most two items can be selected at once
        @JvmStatic
        fun toggleOption(viewModel: SurveyViewModel, idx: Int, field: ObservableBoolean) {
            // A checked box adds idx and an unchecked box removes it. With ids [1, 3], checking
            // idx 4 unchecks the box again and sends "count_error"; with ids [1], the list becomes
            // [1, 4].
            val isSelected = field.get()
            val ids = viewModel.selectedIds
            if (isSelected) {
                val index = ids.indexOf(idx)
                if (index >= 0) {
                    field.set(false)
                } else {
                    val size = ids.size
                    if (size >= 2) {
                        field.set(false)
                        viewModel.sendEvent("count_error")
                    } else {
                        ids.add(idx)
                    }
                }
            } else {
                // Removes the value idx through Kotlin's remove(element), not removeAt, and
                // changes nothing if the value is absent.
                ids.remove(idx)
            }
        }

        @JvmStatic
        fun onInputHidden(viewModel: SurveyViewModel) {
            // The event is sent before the checkbox changes and before submit is recomputed.
            viewModel.sendEvent("hide_input")
            // Clears the other gender's checkbox, so only one of the two stays checked.
            when (viewModel.gender) {
                "female" -> {
                    viewModel.maleSelected.set(false)
                }

                "male" -> {
                    viewModel.femaleSelected.set(false)
                }
            }
            viewModel.updateSubmitEnabled()
        }
    }

    init {
        state.value = SurveyStep.INIT
        input.a(ViewModelRefreshCallback(this))
        femaleSelected.a(FemaleCheckCallback(this))
        maleSelected.a(MaleCheckCallback(this))
        itemOneSelected.a(Choice1Callback(this))
        itemTwoSelected.a(Choice2Callback(this))
        itemThreeSelected.a(Choice3Callback(this))
        itemFourSelected.a(Choice4Callback(this))
        consentChecked.a(RefreshOnlyCallback(this))
        // alternates the tooltip variant each time the survey opens
        tooltipVariant = if (preferenceStorage.getInt(DEFAULT, PREF_TOOLTIP_SURVEY) == 1) 2 else 1
        // commit() writes synchronously on the thread that constructs the view model.
        preferenceStorage.put(DEFAULT, PREF_TOOLTIP_SURVEY, tooltipVariant)

        // Requires DecoApplication.onCreate to have run, because instance is lateinit.
        val application = DecoApplication.instance
        val uuid = AppUtils.getUUID(application)
        val payload = SurveyOpenPayload(uuid, tooltipVariant)
        // Runs on the IO dispatcher in viewModelScope, so the notice is cancelled if the view
        // model is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            NotifySurveyOpenAction(application, payload)()
        }
    }
}
