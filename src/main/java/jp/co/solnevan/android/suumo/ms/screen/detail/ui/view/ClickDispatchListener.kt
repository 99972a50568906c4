/*
 * Routes one View.OnClickListener class to many click behaviours, picked by the integer kind fixed
 * at construction. Kinds 0 to 28 each cast target and payload to the concrete types their branch
 * expects, and every other kind falls through to the region-picker branch. Most branches push
 * state into view models through LiveData events, log beacon events through repositories, or flip
 * view state directly. The casts are unchecked until the click, so whoever builds the listener
 * must pair kind with matching target and payload types, or the tap throws ClassCastException.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.screen.solnolia.SolnoLiaActivity
import jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput.EditRemoteConfigInputActivity
import jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewBodyItemBinding
import jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoDaysViewBodyItemBinding
import jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoViewBodyItemBinding
import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBinding
import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding
import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBinding
import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.rent.RentSortRecommendUtil
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.location.ui.view.MsSimpleColumnsView
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapSortButtonView
import jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter.MsPropertyListAdapter
import jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter.MsPropertyListInquiredPropertyViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListInquiredPropertyView
import jp.co.solnevan.android.suumo.ms.screen.list.repeatGone
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListRepeatView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeRecommendReportViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.ForwardingListener
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendReportView
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopRetentionView
import jp.co.solnevan.android.suumo.ms.ui.view.MsQuickVisitInfoDaysView
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionAnalytics
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionRegionItem
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.region.adapter.MatchingConditionRegionAdapter
import jp.co.solnevan.android.suumo.rent.data.RentBeaconPageInfo
import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto
import jp.co.solnevan.android.suumo.rent.screen.conditions.ui.RentConditionsChecksView
import jp.co.solnevan.android.suumo.rent.screen.jukolist.data.RentJukoListParamDto
import jp.co.solnevan.android.suumo.rent.screen.listphoto.RentListPhotoActivity
import jp.co.solnevan.android.suumo.rent.screen.listphoto.RentListPhotoViewModel
import jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListAnalytics
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailTogglableSection
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables
import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.adapter.RentPropertyListAdapter
import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.adapter.RentPropertyListInfeedAdapter
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexAppealListener
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.adapter.CalsaDexThumbnailAdapter
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder
import jp.co.solnevan.android.suumo.rent.ui.RentShopAppealPointView
import jp.co.solnevan.android.suumo.rent.ui.RentTelDialogFragment
import jp.co.solnevan.android.suumo.rent.ui.RentTelSuggestDialogFragment

/**
 * Click listener shared by several screens; [kind] selects which handler runs,
 * [target] and [payload] are the objects that handler works on.
 */
