/*
 * Shows the tutorial's login page and hooks its login and register buttons to
 * TutorialLoginClickListener instances of kinds 0 and 1. The TutorialViewModel comes from the
 * activity's ViewModelProvider, so it is shared with the other tutorial pages of the same
 * activity. On each resume, back presses are routed to a ViewCallback of kind 29 instead of
 * default navigation.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.tutorial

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
import jp.co.solnevan.android.suumo.legacy.viewmodel.home.TutorialViewModel
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.ViewCallback
import tutorial.TutorialLoginClickListener

class TutorialLoginFragment : BaseFragment() {
    lateinit var viewModel: TutorialViewModel

    lateinit var binding: TutorialLoginFragmentBinding

    private val bindingComponent = SuumoBindingComponent()

    private var backPressedCallback: OnBackPressedCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If binding fails, the raw view is returned before any assignment, leaving both lateinit
        // fields unset.
        val root = inflater.inflate(R.layout.fragment_tutorial_login, container, false)
        // Bind view
        binding = DataBindingUtil.bind(root, bindingComponent) ?: return root

        // DI component
        val appComponent = (activity?.application as SuumoApplication).appComponent

        // ViewModel
        viewModel = ViewModelProvider(requireActivity()).get(TutorialViewModel::class.java)

        // Listener
        binding.setLoginClickListener(TutorialLoginClickListener(this, 0))
        binding.setRegisterClickListener(TutorialLoginClickListener(this, 1))

        return root
    }

    /**
     * Back presses go to ViewCallback instead of default navigation. The callback is replaced on
     * each resume.
     */
    override fun onResume() {
        super.onResume()

        // Back press handling
        backPressedCallback?.remove()
        // With the fragment as lifecycle owner, the dispatcher only runs the callback while the
        // fragment is started and drops it on destroy; the earlier remove keeps a single callback
        // live.
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this@TutorialLoginFragment, onBackPressed = { ViewCallback(this@TutorialLoginFragment, 29).invoke(this) })
    }
}
