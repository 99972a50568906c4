/*
 * Shows the inquiry input screen for one or more for-sale properties: it fetches the properties
 * named in the incoming parameters, filters them to those that can be inquired about, renders them
 * with optional recommendations, and forwards the filled-in form to the confirmation screen.
 * Loading runs as a chain of callbacks: first the property list request, then an MS detail request
 * when any returned item is an MS property, then a member lookup when the user is logged in
 * without a stored user id, with each path ending in showProperties. The request fields,
 * selectedItems, companyInfoMap and the boolean flags are state shared between these callbacks,
 * the click handlers and the exit logic. Form contents are saved as preset data on leaving or
 * confirming, and two local broadcasts close the screen once confirmation or completion finishes
 * elsewhere.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.firebase.crashlytics.FirebaseCrashlytics

import ha.ApiClient
import ha.ApiRequest
import ha.MemberApi

import java.util.ArrayList
import java.util.HashMap

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.ds.master.dynamic.JushoMasterDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryConfirmParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.MemberRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.MsDetailRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.MemberResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.fragment.buy.dialog.BuyTelSuggestDialogFragment
import jp.co.solnevan.android.suumo.fragment.buy.dialog.KrRecommendPropertyDetailDialogFragment
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.KrInquiryRecommendImpressionParam
import jp.co.solnevan.android.suumo.log.beacon.param.KrInquiryRecommendParam
import jp.co.solnevan.android.suumo.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.ui.AutoScrollSwitchScrollView
import jp.co.solnevan.android.suumo.ui.ButtonsView
import jp.co.solnevan.android.suumo.ui.HeaderView
import jp.co.solnevan.android.suumo.ui.SoftInputDetectableLinearLayout
import jp.co.solnevan.android.suumo.ui.buy.BuyInquiryFormView
import jp.co.solnevan.android.suumo.ui.buy.BuyInquiryRecommendsView

import k1.LocalBroadcast
import k7.ActionDialogHost
import k7.ConfirmDialog

import androidx.appcompat.widget.i_2

import ac.ApiSigner

import l6.PreferenceConfig
import m6.PrefectureMaster
import m1.CheckedResultListener

import n9.ArrayUtils
import n9.ConnectionUtil
import n9.DialogHelper
import n9.NetworkUtil
import n9.PresetData
import n9.PreferenceHelper
import n9.RequestCanceller
import n9.ToastHelper

import o8.MsRetentionRepository
import o9.CompanyInfoFormatter
import o9.InquiryCodeBuilder

import s0.GestureHelper

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconFlowHelper
import s7.BeaconPageNames
import s7.BeaconParamFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker

import vb.DimensionUtil
import vb.StringUtils

import r0.ListUtils
import x6.AreaNameResolver
import i5.ScrollToTopRunnable

/**
 * Passed to recommendsView.setUp when recommendations are requested for a single selected
 * property; this is the only use of the constant in the screen.
 */
private const val COMBINED_INQUIRY_COUNT: Int = 5

/**
 * 問い合わせ入力画面
 */
