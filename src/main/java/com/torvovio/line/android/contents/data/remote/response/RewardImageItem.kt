/*
 * One reward image, holding its group name, position index and image URL.
 */
package com.torvovio.line.android.contents.data.remote.response

class RewardImageItem(
    val groupName: String,
    val index: Int,
    val url: String
)
