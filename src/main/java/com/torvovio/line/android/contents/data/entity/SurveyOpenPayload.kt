/*
 * Carries a survey uuid and a count, both required and read-only.
 */
package com.torvovio.line.android.contents.data.entity

class SurveyOpenPayload(
        val uuid: String,

        val count: Int
) {
}
