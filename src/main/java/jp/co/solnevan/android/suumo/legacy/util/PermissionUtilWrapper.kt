/*
 * Instance wrapper, open for tests, that reports whether the app's own first prompt should be
 * shown for location or notification permission. Each check is true only when the permission is
 * missing and the system reports no rationale is needed. That is the case both before the first
 * request and after a permanent denial.
 */
package jp.co.solnevan.android.suumo.legacy.util

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

/**
 * 権限チェックまとめ
 */
@OpenForTesting
open class PermissionUtilWrapper {

        /**
         * 位置情報を促す最初のダイアログを表示が必要か？
         * @param activity
         * @return 表示状態
         */
        fun shouldShowLocationRationale(activity: BaseActivity): Boolean {
            val permissions = PermissionUtil.LOCATION_PERMISSIONS
            val permissionsGranted = PermissionUtil.hasAllPermissions(activity, permissions.toTypedArray())

            // The grant check covers the whole location list, but the rationale check looks only
            // at its first entry.
            return !permissionsGranted &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])
        }

        /**
         * 通知権限を促す最初のダイアログを表示が必要か？
         * @param activity
         * @return 表示状態
         */
        fun shouldShowNotificationRationale(activity: BaseActivity): Boolean {
            val isNotGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) !=
                        PackageManager.PERMISSION_GRANTED

            return isNotGranted && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)
        }
}
