/*
 * Builds the mylist cassette in the same way as the history one, but through init. It inflates and
 * hides the view, binds the activity-scoped view model to the host activity, and hands a fresh
 * adapter straight to PersonalizeTopObserver kind 0, which receives each mylist item list. Beacon,
 * flow and transition events each go to MylistNavigator with their own index, from 1 to 7. Items
 * are ItemVariable subclasses: one data class per property card and two field-less markers whose
 * instances all compare equal within their own type. The class never removes the view model from
 * the activity lifecycle.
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
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeMylistViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeMylistViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeMylistViewModel
import jp.co.solnevan.android.suumo.ms.util.MsImpressionObserver

/**
 * パーソナライズTop画面のマイリストView.
 */

@OpenForTesting
internal class MsPersonalizeMylistView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {
        const val defaultValue = 0
    }

    /**
     * The view can only be built inside a FragmentActivity; otherwise this cast throws.
     */
    val activity: FragmentActivity = context as FragmentActivity

    /**
     * ユーザー操作に対するリスナー
     */
    interface ActionListener

    /**
     * Set by init; reading it before init throws UninitializedPropertyAccessException.
     */
    @VisibleForTesting
    lateinit var binding: MsPersonalizeMylistViewBinding
    /**
     * Takes effect only if it is replaced before init inflates the layout.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    /** True until the first non-empty list (PersonalizeTopObserver kind 0 sends the created beacon once). */
    @JvmField
    var enabled = true

    lateinit var viewModel: MsPersonalizeMylistViewModel

    /**
     * Inflates the cassette, binds the view model the activity's factory gives, and shows its
     * mylist items through PersonalizeTopObserver kind 0 (as the history cassette's setup does).
     */
    fun init(
        viewModelFactory: SuumoViewModelFactory,
        params: List<IParam>,
        impressionObserver: MsImpressionObserver,
        listener: ActionListener
    ) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity), R.layout.ui_buy_mspersonalize_mspersonalizemylistview, this, true, dataBindingComponent)
        visibility = View.GONE
        viewModel = ViewModelProvider(activity, viewModelFactory)[MsPersonalizeMylistViewModel::class.java]
        // Needs the context to be a BaseActivity, not only a FragmentActivity.
        viewModel.initialize(context as BaseActivity, null)
        viewModel.commonBeaconParams = params
        // Kept only in a local, so the recycler view and the items observer are its only holders,
        // unlike the history view, which stores its adapter.
        val viewAdapter = MsPersonalizeMylistViewAdapter(activity, dataBindingComponent, MsPersonalizeMylistViewInitListener(this))
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            itemAnimator = null
            adapter = viewAdapter
        }
        // The adapter is handed to the observer, which is the only code in this class that can
        // feed it items.
        val itemsObserver = PersonalizeTopObserver(0, this, listener, viewAdapter, impressionObserver)
        // A null list reaches the observer as an empty one.
        viewModel.mylistItems.observeLiveData(activity) { itemsObserver.invoke(it ?: emptyList<Any>()) }
        // Indices start at 1 here: 2 and 3 carry the beacon and domain flows, and 4 to 7 carry the
        // transitions in the order written.
        viewModel.mylistBeaconEvent.observe(activity, EventObserver(MylistNavigator(this, 1)))
        // a card's tap opens its detail; its button the inquiry, the visit or the quick visit
        viewModel.beaconFlowEvent.observe(activity, EventObserver(MylistNavigator(this, 2)))
        viewModel.domainFlowEvent.observe(activity, EventObserver(MylistNavigator(this, 3)))
        viewModel.ralvoVelTransition.observe(activity, EventObserver(MylistNavigator(this, 4)))
        viewModel.buyInquiryTransition.observe(activity, EventObserver(MylistNavigator(this, 5)))
        viewModel.buyVisitTransition.observe(activity, EventObserver(MylistNavigator(this, 6)))
        viewModel.msQuickVisitTransition.observe(activity, EventObserver(MylistNavigator(this, 7)))
        // Repeated init calls add the same activity-scoped view model, which the lifecycle
        // registry keeps only once.
        activity.lifecycle.addObserver(viewModel)
    }

    /**
     * Every DummyItemVariable equals every other one and never an object of another type. hashCode
     * always returns true.hashCode(), which is 1231 on the JVM, consistent with that equality.
     */
    class DummyItemVariable : ItemVariable() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DummyItemVariable) return false
            return true
        }

        override fun hashCode(): Int {
            return true.hashCode()
        }

        override fun toString(): String {
            return "DummyItemVariable(isShow=true)"
        }
    }

    /**
     * Uses the same equality rule as the dummy marker but checks its own type, so a More marker
     * never equals a Dummy one even though both hash to 1231.
     */
    class MoreItemVariable : ItemVariable() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MoreItemVariable) return false
            return true
        }

        override fun hashCode(): Int {
            return true.hashCode()
        }

        override fun toString(): String {
            return "MoreItemVariable(isShow=true)"
        }
    }

    /**
     * One property card. Unlike the history card it has no mylist resource id, so ten fields
     * decide equality.
     */
    data class PropertyItemVariable(
        val projectCd: String,
        val propertyName: String,
        val imageUrl: String?,
        val isMs: Boolean,
        val priceText: SpannableStringBuilder,
        val priceColor: Int,
        val subText: String,
        val buttonType: Int,
        val inquiryBalloonId:Int?,
        val quickVisitBalloonId:Int?
    ) : ItemVariable()

    /**
     * Common base of the three item kinds above, so one list can hold both markers and property
     * cards.
     */
    abstract class ItemVariable

    class ButtonType
}
