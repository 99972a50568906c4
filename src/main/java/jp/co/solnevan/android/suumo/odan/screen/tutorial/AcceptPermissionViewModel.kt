/*
 * Runs the permission tutorial: a step counter picks which system permission request to launch,
 * then the step advances, is published through stepEvent, and a page-view beacon from
 * beaconForStep is sent. The hosting screen must assign activity and both launchers before
 * requestNextPermission or finishTutorial runs, because they are lateinit. finishTutorial records
 * completion in preferences and sends a passage event.
 */
package jp.co.solnevan.android.suumo.odan.screen.tutorial

import android.Manifest
import android.app.Application
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtil
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtilWrapper
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil

/**
 * チュートリアルのstepに向けたViewModel
 */
class AcceptPermissionViewModel(application: Application,
                                private val permissionWrapper: PermissionUtilWrapper,
                                val bkRepository: BkRepository,
                                private val preferenceConfig: PreferenceConfig) : AndroidViewModel(application) {

    /**
     * beaconForStep is also called by PermissionResultCallback and TutorialButtonClickListener, so
     * their event beacons carry the same page data as the page views.
     */
    companion object {
        // ステップ毎のトラッキングデータ生成
        fun beaconForStep(step: Int): BeaconData {
            return when (step) {
                0 -> BeaconData().apply {
                    pageId = "06-HON-000-OTHX-0035"
                    pageName = "通知情報"
                }
                1 -> BeaconData().apply {
                    pageId = "06-HON-000-OTHX-0036"
                    pageName = "位置情報"
                }
                else -> BeaconData().apply {
                    pageId = "06-HON-000-OTHX-0038"
                    pageName = "ログイン"
                }
            }
        }
    }

    /**
     * Index of the current tutorial page; only requestNextPermission increments it, and nothing
     * here resets it.
     */
    var step = 0
    lateinit var activity: AcceptPermissionActivity
    lateinit var startForResult: ActivityResultLauncher<String>
    lateinit var startForResultLocationPermissions: ActivityResultLauncher<Array<String>>

    val stepEvent = MutableLiveData<Event<Int>>()

    /**
     * チュートリアル完了時の処理。
     * 完了状態の保存、チュートリアル通過の送信、新規インストールフラグの更新を行う。
     */
    fun finishTutorial() {
        preferenceConfig.markFlag("tutorial_status")
        // チュートリアル通過の送信
        val beacon = BeaconData(HomeActivity::class.java)
        bkRepository.trackEventBeacon("TutorialPassage", beacon)
        // 新規フラグをfalseに
        PreferenceUtil.putBoolean(activity, "new_install_user_flg", false)
    }

    /**
     * 現在のStepに応じた許可ダイアログを表示し、次のStepに進める。
     */
    fun requestNextPermission() {
        when (step) {
            0 -> {
                // 許可ダイアログを表示可能な場合は、次のStepに遷移するタイミングでシステム標準の許可ダイアログを表示する
                if (permissionWrapper.shouldShowNotificationRationale(activity)) {
                    startForResult.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            1 -> {
                if (permissionWrapper.shouldShowLocationRationale(activity)) {
                    startForResultLocationPermissions.launch(PermissionUtil.LOCATION_PERMISSIONS.toTypedArray())
                }
            }
        }
        // 次のstepのイベントと追跡情報の発火
        stepEvent.value = Event(++step)
        val beacon = beaconForStep(step)
        bkRepository.trackPvBeacon(beacon)
    }
}
