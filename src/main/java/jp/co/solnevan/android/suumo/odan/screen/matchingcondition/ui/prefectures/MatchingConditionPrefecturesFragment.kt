package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.prefectures

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPrefecturesFragmentBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPrefectureItem
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.prefectures.adapter.MatchingConditionPrefectureAdapter
import calvizo.core.util.DisplayUtil

class MatchingConditionPrefecturesFragment : BaseFragment() {

    lateinit var binding: MatchingConditionPrefecturesFragmentBinding
    lateinit var viewModel: MatchingConditionViewModel
    private val bindingComponent = SuumoBindingComponent()

    class PrefectureItemDecoration(
        context: Context?
    ) : RecyclerView.ItemDecoration() {

        private val verticalSpacing = context?.let { DisplayUtil.dpToPx(12, it) } ?: 0
        private val horizontalSpacing = context?.let { DisplayUtil.dpToPx(12, it) } ?: 0
        private val innerSpacing = context?.let { DisplayUtil.dpToPx(6, it) } ?: 0

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Two columns: outer edges get the wide spacing, the shared middle edge the narrow one
            val column = parent.getChildAdapterPosition(view) % 2
            outRect.set(
                if (column == 0) horizontalSpacing else innerSpacing,
                0,
                if (column == 0) innerSpacing else horizontalSpacing,
                verticalSpacing
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_matching_condition_prefectures, container, false)
        binding = DataBindingUtil.bind(view, bindingComponent) ?: return view
        val component = (activity?.application as SuumoApplication).appComponent
        // Reuse the MatchingConditionViewModel already held by the activity
        val viewModelStore = requireActivity().viewModelStore
        viewModel = viewModelStore.keys().mapNotNull { viewModelStore.get(it) as? MatchingConditionViewModel }.first()
        binding.prefecturesRecyclerView.adapter = MatchingConditionPrefectureAdapter(
                requireActivity(),
                viewModel,
                bindingComponent
        )
        binding.prefecturesRecyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.prefecturesRecyclerView.addItemDecoration(PrefectureItemDecoration(context))
        return view
    }

    override fun onResume() {
        super.onResume()
        val prefecturesAdapter = (binding.prefecturesRecyclerView.adapter as MatchingConditionPrefectureAdapter)
        val prefectures = viewModel.useCase.jushoMasterDao.findTodofukenByAreaCd(viewModel.dto.areaCode).map {
            MatchingConditionPrefectureItem(
                it.shikugunKukuri1Cd,
                it.shikugunKukuri1Nm.trimEnd(*charArrayOf()).trimEnd(*charArrayOf()).trimEnd(*charArrayOf()),
                viewModel.dto.prefectures.any { prefecture -> prefecture.code == it.shikugunKukuri1Cd }
            )
        }
        prefecturesAdapter.items = prefectures
        binding.prefecturesRecyclerView.adapter?.notifyDataSetChanged()
    }
}
