/*
 * Turns a view tap into one action chosen by an integer kind and run on the paired target object.
 * Each listener instance holds only the target and kind given at construction and reads them on
 * every click. onClick casts the target to the type that the kind expects and then takes one of
 * these actions: dismiss or finish a screen, clear a field, toggle a checkbox, forward to a
 * listener, or save, track and navigate. The caller must pair each kind with a target of the
 * matching type, or the cast fails at click time.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import jp.co.solnevan.android.suumo.databinding.MatchingConditionCityItemBinding
import jp.co.solnevan.android.suumo.databinding.RentKeywordBinding
import jp.co.solnevan.android.suumo.kr.screen.buyinquiryfinish.BuyInquiryFinishSurveyBannerView
import jp.co.solnevan.android.suumo.legacy.fragment.feedback.dialog.FeedbackHelpDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.tutorial.TutorialLocationFragment
import jp.co.solnevan.android.suumo.legacy.fragment.tutorial.TutorialNotificationFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roomlayout.MsRoomLayoutActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommapnote.MsRoomMapNoteActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionpeople.MatchingConditionPeopleActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionprice.MatchingConditionPriceActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingconditiontype.MatchingConditionTypeActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsAreaView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsToggleView
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.jukolist.RentJukoListActivity
import jp.co.solnevan.android.suumo.rent.screen.listphoto.RentListPhotoActivity
import jp.co.solnevan.android.suumo.rent.screen.listphoto.RentListPhotoViewModel
import jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoParamDto
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopActivity
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.adapter.RentPersonalizePropertyListAdapter
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.dialog.RentInquirySuggestDialogFragment
import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentConditionTextView
import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentPropertyListInfeedView
import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.adapter.RentPropertyListAdapter
import jp.co.solnevan.android.suumo.rent.screen.propertymap.RentPropertyMapActivity
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.adapter.PublishedPropertyActionListener
import jp.co.solnevan.android.suumo.rent.screen.tracemap.RentTraceMapActivity
import jp.co.solnevan.android.suumo.rent.ui.RentConditionSaveDialogFragment
import jp.co.solnevan.android.suumo.rent.ui.RentMapNotesDialogFragment
import jp.co.solnevan.android.suumo.rent.ui.RentTelDialogFragment

/**
 * Click listener shared by several screens; [kind] selects the action run on [target].
 */
class InquiryConfirmClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * The clicked view v is ignored and may be null. The result depends only on kind and target,
     * so attaching one instance to several views makes them all behave the same.
     */
    override fun onClick(v: View?) {
        // Each branch casts with as. A target of the wrong type throws ClassCastException when the
        // view is tapped, not when the listener is built.
        when (kind) {
            0 -> (target as RentKarteDialogFragment).dismiss()
            1 -> (target as RentJukoListActivity).finish()
            // Clears the existing Editable in place instead of replacing the text.
            2 -> (target as RentKeywordBinding).editText.text.clear()
            // Runs the target as a no-argument function. This lets a caller attach any action
            // without adding a new kind.
            3 -> (target as () -> Unit).invoke()
            // Posts a transition event carrying an empty Bundle and a fresh BeaconFlowData.
            // setValue is used because click callbacks run on the main thread.
            4 -> (target as RentPersonalizeTopActivity).viewModel.transitionLiveData.setValue(
                Event(
                    TransitionData(
                        Bundle(),
                        BeaconFlowData()
                    )
                )
            )
            // The list-end banner: every ActionListener implements onRetryClick as opening the
            // moving campaign, which is what the banner shows.
            5 -> (target as RentPersonalizePropertyListAdapter).actionListener.onRetryClick()
            // Safe calls here and in kinds 7, 13, 25 and 26 make a tap a no-op while the view has
            // no listener set.
            6 -> (target as RentConditionTextView).listener?.onConditionClick()
            7 -> (target as RentPropertyListInfeedView).listener?.onLoadMore()
            // The count header's sort button opens the sort popup.
            8 -> (target as RentPropertyListAdapter).listener.showSortPopup()
            // expand the sheet when it is collapsed
            9 -> (target as RentTraceMapActivity).bottomSheetBehavior.run {
                // Only a collapsed sheet is expanded. An expanded or otherwise settled sheet is
                // left as it is, so this tap never collapses the sheet.
                if (state == BottomSheetBehavior.STATE_COLLAPSED) state = BottomSheetBehavior.STATE_EXPANDED
            }
            10 -> (target as RentConditionSaveDialogFragment).dismiss()
            11 -> (target as RentMapNotesDialogFragment).dismiss()
            12 -> (target as RentTelDialogFragment).dismiss()
            13 -> (target as BuyInquiryFinishSurveyBannerView).actionListener?.onAction()
            14 -> (target as RentListPhotoActivity).finish()
            15 -> (target as RentListPhotoViewModel).run {
                // The view model's paramDto is cast to RentListPhotoParamDto, and its footer
                // hankyo type is the value reported as selected.
                onHankyoTypeSelected((paramDto as RentListPhotoParamDto).logParams.footerHankyoType)
            }
            16 -> (target as MatchingConditionCityItemBinding).myCheckbox.run {
                // Flips the current check state. Setting isChecked notifies any checked-change
                // listener on the checkbox when the state actually changes.
                isChecked = !isChecked
            }
            // Dismisses through dismissWithResult with false rather than a plain dismiss, so a
            // result is reported along with closing.
            17 -> (target as RentInquirySuggestDialogFragment).dismissWithResult(false)
            18 -> (target as MsRoomLayoutActivity).finish()
            19 -> (target as MatchingConditionPeopleActivity).viewModel.run {
                // The edited answer is stored and the screen closes (as the area screen's done does).
                useCase.saveCondition(dto)
                // Kinds 19, 20 and 23 differ only in the page type tagged here. Saving comes
                // first, and finishing comes last so the screen closes after the answer is stored.
                analytics.trackTapEditDone(MatchingConditionPageType.PlanToLive)
                router.finishScreen()
            }
            20 -> (target as MatchingConditionPriceActivity).viewModel.run {
                // The edited answer is stored and the screen closes (as the area screen's done does).
                useCase.saveCondition(dto)
                analytics.trackTapEditDone(MatchingConditionPageType.AskingPrice)
                router.finishScreen()
            }
            // The activity@ label is needed because inside paramDto.run, this is the DTO;
            // this@activity supplies the Context for the intent.
            21 -> (target as RentPropertyMapActivity).run activity@{
                val beaconData = createBeaconData().apply {
                    params.add(Param("hankyo_type", "hankyo_map"))
                }
                // The beacon is sent before the null check, so a tap is logged even when paramDto
                // is null and no screen opens.
                BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0)
                paramDto?.run {
                    // With propertyCd P and fromJukoTop true, both propertyCds and
                    // jukoTopPropertyCds are [P]. With fromJukoTop false, jukoTopPropertyCds is
                    // empty.
                    startActivity(
                        IntentUtil.createParcelableIntent(
                            this@activity,
                            RentInquiryInputActivity::class.java,
                            RentInquiryInputParamDto(
                            propertyCds = listOf(propertyCd),
                            jukoTopPropertyCds = if (fromJukoTop) listOf(propertyCd) else emptyList(),
                            prTypeFrom = prTypeFrom,
                            hankyoType = "hankyo_map"
                            )
                        )
                    )
                }
            }
            22 -> (target as MsRoomMapNoteActivity).finish()
            23 -> (target as MatchingConditionTypeActivity).viewModel.run {
                // The edited answer is stored and the screen closes (as the area screen's done does).
                useCase.saveCondition(dto)
                analytics.trackTapEditDone(MatchingConditionPageType.PropertyType)
                router.finishScreen()
            }
            24 -> (target as FeedbackHelpDialogFragment).dismiss()
            25 -> (target as MatchingPropertyConditionsAreaView).actionListener?.onActionRequested()
            26 -> (target as MatchingPropertyConditionsToggleView).actionListener?.onToggled()
            27 -> (target as PublishedPropertyActionListener).run {
                // Forwards both propertyCd and kissCd of the bound propertyVariable to the
                // adapter's listener as the clicked property.
                adapter.listener.onPropertyClick(
                    propertyVariable.propertyCd,
                    propertyVariable.kissCd
                )
            }
            // Kinds 28 and else call the same advanceStep, differing only in which tutorial
            // fragment's view model is used. Any kind outside 0 to 28, such as 29 or -1, reaches
            // the else branch and must therefore come with a TutorialNotificationFragment target.
            28 -> (target as TutorialLocationFragment).viewModel.advanceStep()
            else -> (target as TutorialNotificationFragment).viewModel.advanceStep()
        }
    }
}
