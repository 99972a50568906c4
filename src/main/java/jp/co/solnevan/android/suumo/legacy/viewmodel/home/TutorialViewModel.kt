/*
 * Drives a stepped tutorial: it counts pages in step, requests notification and location
 * permissions when the wrapper reports that their rationale applies, and logs page-view and event
 * beacons through BkRepository. registerStartForResult must run first so the three launchers
 * exist, and activity must be assigned before advanceStep or finishTutorial read it. Each
 * advanceStep call may launch a request for the page being left, then increments step and posts it
 * through stepEvent. finishTutorial marks the tutorial flag and logs the passage. When no single
 * notification request was answered, it may also launch one combined location-and-notification
 * request.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.home

import android.Manifest
import android.app.Application

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.legacy.activity.home.TutorialActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtil
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtilWrapper

/**
 * Viewmodel for [TutorialActivity]
 */
class TutorialViewModel(
    application: Application,
    private val permissionWrapper: PermissionUtilWrapper,
    val bkRepository: BkRepository,
    private val preferenceConfig: PreferenceConfig
) : AndroidViewModel(application) {

    /**
     * Index of the current tutorial page, starting at 0; advanceStep is its only writer here, and
     * stepBeaconData maps it to that page's beacon data.
     */
    var step = 0
    /**
     * Set only by the single-permission launcher's callback, so a combined request launched from
     * finishTutorial leaves it false.
     */
    var notificationRequested = false
    /**
     * registerStartForResult does not assign this; it must be set separately, because reading it
     * uninitialised throws UninitializedPropertyAccessException.
     */
    lateinit var activity: TutorialActivity
    lateinit var startForResult: ActivityResultLauncher<String>
    lateinit var startForResultMultiPermissions: ActivityResultLauncher<Array<String>>
    lateinit var startForResultLocationPermissions: ActivityResultLauncher<Array<String>>
    /**
     * Each value wraps the step number just reached, for example 2 after leaving page 1.
     */
    val stepEvent = MutableLiveData<Event<Int>>()

    /**
     * Registers the permission launchers on the activity; this has to run before the activity is
     * started. An answered notification request is remembered for finishTutorial.
     */
    fun registerStartForResult(activity: TutorialActivity) {
        // The callback runs on any answer, granted or denied, so the flag records that the request
        // was answered, not that it was granted.
        startForResult = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            notificationRequested = true
        }
        // The results of both multi-permission launchers are discarded.
        startForResultMultiPermissions =
            activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {}
        startForResultLocationPermissions =
            activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {}
    }

    /**
     * update completed tutorial flag
     */
    fun finishTutorial() {
        preferenceConfig.markFlag("tutorial_status")

        // beacon log tutorial passage
        val action = BeaconData(HomeActivity::class.java)
        BkRepository.trackEventBeacon(bkRepository, "TutorialPassage", action)

        if (!notificationRequested) {
            // Location and notification are requested together only when no notification request
            // was made earlier, and only while the notification rationale still applies.
            if (!permissionWrapper.shouldShowNotificationRationale(activity)) return
            // Location permissions plus POST_NOTIFICATIONS are launched together only when both
            // rationales apply, followed by one event beacon each for the notification and
            // location pages.
            if (permissionWrapper.shouldShowLocationRationale(activity)) {
                val permissions = PermissionUtil.LOCATION_PERMISSIONS.toMutableList()
                permissions.add(Manifest.permission.POST_NOTIFICATIONS)
                startForResultMultiPermissions.launch(permissions.toTypedArray())

                // beacon log notification & location request
                BkRepository.trackEventBeacon(
                    bkRepository,
                    "TutorialNotificationButton",
                    stepBeaconData(1)
                )
                BkRepository.trackEventBeacon(
                    bkRepository,
                    "TutorialLocationButton",
                    stepBeaconData(2)
                )
            }
        }
    }

    /**
     * advance to the next step, and possibly make permissions request as needed
     */
    fun advanceStep() {
        // The request belongs to the page being left: leaving page 1 may ask for notifications,
        // and leaving page 2 may ask for location; other steps launch nothing.
        when (step) {
            1 -> { if (permissionWrapper.shouldShowNotificationRationale(activity)) startForResult.launch(Manifest.permission.POST_NOTIFICATIONS) }
            2 -> { if (permissionWrapper.shouldShowLocationRationale(activity)) startForResultLocationPermissions.launch(PermissionUtil.LOCATION_PERMISSIONS.toTypedArray()) }
        }
        // Incremented even when no request is launched, so the page advances whatever the
        // permission state.
        step += 1
        stepEvent.value = Event(step)

        // beacon log screen views
        val action = stepBeaconData(step)
        // The page-view beacon is for the page just reached, for example the step 2 page after
        // leaving page 1.
        BkRepository.trackPvBeacon(bkRepository, action)
    }

    companion object {

        /**
         * Maps a step to its page id and name: 0, 1 and 2 have their own pages, and every other
         * value, including 3 and negatives, falls to the else page.
         */
        @JvmStatic
        fun stepBeaconData(step: Int): BeaconData =
            when (step) {
                0 -> BeaconData().apply {
                    this.pageId = "06-HON-000-OTHX-0033"
                    this.pageName = "ようこそ"
                }
                1 -> BeaconData().apply {
                    this.pageId = "06-HON-000-OTHX-0035"
                    this.pageName = "通知情報"
                }
                2 -> BeaconData().apply {
                    this.pageId = "06-HON-000-OTHX-0036"
                    this.pageName = "位置情報"
                }
                else -> BeaconData().apply {
                    this.pageId = "06-HON-000-OTHX-0038"
                    this.pageName = "ログイン"
                }
            }
    }
}
