/*
 * Shows a change-type cassette whose visibility is driven by a shared
 * PersonalizeChangeTypeViewModel. It logs a creation beacon the first time the cassette becomes
 * visible and opens HomeActivity when the view model emits a beacon event. bind sets the lateinit
 * gbParams and viewModel, so it must be called before a click, createBeaconData or
 * onDetachedFromWindow uses them. The view model observes the activity lifecycle from bind until
 * the view is detached.
 */
package jp.co.solnevan.android.suumo.ui

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import d5.observeNonNull
import h6.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.viewmodel.ui.PersonalizeChangeTypeViewModel
import n9.EventObserver
import p6.PersonalizeChangeTypeViewBinding
import p9.ViewModelFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconFlowHelper

open class PersonalizeChangeTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * The constructor throws ClassCastException when the context is not a FragmentActivity.
     */
    private val activity = context as FragmentActivity
    open lateinit var viewModel: PersonalizeChangeTypeViewModel
    open lateinit var gbParams: List<Param>
    open var dataBindingComponent: DataBindingComponent = BindingComponent()

    /**
     * A new BeaconData is built on every call, tagged with the host activity class and the
     * gbParams given to bind.
     */
    fun createBeaconData(): BeaconData {
        return BeaconData(activity.javaClass).apply {
            gbParams.let { this.addParams(it) }
        }
    }

    fun bind(viewModelFactory: ViewModelFactory, params: List<Param>) {
        gbParams = params
        // The view model is scoped to the activity, so every instance of this view in the same
        // activity shares it, along with its isFirst flag.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(PersonalizeChangeTypeViewModel::class.java)
        val inflater = LayoutInflater.from(activity)
        DataBindingUtil.inflate<PersonalizeChangeTypeViewBinding>(inflater, R.layout.ui_personalizechangetypeview, this, true, dataBindingComponent)
                .let { it.setOnClickChangeType(View.OnClickListener { viewModel.onClickChangeType(createBeaconData()) }) }

        viewModel.isVisible.observeNonNull(activity) {
            visibility = if (it) View.VISIBLE else View.GONE

            val beaconData = createBeaconData()
            // With isFirst the event is logged once per view model: a visibility sequence of true,
            // false, true logs only on the first true.
            if (viewModel.isVisible.value == true && viewModel.isFirst) {
                viewModel.isFirst = false
                // Cassetteが表示された時のみ
                beaconData.addParam(Param("cassette_type", "ChangeTypeCassette"))
                viewModel.bkRepository.trackEvent("TabHome_CassetteCreated", beaconData, BkRepository.Target.BEACON_KINESIS)
            }
        }
        viewModel.beaconEvents.observe(activity, EventObserver {
            // The transition extra is set to 0, and the event's payload is attached as flow data
            // on the intent.
            activity.startActivity(Intent(activity, HomeActivity::class.java).putExtra("TabTransition", 0)
                    .also { intent -> BeaconFlowHelper.putFlowData(intent, it) })
        })
        activity.lifecycle.addObserver(viewModel)
    }

    /**
     * Being final, subclasses cannot override this and skip removing the lifecycle observer.
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity.lifecycle.removeObserver(viewModel)
    }
}
