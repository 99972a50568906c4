package jp.co.solnevan.android.suumo.legacy.util

import android.content.Context

/**
 * Instance form of [IntentUtil] for view models that get it injected.
 */
class IntentUtilWrapper {
    fun hasTelephonyFeature(context: Context): Boolean = IntentUtil.hasTelephonyFeature(context)
}
