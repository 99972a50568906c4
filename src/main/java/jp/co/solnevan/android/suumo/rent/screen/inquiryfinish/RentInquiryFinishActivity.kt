/*
 * Runs the rent inquiry completion screen. onCreate posts a broadcast finish signal, injects the
 * factory, passes the parcelable parameter to the view model, inflates the data-bound layout with
 * its toolbar, message and button listeners, and observes five view model event streams. Back
 * presses go to the view model: with recommendation data it builds inquiry cards and tracks a
 * close conduct, otherwise it fires finishEvent. Injection must come before the first read of
 * viewModel. Close animations use ActivityTransitions on API 34 and above, and finish() otherwise.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryfinish

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryFinishActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.inquiry.finish.ActivityTransitions
import jp.co.solnevan.android.suumo.rent.broadcast.RentInquiryFinishBroadcast
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.data.RentInquiryFinishParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.ui.view.RentMessageTextView

class RentInquiryFinishActivity : BaseActivity() {

    /**
     * Created on first read of viewModel, which is setupScreen after injection; reading it earlier
     * would hit the !! on a still-null factory.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this, viewModelFactory!!).get<RentInquiryFinishViewModel>() }

    @JvmField
    @Inject
    var viewModelFactory: SuumoViewModelFactory? = null

    lateinit var binding: RentInquiryFinishActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 34 (UPSIDE_DOWN_CAKE) and above, the open and close transitions are registered
        // here once; older versions apply the close animation in finish() instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.overrideRentInquiryFinishTransition(this)
            ActivityTransitions.overrideRentInquiryFinishCloseTransition(
                this,
                R.anim.common_activity_animation_pull_close_enter,
                R.anim.common_activity_animation_pull_close_exit
            )
        }
        // postValue delivers asynchronously on the main thread, so observers of this broadcast see
        // the event after onCreate returns.
        RentInquiryFinishBroadcast.finishEvent.postValue(Unit)

        (application as SuumoApplication).appComponent?.injectRentInquiryFinishActivity(this)
        // The extra is keyed by the DTO's canonical class name and must be present.
        @Suppress("DEPRECATION")
        viewModel.setupScreen(
            this,
            intent.getParcelableExtra<RentInquiryFinishParamDto>(
                RentInquiryFinishParamDto::class.java.canonicalName
            )!!
        )
        // SuumoBindingComponent is passed as the DataBindingComponent for this layout's binding
        // expressions.
        binding = DataBindingUtil.setContentView<RentInquiryFinishActivityBinding>(
            this,
            R.layout.rent_inquiryfinish,
            SuumoBindingComponent()
        ).apply {
            toolbar.apply {
                setTitle(R.string.label_rentinquiry_title)
                setNavigationIcon(R.drawable.selector_ui_pullheaderview_close_button)
                // Each listener gets its own integer code (0 for navigation, then 1 to 3 for the
                // message and buttons below).
                setNavigationOnClickListener(RentInquiryFinishClickListener(this@RentInquiryFinishActivity, 0))
            }
            campaignMessage.screenType = RentMessageTextView.ScreenType.Completion
            // The request this may start is held as campaignMessage.apiTask, which onPause
            // cancels.
            campaignMessage.loadMessages()
            messageAction = RentInquiryFinishClickListener(this@RentInquiryFinishActivity, 1)
            buttonAction = RentInquiryFinishClickListener(this@RentInquiryFinishActivity, 2)
            rentButtonAction = RentInquiryFinishClickListener(this@RentInquiryFinishActivity, 3)
        }
        // Enabled from creation, so this callback handles every back press instead of the default
        // finish.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val model = viewModel
                val recommendData = model.recommendData
                // With recommendation data the screen stays open instead of finishing
                if (recommendData != null &&
                    (recommendData.recommend?.contents != null || recommendData.pickupItems != null)
                ) {
                    // Builds the cards and logs conduct_type "close" via trackConduct(true),
                    // leaving the activity open.
                    model.buildInquiryCards()
                    model.analytics.trackConduct(true)
                    return
                }
                // setValue is synchronous, so the finishEvent observer (handler code 2) runs
                // before this returns.
                model.finishEvent.setValue(Event(Unit))
            }
        })
        // Observers are bound to this activity's lifecycle; EventObserver wraps each handler, and
        // each handler is given a distinct code from 0 to 4.
        viewModel.apply {
            startEvent.observe(this@RentInquiryFinishActivity, EventObserver(RentInquiryFinishEventHandler(this@RentInquiryFinishActivity, 3)))
            cardsEvent.observe(this@RentInquiryFinishActivity, EventObserver(RentInquiryFinishEventHandler(this@RentInquiryFinishActivity, 4)))
            errorEvent.observe(this@RentInquiryFinishActivity, EventObserver(RentInquiryFinishEventHandler(this@RentInquiryFinishActivity, 0)))
            messageEvent.observe(this@RentInquiryFinishActivity, EventObserver(RentInquiryFinishEventHandler(this@RentInquiryFinishActivity, 1)))
            finishEvent.observe(this@RentInquiryFinishActivity, EventObserver(RentInquiryFinishEventHandler(this@RentInquiryFinishActivity, 2)))
        }

        // inspectionText becomes visible only when isInquiryUrlSame returns false; otherwise the
        // layout's own visibility stands.
        if (!UrlCheckUtil.isInquiryUrlSame(this)) {
            binding.inspectionText.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        // binding is always set by onCreate before onPause runs, so the lateinit read is
        // initialized here.
        TaskUtil.cancel(binding.campaignMessage.apiTask)
    }

    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Runs after super.finish() so the close animation replaces the default exit on
            // versions below API 34.
            overridePendingTransition(
                R.anim.common_activity_animation_pull_close_enter,
                R.anim.common_activity_animation_pull_close_exit
            )
        }
    }

    val viewModel: RentInquiryFinishViewModel
        get() = viewModelLazy.value

    companion object {
        const val defaultCode = 0
    }
}
