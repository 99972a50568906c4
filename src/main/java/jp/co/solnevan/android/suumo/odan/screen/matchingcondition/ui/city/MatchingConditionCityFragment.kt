package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingConditionCityFragmentBinding
import jp.co.solnevan.android.suumo.legacy.getString
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.di.component.AppComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.city.adapter.MatchingConditionCityAdapter
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.city.data.MatchingConditionCityVariable

class MatchingConditionCityFragment : BaseFragment() {

    class Arguments {
        val bundle = Bundle()

        constructor(prefectureIndex: Int) {
            bundle.putInt("prefectureIndex", prefectureIndex)
        }

        constructor(bundle: Bundle?) {
            bundle?.let { this.bundle.putAll(it) }
        }
    }

    private lateinit var binding: MatchingConditionCityFragmentBinding
    private val bindingComponent = SuumoBindingComponent()
    lateinit var viewModel: MatchingConditionViewModel
    private var prefectureIndex: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_matching_condition_city, container, false).also { view ->
            binding = DataBindingUtil.bind(view, bindingComponent) ?: return view
            val appComponent: AppComponent = (activity?.application as SuumoApplication).appComponent

            // Share the view model already held by the hosting activity
            val viewModelStore = requireActivity().viewModelStore
            viewModel = viewModelStore.keys()
                .mapNotNull { viewModelStore.get(it) as? MatchingConditionViewModel }
                .first()

            prefectureIndex = Arguments(arguments).bundle.getInt("prefectureIndex")

            binding.recyclerView.adapter =
                MatchingConditionCityAdapter(
                    requireContext(),
                    bindingComponent,
                    listener = object : MatchingConditionCityAdapter.ActionListener {}
                )
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }

    override fun onResume() {
        super.onResume()

        (binding.recyclerView.adapter as? MatchingConditionCityAdapter)?.let { adapter ->
            adapter.cities = viewModel.getCityItems(prefectureIndex)
            adapter.headerEnabled = viewModel.isHeaderEnabled(prefectureIndex)
            adapter.notifyDataSetChanged()
        }

        val prefectureCode = viewModel.getMatchingCondition().prefectures[prefectureIndex].code
            viewModel.useCase.findPrefectureName(prefectureCode)
                .trimEnd(*charArrayOf())
                .trimEnd(*charArrayOf())
                .trimEnd(*charArrayOf())
                .let { title ->
                    binding.variable = MatchingConditionCityVariable(
                        "$title${viewModel.getString(R.string.label_matching_condition_city_title_text)}"
                    )
                }
    }

    companion object {
        class DialogTag
    }
}
