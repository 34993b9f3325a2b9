/*
 * Pairs a response payload and its HTTP code with a Status object.
 */
package com.torvovio.line.android.contents.data.remote.base

data class ApiResponse<T>(
    override var httpCode: Int,
    override val data: T,
    val status: Status
) : Response<T>
