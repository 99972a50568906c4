/*
 * A FrameLayout that shows a counter cassette whose visibility follows
 * MsPersonalizeCounterViewModel.isVisible. setUp must run before anything touches the lateinit
 * viewModel or binding. It fetches the activity-scoped view model, hands it params and
 * isAvailable, inflates the layout into this view and subscribes to two LiveData streams:
 * sendUrlLiveData opens a web intent, and isVisible drives display. Each isVisible emission
 * toggles visibility, sends a cassette-created beacon once, schedules an impression check 100ms
 * later when visible, and notifies actionListener. The view model is added as an activity
 * lifecycle observer in setUp and removed in onDetachedFromWindow.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize

import android.content.Context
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

import java.util.ArrayList

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeCounterViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.observeNonNull
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsImpressionObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize.MsPersonalizeCounterViewModel

import beacon.BeaconLogHelper

class MsPersonalizeCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    FrameLayout(context, attrs) {

    interface ActionListener {
        fun onAction()
    }

    /**
     * The cast throws ClassCastException if the view is created with a context that is not itself
     * a FragmentActivity.
     */
    private val activity: FragmentActivity = context as FragmentActivity

    lateinit var viewModel: MsPersonalizeCounterViewModel

    @Suppress("LateinitUsage")
    lateinit var binding: MsPersonalizeCounterViewBinding

    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    fun setUp(
        viewModelFactory: SuumoViewModelFactory,
        params: ArrayList<*>,
        impressionObserver: MsImpressionObserver,
        isAvailable: Boolean,
        actionListener: ActionListener?,
    ) {
        // The provider is scoped to the activity, so repeated setUp calls and any other view in
        // the same activity share one view model instance and overwrite its historyList and
        // isAvailable.
        viewModel =
            ViewModelProvider(activity,
                viewModelFactory)[MsPersonalizeCounterViewModel::class.java]

        // ViewModel固有の値の受け取り
        viewModel.apply {
            this.historyList = params
            this.isAvailable = isAvailable
        }

        // The view stays hidden until isVisible emits true.
        this.visibility = View.GONE

        binding = DataBindingUtil.inflate<MsPersonalizeCounterViewBinding>(
            LayoutInflater.from(activity),
            R.layout.ui_buy_mspersonalize_mspersonalizecounterview,
            this,
            true,
            dataBindingComponent).apply {
            // Both listeners use the same event class, told apart only by the integer argument.
            this.setItemClickListener(CounterViewListenerEvent(this@MsPersonalizeCounterView, 0))
            this.setDestroyListener(CounterViewListenerEvent(this@MsPersonalizeCounterView, 1))
        }

        // Observers are owned by the activity, not this view. They live until the activity is
        // destroyed; a later setUp first drops the pair an earlier one added.
        viewModel.sendUrlLiveData.removeObservers(activity)
        viewModel.isVisible.removeObservers(activity)
        viewModel.sendUrlLiveData.observeNonNull(activity) { linkUrl ->
            activity.startActivity(IntentUtil.createWebIntent(linkUrl))
        }

        // 表示有無の値
        viewModel.isVisible.observe(activity) {

            // カセットViewの表示有無を切り替え
            val visibility = when (it) {
                // Both null and false hide the view.
                true -> View.VISIBLE
                else -> View.GONE
            }
            this.visibility = visibility

            // 表示時に一度だけカセット生成のビーコンを送信
            viewModel.run {
                // shouldSendCassetteCreated lives in the activity-scoped view model, so after the
                // first send it stays false for later emissions and later setUp calls.
                if (isVisible.value == true && shouldSendCassetteCreated) {
                    shouldSendCassetteCreated = false
                    val beaconData = BeaconData(javaClass).apply {
                        // History params are added to the beacon only when historyList is
                        // non-null.
                        historyList?.let { addParams(it) }
                        BeaconLogHelper.addParam("cassette_type", "CounterCassette", this)
                    }
                    bkRepository.send("TabHome_CassetteCreated",
                        beaconData,
                        BkRepository.Target.BEACON_KINESIS)
                }
            }

            //インプレッションイベント
            if (this.visibility == View.VISIBLE) {
                // 少し待ってから送信
                Handler(Looper.getMainLooper()).postDelayed(
                    ImpressionDelayedRunnable(impressionObserver, this, 0),
                    100)
            }

            // 表示時の処理終了後に、コールバック通知もする
            actionListener?.onAction()
        }

        // The observer is added on each setUp, while detaching removes it only once.
        activity.lifecycle.addObserver(viewModel)

    }

    /**
     * デタッチ時の利用に関する通知
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity.lifecycle.removeObserver(viewModel)
    }

    /**
     * カセットの種別
     */
    internal enum class CassetteType {
        MS,
        MOVING, // MOVINGカセット
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
