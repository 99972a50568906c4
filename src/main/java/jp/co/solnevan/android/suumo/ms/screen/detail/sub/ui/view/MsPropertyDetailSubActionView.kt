/*
 * Shows the visit, inquiry and phone actions for a property detail screen and turns taps on them
 * into screen changes or callbacks. bind injects the factory, fills an activity-scoped ViewModel
 * with the suffix tag and both responses, and then observes its LiveData. Each ActionVariable
 * rebuilds the buttons, and the tel, inquiry, visit and quick-visit events either call the
 * ActionListener or start an activity. The view stays hidden until the first non-null
 * ActionVariable arrives. trackTelOk and trackTelCancel send beacons through the ViewModel's
 * repository with the same suffix tag.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view

import app.detail.sub.PropertyDetailSubActionClickListener
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailInquiryButtonsViewBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailQuickButtonsViewBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailSubActtionBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.viewmodel.MsPropertyDetailSubActionViewModel
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView

class MsPropertyDetailSubActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Filled by the appComponent injection in bind; as a lateinit, reading it before that
     * injection throws.
     */
    lateinit var viewModelFactory: SuumoViewModelFactory
    /**
     * Assigned in bind; trackTelOk and trackTelCancel read it, so they may only run after bind.
     */
    lateinit var viewModel: MsPropertyDetailSubActionViewModel

    val binding: MsPropertyDetailSubActtionBinding
    /**
     * The cast fails at construction unless the view has a FragmentActivity context; that activity
     * scopes the ViewModel and owns every LiveData observer here.
     */
    private val activity = context as FragmentActivity

    init {
        binding = androidx.databinding.DataBindingUtil.inflate<MsPropertyDetailSubActtionBinding>(
            LayoutInflater.from(context),
            R.layout.buy_mspropertydetail_sub_action,
            this,
            true,
            jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent()
        )
    }

    private val lazyButtonsView by lazy {
        binding.buttonsView
    }

    private val buttonsView: MsButtonsView
        get() = lazyButtonsView

    fun bind(hankyoSufixTag: String, detailResponseDto: MsDetailResponseDto?, quickVisitInfoResponseDto: MsQuickVisitInfoResponseDto?, actionListener: ActionListener?) {
        // Hidden until the ViewModel publishes an action, so an empty bar is not shown.
        binding.root.visibility = View.GONE
        binding.buttonsView.gravity = Gravity.BOTTOM

        (activity.application as SuumoApplication).appComponent?.injectMsPropertyDetailSubActionView(this)

        // Obtained through the activity's ViewModelProvider, so the same instance is returned to
        // anything else in that activity asking for this class.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(MsPropertyDetailSubActionViewModel::class.java)
        viewModel.apply {
            context = activity
            this.hankyoSufixTag = hankyoSufixTag
            detailResponse = detailResponseDto
            quickVisitInfo = quickVisitInfoResponseDto

            // Runs only after every input above is set, so the published ActionVariable reflects
            // this call's tag and responses.
            publishActionVariable()
        }
        viewModel.actionLiveData.observeLiveData(activity) {
            // A null payload is ignored and leaves the view as it was, which on the first emission
            // means still hidden.
            val variable = it.content as ActionVariable? ?: return@observeLiveData

            binding.root.visibility = View.VISIBLE

            // Every emission rebuilds the buttons from scratch, so clearing the old ones and
            // hiding the tel text prevents duplicates and stale state.
            buttonsView.removeAllViews()

            binding.actionTextView.visibility = View.GONE

            // Visit is added before inquiry, so buttons appear in that order; tel uses the
            // separate tel text instead of buttonsView.
            if (variable.isVisit) {
                setUpVisitButton(variable)
            }
            if (variable.isInquiry) {
                setUpInquiryButton(variable)
            }
            if (variable.isTel) {
                setUpTelButton(variable)
            }
        }
        // The tel event does not start an activity here; it hands the detail response and tag to
        // the caller's ActionListener.
        viewModel.telLiveData.observe(activity, EventObserver<Pair<MsDetailResponseDto, String>> {
            actionListener?.onAction(it.first, it.second)
        })
        viewModel.inquiryLiveData.observe(activity, EventObserver<TransitionData<*>> {
            activity.startActivity(IntentUtil.createParcelableIntent(activity, RalvoVelInputActivity::class.java, it.paramDto))
        })
        viewModel.buyVisitLiveData.observe(activity, EventObserver<TransitionData<*>> {
            // The visit screen's intent also gets the flow's clear data through BeaconFlowManager
            // before it starts.
            val intent = IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, it.paramDto)
            BeaconFlowManager.putClearData(intent, it.flow)
            activity.startActivity(intent)
        })
        viewModel.quickVisitLiveData.observe(activity, EventObserver<TransitionData<*>> {
            activity.startActivity(IntentUtil.createParcelableIntent(activity, MsQuickVisitActivity::class.java, it.paramDto))
        })

        // Registered on the activity's lifecycle so the ViewModel receives its lifecycle
        // callbacks.
        activity.lifecycle.addObserver(viewModel)
    }

    private fun setUpVisitButton(action: ActionVariable) {
        // A balloon resource id above 0 selects the quick-visit layout with its balloon image
        // under quickVisitTag; the default 0 gives a plain labelled visit button under visitTag.
        val isQuickButton = action.quickVisitBalloonId > 0
        val tag = if (isQuickButton) {
            MsButtonsView.Tag.quickVisitTag
        } else {
            MsButtonsView.Tag.visitTag
        }
        buttonsView.apply {
            if (isQuickButton) {
                val quickVisitButtonsViewBinding = androidx.databinding.DataBindingUtil.inflate<MsPropertyDetailQuickButtonsViewBinding>(LayoutInflater.from(context), R.layout.ui_msquickballoonbuttonsview, this, false, jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent())
                quickVisitButtonsViewBinding.balloonImageView.setImageResource(action.quickVisitBalloonId)
                addButtonView(quickVisitButtonsViewBinding.root as ViewGroup, 1F, tag, View.OnClickListener { this@MsPropertyDetailSubActionView.viewModel.onClickQuickVisit() })
            } else {
                addButton(context.getString(jp.co.solnevan.android.suumo.R.string.label_common_buy_visit_button), 1, 1f, tag, View.OnClickListener { this@MsPropertyDetailSubActionView.viewModel.onClickVisit() })
            }

            // The text is applied by tag, so it goes to whichever of the two visit buttons was
            // just added.
            setText(tag, action.visitButtonText)
        }
    }

    private fun setUpInquiryButton(action: ActionVariable) {
        buttonsView.apply {
            val inquiryBalloonButtonsViewBinding = androidx.databinding.DataBindingUtil.inflate<MsPropertyDetailInquiryButtonsViewBinding>(LayoutInflater.from(context), R.layout.ui_msinquiryballoonbuttonsview, this, false, jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent())
            // Without a balloon id, the balloon image keeps whatever the inflated layout defines.
            action.inquiryBalloonId?.let {
                inquiryBalloonButtonsViewBinding.balloonImage.setImageResource(it)
            }
            addButtonView(inquiryBalloonButtonsViewBinding.root as ViewGroup, 1F, MsButtonsView.Tag.inquiryTag, View.OnClickListener { this@MsPropertyDetailSubActionView.viewModel.onClickInquiry() })
            setText(MsButtonsView.Tag.inquiryTag, action.inquiryButtonText)
        }
    }

    private fun setUpTelButton(action: ActionVariable) {
        binding.apply {
            // Tel uses the separate action text, whose wording depends on isTelFree, and the click
            // listener is set on the whole binding.
            actionTextView.visibility = View.VISIBLE
            actionTextView.text = if (action.isTelFree) {
                actionTextView.context.getString(R.string.label_buy_mspropertydetail_action_tel_text_free)
            } else {
                actionTextView.context.getString(R.string.label_buy_mspropertydetail_action_tel_text)
            }
            setClickListener(PropertyDetailSubActionClickListener(this@MsPropertyDetailSubActionView, 2))
        }
    }

    fun trackTelOk() {
        BeaconData(activity.javaClass).apply {
            // For a suffix tag "_a" the hankyo_type value is "telok_a", sent with the event name
            // TelOK.
            addParam(Param("hankyo_type", "telok${viewModel.hankyoSufixTag}"))
            viewModel.bkRepository.trackEventBeacon("TelOK", this)
        }
    }

    fun trackTelCancel() {
        BeaconData(activity.javaClass).apply {
            // Same as trackTelOk but with the "telcancel" prefix and the event name TelCancel.
            addParam(Param("hankyo_type", "telcancel${viewModel.hankyoSufixTag}"))
            viewModel.bkRepository.trackEventBeacon("TelCancel", this)
        }
    }

    /**
     * Read from actionLiveData payloads in bind; each flag adds one action, and a
     * quickVisitBalloonId of 0 means the plain visit button is used.
     */
    data class ActionVariable(
            var isVisit: Boolean = false,
            var visitButtonText: SpannableStringBuilder? = null,
            var quickVisitBalloonId: Int = 0,
            var isInquiry: Boolean = false,
            var inquiryButtonText: SpannableStringBuilder? = null,
            var inquiryBalloonId: Int? = null,
            var isTel: Boolean = false,
            var isTelFree: Boolean = false
    )

    interface ActionListener {

        /**
         * Forwards the detail response and hankyo type that the ViewModel emits on telLiveData.
         */
        fun onAction(detailResponseDto: MsDetailResponseDto, hankyoSufixTag: String)
    }
}
