/*
 * Hosts a search-history card driven by an activity-scoped view model. initialize binds the
 * layout, hands the view model its search params, subscribes a ViewStateObserver to
 * searchHistoryState and turns five one-shot transition events into activity starts. The view
 * model also follows the activity lifecycle. Window attach and detach add and remove that
 * lifecycle link and the state observer, while the transition handlers stay tied to the activity.
 * bindImpression reports which kind of card was shown.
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

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.PrefectureActivity
import jp.co.solnevan.android.suumo.activity.buy.BuyConditionsActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyListActivity
import jp.co.solnevan.android.suumo.activity.buy.MsTopActivity
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.util.buy.MsImpressionObserver
import jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspersonalize.MsPersonalizeSearchHistoryViewModel

import kotlin.jvm.JvmOverloads

import livedata.observeEvent
import observer.ViewStateObserver
import binding.BindingComponent
import databinding.MsPersonalizeSearchHistoryViewBinding
import viewmodel.ViewModelFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconFlowHelper

open class MsPersonalizeSearchHistoryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    companion object {
        // 表示されたカセットの種類に応じてインプレッションを送信
        @JvmStatic
        fun bindImpression(
            impressionObserver: MsImpressionObserver,
            view: MsPersonalizeSearchHistoryView,
            data: HistoryItem
        ) {
            // The lambda is handed to impressionObserver, which decides when it runs. It reads
            // view.viewModel, so initialize must already have run on that view. visible true sends
            // TabHome_ImpPreConditionCassette; false sends TabHome_ImpMyConditionCassette.
            impressionObserver.addImpression(view) {
                if (data.visible) {
                    view.viewModel.bkRepository.trackEvent("TabHome_ImpPreConditionCassette", BeaconData(view.viewModel.javaClass))
                } else {
                    view.viewModel.bkRepository.trackEvent("TabHome_ImpMyConditionCassette", BeaconData(view.viewModel.javaClass))
                }
            }
        }
    }
    /**
     * The cast runs at construction, so inflating this view under a context that is not a
     * FragmentActivity throws ClassCastException.
     */
    private val activity: FragmentActivity = context as FragmentActivity
    open lateinit var binding: MsPersonalizeSearchHistoryViewBinding
    /**
     * Read only when initialize inflates the layout, so replacing it has an effect only before
     * that call.
     */
    open var dataBindingComponent : DataBindingComponent = BindingComponent()
    open lateinit var viewModel: MsPersonalizeSearchHistoryViewModel
    open var searchHistory: HistoryItem? = null
    private var searchHistoryObserver: ViewStateObserver? = null

    class HistoryItem {
        var request: PropertyListRequestDto? = null
        var title: String? = null
        var minPrice = 0
        var maxPrice = 0
        var areaCode: String? = null
        var stationName: String? = null
        var label: String? = null
        @JvmField var newArrivalOnly = false
        var visible = true
    }

    fun initialize(
        viewModelFactory: ViewModelFactory,
        params: List<Param>,
        impressionObserver: MsImpressionObserver,
        callback: HistoryCallback?
    ) {
        // ViewModelProvider keyed on the activity returns one instance per activity, so all such
        // views in the same activity share this view model and its state.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(MsPersonalizeSearchHistoryViewModel::class.java)
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.ui_buy_mspersonalize_mspersonalizesearchhistoryview, this, true, dataBindingComponent)
        binding.setTitleText("")
        binding.setConditionText("")

        // INVISIBLE hides the card but still reserves its space in the layout.
        visibility = View.INVISIBLE;

        // ViewModel にセット
        viewModel.attach((context as BaseActivity), null)
        viewModel.searchParams = params

        // This observer follows the view's window attachment, unlike the transition observers
        // below, which follow the activity.
        val observer = ViewStateObserver(this, callback, impressionObserver)
        searchHistoryObserver = observer
        // observeForever has no lifecycle owner, so this subscription lasts until removeObserver
        // in onDetachedFromWindow; the observer is kept in searchHistoryObserver so it can be
        // removed and re-added.
        viewModel.searchHistoryState.observeForever(observer)

        // 画面遷移イベントを登録
        viewModel.flowTypeState.observeEvent(activity) { transitionData ->
            val intent = i_2.C(activity,
                MsTopActivity::class.java, transitionData.flowParam)
            BeaconFlowHelper.putBeaconData(intent, transitionData.beaconData)
            activity.startActivity(intent)
        }
        viewModel.flowTypeSortedState.observeEvent(activity) { transitionData ->
            val intent = i_2.C(activity,
                PrefectureActivity::class.java, transitionData.flowParam)
            BeaconFlowHelper.putBeaconData(intent, transitionData.beaconData)
            activity.startActivity(intent)
        }
        viewModel.buyListState.observeEvent(activity) { transitionData ->
            val intent = i_2.C(activity,
                BuyConditionsActivity::class.java, transitionData.flowParam)
            intent.putExtra("fromList", true)
            BeaconFlowHelper.putBeaconData(intent, transitionData.beaconData)
            // Started for result with request code 101, so the result arrives at the activity, not
            // this view; only this route adds the fromList extra.
            activity.startActivityForResult(intent, 101)
        }
        viewModel.nonSortBuyListState.observeEvent(activity) { transitionData ->
            val intent = i_2.C(activity,
                MsPropertyListActivity::class.java, transitionData.flowParam)
            BeaconFlowHelper.putBeaconData(intent, transitionData.beaconData)
            activity.startActivity(intent)
        }
        viewModel.sortedBuyListState.observeEvent(activity) { transitionData ->
            val intent = i_2.C(activity,
                MsPropertyListActivity::class.java, transitionData.flowParam)
            BeaconFlowHelper.putBeaconData(intent, transitionData.beaconData)
            // Same target as the unsorted route, but started for result with request code 103.
            activity.startActivityForResult(intent, 103)
        }
        // Each initialize call adds another set of the five transition handlers, so one call per
        // view keeps each event to one screen start.
        activity.lifecycle.addObserver(viewModel)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Guarded because the view can reach a window before initialize sets viewModel.
        // LifecycleRegistry ignores a repeat add, so attaching after initialize does not register
        // it twice.
        if (::viewModel.isInitialized) {
            activity.lifecycle.addObserver(viewModel)
        }
        // Re-subscribes after a detach. Before initialize the observer is null and nothing
        // happens, and LiveData ignores a repeat observeForever of the same observer.
        searchHistoryObserver?.let { viewModel.searchHistoryState.observeForever(it) }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // viewModel is read without a guard here, so this expects initialize to have run before
        // the view leaves a window.
        activity.lifecycle.removeObserver(viewModel)
        searchHistoryObserver?.let { viewModel.searchHistoryState.removeObserver(it) }
    }

    interface HistoryCallback {
        fun onSelected()
    }

    /**
     * Before initialize the flag is dropped, not kept for later.
     */
    open fun setNewArraiveGone(isNewArrivalGone: Boolean) {
        if (::viewModel.isInitialized) {
            viewModel.initialLoadDone = isNewArrivalGone
        }
    }
}
