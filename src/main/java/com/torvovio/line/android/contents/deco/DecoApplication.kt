/*
 * Application subclass that exposes itself through a static instance and starts TooLargeTool
 * logging and ServiceLocator at process start.
 */
package com.torvovio.line.android.contents.deco

import com.torvovio.line.android.contents.BaseApplication
import com.gu.toolargetool.TooLargeTool
import service.ServiceLocator

class DecoApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // Assigned first. instance is lateinit, so any read before this line throws
        // UninitializedPropertyAccessException.
        instance = this
        TooLargeTool.startLogging(this)
        ServiceLocator.init(this)
    }

    companion object {
        lateinit var instance: DecoApplication
    }
}
