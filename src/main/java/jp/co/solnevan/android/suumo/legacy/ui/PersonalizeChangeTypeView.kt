/*
 * Card view that lets the user switch the property-type search, driven by an activity-scoped view
 * model. initialize hides the view, fetches the view model, inflates the layout, wires the tap
 * handler, and observes visibility and counter LiveData through two PersonalizeChangeTypeCallback
 * kinds. The view model also joins the activity lifecycle and leaves it when the view detaches.
 * The host context must be a FragmentActivity, and initialize must run before detach.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.PersonalizeChangeTypeViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeChangeTypeViewModel

/**
 * 物件種別検索切り替えビュー。
 */
@OpenForTesting
open class PersonalizeChangeTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var viewModel: PersonalizeChangeTypeViewModel

    /**
     * The cast runs at construction, so any other context throws ClassCastException right away.
     */
    val activity: FragmentActivity = context as FragmentActivity

    /**
     * Set by initialize; reading it earlier throws.
     */
    lateinit var gbParams: List<Param>

    /**
     * Being a var, it can be replaced before initialize to change the binding adapters used for
     * inflation.
     */
    var dataBindingComponent :DataBindingComponent = SuumoBindingComponent()

    lateinit var binding: PersonalizeChangeTypeViewBinding

    /**
     * Hidden until the view model finds a condition and at least one history entry; the tap on
     * the cassette goes through PersonalizeClickListener kind 1.
     */
    fun initialize(viewModelFactory: SuumoViewModelFactory, params: ArrayList<Param>) {
        gbParams = params
        visibility = GONE
        // Scoped to the activity, so every view in that activity fetching this class shares one
        // view model instance.
        viewModel = ViewModelProvider(activity, viewModelFactory)[PersonalizeChangeTypeViewModel::class.java]
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity), R.layout.ui_personalizechangetypeview, this, true, dataBindingComponent)
        binding.setClickHandler(PersonalizeClickListener(this, 1))
        // Kind 0 handles visibility updates, and kind 1 handles counter events, wrapped in
        // EventObserver.
        viewModel.visibleLiveData.observeLiveData(activity, PersonalizeChangeTypeCallback(this, 0))
        viewModel.counterLiveData.observe(activity, EventObserver(PersonalizeChangeTypeCallback(this, 1)))
        // LiveData observers use the activity as owner, so they outlive a detach. Each further
        // initialize call adds another set.
        activity.lifecycle.addObserver(viewModel)
    }

    /**
     * Being final, this override cannot be replaced in a subclass, so the lifecycle removal always
     * runs. It throws if initialize never ran, because viewModel is lateinit.
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity.lifecycle.removeObserver(viewModel)
    }
}
