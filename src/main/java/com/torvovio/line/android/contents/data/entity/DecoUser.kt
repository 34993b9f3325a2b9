/*
 * Holds a user profile record with only seq required; description, oauth_provider, the profile
 * image URL, width and height, and the feed and follow counts default to null.
 */
package com.torvovio.line.android.contents.data.entity

class DecoUser(
        val seq: Int,

        val description: String? = null,

        val oauth_provider: String? = null,

        val profile_image_url: String? = null,

        val profile_image_width: Int? = null,

        val profile_image_height: Int? = null,

        val feed_count: Int? = null,

        val follower_count: Int? = null,

        val following_count: Int? = null
){
}
