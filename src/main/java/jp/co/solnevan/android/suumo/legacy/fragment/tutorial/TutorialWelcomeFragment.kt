/*
 * Shows the tutorial's welcome page, wiring its start and skip buttons to
 * TutorialWelcomeClickListener instances of kinds 0 and 1 and taking the TutorialViewModel shared
 * through the activity. Back presses are swallowed only while the page is resumed. Each resume
 * builds a fresh callback and adds it to the activity's dispatcher, and each pause removes and
 * forgets it.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.TutorialWelcomeFragmentBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.viewmodel.home.TutorialViewModel
import tutorial.TutorialWelcomeClickListener

class TutorialWelcomeFragment : BaseFragment() {
    lateinit var viewModel: TutorialViewModel

    lateinit var binding: TutorialWelcomeFragmentBinding

    private val bindingComponent = SuumoBindingComponent()

    /**
     * Null before the first resume and after each pause; otherwise it holds the only reference to
     * the callback added in the current resume.
     */
    private var backCallback: OnBackPressedCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_tutorial_welcome, container, false)
        // Bind view
        binding = DataBindingUtil.bind(root, bindingComponent) ?: return root

        // DI component
        val appComponent = (activity?.application as SuumoApplication).appComponent

        // ViewModel
        viewModel = ViewModelProvider(requireActivity()).get(TutorialViewModel::class.java)

        // Listener
        binding.setStartClickListener(TutorialWelcomeClickListener(this, 0))
        binding.setSkipClickListener(TutorialWelcomeClickListener(this, 1))

        return root
    }

    /**
     * An enabled callback with an empty handler consumes every back press, so this page cannot be
     * left with the back button. The callback is registered on each resume and removed on pause.
     */
    override fun onResume() {
        super.onResume()

        // 戻るボタン無効化
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // nothing to do.
            }
        }.also { requireActivity().onBackPressedDispatcher.addCallback(it) }
    }

    override fun onPause() {
        backCallback?.remove()
        // Clearing the reference means a pause without a preceding resume does nothing, and the
        // next resume starts from a new object.
        backCallback = null
        super.onPause()
    }
}
