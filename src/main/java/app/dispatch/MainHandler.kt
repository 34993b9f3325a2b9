package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Dispatcher on the main looper, or null if it could not be created.
 */
internal val MainHandler: DispatchedTask? = try {
    // Any failure, reflection included, leaves MainHandler null instead of failing initialization.
    HandlerContext(createHandler(Looper.getMainLooper()))
} catch (e: Throwable) {
    null
}

// Prefers an asynchronous Handler: Handler.createAsync on API 28+, else the hidden async constructor.
fun createHandler(looper: Looper): Handler {
    // On API 28+ a reflection failure here propagates to the caller.
    if (Build.VERSION.SDK_INT >= 28) {
        val createAsyncHandlerMethod =
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return createAsyncHandlerMethod.invoke(null, looper) as Handler
    }
    // Only NoSuchMethodException falls back; other reflection errors propagate.
    try {
        val constructor = Handler::class.java.getDeclaredConstructor(
            Looper::class.java, Handler.Callback::class.java, Boolean::class.java
        )
        return constructor.newInstance(looper, null, true)
    } catch (ignored: NoSuchMethodException) {
        // Hidden constructor absent. Fall back to a plain Handler.
    }
    return Handler(looper)
}

@Volatile
private var choreographer: Choreographer? = null
