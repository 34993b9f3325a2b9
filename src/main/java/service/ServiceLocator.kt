package service

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torvovio.line.android.contents.data.pref.DecoPreferenceStorage
import com.torvovio.line.android.contents.ui.survey.SurveyViewModel

/**
 * Holds the app-wide services that DecoApplication creates at start-up, so screens that can't take
 * constructor arguments (activities, view models made by the framework) can reach them.
 */
object ServiceLocator {

    lateinit var preferenceStorage: DecoPreferenceStorage
        private set

    /** Builds the view models that take services (SurveyViewModel); others by their no-argument constructor. */
    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass == SurveyViewModel::class.java) {
                return SurveyViewModel(preferenceStorage) as T
            }
            return modelClass.getDeclaredConstructor().newInstance()
        }
    }

    fun init(context: Context) {
        preferenceStorage = DecoPreferenceStorage(context.applicationContext)
    }
}
