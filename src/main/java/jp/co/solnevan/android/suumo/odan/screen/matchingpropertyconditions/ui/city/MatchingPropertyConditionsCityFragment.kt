/*
 * Shows a checkable list of the wards of one prefecture, picked by an index argument, using the
 * view model shared with the parent activity. onCreateView inflates and binds the layout, reads
 * the index, installs the adapter and sends a page-view beacon. onResume looks up the prefecture
 * in the selected area and pushes its name to the view model. It also reports whether any cities
 * are selected, then rebuilds the rows from the address master. Each row is marked checked when
 * its code is already in the prefecture's city list. onCreateView must have set binding and the
 * adapter before onResume runs.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsCityFragmentBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.city.adapter.MatchingPropertyConditionsAreaCityAdapter
import matching.MatchingCityCallback

/**
 * マッチングプロパティ用エリア「市」選択画面.
 */
class MatchingPropertyConditionsCityFragment : BaseFragment() {

    /** ViewModel */
    val viewModel: MatchingPropertyConditionsAreaViewModel by activityViewModels()

    /**
     * The same binding component is given to DataBindingUtil.bind and to the adapter.
     */
    private val bindingComponent = SuumoBindingComponent()
    /**
     * Set only when bind succeeds in onCreateView; onResume reads it.
     */
    lateinit var binding: MatchingPropertyConditionsCityFragmentBinding
    /**
     * Index into viewModel.selectedArea.prefectureList; stays 0 when no arguments are given.
     */
    var prefectureIndex: Int = 0

    companion object {
        /**
         * Bundle key read with getInt, which gives 0 when the key is absent.
         */
        const val ARGUMENT_PREFECTURE_INDEX = "prefectureIndex"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_matching_proprety_conditions_area_city, container, false)
        // When bind gives null, the bare view is returned and injection, arguments, adapter and
        // beacon are all skipped.
        val binding: MatchingPropertyConditionsCityFragmentBinding =
            DataBindingUtil.bind(view, bindingComponent) ?: return view
        this.binding = binding

        (activity?.application as SuumoApplication).appComponent?.injectMatchingPropertyConditionsCityFragment(this)

        arguments?.let {
            prefectureIndex = it.getInt(ARGUMENT_PREFECTURE_INDEX)
        }

        binding.recyclerView.adapter = MatchingPropertyConditionsAreaCityAdapter(requireContext(), bindingComponent, object: MatchingPropertyConditionsAreaCityAdapter.ActionListener {
            override val fragment = this@MatchingPropertyConditionsCityFragment
        })

        viewModel.resetData.observeLiveData(this) {

        }

        BkRepository.trackPvBeacon(viewModel.analytics.bkRepository,
            BeaconData(MatchingPropertyConditionsCityFragment::class.java)
        )
        return view
    }

    override fun onResume() {
        super.onResume()

        // prefectureIndex must be within prefectureList, or this lookup throws.
        val prefecture = viewModel.selectedArea.prefectureList[prefectureIndex]
        // 親ActivityのViewModelを更新
        val prefectureName = viewModel.useCase.jushoMasterDao.getKukuri1Name(prefecture.prefectureCode)
        viewModel.cityStepEvent.value = Event(prefectureName)
        MatchingCityCallback(this, 0).invoke(prefectureName)
        // True only when the prefecture has at least one selected city; a null or empty list gives
        // false.
        viewModel.hitCountEvent.value = Event(!prefecture.cities.isNullOrEmpty())

        // データの反映
        val adapter = binding.recyclerView.adapter as? MatchingPropertyConditionsAreaCityAdapter ?: return
        // A null city list counts as no selection.
        val cities = prefecture.cities ?: listOf()
        // One row is made per ward from the master, in the order the master returns them.
        val wards = viewModel.useCase.jushoMasterDao.findKukuri3ListByCode(prefecture.prefectureCode)
        // The checked flag is plain code equality. For example, wards A and B with cities = [A]
        // give rows (A, checked) and (B, unchecked).
        val list = wards.map { MatchingPropertyConditionsAreaActivity.AreaItemVariable(it.shikugunKukuri3Cd, it.shikugunKukuri3Nm, cities.any { city -> city == it.shikugunKukuri3Cd }) }
        // The list is replaced and fully redrawn on every resume, so changes made while away show
        // on return.
        adapter.items = list
        adapter.notifyDataSetChanged()
    }
}
