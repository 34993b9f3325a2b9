/*
 * Runnable that, when run, calls l on its dispatcher with the stored continuation and Unit.
 */
package app.dispatch

import bc.h_2
import bc.i_2

class DispatchRunnable(
    dispatcher: i_2,
    val continuation: HandlerContext
) : Runnable {
    val dispatcher: h_2 = dispatcher

    override fun run() {
        dispatcher.l(continuation, Unit)
    }
}
