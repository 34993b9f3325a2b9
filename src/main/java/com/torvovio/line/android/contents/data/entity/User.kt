/*
 * Holds a user account record where only seq is required; id, refresh_token, email, phone, age,
 * gender, birth, status, adid, idfa, idfv and oaid all default to null.
 */
package com.torvovio.line.android.contents.data.entity

class User(
        val seq: Int,

        val id: String? = null,

        val refresh_token: String? = null,

        val email: String? = null,

        val phone: String? = null,

        val age: Int? = null,

        val gender: String? = null,

        val birth: String? = null,

        val status: String? = null,

        val adid: String? = null,

        val idfa: String? = null,

        val idfv: String? = null,

        val oaid: String? = null
) {
}
