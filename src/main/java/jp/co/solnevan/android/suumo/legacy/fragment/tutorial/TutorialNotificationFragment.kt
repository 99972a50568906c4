/*
 * Shows the tutorial's notification page and blocks leaving it with the back button. Its one click
 * listener is an InquiryConfirmClickListener of kind 29, and the TutorialViewModel is shared with
 * the other tutorial pages through the activity's ViewModelProvider. The blocker is a single
 * callback object held for the fragment's life, added to the activity's dispatcher on resume and
 * taken off on pause.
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
import jp.co.solnevan.android.suumo.databinding.TutorialNotificationFragmentBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.viewmodel.home.TutorialViewModel
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener

class TutorialNotificationFragment : BaseFragment() {
    lateinit var viewModel: TutorialViewModel

    lateinit var binding: TutorialNotificationFragmentBinding

    private val bindingComponent = SuumoBindingComponent()

    /**
     * Created once with the fragment, so each resume re-adds the same object that the previous
     * pause removed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // nothing to do.
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_tutorial_notification, container, false)
        // Bind view
        binding = DataBindingUtil.bind(root, bindingComponent) ?: return root

        // DI component
        val appComponent = (activity?.application as SuumoApplication).appComponent

        // ViewModel
        viewModel = ViewModelProvider(requireActivity()).get(TutorialViewModel::class.java)

        // Listener
        binding.setClickListener(InquiryConfirmClickListener(this, 29))

        return root
    }

    /**
     * An enabled callback with an empty handler consumes every back press, so this page cannot be
     * left with the back button. The callback is registered on each resume and removed on pause.
     */
    override fun onResume() {
        super.onResume()

        // 戻るボタン無効化
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    /**
     * The callback is added without a lifecycle owner, so without this removal it would keep
     * swallowing back presses for the activity's other screens after this page leaves the front.
     */
    override fun onPause() {
        backPressedCallback.remove()
        super.onPause()
    }
}
