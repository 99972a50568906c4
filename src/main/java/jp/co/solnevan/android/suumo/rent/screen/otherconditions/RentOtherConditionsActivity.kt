/*
 * Hosts a screen where options, grouped into categories, are picked for a property-list request
 * and handed back to the caller. onCreate injects the factory, builds the view model from the
 * intent's parcelable, sets its requestDto and display LiveData, then binds the layout. Each
 * selection change goes through RentOtherConditionsCallback, which rewrites requestDto.others.
 * finishEvent goes through another callback instance that returns the result and finishes.
 * actionEvent opens a confirmation dialog.
 */
package jp.co.solnevan.android.suumo.rent.screen.otherconditions

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentRentotherconditionsBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.data.RentOtherConditionsParamDto

class RentOtherConditionsActivity : BaseActivity() {
    companion object {
        const val requestCode = 0
    }

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.injectRentOtherConditionsActivity(this)

        val paramDto = intent.getParcelableExtra<RentOtherConditionsParamDto>(RentOtherConditionsParamDto::class.java.canonicalName)
        val viewModel = ViewModelProvider(this@RentOtherConditionsActivity, viewModelFactory)[RentOtherConditionsViewModel::class.java]
        // setUp fills the analytics sourceName and searchType, so it has to come before the track
        // call further down.
        viewModel.setUp(this, paramDto)

        val binding = DataBindingUtil.setContentView<RentRentotherconditionsBinding>(this, R.layout.rent_rentotherconditions, SuumoBindingComponent())
        binding.lifecycleOwner = this

        binding.toolbar.apply {
            setTitle(R.string.label_rent_condition_rentotherscondition_title)
            setNavigationOnClickListener(RentOtherConditionsFinishListener(this@RentOtherConditionsActivity))
        }

        // requestDto has to be set before postSelectedIndexes and track, since both read it.
        viewModel.requestDto = ParamUtil.copyPropertyListRequestDto(viewModel.paramDto.requestDto)
        viewModel.displays.value = RentOtherConditionsViewModel.Displays(hitsGone = !viewModel.paramDto.showHits)
        viewModel.optionNames.value = viewModel.categories.map { category ->
            category.name to category.options.map { option -> option.label }
        }
        // The callback gets the latest selection while the activity is active, including the
        // initial one posted next, so when hits are shown the count is also fetched on first
        // display.
        viewModel.selectedOptions.observe(this, RentOtherConditionsCallback(viewModel))
        viewModel.postSelectedIndexes()
        with(viewModel) { analytics.track(requestDto) }

        binding.viewModel = viewModel

        viewModel.finishEvent.observe(this, EventObserver(RentOtherConditionsCallback(this)))
        viewModel.actionEvent.observe(this, EventObserver<Unit> {
            // Asks before clearing every condition of this screen.
            AlertDialogFragmentX.Manager("confirm", message = getString(R.string.msg_common_conditions_clear_dialog_body)).apply {
                // Only OK clears the conditions; the other button's handler is empty.
                setPositiveButton("OK") { RentOtherConditionsClearAction(viewModel).invoke() }
                setNegativeButton("キャンセル") { }
                show(this@RentOtherConditionsActivity)
            }
        })

    }
}
