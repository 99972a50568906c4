/*
 * Builds the history cassette as a horizontally scrolling list. Setup inflates and hides the view,
 * takes the activity-scoped view model and initializes it with the host activity. It also wires an
 * adapter whose listener refers back to this view. The history list then flows through
 * PersonalizeUiCallback kind 4, and each navigation or error event goes to
 * MsPersonalizeHistoryNavigator with its own index. Mylist changes made elsewhere make the view
 * model redraw its items. Detaching stops only that mylist watch, and the view model stays a
 * lifecycle observer of the activity.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeHistoryViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeUiCallback
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.MylistChangeObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeHistoryViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeHistoryViewModel
import jp.co.solnevan.android.suumo.ms.util.MsImpressionObserver

/**
 * パーソナライズTop画面の履歴View.
 */

@OpenForTesting
class MsPersonalizeHistoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Construction throws ClassCastException unless the context is a FragmentActivity.
     */
    val activity: FragmentActivity = context as FragmentActivity

    /**
     * ユーザー操作に対するリスナー
     */
    interface ActionListener {
        /** There is no history to show, so the top screen can drop this cassette. */
        fun onRemoveRequested()
    }

    @VisibleForTesting
    lateinit var binding: MsPersonalizeHistoryViewBinding
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    @JvmField
    var enabled = true

    lateinit var viewModel: MsPersonalizeHistoryViewModel
    @VisibleForTesting
    lateinit var viewAdapter: MsPersonalizeHistoryViewAdapter

    /** The adapter once setup has made one, else null. */
    val currentViewAdapter: MsPersonalizeHistoryViewAdapter?
        get() = if (::viewAdapter.isInitialized) viewAdapter else null

    /**
     * True until the first non-empty list arrives; the CassetteCreated beacon and the impression
     * are sent only then (PersonalizeUiCallback kind 4 clears it).
     */
    var protectSendBeaconFlag = true
    /**
     * Built during construction from activity, so it must stay declared after that property, or it
     * would receive null.
     */
    private val mylistChangeObserver = MylistChangeObserver(activity)

    /**
     * Inflates the horizontal history list and wires the view model's list and transitions to it.
     * The view stays hidden until a non-empty list arrives.
     */
    fun setup(
        viewModelFactory: SuumoViewModelFactory,
        params: List<IParam>,
        impressionObserver: MsImpressionObserver,
        listener: ActionListener
    ) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity), R.layout.ui_buy_mspersonalize_mspersonalizehistoryview, this, true, dataBindingComponent)
        visibility = View.GONE
        viewModel = ViewModelProvider(activity, viewModelFactory)[MsPersonalizeHistoryViewModel::class.java]
        // Here the host must also be a BaseActivity, a stricter need than the FragmentActivity
        // cast above.
        viewModel.initialize(context as BaseActivity, null)
        viewModel.commonBeaconParams = params
        // Stored in a property so tests and currentViewAdapter can reach it after setup.
        viewAdapter = MsPersonalizeHistoryViewAdapter(activity, dataBindingComponent, MsPersonalizeHistoryViewSetAdapterListener(this))
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            // With no item animator, refreshed cards are redrawn in place without change
            // animations.
            itemAnimator = null
            adapter = viewAdapter
        }
        // The list observer (beacon, impression, adapter refresh, visibility) is kind 4.
        val historyObserver = PersonalizeUiCallback(4, this, listener, impressionObserver)
        // A null list is passed on as empty, so the callback handles it the same as having no
        // history.
        viewModel.historyList.observeLiveData(activity) { historyObserver.invoke(it ?: emptyList<Any>()) }
        // All eight events use one navigator class, and its index picks the action: 0 for quick
        // visit, 1 for the mylist error, 2 for the property list state, and 3 to 7 for the
        // transitions in the order written.
        viewModel.msQuickVisitTransition.observe(activity, EventObserver(MsPersonalizeHistoryNavigator(this, 0)))
        viewModel.mylistErrorEvent.observe(activity, EventObserver(MsPersonalizeHistoryNavigator(this, 1)))
        viewModel.movePbTransitionEvent.observe(activity, EventObserver(MsPersonalizeHistoryNavigator(this, 3)))
        viewModel.movePlantTransitionEvent.observe(activity, EventObserver(MsPersonalizeHistoryNavigator(this, 4)))
        viewModel.ralvoVelTransition.observe(activity, EventObserver(MsPersonalizeHistoryNavigator(this, 5)))
        viewModel.buyInquiryTransition.observe(activity, EventObserver(MsPersonalizeHistoryNavigator(this, 6)))
        viewModel.buyVisitTransition.observe(activity, EventObserver(MsPersonalizeHistoryNavigator(this, 7)))
        viewModel.propertyListState.observe(activity, EventObserver(MsPersonalizeHistoryNavigator(this, 2)))
        // This class never removes this link, unlike the mylist watch, which stops on detach.
        activity.lifecycle.addObserver(viewModel)
        // A mylist change elsewhere redraws the stars of the cassettes.
        mylistChangeObserver.observe { viewModel.showHistoryItems(false) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs on every detach, whether or not observation was ever started by setup.
        mylistChangeObserver.stopObserving()
    }

    /**
     * One history card. As a data class, it equals another only when all eleven fields are equal.
     * imageUrl and both balloon ids may be null.
     */
    data class HistoryItemVariable(
        val projectCd: String,
        val propertyName: String,
        val imageUrl: String?,
        val isMs: Boolean,
        val priceText: SpannableStringBuilder,
        val priceColor: Int,
        val subText: String,
        val mylistResourceId: Int,
        val buttonType: Int,
        val inquiryBalloonId:Int?,
        val quickVisitBalloonId:Int?
    )

    class ButtonType
}
