package jp.co.solnevan.android.suumo.ms.screen.list.gallery

import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.ui.adapter.MsPropertyListGalleryAdapter

class SetUpAdapter3ActionListener(val activity: MsPropertyListGalleryActivity) : MsPropertyListGalleryAdapter.ActionListener {

    /**
     * Flags are set before notifyDataSetChanged so rebound items see firstLoad and the stored
     * preference.
     */
    override fun onActionConfirmed() {
        activity.run {
            binding.rightLayout.visibility = View.VISIBLE
            viewModel.firstLoad = true
            viewModel.preferenceConfig.putBoolean("prefecture_photo_flg", true)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The counterpart of onActionConfirmed: a drag hides the navigation and stores the flag off.
     */
    override fun onCaptionHidden() {
        activity.run {
            binding.rightLayout.visibility = View.GONE
            viewModel.firstLoad = false
            viewModel.preferenceConfig.putBoolean("prefecture_photo_flg", false)
        }
    }

    override fun onDismissed() {
        activity.finish()
    }

    // The buttons of the last page pass true, so their beacons get the "_last" suffix.
    override fun onInquiryClicked() {
        activity.viewModel.openInquiry(true)
    }

    override fun onVisitClicked() {
        activity.viewModel.openVisit(true)
    }

    // openVisit chooses the quick visit itself when the property offers it.
    override fun onQuickVisitClicked() {
        activity.viewModel.openVisit(true)
    }

    /**
     * Toggles the mylist entry: an existing one is removed, otherwise the property is added. A full
     * mylist shows the mylist-limit dialog (observer kind 5).
     */
    override fun onMylistClicked() {
        val viewModel = activity.viewModel
        val repository = viewModel.mylistRepository
        val projectCd = viewModel.paramDto.projectCd
        if (repository.findBookmarkByCode(projectCd) != null) {
            repository.removeMylist(projectCd)
        } else {
            when (repository.getItemMylistStatus(viewModel.propertyItem)) {
                0 -> viewModel.bkRepository.trackEventBeacon("AddMylist", BeaconData(viewModel.javaClass))
                2 -> MsPropertyListGalleryObserver(activity, 5).invoke(Unit)
            }
        }
        viewModel.refreshActionItems()
    }
}
