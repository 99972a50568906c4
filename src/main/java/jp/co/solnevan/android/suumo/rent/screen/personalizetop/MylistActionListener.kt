/*
 * Forwards each callback of the mylist property list to the activity's view model, tagged with
 * RentPersonalizeTopTab.MYLIST, and looks up items in mylistItems by property code. It holds only
 * the activity and reads viewModel on every call. For that reason no callback may run before the
 * activity's onCreate has set viewModel.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopTab
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePropertyListView

class MylistActionListener(val activity: RentPersonalizeTopActivity) : RentPersonalizePropertyListView.ActionListener {

    /**
     * A mylist tap is tracked, then the detail opens with only the code; no rule id or photo id is
     * passed.
     */
    override fun onPropertyClick(propertyCd: String) {
        activity.viewModel.trackTapPropertyMylistCassette(propertyCd)

        activity.viewModel.openPropertyDetail(
                propertyCd = propertyCd
        )
    }

    override fun onPropertyFavoriteClick(
            propertyCd: String
    ) {
    }

    override fun onPropertyDetailClick(propertyCd: String) {
        activity.viewModel.openCarouselDetail(propertyCd, RentPersonalizeTopTab.MYLIST)
    }

    override fun onPropertyShareClick(propertyCd: String) {
        activity.viewModel.openCarouselPhotos(propertyCd, RentPersonalizeTopTab.MYLIST)
    }

    override fun onPropertyMapClick(propertyCd: String) {
        activity.viewModel.toggleCarouselMylist(propertyCd, RentPersonalizeTopTab.MYLIST)
    }

    override fun onPropertyHideClick(propertyCd: String) {
        // with(activity.viewModel) makes mylistItems and openInquiryInput resolve on the view
        // model. The "_kengaku" id goes together with the propsSuf pair ("03", null).
        with(activity.viewModel) {
            openInquiryInput(
                    items = findItemByBukkenCd(propertyCd, mylistItems),
                    eventSrcId = "hankyo_rent_personalize_top__mylist_cassette_kengaku",
                    propsSuf = "03" to null
            )
        }
    }

    override fun onPropertyPhotoClick(
            position: Int,
            propertyCd: String
    ) {
        activity.viewModel.openPhotosByCd(propertyCd, RentPersonalizeTopTab.MYLIST, position)
    }

    override fun onPropertyInquiryClick(
            propertyCd: String
    ) {
        activity.viewModel.loadCarouselPhotos(propertyCd, RentPersonalizeTopTab.MYLIST)
    }

    override fun onPropertyCompareClick(propertyCd: String) {
        // Uses the same mylistItems lookup as the hide callback, but a different event id and no
        // propsSuf.
        with(activity.viewModel) {
            openInquiryInput(
                    items = findItemByBukkenCd(propertyCd, mylistItems),
                    eventSrcId = "hankyo_rent_personalize_top__mylist_cassette"
            )
        }
    }

    override fun onListEndReached() {
        val initViewModel = activity.viewModel
        // isMylistLoaded is a separate flag from the history one, so each cassette sends its
        // impression once. The first call reads false, sets the flag to true and sends
        // mylistItems.
        if (!initViewModel.isMylistLoaded.also { initViewModel.isMylistLoaded = true }) {
            initViewModel.sendMylistImpression(
                    items = initViewModel.mylistItems
            )
        }
    }

    override fun onRetryClick() {
        activity.viewModel.openMovingCampaign()
    }
}
