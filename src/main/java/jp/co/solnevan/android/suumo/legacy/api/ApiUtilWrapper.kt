/*
 * Declares an open class marked OpenForTesting that has no members.
 */
package jp.co.solnevan.android.suumo.legacy.api

import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
open class ApiUtilWrapper
