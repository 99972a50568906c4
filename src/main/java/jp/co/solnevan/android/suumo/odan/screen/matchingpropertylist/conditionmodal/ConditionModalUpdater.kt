/*
 * Each instance is a one-argument function whose `kind`, fixed at construction, picks one branch.
 * That branch casts the incoming value to the single type it expects and writes it into the bound
 * views of the condition modal. A value of the wrong type for the chosen kind throws
 * `ClassCastException`, and so does null, because every cast is non-nullable. Most branches only
 * touch views. Kind 2 also pushes a request into the owning activity's view model and saves it,
 * and kinds 2 and 14 close the modal. Kinds outside 0 to 15 all fall into the occupied-area slider
 * branch.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal

import android.view.View
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalRoomLayoutView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSingleSliderView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSliderView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalTypeView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.R

/**
 * Applies an observed value to the condition modal's views; [kind] selects which value and views.
 */
class ConditionModalUpdater(
    val view: MatchingPropertyListConditionModalView,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * The result is the value of the chosen branch block. Every branch works by side effects on
     * the views, so callers can treat the return value as incidental.
     */
    override fun invoke(p0: Any?): Any? {
        val modalView = view
        return when (kind) {
            // Both `isEnabled` and `isClickable` follow the same Boolean. With true, the search
            // container is enabled, clickable and its text is white. With false, it is disabled,
            // not clickable and its text is gray3.
            0 -> {
                val itemEnabled = p0 as Boolean
                modalView.binding.layoutContainer.isEnabled = itemEnabled
                modalView.binding.layoutContainer.isClickable = itemEnabled
                modalView.binding.searchTextView.setTextColor(
                    view.context.getColor(if (itemEnabled) R.color.gl_white else R.color.gl_gray3)
                )
            }

            // Only the text of `searchTextView` changes here, replacing the previous text. Its
            // colour is driven separately by kind 0.
            1 -> {
                val itemCount = p0 as String
                modalView.binding.searchTextView.text = itemCount
            }

            // The order matters. `conditions` is assigned first so the later null check reads the
            // new request. Page is reset to "1", the item list is emptied, an `Event` is posted,
            // loading is turned off, and the request is saved. The modal closes last, after the
            // view model is updated.
            2 -> {
                val item = p0 as MatchingPropertyListRequestDto
                val value = modalView
                val viewModel = value.listener.activity.viewModel
                viewModel.conditions = item
                // Resetting page to "1" makes the next search using these conditions start from
                // the first page.
                item?.page = "1"
                viewModel.conditionItemsLiveData(mutableListOf())
                viewModel.eventLiveData.value = Event(Unit)
                viewModel.updateLoading(false)
                // `save` runs only when `conditions` reads back non-null. The request it stores is
                // the cast value.
                viewModel.conditions?.let {
                    viewModel.conditionRepository.save(item)
                }
                // Closing happens after every view-model update, so the modal is gone only once
                // the new conditions are in place.
                value.close()
            }

            // Only `topMaxText` is shown. The walk-time slider has a single label and no minimum
            // text.
            3 -> {
                val labelItem =
                    p0 as MatchingPropertyListConditionModalSingleSliderView.SingleSliderLabelItem
                modalView.binding.walkTimeView.binding.label.text = labelItem.topMaxText
            }

            4 -> {
                val singleSliderItem =
                    p0 as MatchingPropertyListConditionModalSingleSliderView.SingleSliderItem
                // The thumb is placed at the index itself, so `maxIndex` 3 puts it at 3.0. The
                // slider's range must therefore be in index units.
                modalView.binding.walkTimeView.binding.slider.setValues(listOf(singleSliderItem.maxIndex.toFloat()))
            }

            5 -> {
                // A Boolean picks the active or inactive checkbox drawable for the bus toggle.
                // Nothing else about the toggle changes.
                view.binding.busToggle.binding.checkbox.setBackgroundResource(
                    if (p0 as Boolean) R.drawable.odan_icon_on_off_24px_checkbox_checkbox_active
                    else R.drawable.odan_icon_on_off_24px_checkbox_checkbox_inactive
                )
            }

            // Each of the four property types gets the same three updates. Its box gets the active
            // or inactive drawable, its colour strip gets the colour from `getSelectedColor`, and
            // the colour view's parent is tagged with the entry's code.
            6 -> {
                val typeItem = p0 as MatchingPropertyListConditionModalTypeView.TypeItem
                val typeView = modalView.binding.typeView
                // In the nested `with` blocks, `isSelected` and `code` resolve from the item
                // entry, while the box and colour views resolve from the binding.
                with(typeItem.usedMansion) {
                    with(typeView.binding) {
                        usedMansionBox.setBackgroundResource(
                            if (isSelected) R.drawable.odan_icon_on_off_24px_checkbox_checkbox_active
                            else R.drawable.odan_icon_on_off_24px_checkbox_checkbox_inactive
                        )
                        usedMansionColor.setBackgroundColor(
                            typeView.getSelectedColor(isSelected)
                        )
                        (usedMansionColor.parent as View).tag = code
                    }
                }
                with(typeItem.newHouse) {
                    with(typeView.binding) {
                        newHouseBox.setBackgroundResource(
                            if (isSelected) R.drawable.odan_icon_on_off_24px_checkbox_checkbox_active
                            else R.drawable.odan_icon_on_off_24px_checkbox_checkbox_inactive
                        )
                        newHouseColor.setBackgroundColor(
                            typeView.getSelectedColor(isSelected)
                        )
                        (newHouseColor.parent as View).tag = code
                    }
                }
                with(typeItem.usedHouse) {
                    with(typeView.binding) {
                        usedHouseBox.setBackgroundResource(
                            if (isSelected) R.drawable.odan_icon_on_off_24px_checkbox_checkbox_active
                            else R.drawable.odan_icon_on_off_24px_checkbox_checkbox_inactive
                        )
                        usedHouseColor.setBackgroundColor(
                            typeView.getSelectedColor(isSelected)
                        )
                        (usedHouseColor.parent as View).tag = code
                    }
                }
                with(typeItem.land) {
                    with(typeView.binding) {
                        landBox.setBackgroundResource(
                            if (isSelected) R.drawable.odan_icon_on_off_24px_checkbox_checkbox_active
                            else R.drawable.odan_icon_on_off_24px_checkbox_checkbox_inactive
                        )
                        landColor.setBackgroundColor(
                            typeView.getSelectedColor(isSelected)
                        )
                        (landColor.parent as View).tag = code
                    }
                }
            }

            // This is the building-age counterpart of kind 3: only `topMaxText` is shown.
            7 -> {
                val sliderLabelItem =
                    p0 as MatchingPropertyListConditionModalSingleSliderView.SingleSliderLabelItem
                modalView.binding.buildingAgeView.binding.label.text =
                    sliderLabelItem.topMaxText
            }

            8 -> {
                val singleSliderItem =
                    p0 as MatchingPropertyListConditionModalSingleSliderView.SingleSliderItem
                // This is the building-age counterpart of kind 4. The index becomes the single
                // thumb value, so index 5 sets 5.0.
                modalView.binding.buildingAgeView.binding.slider.setValues(listOf(singleSliderItem.maxIndex.toFloat()))
            }

            // The price slider has two labels, filled from `topMinText` and `topMaxText`.
            9 -> {
                val sliderLabelItem =
                    p0 as MatchingPropertyListConditionModalSliderView.SliderLabelItem
                modalView.binding.priceSliderView.apply {
                    binding.minLabel.text = sliderLabelItem.topMinText
                    binding.maxLabel.text = sliderLabelItem.topMaxText
                }
            }

            10 -> {
                val itemList = p0 as MatchingPropertyListConditionModalSliderView.SliderItem
                // The whole `SliderItem` is handed to `setSliderValues`, which decides how its
                // values map onto the price slider.
                modalView.binding.priceSliderView.setSliderValues(itemList)
            }

            11 -> {
                val itemCount = p0 as String
                // This sets the summary through the binding's `setSummary`, unlike kind 1, which
                // writes into `searchTextView`.
                modalView.binding.setSummary(itemCount)
            }

            // Each section is visible only for its own type and gone otherwise. `WalkTime` shows
            // two views, `walkTimeView` and `busToggle`. A type matching none of these comparisons
            // hides every section. `GONE` rather than `INVISIBLE` means hidden sections take no
            // space in the layout.
            12 -> {
                val selectedType = p0 as MatchingPropertyListConditionModalType
                val conditionModalView = modalView
                conditionModalView.binding.typeView.visibility =
                    if (selectedType == MatchingPropertyListConditionModalType.Type)
                        View.VISIBLE
                    else
                        View.GONE
                conditionModalView.binding.priceSliderView.visibility =
                    if (selectedType == MatchingPropertyListConditionModalType.Price)
                        View.VISIBLE
                    else
                        View.GONE
                conditionModalView.binding.occupiedAreaSliderView.visibility =
                    if (selectedType == MatchingPropertyListConditionModalType.OccupiedArea)
                        View.VISIBLE
                    else
                        View.GONE
                conditionModalView.binding.roomLayoutView.visibility =
                    if (selectedType == MatchingPropertyListConditionModalType.RoomLayout)
                        View.VISIBLE
                    else
                        View.GONE
                conditionModalView.binding.walkTimeView.visibility =
                    if (selectedType == MatchingPropertyListConditionModalType.WalkTime)
                        View.VISIBLE
                    else
                        View.GONE
                conditionModalView.binding.busToggle.visibility =
                    if (selectedType == MatchingPropertyListConditionModalType.WalkTime)
                        View.VISIBLE
                    else
                        View.GONE
                conditionModalView.binding.buildingAgeView.visibility =
                    if (selectedType == MatchingPropertyListConditionModalType.BuildAge)
                        View.VISIBLE
                    else
                        View.GONE
            }

            // The six entries are paired with the binding's box and colour views by position, in
            // this order: `oneRoomRoom` to `oneRoom`, `oneRoom` to `twoRoom`, `twoRoom` to
            // `threeRoom`, `threeRoom` to `fourRoom`, `fourRoom` to `busToggle`, and `fiveRoom` to
            // `bus`. Keep this pairing when editing either side.
            13 -> {
                val roomLayoutItem =
                    p0 as MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem
                val roomLayoutView = modalView.binding.roomLayoutView
                with(roomLayoutItem.oneRoomRoom) {
                    with(roomLayoutView.binding) {
                        // The drawable comes from the view class's `getCheckboxDrawable`, whereas
                        // kind 6 picks its drawables inline.
                        oneRoomBox.setBackgroundResource(
                            MatchingPropertyListConditionModalRoomLayoutView.getCheckboxDrawable(isSelected)
                        )
                        oneRoomColor.setBackgroundColor(
                            roomLayoutView.getSelectionColor(isSelected)
                        )
                        (oneRoomColor.parent as View).tag = code
                    }
                }
                with(roomLayoutItem.oneRoom) {
                    with(roomLayoutView.binding) {
                        twoRoomBox.setBackgroundResource(
                            MatchingPropertyListConditionModalRoomLayoutView.getCheckboxDrawable(isSelected)
                        )
                        twoRoomColor.setBackgroundColor(
                            roomLayoutView.getSelectionColor(isSelected)
                        )
                        (twoRoomColor.parent as View).tag = code
                    }
                }
                with(roomLayoutItem.twoRoom) {
                    with(roomLayoutView.binding) {
                        threeRoomBox.setBackgroundResource(
                            MatchingPropertyListConditionModalRoomLayoutView.getCheckboxDrawable(isSelected)
                        )
                        threeRoomColor.setBackgroundColor(
                            roomLayoutView.getSelectionColor(isSelected)
                        )
                        (threeRoomColor.parent as View).tag = code
                    }
                }
                with(roomLayoutItem.threeRoom) {
                    with(roomLayoutView.binding) {
                        fourRoomBox.setBackgroundResource(
                            MatchingPropertyListConditionModalRoomLayoutView.getCheckboxDrawable(isSelected)
                        )
                        fourRoomColor.setBackgroundColor(
                            roomLayoutView.getSelectionColor(isSelected)
                        )
                        (fourRoomColor.parent as View).tag = code
                    }
                }
                with(roomLayoutItem.fourRoom) {
                    with(roomLayoutView.binding) {
                        busToggleBox.setBackgroundResource(
                            MatchingPropertyListConditionModalRoomLayoutView.getCheckboxDrawable(isSelected)
                        )
                        busToggleColor.setBackgroundColor(
                            roomLayoutView.getSelectionColor(isSelected)
                        )
                        (busToggleColor.parent as View).tag = code
                    }
                }
                with(roomLayoutItem.fiveRoom) {
                    with(roomLayoutView.binding) {
                        busBox.setBackgroundResource(
                            MatchingPropertyListConditionModalRoomLayoutView.getCheckboxDrawable(isSelected)
                        )
                        busColor.setBackgroundColor(
                            roomLayoutView.getSelectionColor(isSelected)
                        )
                        (busColor.parent as View).tag = code
                    }
                }
            }

            // The cast only checks that the value is `Unit`. It then closes the modal without
            // touching the view model, unlike kind 2.
            14 -> {
                p0 as Unit
                modalView.close()
            }

            // The occupied-area slider has two labels, filled from `topMinText` and `topMaxText`,
            // the same way kind 9 fills the price labels.
            15 -> {
                val sliderLabelItem =
                    p0 as MatchingPropertyListConditionModalSliderView.SliderLabelItem
                modalView.binding.occupiedAreaSliderView.apply {
                    binding.minLabel.text = sliderLabelItem.topMinText
                    binding.maxLabel.text = sliderLabelItem.topMaxText
                }
            }

            else -> {
                // Every kind not matched above lands here, including negatives and values above
                // 15. The value is therefore treated as an occupied-area `SliderItem`.
                val itemList = p0 as MatchingPropertyListConditionModalSliderView.SliderItem
                modalView.binding.occupiedAreaSliderView.setSliderValues(itemList)
            }
        }
    }
}
