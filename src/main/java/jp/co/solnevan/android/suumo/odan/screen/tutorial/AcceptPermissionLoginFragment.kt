/*
 * Shows the page at position 2 of the tutorial pager, with its login and register buttons wired to
 * TutorialButtonClickListener with 0 and 1. Unlike the other two pages, this page does not ignore
 * back presses. It hands them to a ViewCallback built from this fragment and 6.
 */
package jp.co.solnevan.android.suumo.odan.screen.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.TutorialLoginFragmentBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.ViewCallback

class AcceptPermissionLoginFragment : BaseFragment() {

    lateinit var viewModel: AcceptPermissionViewModel

    private lateinit var binding: TutorialLoginFragmentBinding

    val bindingComponent = SuumoBindingComponent()

    /**
     * This is null until the first resume. It holds the callback added most recently, so the next
     * resume can remove it before adding another.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_tutorial_login, container, false)
        binding =
            DataBindingUtil.bind<TutorialLoginFragmentBinding>(view,bindingComponent)
                ?: return view
        val appComponent = (activity?.application as SuumoApplication).appComponent
        viewModel =
            ViewModelProvider(requireActivity()).get(AcceptPermissionViewModel::class.java)
        binding.setLoginClickListener(TutorialButtonClickListener(this, 0))
        binding.setRegisterClickListener(TutorialButtonClickListener(this, 1))
        return view
    }

    override fun onResume() {
        super.onResume()
        // The dispatcher gives back presses only to the most recently added enabled callback. This
        // one replaces the one of the last resume and is tied to this page's lifecycle.
        backPressedCallback?.remove()
        // With this fragment as owner, the dispatcher drops the callback while the fragment is
        // stopped, and for good on destroy. Inside the lambda, this is the callback itself, which
        // is what ViewCallback receives.
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this@AcceptPermissionLoginFragment,
            onBackPressed = { ViewCallback(this@AcceptPermissionLoginFragment, 6).invoke(this) })
    }
}
