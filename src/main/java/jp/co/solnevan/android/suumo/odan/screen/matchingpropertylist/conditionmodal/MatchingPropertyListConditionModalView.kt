/*
 * Shows a half-screen editor for one search condition at a time over the list activity, with
 * panels for type, price, area, room layout, walk time with a bus toggle, and building age. init
 * wires each panel once: its setup, a listener class that edits the view model's working
 * conditions and schedules a hit count, and observers that draw the published labels, slider
 * positions and selections. showWithConditions must come next; it loads the conditions, picks the
 * panel, publishes its starting state, logs an impression and adds the view to the activity. A
 * search tap hands the conditions to the list screen and closes the modal. close animates out, and
 * the view is removed when the exit animation ends.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionModalViewBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.getViewModelFormattedString
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalRoomLayoutView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalTypeView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSingleSliderView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSliderView

/**
 * The view model is scoped to activity, so every modal made on the same activity reads and writes
 * one shared view model, including its working conditions and type.
 */
class MatchingPropertyListConditionModalView(val activity: AppCompatActivity, val listener: ActionListener) : ConstraintLayout(activity, null) {
    /**
     * Hands the modal its list screen, whose view model takes the searched conditions.
     */
    interface ActionListener {
        val activity: MatchingPropertyListActivity
    }

    /**
     * Inflated with attachToParent true, so the layout becomes this ConstraintLayout's child;
     * property initializers run in declaration order, so the binding is ready before the init
     * block uses it.
     */
    val binding = DataBindingUtil.inflate<MatchingPropertyListConditionModalViewBinding>(LayoutInflater.from(context), R.layout.ui_matchingpropertylist_condition_modalview, this, true)
    /**
     * Built with the list screen's injected factory, which is set before the screen makes this
     * view.
     */
    private val viewModel by lazy { ViewModelProvider(activity, listener.activity.viewModelFactory)[MatchingPropertyListConditionModalViewModel::class.java] }
    /**
     * Created on first use in init; showWithConditions and close both toggle this same instance,
     * so it must stay a single object per view.
     */
    private val onBackCallBack by lazy { ConditionModalBackCallback(this) }

