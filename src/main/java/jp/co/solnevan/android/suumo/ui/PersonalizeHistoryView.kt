/*
 * A horizontal strip of history items backed by an activity-scoped view model; it stays hidden
 * while the list is empty. After construction, bind must be called to inflate the layout and wire
 * everything up; each call registers another full set of observers. The historyItems observer sets
 * visibility and fills the adapter. On the first non-empty list it also sends a one-time creation
 * beacon and registers impression tracking. The view model's one-shot events become activity
 * starts or a dialog, and mylist changes rebuild the list only after that first non-empty list;
 * mylist observation ends on detach.
 */
package jp.co.solnevan.android.suumo.ui

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import d5.observeNonNull
import g5.NextPhotoClickListener
import h6.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.activity.history.HistoryListActivity
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.util.MylistChangeObserver
import jp.co.solnevan.android.suumo.viewmodel.ui.PersonalizeHistoryViewModel
import n9.EventObserver
import n9.ImpressionObserver
import p6.UiPersonalizehistoryviewBinding
import p9.ViewModelFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconFlowHelper
import t7.IntentExtras
import w8.HistoryClickListener
import x8.HistoryAdapter

class PersonalizeHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val activity: FragmentActivity
    lateinit var binding: UiPersonalizehistoryviewBinding
    lateinit var viewAdapter: HistoryAdapter
    lateinit var viewModel: PersonalizeHistoryViewModel

    var dataBindingComponent: DataBindingComponent = BindingComponent()
    /**
     * Set only by bind, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var gbParams: List<Param>
    /**
     * Starts true and flips to false once, on the first non-empty list. It gates both the creation
     * beacon and mylist-triggered rebuilds.
     */
    var isBeforeCreateCassette = true
    private val mylistChangeObserver: MylistChangeObserver

    init {
        // The cast throws ClassCastException if the view is inflated with any context that is not
        // a FragmentActivity.
        this.activity = context as FragmentActivity
        this.mylistChangeObserver = MylistChangeObserver(context)
    }

    fun bind(viewModelFactory: ViewModelFactory, gbParams: List<Param>, impressionObserver: ImpressionObserver) {
        this.gbParams = gbParams

        LayoutInflater.from(activity).let {
            // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout
            // rather than replacing it.
            binding = DataBindingUtil.inflate(it, R.layout.ui_personalizehistoryview, this, true, dataBindingComponent)
        }
        binding.moreButton.setOnClickListener(NextPhotoClickListener(this, 14))
        binding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            u1(LinearLayoutManager.HORIZONTAL)
        }
        // Hidden until the historyItems observer first delivers a non-empty list.
        visibility = View.GONE

        // Scoped to the activity, so every holder of the same activity and factory gets this same
        // instance.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(PersonalizeHistoryViewModel::class.java)

        viewModel.historyItems.observeNonNull(activity) { items ->
            val newVisibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
            if (items.isNotEmpty()) {
                if (isBeforeCreateCassette) {
                    isBeforeCreateCassette = false
                    val beaconData = BeaconData(context.javaClass)

                    beaconData.params.addAll(gbParams)
                    beaconData.addParam(Param("cassette_type", "HistoryCassette"))

                    viewModel.bkRepository.trackEvent("TabHome_CassetteCreated", beaconData, BkRepository.Target.BEACON_KINESIS)

                    // The callback reads historyItems at impression time, not the list captured
                    // here. For example, items with types "040" and "010" add one "bc" and one
                    // "nc" param to the same beacon.
                    impressionObserver.observe(this) {
                        val impressionBeaconData = BeaconData(activity.javaClass)
                        val historyItems = viewModel.historyItems.value
                        if (historyItems != null) {
                            for (item in historyItems) {
                                if (item.type == "040") {
                                    impressionBeaconData.addParam(Param("bc", item.propertyCd))
                                } else {
                                    impressionBeaconData.addParam(Param("nc", item.propertyCd))
                                }
                            }
                        }
                        viewModel.bkRepository.trackEvent("HistoryImpression", impressionBeaconData)
                    }
                }

                // A new adapter is created and attached only while emptyListFlag is true.
                // Otherwise the existing adapter is reused.
                if (viewModel.emptyListFlag) {
                    viewAdapter = HistoryAdapter(activity, dataBindingComponent, HistoryClickListener(this))
                    binding.recyclerView.let {
                        it.adapter = viewAdapter
                        // With no item animator, setItems updates appear without change
                        // animations.
                        it.itemAnimator = null
                    }
                }

                // Guards the case where emptyListFlag was never true. viewAdapter is then still
                // unset, and these items are not shown.
                if (::viewAdapter.isInitialized) {
                    viewAdapter.setItems(items)
                }
            }
            visibility = newVisibility
        }

        // The event's content is ignored; every event shows the same mylist-limit dialog with tag
        // "alert".
        viewModel.refreshEvent.observe(activity, EventObserver { event ->
            val title = context.getString(R.string.label_common_mylist_limit_dialog_title)
            val message = context.getString(R.string.label_common_mylist_limit_dialog_body)
            AlertDialogFragmentX.Manager("alert", title, message, 8).show(activity)
        })

        viewModel.beaconFlowEvent.observe(activity, EventObserver { flowData ->
            val intent = Intent(context, HistoryListActivity::class.java)
            // Passes DEFAULT_VALUE (0) as the selectHistoryTab extra.
            intent.putExtra("selectHistoryTab", DEFAULT_VALUE)
            BeaconFlowHelper.putFlowData(intent, flowData)
            activity.startActivity(intent)
        })

        viewModel.rentDetailEvent.observe(activity, EventObserver { data ->
            val intent = i_2.C(activity, RentPropertyDetailActivity::class.java, data.extras)
            BeaconFlowHelper.putFlowData(intent, data.flowData)
            activity.startActivity(intent)
        })

        viewModel.msDetailEvent.observe(activity, EventObserver { data ->
            val intent = i_2.C(activity, MsPropertyDetailActivity::class.java, data.extras)
            BeaconFlowHelper.putFlowData(intent, data.flowData)
            activity.startActivity(intent)
        })

        viewModel.buyDetailEvent.observe(activity, EventObserver { data ->
            val intent = i_2.C(activity, BuyPropertyDetailActivity::class.java, data.extras)
            BeaconFlowHelper.putFlowData(intent, data.flowData)
            activity.startActivity(intent)
        })

        viewModel.otherDetailEvent.observe(activity, EventObserver { data ->
            val intent = i_2.C(activity, KrPropertyDetailActivity::class.java, data.extras)
            BeaconFlowHelper.putFlowData(intent, data.flowData)
            activity.startActivity(intent)
        })

        viewModel.rentInquiryEvent.observe(activity, EventObserver { data ->
            val intent = i_2.C(activity, RentInquiryInputActivity::class.java, data.extras)
            BeaconFlowHelper.putFlowData(intent, data.flowData)
            activity.startActivity(intent)
        })

        // Unlike most handlers here, this one attaches no beacon flow data.
        viewModel.ralvoVelEvent.observe(activity, EventObserver { data ->
            val intent = i_2.C(activity, RalvoVelInputActivity::class.java, data.extras)
            activity.startActivity(intent)
        })

        viewModel.buyInquiryEvent.observe(activity, EventObserver { data ->
            val intent = i_2.C(activity, BuyInquiryInputActivity::class.java, data.extras)
            BeaconFlowHelper.putFlowData(intent, data.flowData)
            activity.startActivity(intent)
        })

        viewModel.buyVisitEvent.observe(activity, EventObserver { data ->
            val intent = i_2.C(activity, BuyVisitActivity::class.java, data.extras)
            BeaconFlowHelper.putFlowData(intent, data.flowData)
            // The same SOURCE_TYPE value is also set for the quick-visit screen below.
            intent.putExtra(IntentExtras.SOURCE_TYPE, "403")
            activity.startActivity(intent)
        })

        viewModel.msQuickVisitEvent.observe(activity, EventObserver { data ->
            val intent = i_2.C(activity, MsQuickVisitActivity::class.java, data.extras)
            intent.putExtra(IntentExtras.SOURCE_TYPE, "403")
            activity.startActivity(intent)
        })

        // The view model receives the activity's lifecycle callbacks directly.
        activity.lifecycle.addObserver(viewModel)

        // Changes before the first non-empty list are ignored, because isBeforeCreateCassette is
        // still true.
        mylistChangeObserver.startObserving {
            if (!isBeforeCreateCassette) {
                viewModel.buildHistoryItems(false)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only mylist observation ends here. The LiveData and lifecycle observers above follow the
        // activity's lifecycle, not this view's.
        mylistChangeObserver.stopObserving()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Holds one history entry's display data. Identity and price fields are fixed; subText,
     * mylistResourceId and buttonType are mutable, and as data class properties they are included
     * in equals and hashCode.
     */
    data class HistoryItemVariable(
        val propertyCd: String,
        val propertyName: String,
        val imageUrl: String?,
        val type: String,
        val typeName: String,
        val isMs: Boolean,
        val priceText: CharSequence,
        val priceColor: Int,
        var subText: String,
        var mylistResourceId: Int,
        var buttonType: Int,
    )
}
