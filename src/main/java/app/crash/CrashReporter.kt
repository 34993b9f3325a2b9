/*
 * Records every object passed to reportCrash while enabled in a weak-keyed set, so isReported can
 * later check it; entries drop out once the object is otherwise unreachable.
 */
package app.crash

import j3.t0_2
import z3.a_2
import z3.b_2
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {
    @JvmField
    val reportedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun reportCrash(crash: Any, e: Throwable) {
        if (!enabled) return
        reportedObjects.add(crash)
        // The throwable is forwarded only when t0_2.b() is true, but the crash object is recorded
        // either way.
        if (t0_2.b()) {
            a_2.a(e)
            b_2(e, b_2.a_2.CrashShield).c()
        }
    }

    @JvmStatic
    fun isReported(payload: Any): Boolean = reportedObjects.contains(payload)
}
