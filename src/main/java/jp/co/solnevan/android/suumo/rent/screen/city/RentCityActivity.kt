/*
 * Shows a checkable list of cities in one of two modes, SEARCH or CONFIGURE, taken from the
 * RentCityParamDto in the launching intent. The mode sets how the layout is inflated, the toolbar
 * title and icon, and which footer button group is visible. onCreate injects first, then builds
 * the view model from the injected factory, registers every observer and only then calls
 * initialize. A returned result with request code 2 replaces the view model's request DTO,
 * rebuilds the checked states and posts a list event.
 */
package jp.co.solnevan.android.suumo.rent.screen.city

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.salesforce.marketingcloud.SharedHelpers
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentCityActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.inquiry.finish.ActivityTransitions
import jp.co.solnevan.android.suumo.rent.screen.city.data.RentCityParamDto
import jp.co.solnevan.android.suumo.rent.screen.city.ui.adapter.RentCityAdapter

class RentCityActivity : BaseActivity() {
    companion object {
        /**
         * Passed as both the enter and exit animation to overridePendingTransition, where 0 means
         * no animation.
         */
        const val NONE = 0
    }

    /**
     * Filled by injectRentCityActivity in onCreate and must be set before the ViewModelProvider
     * call uses it.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var viewModel: RentCityViewModel

    /**
     * Assigned in onCreate from the param DTO; finish() reads it, so calling finish before that
     * assignment would throw.
     */
    lateinit var mode: RentCityParamDto.Mode

    override fun finish() {
        super.finish()

        // Below API 34 the SEARCH close animation is suppressed here, while on API 34 and above
        // onCreate registers the transitions instead.
        if (mode == RentCityParamDto.Mode.SEARCH && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overridePendingTransition(NONE, NONE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result that is not RESULT_OK is ignored, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            2 -> {
                if (data == null) {
                    return
                }

                // A result without this extra ends handling and leaves the view model untouched.
                val dto = data.getParcelableExtraCompat(PropertyListRequestDto::class.java)
 ?: return
                viewModel.propertyListRequestDto = dto
                // Each item is marked checked only if its code is in dto.city, so with city [A]
                // item A is checked and all others are cleared; if cityItems has no value, this
                // step is skipped but the list event below still fires.
                viewModel.cityItems.value?.let {
                    viewModel.setCityItems(it.toMutableList().map { rentCityItemVariable ->
                        rentCityItemVariable.copy(isChecked = dto.city.contains(rentCityItemVariable.code))
                    })
                }
                // The list parameter is built after the request DTO and items are updated, so it
                // reflects the returned conditions.
                viewModel.listEvent.value = Event(TransitionData(viewModel.buildListParam()))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectRentCityActivity(this)

        val paramDto = SharedHelpers.requireParamDto(intent, RentCityParamDto::class.java, "getParamDto(...)") as RentCityParamDto
        // The mode is fixed for the whole life of the activity and drives every branch below.
        mode = paramDto.mode

        // On API 34+ the search mode transitions are overridden here instead of in finish()
        if (mode == RentCityParamDto.Mode.SEARCH && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.overrideRentCityTransition(this)
            ActivityTransitions.overrideRentCityCloseTransition(this)
        }
        val binding = when (mode) {
            // Both branches use the same layout and binding component; only SEARCH goes through
            // inflateTabBinding.
            RentCityParamDto.Mode.SEARCH -> inflateTabBinding<RentCityActivityBinding>(R.layout.activityx_rentcity, SuumoBindingComponent())
            RentCityParamDto.Mode.CONFIGURE -> DataBindingUtil.setContentView<RentCityActivityBinding>(this, R.layout.activityx_rentcity, SuumoBindingComponent())
        }
        binding.toolbar.setTitle(
            when (mode) {
                RentCityParamDto.Mode.SEARCH -> R.string.label_rent_rentcity_title
                RentCityParamDto.Mode.CONFIGURE -> R.string.label_rent_condition_rentcitycondition_title
            }
        )
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(
            this,
            when (mode) {
                RentCityParamDto.Mode.SEARCH -> R.drawable.ic_common_up
                RentCityParamDto.Mode.CONFIGURE -> R.drawable.selector_common_close_button
            }
        )
        binding.toolbar.setNavigationOnClickListener(RentCityClickListener(this, 1))

        val footerBinding = binding.footerBinding
        // The two visibility settings are opposites, so exactly one footer button group is shown
        // in each mode.
        footerBinding.buttonsForConfigure.visibility = when (mode) {
            RentCityParamDto.Mode.CONFIGURE -> View.VISIBLE
            RentCityParamDto.Mode.SEARCH -> View.GONE
        }
        footerBinding.buttonsForSearch.visibility = when (mode) {
            RentCityParamDto.Mode.SEARCH -> View.VISIBLE
            RentCityParamDto.Mode.CONFIGURE -> View.GONE
        }

        val actionHandler = RentCityActionHandler(this, 3)
        val adapter = RentCityAdapter(this, actionHandler)
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        footerBinding.clearButton.setOnClickListener(RentCityClickListener(this, 0))
        footerBinding.conditionButton.setOnClickListener(RentCityClickListener(this, 3))
        footerBinding.configureButton.setOnClickListener(RentCityClickListener(this, 4))
        footerBinding.searchButton.setOnClickListener(RentCityClickListener(this, 2))

        viewModel = ViewModelProvider(this, viewModelFactory).get(RentCityViewModel::class.java)

        viewModel.cityItems.observeLiveData(this) { items ->
            adapter.submitList(items.toMutableList())
        }

        // Clear, condition and search are enabled only while some item is checked; the configure
        // button is not tied to this value.
        viewModel.anyChecked.observeLiveData(this) {
            binding.footerBinding.clearButton.isEnabled = it
            binding.footerBinding.conditionButton.isEnabled = it
            binding.footerBinding.searchButton.isEnabled = it
        }

        // Each of the three events gets its own handler instance with a different integer
        // selector.
        viewModel.conditionsEvent.observe(this, EventObserver(
            RentCityActionHandler(this@RentCityActivity, 0)
        ))

        viewModel.listEvent.observe(this, EventObserver(
            RentCityActionHandler(this@RentCityActivity, 1)
        ))

        viewModel.resultEvent.observe(this, EventObserver(
            RentCityActionHandler(this@RentCityActivity, 2)
        ))

        // Runs last, after every observer has been registered.
        viewModel.initialize(this, paramDto)

    }
}
