/*
 * Hosts the asking-price step of a matching-condition screen. It takes the view model from the
 * activity's store and turns the stored low and high prices into a slider selection. It also
 * pushes any stored estimate, and later view-model updates, into the ranged slider view. Setup
 * runs from onCreateView once binding succeeds, and initView needs viewModel to be set first. A
 * text watcher on the slider's input field bolds non-empty text and trims it to three characters
 * once dots are removed.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.askingprice

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingConditionAskingPriceFragmentBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.RangedSelection

class MatchingConditionAskingPriceFragment : BaseFragment() {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MatchingConditionViewModel
    lateinit var binding: MatchingConditionAskingPriceFragmentBinding
    private var initialized = false
    private val bindingComponent = SuumoBindingComponent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_matching_condition_asking_price, container, false)
        // If binding fails, the bare view is returned and initView never runs, so viewModel and
        // binding stay unset.
        binding = DataBindingUtil.bind<MatchingConditionAskingPriceFragmentBinding>(view, bindingComponent) ?: return view

        val appComponent = (activity?.application as SuumoApplication).appComponent
        // The view model is shared with the activity, so look it up in the activity's store
        val viewModelStore = requireActivity().viewModelStore
        // first throws NoSuchElementException when no MatchingConditionViewModel is in the
        // activity's store, so the activity must create it before this view is built. If several
        // exist, the one under the first key in iteration order is used.
        viewModel = viewModelStore.keys()
            .mapNotNull { viewModelStore.get(it) as? MatchingConditionViewModel }
            .first()
        binding.viewModel = viewModel

        initView()
        return view
    }

    private fun initView() {
        val options = MatchingConditionViewModel.Options.priceOptions

        val lowMin: Int? = viewModel.dto.priceLow
        val lowMax: Int? = viewModel.dto.priceHigh
        // Stored low and high prices become option indices on the price options, which the slider
        // selection uses.
        viewModel.modifyCheckData.setValue(RangedSelection(

            min = MatchingConditionViewModel.indexOfOption(options, lowMin?.toString()),
            max = MatchingConditionViewModel.indexOfOption(options, lowMax?.toString()),
        ))
        // A stored estimate is sent to onPriceInput as float text, so 3000 becomes "3000.0"; the
        // slider later strips the trailing ".0". The result's three parts feed setMraParameters as
        // the amount, the input text and the selection.
        val pendingData = viewModel.dto.priceMra
        val mraParam =
            if (pendingData != null) {
                viewModel.onPriceInput(pendingData.toFloat().toString())
            } else {
                null
            }
        if (mraParam != null) {
            binding.rangedSlider.setMraParameters(mraParam.first.toInt(), mraParam.second, mraParam.third)

        }
        // Observed with the fragment's view lifecycle, so this observer lives as long as the
        // fragment's view.
        viewModel.pendingData.observeLiveData(viewLifecycleOwner) { param ->
            @Suppress("UNCHECKED_CAST")
            (param?.content as? Triple<Int, String, RangedSelection>)?.let {
                binding.rangedSlider.setMraParameters(it.first.toInt(), it.second, it.third)
            }
        }

        binding.rangedSlider.binding.valueEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val type = if (s.isNullOrBlank().not()) {
                    Typeface.DEFAULT_BOLD
                } else Typeface.DEFAULT
                binding.rangedSlider.binding.valueEditText.typeface = type
                // Dots are dropped before counting, so "12.34" counts as four characters and
                // becomes "123". setText fires this watcher again, but the new three-character
                // text ends the loop, and the cursor is then moved to the end.
                val cleaned = s.toString().replace(".","")
                if(cleaned.count() > 3) {
                    val corrected = cleaned.substring(cleaned.indices.first, 3)
                    binding.rangedSlider.binding.valueEditText.setText(corrected)
                    binding.rangedSlider.binding.valueEditText.setSelection(corrected.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }
}
