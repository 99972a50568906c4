/*
 * Receives the result of a tutorial permission request and sends a step beacon through the view
 * model's repository. The kind sets which beacon is sent and which result type the cast expects.
 */
package tutorial.callbacks

import androidx.activity.result.ActivityResultCallback
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.viewmodel.home.TutorialViewModel

class TutorialBeaconListener(
    val viewModel: TutorialViewModel,
    val kind: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        // kind 0 receives the notification permission result, any other kind the location permission results
        when (kind) {
            // A single-permission request gives a Boolean here; other kinds expect the
            // permission-to-granted map of a multi-permission request.
            0 -> trackNotificationBeacon(result as Boolean)
            else -> trackLocationBeacon(result as Map<String, Boolean>)
        }
    }

    private fun trackNotificationBeacon(isAllowed: Boolean) {
        // Step data 1 marks the notification step of the tutorial.
        BkRepository.trackEventBeacon(viewModel.bkRepository, "TutorialNotificationButton", TutorialViewModel.stepBeaconData(1))
    }

    private fun trackLocationBeacon(permissions: Map<String, Boolean>) {
        // Step data 2 marks the location step.
        BkRepository.trackEventBeacon(viewModel.bkRepository, "TutorialLocationButton", TutorialViewModel.stepBeaconData(2))
    }
}
