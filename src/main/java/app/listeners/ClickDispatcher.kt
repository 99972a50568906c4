/*
 * Routes clicks from many screens through one View.OnClickListener, where an integer kind picks
 * both the type that target is cast to and the action to run. Actions include toggling a checkbox,
 * finishing activities, dismissing dialogs, forwarding to listener interfaces (sometimes with data
 * read from the clicked view's tag), resetting a comparison list, toggling an edit mode and
 * expanding an image section. No state is kept between clicks beyond the two constructor values.
 */
package app.listeners

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import jp.co.solnevan.android.suumo.common.ui.dialog.singlechoice.SingleChoiceDialogFragmentX
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsAreaPrefecturesItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.mylist.ComparisonActivity
import jp.co.solnevan.android.suumo.legacy.activity.recommend.RecommendListActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.ComparisonParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.adapter.MyconditionMaedashiAdapter
import jp.co.solnevan.android.suumo.legacy.ui.adapter.NewArrivalRecommendAdapter
import jp.co.solnevan.android.suumo.legacy.ui.adapter.PersonalizeMylistViewAdapter
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyPhotoSlideActionMylistButton
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle.KrPremiumArticleReportImageView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailCompanyInfoSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailDecorationViewSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailMylistButtonView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailPremiumBannerView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.KrPropertyListConditionTextView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.KrPropertyListMylistButtonView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.KrPropertyListMylistNarrowButtonView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.KrPropertyListSortButtonView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.buildingfeature.MsBuildingFeatureActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.galdazo.MsGaldaZoActivity
import jp.co.solnevan.android.suumo.ms.screen.search.city.condition.MsCityConditionActivity
import jp.co.solnevan.android.suumo.ms.screen.search.station.condition.MsStationConditionActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalRoomLayoutView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalToggleView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.MatchingPropertyListConditionView

/**
 * Target and kind are fixed at construction, so one instance always performs the same action. The
 * caller must pair each kind with a target of the matching type, because the hard casts throw
 * ClassCastException at click time, not at construction.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kinds are matched exactly; any value without its own branch, including 2 and anything
        // above 27, falls to the final branch and is treated as a sort button.
        when(kind) {
            0 -> {
                with(target as MatchingPropertyConditionsAreaPrefecturesItemBinding) {
                    // Inverts the current state, so a click anywhere on the bound row acts like
                    // tapping the box: unchecked becomes checked and back.
                    checkBox.isChecked = checkBox.isChecked.not()
                }
            }
            1 -> (target as MsCityConditionActivity).finish()
            3 -> (target as MsBuildingFeatureActivity).finish()
            // The clicked view's tag must be a String code here; a null or non-String tag throws,
            // while a null actionListener just makes the click do nothing.
            4 -> (target as MatchingPropertyListConditionModalRoomLayoutView)
                .actionListener?.onCodeSelected(view.tag as String)
            5 -> (target as MatchingPropertyListConditionModalToggleView)
                .actionListener?.onToggle()
            6 -> (target as MatchingPropertyListConditionView.ActionListener)
                .onConditionClick()
            7 -> (target as WelneVikActivity).finish()
            8 -> (target as MsGaldaZoActivity).finish()
            9 -> (target as MsStationConditionActivity).finish()
            10 -> (target as SingleChoiceDialogFragmentX).dismiss()
            11 -> {
                // The beacon is sent before the reload, so the tap is tracked even if loading
                // fails.
                val model = (target as ComparisonActivity).viewModel
                val beaconData = BeaconData(model.javaClass)
                BkRepository.trackEventBeacon(model.bkRepository, "TapReset", beaconData)
                (model.paramDto as ComparisonParamDto).mylistData = model.mylistItems.toMutableList()
                model.load()
            }
            12 -> (target as AlertDialog).dismiss()
            13 -> {
                val activity = target as RecommendListActivity
                // Each click flips between the two modes based on the activity's current flag.
                if (activity.isEditMode) {
                    activity.endEditMode()
                } else {
                    activity.startEditMode()
                }
            }
            14 -> (target as MyconditionMaedashiAdapter).listener.onMoreSeeNewArrival()
            15 -> (target as NewArrivalRecommendAdapter).listener.onClick()
            16 -> (target as PersonalizeMylistViewAdapter).listener.onClick()
            // performClick runs the checkbox's normal click handling, which toggles it and
            // notifies its own listeners, so a larger area can act as the box.
            17 -> (target as CheckBox).performClick()
            18 -> (target as BuyPhotoSlideActionMylistButton.ActionListener).onMylistClick()
            19 -> {
                // The safe cast means a missing or non-Int tag silently skips the callback instead
                // of throwing.
                val index = view.tag as? Int
                if (index != null) {
                    (target as KrPremiumArticleReportImageView.ActionListener).onActionSelected(index)
                }
            }
            20 -> (target as KrPropertyDetailCompanyInfoSection.ActionListener).onCompanyDetailClick()
            21 -> {
                // As with the index above, a tag that is not ImageData skips the callback; only
                // the index inside it is passed on.
                val imageData = view.tag as? KrPropertyDetailDecorationViewSection.ImageData
                if (imageData != null) {
                    (target as KrPropertyDetailDecorationViewSection.ActionListener).onItemSelected(imageData.index)
                }
            }
            22 -> {
                // Let the image area take its full height and hide the button
                val section = target as KrPropertyDetailDecorationViewSection
                val imageContainer = section.binding.collapseScrollView
                val layoutParams = imageContainer.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The params are assigned back rather than only mutated, because assigning them is
                // what asks the container to lay itself out again with the new height.
                imageContainer.layoutParams = layoutParams
                // GONE rather than INVISIBLE, so the button area no longer takes up space below
                // the expanded images.
                section.binding.expandButtonArea.visibility = View.GONE
            }
            23 -> (target as KrPropertyDetailMylistButtonView.ActionListener).onMylistButtonClick()
            24 -> (target as KrPropertyDetailPremiumBannerView.ActionListener).onAction()
            // A null conditionClickListener makes the click a no-op instead of an error.
            25 -> (target as KrPropertyListConditionTextView).conditionClickListener?.onConditionClicked()
            26 -> (target as KrPropertyListMylistButtonView.ActionListener).onMylistClicked()
            27 -> (target as KrPropertyListMylistNarrowButtonView.ActionListener).onMylistClicked()
            else -> (target as KrPropertyListSortButtonView).actionListener?.onSortClicked()
        }
    }
}
