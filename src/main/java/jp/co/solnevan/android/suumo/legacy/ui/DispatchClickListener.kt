/*
 * Routes one shared click handler to several screen actions: the integer kind picks a branch, and
 * that branch casts owner, payload and extra to the types it expects. A listener built with a kind
 * and mismatched objects therefore throws ClassCastException on its first click. Most branches
 * forward to an action listener taken from owner or payload, or change views in place. Kind 0
 * instead records a beacon event and posts a TransitionData to a view model LiveData, leaving the
 * navigation itself to whoever observes it. Nothing is kept between clicks beyond the four
 * constructor values.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyInquiryRecommendsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailShopInfoSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailShopInfoSection
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailRoomLayoutFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsImageTabGridView
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailVerticalInquiryButtonsView
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder
import calvizo.core.util.DisplayUtil

/**
 * All four fields are fixed at construction. Kinds 0 to 6 have their own branch, and every other
 * value falls through to the inquiry-button branch at the end.
 */
class DispatchClickListener(
        val kind: Int,
        val owner: Any,
        val payload: Any,
        val extra: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Kind 0: owner is a PersonalizeRetentionView, payload is the tapped property and
            // extra is a code string. The event is tracked before any navigation target is chosen.
            0 -> {
                val self = owner as PersonalizeRetentionView
                val property = payload as PersonalizeRetentionView.RetentionData.Property
                val value = extra as String

                val data = BeaconData(self.activity::class.java)
                data.addParam(Param("kengaku_type", self.viewModel.buildTypeKey(value)))
                // The code string picks the tag sent with the property code: exactly "040" gives
                // "bc", and anything else gives "nc".
                com.salesforce.marketingcloud.SharedHelpers.addBeaconParam(if (value == "040") "bc" else "nc", property.propertyCd, data)
                val target = BkRepository.Target.BEACON_KINESIS
                self.viewModel.bkRepository.trackEvent("Kengaku", data, target)

                self.viewModel.let { viewModel ->
                    // クイック見学URLを持つ物件ならクイック見学へ、なければ通常の見学予約へ遷移
                    val propertyList = viewModel.propertyListLiveData.value
                    // The tapped property is matched by propertyCd against the view model's
                    // current list. A null list, no match or a null quickVisitUrl all fall through
                    // to the ordinary visit request below.
                    propertyList?.properties?.find { it.propertyCd == property.propertyCd }?.let { findProperty ->
                        findProperty.quickVisitUrl?.let { quickVisitUrl ->
                            viewModel.searchLiveData.setValue(TransitionData(MsQuickVisitParamDto().apply {
                                projectCd = property.propertyCd
                                type = "010"
                                url = quickVisitUrl
                            }))
                            // Because let is inline, this returns from onClick itself and not just
                            // from the lambda, so a quick-visit request is never followed by a
                            // second request on rentLiveData.
                            return
                        }
                    }
                    // Fallback visit request, posted with flow data whose ncParam carries the same
                    // property code.
                    viewModel.rentLiveData.setValue(TransitionData(BuyVisitParamDto().apply {
                        projectCd = property.propertyCd
                        from = 7
                        type = "010"
                    }, BeaconFlowData().apply { pageType = "010"; ncParam = NcParam(property.propertyCd) }))
                }
            }
            1 -> {
                val self = owner as BuyInquiryRecommendsView
                val item = payload as BuyInquiryRecommendsView.Recommend
                val view = extra as CheckBox
                self.actionListener.onItemCheckChanged(item, view.isChecked)
            }
            2 -> {
                val list = payload as ArrayList<KrPropertyDetailShopInfoSection.MapImageType>
                // indexOf compares by equals. If the tapped entry is not in the list, the listener
                // receives -1 together with the whole list.
                val index = list.indexOf(extra as KrPropertyDetailShopInfoSection.MapImageType)
                (owner as KrPropertyDetailShopInfoSection.ActionListener).onMapImageClicked(index, list)
            }
            3 -> {
                val list = payload as ArrayList<KrRecommendPropertyDetailShopInfoSection.MapImageType>
                // Same lookup as kind 2, but for the recommend section, whose listener method is
                // onMapImageClick.
                val index = list.indexOf(extra as KrRecommendPropertyDetailShopInfoSection.MapImageType)
                (owner as KrRecommendPropertyDetailShopInfoSection.ActionListener).onMapImageClick(index, list)
            }
            4 -> {
                val self = owner as TextView
                // 展開表示された場合
                val isExpanded = self.maxLines > 3
                val resId = when {
                    isExpanded -> R.drawable.ic_ms_icon_normal_14px_arrow_down_blue
                    else -> R.drawable.ic_ms_icon_normal_14px_arrow_up_blue
                }
                val textView = payload as TextView
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
                // The fragment is used only to resolve label strings, which requires it to still
                // be attached when the click arrives.
                val fragment = extra as MsPropertyDetailRoomLayoutFragment
                when {
                    isExpanded -> {
                        self.maxLines = 3
                        textView.text = fragment.getString(R.string.label_fragment_buy_mspropertydetailroomlayout_price_list_section_more_read)
                    }
                    else -> {
                        self.maxLines = Int.MAX_VALUE
                        textView.text = fragment.getString(R.string.label_fragment_buy_mspropertydetailroomlayout_price_list_section_close_read)
                    }
                }
            }
            5 -> {
                val self = owner as MsImageTabGridView
                // onMoreClick is notified before any images are added.
                self.actionListener?.onMoreClick()
                val list = payload as List<MsImageTabGridView.Image>
                // 先頭 39 件より後の画像を追加する
                for (i in 39 until list.size) {
                    self.addImageItem(list[i], i)
                }
                val v = extra as Button
                // The tapped button is hidden, and its context converts the 30 dp bottom margin to
                // pixels.
                v.visibility = View.GONE
                self.binding.containerLayout.setViewMargins(bottom = DisplayUtil.dpToPx(30, v.context))
            }
            6 -> {
                val location = IntArray(2)
                (owner as RentJukoCassetteViewHolder).binding.apply {
                    // location[1] holds the carousel's top y coordinate in window pixels. It is
                    // passed together with whether the photo view is currently not gone.
                    photoCarouselView.getLocationInWindow(location)
                    val itemState = extra as RentJukoCassetteViewHolder.JukoVariable
                    (payload as RentJukoCassetteViewHolder.ActionListener).onItemStateChanged(location[1], !itemState.photo.isGone)
                }
            }
            else -> {
                // Any other kind forwards the view data's tag and the inquiry button's contentKey.
                val viewData = payload as RentPropertyDetailVerticalInquiryButtonsView.ViewData
                val inquiry = extra as RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Inquiry
                (owner as RentPropertyDetailVerticalInquiryButtonsView.ActionListener).onInquiry(viewData.tag, inquiry.contentKey)
            }
        }
    }
}