    /**
     * Injection comes before anything reads viewModel, whose lazy initializer first runs in the
     * title observer on the next line.
     */
    init {
        (activity.application as SuumoApplication).appComponent?.injectMatchingPropertyListConditionModalView(this)
        // The title string chosen in showWithConditions reaches the layout through the binding's
        // summary variable.
        viewModel.title.observeLiveData(activity) { binding.setSummary(it) }
        // Each change of modal type reruns showPanel, so publishing _modalType is what switches
        // the visible panel.
        viewModel.modalType.observeLiveData(activity) { showPanel(it) }
        // The callback was built disabled, so back presses pass it by until showWithConditions
        // enables it.
        activity.onBackPressedDispatcher.addCallback(onBackCallBack)

        // All four type rows are redrawn whenever the view model publishes a new type selection.
        viewModel.typeItems.observeLiveData(activity) { showTypes(it) }
        binding.typeView.setActionListener(TypeActionListener(this))
        // The slider's top value is the last index of the choice list: with 12 price items,
        // choicesSize is 11f, and positions 0 to 11 map straight to list indexes.
        binding.priceSliderView.setupSlider(MatchingPropertyListConditionModalSliderView.SliderSetUpItem(
                choicesSize = (viewModel.priceItems.size - 1).toFloat(),
                bottomMinBotText = context.getString(R.string.label_matching_property_conditions_price_slider_min),
                bottomMediumText = context.getString(R.string.label_matching_property_conditions_price_slider_medium),
                bottomMaxText = context.getString(R.string.label_matching_property_conditions_price_slider_max)
        ))
        // The listener turns slider indexes into price codes on the working conditions and
        // publishes only the label; thumb positions arrive separately through priceSlider.
        binding.priceSliderView.setActionListener(PriceChangeListener(this))
        // Both ends of the range are shown as text above the slider, from labels built either by
        // the listener or by showWithConditions.
        viewModel.priceLabel.observeLiveData(activity) {
            binding.priceSliderView.binding.topTextViewFrom.text = it.topMinText
            binding.priceSliderView.binding.topTextViewTo.text = it.topMaxText
        }
        // priceSlider is published by showWithConditions, which places the thumbs on the loaded
        // conditions when the modal opens.
        viewModel.priceSlider.observeLiveData(activity) { binding.priceSliderView.setSliderValues(it) }
        // Same setup as price, sized from the area choice list.
        binding.occupiedAreaSliderView.setupSlider(MatchingPropertyListConditionModalSliderView.SliderSetUpItem(
                choicesSize = (viewModel.occupiedAreaItems.size - 1).toFloat(),
                bottomMinBotText = context.getString(R.string.label_matching_property_conditions_occupied_area_slider_min),
                bottomMediumText = context.getString(R.string.label_matching_property_conditions_occupied_area_slider_medium),
                bottomMaxText = context.getString(R.string.label_matching_property_conditions_occupied_area_slider_max)
        ))
        binding.occupiedAreaSliderView.setActionListener(OccupiedAreaChangeListener(this))
        viewModel.occupiedAreaLabel.observeLiveData(activity) {
            binding.occupiedAreaSliderView.binding.topTextViewFrom.text = it.topMinText
            binding.occupiedAreaSliderView.binding.topTextViewTo.text = it.topMaxText
        }
        viewModel.occupiedAreaSlider.observeLiveData(activity) { binding.occupiedAreaSliderView.setSliderValues(it) }
        // The room layout rows are redrawn from each published RoomLayoutItem.
        viewModel.roomLayout.observeLiveData(activity) { showRoomLayout(it) }
        binding.roomLayoutView.setActionListener(RoomLayoutActionListener(this))
        // 駅距離
        binding.walkTimeView.setupSlider(MatchingPropertyListConditionModalSingleSliderView.SingleSliderSetUpItem(
                choicesSize = (viewModel.walkTimeItems.value.size - 1).toFloat(),
                bottomMinBotText = context.getString(R.string.label_matching_property_conditions_walk_slider_min),
                bottomMediumText = context.getString(R.string.label_matching_property_conditions_walk_slider_medium),
                bottomMaxText = context.getString(R.string.label_matching_property_conditions_walk_slider_max)
        ))
        // A single-value slider: its listener gets one index, and only the top center text is used
        // for the label.
        binding.walkTimeView.setActionListener(WalkTimeChangeListener(this))
        viewModel.walkTimeLabel.observeLiveData(activity) { binding.walkTimeView.binding.topTextViewCenter.text = it.topMaxText }
        // The single slider takes its one position as a one-element list.
        viewModel.walkTimeSlider.observeLiveData(activity) { binding.walkTimeView.binding.slider.setValues(listOf(it.maxIndex)) }
        // The toggle flips a code on the conditions; the checkbox drawable follows the bus
        // LiveData in the next observer.
        binding.busToggle.setActionListener(WalkTimeToggleListener(this))
        viewModel.bus.observeLiveData(activity) {
            binding.busToggle.binding.checkboxImageView.setBackgroundResource(
                if (it) R.drawable.odan_icon_on_off_24px_checkbox_checkbox_active
                else R.drawable.odan_icon_on_off_24px_checkbox_checkbox_inactive
            )
        }
        // Built like the walk time slider, sized from the building age choices.
        binding.buildingAgeView.setupSlider(MatchingPropertyListConditionModalSingleSliderView.SingleSliderSetUpItem(
                choicesSize = (viewModel.buildingAgeItems.value.size - 1).toFloat(),
                bottomMinBotText = context.getString(R.string.label_matching_property_conditions_building_age_slider_min),
                bottomMediumText = context.getString(R.string.label_matching_property_conditions_building_age_slider_medium),
                bottomMaxText = context.getString(R.string.label_matching_property_conditions_building_age_slider_max)
        ))
        binding.buildingAgeView.setActionListener(BuildingAgeChangeListener(this))
        viewModel.buildingAgeLabel.observeLiveData(activity) { binding.buildingAgeView.binding.topTextViewCenter.text = it.topMaxText }
        viewModel.buildingAgeSlider.observeLiveData(activity) { binding.buildingAgeView.binding.slider.setValues(listOf(it.maxIndex)) }

        // The close button closes the modal, and the search row searches.
        binding.setModalClickListener(MatchingPropertyListConditionModalClickListener(this, 0))
        binding.setLayoutClickListener(MatchingPropertyListConditionModalClickListener(this, 1))
        viewModel.enabled.observeLiveData(activity) {
            // Setting both isEnabled and isClickable keeps a disabled row from reacting to taps,
            // and the gray text marks it as disabled.
            binding.layoutContainer.isEnabled = it
            binding.layoutContainer.isClickable = it
            binding.searchTextView.setTextColor(context.getColor(if (it) R.color.gl_white else R.color.gl_gray3))
        }
        // The search row's text is the formatted hit count, which showWithConditions resets to a
        // placeholder on every open.
        viewModel.count.observeLiveData(activity) { binding.searchTextView.text = it }
        // A search event carries the conditions that go to the list screen.
        viewModel.search.observeLiveData(activity) { onSearch(it) }
        // close runs for every close event, whichever tap or call published it.
        viewModel.closeEvent.observeLiveData(activity) { close() }
    }

