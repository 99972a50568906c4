package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal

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
import jp.co.solnevan.android.suumo.legacy.getViewModelFormattedString
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSingleSliderView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSliderView

/**
 * Half-modal for editing one search condition. It edits a copy of the conditions and hands the
 * result back through the view model's search LiveData.
 */
class MatchingPropertyListConditionModalView(val activity: AppCompatActivity, val listener: ActionListener) : ConstraintLayout(activity, null) {
    interface ActionListener

    private val binding = DataBindingUtil.inflate<MatchingPropertyListConditionModalViewBinding>(LayoutInflater.from(context), R.layout.ui_matchingpropertylist_condition_modalview, this, true)
    /**
     * Must stay lazy: viewModelFactory is lateinit and is only injected in init, so reading the
     * view model any earlier would throw.
     */
    private val viewModel by lazy { ViewModelProvider(activity, viewModelFactory)[MatchingPropertyListConditionModalViewModel::class.java] }
    private val onBackCallBack by lazy { ConditionModalBackCallback(this) }
    lateinit var viewModelFactory: SuumoViewModelFactory

    init {
        (activity.application as SuumoApplication).appComponent?.injectMatchingPropertyListConditionModalView(this)
        observeLiveData(viewModel.title, activity) { binding.titleTV.text = it }
        observeLiveData(viewModel.modalType, activity) { binding.type = it }
        // The callback is registered disabled and is turned on only while the modal is shown. Back
        // presses otherwise reach the activity as usual.
        activity.onBackPressedDispatcher.addCallback(onBackCallBack)

        observeLiveData(viewModel.typeItems, activity) { binding.typeView.item = it }
        binding.typeView.setActionListener(TypeActionListener(this))
        // Slider positions are indexes into priceItems, so 8 items give positions 0 to 7.
        binding.priceSliderView.setupSlider(MatchingPropertyListConditionModalSliderView.SliderSetUpItem(
                max = (viewModel.priceItems.size - 1).toFloat(),
                topMinLabel = context.getString(R.string.label_matching_property_conditions_price_slider_min),
                topMedLabel = context.getString(R.string.label_matching_property_conditions_price_slider_medium),
                topMaxLabel = context.getString(R.string.label_matching_property_conditions_price_slider_max)
        ))
        binding.priceSliderView.setActionListener(PriceChangeListener(this))
        observeLiveData(viewModel.priceLabel, activity) { binding.priceSliderView.setSliderValue(it) }
        observeLiveData(viewModel.priceSlider, activity) { binding.priceSliderView.setSliderItem(it) }
        binding.occupiedAreaSliderView.setupSlider(MatchingPropertyListConditionModalSliderView.SliderSetUpItem(
                max = (viewModel.occupiedAreaItems.size - 1).toFloat(),
                topMinLabel = context.getString(R.string.label_matching_property_conditions_occupied_area_slider_min),
                topMedLabel = context.getString(R.string.label_matching_property_conditions_occupied_area_slider_medium),
                topMaxLabel = context.getString(R.string.label_matching_property_conditions_occupied_area_slider_max)
        ))
        binding.occupiedAreaSliderView.setActionListener(OccupiedAreaChangeListener(this))
        observeLiveData(viewModel.occupiedAreaLabel, activity) { binding.occupiedAreaSliderView.setSliderValue(it) }
        observeLiveData(viewModel.occupiedAreaSlider, activity) { binding.occupiedAreaSliderView.setSliderItem(it) }
        observeLiveData(viewModel.roomLayout, activity) { binding.roomLayoutView.item = it }
        binding.roomLayoutView.setActionListener(RoomLayoutActionListener(this))
        // 駅距離
        binding.walkTimeView.setupSlider(MatchingPropertyListConditionModalSingleSliderView.SingleSliderSetUpItem(
                max = (viewModel.walkTimeItems.value.size - 1).toFloat(),
                topMinLabel = context.getString(R.string.label_matching_property_conditions_walk_slider_min),
                topMedLabel = context.getString(R.string.label_matching_property_conditions_walk_slider_medium),
                topMaxLabel = context.getString(R.string.label_matching_property_conditions_walk_slider_max)
        ))
        binding.walkTimeView.setActionListener(WalkTimeChangeListener(this))
        observeLiveData(viewModel.walkTimeLabel, activity) { binding.walkTimeView.setSliderValue(it) }
        observeLiveData(viewModel.walkTimeSlider, activity) { binding.walkTimeView.setSliderItem(it) }
        binding.walkTimeToggleView.setActionListener(WalkTimeToggleListener(this))
        observeLiveData(viewModel.bus, activity) { binding.walkTimeToggleView.item = it }
        binding.buildingAgeSliderView.setupSlider(MatchingPropertyListConditionModalSingleSliderView.SingleSliderSetUpItem(
                max = (viewModel.buildingAgeItems.value.size - 1).toFloat(),
                topMinLabel = context.getString(R.string.label_matching_property_conditions_building_age_slider_min),
                topMedLabel = context.getString(R.string.label_matching_property_conditions_building_age_slider_medium),
                topMaxLabel = context.getString(R.string.label_matching_property_conditions_building_age_slider_max)
        ))
        binding.buildingAgeSliderView.setActionListener(BuildingAgeChangeListener(this))
        observeLiveData(viewModel.buildingAgeLabel, activity) { binding.buildingAgeSliderView.setSliderValue(it) }
        observeLiveData(viewModel.buildingAgeSlider, activity) { binding.buildingAgeSliderView.setSliderItem(it) }

        binding.layoutClickListener = View.OnClickListener { onCloseTapped(this) }
        observeLiveData(viewModel.searchEnabled, activity) { binding.searchBt.isEnabled = it }
        observeLiveData(viewModel.count, activity) { binding.hitCount.text = it }
        // Search and the close event both end in the same animated close. The view is removed only
        // when the exit animation ends.
        observeLiveData(viewModel.search, activity) { close() }
        binding.modalClickListener = View.OnClickListener { onSearchTapped(this) }
        observeLiveData(viewModel.closeEvent, activity) { close() }
    }

