/*
 * Forwards the callbacks of the new-arrival recommendation list to the view model under
 * RentPersonalizeTopTab.NEW_RECOMMEND. Item lookups read newRecommendData.listItems. Every
 * callback that needs items does nothing while newRecommendData is null. Opening the detail passes
 * that data's ruleId, and the impression goes once through the view model's analytics object with
 * the whole data object.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopTab
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePropertyListView

class NewRecommendActionListener(val activity: RentPersonalizeTopActivity) : RentPersonalizePropertyListView.ActionListener {

    override fun onPropertyClick(propertyCd: String) {
        activity.viewModel.trackTapPropertyNewRecommendCassette(propertyCd)

        // ruleId is null while newRecommendData is not loaded, so the detail still opens, just
        // without a rule id.
        activity.viewModel.openPropertyDetail(
                propertyCd,
                activity.viewModel.newRecommendData?.ruleId
        )
    }

    override fun onPropertyFavoriteClick(
            propertyCd: String
    ) {
        with(activity.viewModel) {
            // A null newRecommendData skips the toggle entirely, so a tap made before the data
            // arrives is dropped rather than retried.
            newRecommendData?.let {
                toggleMylist(findItemByBukkenCd(propertyCd, it.listItems), "mypage_new_arrival_recommend")
            }
        }
    }

    override fun onPropertyDetailClick(propertyCd: String) {
        activity.viewModel.openCarouselDetail(propertyCd, RentPersonalizeTopTab.NEW_RECOMMEND)
    }

    override fun onPropertyShareClick(propertyCd: String) {
        activity.viewModel.openCarouselPhotos(propertyCd, RentPersonalizeTopTab.NEW_RECOMMEND)
    }

    override fun onPropertyMapClick(propertyCd: String) {
        activity.viewModel.toggleCarouselMylist(propertyCd, RentPersonalizeTopTab.NEW_RECOMMEND)
    }

    override fun onPropertyHideClick(propertyCd: String) {
        with(activity.viewModel) {
            // Null-guarded like the favorite toggle; the "_kengaku" event id is paired with
            // propsSuf ("03", null).
            newRecommendData?.let {
                openInquiryInput(
                        items = findItemByBukkenCd(propertyCd, it.listItems),
                        eventSrcId = "hankyo_rent_personalize_top__new_cassette_kengaku",
                        propsSuf = "03" to null
                )
            }
        }
    }

    override fun onPropertyPhotoClick(
            position: Int,
            propertyCd: String
    ) {
        activity.viewModel.openPhotosByCd(propertyCd, RentPersonalizeTopTab.NEW_RECOMMEND, position)
    }

    override fun onPropertyInquiryClick(
            propertyCd: String
    ) {
        activity.viewModel.loadCarouselPhotos(propertyCd, RentPersonalizeTopTab.NEW_RECOMMEND)
    }

    override fun onPropertyCompareClick(propertyCd: String) {
        with(activity.viewModel) {
            // Same guard and lookup as the hide callback, but the plain event id and no propsSuf.
            newRecommendData?.let {
                openInquiryInput(
                        items = findItemByBukkenCd(propertyCd, it.listItems),
                        eventSrcId = "hankyo_rent_personalize_top__new_cassette"
                )
            }
        }
    }

    override fun onListEndReached() {
        val initViewModel = activity.viewModel
        val recommendData = initViewModel.newRecommendData
        // The flag checked here is isInquiryLoaded. It is set only when data exists, so a call
        // made before newRecommendData arrives leaves it false, and a later call can still send
        // the impression.
        if (recommendData != null && !initViewModel.isInquiryLoaded) {
            initViewModel.isInquiryLoaded = true
            initViewModel.analytics.sendRecommendImpression(recommendData)
        }
    }

    override fun onRetryClick() {
        activity.viewModel.openMovingCampaign()
    }
}
