package symerio.instaspacer.Helper

import android.content.Context
import android.content.SharedPreferences

class PrefManager(_context: Context) {
    internal var pref: SharedPreferences
    internal var editor: SharedPreferences.Editor
    internal var _context: Context

    // shared pref mode
    internal var PRIVATE_MODE = 0

    /**
     * Reads true until something has been stored.
     */
    var isFirstTimeLaunch: Boolean
        get() = pref.getBoolean(IS_FIRST_TIME_LAUNCH, true)
        set(isFirstTime) {
            editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime)
            // commit() writes synchronously, so the flag is on disk before the setter returns.
            editor.commit()
        }

    init {
        this._context = _context
        // Mode 0 is Context.MODE_PRIVATE.
        pref = this._context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        editor = pref.edit()
    }

    companion object {

        // Shared preferences file name
        private val PREF_NAME = "androidhive-welcome"
        private val IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch"
    }
}
