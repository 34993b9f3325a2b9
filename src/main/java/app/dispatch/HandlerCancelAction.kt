/*
 * Takes an optional cause, ignores it, and removes the stored runnable from the target's handler.
 */
package app.dispatch

class HandlerCancelAction(
    val target: HandlerContext,
    callback: DispatchRunnable
) : (Throwable?) -> Unit {
    val callback: Runnable = callback

    override fun invoke(cause: Throwable?) {
        target.handler.removeCallbacks(callback)
    }
}
