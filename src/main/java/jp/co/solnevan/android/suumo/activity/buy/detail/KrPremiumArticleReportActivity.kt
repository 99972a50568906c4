/*
 * Builds a report screen for a premium property article and drives it from a
 * KrPremiumArticleReportViewModel. onCreate sets up the data-binding layout, a styled header, a
 * footer of inquiry and phone buttons, and a list of report items. Most behaviour runs through
 * LiveData observers: the ViewModel raises one-shot Event values, and the activity answers by
 * showing or dismissing dialogs, starting other activities or finishing. Two dialog ViewModels,
 * fetched from the activity's ViewModelProvider under the keys "tel" and "inquirySuggest", carry
 * button presses from those dialogs back into the main ViewModel. Only after every observer is
 * registered does onCreate hand the footer state and the flattened item list to the ViewModel,
 * then log a page-view beacon.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import listener.BackIconClickListener
import listener.ItemsObserver
import listener.TelClickListener
import listener.ViewClickListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.KrPhotoActivity
import jp.co.solnevan.android.suumo.dto.param.buy.detail.KrPremiumArticleReportParamDto
import jp.co.solnevan.android.suumo.fragment.buy.dialog.BuyTelDialogFragment
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.ButtonsView
import jp.co.solnevan.android.suumo.ui.buy.krpremiumarticle.KrPremiumArticleReportBodyView
import jp.co.solnevan.android.suumo.ui.buy.krpremiumarticle.KrPremiumArticleReportImageView
import jp.co.solnevan.android.suumo.ui.buy.krpremiumarticle.KrPremiumArticleReportSpacerView
import jp.co.solnevan.android.suumo.ui.buy.krpremiumarticle.KrPremiumArticleReportTitleView
import common.Event
import common.EventObserver
import common.NetworkUtil
import bindings.KrPremiumArticleReportBinding
import factory.ViewModelFactory
import viewmodel.KrPremiumArticleReportViewModel
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconFlowHelper
import beacon.BeaconParamFactory
import dialogviewmodel.InquirySuggestViewModel
import dialogviewmodel.TelDialogViewModel
import transition.TransitionData
import bindingcomponent.BindingComponent
import api.ApiSigner
import helper.DialogUtils
import suggest.InquirySuggestDialogFragment

/**
 * Screen that turns the article's report points into a flat item list and handles the inquiry and
 * phone contact flows for the property.
 */
