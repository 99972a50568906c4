/*
 * Builds the region selection screen as a three-column grid of nine fixed regions. onCreateView
 * inflates and binds the layout, then finds the activity's existing MatchingConditionViewModel. It
 * then creates region items, each with a code string, a label and an icon, and hands them with the
 * view model to MatchingConditionRegionAdapter. RegionItemDecoration spaces the cells so that
 * outer edges get a full gap and inner edges split it between neighbours.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.region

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
import jp.co.solnevan.android.suumo.databinding.MatchingConditionRegionFragmentBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.di.component.AppComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionRegionItem
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.region.adapter.MatchingConditionRegionAdapter
import calvizo.core.util.DisplayUtil

/**
 * マッチング条件の地域選択画面。
 */
class MatchingConditionRegionFragment : BaseFragment() {

    private lateinit var binding: MatchingConditionRegionFragmentBinding
    /**
     * Assigned in onCreateView only after binding succeeds, so it stays uninitialized when binding
     * returns null.
     */
    lateinit var viewModel: MatchingConditionViewModel

    /**
     * The same component is used for the fragment binding and passed to the adapter for its rows.
     */
    private val bindingComponent = SuumoBindingComponent()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_matching_condition_region, container, false)

        // When binding fails, the bare view is returned with no adapter, layout manager or view
        // model set up.
        binding = DataBindingUtil.bind<MatchingConditionRegionFragmentBinding>(v, bindingComponent) ?: return v

        val component: AppComponent =
            (activity?.application as SuumoApplication).appComponent!!

        // Scans every ViewModel in the activity's store and takes the first
        // MatchingConditionViewModel. first() throws NoSuchElementException if the activity has
        // not created one before this fragment's view is built.
        viewModel = requireActivity().viewModelStore.keys().mapNotNull {
            requireActivity().viewModelStore.get(it) as? MatchingConditionViewModel
        }.first()

        // The order of this list is the display order, and the grid fills it row by row: three
        // rows of three.
        val items: List<MatchingConditionRegionItem> = listOf(
            MatchingConditionRegionItem(
                "010",
                R.string.label_matching_condition_region_area_hokkaido_text,
                R.drawable.odan_lv1_icon_normal_48px_color_hokkaido),
            MatchingConditionRegionItem(
                "020",
                R.string.label_matching_condition_region_area_tohoku_text,
                R.drawable.odan_lv1_icon_normal_48px_color_tohoku),
            MatchingConditionRegionItem(
                "030",
                R.string.label_matching_condition_region_area_kanto_text,
                R.drawable.odan_lv1_icon_normal_48px_color_kanto),
            MatchingConditionRegionItem(
                "040",
                R.string.label_matching_condition_region_area_hokuriku_koshinetsu_text,
                R.drawable.odan_lv1_icon_normal_48px_color_hokuriku_koshinetsu),
            MatchingConditionRegionItem(
                "050",
                R.string.label_matching_condition_region_area_tokai_text,
                R.drawable.odan_lv1_icon_normal_48px_color_tokai),
            MatchingConditionRegionItem(
                "060",
                R.string.label_matching_condition_region_area_kansai_text,
                R.drawable.odan_lv1_icon_normal_48px_color_kansai),
            MatchingConditionRegionItem(
                "070",
                R.string.label_matching_condition_region_area_shikoku_text,
                R.drawable.odan_lv1_icon_normal_48px_color_shikoku),
            MatchingConditionRegionItem(
                "080",
                R.string.label_matching_condition_region_area_chugoku_text,
                R.drawable.odan_lv1_icon_normal_48px_color_chugoku),
            MatchingConditionRegionItem(
                "090",
                R.string.label_matching_condition_region_area_kyushu_okinawa_text,
                R.drawable.odan_lv1_icon_normal_48px_color_kyushu_okinawa)
        )

        binding.regionRecyclerView.adapter =
            MatchingConditionRegionAdapter(
                requireActivity(),
                viewModel,
                items,
                bindingComponent
            )

        // The span count of 3 must agree with the modulo 3 used in RegionItemDecoration, or the
        // edge spacing lands on the wrong cells.
        binding.regionRecyclerView.layoutManager =
            GridLayoutManager(requireActivity(), 3)

        binding.regionRecyclerView.addItemDecoration(
            RegionItemDecoration(
                context
            )
        )

        return v
    }

    companion object

    /**
     * Computes per-cell offsets from the cell's 1-based adapter position.
     */
    class RegionItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {

        /**
         * 12dp converted to pixels. With a null context every offset becomes 0.
         */
        private val spacing = if (context != null) DisplayUtil.dpToPx(12, context).toInt() else 0

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {

            // 3列グリッドの列位置に応じて左右の余白を調整し、先頭2行より下は下余白を広げる
            val position = parent.getChildAdapterPosition(view) + 1
            val right: Int
            val left: Int
            // Example with spacing 12: position 1 gets left 12 and right 6, position 2 gets 6 and
            // 6, and position 3 gets left 6 and right 12. Adjacent cells therefore sum to 12
            // between them. If getChildAdapterPosition returns -1, position is 0 and falls into
            // the else branch.
            when (position % 3) {
                1 -> {
                    right = spacing / 2
                    left = spacing
                }
                2 -> {
                    right = spacing / 2
                    left = spacing / 2
                }
                else -> {
                    right = spacing
                    left = spacing / 2
                }
            }

            // With the top fixed at spacing/2, the gap between rows is also 6+6. Only positions 7
            // to 9 get the full 12 as the grid's bottom edge.
            val bottom: Int = if (position >= 7) spacing else spacing / 2


            // The arguments are left, top, right and bottom, in that order.
            outRect.set(
                left,
                spacing / 2,
                right,
                bottom
            )

        }
    }
}
