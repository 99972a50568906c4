/*
 * Shows the my-list cassette as a horizontally scrolling list inside a FrameLayout. init takes the
 * view model from the activity, inflates the data-bound layout and sends adapter taps to the view
 * model. The view model publishes the item list and one-shot events. init observes them on the
 * activity to submit items, show or hide the view, show a toast, or start the matching screen.
 * init must run before anything reads viewModel or binding, and the view stays hidden until a
 * non-empty list arrives.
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
import android.widget.Toast
import androidx.appcompat.widget.i_2
import androidx.core.view.isVisible
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconFlowHelper
import bindingadapter.BindingComponent
import common.Event
import common.EventObserver
import common.ToastHelper
import databinding.MsPersonalizeMylistBinding
import extra.IntentExtras
import factory.ViewModelFactory
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.util.buy.MsImpressionObserver
import jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspersonalize.MsPersonalizeMylistViewModel
import listadapter.PersonalizeMylistAdapter
import livedata.observeNonNull

/**
 * マイリストカセット.
 */
class MsPersonalizeMylistView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The cast throws at construction unless the view is inflated with a FragmentActivity context,
     * and init also needs that context to be a BaseActivity.
     */
    private val activity = context as FragmentActivity
    /**
     * This is lateinit and set by init, so MylistImpressionTracker or any caller that reads it
     * earlier gets UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MsPersonalizeMylistViewModel
    lateinit var binding: MsPersonalizeMylistBinding
    var dataBindingComponent: DataBindingComponent = BindingComponent()
    /**
     * This flag limits the loaded log, the impression post and onDone to the first non-empty list
     * this view sees.
     */
    private var isFirstLoad = true

    fun init(
        viewModelFactory: ViewModelFactory,
        params: List<Param>,
        impressionObserver: MsImpressionObserver,
        listener: OnDoneListener?
    ) {
        // The view stays hidden until the items observer decides visibility from the first list.
        isVisible = false
        // The provider is scoped to the activity, so other views of the same activity and factory
        // get this same instance; initialize and params are applied again on every init call.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(MsPersonalizeMylistViewModel::class.java).apply {
            initialize(context as BaseActivity, null)
            this.params = params
        }

        val adapter = PersonalizeMylistAdapter(activity, dataBindingComponent, object : PersonalizeMylistAdapter.ItemActionListener {
            // This does the same as the header click listener below: it logs "TapMylistMore" and
            // then fires flowEvent, which the observer further down turns into a MylistActivity
            // launch.
            override fun onMoreClick() {
                // ログ送信
                viewModel.bkRepository.trackEvent("TapMylistMore", BeaconData(viewModel.javaClass))
                // マイリスト一覧画面へ遷移
                viewModel.flowEvent.value = Event(BeaconFlowData())
            }

            override fun onDetailClick(projectCd: String) {
                viewModel.onDetailClick(projectCd)
            }

            override fun onQuickVisitClick(projectCd: String, position: Int?) {
                viewModel.onQuickVisitClick(projectCd, position)
            }

            override fun onInquiryClick(projectCd: String, position: Int?) {
                viewModel.onInquiryClick(projectCd, position)
            }

            override fun onCassetteClick(isMs: Boolean, projectCd: String) {
                viewModel.onCassetteClick(isMs, projectCd)
            }
        })

        // With attachToRoot true, the inflated layout becomes a child of this FrameLayout.
        binding = DataBindingUtil.inflate<MsPersonalizeMylistBinding>(
            LayoutInflater.from(activity),
            R.layout.ui_buy_mspersonalize_mspersonalizemylistview,
            this,
            true,
            dataBindingComponent
        ).apply {
            setClickListener(View.OnClickListener {
                // ログ送信
                viewModel.bkRepository.trackEvent("TapMylistMore", BeaconData(viewModel.javaClass))
                // マイリスト一覧画面へ遷移
                viewModel.flowEvent.value = Event(BeaconFlowData())
            })
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.HORIZONTAL }
                // With the animator removed, submitList updates swap rows without change
                // animations.
                itemAnimator = null
                this.adapter = adapter
            }
        }

        // リストどおり反映させる
        viewModel.items.observeNonNull(activity) {
            // For example, if the lists [] then [a, b] then [a, c] arrive, onDone runs for the
            // empty list and again on the first non-empty one. The loaded log and the impression
            // post, delayed 100 ms, run only once. Every non-empty list is submitted.
            if (it.isNotEmpty()) {
                if (isFirstLoad) {
                    isFirstLoad = false

                    // ログ送信
                    viewModel.onCassetteLoaded()

                    // MLカセットのインプレッション
                    Handler(Looper.getMainLooper()).postDelayed(
                        ImpressionRunnable(impressionObserver, view = this),
                        100
                    )

                    listener?.onDone()
                }
                // This runs after the first-load block, so the impression post is already queued
                // when the adapter gets its first list.
                adapter.submitList(it)
            } else {
                listener?.onDone()
            }
            // An empty list hides the whole cassette, and any non-empty list shows it.
            isVisible = it.isNotEmpty()
        }

        // トースト表示
        viewModel.toastEvent.observe(activity, EventObserver {
            // The toast always shows the same fixed string, whatever the event carries.
            ToastHelper.show(
                context,
                context.getString(R.string.msg_rid_auth_error_204),
                Toast.LENGTH_SHORT
            )
        })

        // マイリスト一覧画面へ遷移
        viewModel.flowEvent.observe(activity, EventObserver { flowData ->
            val intent = Intent(context, MylistActivity::class.java)
            // The flow data from the event is attached so the my-list screen receives it.
            BeaconFlowHelper.putBeaconFlow(intent, flowData)
            activity.startActivity(intent)
        })

        // MS物件詳細画面へ遷移
        viewModel.msPropertyDetailEvent.observe(activity, EventObserver {
            // Each detail route builds its Intent from the event param, adds the event's flow data
            // and starts the activity.
            i_2.C(activity, MsPropertyDetailActivity::class.java, it.param).apply {
                BeaconFlowHelper.putBeaconFlow(this, it.flowData)
            }.also {
                activity.startActivity(it)
            }
        })

        // 売買物件詳細画面へ遷移
        viewModel.buyPropertyDetailEvent.observe(activity, EventObserver {
            i_2.C(activity, BuyPropertyDetailActivity::class.java, it.param).apply {
                BeaconFlowHelper.putBeaconFlow(this, it.flowData)
            }.also {
                activity.startActivity(it)
            }
        })

        // MS問い合わせ画面へ遷移
        viewModel.ralvoVelEvent.observe(activity, EventObserver {
            // This route adds no beacon flow, unlike the buy inquiry route below.
            i_2.C(activity, RalvoVelInputActivity::class.java, it.param).also {
                activity.startActivity(it)
            }
        })

        // 売買問い合わせ画面へ遷移
        viewModel.buyInquiryEvent.observe(activity, EventObserver {
            i_2.C(activity, BuyInquiryInputActivity::class.java, it.param).apply {
                BeaconFlowHelper.putBeaconFlow(this, it.flowData)
            }.also {
                activity.startActivity(it)
            }
        })

        // MS即時内見画面へ遷移
        viewModel.msQuickVisitEvent.observe(activity, EventObserver {
            i_2.C(activity, MsQuickVisitActivity::class.java, it.param).apply {
                // Both visit routes pass the same fixed source value "403".
                putExtra(IntentExtras.EXTRA_SOURCE, "403")
            }.also {
                activity.startActivity(it)
            }
        })

        // 売買内見画面へ遷移
        viewModel.buyVisitEvent.observe(activity, EventObserver {
            i_2.C(activity, BuyVisitActivity::class.java, it.param).apply {
                BeaconFlowHelper.putBeaconFlow(this, it.flowData)
                putExtra(IntentExtras.EXTRA_SOURCE, "403")
            }.also {
                activity.startActivity(it)
            }
        })

        // The view model is registered to receive the activity's lifecycle callbacks.
        activity.lifecycle.addObserver(viewModel)
    }

    /**
     * ItemVariable is the base type for the adapter's rows: property, more and dummy.
     */
    abstract class ItemVariable

    /**
     * MylistImpressionTracker reads buttonType as 0 for detail, 1 for inquiry and 2 for quick
     * visit, and uses the matching balloon id to map the parts type.
     */
    data class PropertyItemVariable(
        val projectCd: String,
        val propertyName: String,
        val imageUrl: String?,
        val isMs: Boolean,
        val priceText: CharSequence,
        val priceColor: Int,
        var subText: String,
        var buttonType: Int,
        var inquiryBalloonId: Int?,
        var quickVisitBalloonId: Int?
    ) : ItemVariable()

    data class MoreItemVariable(
        val isShow: Boolean = true
    ) : ItemVariable()

    data class DummyItemVariable(
        val isShow: Boolean = true
    ) : ItemVariable()

    /**
     * onDone is called on the first non-empty list and on every empty list, so callers may receive
     * it more than once.
     */
    interface OnDoneListener {
        fun onDone()
    }
}
