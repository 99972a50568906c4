/*
 * A FrameLayout that shows one saved search entry above a recommended-property list, driven by a
 * view model scoped to the activity. initialize must be called first: it inflates the binding,
 * hides the view, hands the parameter list to the view model and subscribes to its LiveData. Each
 * searchHistory emission fills the card or shows the empty state, records beacon logs and then
 * calls ActionListener.onLoaded. The transition streams each turn their data into an intent and
 * start an activity. Window attach and detach add and remove the history observer, which is kept
 * in a field so the same instance can be removed.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeSearchHistoryViewBinding
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.observe
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.PrefectureActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsTopActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsImpressionObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize.MsPersonalizeSearchHistoryViewModel

/**
 * おすすめ物件 リスト上部の検索履歴レイアウト
 */
@OpenForTesting
class MsPersonalizeSearchHistoryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @VisibleForTesting
    lateinit var binding: MsPersonalizeSearchHistoryViewBinding
    lateinit var viewModel: MsPersonalizeSearchHistoryViewModel
    /**
     * The hosting context must be a FragmentActivity, or construction throws ClassCastException;
     * initialize further requires it to be a BaseActivity.
     */
    private val activity = context as FragmentActivity
    /** 表示中の検索履歴 */
    var searchHistory: SearchHistory? = null
        private set
    /**
     * Read only when initialize inflates the layout, so a replacement component has to be assigned
     * before that call.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    /**
     * Holds the observer created in initialize so attach and detach can register and remove the
     * same instance; while it is null, attach does nothing.
     */
    private var searchHistoryObserver: Observer<SearchHistory?>? = null

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    fun initialize(viewModelFactory: SuumoViewModelFactory,
                   params: ArrayList<Param>,
                   impressionObserver: MsImpressionObserver,
                   actionListener: ActionListener?) {
        // Scoped to the activity, so every view in the same activity that uses this factory gets
        // the same view model instance.
        viewModel =
            ViewModelProvider(activity, viewModelFactory).get(MsPersonalizeSearchHistoryViewModel::class.java)

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity), R.layout.ui_buy_mspersonalize_mspersonalizesearchhistoryview,
            this, true, dataBindingComponent
        )

        // Blanks the new-arrival texts so nothing shows before the first emission; they are set
        // again only when a request with types arrives.
        binding.setNewArrivalLabel("")
        binding.setNewArrivalCount("")

        // データ取得まで非表示
        this.visibility = View.INVISIBLE

        viewModel.initialize((context as BaseActivity), null)
        viewModel.apply {
            this.itemList = params
        }

        // Runs for every emission of searchHistoryLiveData, including null, which switches the
        // card to its empty state.
        val observer = Observer<SearchHistory?> { searchHistory ->
            // 取得後に表示
            this.visibility = View.VISIBLE

            if (searchHistory != null) {
                // The field still holds the previous emission here, so the cassette log and the
                // impression runnable posted 100 ms later happen only for the first non-null
                // history; later updates just redraw.
                if (this.searchHistory == null) {
                    viewModel.saveCassetteLog(searchHistory)

                    // 初回のみインプレッション計測を遅延実行
                    Handler(Looper.getMainLooper()).postDelayed(
                        SearchHistoryImpressionRunnable(impressionObserver, this, searchHistory, 1),
                        100
                    )
                }

                this.searchHistory = searchHistory
                binding.setIsEmpty(false)
                binding.setTitle(
                    when (searchHistory.isSearchHistory) {
                        true -> context.getString(R.string.label_ui_buy_mspersonalize_mspersonalizesearchhistoryview_search_history_title)
                        false -> context.getString(R.string.label_ui_buy_mspersonalize_mspersonalizesearchhistoryview_mycondition_title)
                    }
                )
                // Condition texts, icon and new-arrival texts are updated only when both the
                // request and its type are non-null; otherwise they keep their earlier values.
                searchHistory.propertyListRequest?.also { propertyListRequest ->
                    propertyListRequest.type?.also { types ->
                        val histories= ConditionTextUtil.getConditionTexts(context, propertyListRequest,
                            searchHistory.conditionText, types.size > 1, false)
                        binding.setConditionTitle(histories[DEFAULT_INDEX])
                        // A searchType of 7 picks the area icon; every other value, including the
                        // default 0, picks the station icon.
                        when (searchHistory.searchType) {
                            7 -> {
                                binding.setSearchTypeIcon(R.drawable.ic_ui_buy_mspersonalizesearchhistoryview_search_area)
                            }
                            else -> {
                                binding.setSearchTypeIcon(R.drawable.ic_ui_buy_mspersonalizesearchhistoryview_search_station)
                            }
                        }
                        binding.setConditionSubTitle(histories[1])
                        binding.setConditionDetail(toDisplayText(histories[2]))
                        binding.setNewArrivalLabel(context.resources.getString(R.string.label_ui_buy_mspersonalize_mspersonalizesearchhistoryview_new_arrivals))
                        binding.setNewArrivalCount(searchHistory.newArrivalCount.toString())
                    }
                }

                // While isFirstLoad is true the badge is hidden whatever the count; otherwise it
                // is hidden only for a count of 0, so a count of 3 shows "3".
                if (viewModel.isFirstLoad) {
                    binding.setIsNewArrivalGone(true)
                } else {
                    binding.setIsNewArrivalGone(searchHistory.newArrivalCount == 0)
                }

                // 検索条件のBeacon送信
                viewModel.saveSearchQueryLog()

                // 新着専用のBeaconのみ履歴、条件の場合別で送信している。
                if (searchHistory.newArrivalCount > 0) {
                    viewModel.saveImpNewLog(searchHistory.isSearchHistory)
                }

                // The same click action class serves all four targets, told apart only by the
                // index passed along with this view.
                binding.setOnClickCassette(SearchHistoryClickAction(this, 0))
                binding.setOnClickCondition(SearchHistoryClickAction(this, 1))
                binding.setOnClickNewArrival(SearchHistoryClickAction(this, 2))
            } else {
                viewModel.saveDisplayEmptyLog()
                binding.setIsEmpty(true)
                binding.setOnClickEmpty(SearchHistoryClickAction(this, 3))
            }

            // Called on both branches, after the card or the empty state has been updated.
            actionListener?.onLoaded()
        }
        searchHistoryObserver = observer
        // observeForever is not tied to a lifecycle, so the observer stays registered until
        // onDetachedFromWindow removes it.
        viewModel.searchHistoryLiveData.observeForever(observer)

        // Each transition stream delivers a TransitionData destructured into intent data and
        // beacon flow data; the flow data is attached to the new intent before the activity
        // starts.
        observe(viewModel.recentLiveData, activity) {
            val(intent,sa) = it as TransitionData
            val recentIntent = IntentUtil.createParcelableIntent(activity, MsTopActivity::class.java, intent)
            BeaconFlowManager.putFlowData(recentIntent, sa)
            activity.startActivity(recentIntent)
        }

        observe(viewModel.pendingLiveData, activity) {
            val(intent,sa) = it as TransitionData
            val conditionIntent = IntentUtil.createParcelableIntent(activity, PrefectureActivity::class.java, intent)
            BeaconFlowManager.putFlowData(conditionIntent, sa)
            activity.startActivity(conditionIntent)
        }

        observe(viewModel.conditionLiveData, activity) {
            val(intent,sa) = it as TransitionData
            val conditionIntent = IntentUtil.createParcelableIntent(activity, BuyConditionsActivity::class.java, intent)
            // This screen and the sorted list are started for a result with codes 101 and 103, so
            // their outcome reaches the hosting activity's onActivityResult.
            conditionIntent.putExtra("fromList", true)
            BeaconFlowManager.putFlowData(conditionIntent, sa)
            activity.startActivityForResult(conditionIntent,101)
        }

        observe(viewModel.listTransitionData, activity) {
            val(intent,sa) = it as TransitionData
            val listIntent = IntentUtil.createParcelableIntent(activity, MsPropertyListActivity::class.java, intent)
            BeaconFlowManager.putFlowData(listIntent, sa)
            activity.startActivity(listIntent)
        }

        observe(viewModel.sortedListTransitionData, activity) {
            val(intent,sa) = it as TransitionData
            val sortListIntent = IntentUtil.createParcelableIntent(activity, MsPropertyListActivity::class.java, intent)
            BeaconFlowManager.putFlowData(sortListIntent, sa)
            activity.startActivityForResult(sortListIntent,103)
        }

        // Lets the view model receive the activity's lifecycle events until detach removes it.
        activity.lifecycle.addObserver(viewModel)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // LiveData ignores a second observeForever call with an observer already registered that
        // way, so attaching after initialize does not duplicate callbacks.
        searchHistoryObserver?.let { viewModel.searchHistoryLiveData.observeForever(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        searchHistoryObserver?.let { viewModel.searchHistoryLiveData.removeObserver(it) }
        // Reads viewModel without a check, so initialize must have run before the view is
        // detached, or the lateinit access throws.
        activity.lifecycle.removeObserver(viewModel)
    }

    fun setNewArraiveGone(isNewArrivalGone: Boolean){
        // Guards against a call before initialize, where reading the lateinit view model would
        // throw; in that case the flag is dropped.
        if (::viewModel.isInitialized) {
            viewModel.isFirstLoad = isNewArrivalGone
        }
    }

    /** SearchHistoryデータ */
    class SearchHistory {
        /**
         * Plain holder filled by the view model; isSearchHistory picks the title and is passed to
         * saveImpNewLog, and newArrivalCount drives the badge and whether that log is sent.
         */
        var propertyListRequest: PropertyListRequestDto? = null
        var conditionText: String? = null
        var searchType = 0
        var newArrivalCount = 0
        var keyword: String? = null
        var displayTitle: String? = null
        var sortOrder: String? = null
        var isSelected = false
        var isSearchHistory = true
    }

    interface ActionListener {

        /**
         * 検索履歴の状態を通知するイベントを受けるリスナー。
         * onLoaded()は検索履歴の表示更新後に呼ばれる。
         */
        fun onLoaded()
    }
}
