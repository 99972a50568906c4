/*
 * Handles the login and skip buttons on the tutorial's login page. Both read the view model from
 * the fragment, log a click beacon and end the tutorial. Only the login button also opens
 * LoginActivity, marking the launch as coming from the tutorial.
 */
package tutorial

import android.content.Intent
import android.view.View
import jp.co.solnevan.android.suumo.legacy.activity.LoginActivity
import jp.co.solnevan.android.suumo.legacy.fragment.tutorial.TutorialLoginFragment
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.viewmodel.home.TutorialViewModel

// mode 0: login button, otherwise skip button
class TutorialLoginClickListener(val target: TutorialLoginFragment, val mode: Int) :
    View.OnClickListener {
    /**
     * Both modes send a click beacon and call finishTutorial() before finish(), while the fragment still has
     * its activity.
     */
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val viewModel = target.viewModel
                // Login always reports step 3, while the skip branch reports whatever step the
                // view model holds.
                val data = TutorialViewModel.stepBeaconData(3)
                BkRepository.trackEventBeacon(viewModel.bkRepository, "TutorialLoginButton", data)

                viewModel.finishTutorial()

                // The login screen is started before the host activity finishes, using the
                // fragment's context while it is still attached.
                target.startActivity(
                    Intent(target.context, LoginActivity::class.java).apply {
                        putExtra("from_tutorial", true)
                    }
                )

                // activity is null once the fragment is detached, and in that case nothing is
                // finished.
                target.activity?.finish()
            }
            else -> {
                val viewModel = target.viewModel
                // The beacon records the page currently showing; for example, skipping from step 1
                // sends stepBeaconData(1).
                val data = TutorialViewModel.stepBeaconData(viewModel.step)
                BkRepository.trackEventBeacon(viewModel.bkRepository, "TutorialSkipButton", data)

                viewModel.finishTutorial()

                target.activity?.finish()
            }
        }
    }
}
