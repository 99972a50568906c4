/*
 * Singleton holding a process-wide, mutable set of user ID strings.
 */
package jp.co.solnevan.android.suumo.legacy.util

object KrPropertyDetailUserFbUtil {
    // 物件詳細を見たUserIds

    val userIds = mutableSetOf<String>()
}
