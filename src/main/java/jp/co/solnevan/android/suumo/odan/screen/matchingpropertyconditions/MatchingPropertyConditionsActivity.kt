/*
 * Builds the screen for editing the conditions of a matching-property search. onCreate reads the
 * request from the intent and finishes at once if it is missing; otherwise it hands the request to
 * the view model before the layout is inflated. Each slider, toggle and area view then gets a
 * view-model listener for user changes. The view-model LiveData is observed through
 * MatchingPropertyConditionsUiObserver instances, each built with its own integer. Sliders start
 * from the view model's item lists and the current condition codes. A last block pushes the first
 * label values only after every listener and observer is attached.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSingleSliderView.SingleSliderSetUpItem
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSliderView.SliderSetUpItem

/**
 * Keeps only the binding, the injected factory and the view model; the condition values themselves
 * live in the view model.
 */
class MatchingPropertyConditionsActivity : BaseActivity() {
    companion object {
        const val defaultValue = 0

        internal class DialogTag
    }

    /**
     * Assigned only after the intent check passes, so in the finish path it is never set and
     * nothing may read it.
     */
    internal lateinit var binding: MatchingPropertyConditionsActivityBinding
    private val bindingComponent = SuumoBindingComponent()

    /**
     * Filled by the appComponent injection at the top of onCreate; the ViewModelProvider call
     * reads it, so injection has to come first.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    /**
     * Assigned after the intent check and before any slider, binding or observer reads it.
     */
    lateinit var viewModel: MatchingPropertyConditionsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectMatchingPropertyConditionsActivity(this)

        // The whole condition set arrives as one parcelable request, and without it there is
        // nothing to edit.
        val list = intent.getParcelableExtraCompat(MatchingPropertyListRequestDto::class.java)
        if (list == null) {
            finish()
            return
        }

        // startWithConditions runs before anything below reads viewModel.conditions or the item
        // lists that seed the sliders.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MatchingPropertyConditionsViewModel::class.java)
        viewModel.startWithConditions(this, list)

        //レイアウトセットアップ
        binding = DataBindingUtil.setContentView(this, R.layout.matching_property_conditions, bindingComponent)
        // The footer and the toolbar navigation share one click-listener class and are told apart
        // only by the integer passed; the search buttons use 2 and 3.
        binding.setFooterClickListener(MatchingPropertyConditionsClickListener(this, 0))

        binding.toolbar.setNavigationOnClickListener(MatchingPropertyConditionsClickListener(this, 1))

        //部屋の種類
        viewModel.type.observeLiveData(this, MatchingPropertyConditionsUiObserver(this, 8))

        //エリア
        binding.areaView.setActionListener(viewModel.areaListener)
        // The area view sends changes through areaListener, and its display follows the area
        // LiveData.
        viewModel.area.observeLiveData(this, MatchingPropertyConditionsUiObserver(this, 7))

        //価格のスライダー
        SliderSetUpItem(
            titleLabel = viewModel.getViewModelString(R.string.label_matching_property_conditions_price_title),
            choicesSize = viewModel.priceItems
                .lastIndex
                .toFloat(),
            defaultMinIndex = viewModel.priceItems
                .indexOfFirst {
                    // An empty code (no bound, as the request holds it) is not in the list: the
                    // thumb then starts at the open end, the first item for the lower bound and the
                    // last for the upper.
                    it.code == viewModel.conditions.priceLow
                }
                .coerceAtLeast(0)
                .toFloat(),
            defaultMaxIndex = viewModel.priceItems
                .indexOfFirst {
                    // indexOfFirst yields -1 when priceHigh matches no item, and that case maps to
                    // lastIndex; with 6 price items choicesSize is 5f, an unmatched upper bound
                    // puts the thumb at 5f, and an unmatched lower bound is coerced to 0f.
                    it.code == viewModel.conditions.priceHigh
                }
                .let { if (it < 0) viewModel.priceItems.lastIndex else it }
                .toFloat(),
            bottomMinBotText = viewModel.getViewModelString(R.string.label_matching_property_conditions_price_slider_min),
            bottomMediumText = viewModel.getViewModelString(R.string.label_matching_property_conditions_price_slider_medium),
            bottomMaxText = viewModel.getViewModelString(R.string.label_matching_property_conditions_price_slider_max)
        )
            .run {
                // This view gets the price items and, just below, priceListener, so its thumb
                // indices line up with priceItems.
                binding.occupiedAreaSliderView
                    .setupSlider(this)
            }

