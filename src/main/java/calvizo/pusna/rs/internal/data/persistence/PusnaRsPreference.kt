/*
 * Wraps two private SharedPreferences files. One holds SDK state, app identity, launch counters
 * and pending AppInfo JSON; the other holds push tokens. Every getter reads straight from the
 * store with a fixed default, and every setter writes its keys and commits synchronously, so the
 * value is on disk when the call returns. In the token file each token is stored under its own
 * sender id as key, next to a comma-joined list of all sender ids and a separately saved sender
 * id. migrateLegacyToken moves a token from the single legacy key into that per-sender layout.
 */
package calvizo.pusna.rs.internal.data.persistence

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import calvizo.core.internal.log.SdkLog
import calvizo.core.util.IdUtil
import calvizo.pusna.rs.PusnaRsState
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference.SdkPreference.getSdkPreferences
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference.TokenPreference.getTokenPreferences
import calvizo.pusna.rs.internal.ext.splitByComma

@SuppressLint("ApplySharedPref")
internal object PusnaRsPreference {

    object SdkPreference {
        private var sdkPrefs: SharedPreferences? = null

        /**
         * Opens the file on the first call and caches it, so later calls ignore the Context they
         * pass.
         */
        fun getSdkPreferences(context: Context): SharedPreferences {
            if (sdkPrefs == null) {
                sdkPrefs =
                    context.getSharedPreferences("main", Context.MODE_PRIVATE)
            }
            return sdkPrefs!!
        }

        object Key {
            const val STATE = "state"
            const val NEW_STATE = "new_state"
            const val APP_ID = "app_id"
            const val LAST_LAUNCH_AT = "last_launch_at"
            const val CURRENT_LAUNCH_COUNT = "current_launch_count"
            const val TOTAL_LAUNCH_COUNT = "total_launch_count"
            const val APP_VERSION = "app_version"
            const val APP_INFO_JSON = "app_info_json"
            const val APP_INFO_JSON_FOR_SEND = "app_info_json_for_send"
            const val PUSH_ENABLED = "push_enabled"
            const val DEVICE_ID = "device_id"
            const val NEED_REFRESH_LAUNCH_AT = "need_refresh_launch_at"
            const val SDK_VERSION = "pusna_sdk_version"
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    object TokenPreference {
        private var tokenPrefs: SharedPreferences? = null

        object Key {
            const val SDK_VERSION: String = "pusna_sdk_version"

            const val SENDER_ID: String = "pusna_sender_id"

            // Each sender id is the key of its token. Legacy token key: "push_token"
            const val ALL_SENDER_ID: String = "all_sender_id"
        }

        fun getTokenPreferences(context: Context): SharedPreferences {
            if (tokenPrefs == null) {
                tokenPrefs =
                    context.getSharedPreferences("pusna_rs_registration_id", Context.MODE_PRIVATE)
            }
            return tokenPrefs!!
        }
    }

    /**
     * Falls back to the package name when no id was saved; the fallback is not written back.
     */
    fun getAppId(context: Context): String? {
        return getSdkPreferences(context).getString(
            SdkPreference.Key.APP_ID,
            context.packageName
        )
    }

    /**
     * Reads the state name from NEW_STATE, not STATE. A stored name that matches no PusnaRsState
     * makes valueOf throw IllegalArgumentException.
     */
    fun getState(context: Context): PusnaRsState {
        val newState = getSdkPreferences(context).getString(
            SdkPreference.Key.NEW_STATE,
            PusnaRsState.NONE.name
        ) as String
        return PusnaRsState.valueOf(newState)
    }

    /**
     * Reads the integer STATE key, which saveState never writes; markStateInvalid is its only
     * writer in this object.
     */
    fun getStateCode(context: Context): Int = getSdkPreferences(context).getInt(
        SdkPreference.Key.STATE, 0
    )

    fun saveState(context: Context, state: PusnaRsState) {
        getSdkPreferences(context).edit().let {
            it.putString(SdkPreference.Key.NEW_STATE, state.name)
            it.commit()
        }
    }

