package app.amplitude

import android.util.Log
import app.logging.Logger
import compare.Comparisons

// Each message is logged only when the configured level (2) does not exceed the message's level
object AmplitudeLogger : Logger {

  override fun logSkippedEvent() {
    // Levels: 1 debug, 2 info, 3 warn, 4 error. Info, warn and error pass.
    if (Comparisons.compare(2, 2) <= 0) {
      Log.i("Amplitude", "Skip event for opt out config.")
    }
  }

  override fun logError(message: String) {
    if (Comparisons.compare(2, 4) <= 0) {
      Log.e("Amplitude", message)
    }
  }

  override fun logWarn(message: String) {
    if (Comparisons.compare(2, 3) <= 0) {
      Log.w("Amplitude", message)
    }
  }

  override fun logDebug(message: String) {
    // Debug (1) is below the configured 2, so this never logs.
    if (Comparisons.compare(2, 1) <= 0) {
      Log.d("Amplitude", message)
    }
  }
}
