/*
 * Shows browsing history as a horizontal card list and sends its beacons. init must run before
 * anything else, since it sets every lateinit field: it gets the activity-scoped view model,
 * inflates the layout, wires the adapter and scroll listener, and subscribes to the view model's
 * LiveData with the activity as owner. An empty history list hides the view; any other list is
 * submitted to the adapter and the view is shown. The first non-empty list also sends a
 * cassette-created beacon and starts impression tracking. sendImpressions, called from
 * HistoryScrollListener, uses impressedPropertyCds so that each property code is beaconed once.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.PersonalizeHistoryViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.adapter.PersonalizeHistoryViewAdapter
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.ImpressionObserver
import jp.co.solnevan.android.suumo.legacy.util.MylistChangeObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeHistoryViewModel

/**
 * Every lateinit field here is set in init, so reading viewModel, binding, viewAdapter or gbParams
 * before init throws UninitializedPropertyAccessException.
 */
@OpenForTesting
class PersonalizeHistoryView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  companion object {
    const val NO_POSITION = -1
  }

  lateinit var viewModel: PersonalizeHistoryViewModel

  @VisibleForTesting
  lateinit var binding: PersonalizeHistoryViewBinding

  @VisibleForTesting
  lateinit var viewAdapter: PersonalizeHistoryViewAdapter

  lateinit var gbParams: List<Param>

  /**
   * The cast runs at construction: a context that is not a FragmentActivity throws
   * ClassCastException here, and init also requires a BaseActivity.
   */
  val activity: FragmentActivity = context as FragmentActivity

  /**
   * init reads this once for both the adapter and the inflated binding, so replacing it has an
   * effect only before init.
   */
  var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

  // Cleared on the first non-empty list; until then mylist changes do not reload the list.
  var isFirstLoad = true

  val mylistChangeObserver = MylistChangeObserver(activity)

  // 送信済みのインプレッション物件コード
  val impressedPropertyCds = LinkedHashSet<String>()

  /**
   * Hidden until the first non-empty history arrives. Observers use the activity as lifecycle
   * owner, so init runs once per view.
   */
  fun init(
    viewModelFactory: SuumoViewModelFactory,
    params: ArrayList<Param>,
    impressionObserver: ImpressionObserver
  ) {
    // Stored first because both the first-load beacon and sendImpressions build their beacons from
    // these params.
    gbParams = params
    visibility = GONE
    // Scoped to the activity, so every caller that asks the provider for this class in the same
    // activity gets one shared instance.
    viewModel = ViewModelProvider(activity, viewModelFactory)[PersonalizeHistoryViewModel::class.java]
    viewModel.initialize(context as BaseActivity, null)

    viewAdapter = PersonalizeHistoryViewAdapter(activity, dataBindingComponent, object : PersonalizeHistoryViewAdapter.ActionListener {
      override val view = this@PersonalizeHistoryView
    })
    binding = DataBindingUtil.inflate(
      LayoutInflater.from(activity), R.layout.ui_personalizehistoryview, this, true, dataBindingComponent)
    // The "all" link opens the history list (PersonalizeClickListener kind 2).
    binding.textView.setOnClickListener(PersonalizeClickListener(this, 2))
    binding.recyclerView.apply {
      layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
      // アイテムが入れ変わった時にアニメーションしないようにする
      itemAnimator = null
      adapter = viewAdapter
      // 横スクロールで表示されたカセットのインプレッションを送信する
      addOnScrollListener(HistoryScrollListener(this@PersonalizeHistoryView))
    }

    // The empty check comes before the first-load block, so a null or empty first emission hides
    // the view without using up the one-time beacon. For example, with the emissions [] then [A],
    // the beacon is sent on [A].
    viewModel.historyItemsLiveData.observeLiveData(activity) { items ->
      if (items.isNullOrEmpty()) {
        visibility = GONE
        return@observeLiveData
      }
      // The cassette beacon and impression tracking run once, on the first non-empty list.
      if (isFirstLoad) {
        isFirstLoad = false
        // Built from the global params plus a cassette_type entry that names this cassette.
        val data = BeaconData(activity.javaClass).apply { addParams(gbParams) }
        data.addParam(Param("cassette_type", "HistoryCassette"))
        viewModel.bkRepository.trackEvent("TabHome_CassetteCreated", data, BkRepository.Target.BEACON_KINESIS)
        impressionObserver.trackImpression(this, PersonalizeHistoryImpressionAction(this, 0))
      }
      // Every non-empty emission, first or not, replaces the adapter's list and shows the view.
      viewAdapter.submitList(items)
      visibility = VISIBLE
    }
    // Each event stream goes to its own PersonalizeHistoryNavigator, told apart by an index from 0
    // through 10 that is passed together with this view; each index is used once.
    viewModel.baibaiTransitionLiveData.observe(activity, EventObserver<TransitionData<BuyDetailParamDto>>(PersonalizeHistoryNavigator(this, 0)))
    viewModel.typeTransitionLiveData.observe(activity, EventObserver<TransitionData<BuyDetailParamDto>>(PersonalizeHistoryNavigator(this, 1)))
    viewModel.chintaiTransitionLiveData.observe(activity, EventObserver<TransitionData<*>>(PersonalizeHistoryNavigator(this, 2)))
    viewModel.bukkenEventLiveData.observe(activity, EventObserver<Any>(PersonalizeHistoryNavigator(this, 3)))
    viewModel.visitEventLiveData.observe(activity, EventObserver<Any>(PersonalizeHistoryNavigator(this, 4)))
    viewModel.refreshLiveData.observe(activity, EventObserver<Any>(PersonalizeHistoryNavigator(this, 5)))
    viewModel.emptyStateLiveData.observe(activity, EventObserver<Any>(PersonalizeHistoryNavigator(this, 6)))
    viewModel.progressLiveData.observe(activity, EventObserver<Any>(PersonalizeHistoryNavigator(this, 7)))
    viewModel.errorLiveData.observe(activity, EventObserver<Any>(PersonalizeHistoryNavigator(this, 8)))
    viewModel.navigationLiveData.observe(activity, EventObserver<Any>(PersonalizeHistoryNavigator(this, 9)))
    viewModel.ncTransitionLiveData.observe(activity, EventObserver<TransitionData<BuyDetailParamDto>>(PersonalizeHistoryNavigator(this, 10)))

    // ViewModelに対してライフサイクルを通知する
    activity.lifecycle.addObserver(viewModel)
    // Mylist changes reload the list once it has been shown (PersonalizeHistoryImpressionAction
    // kind 1).
    mylistChangeObserver.observe(PersonalizeHistoryImpressionAction(this, 1))
  }

  /**
   * 表示中のカセットのうち未送信の物件についてインプレッションを送信する
   */
  fun sendImpressions(
    view: RecyclerView,
    impressedPropertyCds: LinkedHashSet<String>,
    model: PersonalizeHistoryViewModel
  ) {
    // Returns without sending anything if the list is not laid out by a LinearLayoutManager or not
    // backed by this adapter type.
    val manager = view.layoutManager as? LinearLayoutManager ?: return
    val adapter = view.adapter as? PersonalizeHistoryViewAdapter ?: return
    // With no items, both calls return RecyclerView.NO_POSITION (-1), so the loop runs once for
    // -1, getOrNull gives null and nothing is sent.
    val first = manager.findFirstVisibleItemPosition()
    val last = manager.findLastVisibleItemPosition()
    for (position in first..last) {
      // getOrNull skips visible positions that the adapter's current list no longer holds.
      val item = adapter.currentList.getOrNull(position) ?: continue
      val propertyCd = item.propertyCd
      if (!impressedPropertyCds.contains(propertyCd)) {
        val data = BeaconData(activity.javaClass).apply { addParams(gbParams) }
        data.params.add(Param("nc", propertyCd))
        // Adapter positions are zero-based and the beacon is one-based, so position 0 is sent as
        // "1".
        data.addParam(Param("cassette_position", (position + 1).toString()))
        model.bkRepository.trackEvent("HistoryBukkenImpression", data, BkRepository.Target.BEACON_KINESIS)
        // A code is recorded only after trackEvent is called, and nothing in this class removes
        // codes. Scrolling back, or a code repeated in the list, therefore sends no second beacon.
        impressedPropertyCds.add(propertyCd)
      }
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Stops the mylist observer that init started; nothing in this class starts it again if the
    // view is reattached.
    mylistChangeObserver.stopObserving()
  }

  /**
   * An empty marker annotation: it tags buttonType but restricts no values.
   */
  annotation class ButtonType

  data class HistoryItemVariable(
    val propertyCd: String,
    val propertyName: String,
    val imageUrl: String?,
    val type: String,
    val typeName: String,
    val isMs: Boolean,
    val priceText: SpannableStringBuilder,
    val priceColor: Int,
    val subText: String,
    val mylistResourceId: Int,
    @ButtonType val buttonType: Int
  )
}