    /**
     * Only the panel for the selected type is visible; the bus toggle goes with the walk time.
     */
    private fun showPanel(type: MatchingPropertyListConditionModalType) {
        // Returns VISIBLE only when the current type is among the given ones; a type outside these
        // six, such as Condition, hides every panel.
        fun visibleFor(vararg types: MatchingPropertyListConditionModalType) = if (type in types) View.VISIBLE else View.GONE
        binding.typeView.visibility = visibleFor(MatchingPropertyListConditionModalType.Type)
        binding.priceSliderView.visibility = visibleFor(MatchingPropertyListConditionModalType.Price)
        binding.occupiedAreaSliderView.visibility = visibleFor(MatchingPropertyListConditionModalType.OccupiedArea)
        binding.roomLayoutView.visibility = visibleFor(MatchingPropertyListConditionModalType.RoomLayout)
        binding.walkTimeView.visibility = visibleFor(MatchingPropertyListConditionModalType.WalkTime)
        binding.busToggle.visibility = visibleFor(MatchingPropertyListConditionModalType.WalkTime)
        binding.buildingAgeView.visibility = visibleFor(MatchingPropertyListConditionModalType.BuildAge)
    }

    /**
     * Each of the four rows gets its checkbox drawable and highlight color from the item's
     * selection, and the row that holds the color view is tagged with the item's code.
     */
    private fun showTypes(typeItem: MatchingPropertyListConditionModalTypeView.TypeItem) {
        val typeView = binding.typeView
        fun show(item: MatchingPropertyListConditionModalTypeView.TypeItem.Item, box: View, color: View) {
            box.setBackgroundResource(
                if (item.isSelected) R.drawable.odan_icon_on_off_24px_checkbox_checkbox_active
                else R.drawable.odan_icon_on_off_24px_checkbox_checkbox_inactive
            )
            color.setBackgroundColor(typeView.getSelectedColor(item.isSelected))
            (color.parent as View).tag = item.code
        }
        show(typeItem.usedMansion, typeView.binding.usedMansionCheckboxImageView, typeView.binding.usedMansionLayout)
        show(typeItem.newHouse, typeView.binding.newHouseCheckboxImageView, typeView.binding.newHouseLayout)
        show(typeItem.usedHouse, typeView.binding.usedHouseCheckboxImageView, typeView.binding.usedHouseLayout)
        show(typeItem.land, typeView.binding.landCheckboxImageView, typeView.binding.landLayout)
    }

    /**
     * Works like showTypes for the six room layout rows, with the drawable and the color taken
     * from the room layout view's own helpers.
     */
    private fun showRoomLayout(roomLayoutItem: MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem) {
        val roomLayoutView = binding.roomLayoutView
        fun show(item: MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item, box: View, color: View) {
            box.setBackgroundResource(MatchingPropertyListConditionModalRoomLayoutView.getCheckboxDrawable(item.isSelected))
            color.setBackgroundColor(roomLayoutView.getSelectionColor(item.isSelected))
            (color.parent as View).tag = item.code
        }
        with(roomLayoutView.binding) {
            show(roomLayoutItem.oneRoomRoom, oneRoomRoomCheckBox, oneRoomRoomLayout)
            show(roomLayoutItem.oneRoom, oneRoomCheckBox, oneRoomLayout)
            show(roomLayoutItem.twoRoom, twoRoomCheckBox, twoRoomLayout)
            show(roomLayoutItem.threeRoom, threeRoomCheckBox, threeRoomLayout)
            show(roomLayoutItem.fourRoom, fourRoomCheckBox, fourRoomLayout)
            show(roomLayoutItem.fiveRoom, fiveRoomCheckBox, fiveRoomLayout)
        }
    }

