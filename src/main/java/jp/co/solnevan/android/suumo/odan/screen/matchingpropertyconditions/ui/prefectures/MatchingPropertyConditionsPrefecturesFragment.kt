/*
 * Shows the prefectures of the area held in the activity-scoped view model as a checkable list.
 * onCreateView binds the layout, injects dependencies, installs the adapter and sends a page-view
 * beacon. Each onResume then rebuilds two things from the current selection: the action bar label,
 * posted through cityStepEvent, and the adapter rows.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsPrefecturesFragmentBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.JushoMasterDto
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures.adapter.MatchingPropertyConditionsAreaPrefecturesAdapter

class MatchingPropertyConditionsPrefecturesFragment : BaseFragment() {

    val bindingComponent = SuumoBindingComponent()

    /**
     * activityViewModels shares one instance with the host activity and sibling fragments, so
     * selectedArea and its prefecture list outlive this fragment.
     */
    val viewModel: MatchingPropertyConditionsAreaViewModel by activityViewModels()

    /**
     * Assigned in onCreateView only after DataBindingUtil.bind succeeds, and read in onResume to
     * reach the adapter.
     */
    lateinit var binding: MatchingPropertyConditionsPrefecturesFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_matching_proprety_conditions_area_prefectures, container, false)
        // When the inflated view has no binding, the view is returned at once, so injection,
        // adapter setup, error observing and the beacon are all skipped.
        val binding = DataBindingUtil.bind<MatchingPropertyConditionsPrefecturesFragmentBinding>(v, bindingComponent) ?: return v
        this.binding = binding
        val app : SuumoApplication = activity?.application as SuumoApplication
        // appComponent is nullable, so injection is skipped when it is null.
        app.appComponent?.injectMatchingPropertyConditionsPrefecturesFragment(this)
        binding.recyclerView.adapter =
            MatchingPropertyConditionsAreaPrefecturesAdapter(
                requireContext(),
                bindingComponent,
                object :
                    MatchingPropertyConditionsAreaPrefecturesAdapter.ActionListener {
                    override val fragment = this@MatchingPropertyConditionsPrefecturesFragment
                })
        // Error events are consumed here with no action taken.
        viewModel.errorData.observe(this, EventObserver { _ -> })
        BkRepository.trackPvBeacon(viewModel.analytics.bkRepository, BeaconData(MatchingPropertyConditionsPrefecturesFragment::class.java))
        return v
    }

    override fun onResume() {
        super.onResume()

        /** カスタムActionbarに表示する文言を生成し設定する */
        val areaCode = viewModel.selectedArea.areaCode
        // Codes "040" and "090" use fixed string resources. Any other code is looked up in the
        // address master by area_cd, and a missing row or a null areaNm falls through the elvis to
        // "".
        val ActionBarlabel = when (areaCode) {
            "040" -> viewModel.getViewModelString(
                R.string.label_matching_property_conditions_area_hokuriku_koshinetsu_text
            )
            "090" -> viewModel.getViewModelString(
                R.string.label_matching_property_conditions_area_kyushu_okinawa_text
            )
            else -> {
                //  エリア名称取得
                val areaDao = viewModel.useCase.jushoMasterDao
                val queryParam: DaoUtil.QueryParam<JushoMasterDto> = areaDao.newQueryParam()
                queryParam.whereClause = "area_cd = ?"
                queryParam.bindVariables = arrayOf(areaCode)
                val jushoMasterDto = DaoUtil.queryObject(queryParam) as JushoMasterDto?
                (jushoMasterDto?.areaNm)
            }
        } ?: ""

        // A new Event is posted on every resume, so observers of cityStepEvent get the label each
        // time the fragment returns to the foreground.
        viewModel.cityStepEvent.value = Event(ActionBarlabel)


        /** カスタムActionbarに表示する文言を生成し設定する 終わり*/
        val adapter =
            binding.recyclerView.adapter as? MatchingPropertyConditionsAreaPrefecturesAdapter
        adapter?.let {
            val cd = viewModel.selectedArea.areaCode
            // Rows come from the prefecture master rows for the selected area. A row starts
            // checked when its shikugunKukuri1Cd equals any prefectureCode in
            // selectedArea.prefectureList; for example, a selection holding code X checks only the
            // row whose code is X.
            it.items = viewModel.useCase.jushoMasterDao.findTodofukenByAreaCd(cd)
                .map {
                    MatchingPropertyConditionsAreaActivity.AreaItemVariable(it.shikugunKukuri1Cd, it.shikugunKukuri1Nm,
                        viewModel.selectedArea.prefectureList.map { it.prefectureCode }
                            .contains(it.shikugunKukuri1Cd))
                }
            // The whole list was replaced, so every row is redrawn.
            it.notifyDataSetChanged()
        }
    }

    companion object

}
