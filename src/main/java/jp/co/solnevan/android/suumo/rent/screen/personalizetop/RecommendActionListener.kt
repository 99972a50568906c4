/*
 * Forwards the callbacks of the rent recommendation list to the view model under
 * RentPersonalizeTopTab.RECOMMEND. Items come from recommend?.tab?.listItems; while recommend or
 * its tab is null, every callback that needs items does nothing. On a property tap it also finds
 * the tapped item's first photo id in recommend.tab.recommendItems. It then opens the detail with
 * that photo id and the rule id.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopTab
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePropertyListView

class RecommendActionListener(val activity: RentPersonalizeTopActivity) : RentPersonalizePropertyListView.ActionListener {

    override fun onPropertyClick(propertyCd: String) {
        activity.viewModel.trackTapPropertyRentRecommendCassette(propertyCd)

        // タップされた物件の先頭写真ID
        val photoId = activity.viewModel.recommend?.tab?.recommendItems
                ?.firstOrNull { it.recommendItem?.bc == propertyCd }
                ?.recommendItem?.picts?.firstOrNull()?.id

        // photoId is null if no recommend item has bc equal to the code, or if the match has no
        // pictures; for example, a match whose picts list is empty gives null. ruleId is null when
        // recommend is null.
        activity.viewModel.openPropertyDetail(
                propertyCd,
                activity.viewModel.recommend?.ruleId,
                photoId
        )
    }

    override fun onPropertyFavoriteClick(
            propertyCd: String
    ) {
        with(activity.viewModel) {
            // Both recommend and its tab must be non-null; otherwise the toggle is skipped
            // silently.
            recommend?.tab?.let {
                toggleMylist(findItemByBukkenCd(propertyCd, it.listItems), "mypage_rent_recommend")
            }
        }
    }

    override fun onPropertyDetailClick(propertyCd: String) {
        activity.viewModel.openCarouselDetail(propertyCd, RentPersonalizeTopTab.RECOMMEND)
    }

    override fun onPropertyShareClick(propertyCd: String) {
        activity.viewModel.openCarouselPhotos(propertyCd, RentPersonalizeTopTab.RECOMMEND)
    }

    override fun onPropertyMapClick(propertyCd: String) {
        activity.viewModel.toggleCarouselMylist(propertyCd, RentPersonalizeTopTab.RECOMMEND)
    }

    override fun onPropertyHideClick(propertyCd: String) {
        with(activity.viewModel) {
            recommend?.tab?.let {
                // Uses the "_kengaku" event id with propsSuf ("03", null), unlike the compare
                // callback, which sends neither.
                openInquiryInput(
                        items = findItemByBukkenCd(propertyCd, it.listItems),
                        eventSrcId = "hankyo_rent_personalize_top__recommend_cassette_kengaku",
                        propsSuf = "03" to null
                )
            }
        }
    }

    override fun onPropertyPhotoClick(
            position: Int,
            propertyCd: String
    ) {
        activity.viewModel.openPhotosByCd(propertyCd, RentPersonalizeTopTab.RECOMMEND, position)
    }

    override fun onPropertyInquiryClick(
            propertyCd: String
    ) {
        activity.viewModel.loadCarouselPhotos(propertyCd, RentPersonalizeTopTab.RECOMMEND)
    }

    override fun onPropertyCompareClick(propertyCd: String) {
        with(activity.viewModel) {
            recommend?.tab?.let {
                openInquiryInput(
                        items = findItemByBukkenCd(propertyCd, it.listItems),
                        eventSrcId = "hankyo_rent_personalize_top__recommend_cassette"
                )
            }
        }
    }

    override fun onListEndReached() {
        val initViewModel = activity.viewModel
        // The impression is sent for recommend.tab, not for recommend itself. The once-only flag
        // here is isNewRecommendLoaded, and it is set only when the tab exists, so a call made
        // before loading leaves it unset.
        val recommendData = initViewModel.recommend?.tab
        if (recommendData != null && !initViewModel.isNewRecommendLoaded) {
            initViewModel.isNewRecommendLoaded = true
            initViewModel.analytics.sendRecommendImpression(recommendData)
        }
    }

    override fun onRetryClick() {
        // All four property list listeners send retry to openMovingCampaign.
        activity.viewModel.openMovingCampaign()
    }

}
