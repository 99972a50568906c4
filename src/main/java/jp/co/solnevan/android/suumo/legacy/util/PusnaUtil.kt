/*
 * Checks and rebuilds the app's registration with the pusna push SDK. isRegistered reports true
 * only when the SDK state is REGISTERED and the stored device ID starts with the app package name
 * string. Otherwise it resets and returns false. resetRegistration writes the app and device IDs
 * to the manager and its preferences, clears stored state, and then either refreshes registration
 * or does first-time setup.
 */
package jp.co.solnevan.android.suumo.legacy.util

import android.app.Application
import android.content.Context
import jp.co.solnevan.android.suumo.R
import calvizo.core.internal.log.SdkLog
import calvizo.core.util.IdUtil
import calvizo.pusna.rs.ActivityCallbacks
import calvizo.pusna.rs.PusnaRsManager
import calvizo.pusna.rs.PusnaRsState
import calvizo.pusna.rs.PusnaRsStateController
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference

open class PusnaUtil {

    companion object {

        /**
         * プッシュ通信の登録状態を取得する（未登録の場合は登録情報をリセットする）
         *
         * @param context
         *         アプリケーションコンテキスト
         * @return プッシュ通信の登録状態（登録済みの場合：true）
         */
        fun isRegistered(context: Context): Boolean {
            val manager: PusnaRsManager = PusnaRsManager.create(context)
            return if (PusnaRsState.REGISTERED === PusnaRsStateController.currentState
                && PusnaRsPreference.getDeviceId(manager.context).startsWith(context.getString(R.string.app_package_name))) {
                    true
            } else {
                // A false result always triggers a full reset, so this check has side effects.
                resetRegistration(context)
                false
            }
        }

        /**
         * プッシュ通信の登録情報をリセットして再登録する
         */
        fun resetRegistration(context: Context) {
            val manager = PusnaRsManager.create(context)
            val appId: String = context.getString(R.string.app_package_name)
            if (appId.isNotEmpty()) {
                manager.getAppInfo().appId = appId
                PusnaRsPreference.saveAppId(manager.context, appId)
            }
            // The package-name prefix is what the startsWith test in isRegistered later matches.
            val deviceId: String = context.getString(R.string.app_package_name) + IdUtil.getDeviceId(context)
            if (deviceId.isNotEmpty()) {
                manager.getAppInfo().deviceId = deviceId
                PusnaRsPreference.saveDeviceId(manager.context, deviceId)
            }

            synchronized(manager) {
                try {
                    // push通信への登録済み状態を削除
                    manager.repository.clear()
                    // アプリが保存する前回アクセス時のアプリ情報を削除
                    manager.context.deleteSharedPreferences(
                        arrayOf("pusna_rs_app_info")[0]
                    )
                    // 旧SDKのトークンを移行
                    PusnaRsPreference.migrateLegacyToken(manager.context)
                    // アプリが保存するSDKバージョンを更新
                    PusnaRsPreference.saveSdkVersion(manager.context)
                    // 登録状態を更新
                    manager.stateController.restoreState()
                    // AppInfoを更新
                    manager.updateAppInfo()

                    // The static initialized flag makes lifecycle-callback registration and
                    // repository initialization happen once per process; later resets only
                    // refresh.
                    if (PusnaRsManager.initialized) {
                        manager.refreshRegistration()
                    } else {
                        // 最初のライフサイクル登録設定
                        if (manager.context is Application) {
                            (manager.context as Application).registerActivityLifecycleCallbacks(ActivityCallbacks())
                        }

                        manager.repository.initialize(manager.getAppInfo())

                        PusnaRsManager.initialized = true
                    }
                }
                catch (e: Exception) {
                    // Any exception is logged and swallowed, so callers get no error signal.
                    SdkLog.logException(e)
                }
            }
        }
    }
}
