package tutorial

import android.view.View
import jp.co.solnevan.android.suumo.legacy.fragment.tutorial.TutorialWelcomeFragment
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.home.TutorialViewModel

// mode 0: next button, otherwise skip button
class TutorialWelcomeClickListener(val target: TutorialWelcomeFragment, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> target.viewModel.advanceStep()
            else -> {
                val viewModel = target.viewModel
                val data = TutorialViewModel.stepBeaconData(viewModel.step)
                val bkRepository = viewModel.bkRepository
                // This click beacon reads step before it changes, so it reports the page
                // skipped from.
                BkRepository.trackEventBeacon(bkRepository, "TutorialSkipButton", data)
                // jump straight to the last page
                viewModel.step = 3
                viewModel.stepEvent.value = Event(3)
                // step is already 3 here, so the page view beacon reports the last page.
                BkRepository.trackPvBeacon(bkRepository, TutorialViewModel.stepBeaconData(viewModel.step))
            }
        }
    }
}
