package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.ViewEvent

/**
 * Base of the Deco view models: one-shot events for the screen (events, sent with sendEvent),
 * and the loading flag the screens show; isBusy is the same value under the name the survey's
 * download job clears.
 */
open class BaseViewModel : ViewModel() {
    @JvmField
    val events = MutableLiveData<ViewEvent>()

    @JvmField
    val loading = MutableLiveData<Boolean>()

    @JvmField
    val isBusy = loading

    fun sendEvent(content: String) {
        events.value = ViewEvent(content)
    }

    fun onEvent(content: String) {
        sendEvent(content)
    }
}
