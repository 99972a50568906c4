/*
 * Shows a bar with a count of the user's retained items and opens the inquiry input screen from
 * it, driven by MsRetentionViewModel. The host must call bindViewModel once before anything reads
 * binding or viewModel. That call inflates the layout, hides the view until state arrives,
 * observes state and inquiryEvent with the activity as owner, and registers the view model on the
 * activity lifecycle. onDetachedFromWindow undoes only that last registration.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.i_2
import androidx.core.view.isVisible
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import h6.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.viewmodel.ui.buy.MsRetentionViewModel
import n9.EventObserver
import p6.MsRetentionViewBinding
import p9.ViewModelFactory
import s7.BeaconFlowHelper
import w8.TransitionData

/**
 * 保留リストに関する共通Viewです。
 */
open class MsRetentionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    open lateinit var binding: MsRetentionViewBinding

    open lateinit var viewModel: MsRetentionViewModel

    /**
     * Throws ClassCastException at construction if the view is inflated with a context that is not
     * a FragmentActivity.
     */
    private val activity: FragmentActivity = context as FragmentActivity

    open var dataBindingComponent: DataBindingComponent = BindingComponent()

    /**
     * [MsRetentionViewModel]と連携させます。
     * @param viewModelFactory ViewModelFactory
     */
    fun bindViewModel(viewModelFactory: ViewModelFactory) {
        // The view model is scoped to the activity, so every MsRetentionView in the same activity
        // shares one view model instance.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(MsRetentionViewModel::class.java)
        if (activity is BaseActivity) {
            viewModel.bindActivity(activity, null)
        }

        // The view stays hidden until the first state value says there is something to count.
        isVisible = false

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_msretentionview, this, true, dataBindingComponent)
        binding.setClickListener { viewModel.onInquiryButtonClick() }

        viewModel.state.observe(activity) {
            // An empty state hides the bar; for example, three entries show it and put "3" into
            // the count label.
            isVisible = !it.isEmpty()
            if (it.size >= 1) {
                binding.countTextView.text = activity.getString(R.string.label_common_buy_retained_data_total, it.size.toString())
            }
        }
        viewModel.inquiryEvent.observe(activity, EventObserver { transitionData: TransitionData ->
            val intent = i_2.C(activity, RalvoVelInputActivity::class.java, transitionData.extras)
            BeaconFlowHelper.putBeaconFlow(intent, transitionData.beaconFlow)
            activity.startActivity(intent)
        })

        // This registration is removed again in onDetachedFromWindow, while the LiveData observers
        // above stay bound to the activity, not to this view.
        activity.lifecycle.addObserver(viewModel)
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        activity.lifecycle.removeObserver(viewModel)
    }

    /** @suppress */
    data class RetentionData(
            val projectCds: List<String>
    )

    /** @suppress */
    companion object {

        /** @suppress */
        private const val DEFAULT_INDEX = 0
    }
}
