package jp.co.solnevan.android.suumo.legacy.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.databinding.PersonalizeHistoryViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.adapter.PersonalizeHistoryViewAdapter
import jp.co.solnevan.android.suumo.legacy.util.MylistChangeObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeHistoryViewModel

@OpenForTesting
class PersonalizeHistoryView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  lateinit var viewModel: PersonalizeHistoryViewModel

  @VisibleForTesting
  lateinit var binding: PersonalizeHistoryViewBinding

  @VisibleForTesting
  lateinit var viewAdapter: PersonalizeHistoryViewAdapter

  lateinit var gbParams: List<Param>

  /**
   * Construction throws ClassCastException unless the context is a FragmentActivity, and beacons
   * are tagged with that activity's class.
   */
  private val activity: FragmentActivity = context as FragmentActivity

  var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

  private var isFirstLoad = true

  val mylistChangeObserver = MylistChangeObserver(activity)

  // 送信済みのインプレッション物件コード
  val impressedPropertyCds = LinkedHashSet<String>()

  /**
   * 表示中のカセットのうち未送信の物件についてインプレッションを送信する
   */
  fun sendImpressions(
    view: RecyclerView,
    impressedPropertyCds: LinkedHashSet<String>,
    model: PersonalizeHistoryViewModel
  ) {
    // Nothing is sent when the list has no LinearLayoutManager or a different adapter type.
    val manager = view.layoutManager as? LinearLayoutManager ?: return
    val adapter = view.adapter as? PersonalizeHistoryViewAdapter ?: return
    // With an empty list both positions are NO_POSITION (-1), so the loop runs once and getOrNull
    // skips it.
    val first = manager.findFirstVisibleItemPosition()
    val last = manager.findLastVisibleItemPosition()
    for (position in first..last) {
      val item = adapter.currentList.getOrNull(position) ?: continue
      val propertyCd = item.propertyCd
      // Each property code is sent at most once while it stays in the set, however often it
      // scrolls back into view.
      if (!impressedPropertyCds.contains(propertyCd)) {
        // gbParams must be assigned before an unsent item becomes visible, or lateinit access
        // throws.
        val data = BeaconData(activity.javaClass).apply { addParams(gbParams) }
        data.params.add(Param("nc", propertyCd))
        // One-based position: the item at adapter index 0 is sent as "1".
        data.addParam(Param("cassette_position", (position + 1).toString()))
        model.bkRepository.trackEvent("HistoryBukkenImpression", data, BkRepository.Target.BEACON_KINESIS)
        impressedPropertyCds.add(propertyCd)
      }
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    mylistChangeObserver.stopObserving()
  }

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
