/*
 * Maps the price range slider's two indexes to price choices and writes their codes as priceLow
 * and priceHigh. It then publishes the pair of labels and asks for a new hit count.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSliderView

class PriceChangeListener(private val view: MatchingPropertyListConditionModalView) : MatchingPropertyListConditionModalSliderView.OnConditionChangeListener {
    override fun onRangeChanged(min: Int, max: Int) {
        val vm = MatchingPropertyListConditionModalView.viewModelOf(view)
        val item = MatchingPropertyListConditionModalSliderView.SliderLabelItem()
        // An out-of-range min does nothing. An out-of-range max keeps the new priceLow but skips
        // the label and the hit count update.
        vm.priceItems.getOrNull(min)?.also { low ->
            if (low.code == "1") {
                item.topMinText = low.label
            } else {
                item.topMinText = low.label + vm.getViewModelString(R.string.label_matching_property_conditions_over)
            }
            vm.conditions.priceLow = low.code
            vm.priceItems.getOrNull(max)?.also { high ->
                if (high.code == "9999999") {
                    item.topMaxText = high.label
                } else {
                    item.topMaxText = high.label + vm.getViewModelString(R.string.label_matching_property_conditions_under)
                }
                vm.conditions.priceHigh = high.code
                vm._priceLabel.value = item
                vm.scheduleHitCountUpdate()
            }
        }
    }
}
