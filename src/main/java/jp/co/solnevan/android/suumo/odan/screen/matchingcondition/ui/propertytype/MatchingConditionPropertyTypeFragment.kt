/*
 * Fragment that lists property-type choices in two two-column grids, of which only one is visible,
 * chosen by the skip_welcome_flg preference. It does not create its own view model but takes the
 * MatchingConditionViewModel already held in the host activity's ViewModelStore, so choices are
 * shared with the activity's other screens. onCreateView sets up both grids with their own
 * adapters and spacing, and each onResume reloads the items of both from the view model.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.propertytype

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
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPropertyTypeFragmentBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.propertytype.adapter.MatchingConditionPropertyTypeAdapter
import calvizo.core.util.DisplayUtil

class MatchingConditionPropertyTypeFragment: BaseFragment() {

    private val bindingComponent = SuumoBindingComponent()
    private lateinit var binding: MatchingConditionPropertyTypeFragmentBinding
    private lateinit var viewModel: MatchingConditionViewModel

    /**
     * Spacing for a two-column grid: 12dp at the outer edges, 6dp on each inner side so the gap
     * between columns is also 12dp, and 12dp below every item; with a null context all offsets are
     * 0.
     */
    class PropertyItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {
        private val bottomSpace = context?.let { DisplayUtil.dpToPx(12, it) } ?: 0
        private val sideSpace = context?.let { DisplayUtil.dpToPx(12, it) } ?: 0
        private val innerSpace = context?.let { DisplayUtil.dpToPx(6, it) } ?: 0

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Even adapter positions are the left column. For example, position 3 gives column 1,
            // so it gets 6dp on the left and 12dp on the right.
            val column = position % 2

            outRect.set(
                if (column == 0) sideSpace else innerSpace,
                0,
                if (column == 0) innerSpace else sideSpace,
                bottomSpace
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_matching_condition_property_type, container, false)
        // If binding fails, the plain inflated view is returned and neither grid is set up.
        binding = (DataBindingUtil.bind<MatchingConditionPropertyTypeFragmentBinding>(rootView, bindingComponent)) ?: return rootView

        // Reuse the view model already held by the host activity
        val viewModelStore = requireActivity().viewModelStore
        // first() throws if no MatchingConditionViewModel is in the store; if several are present,
        // the first found in key order is used.
        viewModel = viewModelStore.keys()
            .mapNotNull { viewModelStore.get(it) as? MatchingConditionViewModel }
            .first()

        // Defaults to false when the preference has never been written, so the welcome layout is
        // shown.
        val isSkipWelcome = PreferenceUtil.getBoolean(viewModel.useCase.context, "skip_welcome_flg", false)

        val redirector = (activity?.application as SuumoApplication).appComponent

        binding.apply {
            // Skipping the welcome hides the first-question title and shows title_view; otherwise
            // the reverse.
            firstQuestionTitleView.visibility = if (isSkipWelcome) View.GONE else View.VISIBLE
            root.findViewById<View>(R.id.title_view).visibility = if(isSkipWelcome) View.VISIBLE else View.GONE
        }

        binding.apply {
            // The flag shows the top grid when skipping and the bottom grid otherwise, so only one
            // is ever visible. Each grid gets its own adapter instance over the same view model.
            propertyTypeRecyclerView.visibility = if(isSkipWelcome) View.VISIBLE else View.GONE
            propertyTypeRecyclerView.adapter = MatchingConditionPropertyTypeAdapter(requireActivity(), viewModel, bindingComponent)
            propertyTypeRecyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
            // Each onCreateView builds a new RecyclerView, so decorations are not added twice to
            // the same list.
            propertyTypeRecyclerView.addItemDecoration(PropertyItemDecoration(context))

            propertyTypeBottomRecyclerView.visibility = if(isSkipWelcome) View.GONE else View.VISIBLE
            propertyTypeBottomRecyclerView.adapter = MatchingConditionPropertyTypeAdapter(requireActivity(), viewModel, bindingComponent)
            propertyTypeBottomRecyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
            propertyTypeBottomRecyclerView.addItemDecoration(PropertyItemDecoration(context))
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        (binding.propertyTypeRecyclerView.adapter as MatchingConditionPropertyTypeAdapter)
            .items = viewModel.getPropertyTypeItems()
        // The whole list is replaced, so every row is rebound.
        binding.propertyTypeRecyclerView.adapter?.notifyDataSetChanged()

        (binding.propertyTypeBottomRecyclerView.adapter as MatchingConditionPropertyTypeAdapter)
            .items = viewModel.getPropertyTypeItems()
        binding.propertyTypeBottomRecyclerView.adapter?.notifyDataSetChanged()
    }
}
