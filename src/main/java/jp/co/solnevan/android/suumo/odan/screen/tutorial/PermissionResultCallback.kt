/*
 * Sends a tracking event when a permission request returns: type 0 logs the notification button
 * with step 0 page data, and any other type logs the location button with step 1 data; the result
 * itself is never read.
 */
package jp.co.solnevan.android.suumo.odan.screen.tutorial

import androidx.activity.result.ActivityResultCallback

class PermissionResultCallback<T>(private val viewModel: AcceptPermissionViewModel, private val type: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        when (type) {
            0 -> viewModel.bkRepository.trackEventBeacon("TutorialNotificationButton", AcceptPermissionViewModel.beaconForStep(0))
            else -> viewModel.bkRepository.trackEventBeacon("TutorialLocationButton", AcceptPermissionViewModel.beaconForStep(1))
        }
    }
}
