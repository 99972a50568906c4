/*
 * Hosts a data-bound pick-up section driven by an activity-scoped view model. initialize obtains
 * the view model, inflates the layout into this frame, and subscribes to the view model's view
 * state and navigation events. Each navigation event starts a different activity with the event's
 * extras, and two of them also pass flow data. The view-state observer and the lifecycle
 * registration are added again on attach and removed on detach, so initialize must run before the
 * view's state and events are used.
 */
package jp.co.solnevan.android.suumo.ui.buy.mspersonalize

import android.annotation.SuppressLint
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
import d5.DialogUtils
import h6.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.util.buy.MsImpressionObserver
import jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspersonalize.MsPersonalizePickUpViewModel
import p6.PersonalizePickUpViewBinding
import p9.ViewModelFactory
import s7.flowData
import t7.IntentExtras

class MsPersonalizePickUpView : FrameLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // The context must be a FragmentActivity; any other context fails this cast and
        // construction throws.
        activity = context as FragmentActivity
    }

    /**
     * Set only by initialize; reading it, or the binding, earlier throws because both are
     * lateinit.
     */
    lateinit var viewModel: MsPersonalizePickUpViewModel
    private val activity: FragmentActivity
    lateinit var binding: PersonalizePickUpViewBinding
    var dataBindingComponent: DataBindingComponent = BindingComponent()
    private var viewStateObserver: ViewStateObserver? = null

    @SuppressLint("UseCompatLoadingForDrawables")
    fun initialize(viewModelFactory: ViewModelFactory, impressionObserver: MsImpressionObserver) {
        // Scoping to the activity means views in the same activity created with this factory share
        // one view model instance.
        viewModel = ViewModelProvider(activity, viewModelFactory)[MsPersonalizePickUpViewModel::class.java]
        // Inflated with attachToParent set to true, so the layout becomes a child of this frame
        // and uses the stored binding component.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.ui_buy_mspersonalize_personalizepickupview,
            this,
            true,
            dataBindingComponent
        )
        visibility = View.GONE
        // BaseActivity の場合のみ ViewModel をセットアップ
        if (activity is BaseActivity) {
            viewModel.setup(activity, null)
        }

        // Kept in a field so attach and detach can add and remove the same observer instance.
        viewStateObserver = ViewStateObserver(this, impressionObserver).also {
            viewModel.viewState.observeForever(it)
        }

        // 問い合わせイベントをハンドリング
        DialogUtils.observeEvent(viewModel.inquiryInputEvent, activity) { transition ->
            activity.startActivity(
                i_2.C(
                    activity,
                    RalvoVelInputActivity::class.java,
                    transition.extras
                )
            )
        }

        // 物件詳細画面を表示するイベントをハンドリング
        DialogUtils.observeEvent(viewModel.buyDetailEvent, activity) { transition ->
            val intent = i_2.C(
                activity,
                MsPropertyDetailActivity::class.java,
                transition.extras
            ).also {
                // The detail and visit screens receive the event's flow data, while the inquiry
                // and quick-visit screens get only the extras.
                it.flowData = transition.flowData
            }
            activity.startActivity(intent)
        }

        // 来場予約詳細画面を表示するイベントをハンドリング
        DialogUtils.observeEvent(viewModel.buyVisitEvent, activity) { transition ->
            val intent = i_2.C(activity, BuyVisitActivity::class.java, transition.extras)
                .also {
                    it.flowData = transition.flowData
                    // The visit and quick-visit screens are tagged with the same source-code
                    // value.
                    it.putExtra(IntentExtras.SOURCE_CODE, "403")
                }
            activity.startActivity(intent)
        }

        // クイック来場予約詳細画面を表示するイベントをハンドリング
        DialogUtils.observeEvent(viewModel.quickVisitEvent, activity) { transition ->
            val intent = i_2.C(activity, MsQuickVisitActivity::class.java, transition.extras)
                .also {
                    it.putExtra(IntentExtras.SOURCE_CODE, "403")
                }
            activity.startActivity(intent)
        }

        // Registers the view model as an observer of the activity lifecycle; detach removes it and
        // attach adds it back.
        activity.lifecycle.addObserver(viewModel)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer is null until initialize runs, so attaching before initialization skips
        // this block and never touches the lateinit view model.
        viewStateObserver?.let {
            viewModel.viewState.observeForever(it)
            activity.lifecycle.addObserver(viewModel)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewStateObserver?.let { viewModel.viewState.removeObserver(it) }
        activity.lifecycle.removeObserver(viewModel)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * One pick-up entry: a type code plus mutable property data, whose visit and inquiry flags and
     * balloon ids feed the impression beacon.
     */
    data class PickUpItemVariable(val type: Int, val property: Property) {
        data class Property(
            var projectCd: String,
            var thumbnailURL: String?,
            var propertyName: String,
            var price: String,
            var salePeriod: String,
            var propertyInfo: String,
            var kKubun: String,
            var quickVisitUrl: String?,
            var isShowVisit: Boolean,
            var isShowInquiry: Boolean,
            var inquiryBalloonId: Int?,
            var quickVisitBalloonId: Int?,
        )
    }
}
