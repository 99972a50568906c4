/*
 * Hosts a view-model-driven frame that `init` wires up: it gets an activity-scoped
 * `MsRetentionViewModel` from the given factory and inflates its layout into itself. It then stays
 * hidden until the view model's `projectCds` list is non-empty. A click on the bound listener
 * hides it again. A transition event from the view model becomes an intent for
 * `RalvoVelInputActivity`, carrying the event's beacon flow, and the activity starts it. `init`
 * registers the view model as an activity lifecycle observer and detaching removes it, so `init`
 * must run before the view is ever detached.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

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
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.MsRetentionViewModel

@OpenForTesting
class MsRetentionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The cast throws `ClassCastException` at construction unless the view is inflated with a
     * `FragmentActivity` as its context.
     */
    private val activity: FragmentActivity = context as FragmentActivity

    /**
     * Only read by the inflate call in `init`, so a replacement must be assigned before `init`
     * runs.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    lateinit var binding: MsRetentionViewBinding

    lateinit var viewModel: MsRetentionViewModel

    fun init(viewModelFactory: SuumoViewModelFactory) {
        val activity = this.activity
        // The provider is scoped to the activity, so views in the same activity asking for this
        // class with the same factory get one shared instance.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(MsRetentionViewModel::class.java)
        // Hosts that are a `FragmentActivity` but not a `BaseActivity` skip `setup` entirely.
        if (activity is BaseActivity) {
            viewModel.setup(activity, null)
        }

        // Starts hidden so nothing shows before the first `projectCds` value arrives.
        visibility = View.GONE

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.ui_buy_msretentionview, this, true, dataBindingComponent
        )
        binding.setClickListener(View.OnClickListener { visibility = View.GONE })

        // Observed with the activity as owner, so updates follow the activity's lifecycle rather
        // than this view's attachment.
        viewModel.projectCds.observe(activity) {
            if (it.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }
        viewModel.transitionEvent.observe(activity, EventObserver {
            // The event's `intentData` goes in as a parcelable extra, and its beacon flow is
            // attached before the activity starts.
            val intent = IntentUtil.createParcelableIntent(
                this.activity, RalvoVelInputActivity::class.java, it.intentData
            )
            BeaconFlowManager.putFlowData(intent, it.beaconFlow)
            this.activity.startActivity(intent)
        })

        activity.lifecycle.addObserver(viewModel)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // `viewModel` is `lateinit`, so detaching a view whose `init` never ran throws
        // `UninitializedPropertyAccessException` here.
        activity.lifecycle.removeObserver(viewModel)
    }

    data class RetentionData(val projectCds: List<*>)

    companion object {
        const val defaultType = 0
    }
}