    /**
     * The list screen takes the searched conditions, restarts at page 1 and saves them; the modal
     * closes last.
     */
    private fun onSearch(conditions: MatchingPropertyListRequestDto) {
        searchWith(conditions)
        close()
    }

    /**
     * Shared by the modal's search and by the conditions screen's result, so both restart the list
     * in the same way.
     */
    private fun searchWith(conditions: MatchingPropertyListRequestDto) {
        val listViewModel = listener.activity.viewModel
        listViewModel.requestDto = conditions
        // conditions is already stored as requestDto, so setting the page here also resets the
        // request that the fetch reads; a search made from page 3 starts again at "1".
        conditions.page = "1"
        // The list is emptied and the clear event is sent before fetching, so items found with the
        // old conditions are gone before the new fetch starts.
        listViewModel.updateItems(ArrayList())
        listViewModel.clearListEvent.value = Event(Unit)
        listViewModel.fetchList(false)
        listViewModel.useCase.saveMatchingCondition(conditions)
    }

    /**
     * The Condition type is every condition at once: the conditions screen, started through the
     * list's router. Its result (RESULT_OK with the edited conditions) is searched as the modal's
     * search is; the router's own handler is back in place for the next result.
     */
    fun showConditionsScreen(conditions: MatchingPropertyListRequestDto) {
        // The conditions screen is started through the list router's launcher, so its result is
        // delivered to router.resultHandler.
        val router = listener.activity.viewModel.router
        // The router's current handler is kept here and replaced by a one-shot handler.
        val handler = router.resultHandler
        // The replacement restores the saved handler before anything else, so a cancelled result
        // puts it back as well.
        router.resultHandler = { result ->
            router.resultHandler = handler
            if (result.resultCode == Activity.RESULT_OK) {
                // Without data or without the parcelable extra nothing is searched, and this path
                // never closes the modal.
                result.data?.getParcelableExtraCompat(MatchingPropertyListRequestDto::class.java)?.let { searchWith(it) }
            }
        }
        val intent = Intent(activity, MatchingPropertyConditionsActivity::class.java)
        // The conditions go out under the DTO class's canonical name as the extra key.
        intent.putExtra(MatchingPropertyListRequestDto::class.java.canonicalName, conditions)
        router.activityResultLauncher.launch(intent)
    }