class ClickDispatchListener(val kind: Int, val target: Any, val payload: Any?) : View.OnClickListener {
    /**
     * Each branch's casts define its contract: target is the object acted on and payload carries
     * the item, binding or host it needs.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // The keyed setTag stores a second value next to the plain tag without replacing it.
            // frameLayout.tag reads the plain tag, which must already hold a VisitItem or the cast
            // fails.
            0 -> (target as DgMsQuickVisitInfoViewBodyItemBinding).run {
                (payload as DgMsQuickVisitInfoView).run {
                    // The keyed value is "soku" plus the view's suffix, so a suffix of "2" stores
                    // "soku2".
                    frameLayout.setTag(R.integer.common_buy_ms_hankyo_type_tag, "soku$dateHankyoSufixTag")
                    listener.onVisitItemClick(frameLayout.tag as DgMsQuickVisitInfoView.VisitItem, frameLayout)
                }
            }
            // Same flow as kind 0 for the non-dialog view, but actionListener is nullable, so the
            // tap is dropped when no listener is set.
            1 -> (target as MsQuickVisitInfoViewBodyItemBinding).run {
                (payload as MsQuickVisitInfoView).run {
                    container.setTag(R.integer.common_buy_ms_hankyo_type_tag, "soku$dateHankyoSufixTag")
                    actionListener?.onVisitItemClick(container.tag as MsQuickVisitInfoView.VisitItem, container)
                }
            }
            // The report to open comes from payload, not from the tapped view.
            2 -> (target as MsReportsView).run {
                onReportClickListener?.onReportClick(payload as MsReportsView.Report)
            }
            // Expands the list: hides the first-item row and the count, shows every item, then
            // reports the link types of all items in payload order.
            3 -> (target as MsUpdateInfoView).run {
                firstItemContainer.visibility = View.GONE
                itemsContainer.visibility = View.VISIBLE
                binding.countLayout.visibility = View.GONE
                // Link types are logged 1-based; items without one count as NONE
                val linkTypes = (payload as List<MsUpdateInfoView.UpdateInfo>).map {
                    ((it.linkType ?: MsUpdateInfoView.LinkType.NONE).ordinal + 1).toString()
                }
                // For example, items whose link types have ordinals 0 and 2 are reported as "1_3".
                updateInfoClickListener?.onLinkClicked(linkTypes.joinToString("_"))
            }
            // A single item tap forwards the UpdateInfo held in payload; nothing happens when no
            // listener is set.
            4 -> (target as MsUpdateInfoView).run {
                updateInfoClickListener?.onInfoClicked(payload as MsUpdateInfoView.UpdateInfo)
            }
            // The checkbox state is flipped here on a card tap. Because the flip comes first, the
            // colour, the map entry and the icon below all read the new state.
            5 -> (target as UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding).run {
                checkBox.isChecked = !checkBox.isChecked
                cardView.setCardBackgroundColor(
                    (payload as RalvoVelInputActivity).run {
                        // Checked cards turn gl_green2 and unchecked cards turn gl_white.
                        ContextCompat.getColor(applicationContext, if(checkBox.isChecked) R.color.gl_green2 else R.color.gl_white)
                    }
                )
                (payload as RalvoVelInputActivity).apply {
                    // Entries are keyed by the checkbox label, so two boxes with the same text
                    // share one entry. The icon shows ICON_OK while any entry is true, and
                    // ICON_ANY once all entries are false.
                    roomLayouts[checkBox.text.toString()] = checkBox.isChecked
                    (roomLayoutImageViewLazy.value as ImageView).setBackgroundResource(
                        if(roomLayouts.any { it.value }) RalvoVelInputActivity.ICON_OK else RalvoVelInputActivity.ICON_ANY
                    )
                }
            }
            // Takes the current address value, or a new AddressVariable when none exists, clears
            // isSearched and writes it back with setValue. Observers are notified even though it
            // may be the same object, before searchZip runs.
            6 -> {
                (target as MsInputQuestionOneAnswerFormView).apply {
                    viewModel.addressLiveData.setValue(
                        (viewModel.addressLiveData.value ?: MsInputQuestionOneAnswerFormView.AddressVariable()).apply {
                            isSearched = false
                        }
                    )
                    // The postal code sent to searchZip is the raw text of inputEditText2.
                    viewModel.searchZip((payload as UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBinding).inputEditText2.text.toString())
                }
            }
            // Nothing happens when mailSuggestPopup is null. Otherwise the suggestions are
            // anchored to the mail edit text from the payload binding.
            7 -> {
                (target as MsInputQuestionOneAnswerFormView).apply {
                    mailSuggestPopup?.showSuggestions((payload as UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBinding).mailEditText)
                }
            }
            // Works like kind 5, but the colour comes from the form view's context and the choice
            // is stored through viewModel.setRoomLayout under the checkbox label.
            8 -> {
                (target as UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding).run {
                    checkBox.isChecked = !checkBox.isChecked
                    cardView.setCardBackgroundColor(
                        (payload as MsInputQuestionOneAnswerFormView).run {
                            ContextCompat.getColor(context, if(checkBox.isChecked) R.color.gl_green2 else R.color.gl_white)
                        }
                    )
                    (payload as MsInputQuestionOneAnswerFormView).viewModel.run {
                        setRoomLayout(checkBox.text.toString(), checkBox.isChecked)
                    }
                }
            }
            // isShown is false when the view or any ancestor is hidden. Taps while hidden or while
            // animating are dropped.
            9 -> (target as MsPropertyListMapSortButtonView).run {
                if (isShown && !animating) {
                    (payload as MsPropertyListMapSortButtonView.ActionListener).onAction()
                }
            }
            // The type of the zero-item variable picks the action; types other than 0 and 1 do
            // nothing.
            10 -> {
                val kind = (target as MsPropertyListActivity.ZeroItemVariable).type
                when (kind) {
                    // Logs ConditionButton with the page id segment replaced by the flow's screen
                    // id, then emits a transition that carries the current paramDto.
                    0 -> (payload as MsPropertyListAdapter).listener.activity.viewModel.run {
                        val data = BeaconData(javaClass).apply { replacePageIdSegment(flowData.screenId) }
                        bkRepository.trackEventBeacon("ConditionButton", data)
                        loadedEvent.setValue(Event(TransitionData(paramDto)))
                    }
                    // reload is called before conditionEvent is set to true.
                    1 -> (payload as MsPropertyListAdapter).listener.activity.viewModel.run {
                        reload()
                        conditionEvent.setValue(Event(true))
                    }
                }
            }
            // Runs only when the adapter has an itemListener. An item with a quickVisitUrl sends
            // MsQuickVisitParamDto on itemsLiveData; an item without one sends BuyVisitParamDto
            // plus flow data on balloonLiveData.
            11 -> (target as MsPropertyListInquiredPropertyViewAdapter).itemListener?.run {
                val item = payload as MsPropertyListInquiredPropertyView.ItemVariable
                val projectCd = item.projectCd
                val url = item.quickVisitUrl
                view.viewModel.run {
                    // Both vals start unassigned, and each branch of the if below assigns each of
                    // them exactly once.
                    val liveData: MutableLiveData<*>
                    val data: TransitionData<*>
                    if (url != null) {
                        // logBeacon gets true on the URL path and false on the other path.
                        logBeacon(true)
                        liveData = itemsLiveData
                        data = TransitionData(MsQuickVisitParamDto().apply {
                            this.projectCd = projectCd
                            type = "010"
                            this.url = url
                        })
                    } else {
                        logBeacon(false)
                        liveData = balloonLiveData
                        val flowData = BeaconFlowData().apply {
                            pageType = "010"
                            ncParam = NcParam(projectCd)
                        }
                        data = TransitionData(BuyVisitParamDto().apply {
                            this.projectCd = projectCd
                            this.type = "010"
                        }, flowData)
                    }
                    // The chosen transition and LiveData are handed to
                    // SharedHelpers.sendTransitionEvent.
                    SharedHelpers.sendTransitionEvent(data, liveData)
                }
            }
            // Logs DeleteRepeatList, clears stored retention data, then has the list activity's
            // view model run repeatGone.
            12 -> {
                (target as MsPropertyListRepeatView).viewModel.run {
                    val data = BeaconData(javaClass).apply { replacePageIdSegment(flowData.screenId) }
                    bkRepository.trackEventBeacon("DeleteRepeatList", data)
                    retentionRepository.clearRetention()
                    (payload as MsPropertyListAdapter).listener.activity.viewModel.repeatGone()
                }
            }
            // Needs both the adapter listener and the item's projectCd. singleOrNull emits no
            // transition when zero or several recommend items share that projectCd.
            13 -> (target as MsPersonalizeRecommendReportViewAdapter).listener?.let { forwarding ->
                (payload as MsPersonalizeRecommendReportView.RecommendItemVariable).run {
                    projectCd?.let { projectCd ->
                        val viewModel = (forwarding.target as MsPersonalizeRecommendReportView).viewModel
                        viewModel.run {
                            recommendData.items.singleOrNull { it.projectCd == projectCd }?.let { item ->
                                item.prmDetailInfo.find {
                                    // Takes the first detail entry whose premiumFreeContentKbn is
                                    // not the string "1". A null value passes, and when no entry
                                    // passes there is no transition.
                                    it.premiumFreeContentKbn != "1"
                                }?.let { prmDetailInfo ->
                                    itemsEvent.setValue(Event(TransitionData(BuyDetailParamDto().apply {
                                        this.projectCd = projectCd
                                        this.type = "010"
                                        // The rule id is copied from the recommend data so the
                                        // detail screen receives it.
                                        this.recommnendRuleId = recommendData.ruleId
                                        this.planCd = prmDetailInfo.kkkKoseiCd
                                        this.contentKbn = prmDetailInfo.premiumFreeContentKbn
                                    }, BeaconFlowData().apply {
                                        this.pageType = "010"
                                        this.screenId = BeaconUtil.normalizeCategoryCode("010")
                                        ncParam = NcParam(projectCd)
                                    })))
                                }
                            }
                        }

                        // MS and SEARCH map to their own action names. Any other cassetteType
                        // value yields "none" through withDefault and getValue.
                        val actionName = mapOf(
                            MsPersonalizeRecommendReportView.CassetteType.MS to "TabHome_TapMSRecommendCassette",
                            MsPersonalizeRecommendReportView.CassetteType.SEARCH to "TabHome_TapMSRecommendCassette02"
                        ).withDefault { "none" }.getValue(viewModel.cassetteType)

                        // The event below is logged whether or not a transition was emitted above.
                        // Its data carries selectedItems when non-null, plus an nc param holding
                        // projectCd.
                        val beaconData = BeaconData(viewModel::class.java).apply {
                            viewModel.selectedItems?.let { addParams(it) }
                        }
                        SharedHelpers.addBeaconParam("nc", projectCd, beaconData)

                        viewModel.run {
                            // Sent to the BEACON_KINESIS target.
                            bkRepository.trackEvent(actionName, beaconData, BkRepository.Target.BEACON_KINESIS)
                        }
                    }
                }
            }
            // Clears stored retention data and sets retentionData to null. Then MsTopActivity,
            // reached through the ForwardingListener's target, updates its prefecture layout
            // padding.
            14 -> {
                (target as MsTopRetentionView).viewModel.run {
                    retentionRepository.clearRetention()
                    retentionData.setValue(null)
                    ((payload as ForwardingListener).target as MsTopActivity).updatePrefectureLayoutPadding()
                }
            }
            // Same keyed-tag flow as kind 0. Here the property is spelled dateHankyoSuffixTag and
            // the listener is non-null.
            15 -> (target as MsQuickVisitInfoDaysViewBodyItemBinding).run {
                (payload as MsQuickVisitInfoDaysView).run {
                    container.setTag(R.integer.common_buy_ms_hankyo_type_tag, "soku$dateHankyoSuffixTag")
                    listener.onVisitItemClick(container.tag as MsQuickVisitInfoDaysView.VisitItem, container)
                }
            }
            // Toggles one section. With {A}, tapping B gives {A, B} and tapping A again gives {B}.
            // The new set is saved before it is emitted on photoEvent.
            16 -> (target as RentPropertyDetailActivity).viewModel.run {
                val section = payload as RentDetailTogglableSection
                openedSections = if (section in openedSections) openedSections - section else openedSections + section
                openedSectionsRepository.saveOpenedSections(openedSections)
                photoEvent.setValue(openedSections)
            }
            // first needs a property whose bukkenCd equals the tapped propertyCd; otherwise it
            // throws NoSuchElementException.
            17 -> (target as RentPropertyListAdapter).run {
                val propertyItem = payload as RentPropertyListVariables.PropertyItemVariable
                activity.viewModel.run {
                    val item = propertyItems.first { it.bukkenCd == propertyItem.propertyCd }
                    // The first three juko entries are already shown; the rest are logged in chunks of 100
                    item.jukoInfoList.drop(3).chunked(100).forEachIndexed { i, jukoInfos ->
                        val request = requestDto
                        // With 250 juko entries, dropping 3 leaves 247, split into chunks of 100,
                        // 100 and 47. They log "103", "100" and "47", because only the first chunk
                        // adds the 3 shown entries back. With 3 or fewer entries nothing is
                        // logged.
                        val jukoNum = (if (i == 0) jukoInfos.size + 3 else jukoInfos.size).toString()
                        val data = analytics.buildListBeacon(request)
                        data.addParams(BeaconUtil.rentConditionParams(request))
                        data.addParam(Param("sarayomi_type", "juko"))
                        data.addParam(Param("sarayomi_juko_num", jukoNum))
                        data.addParam(BeaconUtil.buildKissParamFromJukoInfos(jukoInfos))
                        RentSortRecommendUtil.addSortRecommendParam(request.sort, data)
                        // One SarayomiProperty event is sent per chunk, each with that chunk's
                        // kiss param and the sort recommendation param.
                        analytics.repository.trackEvent("SarayomiProperty", data, BkRepository.Target.BEACON_KINESIS)
                    }
                    // postValue queues the transition to the main thread. It carries the whole
                    // model, the current request and newly created beacon page info.
                    propertyItems.find { it.bukkenCd == propertyItem.propertyCd }?.let { rentPropertyListModel ->
                        menuEvent.postValue(Event(
                            TransitionData(RentJukoListParamDto(rentPropertyListModel, requestDto, RentBeaconPageInfo(RentPropertyListAnalytics.createBeaconData())))
                        ))
                    }
                }
            }
            // Payload is a property code; an unknown code does nothing.
            18 -> (target as RentPropertyListAdapter).run {
                (payload as String).let { propertyCd ->
                    activity.viewModel.run {
                        findItemByCd(propertyCd)?.also { property ->
                            when (mylistRepository.addChintaiItem(property)) {
                                // Code 1 removes the item, refreshes favourites and logs the
                                // removal from mylist_list.
                                1 -> {
                                    mylistRepository.removeChintai(propertyCd)
                                    refreshFavorites()
                                    analytics.trackRemoveMylist(propertyCd, "mylist_list")
                                }
                                2 -> {
                                    // Code 2 only emits mylistAddedEvent, code 3 does nothing, and
                                    // any other code refreshes favourites and logs the add.
                                    mylistAddedEvent.setValue(Event(Unit))
                                }
                                3 -> {
                                }
                                else -> {
                                    refreshFavorites()
                                    analytics.trackAddMylist(property)
                                }
                            }
                        }
                    }
                }
            }
            // Forwards only the item's property code to the listener.
            19 -> (target as RentPropertyListInfeedAdapter).run {
                (payload as RentJukoCassetteViewHolder.InfeedVariable.InfeedItemVariable).run {
                    listener.onPropertyClick(this.propertyCd)
                }
            }
            // Payload is the tapped child view. Its adapter position goes to selectPhoto, so
            // recyclerView and photoSelectListener must both be set.
            20 -> (target as CalsaDexThumbnailAdapter).run {
                recyclerView?.run {
                    // getChildAdapterPosition returns RecyclerView.NO_POSITION when the view is
                    // not a bound child of this list.
                    val position = getChildAdapterPosition(payload as View)
                    photoSelectListener?.run {
                        activity.viewModel.selectPhoto(position)
                    }
                }
            }
            // Flips isMainGone on the bound appeal point and binds it again so the layout
            // refreshes. When the model is null, null is rebound.
            21 -> (target as RentShopAppealPointView).run {
                binding.setAppealPoint(binding.mAppealPoint?.also {
                    it.isMainGone = !it.isMainGone
                })
                // Only the change to expanded, where isMainGone becomes false, is logged.
                if (binding.mAppealPoint?.isMainGone == false) {
                    (payload as CalsaDexAppealListener?)?.let { it ->
                        val analytics = it.activity.viewModel.analytics
                        // Positions 0 to 2 map to tenpoAppealTap1 to 3, so position 1 gives
                        // "tenpoAppealTap2". Any other position returns from onClick without
                        // logging.
                        val actionName = when (it.position + 1) {
                            1 -> "tenpoAppealTap1"
                            2 -> "tenpoAppealTap2"
                            3 -> "tenpoAppealTap3"
                            else -> return
                        }
                        val data = analytics.buildBeacon(false)
                        // The kiss param holds the analytics page title.
                        data.params.add(Param("kiss", analytics.kissPageTitle))
                        BkRepository.trackEventBeacon(analytics.repository, actionName, data)
                    }
                }
            }
            // Starts the dial intent for the number in payload. Only when it starts does the
            // fragment post its result, with its own tag under "tag", and dismiss.
            22 -> (target as RentTelDialogFragment).run {
                try {
                    val param = payload as RentTelDialogParamDto
                    startActivity(IntentUtil.createDialIntent(param.telNumber))
                    // The result key is this class's canonical name, so a result listener
                    // registered under that name gets the bundle.
                    parentFragmentManager.setFragmentResult(RentTelDialogFragment::class.java.canonicalName ?: "", Bundle().also {
                        it.putString("tag", tag)
                    })
                    dismiss()
                } catch (e: ActivityNotFoundException) {
                    val body = getString(R.string.label_common_app_not_found_dialog_body)
                    val manager = AlertDialogFragmentX.Manager("alert", "", body)
                    activity?.let { manager.show(it) }
                }
            }
            // Same flow as kind 22, except that success reports ResultKey.TEL through sendResult
            // before dismissing.
            23 -> (target as RentTelSuggestDialogFragment).run {
                try {
                    val param = payload as RentTelDialogParamDto
                    startActivity(IntentUtil.createDialIntent(param.telNumber))
                    sendResult(RentTelSuggestDialogFragment.ResultKey.TEL)
                    dismiss()
                } catch (e: ActivityNotFoundException) {
                    val body = getString(R.string.label_common_app_not_found_dialog_body)
                    val manager = AlertDialogFragmentX.Manager("alert", "", body)
                    activity?.let { manager.show(it) }
                }
            }
            // Payload's first element is the index, read as any Number.
            24 -> (target as RentConditionsChecksView).run {
                val index = ((payload as Pair<*, *>).first as Number).toInt()
                // Removes a present index or adds a missing one and re-sorts, so the list stays
                // ascending. [1, 4] with 2 gives [1, 2, 4], and then 4 gives [1, 2].
                checkedIndices = if(checkedIndices.contains(index)) {
                    checkedIndices.filter { it != index }
                } else {
                    checkedIndices.plus(index).sorted()
                }
                // Listeners are told after checkedIndices already holds the new list.
                listener?.onChange()
            }
            // The key becomes the tapped TextView's text.
            25 -> (target as SolnoLiaActivity).run {
                viewModel.updateKey((payload as TextView).text.toString())
            }
            // The column to open comes from payload.
            26 -> (target as MsSimpleColumnsView).run {
                onPhotoClickListener?.onPhotoClick(payload as MsSimpleColumnsView.SimpleColumn)
            }
            // Copies the tapped TextView's text into the input field, replacing what was there.
            27 -> (target as EditRemoteConfigInputActivity).run {
                inputEditText.setText((payload as TextView).text)
            }
            // Logs PhotoPropertyDetail, then opens the detail screen for the current property
            // code.
            28 -> (target as RentListPhotoViewModel).run {
                analytics.run {
                    val data = buildBeaconData()
                    bkRepository.trackEventBeacon("PhotoPropertyDetail", data)
                }
                val rentDetailParamDto = RentDetailParamDto.fromPropertyCd(paramDto.propertyCd).also { rentDetailParamDto ->
                    rentDetailParamDto.isJukoTop = paramDto.run {
                        flow is RentListPhotoParamDto.Flow.TouNayose
                    }
                }
                // The transition event is set before the list-photo activity passed as payload is
                // finished.
                messageEvent.setValue(Event(TransitionData(rentDetailParamDto)))
                (payload as RentListPhotoActivity).finish()
            }
            else -> (target as MatchingConditionRegionAdapter).run {
                (payload as MatchingConditionRegionItem).areaCode.let { areaCode ->
                    viewModel.run {
                        // Every kind outside 0 to 28 reaches this branch, so target must be a
                        // MatchingConditionRegionAdapter. The prefectures are cleared only when
                        // the list is a MutableList at run time.
                        val dto = this.dto
                        // Choosing another region drops the prefectures picked for the previous one
                        if (dto.areaCode != areaCode) {
                            (dto.prefectures as? MutableList<*>)?.clear()
                            dto.areaCode = areaCode
                        }
                        // The dto is posted even when the area code did not change.
                        dtoData.postValue(Event(this.dto))
                        val data = MatchingConditionAnalytics.fillBeaconData(MatchingConditionPageType.Region, this.dto)
                        analytics.repository.trackEventBeacon("TapRegion", data)
                        // The tap moves on to the next page (the prefectures of the chosen region).
                        val count = ++pageIndex
                        // pageIndex is incremented before posting, so a value of 0 becomes 1 and 1
                        // is posted.
                        pageIndexData.postValue(Event(count))
                    }
                }
            }
        }
    }
}
