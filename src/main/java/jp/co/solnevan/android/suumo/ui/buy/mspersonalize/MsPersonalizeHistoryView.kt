/*
 * A FrameLayout that shows history items in a horizontal RecyclerView, driven by an
 * activity-scoped MsPersonalizeHistoryViewModel. bind must run first: it inflates the layout,
 * hides the view and observes the view model's LiveData. The historyItems observer toggles
 * visibility, feeds the adapter and, on the first non-empty list, sends a cassette-created beacon
 * and schedules an impression check. The event observers turn view model events into activity
 * launches. A mylist change observer asks for a refetch once the first load is done, and it stops
 * when the view leaves the window.
 */
package jp.co.solnevan.android.suumo.ui.buy.mspersonalize

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import adapter.HistoryAdapter

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconFlowHelper

import bindingadapter.BindingComponent

import databinding.MsPersonalizeHistoryViewBinding

import event.EventObserver

import extension.observeNonNull

import extra.IntentExtras

import factory.ViewModelFactory

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.activity.history.HistoryListActivity
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.util.MylistChangeObserver
import jp.co.solnevan.android.suumo.util.buy.MsImpressionObserver
import jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspersonalize.MsPersonalizeHistoryViewModel

import listener.HistoryItemListener

class MsPersonalizeHistoryView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
): FrameLayout(context, attrs) {
    lateinit var binding: MsPersonalizeHistoryViewBinding
    /**
     * The cast throws unless the view is inflated with a FragmentActivity context; that activity
     * is the ViewModel owner, LifecycleOwner and launcher for everything below.
     */
    private val activity = context as FragmentActivity
    var dataBindingComponent: DataBindingComponent = BindingComponent()
    lateinit var viewModel: MsPersonalizeHistoryViewModel
    /**
     * Cleared only by the first non-empty history list. It gates the one-time creation beacon and
     * the impression check, and it blocks mylist-triggered refetches until then.
     */
    private var firstLoad = true
    private val mylistChangeObserver = MylistChangeObserver(context)
    lateinit var viewAdapter : HistoryAdapter

    /**
     * binding and viewModel are lateinit and set here, so touching them before bind throws. params
     * becomes the view model's beaconFlowDataSource, which is later copied into the creation
     * beacon.
     */
    fun bind(viewModelFactory: ViewModelFactory, params: List<Param>, impressionObserver: MsImpressionObserver, callback: Callback?) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.ui_buy_mspersonalize_mspersonalizehistoryview, this, true, dataBindingComponent)

        // The more button forwards to this view's own performClick, so whatever click listener is
        // set on the view handles it.
        binding.moreButton.setOnClickListener { performClick() }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        }

        // The view stays hidden until a non-empty list arrives.
        visibility = View.GONE

        // Using the activity as owner means other callers in the same activity get this same
        // instance for the class.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(MsPersonalizeHistoryViewModel::class.java).apply {
            beaconFlowDataSource = params
        }

        // Observers use the activity's lifecycle, not the view's, so they stay registered while
        // the activity lives.
        viewModel.historyItems.observeNonNull(activity) {
            visibility = if (it.isNotEmpty()) {
                if (firstLoad) {
                    firstLoad = false
                    viewModel.bkRepository.send(
                        "TabHome_CassetteCreated",
                        BeaconData(viewModel.javaClass).apply {
                            viewModel.beaconFlowDataSource?.let { dataSource -> addAll(dataSource) }
                            add(Param("cassette_type", "HistoryCassette"))
                        },
                        BkRepository.Target.BEACON_KINESIS
                    )
                    // ImpressionCheckRunnable gets the observer and this view and runs 100 ms
                    // later on the main thread.
                    Handler(Looper.getMainLooper()).postDelayed(ImpressionCheckRunnable(impressionObserver, this), 100)
                    // onComplete fires on the first non-empty list and again on every empty list
                    // (below), so it can be called more than once.
                    callback?.onComplete()
                }

                // The adapter is only rebuilt when the view model asks. Otherwise the existing
                // adapter keeps receiving lists.
                if (viewModel.shouldResetAdapter) {
                    viewAdapter = HistoryAdapter(activity, dataBindingComponent, HistoryItemListener(this))
                    binding.recyclerView.apply {
                        adapter = viewAdapter
                        itemAnimator = null
                    }
                }

                // If no reset has been requested yet, no adapter exists and the list is dropped;
                // the view still becomes visible.
                if (::viewAdapter.isInitialized) viewAdapter.submitList(it)
                View.VISIBLE
            } else {
                callback?.onComplete()
                View.GONE
            }
        }

        viewModel.showMylistLimitDialog.observe(activity, EventObserver {
            AlertDialogFragmentX.Manager(
                "alert",
                context.getString(R.string.label_common_mylist_limit_dialog_title),
                context.getString(R.string.label_common_mylist_limit_dialog_body)
            ).show(activity)
        })

        viewModel.transitionHistoryList.observe(activity, EventObserver {
            Intent(context, HistoryListActivity::class.java).apply {
                // Opens the history list on tab index DEFAULT_INDEX, which is 0.
                putExtra("selectHistoryTab", DEFAULT_INDEX)
            }.let { intent ->
                BeaconFlowHelper.putBeaconFlowData(intent, it)
                activity.startActivity(intent)
            }
        })

        viewModel.transitionMsPropertyDetail.observe(activity, EventObserver {
            Intent(activity, MsPropertyDetailActivity::class.java).putExtras(it.bundle).let { intent ->
                BeaconFlowHelper.putBeaconFlowData(intent, it.beaconFlowData)
                activity.startActivity(intent)
            }
        })

        viewModel.transitionBuyPropertyDetail.observe(activity, EventObserver {
            Intent(activity, BuyPropertyDetailActivity::class.java).putExtras(it.bundle).let { intent ->
                BeaconFlowHelper.putBeaconFlowData(intent, it.beaconFlowData)
                activity.startActivity(intent)
            }
        })

        // Unlike the other launches, this one attaches no beacon flow data.
        viewModel.transitionRalvoVelInput.observe(activity, EventObserver {
            Intent(activity, RalvoVelInputActivity::class.java).putExtras(it.bundle).let {
                activity.startActivity(it)
            }
        })

        viewModel.transitionBuyInquiryInput.observe(activity, EventObserver {
            Intent(activity, BuyInquiryInputActivity::class.java).putExtras(it.bundle).let { intent ->
                BeaconFlowHelper.putBeaconFlowData(intent, it.beaconFlowData)
                activity.startActivity(intent)
            }
        })

        viewModel.transitionBuyVisit.observe(activity, EventObserver {
            Intent(activity, BuyVisitActivity::class.java).putExtras(it.bundle).let { intent ->
                BeaconFlowHelper.putBeaconFlowData(intent, it.beaconFlowData)
                // The visit and quick-visit screens both receive the same REQUEST_RELATION value.
                intent.putExtra(IntentExtras.InquiryVisit.REQUEST_RELATION, "403")
                activity.startActivity(intent)
            }
        })

        // No beacon flow data is attached here either.
        viewModel.transitionMsQuickVisit.observe(activity, EventObserver {
            Intent(activity, MsQuickVisitActivity::class.java).putExtras(it.bundle).let { intent ->
                intent.putExtra(IntentExtras.InquiryVisit.REQUEST_RELATION, "403")
                activity.startActivity(intent)
            }
        })

        // The view model is registered as an observer of the activity lifecycle.
        activity.lifecycle.addObserver(viewModel)

        mylistChangeObserver.startObserving {
            // Refetches with false only after the first non-empty load; changes before that are
            // ignored.
            if (!firstLoad) viewModel.fetchHistory(false)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mylistChangeObserver.stopObserving()
    }

    /**
     * Display model for one history item. buttonType 0, 1 and 2 map to the "detail", inquiry and
     * quick-visit parts types in the impression beacon, which use the matching nullable balloon
     * ids.
     */
    data class HistoryItemVariable(
            val projectCd: String,
            val propertyName: String,
            val imageUrl: String?,
            val isMs: Boolean,
            val priceText: CharSequence,
            val priceColor: Int,
            var subText: String,
            var mylistResourceId: Int,
            var buttonType: Int,
            var inquiryBalloonId: Int?,
            var quickVisitBalloonId: Int?
    )


    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Notified from the history observer once loading ends with data or with an empty list.
     */
    interface Callback {
        fun onComplete()
    }
}