    /**
     * Listener edits go to viewModel.conditions, set here, and reach the list screen only through
     * a search.
     */
    fun showWithConditions(conditions: MatchingPropertyListRequestDto, type: MatchingPropertyListConditionModalType) {
        viewModel.conditions = conditions.copy()
        // type is read again for the beacon names in onCloseTapped and onSearchTapped.
        viewModel.type = type
        // Publishing the type runs showPanel through the observer set in init.
        viewModel._modalType.value = type

        // Each branch prepares its panel's state as a side effect and yields the title; types
        // without a branch get an empty title.
        viewModel._title.value = when (type) {
            MatchingPropertyListConditionModalType.Type -> {
                // publishTypes is the same call TypeActionListener makes after each tap.
                viewModel.publishTypes()
                viewModel.getViewModelString(R.string.label_ui_matchingpropertylist_condition_modal_type)
            }
            MatchingPropertyListConditionModalType.Price -> {
                val item = MatchingPropertyListConditionModalSliderView.SliderLabelItem()
                // The low bound is looked up by code; if priceLow matches no item, neither the
                // label nor the slider is published, and only the title changes.
                viewModel.priceItems.firstOrNull { it.code == viewModel.conditions.priceLow }?.also { low ->
                    if (low.code == "1") {
                        item.topMinText = low.label
                    } else {
                        item.topMinText = low.label + viewModel.getViewModelString(R.string.label_matching_property_conditions_over)
                    }
                    // Both ends must match an item before the label and the thumbs are published;
                    // the high code "9999999" shows its label without the under suffix.
                    viewModel.priceItems.firstOrNull { it.code == viewModel.conditions.priceHigh }?.also { high ->
                        if (high.code == "9999999") {
                            item.topMaxText = high.label
                        } else {
                            item.topMaxText = high.label + viewModel.getViewModelString(R.string.label_matching_property_conditions_under)
                        }
                        viewModel._priceLabel.value = item
                        // Both codes were just found with the same predicates, so these indexes
                        // are never -1; a low at index 2 and a high at index 8 put the thumbs at
                        // 2f and 8f.
                        val sliderItem = MatchingPropertyListConditionModalSliderView.SliderItem(
                                minIndex = viewModel.priceItems.indexOfFirst { it.code == viewModel.conditions.priceLow }.toFloat(),
                                maxIndex = viewModel.priceItems.indexOfFirst { it.code == viewModel.conditions.priceHigh }.toFloat()
                        )
                        viewModel._priceSlider.value = sliderItem
                    }
                }

                viewModel.getViewModelString(R.string.label_ui_matchingpropertylist_condition_modal_price)
            }
            MatchingPropertyListConditionModalType.RoomLayout -> {
                viewModel.publishRoomLayout()
                viewModel.getViewModelString(R.string.label_ui_matchingpropertylist_condition_modal_room_layout)
            }
            MatchingPropertyListConditionModalType.WalkTime -> {
                val item = MatchingPropertyListConditionModalSingleSliderView.SingleSliderLabelItem()
                // An unmatched walkTime falls back to the last choice, both in this label and in
                // the slider index below; walkTimeItems must not be empty, since last() throws on
                // an empty list.
                item.topMaxText = (viewModel.walkTimeItems.value).firstOrNull { it.code == viewModel.conditions.walkTime }?.label
                        ?: (viewModel.walkTimeItems.value).last().label
                viewModel._walkTimeLabel.value = item
                // indexOfFirst gives -1 for an unmatched code, and that is mapped to lastIndex:
                // with 6 choices, maxIndex becomes 5f.
                val sliderItem = MatchingPropertyListConditionModalSingleSliderView.SingleSliderItem(
                        maxIndex = viewModel.walkTimeItems.value.indexOfFirst { it.code == viewModel.conditions.walkTime }
                                .let { if (it < 0) viewModel.walkTimeItems.value.lastIndex else it }.toFloat()
                )
                viewModel._walkTimeSlider.value = sliderItem
                // The bus checkbox is on only when the code is exactly "1".
                viewModel._bus.value = viewModel.conditions.bus == "1"
                viewModel.getViewModelString(R.string.label_ui_matchingpropertylist_condition_modal_walk_time)
            }
            MatchingPropertyListConditionModalType.BuildAge -> {
                val item = MatchingPropertyListConditionModalSingleSliderView.SingleSliderLabelItem()
                // Same fallback to the last choice as walk time, with the same need for a
                // non-empty list.
                item.topMaxText = (viewModel.buildingAgeItems.value).firstOrNull { it.code == viewModel.conditions.buildingAge }?.label
                        ?: (viewModel.buildingAgeItems.value).last().label
                viewModel._buildingAgeLabel.value = item
                val sliderItem = MatchingPropertyListConditionModalSingleSliderView.SingleSliderItem(
                        maxIndex = viewModel.buildingAgeItems.value.indexOfFirst { it.code == viewModel.conditions.buildingAge }
                                .let { if (it < 0) viewModel.buildingAgeItems.value.lastIndex else it }.toFloat()
                )
                viewModel._buildingAgeSlider.value = sliderItem
                viewModel.getViewModelString(R.string.label_ui_matchingpropertylist_condition_modal_build_age)
            }
            MatchingPropertyListConditionModalType.OccupiedArea -> {
                val item = MatchingPropertyListConditionModalSliderView.SliderLabelItem()
                // Area follows the price rules with its own codes: a low code of "0" is shown
                // without the over suffix, and menMin and menMax must both match for anything to
                // be published.
                viewModel.occupiedAreaItems.firstOrNull { it.code == viewModel.conditions.menMin }?.also { low ->
                    if (low.code == "0") {
                        item.topMinText = low.label
                    } else {
                        item.topMinText = low.label + viewModel.getViewModelString(R.string.label_matching_property_conditions_over)
                    }
                    viewModel.occupiedAreaItems.firstOrNull { it.code == viewModel.conditions.menMax }?.also { high ->
                        if (high.code == "9999999") {
                            item.topMaxText = high.label
                        } else {
                            item.topMaxText = high.label + viewModel.getViewModelString(R.string.label_matching_property_conditions_under)
                        }
                        viewModel._occupiedAreaLabel.value = item
                        val sliderItem = MatchingPropertyListConditionModalSliderView.SliderItem(
                                minIndex = viewModel.occupiedAreaItems.indexOfFirst { it.code == viewModel.conditions.menMin }.toFloat(),
                                maxIndex = viewModel.occupiedAreaItems.indexOfFirst { it.code == viewModel.conditions.menMax }.toFloat()
                        )
                        viewModel._occupiedAreaSlider.value = sliderItem
                    }
                }
                viewModel.getViewModelString(R.string.label_ui_matchingpropertylist_condition_modal_area)
            }
            else -> ""
        }

        // The count text is reset to the format filled with "-" before the hit count update is
        // scheduled, so a count left in the shared view model is not shown.
        viewModel._count.value = viewModel.getViewModelFormattedString(R.string.label_ui_matchingpropertylist_condition_modal_count, "-")
        viewModel.scheduleHitCountUpdate()

        // The beacon name is the event prefix plus the type's logName, the same scheme the close
        // and search taps use.
        val impressionType = type.logName
        BkRepository.trackEventBeacon(viewModel.analytics.bkRepository, "ImpressionHalfmodal" + impressionType, BeaconData(MatchingPropertyListConditionModalAnalytics::class.java))
        // The panel plays the open animation while the backdrop fades from 0 to 1 over 300 ms.
        binding.modalView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.common_activity_animation_pull_open_enter))
        val animation = AlphaAnimation(0.0F, 1.0F)
        animation.duration = 300
        binding.rootLayout.startAnimation(animation)
        // The view is added over the activity's content at full size; only the exit listener
        // started by close removes it again.
        activity.addContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // From here on, back presses close the modal.
        onBackCallBack.isEnabled = true
    }

    /**
     * The view stays attached while the exit animation plays;
     * MatchingPropertyListConditionModalCloseListener removes it when that animation ends.
     */
    fun close() {
        val closeAnimation = AnimationUtils.loadAnimation(context, R.anim.common_activity_animation_pull_close_exit)
        closeAnimation.setAnimationListener(MatchingPropertyListConditionModalCloseListener(this))
        binding.modalView.startAnimation(closeAnimation)

        // The backdrop fades out over the same 300 ms used on open.
        val animation = AlphaAnimation(1.0F, 0.0F)
        animation.duration = 300
        binding.rootLayout.startAnimation(animation)
        // Disabled at once, so a back press during the exit animation is no longer handled by this
        // modal.
        onBackCallBack.isEnabled = false
    }

    companion object {
        /**
         * Gives the listener classes access to the private view model.
         */
        fun viewModelOf(view: MatchingPropertyListConditionModalView) = view.viewModel

        @JvmStatic
        fun onCloseTapped(view: MatchingPropertyListConditionModalView) {
            val vm = viewModelOf(view)
            val type = vm.type.logName
            BkRepository.trackEventBeacon(vm.analytics.bkRepository, "TapCloseHalfmodal" + type, BeaconData(MatchingPropertyListConditionModalAnalytics::class.java))
            // Closing goes through _closeEvent, so close() itself runs in the observer set up in
            // init.
            vm._closeEvent.value = Unit
            // One second later on the main thread, well after the 300 ms fades,
            // isSearchCurrentLocation is cleared.
            Handler(Looper.getMainLooper()).postDelayed({
                vm.isSearchCurrentLocation = false
            }, 1000)
        }

        @JvmStatic
        fun onSearchTapped(view: MatchingPropertyListConditionModalView) {
            val vm = viewModelOf(view)
            val type = vm.type.logName
            // A totalHit of "-" is sent as "none"; any other value, for example "42", goes out
            // unchanged.
            val hit = vm.totalHit.let { if (it == "-") "none" else it }
            val data = BeaconData(MatchingPropertyListConditionModalAnalytics::class.java)
            data.addParam(Param("totalhit", hit))
            BkRepository.trackEventBeacon(vm.analytics.bkRepository, "TapSearchHalfmodal" + type, data)
            // The search event carries the working conditions to onSearch, which searches and then
            // closes.
            vm._search.value = vm.conditions
        }
    }
}
