/*
 * Keeps the session id, its login type, email, subscription state, last-sync time and launch/photo
 * flags in one private SharedPreferences file. Most setters go through put, which writes, commits
 * synchronously and then emits the key on a shared flow in the companion. observe turns that
 * stream into per-key flows that re-read the stored value. Since the flow is in the companion, a
 * write through one instance reaches collectors of every instance. isFirstTimeLaunch commits
 * directly and emits nothing.
 */
package symerio.instaspacer.helper

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import org.threeten.bp.Instant
import symerio.instaspacer.R
import symerio.instaspacer.ui.sync.auth.LoginType

class PrefManager(_context: Context) {
    internal var pref: SharedPreferences
    /**
     * One Editor is created in init and reused by every write, so each commit also carries any
     * edits still pending on it.
     */
    internal var editor: SharedPreferences.Editor
    internal var _context: Context

    // shared pref mode
    internal var PRIVATE_MODE = Context.MODE_PRIVATE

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

    /** PostMe session id. */
    var sid: String?
        get() = pref.getString(SID, null)
        set(value) = put(SID) { putString(SID, value) }

    /**
     * Stored as the enum's name; a stored string matching no LoginType constant makes the getter
     * throw IllegalArgumentException.
     */
    var sidBy: LoginType?
        get() = pref.getString(SID_BY, null)?.let { LoginType.valueOf(it) }
        set(value) = put(SID_BY) { putString(SID_BY, value?.name) }

    var email: String?
        get() = pref.getString(EMAIL, null)
        set(value) = put(EMAIL) { putString(EMAIL, value) }

    /**
     * Stored as a kind string plus one detail key; a "valid" kind with no expiration reads as 0,
     * and a missing or unrecognised kind reads as Unknown.
     */
    var subscribeStatus: SubscriptionStatus
        get() = when (pref.getString(SUBSCRIBE_STATUS, null)) {
            "valid" -> SubscriptionStatus.Valid(pref.getLong(SUBSCRIBE_EXPIRATION, 0))
            "invalid" -> SubscriptionStatus.Invalid(pref.getString(SUBSCRIBE_REASON, null))
            else -> SubscriptionStatus.Unknown
        }
        set(value) = put(SUBSCRIBE_STATUS) {
            when (value) {
                is SubscriptionStatus.Valid -> putString(SUBSCRIBE_STATUS, "valid").putLong(SUBSCRIBE_EXPIRATION, value.expirationDate)
                is SubscriptionStatus.Invalid -> putString(SUBSCRIBE_STATUS, "invalid").putString(SUBSCRIBE_REASON, value.reason)
                // Only the kind key is removed, so old expiration or reason values stay on disk
                // but are never read, because the getter checks the kind first.
                SubscriptionStatus.Unknown -> remove(SUBSCRIBE_STATUS)
            }
        }

    /** Link of the Instagram course the menu opens. */
    val curseLink: String?
        get() = pref.getString(CURSE_LINK, _context.getString(R.string.curse_link))

    /**
     * -1 marks an absent value, and any negative stored value also reads as null; a stored 0 reads
     * as the epoch instant.
     */
    private val lastSynced: Instant?
        get() = pref.getLong(LAST_SYNCED, -1).takeIf { it >= 0 }?.let { Instant.ofEpochMilli(it) }

    fun setLastSynced(time: Instant?) = put(LAST_SYNCED) {
        if (time == null) remove(LAST_SYNCED) else putLong(LAST_SYNCED, time.toEpochMilli())
    }

    fun isFirstPhoto(): Boolean = pref.getBoolean(FIRST_PHOTO, true)

    fun setFirstPhoto(value: Boolean) = put(FIRST_PHOTO) { putBoolean(FIRST_PHOTO, value) }

    // Each flow emits the current value when collected and again after every change of its key.
    val observableSid: Flow<String?> get() = observe(SID) { sid }
    val observableSidBy: Flow<LoginType?> get() = observe(SID_BY) { sidBy }
    val observeEmail: Flow<String?> get() = observe(EMAIL) { email }
    val observableLastSync: Flow<Instant?> get() = observe(LAST_SYNCED) { lastSynced }

    /**
     * The commit comes before the emit, so a collector that re-reads on the key already sees the
     * new value. With 64 buffer slots and DROP_OLDEST, tryEmit never fails, but a collector more
     * than 64 keys behind loses the oldest ones.
     */
    private fun put(key: String, write: SharedPreferences.Editor.() -> Unit) {
        editor.write()
        editor.commit()
        changes.tryEmit(key)
    }

    /**
     * onSubscription emits the key to this collector alone, so the current value is read once
     * before any change; filter then drops other keys.
     */
    private fun <T> observe(key: String, read: () -> T): Flow<T> =
        changes.onSubscription { emit(key) }.filter { it == key }.map { read() }

    init {
        this._context = _context
        pref = this._context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        editor = pref.edit()
    }

    companion object {

        // Shared preferences file name
        private val PREF_NAME = "androidhive-welcome"
        private val IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch"
        private const val SID = "sid"
        private const val SID_BY = "sid_by"
        private const val EMAIL = "email"
        private const val SUBSCRIBE_STATUS = "subscribe_status_kind"
        private const val SUBSCRIBE_EXPIRATION = "subscribe_expiration"
        private const val SUBSCRIBE_REASON = "subscribe_reason"
        private const val CURSE_LINK = "curse_link"
        private const val LAST_SYNCED = "last_synced"
        private const val FIRST_PHOTO = "first_photo"

        /** Keys written through any PrefManager, so every instance's flows see the change. */
        private val changes = MutableSharedFlow<String>(0, 64, BufferOverflow.DROP_OLDEST)
    }
}
