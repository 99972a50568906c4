/*
 * Shows the user's mylist as a horizontal card list and sends its impression beacons. init must
 * run first, since it sets every lateinit field: it gets the activity-scoped view model, inflates
 * the layout, builds the adapter and scroll listener, and subscribes to the view model's LiveData
 * with the activity as owner. The item list goes to a PersonalizeUiCallback together with the
 * adapter and the impression observer, and the event streams go to PersonalizeMylistNavigator
 * instances keyed by index. The list holds property, dummy and more items; sendImpressions beacons
 * only property items, once per code, using the shared impressedPropertyCds set.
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
import jp.co.solnevan.android.suumo.databinding.PersonalizeMylistViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.adapter.PersonalizeMylistViewAdapter
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.ImpressionObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeMylistViewModel

/**
 * マイリストを表示するView
 */
@OpenForTesting
open class PersonalizeMylistView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  lateinit var viewModel: PersonalizeMylistViewModel

  @VisibleForTesting
  lateinit var binding: PersonalizeMylistViewBinding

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

  // Cleared on the first non-empty list, so the cassette beacon and impression tracking run once.
  var isFirstLoad = true

  // 送信済みのインプレッション物件コード
  val impressedPropertyCds = LinkedHashSet<String>()

  /**
   * Each call makes a new BeaconData for the activity class with the given params, so every
   * property in sendImpressions gets its own object.
   */
  fun createBeaconData(params: List<Param>): BeaconData =
    BeaconData(activity.javaClass).apply { addParams(params) }

  /**
   * Hidden until the first non-empty mylist arrives. Observers use the activity as lifecycle
   * owner, so init runs once per view.
   */
  fun init(
    viewModelFactory: SuumoViewModelFactory,
    params: ArrayList<Param>,
    impressionObserver: ImpressionObserver
  ) {
    gbParams = params
    // Starts hidden; nothing in this class sets the view visible again.
    visibility = GONE
    // Scoped to the activity, so every caller that asks the provider for this class in the same
    // activity gets one shared instance.
    viewModel = ViewModelProvider(activity, viewModelFactory)[PersonalizeMylistViewModel::class.java]
    viewModel.initialize(context as BaseActivity, null)

    // Kept local rather than in a field; sendImpressions reaches it through the recycler view's
    // adapter. Its onClick makes a new kind-3 PersonalizeClickListener for each click, the same
    // kind the binding gets below, and passes this view.
    val viewAdapter = PersonalizeMylistViewAdapter(activity, dataBindingComponent, object : PersonalizeMylistViewAdapter.ActionListener {
      override val view = this@PersonalizeMylistView

      override fun onClick() = PersonalizeClickListener(view, 3).onClick(view)
    })
    binding = DataBindingUtil.inflate(
      LayoutInflater.from(activity), R.layout.ui_personalizemylistview, this, true, dataBindingComponent)
    binding.setClickListener(PersonalizeClickListener(this, 3))
    binding.recyclerView.apply {
      layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
      // アイテムが入れ変わった時にアニメーションしないようにする
      itemAnimator = null
      adapter = viewAdapter
      // 横スクロールで表示されたカセットのインプレッションを送信する
      addOnScrollListener(MylistScrollListener(this@PersonalizeMylistView))
    }

    // One callback instance, built once with kind 0, this view, the impression observer and the
    // adapter, handles every item emission.
    val itemsCallback = PersonalizeUiCallback(0, this, impressionObserver, viewAdapter)
    viewModel.propertyItems.observeLiveData(activity) { itemsCallback(it) }
    // Event streams map to navigator indices 0 through 5 and 7 through 10, and each index is used
    // once.
    viewModel.newBuildingTransition.observe(activity, EventObserver<TransitionData<BuyDetailParamDto>>(PersonalizeMylistNavigator(this, 0)))
    viewModel.rentInquiryEvents.observe(activity, EventObserver<Any>(PersonalizeMylistNavigator(this, 1)))
    viewModel.ralvoVelEvents.observe(activity, EventObserver<Any>(PersonalizeMylistNavigator(this, 2)))
    viewModel.buyInquiryEvents.observe(activity, EventObserver<Any>(PersonalizeMylistNavigator(this, 3)))
    viewModel.errorEvents.observe(activity, EventObserver<Any>(PersonalizeMylistNavigator(this, 4)))
    viewModel.toastEvents.observe(activity, EventObserver<Any>(PersonalizeMylistNavigator(this, 5)))
    viewModel.mylistTransition.observe(activity, EventObserver<BeaconFlowData>(PersonalizeMylistNavigator(this, 7)))
    viewModel.mylistSyncEvents.observe(activity, EventObserver<Any>(PersonalizeMylistNavigator(this, 8)))
    viewModel.detailTransition.observe(activity, EventObserver<TransitionData<BuyDetailParamDto>>(PersonalizeMylistNavigator(this, 9)))
    viewModel.otherTransition.observe(activity, EventObserver<TransitionData<BuyDetailParamDto>>(PersonalizeMylistNavigator(this, 10)))

    // ViewModelに対してライフサイクルを通知する
    activity.lifecycle.addObserver(viewModel)
  }

  /**
   * 表示中のカセットのうち未送信の物件についてインプレッションを送信する
   */
  fun sendImpressions(
    view: RecyclerView,
    impressedPropertyCds: LinkedHashSet<String>,
    model: PersonalizeMylistViewModel
  ) {
    val manager = view.layoutManager as? LinearLayoutManager ?: return
    // The adapter is found through the recycler view because this class keeps no field for it.
    val adapter = view.adapter as? PersonalizeMylistViewAdapter ?: return
    val first = manager.findFirstVisibleItemPosition()
    val last = manager.findLastVisibleItemPosition()
    for (position in first..last) {
      // The safe cast skips dummy and more items: a trailing MoreItemVariable in view sends
      // nothing, and neither do positions missing from the current list. With no items, both
      // positions are -1 and the single pass finds nothing.
      val item = adapter.currentList.getOrNull(position) as? PropertyItemVariable ?: continue
      val propertyCd = item.propertyCd
      if (!impressedPropertyCds.contains(propertyCd)) {
        val data = createBeaconData(gbParams)
        data.params.add(Param("nc", propertyCd))
        // Index 0 is the leading dummy item, so the first property (index 1) is sent as "1",
        // one-based like the other cassettes.
        data.addParam(Param("cassette_position", position.toString()))
        model.bkRepository.trackEvent("MylistBukkenImpression", data, BkRepository.Target.BEACON_KINESIS)
        // A code is recorded after trackEvent, and nothing in this class removes codes, so each
        // code is beaconed once per view however often it scrolls back into view.
        impressedPropertyCds.add(propertyCd)
      }
    }
  }

  annotation class ButtonType

  /**
   * Sealed, so a when over list items can cover PropertyItemVariable, DummyItemVariable and
   * MoreItemVariable exhaustively.
   */
  sealed class ItemVariable

  data class PropertyItemVariable(
    val propertyCd: String,
    val propertyName: String,
    val imageUrl: String?,
    val type: String,
    val typeName: String,
    val isMs: Boolean,
    val priceText: SpannableStringBuilder,
    val priceColor: Int,
    val subText: String,
    @ButtonType val buttonType: Int
  ) : ItemVariable()

  /**
   * isShow defaults to true for both placeholder item types.
   */
  data class DummyItemVariable(val isShow: Boolean = true): ItemVariable()

  data class MoreItemVariable(val isShow: Boolean = true): ItemVariable()

}
