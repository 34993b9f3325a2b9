/*
 * Downloads source through Glide and returns the cached file; invoke blocks on the future, so call
 * it off the main thread.
 */
package app.survey.image

import com.bumptech.glide.RequestManager
import java.io.File

class GlideFileLoader(val requestManager: RequestManager, val source: com.bumptech.glide.load.model.GlideUrl) : () -> File {

    override fun invoke(): File {
        val requestBuilder = requestManager.downloadOnly().load(source)
        val futureTarget = requestBuilder.submit()
        return futureTarget.get()
    }
}
