package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.plantolive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.quabetor.plantolive.PlanToLiveStepperListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPlanToLiveFragmentBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel

class MatchingConditionPlanToLiveFragment : BaseFragment() {

    lateinit var viewModel: MatchingConditionViewModel
    lateinit var binding: MatchingConditionPlanToLiveFragmentBinding
    private val bindingComponent = SuumoBindingComponent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater
            .inflate(R.layout.fragment_matching_condition_plan_to_live, container, false)
        binding = DataBindingUtil.bind(view, bindingComponent) ?: return view
        // Reuse the MatchingConditionViewModel already held by the activity
        val viewModelStore = requireActivity().viewModelStore
        viewModel = viewModelStore.keys().mapNotNull { viewModelStore.get(it) as? MatchingConditionViewModel }.first()
        val component = (activity?.application as SuumoApplication).appComponent
        binding.secondButtonListener = PlanToLiveStepperListener(this, binding, 0)
        binding.firstButtonListener = PlanToLiveStepperListener(this, binding, 1)
        binding.thirdButtonListener = PlanToLiveStepperListener(this, binding, 2)
        binding.fourthButtonListener = PlanToLiveStepperListener(this, binding, 3)
        return view
    }

    override fun onResume() {
        super.onResume()
        binding.countView.text = viewModel.getPeopleOtona2().toString()
        binding.thirdCountView.text = viewModel.getPeopleKodomo2().toString()
        binding.firstButton.isEnabled = viewModel.getPeopleOtona2() > 0
        binding.secondButton.isEnabled = viewModel.getPeopleOtona2() < 99
        binding.fourthButton.isEnabled = viewModel.getPeopleKodomo2() > 0
        binding.thirdButton.isEnabled = viewModel.getPeopleKodomo2() < 99
    }

    companion object
}
