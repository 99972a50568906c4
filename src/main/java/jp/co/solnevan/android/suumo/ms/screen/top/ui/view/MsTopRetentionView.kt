/*
 * Frame on the top screen that shows the retention section while its activity-scoped view model
 * holds retention data. bind wires the two click handlers and shows or hides the frame as
 * retentionData changes. It also forwards each retentionStatus event to ViewCallback and registers
 * the view model as an observer of the activity lifecycle. onDetachedFromWindow undoes only that
 * lifecycle registration.
 */
package jp.co.solnevan.android.suumo.ms.screen.top.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import jp.co.solnevan.android.suumo.R

import jp.co.solnevan.android.suumo.databinding.MsRetentionViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel.MsTopRetentionViewModel

@OpenForTesting
internal class MsTopRetentionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    /**
     * Requires a FragmentActivity context; any other context throws ClassCastException at
     * construction.
     */
    val activity = context as FragmentActivity
    lateinit var viewModel: MsTopRetentionViewModel
    lateinit var binding: MsRetentionViewBinding
    /**
     * Read only when bind inflates the layout, so a replacement must be assigned before bind to
     * take effect.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    var listener: ActionListener? = null

    /**
     * Must run before the view is detached, because viewModel and binding are lateinit. The view
     * model is scoped to the activity and follows its lifecycle; the section is shown only while
     * it holds retention data.
     */
    fun bind(viewModelFactory: SuumoViewModelFactory, listener: ActionListener) {
        this.listener = listener
        viewModel = ViewModelProvider(activity, viewModelFactory).get(MsTopRetentionViewModel::class.java)
        if (activity is BaseActivity) {
            viewModel.initialize(activity, null)
        }
        // attachToParent is true, so the inflated layout becomes this frame's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_msretentionview, this, true, dataBindingComponent)
        // The close button clears the retention; the sheet opens the inquiry input.
        binding.setClickHandler(ClickDispatchListener(14, this, listener))
        binding.setSheetClickHandler(ViewClickListener(this, 17))
        viewModel.retentionData.observe(activity) {
            // Any non-null value shows the frame and null hides it.
            visibility = if (it == null) View.GONE else View.VISIBLE
        }
        // Each TransitionData event delivered by EventObserver is handed to a new ViewCallback
        // bound to this view.
        viewModel.retentionStatus.observe(activity, EventObserver<TransitionData<*>> { ViewCallback(this, 0).invoke(it) })
        // From here on, the view model receives the activity's lifecycle callbacks until this view
        // is detached.
        activity.lifecycle.addObserver(viewModel)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The LiveData observers registered in bind stay tied to the activity's lifecycle, not to
        // this view.
        activity.lifecycle.removeObserver(viewModel)

    }

    /**
     * Empty interface; bind passes the given instance on to ClickDispatchListener.
     */
    interface ActionListener

    data class RetentionData(
        val projectCds: List<String>,
        val isSearchBottom: Boolean
    )
}