class KrPremiumArticleReportActivity :
    BaseActivity() {
    /**
     * Assigned only when the application's dataManager is non-null, and it must hold a value
     * before the ViewModelProvider call reads it, since reading an unset lateinit throws.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: KrPremiumArticleReportViewModel

    private lateinit var binding: KrPremiumArticleReportBinding
    private val bindingComponent = BindingComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataManager = (application as SuumoApplication).dataManager
        if (dataManager != null) {
            viewModelFactory = dataManager.viewModelFactory()
        }

        // Keeps the generated binding so the header and footer included views can be reached
        // directly below; bindingComponent is the binding component given to this layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activityx_buy_detail_krpremiumarticlereport, bindingComponent)

        // The result is cast to KrPremiumArticleReportParamDto, so any other type here throws a
        // ClassCastException.
        val param = i_2.k(this, KrPremiumArticleReportParamDto::class.java) as KrPremiumArticleReportParamDto

        viewModel = ViewModelProvider(this, viewModelFactory).get(KrPremiumArticleReportViewModel::class.java)
        // initialize receives the param before any observer runs and before the end of onCreate
        // reads viewModel.paramDto, detailTarget and flowData.
        viewModel.initialize(this, param)

        // Styles the header with a white toolbar, bold black title text and a back icon whose
        // listener gets this activity and index 0.
        binding.activityxBuyDetailKrpremiumarticlereportHeader.run {
            setBackIcon(BackIconClickListener(this@KrPremiumArticleReportActivity, 0), R.drawable.lv_1_icon_normal_24_px_arrow_left_blue)
            setTextSize(16f)
            findViewById<Toolbar>(R.id.ui_headerview_toolbar).setBackgroundColor(getColor(R.color.white))
            this@KrPremiumArticleReportActivity.findViewById<TextView>(R.id.ui_headerview_textview).let {
                it.setTextColor(getColor(R.color.gl_black))
                it.setTypeface(Typeface.DEFAULT_BOLD)
            }
            setTitle(getString(R.string.label_buy_detail_krpremiumarticlereport_title))
        }

        // Builds the footer buttons from each Footer value: the inquiry button is always added,
        // and its enabled state comes only from isInquiryEnabled.
        DialogUtils.observeNotNull(viewModel.footer, this) {
            binding.activityxBuyDetailKrpremiumarticlereportFooter
                .findViewById<ButtonsView>(R.id.buy_buypropertydetail_footer_buttonsview).run {
                    val iTag = ButtonsView.ButtonTags.inquiryTag
                    val tTag = ButtonsView.ButtonTags.telTag

                    addButtonFromResourceWithDefaultWeight(
                        key = iTag,
                        stringResId = R.string.label_common_buy_inquiry_with_free_button,
                        buttonColor = 5,
                        listener = ViewClickListener(this@KrPremiumArticleReportActivity, 0)
                    )
                    setButtonEnabled(tag = iTag, isEnabled = it.isInquiryEnabled)


                    val listener = TelClickListener(this@KrPremiumArticleReportActivity, 1)
                    // Inside business hours the tel button gets a string-resource label and colour
                    // 2; outside them it is added through addButtonWithDefaultWeight with colour
                    // 7. Both cases share one TelClickListener with index 1.
                    if (it.isBusinessHours) {
                        addButtonFromResourceWithDefaultWeight(
                            key = tTag,
                            stringResId = R.string.label_common_buy_tel_contact_button,
                            buttonColor = 2,
                            listener = listener
                        )
                    } else {
                        addButtonWithDefaultWeight(
                            key = tTag,
                            text = "",
                            buttonColor = 7,
                            listener = listener
                        )
                    }
                    // Enabling is separate from the hours choice, so a button added outside
                    // business hours is still enabled whenever isTelEnabled is true.
                    setButtonEnabled(tag = tTag, isEnabled = it.isTelEnabled)
                }
            }

        viewModel.reportItems.observe(this, ItemsObserver(this, 0))

        // Confirmation dialog for the kenpin inquiry path: only the OK button leads on to
        // requestInquiry, and the negative button just lets the dialog close.
        viewModel.showKenpinDialog.observe(this, EventObserver {
            val title = getString(R.string.label_common_kenpin_shiryo_seikyu_title)
            val message = getString(R.string.msg_common_kenpin_shiryo_seikyu)

            AlertDialogFragmentX.Manager("kenpinInquiry", title, message, 8)
                .setPositiveButton("OK") {
                    viewModel.requestInquiry()
                }
                .setNegativeButton {
                    // 閉じるのみ
                }
                .show(this)
        })

        // Builds the tel dialog from the event's fields, replacing a null number or contact name
        // with an empty string. It is shown with tag "tel", the same key used for the
        // TelDialogViewModel and for dismissing it.
        viewModel.showTelDialog.observe(this, EventObserver {
            val frag = BuyTelDialogFragment.TelDialogBuilder().apply {
                tag = "tel"
                telNumber = it.telNumber ?: ""
                freeFrag = it.isFree
                contactName = it.contactName ?: ""
                businessHours = it.hours
                regularHoliday = it.holiday
                pattern = BuyTelDialogFragment.Pattern.BUY
            }
            frag.show(this)
        })
        // Positive press reads the trimmed number from the detail response, not from the dialog
        // data, and wraps it in an Event passed to callTel; when that number is null nothing is
        // passed. Negative and cancel both go through closeTelDialog.
        ViewModelProvider(this).get("tel", TelDialogViewModel::class.java).run {
            positiveEvent.observe(this@KrPremiumArticleReportActivity, EventObserver {
                viewModel.paramDto.krDetailResponseDto.toiawaseTelDispTrimed?.let { number ->
                    viewModel.callTel.l(Event(number))
                }
            })
            negativeEvent.observe(this@KrPremiumArticleReportActivity, EventObserver {
                viewModel.closeTelDialog()
            })
            cancelEvent.observe(this@KrPremiumArticleReportActivity, EventObserver {
                viewModel.closeTelDialog()
            })
        }
        viewModel.dismissTelDialog.observe(this, EventObserver {
            DialogUtils.dismissDialog(this, "tel")
        })

        // Shows the suggest dialog under tag "inquirySuggest", the key used both for its ViewModel
        // and for dismissing it.
        viewModel.showInquirySuggestDialog.observe(this, EventObserver {
            DialogUtils.showDialog(
                InquirySuggestDialogFragment(),
                this,
                "inquirySuggest",
                true
            )
        })

        ViewModelProvider(this).get("inquirySuggest", InquirySuggestViewModel::class.java).run {
            // On acceptance the dialog is closed, the ViewModel state is reset and shouldSuggest
            // is turned off before the inquiry continues.
            positiveEvent.observe(this@KrPremiumArticleReportActivity, EventObserver {
                viewModel.dismissInquirySuggestDialog.l(Event(Unit))
                viewModel.resetState()
                viewModel.shouldSuggest = false

                // Both branches end in requestInquiry: directly when canInquireDirectly is true,
                // otherwise only after the user presses OK in the kenpin dialog.
                if (NetworkUtil.canInquireDirectly(viewModel.detailTarget)) {
                    viewModel.requestInquiry()
                } else {
                    viewModel.showKenpinDialog.l(Event(Unit))
                }
            })
            negativeEvent.observe(this@KrPremiumArticleReportActivity, EventObserver {
                viewModel.dismissInquirySuggestDialog.l(Event(Unit))
            })
        }
        viewModel.dismissInquirySuggestDialog.observe(this, EventObserver {
            DialogUtils.dismissDialog(this, "inquirySuggest")
        })

        // Opens BuyInquiryInputActivity with the event's param and attaches its beacon flow data
        // to the same intent.
        viewModel.startInquiry.observe(this, EventObserver {
            startActivity(i_2.C(this@KrPremiumArticleReportActivity, BuyInquiryInputActivity::class.java, it.param).apply {
                BeaconFlowHelper.putFlowData(this, it.flowData)
            })
        })

        // The event content is cast to TransitionData twice, once for the photo screen's param and
        // once for its flow data.
        DialogUtils.observeNotNull(viewModel.startPhoto, this) {
            startActivity(i_2.C(this@KrPremiumArticleReportActivity, KrPhotoActivity::class.java, (it.content as TransitionData).param).apply {
                BeaconFlowHelper.putFlowData(this, (it.content as TransitionData).flowData)
            })
        }

        viewModel.finishActivity.observe(this, EventObserver {
            finish()
        })

        // Starts the intent built from the number, logs a "TelOK" beacon made from the ViewModel's
        // flow log data and krSnet, then raises dismissTelDialog so the "tel" dialog closes.
        viewModel.callTel.observe(this, EventObserver {
            startActivity(i_2.y(it))
            viewModel.run {
                bkRepository.trackEvent(
                    actionName = "TelOK",
                    beaconData = BeaconData(this.javaClass).apply {
                        setParams(BeaconParamFactory.createParams(flowData.logData))
                        addParam(flowData.krSnet)
                    },
                    target = BkRepository.Target.BEACON
                )
                dismissTelDialog.l(Event(Unit))
            }
        })

        // Example: shiryoSeikyuFlg on, a non-blank trimmed number and i_2.d returning false gives
        // inquiry enabled and tel disabled, with the label chosen by the current business-hours
        // check.
        viewModel.footer.l(Footer(
            isInquiryEnabled = DialogUtils.isFlagOn(viewModel.paramDto.krDetailResponseDto.shiryoSeikyuFlg),
            isTelEnabled = !viewModel.paramDto.krDetailResponseDto.toiawaseTelDispTrimed.isNullOrBlank()
                    && i_2.d(viewModel.detailTarget),
            isBusinessHours = ApiSigner.isBusinessHours()
        ))

        // Points whose genchiBlockLayoutPtnCd equals "0" are skipped. Each remaining point becomes
        // a title, then its kept images (at most five), then its kept bodies (at most four), then
        // one spacer. The per-point lists are folded into one list in point order.
        viewModel.reportItems.l(
            viewModel.paramDto.krDetailResponseDto.genchiReportPointList
                .filter { it.genchiBlockLayoutPtnCd != "0" }
                .map { point ->
                    listOf(
                        KrPremiumArticleReportTitleView.TitleViewData(
                            midashi = DialogUtils.toDisplayText(point.genchiBlockMidashi),
                            title = DialogUtils.toDisplayText(point.genchiBlockTitle)
                        )
                    ) + listOf(
                        KrPremiumArticleReportImageView.ImageViewData(point.genchiBlockGazoUrl1, point.genchiBlockGazoCaption1),
                        KrPremiumArticleReportImageView.ImageViewData(point.genchiBlockGazoUrl2, point.genchiBlockGazoCaption2),
                        KrPremiumArticleReportImageView.ImageViewData(point.genchiBlockGazoUrl3, point.genchiBlockGazoCaption3),
                        KrPremiumArticleReportImageView.ImageViewData(point.genchiBlockGazoUrl4, point.genchiBlockGazoCaption4),
                        KrPremiumArticleReportImageView.ImageViewData(point.genchiBlockGazoUrl5, point.genchiBlockGazoCaption5)
                    ).filter {
                        // An image slot is kept when its URL or its caption is non-blank, so a
                        // caption with no URL still produces an ImageViewData.
                        !it.imageSource.isNullOrBlank() || !it.caption.isNullOrBlank()
                    } + listOf(
                        point.genchiBlockHonbun1?.let {
                            KrPremiumArticleReportBodyView.BodyViewData(it)
                        },
                        point.genchiBlockHonbun2?.let {
                            KrPremiumArticleReportBodyView.BodyViewData(it)
                        },
                        point.genchiBlockHonbun3?.let {
                            KrPremiumArticleReportBodyView.BodyViewData(it)
                        },
                        point.genchiBlockHonbun4?.let {
                            KrPremiumArticleReportBodyView.BodyViewData(it)
                        }
                    ).filter {
                        // Null and blank body texts are dropped, so at most four bodies remain in
                        // Honbun1 to Honbun4 order.
                        it?.body?.isNotBlank() ?: false
                    } + listOf(
                        KrPremiumArticleReportSpacerView.SpacerViewData(hasImageOrBody = listOf(
                            KrPremiumArticleReportImageView.ImageViewData(point.genchiBlockGazoUrl1, point.genchiBlockGazoCaption1),
                            KrPremiumArticleReportImageView.ImageViewData(point.genchiBlockGazoUrl2, point.genchiBlockGazoCaption2),
                            KrPremiumArticleReportImageView.ImageViewData(point.genchiBlockGazoUrl3, point.genchiBlockGazoCaption3),
                            KrPremiumArticleReportImageView.ImageViewData(point.genchiBlockGazoUrl4, point.genchiBlockGazoCaption4),
                            KrPremiumArticleReportImageView.ImageViewData(point.genchiBlockGazoUrl5, point.genchiBlockGazoCaption5)
                        ).filter {
                            // hasImageOrBody repeats the image and body filters and is true when
                            // at least one entry survives. A point with only a title gets a spacer
                            // with false.
                            !it.imageSource.isNullOrBlank() || !it.caption.isNullOrBlank()
                        }.takeIf { it.isNotEmpty() } != null
                        || listOf(
                            point.genchiBlockHonbun1?.let {
                                KrPremiumArticleReportBodyView.BodyViewData(it)
                            },
                            point.genchiBlockHonbun2?.let {
                                KrPremiumArticleReportBodyView.BodyViewData(it)
                            },
                            point.genchiBlockHonbun3?.let {
                                KrPremiumArticleReportBodyView.BodyViewData(it)
                            },
                            point.genchiBlockHonbun4?.let {
                                KrPremiumArticleReportBodyView.BodyViewData(it)
                            }
                        ).filter {
                            it?.body?.isNotBlank() ?: false
                        }.takeIf { it.isNotEmpty() } != null
                    ))
        }.fold(mutableListOf<Any?>()) { acc, list -> acc.apply { addAll(list) } }.let {
            // images are numbered in display order
            var i = 0
            // The counter runs across every point rather than restarting, so two images in the
            // first point and one in the second get cachedHash 0, 1 and 2.
            it.mapNotNull {
                if (it is KrPremiumArticleReportImageView.ImageViewData) {
                    it.apply { cachedHash = i++ }
                } else it
            }
        })


        // Logs the page view with the same flow log data and krSnet as the call beacon, plus
        // shohinKubun set to "report".
        viewModel.bkRepository.trackPageView(
            beaconData = BeaconData(viewModel.javaClass).apply {
                setParams(BeaconParamFactory.createParams(viewModel.flowData.logData))
                addParam(viewModel.flowData.krSnet)
                addParam(Param("shohinKubun", "report"))
            }
        )
    }

    /**
     * Footer state read by the footer observer. Every flag defaults to false, so a default Footer
     * gives disabled buttons and the outside-hours tel button.
     */
    data class Footer(
        val isInquiryEnabled: Boolean = false,
        val isTelEnabled: Boolean = false,
        val isBusinessHours: Boolean = false
    )

    /**
     * Contact details for the tel dialog; the field names match those the showTelDialog observer
     * reads, and null text fields default to null.
     */
    data class TelConfirm(
        val telNumber: String? = null,
        val isFree: Boolean = false,
        val contactName: String? = null,
        val hours: String? = null,
        val holiday: String? = null
    )

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
