package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingConditionStationAndCityFragmentBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.ms.screen.search.keyword.ui.fragment.ChildClickListener
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.adapter.MatchingConditionCityAdapter
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.adapter.MatchingConditionStationAdapter
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionCityItem
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionEnsenItem
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionStationAndCityUndecided
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionStationAndCityVariable

class MatchingConditionStationAndCityFragment : BaseFragment() {
    
    companion object {
        class DialogTag
    }
    
    lateinit var viewModel: MatchingConditionViewModel
    
    lateinit var binding: MatchingConditionStationAndCityFragmentBinding
    
    val bindingComponent = SuumoBindingComponent()
    
    class Arguments {
        
        val bundle = Bundle()
        
        constructor(prefectureIndex: Int) {
            bundle.putInt("prefectureIndex", prefectureIndex)
        }
        
        constructor(savedInstanceState: Bundle?) {
            savedInstanceState?.let {
                bundle.putAll(it)
            }
        }
    }
    
    var prefectureIndex: Int = 0
    
    var selectedTextColor = Color.TRANSPARENT
    var disabledTextColor = Color.TRANSPARENT
    var pressedTextColor = Color.TRANSPARENT
    var normalTextColor = Color.TRANSPARENT
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        
        val root = inflater.inflate(R.layout.fragment_matching_condition_station_and_city, container, false)
        
        val dataBinding: MatchingConditionStationAndCityFragmentBinding = DataBindingUtil.bind(root, bindingComponent) ?: return root
        binding = dataBinding
        
        val appContainer = (activity?.application as SuumoApplication).appComponent
        val matchingConditionViewModelStoreViewModelList = requireActivity().viewModelStore.keys()
            .mapNotNull { requireActivity().viewModelStore.get(it) as? MatchingConditionViewModel }
        viewModel = matchingConditionViewModelStoreViewModelList.first()
        
        // Get Argument
        prefectureIndex = Arguments(arguments).bundle.getInt("prefectureIndex")
        
        selectedTextColor = resources.getColor(R.color.gl_blue7, requireActivity().theme)
        disabledTextColor = resources.getColor(R.color.gl_gray3, requireActivity().theme)
        pressedTextColor = resources.getColor(R.color.gl_gray5, requireActivity().theme)
        normalTextColor = resources.getColor(R.color.gl_gray7, requireActivity().theme)
        
        // タブ状態の初期化
        if (viewModel.hasStations()) {
            viewModel.setSelectTab(MatchingConditionViewModel.SelectedTab.Station, isScrolling = false)
        } else if (viewModel.hasCities()) {
            viewModel.setSelectTab(MatchingConditionViewModel.SelectedTab.City, isScrolling = false)
        }
        
        // UI連携の初期化
        binding.setClearListener(MatchingConditionStationAndCityClickListener(this, 0))
        binding.setTitleListener(MatchingConditionStationAndCityClickListener(this, 1))
        binding.setContainerListener(MatchingConditionStationAndCityClickListener(this, 2))
        
        // Init sub-views
        val context = requireContext()
        
