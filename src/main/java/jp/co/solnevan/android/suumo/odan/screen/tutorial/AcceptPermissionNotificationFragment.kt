/*
 * Shows the page at position 0 of the tutorial pager, and blocks back presses while it is resumed.
 * onCreateView inflates and binds the layout, then takes the ViewModel from the activity's store,
 * so it is the same instance the host activity holds. It then sets a click listener built from
 * this fragment and 28.
 */
package jp.co.solnevan.android.suumo.odan.screen.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.TutorialNotificationFragmentBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener

class AcceptPermissionNotificationFragment : BaseFragment() {

    lateinit var viewModel: AcceptPermissionViewModel

    private lateinit var binding: TutorialNotificationFragmentBinding
    val bindingComponent = SuumoBindingComponent()

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back navigation is disabled on this screen
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_tutorial_notification, container, false)
        // A null binding returns the inflated view at once, and viewModel and the click listener
        // are never set.
        binding =
            DataBindingUtil.bind<TutorialNotificationFragmentBinding>(view,bindingComponent)
                ?: return view
        val appComponent = (activity?.application as SuumoApplication).appComponent
        viewModel =
            ViewModelProvider(requireActivity()).get(AcceptPermissionViewModel::class.java)
        binding.setClickListener(ViewClickListener(this, 28))
        return view
    }

    override fun onResume() {
        super.onResume()
        // The enabled no-op callback blocks back on this page. It is added on each resume and
        // removed on pause.
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onPause() {
        // Removing it before super.onPause lets back presses pass on as soon as the page leaves
        // the resumed state. onResume adds this same instance again.
        backPressedCallback.remove()
        super.onPause()
    }
}