        binding.occupiedAreaSliderView.setActionListener(viewModel.priceListener)
        viewModel.price.observeLiveData(this, MatchingPropertyConditionsUiObserver(this, 12))


        // price and priceIndex are separate LiveData, each with its own observer.
        viewModel.priceIndex.observeLiveData(this, MatchingPropertyConditionsUiObserver(this, 13))

        //専有面積のスライダー
        SliderSetUpItem(
            titleLabel = viewModel.getViewModelString(R.string.label_matching_property_conditions_occupied_area_title),
            choicesSize = viewModel.occupiedAreaItems
                .lastIndex
                .toFloat(),
            defaultMinIndex = viewModel.occupiedAreaItems
                .indexOfFirst {
                    // Same lookup as for price: an unmatched menMin falls back to index 0 and an
                    // unmatched menMax to the last index.
                    it.code == viewModel.conditions.menMin
                }
                .coerceAtLeast(0)
                .toFloat(),
            defaultMaxIndex = viewModel.occupiedAreaItems
                .indexOfFirst {
                    it.code == viewModel.conditions.menMax
                }
                .let { if (it < 0) viewModel.occupiedAreaItems.lastIndex else it }
                .toFloat(),
            bottomMinBotText = viewModel.getViewModelString(R.string.label_matching_property_conditions_occupied_area_slider_min),
            bottomMediumText = viewModel.getViewModelString(R.string.label_matching_property_conditions_occupied_area_slider_medium),
            bottomMaxText = viewModel.getViewModelString(R.string.label_matching_property_conditions_occupied_area_slider_max)
        )
            .run {
                // This view gets the occupied-area items and occupiedAreaListener; setup and
                // listener have to target the same view, or indices would not line up with
                // occupiedAreaItems.
                binding.priceSliderView
                    .setupSlider(this)
            }

        binding.priceSliderView.setActionListener(viewModel.occupiedAreaListener)
        viewModel.occupiedArea.observeLiveData(this, MatchingPropertyConditionsUiObserver(this, 10))

        viewModel.occupiedAreaIndex.observeLiveData(this, MatchingPropertyConditionsUiObserver(this, 11))
        // The room-layout view gets the view model through setupViewModel further down, not
        // through a listener.
        viewModel.roomLayout.observeLiveData(this, MatchingPropertyConditionsUiObserver(this, 2))


        //歩時間のスライダー
        SingleSliderSetUpItem(
            titleLabel = viewModel.getViewModelString(R.string.label_matching_property_conditions_walk_time_title),
            choicesSize = viewModel.walkTimeItems
                .lastIndex
                .toFloat(),
            defaultMaxIndex = viewModel.walkTimeItems
                .indexOfFirst {
                    // A single-thumb slider has only an upper bound, so an unmatched walkTime code
                    // leaves the thumb at the last index; 4 items give 3f.
                    it.code == viewModel.conditions.walkTime
                }
                .let { if (it < 0) viewModel.walkTimeItems.lastIndex else it }
                .toFloat(),
            bottomMinBotText = viewModel.getViewModelString(R.string.label_matching_property_conditions_walk_slider_min),
            bottomMediumText = viewModel.getViewModelString(R.string.label_matching_property_conditions_walk_slider_medium),
            bottomMaxText = viewModel.getViewModelString(R.string.label_matching_property_conditions_walk_slider_max)
        )
            .run {
                // Seeded from walkTimeItems and wired to walkTimeListener below, so the two stay
                // paired.
                binding.buildingAgeSliderView
                    .setupSlider(this)
            }