    /**
     * Shows the modal for one condition type over the whole activity content. Call it only while
     * the view is detached, because adding a view that already has a parent throws.
     */
    fun showWithConditions(conditions: MatchingPropertyListRequestDto, type: MatchingPropertyListConditionModalType) {
        // Listeners edit this copy, so the caller's conditions stay unchanged until search
        // publishes the copy.
        viewModel.conditions = conditions.copy()
        // Kept for the close and search beacons, which read type.logName.
        viewModel.type = type
        viewModel._modalType.value = type

        viewModel._title.value = when (type) {
            MatchingPropertyListConditionModalType.Type -> {
                viewModel.publishTypes()
                getViewModelString(viewModel, R.string.label_ui_matchingpropertylist_condition_modal_type)
            }
            MatchingPropertyListConditionModalType.Price -> {
                val item = MatchingPropertyListConditionModalSliderView.SliderLabelItem()
                // Label and slider are published only when both priceLow and priceHigh match an
                // item; otherwise the earlier values stay. A low code of "1" and a high code of
                // "9999999" show the bare label, and other ends get the over/under suffix.
                // Example: with low at index 1 and high at index 3, the slider gets min 1f and max
                // 3.
                viewModel.priceItems.firstOrNull { it.code == viewModel.conditions.priceLow }?.also { low ->
                    if (low.code == "1") {
                        item.setTopMinText(low.label)
                    } else {
                        item.setTopMinText(low.label + getViewModelString(viewModel, R.string.label_matching_property_conditions_over))
                    }
                    viewModel.priceItems.firstOrNull { it.code == viewModel.conditions.priceHigh }?.also { high ->
                        if (high.code == "9999999") {
                            item.setTopMaxText(high.label)
                        } else {
                            item.setTopMaxText(high.label + getViewModelString(viewModel, R.string.label_matching_property_conditions_under))
                        }
                        viewModel._priceLabel.value = item
                        val sliderItem = MatchingPropertyListConditionModalSliderView.SliderItem(
                                min = viewModel.priceItems.indexOfFirst { it.code == viewModel.conditions.priceLow }.toFloat(),
                                max = viewModel.priceItems.indexOfFirst { it.code == viewModel.conditions.priceHigh }
                        )
                        viewModel._priceSlider.value = sliderItem
                    }
                }

                getViewModelString(viewModel, R.string.label_ui_matchingpropertylist_condition_modal_price)
            }
            MatchingPropertyListConditionModalType.RoomLayout -> {
                viewModel.publishRoomLayout()
                getViewModelString(viewModel, R.string.label_ui_matchingpropertylist_condition_modal_room_layout)
            }
            MatchingPropertyListConditionModalType.WalkTime -> {
                val item = MatchingPropertyListConditionModalSingleSliderView.SingleSliderLabelItem()
                // A walkTime code that matches no item is labelled with the last item.
                item.setTopMaxText((viewModel.walkTimeItems.value).firstOrNull { it.code == viewModel.conditions.walkTime }?.label
                        ?: (viewModel.walkTimeItems.value).last().label)
                viewModel._walkTimeLabel.value = item
                val sliderItem = MatchingPropertyListConditionModalSingleSliderView.SingleSliderItem(
                        value = viewModel.walkTimeItems.value.indexOfFirst { it.code == viewModel.conditions.walkTime }
                )
                viewModel._walkTimeSlider.value = sliderItem
                // bus is a string flag, and only "1" turns the toggle on.
                viewModel._bus.value = viewModel.conditions.bus == "1"
                getViewModelString(viewModel, R.string.label_ui_matchingpropertylist_condition_modal_walk_time)
            }
            MatchingPropertyListConditionModalType.BuildAge -> {
                val item = MatchingPropertyListConditionModalSingleSliderView.SingleSliderLabelItem()
                item.setTopMaxText((viewModel.buildingAgeItems.value).firstOrNull { it.code == viewModel.conditions.buildingAge }?.label
                        ?: (viewModel.buildingAgeItems.value).last().label)
                viewModel._buildingAgeLabel.value = item
                val sliderItem = MatchingPropertyListConditionModalSingleSliderView.SingleSliderItem(
                        value = viewModel.buildingAgeItems.value.indexOfFirst { it.code == viewModel.conditions.buildingAge }
                )
                viewModel._buildingAgeSlider.value = sliderItem
                getViewModelString(viewModel, R.string.label_ui_matchingpropertylist_condition_modal_build_age)
            }
            MatchingPropertyListConditionModalType.OccupiedArea -> {
                val item = MatchingPropertyListConditionModalSliderView.SliderLabelItem()
                // Same rule as price, except the bare low end is code "0".
                viewModel.occupiedAreaItems.firstOrNull { it.code == viewModel.conditions.menMin }?.also { low ->
                    if (low.code == "0") {
                        item.setTopMinText(low.label)
                    } else {
                        item.setTopMinText(low.label + getViewModelString(viewModel, R.string.label_matching_property_conditions_over))
                    }
                    viewModel.occupiedAreaItems.firstOrNull { it.code == viewModel.conditions.menMax }?.also { high ->
                        if (high.code == "9999999") {
                            item.setTopMaxText(high.label)
                        } else {
                            item.setTopMaxText(high.label + getViewModelString(viewModel, R.string.label_matching_property_conditions_under))
                        }
                        viewModel._occupiedAreaLabel.value = item
                        val sliderItem = MatchingPropertyListConditionModalSliderView.SliderItem(
                                min = viewModel.occupiedAreaItems.indexOfFirst { it.code == viewModel.conditions.menMin }.toFloat(),
                                max = viewModel.occupiedAreaItems.indexOfFirst { it.code == viewModel.conditions.menMax }
                        )
                        viewModel._occupiedAreaSlider.value = sliderItem
                    }
                }
                getViewModelString(viewModel, R.string.label_ui_matchingpropertylist_condition_modal_area)
            }
            else -> ""
        }

        // Shows "-" until scheduleHitCountUpdate delivers a count.
        viewModel._count.value = getViewModelFormattedString(viewModel, R.string.label_ui_matchingpropertylist_condition_modal_count, "-")
        viewModel.scheduleHitCountUpdate()

        val impressionType = type.logName
        // The event name is "ImpressionHalfmodal" followed by the type's logName.
        BkRepository.trackEventBeacon(viewModel.analytics.bkRepository, "ImpressionHalfmodal" + impressionType, BeaconData(MatchingPropertyListConditionModalAnalytics::class.java))
        // The panel slides in while the backdrop fades from transparent to opaque over 300 ms;
        // close plays the reverse.
        binding.modalView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.common_activity_animation_pull_open_enter))
        val animation = AlphaAnimation(0.0F, 1.0F)
        animation.duration = 300
        binding.backgroundView.startAnimation(animation)
        activity.addContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Enabled only after the view is attached, so back closes the modal from here on.
        onBackCallBack.isEnabled = true
    }

    /**
     * Starts the exit animations. The close listener detaches the view when the panel animation
     * ends.
     */
    fun close() {
        val closeAnimation = AnimationUtils.loadAnimation(context, R.anim.common_activity_animation_pull_close_exit)
        closeAnimation.setAnimationListener(MatchingPropertyListConditionModalCloseListener(this))
        binding.modalView.startAnimation(closeAnimation)

        val animation = AlphaAnimation(1.0F, 0.0F)
        animation.duration = 300
        binding.backgroundView.startAnimation(animation)
        // Disabled at once, so a back press during the exit animation goes to the activity.
        onBackCallBack.isEnabled = false
    }

    companion object {
        /**
         * Gives the listener classes access to the private view model.
         */
        fun viewModelOf(view: MatchingPropertyListConditionModalView) = view.viewModel

        fun onCloseTapped(view: MatchingPropertyListConditionModalView) {
            val vm = viewModelOf(view)
            val type = vm.type.logName
            BkRepository.trackEventBeacon(vm.analytics.bkRepository, "TapCloseHalfmodal" + type, BeaconData(MatchingPropertyListConditionModalAnalytics::class.java))
            vm._closeEvent.value = Unit
            // isSearchCurrentLocation keeps its value for one second after the close event, then
            // is cleared on the main thread.
            Handler(Looper.getMainLooper()).postDelayed({
                vm.isSearchCurrentLocation = false
            }, 1000)
        }

        fun onSearchTapped(view: MatchingPropertyListConditionModalView) {
            val vm = viewModelOf(view)
            val type = vm.type.logName
            // A "-" placeholder is logged as "none".
            val hit = vm.totalHit.let { if (it == "-") "none" else it }
            val data = BeaconData(MatchingPropertyListConditionModalAnalytics::class.java)
            data.addParam(Param("totalhit", hit))
            BkRepository.trackEventBeacon(vm.analytics.bkRepository, "TapSearchHalfmodal" + type, data)
            // Publishes the edited copy; observing search closes the modal.
            vm._search.value = vm.conditions
        }
    }
}
