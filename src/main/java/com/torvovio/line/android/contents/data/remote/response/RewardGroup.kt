/*
 * Named group of reward images listed by obsIds, with a mutable item list that starts empty.
 */
package com.torvovio.line.android.contents.data.remote.response

class RewardGroup(
    val groupName: String,
    val obsIds: List<String>,
    var itemList: MutableList<RewardImageItem> = ArrayList()
)
