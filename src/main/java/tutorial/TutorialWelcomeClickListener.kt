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
            0 -> target.viewModel.advance()
            else -> {
                val viewModel = target.viewModel
                val data = TutorialViewModel.createBeaconData(viewModel.currentPage)
                val bkRepository = viewModel.bkRepository
                // This click beacon reads currentPage before it changes, so it reports the page
                // skipped from.
                BkRepository.sendClickBeacon(bkRepository, "TutorialSkipButton", data)
                // jump straight to the last page
                viewModel.currentPage = 3
                viewModel.pageEvent.j(Event(3))
                // currentPage is already 3 here, so the page view beacon reports the last page.
                BkRepository.sendPageViewBeacon(bkRepository, TutorialViewModel.createBeaconData(viewModel.currentPage))
                viewModel.skipped = true
            }
        }
    }
}
