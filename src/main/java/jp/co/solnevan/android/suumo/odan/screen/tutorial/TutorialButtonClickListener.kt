/*
 * Handles the two buttons on the last tutorial page. Type 0 logs a login event, completes the
 * tutorial and opens LoginActivity marked as coming from the tutorial. Any other type logs a skip
 * event with the current step's page data and completes the tutorial. Both then finish the host
 * activity.
 */
package jp.co.solnevan.android.suumo.odan.screen.tutorial

import android.content.Intent
import android.view.View
import jp.co.solnevan.android.suumo.legacy.activity.LoginActivity

class TutorialButtonClickListener(private val fragment: AcceptPermissionLoginFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> with(fragment.viewModel) {
                bkRepository.trackEventBeacon("TutorialLoginButton", AcceptPermissionViewModel.beaconForStep(2))
                finishTutorial()
                val intent = Intent(fragment.context, LoginActivity::class.java).apply {
                    putExtra("from_tutorial", true)
                }
                fragment.startActivity(intent)
                fragment.activity?.finish()
            }
            else -> with(fragment.viewModel) {
                bkRepository.trackEventBeacon("TutorialSkipButton", AcceptPermissionViewModel.beaconForStep(step))
                finishTutorial()
                fragment.activity?.finish()
            }
        }
    }
}
