/*
 * Response status with a code that defaults to 0 and an optional message.
 */
package com.torvovio.line.android.contents.data.remote.base

data class Status(
    val code: Int = 0,
    val message: String?
)
