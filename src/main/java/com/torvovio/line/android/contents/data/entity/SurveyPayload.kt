/*
 * Survey answers keyed by uuid; @JvmOverloads lets Java callers leave out the trailing age, gender
 * and reasons, which then stay null.
 */
package com.torvovio.line.android.contents.data.entity

class SurveyPayload @JvmOverloads constructor(
        val uuid: String,

        val count: Int,

        val under13: Boolean,

        val age: String? = null,

        val gender: String? = null,

        val reasons: List<Int>? = null
) {
}
