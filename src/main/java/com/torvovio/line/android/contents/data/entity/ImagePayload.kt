/*
 * Wraps a single required images string and holds nothing else.
 */
package com.torvovio.line.android.contents.data.entity

class ImagePayload(
        val images: String
) {
}
