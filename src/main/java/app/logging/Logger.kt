/*
 * Contract for four log calls: skipped event, error, warning, debug.
 */
package app.logging

interface Logger {

  fun logSkippedEvent()
  fun logError(message: String)
  fun logWarn(message: String)
  fun logDebug(message: String)
}
