/*
 * Builds the bottom action bar of a property detail screen, with visit, inquiry and phone buttons
 * and an optional suggest message, all driven by an activity-scoped view model. The host must call
 * init, which injects the factory, hands the view model the detail data and observes its LiveData.
 * Each footer value that has content clears and rebuilds the buttons, while the event streams turn
 * clicks into activity starts or listener callbacks. Construction casts the context to
 * FragmentActivity, so any other context throws at once.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import beacon.BeaconLogHelper

import javax.inject.Inject

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailInquiryButtonsViewBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailQuickButtonsViewBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailSubFloatBarBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.observe
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.ms.MsButtonsView
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertydetail.MsPropertyDetailSubFooterViewModel

class MsPropertyDetailSubFooterView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * A quickVisitBalloonId above this value selects the quick-visit balloon button.
         * FooterVariable's own default of 0 means a plain visit button.
         */
        private const val DEFAULT_STATE = 0
    }

    // Lazy, because binding is declared below and is only initialized after this property's slot;
    // the delegate defers the read until first use.
    private val buttonsView: MsButtonsView by lazy {
        binding.buttonsView
    }
    // Inflated and attached to this FrameLayout while the view is constructed, so the layout
    // exists before init runs.
    val binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.buy_mspropertydetail_sub_footer, this, true, SuumoBindingComponent()) as MsPropertyDetailSubFloatBarBinding

    val activity : FragmentActivity = context as FragmentActivity

    // Only set by the injection in init; reading it earlier throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    // Assigned in init, so the beacon methods below also require init to have run.
    lateinit var viewModel: MsPropertyDetailSubFooterViewModel

    // The listener is told about the suggest state only on the first footer update
    private var firstLoad = true

    // Inflates the balloon layout without attaching it (attachToRoot false), because
    // addBalloonButton does the adding. It takes a weight of 2 in the two-button layout and 1
    // otherwise.
    private fun setUpInquiryButton(footer: FooterVariable) {
        var space = footer.isTwoButton.let { if (it) 2f else 1f }

        val binding = DataBindingUtil.inflate(LayoutInflater.from(buttonsView.context),
                                        R.layout.ui_msinquiryballoonbuttonsview,
                                        buttonsView,
                                        false,
                                        SuumoBindingComponent()) as MsPropertyDetailInquiryButtonsViewBinding

        // A null id leaves the layout's own image in place.
        footer.inquiryBalloonId?.let {
            binding.balloonImageView.setImageResource(it)
        }

        buttonsView.also {
            it.addBalloonButton(binding.root as ViewGroup, space, MsButtonsView.Tag.INQUIRY, View.OnClickListener {
                // The phone beacon is ended before the inquiry flow starts.
                viewModel.endMstelBeacon()
                viewModel.inquiry()
            })
            it.setText(MsButtonsView.Tag.INQUIRY, footer.inquiryButtonText)
        }
    }

    // suggestTextId is used as a string resource id.
    private fun setUpSuggest(footer: FooterVariable) {
        val suggestText = binding.suggestTextView
        suggestText.visibility = View.VISIBLE
        suggestText.setText(footer.suggestTextId)
    }

    // The phone button always has a weight of 1. isTelEnabled sets both the icon variant and
    // whether the button reacts to clicks.
    private fun setUpTelButton(footer: FooterVariable) {
        buttonsView.also {
            it.addButton(footer.telButtonText, 4, 1f, MsButtonsView.Tag.TEL, View.OnClickListener {
                viewModel.selectTel()
            })
            val isEnabled = footer.isTelEnabled
            it.setIcon(MsButtonsView.Tag.TEL, if (isEnabled) R.drawable.ic_ui_buy_msbuttonsview_tel else R.drawable.ic_ui_buy_msbuttonsview_tel_disable)
            it.setButtonEnabled(MsButtonsView.Tag.TEL, isEnabled)
        }
    }

    private fun setUpVisitButton(footer: FooterVariable) {
        // For example, an id of 0 gives the plain visit button with the fixed label, and any
        // positive drawable id gives the quick-visit balloon under the QUICK_VISIT tag.
        val isQuickVisit = footer.quickVisitBalloonId > DEFAULT_STATE
        val space = footer.isTwoButton.let { if (it) 2f else 1f }
        val tag = if (isQuickVisit) MsButtonsView.Tag.QUICK_VISIT else MsButtonsView.Tag.VISIT

        buttonsView.also {
            if (isQuickVisit) {
                val binding = DataBindingUtil.inflate(LayoutInflater.from(it.context),
                                                R.layout.ui_msquickballoonbuttonsview,
                                                buttonsView,
                                                false,
                                                SuumoBindingComponent()) as MsPropertyDetailQuickButtonsViewBinding

                binding.balloonImageView.setImageResource(footer.quickVisitBalloonId)
                it.addBalloonButton(binding.root as ViewGroup, space, tag, View.OnClickListener {
                    viewModel.selectQuickVisit()
                })
            } else {
                it.addButton(it.context.getString(R.string.label_common_buy_visit_button),
                             1, space, tag, View.OnClickListener {
                    viewModel.selectVisit()
                })
            }
            // Runs for both branches, so visitButtonText replaces the fixed label of the plain
            // visit button.
            it.setText(tag, footer.visitButtonText)
        }
    }

    // Must be called once after construction. Each call adds another set of observers and another
    // lifecycle observer.
    fun init(hankyoSufixTag: String,
             msDetail: MsDetailResponseDto?,
             msQuickVisitInfo: MsQuickVisitInfoResponseDto?,
             listener: ActionListener?) {
        // Stays hidden until the first footer value with content arrives.
        binding.root.visibility = View.GONE
        binding.buttonsView.gravity = Gravity.BOTTOM

        (activity.application as SuumoApplication).appComponent?.inject(this)
        // Scoped to the activity, so every component of that activity asking for this class gets
        // the same instance.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(MsPropertyDetailSubFooterViewModel::class.java)

        viewModel.context = activity
        viewModel.hankyoSufixTag = hankyoSufixTag
        viewModel.msDetail = msDetail
        viewModel.msQuickVisitInfo = msQuickVisitInfo
        // The data is set before refreshing so the first footer reflects it. Because LiveData
        // replays its latest value to a new active observer, the observer below still receives it.
        viewModel.refreshFooter()

        observe(viewModel.footerVariableLiveData, activity) {
            it.content?.let { footer ->
                binding.root.visibility = View.VISIBLE
                // Without clearing, each new footer value would append duplicate buttons.
                buttonsView.removeAllViews()

                val isSuggest = footer.isSuggest

                // Later footer updates change the suggest text visibility but do not call the
                // listener again.
                if (firstLoad) {
                    listener?.onSuggestChanged(isSuggest)
                    firstLoad = false
                }

                // Buttons are added in the order visit, inquiry, phone.
                if (footer.isVisit) {
                    setUpVisitButton(footer)
                }
                if (footer.isInquiry) {
                    setUpInquiryButton(footer)
                }
                if (footer.isTel) {
                    setUpTelButton(footer)
                }
                if (isSuggest) {
                    setUpSuggest(footer)
                } else {
                    // Hides a message that an earlier footer value may have shown.
                    binding.suggestTextView.visibility = View.GONE
                }
            }
        }
        // Forwards the view model's navigation request to the host unchanged. A null listener
        // drops it.
        observe(viewModel.flowLiveData, activity) {
            val (detail, suffixTag) = it.content
            listener?.onAction(detail, suffixTag)
        }
        viewModel.historyLiveData.observe(activity, EventObserver { data ->
            val intent = IntentUtil.createParcelableIntent(activity, RalvoVelInputActivity::class.java, data.extras)
            activity.startActivity(intent)
        })
        // Unlike the quick-visit path below, this one also attaches the beacon flow data to the
        // intent.
        viewModel.visitTransitionLiveData.observe(activity, EventObserver {
            val intent = IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, it.extras)
            BeaconFlowManager.putFlowData(intent, it.beaconData)
            intent.putExtra(MsParam.ENTRY_POINT, "403")
            activity.startActivity(intent)
        })
        viewModel.quickVisitTransitionLiveData.observe(activity, EventObserver {
            val intent = IntentUtil.createParcelableIntent(activity, MsQuickVisitActivity::class.java, it.extras)
            intent.putExtra(MsParam.ENTRY_POINT, "403")
            activity.startActivity(intent)
        })
        // Lets the view model follow the activity's lifecycle; it is added after all observers are
        // registered.
        activity.lifecycle.addObserver(viewModel)
    }

    // Sends a TelCancel beacon whose hankyo_type is "telcancel" followed by the view model's
    // suffix tag.
    fun sendTelCancelBeacon() {
        val data = BeaconData(activity.javaClass).also {
            BeaconLogHelper.addParam("hankyo_type", "telcancel" + viewModel.getHankyoSufixTag(), it)
        }
        BkRepository.sendBeacon(viewModel.bkRepository, "TelCancel", data)
    }

    // Same as the cancel beacon, but with the "telok" prefix and the TelOK name.
    fun sendTelOkBeacon() {
        val data = BeaconData(activity.javaClass).also {
            BeaconLogHelper.addParam("hankyo_type", "telok" + viewModel.getHankyoSufixTag(), it)
        }
        BkRepository.sendBeacon(viewModel.bkRepository, "TelOK", data)
    }

    // This is the footer state the view model emits. With every default in place, no button is
    // built and the suggest text is hidden, but the bar is still shown.
    data class FooterVariable(
        var isTwoButton: Boolean = false,
        var isVisit: Boolean = false,
        var visitButtonText: SpannableStringBuilder? = null,
        var quickVisitBalloonId: Int = 0,
        var isInquiry: Boolean = false,
        var inquiryButtonText: SpannableStringBuilder? = null,
        var inquiryBalloonId: Int? = null,
        var isTel: Boolean = false,
        var isTelFree: Boolean = false,
        var isTelEnabled: Boolean = false,
        var telButtonText: SpannableStringBuilder? = null,
        var isSuggest: Boolean = false,
        var suggestTextId: Int = 0
    )

    // This is the host's hook. onSuggestChanged fires once, on the first footer, and onAction
    // receives each flow event.
    interface ActionListener {
        fun onSuggestChanged(isSuggest: Boolean)
        fun onAction(msDetail: MsDetailResponseDto?, suffixTag: String?)
    }
}
