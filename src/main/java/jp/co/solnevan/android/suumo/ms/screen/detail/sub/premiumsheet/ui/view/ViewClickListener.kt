/*
 * Dispatches a view click to one of many screen-specific actions, chosen by an integer kind and
 * applied to a stored target object. Each listener holds one target and one kind, both fixed at
 * construction. onClick branches on kind, casts target to the type that branch expects, and then
 * does one of several things: calls a listener, toggles views, updates stored preference lists,
 * sends beacon events, sets values on view model holders or starts an activity. Callers must pair
 * every kind with a target of the matching type, because a mismatch only fails, with a
 * ClassCastException, when the view is tapped.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view

import android.content.Intent
import android.view.View
import androidx.activity.ComponentDialog
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopOneFeedRecommendItemBinding
import jp.co.solnevan.android.suumo.databinding.RalvoVelRecommendViewItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.history.HistoryListActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.ms.data.app.MsEventDto
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsColumnView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsEventsView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitMenuView
import jp.co.solnevan.android.suumo.ms.screen.inquiry.finish.RalvoVelFinishActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerPropertyNameView
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.adapter.MsPropertyListMapCarouselAdapter
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeMylistViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeHistoryView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeMylistView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizePickUpView
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopJukatsuCampaignView
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopRetentionView
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopSearchHistoryView
import jp.co.solnevan.android.suumo.ms.ui.view.MsQuickVisitInfoDaysView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopAnalytics
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopHistoryView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMatchingConditionView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMyListView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopOneFeedRecommendTitleView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopMyListViewAdapter
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopOneFeedRecommendPropertyPhotoFragment
import jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioActivity
import jp.co.solnevan.android.suumo.odan.screen.tutorial.AcceptPermissionLocationFragment
import jp.co.solnevan.android.suumo.odan.screen.tutorial.AcceptPermissionNotificationFragment
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.RentAboutDirectMailDialogFragment

// 複数の画面で共有するクリックリスナー。kind によって target に対する処理を切り替える。
class ViewClickListener : View.OnClickListener {

    @JvmField
    val target: Any
    /**
     * Selects the branch in onClick. Kinds 0 to 28 have their own branches, and any other value
     * reaches the else branch, which treats target as a RentAboutDirectMailDialogFragment.
     */
    @JvmField
    val kind: Int

    /**
     * General constructor. Nothing here checks that target matches kind, so a wrong pairing goes
     * unnoticed until the first click.
     */
    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * The column argument is ignored. This constructor always sets kind 3, and the column branch
     * reads the id from msColumnView.layoutId at click time instead.
     */
    constructor(msColumnView: MsColumnView, column: MsColumnView.Column) {
        target = msColumnView
        kind = 3
    }

    /**
     * The clicked view v is read only by kind 4, for its tag. Every other branch works purely from
     * target.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val premiumSheetView = target as MsPremiumSheetView
                // The safe call means a tap does nothing while premiumSheetListener is unset.
                premiumSheetView.premiumSheetListener?.onModelRoomClick()
            }
            1 -> {
                val dialog = target as ComponentDialog
                dialog.dismiss()
            }
            2 -> {
                // The view is passed explicitly to the function on DgMsQuickVisitInfoView rather
                // than having a method called on the instance.
                DgMsQuickVisitInfoView.onOtherDateLinkClick(target as DgMsQuickVisitInfoView)
            }
            3 -> {
                val msColumnView = target as MsColumnView
                val onColumnClickListener = msColumnView.onColumnClickListener
                // layoutId is read when the click happens, so it reflects the view's current value
                // rather than its value when the listener was built.
                onColumnClickListener?.onColumnClick(msColumnView, msColumnView.layoutId)
            }
            4 -> {
                val msEventsView = target as MsEventsView
                val actionListener = msEventsView.actionListener
                if (actionListener != null) {
                    // The clicked view's tag must hold an MsEventDto. A null tag or a tag of any
                    // other type throws on this cast, and it throws only when a listener is set.
                    actionListener.onEventClick(v.tag as MsEventDto)
                }
            }
            5 -> {
                val msPropertyDetailActivity = target as MsPropertyDetailActivity

                // The appeal view is hidden first, so the screen changes even before the hidden
                // list and the beacon are processed.
                msPropertyDetailActivity.appealView.visibility = View.GONE

                // The stored list is copied into an ArrayList so that it can be trimmed and
                // appended before it is written back under the same key.
                val hiddenPropertyNos = ArrayList(
                    PreferenceUtil.getList<String?>(
                            msPropertyDetailActivity.applicationContext,
                            "ms_appeal_view_hidded",
                            emptyList()))
                // Keeps the stored list bounded. With 100 entries stored, the oldest one at index
                // 0 is dropped and the new code is added, so 100 entries are written again. Only
                // one entry is removed per tap, so a longer stored list shrinks by at most one
                // each time.
                if (hiddenPropertyNos.size >= 100) {
                    hiddenPropertyNos.removeAt(0)
                }
                // projectCd is null when detailResponse is null, and in that case null is stored
                // as an element because the list holds String?.
                hiddenPropertyNos.add(msPropertyDetailActivity.detailResponse?.projectCd)
                PreferenceUtil.putList<String?>(
                    msPropertyDetailActivity.applicationContext,
                    "ms_appeal_view_hidded",
                    hiddenPropertyNos)

                // The class of the pager's current fragment becomes the beacon's page source, so
                // the close event is attributed to the tab being shown.
                val currentFragment =
                    MsPropertyDetailActivity.getCurrentFragment(msPropertyDetailActivity.viewPager)
                        .javaClass

                BeaconTracker.trackEvent(
                    msPropertyDetailActivity,
                    "TwoMinAppealClose",
                    BeaconData(currentFragment),
                    0)
            }
            6 -> {
                val msQuickVisitInfoView = target as MsQuickVisitInfoView

                val otherDateTextView = msQuickVisitInfoView.otherDateTextView
                // The tag value is "soku" followed by otherDateHankyoSufixTag; for example, a
                // suffix of "A" gives "sokuA". It is set before the callback, so a listener
                // reading the tag from the view it receives already sees the new value.
                msQuickVisitInfoView.otherDateTextView.setTag(
                    R.integer.common_buy_ms_hankyo_type_tag,
                    "soku${msQuickVisitInfoView.otherDateHankyoSufixTag}")
                msQuickVisitInfoView.actionListener?.onOtherDateClick(otherDateTextView)
            }
            7 -> {
                // Expanding and collapsing are handled entirely by
                // MsQuickVisitMenuView.toggleExpanded. This branch only supplies the view.
                MsQuickVisitMenuView.toggleExpanded(target as MsQuickVisitMenuView)
            }
            // The preset check state is saved before finish is called, while the activity is still
            // running, and then the activity is closed.
            8 -> {
                (target as RalvoVelFinishActivity).savePresetCheckState()
                (target as RalvoVelFinishActivity).finish()
            }
            9 -> {
                val msInputQuestionOneAnswerPropertyNameView =
                    target as MsInputQuestionOneAnswerPropertyNameView

                val binding = msInputQuestionOneAnswerPropertyNameView.binding
                val visibility = binding.detailTextView.visibility
                // The visibility of detailTextView acts as the toggle state. If it is visible, the
                // branch switches to the expanded layout with detailLayout shown and the up arrow;
                // otherwise it restores the summary text with the down arrow.
                if (visibility == View.VISIBLE) {
                    binding.detailTextView.visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the title's space in the layout while it is
                    // hidden, so the row keeps its size.
                    binding.titleTextView.visibility = View.INVISIBLE
                    binding.iconImageView.setImageDrawable(
                        msInputQuestionOneAnswerPropertyNameView.context.getDrawable(
                            R.drawable.ic_buy_detail_msinquiryinput_arrow_up_green))
                    binding.detailLayout.visibility = View.VISIBLE
                } else {
                    binding.detailTextView.visibility = View.VISIBLE
                    binding.titleTextView.visibility = View.VISIBLE
                    binding.iconImageView.setImageDrawable(
                        msInputQuestionOneAnswerPropertyNameView.context.getDrawable(
                            R.drawable.ic_buy_detail_msinquiryinput_arrow_down_green))
                    binding.detailLayout.visibility = View.GONE
                }
            }
            // performClick routes the tap through the checkbox's own click handling, so its
            // checked state and its listeners behave as if the checkbox itself had been tapped.
            10 -> {
                (target as RalvoVelRecommendViewItemBinding).checkBox.performClick()
            }
            11 -> {
                // The load-more card: the carousel view answers it only while it is shown and not
                // animating (its onLoadMoreClick), as C wired the adapter's listener.
                (target as MsPropertyListMapCarouselAdapter).listener.onLoadMoreClick()
            }
            12 -> {
                val adapter = target as MsPersonalizeMylistViewAdapter
                // The view model is reached through the adapter's listener and that listener's
                // view. This chain must be set up before the item can be clicked.
                val viewModel = adapter.listener.view.viewModel

                // In kinds 12 and 14 the beacon is sent first and the flow event is posted
                // afterwards. Kind 13 uses the reverse order.
                viewModel.bkRepository.trackEventBeacon(
                    "TapMylistMore", BeaconData(viewModel.javaClass))

                viewModel.mylistBeaconEvent.setValue(Event(BeaconFlowData()))
            }
            13 -> {
                val msPersonalizeHistoryView = target as MsPersonalizeHistoryView
                val viewModel = msPersonalizeHistoryView.viewModel

                // The history view posts its transition event before tracking "TapHistoryALL",
                // which is the reverse of the order used by the mylist branches.
                viewModel.propertyListState.setValue(Event(BeaconFlowData()))

                viewModel.bkRepository.trackEventBeacon(
                    "TapHistoryALL", BeaconData(viewModel.javaClass))
            }
            14 -> {
                val msPersonalizeMylistView = target as MsPersonalizeMylistView
                val viewModel = msPersonalizeMylistView.viewModel

                viewModel.bkRepository.trackEventBeacon(
                    "TapMylistALL", BeaconData(viewModel.javaClass))

                viewModel.mylistBeaconEvent.setValue(Event(BeaconFlowData()))
            }
            15 -> {
                val msPersonalizePickUpView = target as MsPersonalizePickUpView
                val viewModel = msPersonalizePickUpView.viewModel

                val beaconData = BeaconData(viewModel.javaClass)
                // The beacon carries the view model's current action type, read at the moment of
                // the tap.
                beaconData.addParam(Param("action_type", viewModel.getActionType()))
                viewModel.bkRepository.trackEventBeacon("RetentionClose", beaconData)

                // The retention repository has no close(); the card is dropped through
                // pickUpItems below and its project code is remembered as closed.

                // The project code of the shown item is saved before pickUpItems.setValue(null) is called
                // below. Nothing is saved when there is no item or its projectCd is null.
                viewModel.pickUpItems.getValue()?.let {
                    val pickUpItem = it as MsPersonalizePickUpView.PickUpItemVariable
                    val projectCode = pickUpItem.property.projectCd
                    if (projectCode != null) {
                        val codes =
                            viewModel.preferenceConfig
                                .getStringList("ms_pickup_parts_displayed_code", emptyList())
                                .toMutableList()
                        // No duplicate check is made, so closing the same project twice stores its
                        // code twice.
                        codes.add(projectCode)
                        viewModel.preferenceConfig.putStringList(
                            "ms_pickup_parts_displayed_code", codes)
                    }
                }

                // Clearing the items comes after the project code has been saved, because the save
                // step reads the current value of pickUpItems.
                viewModel.pickUpItems.setValue(null)
                // The flag is set last, after the items have been cleared.
                viewModel.skipLoad = true
            }
            16 -> {
                val msTopJukatsuCampaignView = target as MsTopJukatsuCampaignView
                val viewModel = msTopJukatsuCampaignView.viewModel

                val beaconData = BeaconData(msTopJukatsuCampaignView.activity.javaClass)

                // The safe cast sets campaignStatus to null when campaignData is empty or holds
                // some other type. Otherwise it sets the campaign's link.
                viewModel.campaignStatus.setValue((viewModel.campaignData.getValue() as? MsTopJukatsuCampaignView.CampaignData)?.link)

                // The page id is replaced with the flow's screen id before the tap parameter is
                // added and the beacon is sent.
                beaconData.replacePageIdSegment(viewModel.flowData.screenId)

                beaconData.addParam(Param("tap", "banner"))

                viewModel.bkRepository.trackEventBeacon("JukatsuTap", beaconData)
            }
            17 -> {
                val msTopRetentionView = target as MsTopRetentionView
                val viewModel = msTopRetentionView.viewModel

                val beaconData = BeaconData(msTopRetentionView.activity.javaClass)

                // The whole branch runs only when retentionData exists and has at least one
                // project code. Otherwise the tap sends no beacon and makes no transition.
                if (viewModel.retentionData.getValue() != null &&
                    !viewModel.retentionData.getValue()?.projectCds.isNullOrEmpty()) {

                    beaconData.replacePageIdSegment(viewModel.flowData.screenId)
                    viewModel.bkRepository.trackEventBeacon("RetentionButton", beaconData)
                    // The input parameter carries the retention project codes and fromCd to the
                    // transition event sent through retentionStatus.
                    val inquiryInputParam = RalvoVelInputParamDto()
                    inquiryInputParam.projectCds = viewModel.retentionData.getValue()?.projectCds
                    inquiryInputParam.fromCd = 3 // retentionエリア
                    SharedHelpers.sendTransitionEvent(TransitionData(inquiryInputParam), viewModel.retentionStatus)
                }
            }
            18 -> {
                val msTopSearchHistoryView = target as MsTopSearchHistoryView
                val viewModel = msTopSearchHistoryView.viewModel

                val beaconData = BeaconData(msTopSearchHistoryView.activity.javaClass)

                beaconData.replacePageIdSegment(viewModel.flowData.screenId)

                // The beacon is sent before the null check on buyListParam.
                viewModel.bkRepository.trackEventBeacon("SearchHistoryButton", beaconData)

                // The beacon above is sent on every tap. The transition only happens when
                // buyListParam is non-null.
                viewModel.buyListParam?.let {
                    val searchHistoryFlowData = BeaconFlowData()
                    // The flow's screen id is derived by BeaconUtil from the request type of the
                    // list parameters.
                    searchHistoryFlowData.screenId =
                        BeaconUtil.normalizeCategoryCodes(it.propertyListRequestDto.type)
                    // The prefecture is null when searchHistoryData holds no value, and it is
                    // passed on as null.
                    searchHistoryFlowData.prefecture(
                        viewModel.searchHistoryData.getValue()?.prefectureCd)

                    viewModel.searchHistoryStatus.setValue(
                        Event(TransitionData(it, searchHistoryFlowData)))
                }
            }
            19 -> {
                (target as MsQuickVisitInfoDaysView).onOtherDateLinkClick()
            }
            20 -> {
                val historyView = target as KrPersonalizeTopHistoryView
                val viewModel = historyView.actionListener.viewModel

                // Unlike the other branches, this one calls trackEvent with an explicit
                // BEACON_KINESIS target instead of calling trackEventBeacon.
                viewModel.analytics.bkRepository.trackEvent(
                    "TapHistoryALL",
                    BeaconData(KrPersonalizeTopAnalytics::class.java),
                    BkRepository.Target.BEACON_KINESIS)

                val activity = viewModel.router.activity
                val intent = Intent(activity, HistoryListActivity::class.java)
                intent.putExtra("selectHistoryTab", 0)

                // A fresh BeaconFlowData is attached to the intent through putClearData before the
                // history screen is started.
                BeaconFlowManager.putClearData(intent, BeaconFlowData())

                activity.startActivity(intent)
            }
            21 -> {
                val matchingConditionView = target as KrPersonalizeTopMatchingConditionView
                matchingConditionView.onConditionClickListener?.onConditionClick()
            }
            22 -> {
                val myListView = target as KrPersonalizeTopMyListView
                val viewModel = myListView.actionListener.viewModel

                val activity = viewModel.router.activity
                val intent = Intent(activity, MylistActivity::class.java)

                BeaconFlowManager.putClearData(intent, BeaconFlowData())

                // In this branch and in kind 25 the activity is started first and the beacon is
                // sent afterwards.
                activity.startActivity(intent)

                val pageLoadId = viewModel.initialLoaded
                val beaconData = BeaconData(KrPersonalizeTopAnalytics::class.java)
                // page_load_id is added only when initialLoaded is non-null. Otherwise the beacon
                // is sent without it.
                if (pageLoadId != null) {
                    SharedHelpers.addBeaconParam("page_load_id", pageLoadId, beaconData)
                }
                viewModel.analytics.bkRepository.trackEventBeacon("TapMylistALL", beaconData)
            }
            23 -> {
                val binding = target as KrPersonalizeTopOneFeedRecommendItemBinding

                // The pager steps back only when it is past the first page, and setCurrentItem
                // animates the move; for example, page 3 moves to page 2. On page 0 the tap does
                // nothing.
                if (binding.thumbnailPager.currentItem > 0) {
                    binding.thumbnailPager.setCurrentItem(
                        binding.thumbnailPager.currentItem - 1, true)
                }
            }
            24 -> {
                val titleView = target as KrPersonalizeTopOneFeedRecommendTitleView
                // The view model is reached through the title view's action listener. The beacon
                // is sent before the condition screen is started.
                val viewModel = titleView.actionListener.viewModel

                viewModel.analytics.bkRepository.trackEventBeacon(
                    "TapConditionsDetailOneFeed",
                    BeaconData(KrPersonalizeTopAnalytics::class.java))

                val activity = viewModel.router.activity
                val intent = Intent(activity, SelnoLioActivity::class.java)

                BeaconFlowManager.putClearData(intent, BeaconFlowData())

                activity.startActivity(intent)
            }
            25 -> {
                val adapter = target as KrPersonalizeTopMyListViewAdapter
                // The view model is reached through the adapter's listener, the mylist view and
                // its action listener. Each link in that chain must be set before the click.
                val viewModel = adapter.listener.myListView.actionListener.viewModel

                val activity = viewModel.router.activity

                val intent = Intent(activity, MylistActivity::class.java)
                BeaconFlowManager.putClearData(intent, BeaconFlowData())
                activity.startActivity(intent)

                val pageLoadId = viewModel.initialLoaded
                val beaconData = BeaconData(KrPersonalizeTopAnalytics::class.java)
                if (pageLoadId != null) {
                    SharedHelpers.addBeaconParam("page_load_id", pageLoadId, beaconData)
                }
                // This branch matches kind 22 except for the event name, "TapMylistMore", which
                // here records the adapter's more button.
                viewModel.analytics.bkRepository.trackEventBeacon("TapMylistMore", beaconData)
            }
            26 -> {
                val fragment = target as KrPersonalizeTopOneFeedRecommendPropertyPhotoFragment
                // A photo tap opens the property like the item's detail tap. The page's lazies
                // read its arguments: placeholderUrl is the project code and fallbackUrl the
                // index as text (H, 00:38). A non-numeric index does nothing.
                val viewModel = fragment.viewModel as KrPersonalizeTopViewModel
                // toIntOrNull returns null for text that is not a number, which skips
                // onDetailTapped entirely.
                fragment.fallbackUrl.toIntOrNull()?.let { position ->
                    viewModel.oneFeedAdapterListener.onDetailTapped(position, fragment.placeholderUrl)
                }
            }
            27 -> {
                val fragment = target as AcceptPermissionLocationFragment
                // The location and notification permission fragments both forward the tap to
                // requestNextPermission on their own view models.
                fragment.viewModel.requestNextPermission()
            }
            28 -> {
                val fragment = target as AcceptPermissionNotificationFragment
                fragment.viewModel.requestNextPermission()
            }
            else -> {
                // This branch catches every kind not listed above. A target that is not this
                // fragment type throws a ClassCastException here.
                val fragment = target as RentAboutDirectMailDialogFragment
                fragment.dismiss()
            }
        }
    }
}
