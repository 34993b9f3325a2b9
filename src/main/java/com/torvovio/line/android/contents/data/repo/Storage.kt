/*
 * Generic key-value store contract covering membership, lookup, write, delete and wipe, with each
 * write reporting success as a Boolean.
 */
package com.torvovio.line.android.contents.data.repo

interface Storage<K, V> {

    operator fun contains(key: K): Boolean

    operator fun get(key: K): V?

    fun put(key: K, value: V): Boolean

    fun remove(key: K): Boolean

    fun wipe(): Boolean
}