        binding.buildingAgeSliderView.setActionListener(viewModel.walkTimeListener)
        viewModel.walkTime.observeLiveData(this, MatchingPropertyConditionsUiObserver(this, 3))

        viewModel.walkTimeIndex.observeLiveData(this, MatchingPropertyConditionsUiObserver(this, 4))

        // The toggle's starting state is not set here; it comes from busToggleState in the final
        // block.
        binding.busToggleView.setActionListener(viewModel.BusConditionChangeListener())
        viewModel.bus.observeLiveData(this, MatchingPropertyConditionsUiObserver(this, 14))

        //築年数のスライダー
        SingleSliderSetUpItem(
            titleLabel = viewModel.getViewModelString(R.string.label_matching_property_conditions_building_age_title),
            choicesSize = viewModel.buildingAgeItems
                .lastIndex
                .toFloat(),
            defaultMaxIndex = viewModel.buildingAgeItems
                .indexOfFirst {
                    // Same fallback as walk time: an unmatched buildingAge code puts the thumb on
                    // the last item.
                    it.code == viewModel.conditions.buildingAge
                }
                .let { if (it < 0) viewModel.buildingAgeItems.lastIndex else it }
                .toFloat(),
            bottomMinBotText = viewModel.getViewModelString(R.string.label_matching_property_conditions_building_age_slider_min),
            bottomMediumText = viewModel.getViewModelString(R.string.label_matching_property_conditions_building_age_slider_medium),
            bottomMaxText = viewModel.getViewModelString(R.string.label_matching_property_conditions_building_age_slider_max)
        )
            .run {
                binding.walkTimeSliderView
                    .setupSlider(this)
            }

        binding.walkTimeSliderView.setActionListener(viewModel.buildingAgeListener)
        viewModel.buildingAge.observeLiveData(this, MatchingPropertyConditionsUiObserver(this, 5))

        viewModel.buildingAgeIndex.observeLiveData(this, MatchingPropertyConditionsUiObserver(this, 6))

        // The footer and top search buttons share label, size arguments and tag, and differ only
        // in listener integer (2 and 3); the label is first formatted with "-" as its argument.
        binding.buttonsFooterView.addButton(
            getString(
                R.string.label_matching_property_conditions_area_footer_search,
                "-"
            ),
            4,
            0.18f,
            OdanButtonsView.Tag.searchTag, MatchingPropertyConditionsClickListener(this, 2)
        )
        binding.buttonsView.addButton(
            getString(
                R.string.label_matching_property_conditions_area_footer_search,
                "-"
            ),
            4,
            0.18f,
            OdanButtonsView.Tag.searchTag, MatchingPropertyConditionsClickListener(this, 3)
        )

        // typesSelected and footerText are observed only after both search buttons exist.
        viewModel.typesSelected.observeLiveData(this, MatchingPropertyConditionsUiObserver(this, 0))
        viewModel.footerText.observeLiveData(this, MatchingPropertyConditionsUiObserver(this, 1))

        // The clear-conditions event has its own observer, separate from the per-field LiveData.
        viewModel.clearConditionsEvent.observeLiveData(this, MatchingPropertyConditionsUiObserver(this, 9))

        //ViewModelをセットする。
        binding.typeView.setupViewModel(viewModel)
        // typeView and roomLayoutView read and write the view model directly, without listener
        // objects.
        binding.roomLayoutView.setupViewModel(viewModel)

        //ラベルなどの初期表示
        viewModel.updateTypeLabel()
        // The initial label pass runs last, after every listener and observer is attached; the
        // prefectures come from the request read from the intent.
        viewModel.updatePrefectures(list.prefectures)
        viewModel.updatePriceLabel()
        viewModel.updateOccupiedAreaLabel()
        viewModel.updateRoomLayoutLabel()
        viewModel.updateWalkTimeLabel()
        // Only the exact string "1" turns the toggle on; any other value, null included, leaves it
        // off.
        viewModel.busToggleState.value = viewModel.conditions.bus == "1"
        viewModel.updateBuildingAgeLabel()
    }
}
