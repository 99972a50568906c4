/*
 * Routes each action from the history property list to the activity's view model. Calls that
 * depend on the tab are tagged with RentPersonalizeTopTab.HISTORY, and item lookups search
 * historyItems by property code. The listener keeps no state of its own; the one-time impression
 * flag lives on the view model.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopTab
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePropertyListView

class HistoryActionListener(val activity: RentPersonalizeTopActivity) : RentPersonalizePropertyListView.ActionListener {

    /**
     * The tap is tracked first, then the detail opens with only the property code, without the
     * rule id or photo id that the recommend list passes.
     */
    override fun onPropertyClick(propertyCd: String) {
        activity.viewModel.trackTapPropertyHistoryCassette(propertyCd)

        activity.viewModel.openPropertyDetail(propertyCd = propertyCd)
    }

    override fun onPropertyFavoriteClick(
            propertyCd: String
    ) {
        // The item is looked up only in historyItems, and the second argument ("mypage_history")
        // is the part that differs from cassette to cassette.
        with(activity.viewModel) {
            toggleMylist(findItemByBukkenCd(propertyCd, historyItems), "mypage_history")
        }
    }

    override fun onPropertyDetailClick(propertyCd: String) {
        activity.viewModel.openCarouselDetail(propertyCd, RentPersonalizeTopTab.HISTORY)
    }

    override fun onPropertyShareClick(propertyCd: String) {
        activity.viewModel.openCarouselPhotos(propertyCd, RentPersonalizeTopTab.HISTORY)
    }

    override fun onPropertyMapClick(propertyCd: String) {
       // In this list the map callback leads to a mylist toggle for the history tab.
       activity.viewModel.toggleCarouselMylist(propertyCd, RentPersonalizeTopTab.HISTORY)
    }

    override fun onPropertyHideClick(propertyCd: String) {
        // Passes the "_kengaku" event id with the propsSuf pair ("03", null);
        // onPropertyCompareClick sends the same items with another id and no propsSuf.
        activity.viewModel.openInquiryInput(
                items = findItemByBukkenCd(propertyCd, activity.viewModel.historyItems),
                eventSrcId = "hankyo_rent_personalize_top__history_cassette_kengaku",
                propsSuf = "03" to null
        )
    }

    override fun onPropertyPhotoClick(
            position: Int,
            propertyCd: String
    ) {
        activity.viewModel.openPhotosByCd(propertyCd, RentPersonalizeTopTab.HISTORY, position)
    }

    override fun onPropertyInquiryClick(
            propertyCd: String
    ) {
        activity.viewModel.loadCarouselPhotos(propertyCd, RentPersonalizeTopTab.HISTORY)
    }

    override fun onPropertyCompareClick(propertyCd: String) {
        activity.viewModel.openInquiryInput(
                items = findItemByBukkenCd(propertyCd, activity.viewModel.historyItems),
                eventSrcId = "hankyo_rent_personalize_top__history_cassette"
        )
    }

    override fun onListEndReached() {
        val initViewModel = activity.viewModel
        // also returns the old flag after setting it to true, so only the first end-of-list call
        // sends. The first call reads false and sends historyItems; every later call reads true
        // and skips.
        if (!initViewModel.isPickupsLoaded.also { initViewModel.isPickupsLoaded = true }) {
            initViewModel.sendHistoryImpression(
                items = initViewModel.historyItems
            )
        }
    }

    override fun onRetryClick() {
        activity.viewModel.openMovingCampaign()
    }
}
