/*
 * Shows a horizontal carousel of the user's mylist properties and keeps it hidden until the view
 * model delivers a non-empty list. The view does nothing until init is called: init gets the
 * activity-scoped view model, inflates the layout into this FrameLayout, sends adapter clicks back
 * to the view model, and subscribes to its LiveData streams. The items stream sets visibility,
 * sends the show beacon and registers impressions once, and reports completion to the caller. Each
 * event stream builds an Intent from the event's data and starts another activity, and the view
 * model is finally added to the activity lifecycle.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeMylistViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.observeNonNull
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.MsPersonalizeMylistViewAdapter
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsImpressionObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize.MsPersonalizeMylistViewModel

/**
 * パーソナライズ対応カセットコンテナ-マイリストカセット
 */
@OpenForTesting
class MsPersonalizeMylistView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Callback to the host, fired on the first non-empty item list and again on every empty list,
     * so the host may receive it more than once.
     */
    interface ActionListener {
        fun onComplete()
    }

    /**
     * Casting here means the view can only be created with a FragmentActivity context; any other
     * context throws ClassCastException at construction, and init also casts the same context to
     * BaseActivity.
     */
    private val activity = context as FragmentActivity
    /**
     * Assigned only in init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MsPersonalizeMylistViewModel
    /**
     * Read by both the adapter and the inflation in init, so a replacement must be assigned before
     * init to take effect.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    /**
     * Guards the one-time show beacon, impression registration and onComplete in the items
     * observer; it only flips after a non-empty list arrives.
     */
    private var isFirstLoad = true

    @VisibleForTesting
    lateinit var binding: MsPersonalizeMylistViewBinding

    /**
     * Meant to run once per view, since each call inflates the layout again and adds another set
     * of observers to the same view model.
     */
    fun init(
        viewModelFactory: SuumoViewModelFactory,
        params: ArrayList<Param>,
        impressionObserver: MsImpressionObserver,
        actionListener: ActionListener?
    ) {
        // 暫定的に非表示にしておく
        visibility = GONE
        // Scoped to the activity rather than the view, so every caller in the same activity that
        // asks for this class with the default key gets this same instance, and it survives
        // configuration changes.
        viewModel = ViewModelProvider(activity, viewModelFactory)[MsPersonalizeMylistViewModel::class.java]

        viewModel.initWithActivity(context as BaseActivity, null)
        // Params are stored before any observer is registered, so data the view model later emits
        // can depend on them.
        viewModel.params = params

        // Each adapter callback only forwards the project code and balloon ids to the view model,
        // which decides what to emit.
        val viewAdapter = MsPersonalizeMylistViewAdapter(
            activity, dataBindingComponent, object : MsPersonalizeMylistViewAdapter.ActionListener {
                override fun onPropertyClick(projectCd: String) {
                    viewModel.onClickDetail(projectCd)
                }

                override fun onMoreClick() {
                    viewModel.onClickMore()
                }

                override fun onFavoriteToggle(projectCd: String, isMs: Boolean) {
                    viewModel.onClickFavorite(projectCd, isMs)
                }

                override fun onVisitClick(projectCd: String, quickVisitBalloonId: Int?) {
                    viewModel.onClickVisit(projectCd, quickVisitBalloonId)
                }

                override fun onInquiryClick(projectCd: String, inquiryBalloonId: Int?) {
                    viewModel.onClickInquiry(projectCd, inquiryBalloonId)
                }
            })

        // With attachToParent true, the inflated layout becomes a child of this FrameLayout, so no
        // separate addView is needed.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.ui_buy_mspersonalize_mspersonalizemylistview,
            this,
            true,
            dataBindingComponent
        )
        binding.apply {
            // The layout-level click leads to the same onClickMore as the adapter's more item.
            clickListener = View.OnClickListener { this@MsPersonalizeMylistView.viewModel.onClickMore() }
            recyclerView.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            // アイテムが入れ変わった時にアニメーションしないようにする
            recyclerView.itemAnimator = null
            recyclerView.adapter = viewAdapter
        }

        // Example: a first emission of two items sends the show beacon, schedules impressions,
        // calls onComplete and shows the view; a later emission of three items only updates the
        // adapter. If the first emission is empty, onComplete fires and the view stays hidden, but
        // isFirstLoad stays true, so the next non-empty list runs the one-time steps and calls
        // onComplete again.
        viewModel.itemsLiveData.observeNonNull(activity) { items ->
            if (items.isNotEmpty()) {
                // カセットを表示させた時の処理
                if (isFirstLoad) {
                    isFirstLoad = false

                    viewModel.sendShowBeaconLog()

                    // オブザーバーにセットする
                    Handler(Looper.getMainLooper()).postDelayed({
                        impressionObserver.addTarget(this@MsPersonalizeMylistView) {
                            viewModel.sendImpressionBeaconLog()
                        }
                    }, 100)

                    // The host is told of completion before the adapter receives the items and the
                    // view becomes visible.
                    actionListener?.onComplete()
                }

                viewAdapter.updateItems(items)
                visibility = VISIBLE
            } else {
                // マイリストがない場合、表示させない
                actionListener?.onComplete()
                visibility = GONE
            }
        }

        // A sync failure shows only a short toast; the list and visibility are left as they are.
        viewModel.syncFailureLiveData.apply {
            observe(activity, EventObserver {
                SuumoViewUtil.showToast(context, Toast.LENGTH_SHORT, context.getString(R.string.msg_rid_auth_error_204))
            })
        }

        // This stream carries only beacon flow data, which is attached to the Intent that opens
        // the mylist screen.
        viewModel.stateLiveData.apply {
            observe(activity, EventObserver { beaconFlowData ->
                val intent = Intent(context, MylistActivity::class.java)
                BeaconFlowManager.putFlowData(intent, beaconFlowData)
                activity.startActivity(intent)
            })
        }

        // Which detail screen opens depends on whether the view model emits on this stream or the
        // domain stream below; both attach the beacon flow.
        viewModel.ncTransitionLiveData.apply {
            observe(activity, EventObserver { data ->
                val intent = IntentUtil.createParcelableIntent(activity, MsPropertyDetailActivity::class.java, data.transitionParam)
                BeaconFlowManager.putFlowData(intent, data.beaconFlow)
                activity.startActivity(intent)
            })
        }

        viewModel.domainTransitionLiveData.apply {
            observe(activity, EventObserver { data ->
                val intent = IntentUtil.createParcelableIntent(activity, BuyPropertyDetailActivity::class.java, data.transitionParam)
                BeaconFlowManager.putFlowData(intent, data.beaconFlow)
                activity.startActivity(intent)
            })
        }

        // Unlike the other transitions, this Intent gets no beacon flow data.
        viewModel.reserveLiveData.apply {
            observe(activity, EventObserver { data ->
                val intent = IntentUtil.createParcelableIntent(activity, RalvoVelInputActivity::class.java, data.transitionParam)
                activity.startActivity(intent)
            })
        }

        viewModel.visitLiveData.apply {
            observe(activity, EventObserver { data ->
                val intent = IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, data.transitionParam)
                BeaconFlowManager.putFlowData(intent, data.beaconFlow)
                activity.startActivity(intent)
            })
        }

        viewModel.inquiryLiveData.apply {
            observe(activity, EventObserver { data ->
                val intent = IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, data.transitionParam)
                BeaconFlowManager.putFlowData(intent, data.beaconFlow)
                // The KEY_FROM extra is added after the beacon flow, so both reach the started
                // activity.
                intent.putExtra(MsParam.KEY_FROM, "403")
                activity.startActivity(intent)
            })
        }

        viewModel.messageLiveData.apply {
            observe(activity, EventObserver { data ->
                val intent = IntentUtil.createParcelableIntent(activity, MsQuickVisitActivity::class.java, data.transitionParam)
                intent.putExtra(MsParam.KEY_FROM, "403")
                activity.startActivity(intent)
            })
        }

        // Added last, after every LiveData subscription, so lifecycle callbacks reach the view
        // model only once the view is fully wired.
        activity.lifecycle.addObserver(viewModel)
    }

    /**
     * Item kinds for the carousel adapter; as a sealed class, all subtypes are the ones declared
     * in this file.
     */
    sealed class ItemVariable

    /**
     * projectCd, isMs and the two balloon ids are what the adapter passes back through its click
     * callbacks to the view model.
     */
    data class PropertyItemVariable(
        val projectCd: String,
        val propertyName: String,
        val imageUrl: String?,
        val isMs: Boolean,
        val priceText: CharSequence,
        val priceColor: Int,
        val subText: String,
        val buttonType: Int,
        val inquiryBalloonId: Int?,
        val quickVisitBalloonId: Int?
    ) : ItemVariable()

    /**
     * isShow defaults to true, so a bare instance asks for a visible more item.
     */
    data class MoreItemVariable(
        val isShow: Boolean = true
    ) : ItemVariable()

    data class DummyItemVariable(
        val isShow: Boolean = true
    ) : ItemVariable()

    class ButtonType

    companion object {
        const val VISIBLE_VALUE = 0
    }
}