        binding.cityRecyclerView.adapter = MatchingConditionCityAdapter(
            context,
            bindingComponent,
            object : MatchingConditionCityAdapter.ActionListener {
                override val fragment = this@MatchingConditionStationAndCityFragment
            },
        )
        binding.cityRecyclerView.let { recyclerView ->
            recyclerView.layoutManager = object : LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return recyclerView.isEnabled
                }
            }
        }
        
        binding.stationListView.setOnGroupClickListener(MatchingConditionStationAndCityGroupClickListener(this))
        binding.stationListView.setOnChildClickListener(ChildClickListener(this, 1))
        stationAdapter = MatchingConditionStationAdapter(
            context = requireActivity(),
            groups = emptyList<MatchingConditionEnsenItem>(),
            listener = object : MatchingConditionStationAdapter.OnGroupCheckClickListener {
                override fun onGroupCheckClick(groupPosition: Int, checked: Boolean, overLimit: Boolean) {
                    if (overLimit) {
                        showStationLimitDialog()
                        return
                    }
                    
                    if (checked) {
                        // ツリーを開く
                        binding.stationListView.expandGroup(groupPosition)
                        // 路線選択
                        viewModel.publishPrefectureSelection(prefectureIndex, stationAdapter.groups[groupPosition] as MatchingConditionEnsenItem, MatchingConditionViewModel.countSelectedStations(stationAdapter.groups.filterIsInstance<MatchingConditionEnsenItem>(), groupPosition, 0))
                        binding.setUndecided(MatchingConditionStationAndCityUndecided(
                            isEnable = false,
                        ))
                    } else {
                        // 路線選択解除
                        viewModel.setRemoveEnsenPublishPrefectureSelection(prefectureIndex, stationAdapter.groups[groupPosition] as MatchingConditionEnsenItem)
                        binding.setUndecided(MatchingConditionStationAndCityUndecided(
                            isEnable = viewModel.isPrefectureEmpty(prefectureIndex),
                        ))
                    }
                }
            }
        )
        binding.stationListView.setAdapter(stationAdapter)
        
        binding.clearTextView.isSelected = true
        
        return root
    }
    
    override fun onPause() {
        super.onPause()
        viewModel.selectedTabData.removeObservers(this)
    }
    
    override fun onResume() {
        super.onResume()
        
        // タブ状態の切り替え
        viewModel.selectedTabData.observe(this, EventObserver(MatchingConditionStationAndCityStateHandler(this, 2)))
        
        // 選択中のタブに応じてUIを更新
        val titleTextViewDecidedUpdate = MatchingConditionStationAndCityStateHandler(this, 0)
        val titleTextViewUndecidedUpdate = MatchingConditionStationAndCityStateHandler(this, 1)
        
        titleTextViewDecidedUpdate(viewModel.selectedTab == MatchingConditionViewModel.SelectedTab.Station)
        
        if (viewModel.selectedTab == MatchingConditionViewModel.SelectedTab.City) {
            titleTextViewUndecidedUpdate(false)
        } else {
            titleTextViewUndecidedUpdate(true)
        }
        
        viewModel.let { vm ->
            val prefecture = vm.dto.prefectures[prefectureIndex]
            val prefCode = prefecture.code
            val prefName = vm.useCase.jushoMasterDao.getKukuri1Name(prefCode).trimEnd(*charArrayOf()).trimEnd(*charArrayOf()).trimEnd(*charArrayOf())
            
            binding.setVariable(MatchingConditionStationAndCityVariable(prefName + vm.getViewModelString(R.string.label_matching_condition_city_title_text)))
            
            // 全クリア・全域選択の状態が連動されるようにする
            val applyAllCheckedState = vm.isPrefectureChecked(prefectureIndex)
            applyAllCheckedState(applyAllCheckedState)
            
            binding.setUndecided(MatchingConditionStationAndCityUndecided(
                isEnable = vm.isPrefectureEmpty(prefectureIndex),
                isChecked = applyAllCheckedState
            ))
            
            // 一覧の状態を更新する
            refreshCityList(
                chooseCityChecked = applyAllCheckedState.not()
            )
            refreshStationList(
                chooseStationChecked = applyAllCheckedState.not()
            )
        }
    }
    
    // region CITY
    
    fun refreshCityList(chooseCityChecked: Boolean) {
        (binding.cityRecyclerView.adapter as? MatchingConditionCityAdapter)?.let { adapter ->
            viewModel.let { vm ->
                val prefecture = vm.dto.prefectures[prefectureIndex]
                val cityCodeList: List<String> = prefecture.cities ?: emptyList()
                val prefChecked = vm.isPrefectureChecked(prefectureIndex)
                val prefCode = vm.dto.prefectures[prefectureIndex].code
                val items: List<MatchingConditionCityItem> = vm.useCase.jushoMasterDao.findKukuri3ListByCode(prefCode).map { city ->
                    MatchingConditionCityItem(
                        cityCode = city.shikugunKukuri3Cd,
                        cityName = city.shikugunKukuri3Nm,
                        isChecked = cityCodeList.contains(city.shikugunKukuri3Cd),
                        // 都道府県逆にする
                        isEnable = prefChecked.not()
                    )
                }
                adapter.items = items
                items.forEach { cityItem ->
                    cityItem.isEnable = chooseCityChecked
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
    
    // endregion
    
    // region STATION
    
    lateinit var stationAdapter: MatchingConditionStationAdapter
    
    fun refreshStationList(chooseStationChecked: Boolean) {
        viewModel.loadStationItems(prefectureIndex).let { groups: List<MatchingConditionEnsenItem> ->
            stationAdapter.groups = groups
            groups.forEachIndexed { position, groupItem ->
                groupItem.isEnable = chooseStationChecked
                groupItem.stations.forEach { stationItem ->
                    stationItem.isEnable = chooseStationChecked
                }
                // 選択済みの駅がある路線は展開する
                if (groupItem.stations.any { it.isChecked }) {
                    binding.stationListView.expandGroup(position)
                } else {
                    binding.stationListView.collapseGroup(position)
                }
            }
            stationAdapter.notifyDataSetChanged()
        }
    }
    
    fun showStationLimitDialog() {
        val msg = getString(R.string.label_matching_condition_station_upper_limit_dialog_text)
        val manager = AlertDialogFragmentX.Manager(
            "stationSelectedCountLimit",
            msg,
            "",
            cancelable = false,
        )
        manager.setPositiveButton(getString(R.string.label_common_close_button)) { }
        manager.show(requireActivity())
        
        viewModel.trackStationSelectedCountLimitDialogShow(prefectureIndex)
    }
    
    // endregion
    
    // region COMMON
    
    // 全域選択の状態をUIに反映する
    fun applyAllCheckedState(applyAllCheckedState: Boolean) {
        
        binding.setUndecided(MatchingConditionStationAndCityUndecided(
            isChecked = applyAllCheckedState,
        ))
        
        viewModel.publishKomawariSelection(prefectureIndex, applyAllCheckedState)
        
        val panelEnable = applyAllCheckedState.not()

        binding.stationListView.isEnabled = panelEnable
        
        binding.cityRecyclerView.isEnabled = panelEnable
        
        if (applyAllCheckedState) {
            binding.clearTextView.isEnabled = false
            val clearTextViewColor =
                if (binding.clearTextView.isSelected) pressedTextColor else disabledTextColor
            binding.clearTextView.setTextColor(clearTextViewColor)
            
            binding.headerTextView.isEnabled = false
            val headerTextViewColor =
                if (binding.headerTextView.isSelected) pressedTextColor else disabledTextColor
            binding.headerTextView.setTextColor(headerTextViewColor)
            
        } else {
            binding.clearTextView.isEnabled = true
            val clearTextViewColor =
                if (binding.clearTextView.isSelected) selectedTextColor else normalTextColor
            binding.clearTextView.setTextColor(clearTextViewColor)
            
            binding.headerTextView.isEnabled = true
            val headerTextViewColor =
                if (binding.headerTextView.isSelected) selectedTextColor else normalTextColor
            binding.headerTextView.setTextColor(headerTextViewColor)
        }
        
        // Update adapter list for disable listView
        (binding.cityRecyclerView.adapter as? MatchingConditionCityAdapter)?.let { adapter ->
            adapter.items.forEach { cityItem ->
                cityItem.isEnable = panelEnable
            }
            binding.cityRecyclerView.post { adapter.notifyDataSetChanged() }
        }
        stationAdapter.groups.filterIsInstance<MatchingConditionEnsenItem>().forEach { group ->
            group.isEnable = panelEnable
            group.stations.forEach { station ->
                station.isEnable = panelEnable
            }
        }
        stationAdapter.notifyDataSetChanged()
    }
    
    fun activateTab(textView: TextView) {
        textView.isSelected = true
        textView.isClickable = false
        val textColor = if (textView.isEnabled) selectedTextColor else pressedTextColor
        textView.setTextColor(textColor)
        textView.typeface = Typeface.DEFAULT_BOLD
    }
    
    fun deactivateTab(textView: TextView) {
        textView.isSelected = false
        textView.isClickable = true
        val textColor = if (textView.isEnabled) normalTextColor else disabledTextColor
        textView.setTextColor(textColor)
        textView.typeface = Typeface.DEFAULT
    }
    
    // endregion
}
