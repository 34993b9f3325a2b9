/*
 * Stores and reads strings, booleans, ints and longs in private SharedPreferences files, one file
 * per namespace, looking the file up by name on each call. Reads return fixed defaults for missing
 * keys, and every write goes through an editor and commit(), returning whether the write
 * succeeded.
 */
package com.torvovio.line.android.contents.data.pref

import android.content.Context
import android.content.SharedPreferences
import com.torvovio.line.android.contents.data.repo.DEFAULT

class DecoPreferenceStorage(val context: Context) {
    private fun getStorage(namespace: String): SharedPreferences = context.getSharedPreferences(namespace, Context.MODE_PRIVATE)

    fun contains(namespace: String, key: String): Boolean {
        return getStorage(namespace).contains(key)
    }

    /**
     * Shortcut for the DEFAULT namespace, so storage["k"] reads the same value as get("default",
     * "k").
     */
    operator fun get(key: String): String? {
        return get(DEFAULT, key)
    }

    /**
     * Returns null when the key is absent. Like the other getters, reading a key saved with a
     * different type throws ClassCastException.
     */
    fun get(namespace: String, key: String): String? {
        return getStorage(namespace).getString(key, null)
    }

    fun getBoolean(namespace: String, key: String): Boolean {
        return getStorage(namespace).getBoolean(key, false)
    }

    /**
     * -1 also stands for a missing key, so a stored -1 can only be told apart from an absent key
     * with contains().
     */
    fun getInt(namespace: String, key: String): Int {
        return getStorage(namespace).getInt(key, -1)
    }

    /**
     * commit() writes synchronously on the calling thread and returns false if the write failed.
     * The other overloads work the same way.
     */
    fun put(namespace: String, key: String, value: String): Boolean {
        return getStorage(namespace).edit().apply { putString(key, value) }.commit()
    }

    fun put(namespace: String, key: String, value: Boolean): Boolean {
        return getStorage(namespace).edit().apply { putBoolean(key, value) }.commit()
    }

    fun put(namespace: String, key: String, value: Int): Boolean {
        return getStorage(namespace).edit().apply { putInt(key, value) }.commit()
    }

    fun put(namespace: String, key: String, value: Long): Boolean {
        return getStorage(namespace).edit().apply { putLong(key, value) }.commit()
    }

    fun remove(namespace: String, key: String): Boolean {
        return getStorage(namespace).edit().apply { remove(key) }.commit()
    }

    /**
     * clear() removes every key from this namespace's file only; other namespaces are left
     * untouched.
     */
    fun wipe(namespace: String): Boolean {
        return getStorage(namespace).edit().clear().commit()
    }
}
