package survey

import analytics.EventTracker
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import service.ServiceLocator

/**
 * Base of the survey screen: its analytics tracker, and view models built with the app's services
 * (SurveyViewModel needs the preference storage).
 */
open class BaseSurveyActivity : AppCompatActivity() {
    val eventTracker = EventTracker()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return ServiceLocator.viewModelFactory
    }
}
