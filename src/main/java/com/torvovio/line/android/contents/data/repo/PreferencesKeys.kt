/*
 * Holds preference key names; PREF_TOOLTIP_SURVEY stores the last tooltip variant chosen.
 */
package com.torvovio.line.android.contents.data.repo

object PreferencesKeys {
    const val PREF_TOOLTIP_SURVEY = "pref_tooltip_survey"
}