    fun getNeedRefreshLaunchAt(context: Context): Boolean {
        return getSdkPreferences(context).getBoolean(
            SdkPreference.Key.NEED_REFRESH_LAUNCH_AT, false
        )
    }

    fun saveNeedRefreshLaunchAt(context: Context, isNeedRefresh: Boolean) {
        getSdkPreferences(context).edit().let {
            it.putBoolean(SdkPreference.Key.NEED_REFRESH_LAUNCH_AT, isNeedRefresh)
            it.commit()
        }
    }

    /**
     * Defaults to true, so push counts as enabled until a value is stored; this object has no
     * setter for this key.
     */
    fun isPushEnabled(context: Context): Boolean {
        return getSdkPreferences(context).getBoolean(
            SdkPreference.Key.PUSH_ENABLED, true
        )
    }

    @Suppress("ApplySharedPref")
    fun getAppInfoJson(context: Context): String? {
        val json = getSdkPreferences(context).getString(
            SdkPreference.Key.APP_INFO_JSON,
            null
        )
        return json
    }

    /**
     * Returns the commit result, unlike most setters here. Passing null removes the key, since
     * Editor.putString treats null as a removal.
     */
    fun saveAppInfoJson(context: Context, value: String?): Boolean {
        getSdkPreferences(context).edit().let {
            it.putString(SdkPreference.Key.APP_INFO_JSON, value)
            return it.commit()
        }
    }

    /**
     * Uses a key separate from APP_INFO_JSON. SendWorker reads this one and writes an empty string
     * to it after a successful send.
     */
    fun getAppInfoJsonForSend(context: Context): String? {
        val json = getSdkPreferences(context).getString(
            SdkPreference.Key.APP_INFO_JSON_FOR_SEND,
            null
        )
        return json
    }

    fun saveAppInfoJsonForSend(context: Context, value: String?): Boolean {
        getSdkPreferences(context).edit().let {
            it.putString(SdkPreference.Key.APP_INFO_JSON_FOR_SEND, value)
            return it.commit()
        }
    }

    /**
     * The IdUtil fallback is evaluated on every call, even when an id is stored, and it is not
     * persisted. The cast assumes the result is non-null.
     */
    fun getDeviceId(context: Context): String {
        return getSdkPreferences(context).getString(
            SdkPreference.Key.DEVICE_ID,
            IdUtil.getDeviceId(context)
        ) as String
    }

    fun saveDeviceId(context: Context, deviceId: String) {
        getSdkPreferences(context).edit().let {
            it.putString(SdkPreference.Key.DEVICE_ID, deviceId)
            it.commit()
        }
    }

    fun saveAppId(context: Context, appId: String) {
        getSdkPreferences(context).edit().let {
            it.putString(SdkPreference.Key.APP_ID, appId)
            it.commit()
        }
    }

    fun saveLastLaunchAt(context: Context, launchAt: Long) {
        getSdkPreferences(context).edit().let {
            it.putLong(SdkPreference.Key.LAST_LAUNCH_AT, launchAt)
            it.commit()
        }
    }

    fun getCurrentLaunchCount(context: Context): Int {
        return getSdkPreferences(context).getInt(
            SdkPreference.Key.CURRENT_LAUNCH_COUNT, 0
        )
    }

    fun saveCurrentLaunchCount(launchCount: Int, context: Context) {
        getSdkPreferences(context).edit().let {
            it.putInt(SdkPreference.Key.CURRENT_LAUNCH_COUNT, launchCount)
            it.commit()
        }
    }

    fun getTotalLaunchCount(context: Context): Int {
        return getSdkPreferences(context).getInt(
            SdkPreference.Key.TOTAL_LAUNCH_COUNT, 0
        )
    }

    fun saveTotalLaunchCount(launchCount: Int, context: Context) {
        getSdkPreferences(context).edit().let {
            it.putInt(SdkPreference.Key.TOTAL_LAUNCH_COUNT, launchCount)
            it.commit()
        }
    }

    fun getAppVersion(context: Context): Int {
        return getSdkPreferences(context).getInt(
            SdkPreference.Key.APP_VERSION, Int.MIN_VALUE
        )
    }

