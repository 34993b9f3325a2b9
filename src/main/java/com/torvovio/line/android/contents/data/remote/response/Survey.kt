/*
 * Survey payload holding the main image's obsId and its reward groups.
 */
package com.torvovio.line.android.contents.data.remote.response

class Survey(
    val mainImgObsId: String,
    val groups: List<RewardGroup>
)
