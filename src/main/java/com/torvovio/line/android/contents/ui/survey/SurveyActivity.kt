/*
 * Drives the survey screen. onCreate binds the layout to SurveyViewModel, limits the answer field,
 * underlines the consent button text and connects LiveData observers to callbacks. Each reward
 * image path becomes its own Glide request, sent with the access token as a header and run by a
 * DownloadImageJob in lifecycleScope. After the permission request tied to permissionRequestCode
 * is granted, downloadRewardImages runs again with pendingPaths. The back key checks the view
 * model's step before leaving the screen.
 */
package com.torvovio.line.android.contents.ui.survey

import analytics.TrackEvent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.torvovio.line.android.contents.R
import app.databinding.SurveyBaseBinding
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.GlideUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.rewards.RewardGroupAdapter
import survey.BaseSurveyActivity
import app.survey.image.DownloadImageJob
import app.survey.image.GlideFileLoader
import app.survey.image.RewardGroupCallback
import app.survey.image.RewardImageCallback
import app.survey.image.SendLogAction
import app.survey.image.SurveyCallback
import app.survey.image.SurveyDataObserver
import survey.SurveyInputFilter
import app.survey.image.SurveyStep
import app.support.AppUtils

class SurveyActivity : BaseSurveyActivity() {
    lateinit var binding: SurveyBaseBinding

    /**
     * Built on first access. ViewModelProvider returns the same instance across configuration
     * changes.
     */
    val viewModel: SurveyViewModel by lazy { ViewModelProvider(this)[SurveyViewModel::class.java] }

    lateinit var adapter: RewardGroupAdapter

    var retryCount: Int = 0

    /**
     * Paths kept so that onRequestPermissionsResult can download them once the permission is
     * granted.
     */
    var pendingPaths: List<String> = ArrayList()

    /**
     * Running key passed to each load in a multi-path batch. It is reset to INITIAL_VALUE at the
     * start of every batch.
     */
    private var downloadIndex: Int = INITIAL_VALUE

    /**
     * Key used when only one path is downloaded; it starts at -1.
     */
    var currentIndex: Int = -1

    /**
     * onRequestPermissionsResult starts the pending downloads only for this request code.
     */
    val permissionRequestCode = 111

    var lastName: String = ""

    companion object {
        private const val INITIAL_VALUE = 0
    }

    /**
     * With two or more paths, loading is flagged and the paths get keys 0, 1, 2 and so on in
     * order. For example, three paths load as keys 0, 1 and 2 and leave downloadIndex at 3. A
     * single path loads under currentIndex instead, and an empty list throws
     * IndexOutOfBoundsException at paths[0].
     */
    fun downloadRewardImages(paths: List<String>) {
        if (paths.size > 1) {
            viewModel.loading.value = true
            downloadIndex = INITIAL_VALUE
            for (path in paths) {
                loadRewardImage(downloadIndex, path)
                downloadIndex++
            }
        } else {
            val path = paths[0]
            loadRewardImage(currentIndex, path)
        }
    }

    /**
     * Records the save as a tracking event carrying the name, then runs SendLogAction off the main
     * thread.
     */
    fun saveRewardImage(name: String) {
        val properties = mutableMapOf("saveRewardImage" to name)
        val event = TrackEvent()
        event.setEventType("saveRewardImage")
        event.eventProperties = properties.toMutableMap()
        eventTracker.track(event)
        // viewModelScope outlives this activity across configuration changes, so the log send is
        // cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            SendLogAction(name, this@SurveyActivity)()
        }
    }

    fun loadRewardImage(key: Int, path: String) {
        // Each request reads the current token from AppUtils at call time and sends it as the
        // x-lf-access-token header.
        val option = LazyHeaders.Builder().addHeader("x-lf-access-token", AppUtils.getToken(this)).build()
        val request = GlideUrl(AppUtils.buildObsUrl(this, path), option)
        val fileLoader = lazy(GlideFileLoader(Glide.with(this), request))
        // lifecycleScope cancels the job when the activity is destroyed, so an unfinished download
        // is dropped on rotation or exit.
        lifecycleScope.launch {
            DownloadImageJob(this@SurveyActivity, key, fileLoader).run()
        }
    }

    /**
     * msg is a string resource id. The bar slides down from one bar-height above its place over
     * 300 ms and hides 1500 ms after the call; a 120 px bar, for example, starts at translationY
     * -120. If the bar has not been laid out yet, its height is 0 and it appears without sliding.
     */
    fun showSnackbar(msg: Int) {
        binding.snackbar.apply {
            visibility = View.VISIBLE
            messageText.text = context.getString(msg)
            translationY = -height.toFloat()

            animate()
                .translationY(0f)
                .setDuration(300)

            postDelayed({
                visibility = View.GONE
            }, 1500)
        }
    }

    override fun onBackPressed() {
        // Any other step, or no step yet, falls through to the default back handling.
        val state = viewModel.state.value
        // the step at ordinal 3 returns to the survey instead of leaving the screen
        if (state != null && state.ordinal == 3)
            viewModel.mutableState.value = SurveyStep.SURVEY
        else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SurveyBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Expressions in the layout that are backed by LiveData only update once the binding has a
        // lifecycle owner.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // The filters run in array order, so LengthFilter(2) caps the text at two characters after
        // SurveyInputFilter has run. Assigning the array replaces any filters declared in the
        // layout.
        val filter = arrayOf<InputFilter>(SurveyInputFilter(), InputFilter.LengthFilter(2))
        binding.surveyContent.inputEdit.filters = filter
        val textView = binding.surveyContent.consentText
        val consentString = getString(R.string.personal_info_consent)
        val buttonString = getString(R.string.personal_info_consent_button)
        val spannableString = SpannableString(consentString)
        if (buttonString.isNotBlank() && consentString.contains(buttonString, ignoreCase = true)) {
            val startIndex = consentString.indexOf(buttonString, ignoreCase = true)
            spannableString.setSpan(UnderlineSpan(), startIndex, startIndex + buttonString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannableString
        // adapter is lateinit and can only be used after this line has run.
        adapter = RewardGroupAdapter(RewardGroupCallback(this), RewardImageCallback(this))
        // Both observers are tied to this activity's lifecycle, so they stop when it is destroyed
        // and are added again for each new instance.
        viewModel.events.observe(this, SurveyCallback(0, this))
        viewModel.surveyResult.observe(this, SurveyCallback(6, SurveyDataObserver(this)))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // Only the first grant result is checked. An empty array, as delivered for a cancelled
        // request, downloads nothing.
        if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == permissionRequestCode) {
                downloadRewardImages(pendingPaths)
            }
        }
        // super is called on every path, after any download has been started.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