    fun saveAppVersion(appVersion: Int, context: Context) {
        getSdkPreferences(context).edit().let {
            it.putInt(SdkPreference.Key.APP_VERSION, appVersion)
            it.commit()
        }
    }

    /**
     * Writes a fixed code to the integer STATE key only; the NEW_STATE name that getState reads is
     * left unchanged.
     */
    fun markStateInvalid(context: Context) {
        getSdkPreferences(context).edit().let {
            it.putInt(SdkPreference.Key.STATE, 999)
            it.commit()
        }
    }

    /**
     * Expects the ids already joined with commas, the format that splitByComma reads back in
     * migrateLegacyToken and RefreshTokenWorker.
     */
    fun saveAllSenderIds(context: Context, idList: String) {
        getTokenPreferences(context).edit().let {
            it.putString(TokenPreference.Key.ALL_SENDER_ID, idList)
            it.commit()
        }
    }

    fun getAllSenderIds(context: Context): String? {
        return getTokenPreferences(context).getString(
            TokenPreference.Key.ALL_SENDER_ID,
            null
        )
    }

    /**
     * The sender id itself is the key, so each sender keeps its own token, and saving again for
     * the same id replaces the old token.
     */
    fun saveToken(
        context: Context,
        senderId: String,
        token: String
    ) {
        getTokenPreferences(context).edit().let {
            it.putString(senderId, token)
            it.commit()
        }
    }

    /**
     * Removes only that sender's token; the id stays in the ALL_SENDER_ID list until the caller
     * saves a new list.
     */
    fun removeToken(context: Context, senderId: String) {
        getTokenPreferences(context).edit().let {
            it.remove(senderId)
            it.commit()
        }
    }

    fun saveSenderId(context: Context, senderId: String) {
        getTokenPreferences(context).edit().let {
            it.putString(TokenPreference.Key.SENDER_ID, senderId)
            it.commit()
        }
    }

    /**
     * Does two lookups: first the string stored under SENDER_ID, then the value stored under that
     * string as key. Returns null if the first is null or empty, or if nothing is stored under it.
     */
    fun getSenderId(context: Context): String? {
        val senderIdKey =
            getTokenPreferences(context).getString(
                TokenPreference.Key.SENDER_ID,
                null
            )
        if (senderIdKey.isNullOrEmpty()) {
            return null
        }

        val senderId =
            getTokenPreferences(context).getString(
                senderIdKey,
                null
            )
        return senderId
    }

    /**
     * Null when no token was ever saved for this sender, or when removeToken removed it.
     */
    fun getToken(context: Context, senderId: String): String? {
        val token = getTokenPreferences(context).getString(
            senderId,
            null
        )
        return token
    }

    /**
     * Writes the same fixed string under the same key name into both files, with one commit for
     * each file.
     */
    fun saveSdkVersion(context: Context) {
        getTokenPreferences(context).edit().let {
            it.putString(TokenPreference.Key.SDK_VERSION, "2.4.0")
            it.commit()
        }

        getSdkPreferences(context).edit().let {
            it.putString(SdkPreference.Key.SDK_VERSION, "2.4.0")
            it.commit()
        }
    }

    /**
     * migrate: move the legacy token to the key of the primary sender id
     */
    @Suppress("unused", "RedundantIf")
    fun migrateLegacyToken(context: Context) {
        // Only the first id in the comma-joined list receives the legacy token; any other sender
        // ids get none.
        val primarySenderId =
            getAllSenderIds(context)
                .splitByComma()
                .firstOrNull()

        val token = getTokenPreferences(context).getString(
            "push_token",
            null
        )

        // A missing list or a missing legacy token ends the call with nothing changed, so a second
        // call after a finished migration changes nothing.
        if (primarySenderId.isNullOrEmpty() || token.isNullOrEmpty()) {
            return
        }

        // The token is written under its new key before the legacy key is removed. If the process
        // stops between the two commits, both copies remain, and a rerun repeats the same write
        // instead of losing the token.
        saveToken(context, primarySenderId, token)
        getTokenPreferences(context).edit().let {
            // Remove legacy key
            it.remove("push_token")
            it.commit()
        }
        SdkLog.log("R2PusnaRs", "[pref] migrated token preference.")
    }
}
