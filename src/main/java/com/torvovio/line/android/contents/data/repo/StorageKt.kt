/*
 * Defines DEFAULT, the preference namespace used when none is given. JvmName fixes the Java class
 * name to StorageKt.
 */
@file:JvmName("StorageKt")

package com.torvovio.line.android.contents.data.repo

const val DEFAULT: String = "default"
