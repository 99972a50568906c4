/*
 * Binds view model output to the condition screen's views. Each instance is a one-argument
 * callback whose fixed type code picks both the views that receive the value and the class the
 * untyped value is cast to. The codes cover the search buttons, the room layout and property type
 * check boxes, the area text, two range sliders, two single sliders and the bus switch. Code 9
 * instead opens a clear-confirmation dialog whose buttons are
 * MatchingPropertyConditionsResetAction callbacks built on the same activity.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions

import androidx.core.content.ContextCompat

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsAreaView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsRoomLayoutView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSingleSliderView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSliderView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsTypeView

// Applies one kind of view model state, selected by type, to the activity's views.
class MatchingPropertyConditionsUiObserver(
    val activity: MatchingPropertyConditionsActivity,
    val type: Int
) : (Any?) -> Unit {
    /**
     * Because t is untyped, each branch casts it with as. A null, or a value of another class than
     * the branch expects, makes that cast throw before any view is touched.
     */
    override fun invoke(t: Any?) {
        when (type) {
            // The same flag goes to both the top buttons view and the footer buttons view, so the
            // two search buttons are enabled or disabled together.
            0 -> {
                (t as Boolean).also {
                    activity.binding.buttonsView.setButtonEnabled(
                        OdanButtonsView.Tag.searchTag,
                        4,
                        it
                    )
                    activity.binding.buttonsFooterView.setButtonEnabled(
                        OdanButtonsView.Tag.searchTag,
                        4,
                        it
                    )
                }
            }
            // The same text is written to both search buttons, keeping the header and footer
            // copies identical.
            1 -> {
                (t as String).also {
                    activity.binding.buttonsView.setButtonText(
                        OdanButtonsView.Tag.searchTag,
                        it
                    )
                    activity.binding.buttonsFooterView.setButtonText(
                        OdanButtonsView.Tag.searchTag,
                        it
                    )
                }
            }
            // Each of the six flags drives one check box and its row background: the row turns
            // gl_green2 when the flag is true and white when false. For example, studio = true
            // checks roomCheckBox4 and colours roomLayout4 green.
            2 -> {
                (t as MatchingPropertyConditionsRoomLayoutView.RoomLayoutItem).also {
                    activity.binding.roomLayoutView.also { view ->
                        view.binding.let { bn ->
                            bn.roomCheckBox4.isChecked = it.studio
                            bn.roomLayout4.setBackgroundColor(
                                ContextCompat.getColor(
                                    view.context,
                                    if (it.studio) R.color.gl_green2 else R.color.white
                                )
                            )
                            // The numbered widgets do not follow the field order; oneRoom is
                            // paired with widget 3, oneK with 6, oneDK with 5, oneLDK with 2 and
                            // twoOrMore with 1.
                            bn.roomCheckBox3.isChecked = it.oneRoom
                            bn.roomLayout3.setBackgroundColor(
                                ContextCompat.getColor(
                                    view.context,
                                    if (it.oneRoom) R.color.gl_green2 else R.color.white
                                )
                            )
                            bn.roomCheckBox6.isChecked = it.oneK
                            bn.roomLayout6.setBackgroundColor(
                                ContextCompat.getColor(
                                    view.context,
                                    if (it.oneK) R.color.gl_green2 else R.color.white
                                )
                            )
                            bn.roomCheckBox5.isChecked = it.oneDK
                            bn.roomLayout5.setBackgroundColor(
                                ContextCompat.getColor(
                                    view.context,
                                    if (it.oneDK) R.color.gl_green2 else R.color.white
                                )
                            )
                            bn.roomCheckBox2.isChecked = it.oneLDK
                            bn.roomLayout2.setBackgroundColor(
                                ContextCompat.getColor(
                                    view.context,
                                    if (it.oneLDK) R.color.gl_green2 else R.color.white
                                )
                            )
                            bn.roomCheckBox1.isChecked = it.twoOrMore
                            bn.roomLayout1.setBackgroundColor(
                                ContextCompat.getColor(
                                    view.context,
                                    if (it.twoOrMore) R.color.gl_green2 else R.color.white
                                )
                            )
                        }
                    }
                }
            }
            // Only topMaxText is used from the single-slider label item, and it lands in the
            // slider's bottomMidLabel.
            3 -> {
                (t as MatchingPropertyConditionsSingleSliderView.SingleSliderLabelItem).also {
                    activity.binding.buildingAgeSliderView.binding.bottomMidLabel.text =
                        it.topMaxText
                }
            }
            4 -> {
                (t as MatchingPropertyConditionsSingleSliderView.SingleSliderItem).also {
                    // The slider values are replaced by a one-element list, so a maxIndex of 3
                    // gives the thumb position [3.0f].
                    activity.binding.buildingAgeSliderView.binding.slider.values = listOf(
                        it.maxIndex.toFloat()
                    )
                }
            }
            // The walk time label follows the same rule as code 3: topMaxText goes into
            // bottomMidLabel.
            5 -> {
                (t as MatchingPropertyConditionsSingleSliderView.SingleSliderLabelItem).also {
                    activity.binding.walkTimeSliderView.binding.bottomMidLabel.text =
                        it.topMaxText
                }
            }
            6 -> {
                (t as MatchingPropertyConditionsSingleSliderView.SingleSliderItem).also {
                    // The walk time slider is set the same way as the building age one: one thumb
                    // at maxIndex as a Float.
                    activity.binding.walkTimeSliderView.binding.slider.values = listOf(
                        it.maxIndex.toFloat()
                    )
                }
            }
            7 -> {
                (t as String).also {
                    // The string is shown as is in the area view's text field, with no formatting
                    // here.
                    val areaView: MatchingPropertyConditionsAreaView = activity.binding.areaView
                    areaView.binding.areaTextView.text = it
                }
            }
            // The four property type flags use the same check-and-colour rule as the room layouts.
            // The pairing is apartment to oldMansion, mansion to newHouse, detachedHouse to
            // oldHouse and other to land.
            8 -> {
                (t as MatchingPropertyConditionsTypeView.TypeItem).also {
                    activity.binding.typeView.also { view ->
                        view.binding.also { bn ->
                            bn.oldMansionCheck.isChecked = it.apartment
                            bn.oldMansionLayout.setBackgroundColor(
                                ContextCompat.getColor(
                                    view.context,
                                    if (it.apartment) R.color.gl_green2 else R.color.white
                                )
                            )

                            bn.newHouseCheck.isChecked = it.mansion
                            bn.newHouseLayout.setBackgroundColor(
                                ContextCompat.getColor(
                                    view.context,
                                    if (it.mansion) R.color.gl_green2 else R.color.white
                                )
                            )

                            bn.oldHouseCheck.isChecked = it.detachedHouse
                            bn.oldHouseLayout.setBackgroundColor(
                                ContextCompat.getColor(
                                    view.context,
                                    if (it.detachedHouse) R.color.gl_green2 else R.color.white
                                )
                            )

                            bn.landCheck.isChecked = it.other
                            bn.landLayout.setBackgroundColor(
                                ContextCompat.getColor(
                                    view.context,
                                    if (it.other) R.color.gl_green2 else R.color.white
                                )
                            )
                        }
                    }
                }
            }
            9 -> {
                // The Event is only checked for its class; its content is never read, so each
                // emission that reaches here opens a new dialog.
                t as Event<*>
                activity.apply {
                    // The dialog is registered under the tag "clearConfirm" and uses the common
                    // clear-conditions body text.
                    val manager = AlertDialogFragmentX.Manager(
                        "clearConfirm",
                        "",
                        this.getString(R.string.msg_common_conditions_clear_dialog_body),
                        true
                    )
                    // 0 clears the conditions, 1 only records the cancel
                    manager.setPositiveButton(
                        "OK",
                        MatchingPropertyConditionsResetAction(this, 0)
                    )
                    // The negative button gets type 1, which leaves the conditions untouched and
                    // only calls trackClearDialogAction(false).
                    manager.setNegativeButton(
                        "\u30ad\u30e3\u30f3\u30bb\u30eb",
                        MatchingPropertyConditionsResetAction(this, 1)
                    )
                    manager.show(this)

                    // The impression is tracked right after the show call, once per handled event,
                    // whichever button is later pressed.
                    viewModel.analytics.trackClearDialogImpression()
                }
            }
            // In a range slider label item, the min text goes to bottomMidLabel and the max text
            // to bottomMaxLabel.
            10 -> {
                (t as MatchingPropertyConditionsSliderView.SliderLabelItem).also {
                    activity.binding.priceSliderView.binding.bottomMidLabel.text =
                        it.topMinText
                    activity.binding.priceSliderView.binding.bottomMaxLabel.text =
                        it.topMaxText
                }
            }
            11 -> {
                (t as MatchingPropertyConditionsSliderView.SliderItem).also {
                    // Setting the range slider's thumbs from the item is left entirely to the
                    // view's applySliderItem.
                    activity.binding.priceSliderView.applySliderItem(it)
                }
            }
            12 -> {
                (t as MatchingPropertyConditionsSliderView.SliderLabelItem).also {
                    // The occupied area labels use the same min-to-mid and max-to-max mapping as
                    // the price labels in code 10.
                    activity.binding.occupiedAreaSliderView.binding.bottomMidLabel.text =
                        it.topMinText
                    activity.binding.occupiedAreaSliderView.binding.bottomMaxLabel.text =
                        it.topMaxText
                }
            }
            // The second range slider applies its item through the same call as the first.
            13 -> {
                (t as MatchingPropertyConditionsSliderView.SliderItem).also {
                    activity.binding.occupiedAreaSliderView.applySliderItem(it)
                }
            }
            else -> {
                (t as Boolean).also {
                    // Any type outside 0 to 13 lands here and is treated as the bus toggle Boolean.
                    activity.binding.busToggleView.binding.busSwitch.isChecked = it
                }
            }
        }
    }
}
