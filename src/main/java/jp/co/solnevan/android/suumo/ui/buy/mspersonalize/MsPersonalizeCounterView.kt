/*
 * Hosts a data-bound counter layout inside a FrameLayout and drives it from a view model scoped to
 * the hosting activity. setup must run before the view is detached, since viewModel and binding
 * are lateinit and onDetachedFromWindow reads viewModel. setup hides the view, inflates the
 * layout, wires clicks, and subscribes to the view model's LiveData. The companion helper tracks
 * an impression at most once per view model.
 */
package jp.co.solnevan.android.suumo.ui.buy.mspersonalize

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import d5.DialogUtils
import d9.CounterViewObserver
import g5.DescriptionClickListener
import g5.OnInquiryClickListener
import h6.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.util.buy.MsImpressionObserver
import jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspersonalize.MsPersonalizeCounterViewModel
import p6.MsPersonalizeCounterViewBinding
import p9.ViewModelFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData

class MsPersonalizeCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    FrameLayout(context, attrs) {
    lateinit var viewModel: MsPersonalizeCounterViewModel
    /**
     * The cast throws ClassCastException unless the view is created with a FragmentActivity
     * context.
     */
    private val activity: FragmentActivity = context as FragmentActivity
    lateinit var binding: MsPersonalizeCounterViewBinding
    var dataBindingComponent: DataBindingComponent = BindingComponent()
    fun setup(
        viewModelFactory: ViewModelFactory,
        conditions: List<Param>,
        impressionObserver: MsImpressionObserver,
        hasShown: Boolean,
        onCounterActionListener: OnCounterActionListener?,
    ) {
        // This view model is scoped to the activity, so every counter view in the same activity
        // shares one instance and the latest conditions and hasShown.
        viewModel =
            ViewModelProvider(activity, viewModelFactory).get(MsPersonalizeCounterViewModel::class.java)
        viewModel.run {
            this.conditions = conditions
            this.hasShown = hasShown
        }
        this.apply {
            visibility = View.GONE
        }
        // With attachToRoot true, the inflated layout becomes a child of this view. Binding
        // adapters come from dataBindingComponent, so reassign that field before setup to change
        // them.
        binding = DataBindingUtil.inflate<MsPersonalizeCounterViewBinding>(
            LayoutInflater.from(activity),
            R.layout.ui_buy_mspersonalize_mspersonalizecounterview, this,
            true, dataBindingComponent
        ).apply {
            onInquiryClickListener = OnInquiryClickListener(this@MsPersonalizeCounterView, 18)
            onDescriptionClickListener = DescriptionClickListener(this@MsPersonalizeCounterView, 24)
        }
        // Each emitted label is turned into an intent and started as a new activity.
        DialogUtils.observeNonNull(viewModel.cassetteLabel, activity) {
            activity.startActivity(i_2.x(it))
        }
        viewModel.cassetteVisible.observe(activity, CounterViewObserver(this, onCounterActionListener, impressionObserver, 0))
        // This is paired with removeObserver on detach, so the view model stops following the
        // activity lifecycle once this view leaves the window.
        activity.lifecycle.addObserver(viewModel)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity.lifecycle.removeObserver(viewModel)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        // Sends the moving impression beacon once, only while the cassette is visible
        @JvmStatic
        fun observeImpressions(impressionObserver: MsImpressionObserver, view: MsPersonalizeCounterView) {
            impressionObserver.addImpression(view) {
                with (view.viewModel) {
                    // A null LiveData value counts as not visible. isTracked lives on the shared
                    // view model, so the event fires once per view model, not once per view.
                    if (!isTracked && cassetteVisible.value == true) {
                        isTracked = true
                        bkRepository.trackEvent(
                            "MovingImpression",
                            BeaconData(this::class.java)
                        )
                    }
                }
            }
        }
    }

    interface OnCounterActionListener {
        fun onAction()
    }

    enum class CassetteType{MS, MOVING}
}