class BuyInquiryInputActivity : BaseActivity(), AutoScrollSwitchScrollView.OnScrollChangedListener,
    View.OnClickListener, View.OnTouchListener, HeaderView.OnBackClickListener,
    ActionDialogHost.ActionDialogListener, ConfirmDialog.ConfirmDialogListener,
    BuyInquiryFormView.ActionListener, BuyInquiryRecommendsView.InquiryListener,
    BuyTelSuggestDialogFragment.TelSuggestListener {

    /**
     * Pending property list call; set when the request starts and cleared in every
     * PropertyListCallback outcome, so a non-null value means a call is in flight and
     * setUpInformation will not start another.
     */
    var propertyListRequest: ApiRequest<PropertyListResponseDto>? = null

    /**
     * Pending member lookup; requestMember only starts a new one while this is null, and
     * MemberCallback clears it on each outcome.
     */
    var memberRequest: ApiRequest<MemberResponseDto>? = null

    /**
     * Pending MS detail call started from PropertyListCallback; cleared by each MsDetailCallback
     * outcome and cancelled in onDestroy if still running.
     */
    var msDetailRequest: ApiRequest<MsDetailResponseDto>? = null

    /**
     * Assigned in onCreate before any other setup; its projectCds drive both the property request
     * and the selection filter, and its telSuggestInfo decides whether the exit dialog can appear.
     */
    lateinit var inputParam: BuyInquiryInputParamDto
    /**
     * Assigned only in PropertyListCallback.onSuccess; showProperties reads it, so showProperties
     * must not run before that callback.
     */
    lateinit var propertyListResponse: PropertyListResponseDto
    /**
     * Company information text keyed by projectCd, filled by MsDetailCallback; an MS item without
     * an entry here is left out of the selection, and the same map supplies the row text and the
     * confirm parameters.
     */
    val companyInfoMap = HashMap<String, String>()
    /**
     * Properties that passed the filter in showProperties, in response order; the first element
     * decides recommendation, tel suggest and mail magazine behavior, and the whole list feeds the
     * beacons and the confirm parameters.
     */
    val selectedItems = ArrayList<PropertyListResponseDto.Item>()

    lateinit var scrollView: AutoScrollSwitchScrollView
    lateinit var recommendsView: BuyInquiryRecommendsView
    lateinit var footerLayout: View
    lateinit var buttonsView: ButtonsView
    lateinit var deleteTextView: TextView
    lateinit var formView: BuyInquiryFormView

    /**
     * Receives the scroll view touches forwarded by onTouch and reports gestures to
     * GestureListener.
     */
    lateinit var gestureHelper: GestureHelper
    /**
     * Set once the tel suggest dialog is dismissed or a call is made from it; after that,
     * confirmExit skips the dialog and saves and finishes directly.
     */
    var telSuggestShown: Boolean = false
    /**
     * Guards sendRecommendImpression so the impression event is tracked once per screen, even
     * though scrolls and rendering call it repeatedly.
     */
    var impressionSent: Boolean = false
    /**
     * True when any selected property of a type other than "010" has baikyakuIkoDispFlg "1"; it
     * enables the sale intention input and lets goToConfirm forward that value.
     */
    var saleIntention: Boolean = false

    lateinit var appsFlyerRepository: AppsFlyerRepository

    /**
     * Registered in onCreate and unregistered in onDestroy; both receivers simply finish this
     * screen, one on the inquiry completed action and the other on the confirm finish action.
     */
    lateinit var finishReceiver2: BroadcastReceiver
    lateinit var confirmReceiver: BroadcastReceiver

    /**
     * Order matters here: the layout must be set before basicSetting looks up views, and
     * inputParam must be read before setUpInformation builds the property request from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.buy_detail_buyinquiryinput)

        appsFlyerRepository = AppsFlyerRepository(applicationContext)
        inputParam = i_2.k(this, BuyInquiryInputParamDto::class.java) as BuyInquiryInputParamDto

        // Records the requested project codes on crash reports so failures on this screen can be
        // tied to the properties involved.
        FirebaseCrashlytics.getInstance().setCustomKey("KrInquiryBukkenCds", inputParam.projectCds.toString())

        basicSetting()
        setUpInformation()

        finishReceiver2 = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finish()
            }
        }
        // Registers with the application context, the same context used again for unregistering in
        // onDestroy.
        LocalBroadcast.getInstance(this.applicationContext).registerReceiver(
            finishReceiver2,
            IntentFilter(BuyInquiryFinishActivity.INQUIRY_COMPLETED_ACTION)
        )

        confirmReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finish()
            }
        }
        LocalBroadcast.getInstance(this.applicationContext).registerReceiver(
            confirmReceiver,
            IntentFilter(BuyInquiryConfirmActivity.CONFIRM_FINISH_ACTION)
        )
    }

    /**
     * Cancels whichever requests are still pending so no callback runs against the destroyed
     * screen, then removes both broadcast receivers.
     */
    override fun onDestroy() {
        super.onDestroy()
        RequestCanceller.cancel(propertyListRequest, memberRequest, msDetailRequest)

        LocalBroadcast.getInstance(this.applicationContext).unregisterReceiver(finishReceiver2)
        LocalBroadcast.getInstance(this.applicationContext).unregisterReceiver(confirmReceiver)
    }

    /**
     * Wires the header, scroll view, form, recommendations and footer to this activity; the
     * inquiry button starts disabled and is only enabled by onInvalidCountChanged once no invalid
     * fields remain.
     */
    private fun basicSetting() {
        // HeaderLayout
        findViewById<HeaderView>(R.id.buy_detail_buyinquiryinput_headerview).apply {
            setTitle(R.string.label_buy_detail_buyinquiryinput_title)
            setBackIcon(this@BuyInquiryInputActivity)
        }
        // Lets onSoftInputVisibilityChanged receive keyboard changes so the footer can be hidden
        // while typing.
        findViewById<SoftInputDetectableLinearLayout>(R.id.buy_detail_buyinquiryinput_root_layout).setOnSoftInputVisible(
            this
        )

        // Touches on the scroll view go through onTouch to the gesture helper, and scroll changes
        // call onScrollPositionChanged; both paths can trigger the recommendation impression
        // check.
        scrollView =
            findViewById<AutoScrollSwitchScrollView>(R.id.buy_detail_buyinquiryinput_scrollview)
                .apply {
                    setOnTouchListener(this@BuyInquiryInputActivity)
                    setAutoScrollEnabled(false)
                    setOnScrollChangedListener(this@BuyInquiryInputActivity)
                }

        gestureHelper = GestureHelper(this, GestureListener())

        // FormLayout
        formView = findViewById<BuyInquiryFormView>(R.id.buy_detail_buyinquiryinput_buyinquiryformview).apply {
            setActionListener(this@BuyInquiryInputActivity)
            setOthersEnabled(true)
            // The form's own button starts disabled with the remaining count text;
            // onInvalidCountChanged replaces both the text and the enabled state later.
            setButtonCondition(
                getString(
                    R.string.label_buy_detail_buyinquiryinput_remain_count_button,
                    7
                ), false
            )
        }

        // RecommendsView
        recommendsView =
            findViewById<BuyInquiryRecommendsView>(R.id.buy_detail_buyinquiryinput_buyinquiryrecommendsview).apply {
                // Registers CheckedResultListener for fragment results under the key "isChecked",
                // bound to this activity's lifecycle.
                supportFragmentManager.setFragmentResultListener(
                    "isChecked",
                    this@BuyInquiryInputActivity,
                    CheckedResultListener(this@BuyInquiryInputActivity)
                )
            }

        // FooterLayout
        footerLayout =
            findViewById(R.id.buy_detail_buyinquiryinput_footer_layout)
        // The footer button carries inquiryTag, which onClick uses to send taps to goToConfirm.
        buttonsView =
            findViewById<ButtonsView>(R.id.buy_detail_buyinquiryinput_footer_buttonsview).apply {
                addButtonWithDefaultWeight(
                    getString(
                        R.string.label_buy_detail_buyinquiryinput_remain_count_button,
                        7
                    ),
                    5,
                    ButtonsView.ButtonTags.inquiryTag,
                    this@BuyInquiryInputActivity
                )
                setButtonEnabled(ButtonsView.ButtonTags.inquiryTag, false)
            }

        // The offline notice is only decided once, at setup; it is not updated if connectivity
        // changes later.
        if (!NetworkUtil.isOnline(this)) {
            findViewById<View>(R.id.buy_detail_buyinquiryinput_inspection_textview).visibility =
                View.VISIBLE
        }
    }

    /**
     * Restores saved preset form data and starts the property list request; the screen content
     * itself is filled in later by the callback chain that ends in showProperties.
     */
    private fun setUpInformation() {
        // プリセット情報
        PresetData.initialize(applicationContext)

        val data = PresetData.load(applicationContext)
        // The delete link and prefill appear only when at least one preset field is non-blank;
        // with no preset, or all fields blank, the form stays empty and deleteTextView is never
        // assigned, and its click branch is only reachable through that visible link.
        if (data != null && !ArrayUtils.isAllBlank(
                data.name,
                data.nameKana,
                data.mail,
                data.tel,
                data.zip,
                data.prefectureCode,
                data.cityCode,
                data.town,
                data.hasProperty,
                data.saleIntentionSecondary
            )) {
            deleteTextView = findViewById<TextView>(R.id.buy_detail_buyinquiryinput_delete_textview).apply {
                visibility = View.VISIBLE
                setOnClickListener(this@BuyInquiryInputActivity)
            }

            // Null preset fields become empty strings so the form never receives nulls.
            val formData = BuyInquiryFormView.FormData().apply {
                name = StringUtils.orDefault(data.name, "")
                nameKana = StringUtils.orDefault(data.nameKana, "")
                mail = StringUtils.orDefault(data.mail, "")
                tel = StringUtils.orDefault(data.tel, "")
                zip = StringUtils.orDefault(data.zip, "")
                prefectureCode = StringUtils.orDefault(data.prefectureCode, "")
                cityCode = StringUtils.orDefault(data.cityCode, "")
                town = StringUtils.orDefault(data.town, "")
                hasProperty = StringUtils.orDefault(data.hasProperty, "")
                saleIntentionSecondary = StringUtils.orDefault(data.saleIntentionSecondary, "")
            }

            formView.formData = formData
        }

        // 物件詳細呼び出し
        if (propertyListRequest == null) {
            val propertyParam = PropertyListRequestDto().apply {
                projectCd.addAll(inputParam.projectCds)
                gik = "1"
            }

            // With no project codes there is nothing to show, so an alert tagged "alertBack"
            // appears, and closing it finishes the screen through onDismiss or onAlertDismissed.
            if (ListUtils.isEmpty(propertyParam.projectCd)) {
                DialogHelper.showAlert(
                    supportFragmentManager,
                    null,
                    "alertBack",
                    "",
                    getString(R.string.msg_common_printing_end_property_dialog_body)
                )
            } else {
                // Request options for the property list; the five type codes and the flag values
                // are sent exactly as given.
                propertyParam.apply {
                    type.apply {
                        add("010")
                        add("011")
                        add("020")
                        add("021")
                        add("030")
                    }
                    page = "1"
                    photo = "2"
                    hasPriceUndecided = true
                    priceUndecided = true
                }
                // Progress dialog tagged "progressBack"; showProperties and both failure callbacks
                // dismiss it by that tag.
                DialogHelper.showProgress(
                    supportFragmentManager,
                    null,
                    "progressBack"
                )

                // The response arrives in PropertyListCallback, which continues the loading chain.
                propertyListRequest = ApiClient.PropertyListApi.request(
                    this,
                    PropertyListCallback(), propertyParam.toParam()
                )
            }
        }
    }

    /**
     * Final step of the loading chain: filters the response into selectedItems, logs them,
     * optionally requests recommendations, inflates one row per property and tracks the page view.
     * When nothing qualifies it shows an alert instead, and the message depends on whether a
     * consultation-flagged item was seen.
     */
    fun showProperties() {
        // 物件詳細情報取得完了
        DialogHelper.dismissProgress(supportFragmentManager, "progressBack")

        var hasShiryoSan = false
        val groupedCds = HashMap<String, ArrayList<String>>()
        val shiryoSanFlgOff = "0"
        val kkubunOwner = "1"
        val baikyakuIkoDispFlgOn = "1"

        // Each item ends in one of three outcomes: shiryoSanFlg "0" only sets hasShiryoSan and
        // skips the item; an item whose kKubun is not "1", whose projectCd was requested and which
        // is either non-MS or has company info is selected; any other item is silently dropped.
        if (ListUtils.isNotEmpty(propertyListResponse.item)) {
            for (item in propertyListResponse.item) {
                when {
                    // 資料請求相談物件を選択した場合、エラーを返す
                    shiryoSanFlgOff == item.shiryoSanFlg -> {
                        hasShiryoSan = true
                    }
                    kkubunOwner != item.kKubun
                        && inputParam.projectCds.contains(item.projectCd)
                        && (
                        !item.isMs || companyInfoMap.containsKey(item.projectCd)
                        ) -> {
                        // For example, a selected item of type "020" with baikyakuIkoDispFlg "1"
                        // sets saleIntention, while an item of type "010" never does.
                        if ("010" != item.shubetsu
                            && baikyakuIkoDispFlgOn == item.baikyakuIkoDispFlg
                        )
                            saleIntention = true

                        selectedItems.add(item)
                        // Groups the selected project codes by type for the per-type AppsFlyer log
                        // below.
                        groupedCds.getOrPut(item.shubetsu) { ArrayList<String>() }
                            .add(item.projectCd)
                    }
                }
            }
        }

        // If every item was filtered out, hasShiryoSan picks the message: the collected-contact
        // error when at least one item had shiryoSanFlg "0", otherwise the ended-property message.
        if (ListUtils.isEmpty(selectedItems)) {
            val msg = if (hasShiryoSan) {
                R.string.msg_common_buy_inquiry_collected_contact_error_message
            } else {
                R.string.msg_common_printing_end_property_dialog_body
            }

            DialogHelper.showAlert(
                supportFragmentManager,
                null, "alertBack", "",
                getString(msg)
            )
        } else {
            // One add-to-cart log per type group; for example, selected items A and B of type
            // "011" and C of type "020" give two calls, ("011", [A, B]) and ("020", [C]). The
            // combined call after it sends both lists in selection order.
            for (e in groupedCds.entries) {
                appsFlyerRepository.logAddToCart(e.key, e.value, null)
            }

            val shubetsuList = selectedItems.map { item -> item.shubetsu }
            val projectCdList = selectedItems.map { item -> item.projectCd }
            appsFlyerRepository.logAddToCartMultiType(shubetsuList, projectCdList)
            //おすすめ物件の取得
            if (selectedItems.size == 1 && "010" != selectedItems[0].shubetsu) {
                recommendsView.setUp(
                    this,
                    BuyInquiryRecommendsView.InquiryPhase.INPUT,
                    COMBINED_INQUIRY_COUNT
                )

                val clazz: Class<*> =
                    this::class.java
                // Looks up this activity's page path by its canonical class name; the flow name is
                // the flowId when flowName is empty and otherwise the resolved page code, the same
                // rule used by every beacon on this screen.
                val path = (BeaconPageNames.pages[clazz.canonicalName] as BeaconPageNames.PageName?)?.path
                val flowName = if (StringUtils.isEmpty(beaconFlowData.flowName)) {
                    beaconFlowData.flowId
                } else {
                    BeaconParamFactory.resolvePageCode(beaconFlowData.flowName)
                }

                // Overwrites characters 7 to 9 of the path with the flow name; for example, path
                // "ABCDEFGHIJKL" and flow name "xyz" give "ABCDEFGxyzKL". The path must be at
                // least 7 characters long, or replace throws StringIndexOutOfBoundsException.
                val requestCode = StringBuilder(path).replace(7, 10, flowName).toString()

                // Sends the single selected property's code, area and type together with the
                // derived request code and the literal "A".
                recommendsView.requestInquiry(
                    listOf(BuyInquiryRecommendsView.BukkenKey().apply {
                        projectCd = selectedItems[0].projectCd
                        areaCd = selectedItems[0].areaCd
                        shubetsu = selectedItems[0].shubetsu
                    }), requestCode, "A"
                )
            }

            // 物件表示
            findViewById<ViewGroup>(R.id.buy_detail_buyinquiryinput_property_layout).run {
                // Inflates one row per selected item without attaching it, fills it, then adds it,
                // so rows appear in selection order.
                for (item in selectedItems) {
                    LayoutInflater.from(this@BuyInquiryInputActivity)
                        .inflate(
                            R.layout.buy_detail_buyinquiry_property_listitem,
                            this,
                            false
                        ).let { view ->
                            view.findViewById<ImageView>(R.id.buy_detail_buyinquiry_property_listitem_imageview)
                                .let { imageView ->
                                    ToastHelper.loadImage(imageView, item.kanigazo)
                                }

                            view.findViewById<TextView>(R.id.buy_detail_buyinquiry_property_listitem_property_name_textview)
                                .let { textView ->
                                    ToastHelper.setTextOrHide(textView, item.bukkenNm)
                                }
                            view.findViewById<TextView>(R.id.buy_detail_buyinquiry_property_listitem_price_textview)
                                .let { textView ->
                                    ToastHelper.setTextOrHide(textView, item.kakaku)
                                }
                            // The address is the non-empty parts joined with no separator:
                            // prefecture, city, town and the remainder run together in that order.
                            view.findViewById<TextView>(R.id.buy_detail_buyinquiry_property_listitem_address_textview)
                                .let { textView ->
                                    val tmpStr = ArrayUtils.joinNonEmpty(
                                        "",
                                        item.todofuken,
                                        item.shigunku,
                                        item.choson,
                                        item.jushoMatubi
                                    )
                                    ToastHelper.setTextOrHide(textView, tmpStr)
                                }

                            // Non-MS rows show the company name and hide the company info section;
                            // MS rows hide the name and show a collapsible info header instead.
                            if (!item.isMs) {
                                view.findViewById<TextView>(R.id.buy_detail_buyinquiry_property_listitem_company_textview)
                                    .let { textView ->
                                        ToastHelper.setTextOrHide(textView, item.kaishaNm)
                                    }
                                view.findViewById<View>(R.id.buy_detail_buyinquiry_property_listitem_company_info_header_textview).visibility =
                                    View.GONE
                                view.findViewById<View>(R.id.buy_detail_buyinquiry_property_listitem_company_info_textview).visibility =
                                    View.GONE
                            } else {
                                view.findViewById<View>(R.id.buy_detail_buyinquiry_property_listitem_company_textview).visibility =
                                    View.GONE

                                // The info text starts hidden; the header keeps the text view in
                                // its tag so onClick can toggle it without another lookup.
                                companyInfoMap[item.projectCd].let { info ->
                                    val textView =
                                        view.findViewById<TextView>(R.id.buy_detail_buyinquiry_property_listitem_company_info_textview)
                                    textView.apply {
                                        text = info
                                        visibility = View.GONE
                                    }
                                    view.findViewById<View>(R.id.buy_detail_buyinquiry_property_listitem_company_info_header_textview)
                                        .apply {
                                            setOnClickListener(this@BuyInquiryInputActivity)
                                            tag = textView
                                            visibility = View.VISIBLE
                                        }
                                }
                            }

                            addView(view)
                        }
                }

                // Applied after the loop because saleIntention is only final once every selected
                // item has been checked.
                formView.setSaleIntention(saleIntention)

                // Tracks the page view with the selected items as snet parameters.
                BeaconData(BuyInquiryInputActivity::class.java).run {
                    var param = BeaconParamFactory.createSnetParam(selectedItems, true)
                    this.params.add(param)

                    this.setPageCode(
                        if (StringUtils.isEmpty(beaconFlowData.flowName)) {
                            beaconFlowData.flowId
                        } else {
                            BeaconParamFactory.resolvePageCode(beaconFlowData.flowName)
                        }
                    )
                    BeaconTracker.trackView(
                        this@BuyInquiryInputActivity,
                        this,
                        0
                    )
                }

                // reporting CDの保存
                val context = applicationContext
                val flowId = beaconFlowData.flowId
                val reportingCds = ArrayList<String>()
                // Reporting codes cover only items that are neither isFrk nor isMs. They are
                // stored under an inquiry code built from the flowId and the first selected item's
                // type, and nothing is stored when no item qualifies or the code comes back empty.
                for (item in selectedItems) {
                    if (!item.isFrk && !item.isMs) {
                        reportingCds.add(item.projectCd)
                    }
                }
                if (!ListUtils.isEmpty(reportingCds)) {
                    val inquiryCode = InquiryCodeBuilder.build(flowId, selectedItems[0].shubetsu)
                    if (!StringUtils.isEmpty(inquiryCode)) {
                        PreferenceHelper.storeInquiry(
                            context,
                            inquiryCode,
                            reportingCds
                        )
                    }
                }

                // Saves the selected items through MsRetentionRepository using this app's
                // preference config.
                MsRetentionRepository(PreferenceConfig(applicationContext)).save(selectedItems)

                // Only the first item's type is checked, so a selection led by a "010" item
                // disables the mail magazine option for the whole form.
                if ("010" == selectedItems[0].shubetsu) {
                    // メールマガジンのチェックを無効にしておく
                    formView.setMailMagazineEnabled(false)
                }
            }
        }
    }

    /**
     * Three click sources share this handler: the footer inquiry button, found by its tag, and the
     * preset delete link and any company info header, found by view id.
     */
    override fun onClick(v: View) {
        val viewId = v.id

        if (ButtonsView.ButtonTags.inquiryTag == v.tag) {
            goToConfirm(formView.formData)
        } else if (viewId == R.id.buy_detail_buyinquiryinput_delete_textview) {
            // Clears the form only when presets are saved; otherwise only an error toast is shown
            // and the link stays visible.
            if (PresetData.hasSaved(this)) {
                formView.clearForm()
                // toastの表示
                ToastHelper.showToast(
                    applicationContext,
                    getString(R.string.label_buy_detail_buyinquiryinput_delete_success), Toast.LENGTH_SHORT
                )
                // The scroll to top is posted to the scroll view's queue, so it runs after the
                // current click handling has finished.
                scrollView.post(ScrollToTopRunnable(this))
                deleteTextView.visibility = View.GONE
            } else {
                ToastHelper.showToast(
                    applicationContext,
                    getString(R.string.label_buy_detail_buyinquiryinput_error_delete),
                    Toast.LENGTH_SHORT
                )
            }
        } else if (viewId == R.id.buy_detail_buyinquiry_property_listitem_company_info_header_textview) {
            // The tag was set in showProperties to the row's company info text view; the arrow
            // icon flips between down when collapsed and up when expanded.
            val target = v.tag as View

            if (target.visibility == View.VISIBLE) {
                (v as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.icon_arrow_blue_down,
                    0
                )
                target.visibility = View.GONE
            } else {
                (v as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.icon_arrow_blue_up,
                    0
                )
                target.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only scroll view touches are consumed by the gesture helper; other views fall back to the
     * activity's own touch handling.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return if (v == scrollView) {
            gestureHelper.onTouchEvent(event)
        } else {
            super.onTouchEvent(event)
        }
    }

    /**
     * Each scroll may bring the recommendations above the footer, so the impression check is
     * retried; impressionSent keeps it from sending twice.
     */
    override fun onScrollPositionChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        sendRecommendImpression()
    }

    /**
     * Also checks once the recommendation items are rendered, which covers items that are already
     * visible without any scrolling.
     */
    override fun onItemsRendered() {
        sendRecommendImpression()
    }

    /**
     * Takes the count of still-invalid inputs: zero enables both the form button and the footer
     * button with the normal label, and any other value disables both and shows the count, so 3
     * yields the remaining-count text for 3.
     */
    override fun onInvalidCountChanged(count: Int) {
        if (count == 0) {
            formView.setButtonCondition(
                getString(R.string.label_buy_detail_buyinquiryinput_button),
                true
            )
            buttonsView.also {
                it.setButtonText(
                    ButtonsView.ButtonTags.inquiryTag,
                    getString(R.string.label_buy_detail_buyinquiryinput_button)
                )
                it.setButtonEnabled(ButtonsView.ButtonTags.inquiryTag, true)
            }
        } else {
            formView.setButtonCondition(
                getString(
                    R.string.label_buy_detail_buyinquiryinput_remain_count_button,
                    count
                ), false
            )
            buttonsView.also {
                it.setButtonText(
                    ButtonsView.ButtonTags.inquiryTag,
                    getString(R.string.label_buy_detail_buyinquiryinput_remain_count_button, count)
                )
                it.setButtonEnabled(ButtonsView.ButtonTags.inquiryTag, false)
            }
        }
    }

    /**
     * Fills a KrRecommendPropertyDetailDialogFragment.Args with the tapped item's code, type,
     * checked state and this activity as listener, then tracks a TapShowDetailModalButton event
     * carrying its projectCd.
     */
    override fun onRecommendDetailTap(bukkenItem: BuyInquiryRecommendsView.BukkenItem, isChecked: Boolean) {
        KrRecommendPropertyDetailDialogFragment.Args().run {
            setProjectCd(bukkenItem.projectCd)
            setShubetsu(bukkenItem.shubetsu)
            checked = isChecked
            setListener(this@BuyInquiryInputActivity)
        }

        val projectCd = bukkenItem.projectCd
        val clazz: Class<*> = this@BuyInquiryInputActivity::class.java
        val flowName = if (StringUtils.isEmpty(beaconFlowData.flowName)) {
            beaconFlowData.flowId
        } else {
            BeaconParamFactory.resolvePageCode(beaconFlowData.flowName)
        }

        BeaconData(clazz).let { beaconData ->
            beaconData.setPageCode(flowName)
            beaconData.params.add(NcParam(projectCd))
            BeaconTracker.trackEvent(this@BuyInquiryInputActivity, "TapShowDetailModalButton", beaconData, 0)
        }
    }

    override fun onAllCheckChanged(isChecked: Boolean) {
    }

    /**
     * The form's own confirm button; invalid data does nothing here.
     */
    override fun onConfirmClick(data: BuyInquiryFormView.FormData, isValid: Boolean) {
        if (isValid) {
            goToConfirm(data)
        }
    }

    /**
     * Closing the progress dialog or the alert finishes the screen; closing the tel suggest dialog
     * only marks it as shown, so the next back press saves and exits.
     */
    override fun onDismiss(tag: String?) {
        if ("progressBack" == tag) {
            finish()
        } else if ("alertBack" == tag) {
            finish()
        } else if ("telSuggest" == tag) {
            telSuggestShown = true
        }
    }

    /**
     * Closing the tel suggest dialog with its close button saves the form as preset data and
     * leaves the screen.
     */
    override fun onCloseButtonTapped(tag: String?) {
        if ("telSuggest" == tag) {
            // プリセット情報の保存
            saveFormData(formView.formData)
            finish()
        }
    }

    override fun onAlertDismissed(tag: String?) {
        if ("alertBack" == tag) {
            finish()
        }
    }

    /**
     * Marks the dialog as shown and tracks a TelOK event with the first selected item's codes;
     * confirmExit only shows this dialog when selectedItems is non-empty, so index 0 exists.
     */
    override fun onTelCalled(tag: String?) {
        if ("telSuggest" == tag) {
            telSuggestShown = true

            val snetParam = KrSnetParam(
                selectedItems[0].bukkenCd, selectedItems[0].krSnetId,
                selectedItems[0].projectCd
            )
            snetParam.includeNc = true

            val beaconData = BeaconData(this::class.java)
            beaconData.setPageCode(
                if (StringUtils.isEmpty(beaconFlowData.flowName)) {
                    beaconFlowData.flowId
                } else {
                    BeaconParamFactory.resolvePageCode(beaconFlowData.flowName)
                }
            )

            beaconData.params.add(snetParam)
            BeaconTracker.trackEvent(this@BuyInquiryInputActivity, "TelOK", beaconData, 0)
        }
    }

    /**
     * Back always goes through confirmExit, so the form is either saved or the tel suggest dialog
     * is offered.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * 条件を満たせば電話提案ダイアログを表示し、そうでなければ入力内容を保存して画面を閉じる
     */
    override fun confirmExit() {
        // The dialog needs all of the following: at least one selected item, the dialog not yet
        // shown, a first item of a type other than "010", a non-empty tel suggest number,
        // i_2.d(this) returning true and a signed-in ApiSigner. Failing any of them falls through
        // to saving and finishing.
        if (!selectedItems.isEmpty() && !telSuggestShown) {
            if ("010" != selectedItems[0].shubetsu) {
                val tel = inputParam.telSuggestInfo
                if (tel != null && StringUtils.isNotEmpty(tel.telNumber)) {
                    if (i_2.d(this) && ApiSigner.isSignedIn()) {
                        val info = inputParam.telSuggestInfo
                        // The tel suggest info is passed as a Parcelable keyed by the dialog
                        // class's canonical name, and the fragment is shown with the tag
                        // "telSuggest" that the dialog callbacks check.
                        BuyTelSuggestDialogFragment().also {
                            it.arguments = Bundle().apply {
                                putParcelable(
                                    BuyTelSuggestDialogFragment::class.java.canonicalName,
                                    info
                                )
                            }
                        }.also {
                            DialogHelper.showFragment(
                                supportFragmentManager, it, "telSuggest"
                            )
                        }
                        // Returning here keeps the screen open, with nothing saved yet, while the
                        // dialog is up.
                        return
                    }
                }
            }
        }
        // プリセット情報の保存
        saveFormData(formView.formData)
        finish()
    }

    /**
     * Sends the recommendation impression event only once, and only when there are items and the
     * top of the recommendations view sits above the footer.
     */
    fun sendRecommendImpression() {
        if (impressionSent) {
            return
        }
        if (ListUtils.isEmpty(recommendsView.items)) {
            return
        }
        val loc = IntArray(2)
        recommendsView.getLocationOnScreen(loc)
        // フッターより上部にある場合のみ送る
        val screenHeight = DimensionUtil.getScreenHeight(applicationContext)
        // Compares the view's on-screen top with the screen height minus the footer height; with a
        // 2000 px screen and a 150 px footer, the event is sent only when the top is at y 1850 or
        // higher, and otherwise a later scroll retries.
        if (loc[1] > screenHeight - footerLayout.height) {
            return
        }
        val items = recommendsView.items

        val beaconData = BeaconData(this::class.java)
        beaconData.setPageCode(
            if (StringUtils.isEmpty(beaconFlowData.flowName)) {
                beaconFlowData.flowId
            } else {
                BeaconParamFactory.resolvePageCode(beaconFlowData.flowName)
            }
        )
        val recommendImpressionParam = KrInquiryRecommendImpressionParam()

        recommendImpressionParam.apply {
            recId = recommendsView.recId
            extraKey = recommendsView.beaconName
            extraValue = recommendsView.beaconValue
        }
        // Every item adds an nc param, but only view types 1, 2 and 3 add an impression entry, as
        // "mylist", "hist" and "rec"; other types add none.
        for (item in items) {
            beaconData.addParam(Param("nc", item.projectCd))
            when (item.viewType) {
                1 -> recommendImpressionParam.add(
                    KrInquiryRecommendImpressionParam.RecommendImpressionEntry(
                        "mylist"
                    )
                )
                2 -> recommendImpressionParam.add(
                    KrInquiryRecommendImpressionParam.RecommendImpressionEntry(
                        "hist"
                    )
                )
                3 -> recommendImpressionParam.add(
                    KrInquiryRecommendImpressionParam.RecommendImpressionEntry("rec")
                )
            }
        }
        beaconData.params.add(recommendImpressionParam)
        BeaconTracker.trackEvent(this@BuyInquiryInputActivity, "InquiryRecommendImpression", beaconData, 0)

        // Set only after tracking, so an early return above leaves later calls free to try again.
        impressionSent = true
    }

    /**
     * Hides the footer while the soft keyboard is visible and restores it when the keyboard is
     * hidden.
     */
    override fun onSoftInputVisibilityChanged(b: Boolean) {
        if (b) {
            footerLayout.visibility = View.GONE
        } else {
            footerLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Updates the existing preset entry, or a new one, with ten contact and address fields and
     * saves it; fields such as other and the checkbox states are not saved.
     */
    fun saveFormData(data: BuyInquiryFormView.FormData) {
        val preset =
            PresetData.load(this.applicationContext) ?: PresetData.Entry()

        preset.run {
            name = data.name
            nameKana = data.nameKana
            mail = data.mail
            tel = data.tel
            zip = data.zip
            prefectureCode = data.prefectureCode
            cityCode = data.cityCode
            town = data.town
            hasProperty = data.hasProperty
            saleIntentionSecondary = data.saleIntentionSecondary
        }
        PresetData.save(applicationContext, preset)
    }

    /**
     * Saves presets, builds the confirm parameters from the form and the properties, attaches
     * beacon flow data and opens the confirmation screen. Selected properties come first in the
     * property list, followed by the checked recommendations.
     */
    fun goToConfirm(data: BuyInquiryFormView.FormData) {
        // プリセット情報の保存
        saveFormData(formView.formData)

        val confirmParamDto = BuyInquiryConfirmParamDto()
        // フォーム部分
        confirmParamDto.apply {
            this.name = data.name
            this.nameKana = data.nameKana
            this.mail = data.mail
            this.tel = data.tel
            this.zip = data.zip
            this.prefectureCode = data.prefectureCode
            // The prefecture name is only set when the master lookup finds the code.
            val prefecture = PrefectureMaster.findByCode(prefectureCode)
            if (prefecture != null) {
                this.prefectureName = prefecture.name
            }
            this.cityCode = data.cityCode
            this.cityName = data.cityName
            this.address = data.town
            // The form's sale intention is only forwarded when a selected property set the
            // activity's flag in showProperties.
            if (this@BuyInquiryInputActivity.saleIntention) {
                this.saleIntention = data.saleIntention
            }
            this.other = data.other
            this.isContentSeeChecked = data.contentSee
            this.isContentAdviseChecked = data.contentAdvise
            this.isMailMagazineChecked = data.mailMagazine
        }
        // 物件部分
        val snetParam =
            KrInquiryRecommendParam()

        for (item in selectedItems) {
            val bukken = BuyInquiryConfirmParamDto.Property()
            bukken.propertyCd = item.projectCd
            bukken.propertyType = item.shubetsu
            bukken.imageUrl = item.kanigazo
            bukken.propertyName = item.bukkenNm
            bukken.price = item.kakaku
            bukken.address = ArrayUtils.joinNonEmpty(
                "", item.todofuken, item.shigunku, item.choson,
                item.jushoMatubi
            )
            bukken.company = item.kaishaNm
            bukken.companyInfo = companyInfoMap[item.projectCd]
            bukken.areaCd = item.areaCd
            confirmParamDto.properties.add(bukken)

            // Each selected property adds an "orig" entry with an empty recId, so original
            // properties come before recommended ones in the recommend parameter.
            snetParam.add(KrInquiryRecommendParam.InquiryRecommendEntry("orig", ""))
        }

        // Starts from the selected items' snet parameters; each checked recommendation appends its
        // own entry in the loop below.
        val beaconParam = BeaconParamFactory.createSnetParam(selectedItems, true)

        // おすすめ物件
        for (recommendItem in recommendsView.checkedItems) {
            val bukken = BuyInquiryConfirmParamDto.Property()
            bukken.propertyCd = recommendItem.projectCd
            bukken.propertyType = recommendItem.shubetsu
            bukken.imageUrl = recommendItem.imageUrl
            bukken.propertyName = recommendItem.bukkenName
            bukken.price = recommendItem.price
            bukken.address = recommendItem.locationDisplay
            bukken.company = recommendItem.companyName

            // A recommendation's area code comes from resolving its prefecture and stays unset
            // when no entry is found.
            val dto: JushoMasterDto? = AreaNameResolver(applicationContext).resolve(recommendItem.prefecture)
            if (dto != null) {
                bukken.areaCd = dto.areaCd
            }

            confirmParamDto.properties.add(bukken)

            beaconParam.add(
                KrSnetParam.KrSnetEntry(
                    recommendItem.bukkenId,
                    recommendItem.note, recommendItem.projectCd
                )
            )

            // Same viewType mapping as the impression event, but with the recommendation's recId;
            // other view types add no entry.
            when (recommendItem.viewType) {
                1 -> snetParam.add(
                    KrInquiryRecommendParam.InquiryRecommendEntry(
                        "mylist", recommendsView.recId
                    )
                )
                2 -> snetParam.add(
                    KrInquiryRecommendParam.InquiryRecommendEntry(
                        "hist", recommendsView.recId
                    )
                )
                3 -> snetParam.add(
                    KrInquiryRecommendParam.InquiryRecommendEntry(
                        "rec", recommendsView.recId
                    )
                )
            }
        }

        // Builds the intent that carries confirmParamDto.
        val intent = i_2.C(
            this,
            BuyInquiryConfirmActivity::class.java,
            confirmParamDto
        )

        // Both beacon parameter sets are attached to the intent alongside the confirm data.
        val fowData = BeaconFlowData().apply {
            krSnetParam = beaconParam
            inquiryRecommendParam = snetParam
        }
        BeaconFlowHelper.attach(intent, fowData)

        startActivity(intent)
    }

    /**
     * Handles the property list response and picks the next step of the loading chain; every
     * outcome clears propertyListRequest.
     */
    inner class PropertyListCallback : ApiRequest.ApiCallback<PropertyListResponseDto> {

        override fun onSuccess(result: PropertyListResponseDto?) {

            propertyListRequest = null
            // A null result fails the non-null assertion with NullPointerException; the rest of
            // the chain relies on propertyListResponse being set.
            propertyListResponse = result!!
            // MS物件が選択されているか
            var hasMs = false
            for (it in result.item) {
                if (it.isMs) {
                    hasMs = true
                    break
                }
            }

            // MS codes are joined with underscores for a single detail request; for example, MS
            // items "P1" and "P3" among "P1", "P2", "P3" give "P1_P3".
            if (hasMs) {
                val projectCds = StringBuilder()
                propertyListResponse.item.forEach {
                    if (it.isMs) {
                        if (projectCds.isNotEmpty()) {
                            projectCds.append("_")
                        }
                        projectCds.append(it.projectCd)
                    }
                }

                var msDetailRequestDto = MsDetailRequestDto()
                msDetailRequestDto.projectCd = projectCds.toString()

                msDetailRequest = ApiClient.MsDetailApi.request(
                    this@BuyInquiryInputActivity,
                    MsDetailCallback(),
                    msDetailRequestDto.toParam()
                )
            } else {
                // 会員自動取得
                if (ConnectionUtil.isLoggedIn(applicationContext) && StringUtils.isEmpty(ConnectionUtil.getLoginInfo(
                        applicationContext
                    ).userId)) {
                    requestMember()
                } else {
                    showProperties()
                }
            }
        }

        /**
         * A failure dismisses the progress dialog and shows a network error alert tagged
         * "alertBack", and closing that alert finishes the screen.
         */
        override fun onRequestFailed(responseCode: Int, errorCode: Int) {
            propertyListRequest = null

            // 物件詳細情報取得完了
            DialogHelper.dismissProgress(
                supportFragmentManager,
                "progressBack"
            )

            // 物件詳細情報取得中に端信エラーなど
            DialogHelper.showAlert(
                supportFragmentManager, null,
                "alertBack", "",
                getString(R.string.msg_common_network_error_dialog_body)
            )
        }

        /**
         * Cancellation only clears the field and leaves the dialogs unchanged.
         */
        override fun onRequestCancelled() {
            propertyListRequest = null
        }
    }

    /**
     * Collects company information for MS items, then continues the same way as the non-MS path of
     * PropertyListCallback.
     */
    inner class MsDetailCallback : ApiRequest.ApiCallback<MsDetailResponseDto> {

        override fun onSuccess(result: MsDetailResponseDto?) {
            msDetailRequest = null

            // A null result leaves companyInfoMap empty, so every MS item is later dropped by the
            // filter in showProperties.
            result?.let {
                for (property in it.result) {
                    companyInfoMap.put(
                        property.projectCd,
                        CompanyInfoFormatter.format(property.kaishaJohoList)
                    )
                }
            }

            // ログイン判定
            if (ConnectionUtil.isLoggedIn(applicationContext) && StringUtils.isEmpty(
                    ConnectionUtil.getLoginInfo(
                        applicationContext
                    ).userId
                )
            ) {
                requestMember()
            } else {
                showProperties()
            }
        }

        /**
         * Same handling as a property list failure: clear the field, dismiss progress and show the
         * network error alert tagged "alertBack".
         */
        override fun onRequestFailed(responseCode: Int, errorCode: Int) {
            msDetailRequest = null

            // 物件詳細情報取得完了
            DialogHelper.dismissProgress(
                supportFragmentManager,
                "progressBack"
            )

            // 物件会社詳細情報取得中に端信エラーなど
            DialogHelper.showAlert(
                supportFragmentManager, null,
                "alertBack", "",
                getString(R.string.msg_common_network_error_dialog_body)
            )
        }

        override fun onRequestCancelled() {
            msDetailRequest = null
        }
    }

    /**
     * Stores the fetched member identity, then always continues to showProperties, even after a
     * failure, so the screen still loads without member data.
     */
    inner class MemberCallback : ApiRequest.ApiCallback<MemberResponseDto> {

        /**
         * A null result fails the non-null assertion before anything is saved.
         */
        override fun onSuccess(result: MemberResponseDto?) {
            memberRequest = null

            // 会員情報保存
            ConnectionUtil.saveLogin(
                applicationContext, result!!.cusUserId,
                result.cusNicname
            )

            showProperties()
        }

        override fun onRequestFailed(responseCode: Int, errorCode: Int) {
            memberRequest = null

            // For response codes that ConnectionUtil reports as retryable, the code is saved and
            // the session cleared before continuing.
            if (ConnectionUtil.isRetryable(responseCode)) {
                ConnectionUtil.saveErrorCode(applicationContext, responseCode)
                ConnectionUtil.clearSession(applicationContext)
            }

            showProperties()
        }

        override fun onRequestCancelled() {
            memberRequest = null
        }
    }

    /**
     * Starts a member lookup with the stored access token unless one is already pending; the
     * response goes to MemberCallback.
     */
    fun requestMember() {
        if (memberRequest == null) {
            val reqDto = MemberRequestDto().apply {
                accessToken = ConnectionUtil.getLoginInfo(applicationContext).accessToken
            }
            memberRequest = MemberApi.request(this, MemberCallback(), reqDto.toParam())
        }
    }

    /**
     * Delays the impression check by 300 ms after each scroll gesture, on the main looper, so the
     * position is read after the scroll has had time to move the view; each gesture posts a new
     * check, and impressionSent stops duplicate events.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                sendRecommendImpression()
            }, 300)
            // Returns the default result, so the scroll gesture is not marked as consumed.
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

    }
}
