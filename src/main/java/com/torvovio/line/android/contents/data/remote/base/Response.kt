/*
 * Common shape of remote responses: a mutable HTTP code and a read-only payload.
 */
package com.torvovio.line.android.contents.data.remote.base

interface Response<T> {

    var httpCode: Int

    val data: T
}
