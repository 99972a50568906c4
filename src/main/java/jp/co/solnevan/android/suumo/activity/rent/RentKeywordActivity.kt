/*
 * Runs the rent keyword search screen. onCreate builds the view model through a factory taken from
 * the application's dataManager, passes it the RentListParamDto from the intent, and inflates the
 * layout. Taps on city, station and condition rows go straight to the view model. Items the view
 * model publishes refill the adapter, and each search event it emits opens
 * RentPropertyListActivity. The nested Items and ItemVariable types describe result rows: cities,
 * stations and an optional property-name entry.
 */
package jp.co.solnevan.android.suumo.activity.rent

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.ActivityIntents
import androidx.lifecycle.ViewModelProvider
import d5.observeNonNull
import h6.SuumoBindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.rent.adapter.RentKeywordAdapter
import jp.co.solnevan.android.suumo.dto.param.rent.RentListParamDto
import jp.co.solnevan.android.suumo.viewmodel.rent.RentKeywordViewModel
import n9.ToolbarHelper
import p6.RentKeywordBinding
import p9.ViewModelFactory
import w5.SearchEditorActionListener

/**
 * キーワード検索画面のActivityです。
 * Activity on keyword search screen.
 */
class RentKeywordActivity : jp.co.solnevan.android.suumo.activity.BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Assigned in onCreate only when the application's dataManager is non-null; otherwise the
     * ViewModelProvider call throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * property is null when there is no property-name row.
     */
    data class Items(
        val cities: List<ItemVariable>,
        val stations: List<ItemVariable>,
        val property: ItemVariable.PropertyName?
    )

    sealed class ItemVariable {
        data class CityOrStation(
            val item: String,
            val count: Int?,
            val keywords: List<String>
        ) : ItemVariable()

        data class PropertyName(
            val keywords: List<String>,
            val count: Int?,
            val error: String?
        ) : ItemVariable()

        /**
         * Placeholder row that keeps the keywords and records which category, city or station, it
         * stands in for.
         */
        data class Empty(
            val keywords: List<String>,
            val label: Label
        ) : ItemVariable() {
            /**
             * displayName holds the Japanese text for each category.
             */
            enum class Label(val displayName: String) {
                CITY("市区郡"),
                STATION("駅")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).dataManager?.let {
            viewModelFactory = it.viewModelFactory()
        }

        // Must run after viewModelFactory is set above; setParam receives this Activity and the
        // RentListParamDto read from the intent extras.
        val viewModel =
            ViewModelProvider(this, viewModelFactory)[RentKeywordViewModel::class.java]
        viewModel.setParam(this, ActivityIntents.extraOf(this, RentListParamDto::class.java))

        val binding: RentKeywordBinding =
            setContentViewWithTabX(R.layout.rent_rentkeyword, SuumoBindingComponent())

        // Setup list view
        val adapter = RentKeywordAdapter(this, SuumoBindingComponent(), object : RentKeywordAdapter.Listener {
            override fun onCityClick(position: Int) {
                viewModel.onCityClick(position)
            }

            override fun onStationClick(position: Int) {
                viewModel.onStationClick(position)
            }

            override fun onConditionClick() {
                viewModel.onConditionClick()
            }
        })
        // No item animator, so each submitted list redraws without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // The list cannot take focus, in either touch or non-touch mode.
        binding.recyclerView.isFocusable = false
        binding.recyclerView.isFocusableInTouchMode = false

        // Setup keyword editor
        binding.empty = true
        // empty starts true and is recomputed after every edit; null or zero-length text counts as
        // empty.
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                binding.empty = editable == null || editable.isEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Each non-null items value replaces the adapter's content.
        viewModel.items.observeNonNull(this) {
            adapter.submitItems(it)
        }

        // Each search event becomes the parameter of a new RentPropertyListActivity intent.
        viewModel.searchEvent.observeNonNull(this) {
            startActivity(ActivityIntents.createIntent(this, RentPropertyListActivity::class.java, it))
        }

        binding.editText.setOnEditorActionListener(SearchEditorActionListener(viewModel, this))
        binding.setClearListener(RentKeywordClickListener(binding, 0))

        // Setup toolbar
        binding.toolbar.setTitle(R.string.label_common_keyword_search_title)
        ToolbarHelper.setup(binding.toolbar, this)
    }
}
