/*
 * Holds a Context in a public property and declares nothing else.
 */
package jp.co.solnevan.android.suumo.legacy.repository

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
open class KnRepository(val context: Context) {
}
