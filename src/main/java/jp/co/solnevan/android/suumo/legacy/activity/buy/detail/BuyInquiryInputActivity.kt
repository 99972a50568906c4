/*
 * Drives the purchase inquiry input screen: it loads the properties named in the incoming
 * BuyInquiryInputParamDto, shows the selected ones with an inquiry form, and passes the form data
 * plus any checked recommendations to BuyInquiryConfirmActivity. Loading is a chain of callbacks:
 * PropertyListTaskCallback may start MsDetailTaskCallback, which fills companyInfoMap; either may
 * start MemberTaskCallback; every successful path ends in showPropertyResults, which fills
 * selectedProperties and the property rows. The progress dialog tagged "progressBack" stays up
 * until that chain ends or fails, and failures show an alert tagged "alertBack" whose OK or cancel
 * finishes the screen. Form input is stored through InquiryPresetUtil when leaving or confirming,
 * and reloaded as a preset on the next launch.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.GestureDetectorCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.kr.broadcast.BuyInquiryFailedBroadcast
import jp.co.solnevan.android.suumo.kr.broadcast.BuyInquiryFinishBroadcast
import jp.co.solnevan.android.suumo.legacy.observeOnce
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryConfirmParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MemberRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MemberResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.KrRecommendPropertyDetailDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrInquiryRecommendImpressionParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrInquiryRecommendParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrKissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.ui.AutoScrollSwitchScrollView
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.SoftInputDetectableLinearLayout
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyInquiryFormView
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyInquiryRecommendsView
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryPresetUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.BuyDateUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.BuyRetentionUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.OtherApi
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.repository.MsRetentionRepository
import jp.co.solnevan.android.suumo.ms.util.RalvoVelUtil
import calvizo.core.util.DisplayUtil
import calvizo.core.util.StringUtil

class BuyInquiryInputActivity : BaseActivity(), AutoScrollSwitchScrollView.OnScrollChangedListener, View.OnClickListener, View.OnTouchListener, SoftInputDetectableLinearLayout.OnSoftInputVisibleListener, HeaderView.OnNavigationIconClickListener, AlertDialogFragment.DialogListener, ProgressDialogFragment.DialogListener, BuyInquiryFormView.ActionListener, BuyInquiryRecommendsView.ActionListener, BuyTelSuggestDialogFragment.DialogListener {
    /**
     * Each scroll of the scroll view retries the recommendation impression beacon, which
     * sendRecommendImpression sends at most once.
     */
    override fun onScrolled(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) = sendRecommendImpression()
    lateinit var scrollView: AutoScrollSwitchScrollView
    lateinit var gestureDetector: GestureDetectorCompat
    lateinit var appsFlyerRepository: AppsFlyerRepository
    lateinit var formView: BuyInquiryFormView
    lateinit var footerLayout: View
    lateinit var buttonsView: ButtonsView
    lateinit var deleteTextView: TextView
    lateinit var recommendsView: BuyInquiryRecommendsView
    /**
     * Set from the launching intent in onCreate and read by the load chain, the back handling and
     * goToConfirm.
     */
    lateinit var inputParam: BuyInquiryInputParamDto
    /**
     * Each of the three task fields is non-null only while its request runs; its callback clears
     * it on success, error or cancel, and onDestroy cancels whatever is still pending.
     */
    var propertyListTask: ApiTask<*>? = null
    var msDetailTask: ApiTask<*>? = null
    /**
     * Assigned only in PropertyListTaskCallback.onSuccess; showPropertyResults reads it, so it
     * must run after that callback.
     */
    lateinit var propertyListResponse: PropertyListResponseDto
    /**
     * Latches after the first impression beacon so later scrolls and item loads send nothing more.
     */
    var recommendImpressionSent = false
    /**
     * Filled by showPropertyResults with the properties that pass its filters; empty until the
     * load chain finishes, so the back handling and goToConfirm see no properties before then.
     */
    val selectedProperties = ArrayList<PropertyListResponseDto.Item>()
    /**
     * Maps a project code to the joined company info text from the MS detail response; a property
     * for which isMs() is true and that has no key here is dropped from the list.
     */
    val companyInfoMap = HashMap<String, String?>()
    /**
     * Set when a shown property allows the sale intention section; only then does goToConfirm copy
     * the form's saleIntention.
     */
    var saleIntentionChecked = false
    var memberTask: ApiTask<*>? = null

    /**
     * True once the phone suggestion dialog was cancelled or its call button used, so the next
     * back press leaves without showing it again.
     */
    var telSuggestShown = false
    override fun onSelectionChanged(result: Boolean) {}

    override fun onCancelled2(tag: String) {
        // Cancelling the progress dialog aborts loading, and cancelling the error alert leaves the
        // screen too.
        if ("progressBack" == tag) {
            // 画面終了
            finish()
        } else if ("alertBack" == tag) {
            // 画面終了
            finish()
        } else if ("telSuggest" == tag) {
            telSuggestShown = true
        }
    }

    override fun onPositiveClick(tag: String) {
        if ("alertBack" == tag) {
            // 画面終了
            finish()
        }
    }

    override fun onNavigationIconClick() {
        // The phone suggestion applies only after at least one property was loaded, only once, and
        // only when the first property's shubetsu is not "010".
        if (selectedProperties.size > 0 && !telSuggestShown && "010" != selectedProperties[0].shubetsu) {
            val info = inputParam!!.telSuggestInfo
            // 1) 電話番号情報がある, 2) 電話機能がある, 3) 期間内である
            if (null != info && StringUtil.isNotBlank(info.telNumber) && IntentUtil.hasTelephonyFeature(this) && BuyDateUtil.isWithinBuyHours()) {
                val fragment = BuyTelSuggestDialogFragment()
                val bundle = Bundle()
                // The suggestion info travels to the dialog under the dialog class's canonical
                // name as the bundle key.
                bundle.putParcelable(BuyTelSuggestDialogFragment::class.java.canonicalName, inputParam!!.telSuggestInfo)
                fragment.arguments = bundle
                DialogUtil.showDialogWithTag(supportFragmentManager, fragment, "telSuggest")
                // Returning keeps the screen open; saving and finishing then happen in
                // onCloseClicked when the dialog is closed.
                return
            }
        }
        // Without a suggestion the current form input is stored as a preset before leaving, so the
        // next launch can refill it.
        saveInputInfo(formView.formData)
        finish()
    }

    override fun onCloseClicked(tag: String) {
        if ("telSuggest" == tag) {
            saveInputInfo(formView.formData)
            finish()
        }
    }

    /**
     * The form reports how many fields still have errors; the form's own button and the footer
     * button always show the same label and enabled state.
     */
    override fun onErrorCountChanged(count: Int) {
        if (count == 0) {
            formView.setButtonCondition(getString(R.string.label_buy_detail_buyinquiryinput_button), true)
            buttonsView.setButtonText(ButtonsView.Tag.inquiryTag, getString(R.string.label_buy_detail_buyinquiryinput_button))
            buttonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, true)
        } else {
            // With errors the label carries the remaining count, for example 3 gives the
            // remaining-count string formatted with 3, and both buttons stay disabled.
            val label = getString(R.string.label_buy_detail_buyinquiryinput_remain_count_button, count)
            formView.setButtonCondition(label, false)
            buttonsView.setButtonText(ButtonsView.Tag.inquiryTag, label)
            buttonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, false)
        }
    }

    override fun onTelClicked(tag: String) {
        if ("telSuggest" == tag) {
            telSuggestShown = true
            // The tel event beacon describes only the first selected property.
            val snet = KrSnetParam(selectedProperties[0].bukkenCd, selectedProperties[0].krSnetId, selectedProperties[0].projectCd)
            val kiss = KrKissParam(selectedProperties[0].getKissCd())
            snet.ncIncluded = true
            val beaconData = BeaconData(javaClass)
            // The page id segment is the flow's screenId when pageType is blank, otherwise the
            // normalized pageType; every beacon on this screen uses the same rule.
            beaconData.replacePageIdSegment(if (StringUtil.isBlank(beaconFlowData!!.pageType)) beaconFlowData!!.screenId else BeaconUtil.normalizeCategoryCode(beaconFlowData!!.pageType))
            beaconData.params.add(snet)
            beaconData.params.add(kiss)
            BeaconTracker.trackEvent(this, "TelOK", beaconData, 0)
        }
    }

    override fun onBackPressed() {
        // Hardware back goes through the same path as the header icon, so it can also show the
        // phone suggestion and always stores the input before finishing.
        this.onNavigationIconClick()
    }

    override fun onClick(v: View) {
        val id = v.id
        // The footer inquiry button is matched by its tag rather than its id, and is checked
        // first.
        if (ButtonsView.Tag.inquiryTag == v.tag) {
            goToConfirm(formView.formData)
        } else if (id == R.id.buy_detail_buyinquiryinput_delete_textview) {
            // The delete link clears the stored preset; the form, the toast and the hidden link
            // change only when clearing reports success.
            if (InquiryPresetUtil.clearInputInfo(this)) {
                formView.clearForm()
                SuumoViewUtil.showToast(applicationContext, Toast.LENGTH_SHORT, getString(R.string.label_buy_detail_buyinquiryinput_delete_success))
                scrollView.post(InputScrollRunnable(this, 1))
                deleteTextView.visibility = View.GONE
            } else {
                SuumoViewUtil.showToast(applicationContext, Toast.LENGTH_SHORT, getString(R.string.label_buy_detail_buyinquiryinput_error_delete))
            }
        } else if (id == R.id.buy_detail_buyinquiry_property_listitem_company_info_header_textview) {
            // Each MS company info header carries its collapsible text view as its tag, set in
            // showPropertyResults; the click toggles that view and flips the arrow icon to match.
            val textView = v.tag as View
            if (textView.visibility == View.VISIBLE) {
                (v as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_blue_down, 0)
                textView.visibility = View.GONE
            } else {
                (v as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_blue_up, 0)
                textView.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.buy_detail_buyinquiryinput)
        appsFlyerRepository = AppsFlyerRepository(applicationContext)
        // The screen cannot work without its parameter; a missing extra throws here.
        inputParam = intent.getParcelableExtra(BuyInquiryInputParamDto::class.java.canonicalName)!!

        // FB
        RemoteConfig(this)
        // The requested project codes are attached to crash reports as a custom key.
        FirebaseCrashlytics.getInstance().setCustomKey("KrInquiryBukkenCds", inputParam.projectCds.toString())

        // スクリーン名とか
        val headerView = findViewById<HeaderView>(R.id.buy_detail_buyinquiryinput_headerview)
        headerView.setTitle(R.string.label_buy_detail_buyinquiryinput_title)
        headerView.setBackIcon(this)
        val rootLayout = findViewById<SoftInputDetectableLinearLayout>(R.id.buy_detail_buyinquiryinput_root_layout)
        rootLayout.setOnSoftInputVisible(this)
        scrollView = findViewById(R.id.buy_detail_buyinquiryinput_scrollview)

        scrollView.setOnTouchListener(this)
        // Automatic scrolling is switched off; scroll gestures are watched through the touch
        // listener and gesture detector instead.
        scrollView.autoScrollEnabled = false
        scrollView.setOnScrollChangedListener(this)
        gestureDetector = GestureDetectorCompat(this, ScrollGestureListener())

        // フォーム
        formView = findViewById<BuyInquiryFormView>(R.id.buy_detail_buyinquiryinput_buyinquiryformview)
        formView.setActionListener(this)
        formView.setOthersEnabled(true)
        // The form and the footer button start disabled with the remaining count set to 7 until
        // the form reports its own error count.
        formView.setButtonCondition(getString(R.string.label_buy_detail_buyinquiryinput_remain_count_button, 7), false)
        recommendsView = findViewById<BuyInquiryRecommendsView>(R.id.buy_detail_buyinquiryinput_buyinquiryrecommendsview)
        // Fragment results sent under the key "isChecked" go to the detail listener for the
        // lifetime of this activity.
        supportFragmentManager.setFragmentResultListener("isChecked", this, BuyInquiryDetailListener(this, 1))
        footerLayout = findViewById(R.id.buy_detail_buyinquiryinput_footer_layout)
        buttonsView = findViewById<ButtonsView>(R.id.buy_detail_buyinquiryinput_footer_buttonsview)
        buttonsView.addWeightedButton(getString(R.string.label_buy_detail_buyinquiryinput_remain_count_button, 7), 5, ButtonsView.Tag.inquiryTag, this)
        // The footer inquiry button starts disabled and is enabled only by onErrorCountChanged
        // with a count of zero.
        buttonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, false)
        // The two notice texts are shown only when the inquiry URL check reports a difference.
        if (!UrlCheckUtil.isInquiryUrlSame(this)) {
            findViewById<View>(R.id.buy_detail_buyinquiryinput_inspection_textview).visibility = View.VISIBLE
            findViewById<View>(R.id.buy_detail_buyinquiryinput_exclusive_textview).visibility = View.VISIBLE
        }

        // プリセット
        InquiryPresetUtil.clearExpiredTempInfo(applicationContext)
        val info = InquiryPresetUtil.loadInputInfo(applicationContext)
        // The preset branch runs only when saved info exists and SuumoStringUtil.allNotEmpty is
        // false for those ten fields.
        if (null != info && !SuumoStringUtil.allNotEmpty(info.name, info.nameKana, info.mail, info.tel, info.zip, info.prefectureCd, info.cityCd, info.krAddress, info.hasProperty, info.saleIntention)) {
            // deleteTextView is assigned and given its click listener only here, so the delete
            // branch of onClick can use it only after this branch ran.
            deleteTextView = findViewById(R.id.buy_detail_buyinquiryinput_delete_textview)
            deleteTextView.visibility = View.VISIBLE
            deleteTextView.setOnClickListener(this)
            val data = BuyInquiryFormView.FormData()
            // Null or empty saved values become empty strings before they reach the form.
            data.name = StringUtil.defaultIfEmpty(info.name, "")
            data.nameKana = StringUtil.defaultIfEmpty(info.nameKana, "")
            data.mail = StringUtil.defaultIfEmpty(info.mail, "")
            data.tel = StringUtil.defaultIfEmpty(info.tel, "")
            data.zip = StringUtil.defaultIfEmpty(info.zip, "")
            data.prefectureCode = StringUtil.defaultIfEmpty(info.prefectureCd, "")
            data.cityCode = StringUtil.defaultIfEmpty(info.cityCd, "")
            data.town = StringUtil.defaultIfEmpty(info.krAddress, "")
            data.primaryStatusCode = StringUtil.defaultIfEmpty(info.hasProperty, "")
            data.secondaryStatusCode = StringUtil.defaultIfEmpty(info.saleIntention, "")
            formView.formData = data
        }
        // The property list is requested once per activity instance, because the task field is
        // cleared only by its callbacks.
        if (null == propertyListTask) {
            val requestDto = PropertyListRequestDto()
            requestDto.projectCd.addAll(inputParam.projectCds)
            requestDto.gik = "1"
            // With no project codes there is nothing to ask about, so an alert tagged "alertBack"
            // is shown and no request is sent.
            if (ArrayUtil.isNullOrEmpty(requestDto.projectCd)) {
                DialogUtil.showAlertDialog(supportFragmentManager, null, "alertBack", "", getString(R.string.msg_common_printing_end_property_dialog_body))
            } else {
                // The request asks for five fixed type codes, the first page, and includes
                // undecided prices.
                requestDto.type.add("010")
                requestDto.type.add("011")
                requestDto.type.add("020")
                requestDto.type.add("021")
                requestDto.type.add("030")
                requestDto.page = "1"
                requestDto.photo = "2"
                requestDto.hasPriceUndecided = true
                requestDto.priceUndecided = true
                // The progress dialog is tagged "progressBack" so the callbacks can remove it and
                // so cancelling it finishes the screen.
                DialogUtil.showProgressDialog(supportFragmentManager, null, "progressBack")
                propertyListTask = RentBuyApi.PropertyList.createPropertyListTask(this, PropertyListTaskCallback(), requestDto.toParam())
            }
        }
        // Each broadcast is observed once for this activity; kind 0 handles the finish event and
        // kind 1 the failed event.
        BuyInquiryFinishBroadcast.finishEvent.observeOnce(this) { FinishActivityFunction(this, 0).invoke(it) }
        BuyInquiryFailedBroadcast.failedEvent.observeOnce(this) { FinishActivityFunction(this, 1).invoke(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending requests are cancelled so their callbacks do not run on a destroyed screen, and
        // the broadcast observers are removed.
        TaskUtil.cancel(propertyListTask, memberTask, msDetailTask)
        BuyInquiryFinishBroadcast.finishEvent.removeObservers(this)
        BuyInquiryFailedBroadcast.failedEvent.removeObservers(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Touches on the scroll view are fed to the gesture detector, whose result decides whether
        // the touch is consumed; other views fall back to the activity's own touch handling.
        return if (v === scrollView) {
            gestureDetector.onTouchEvent(event)
        } else super.onTouchEvent(event)
    }

    // スクロールを検知し、遅延して処理を実行するインナクラス
    inner class ScrollGestureListener : GestureDetector.SimpleOnGestureListener() {
        /** The screen whose keyboard and mail popup InputScrollRunnable kind 0 closes. */
        val activity: BuyInquiryInputActivity get() = this@BuyInquiryInputActivity

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            // Every scroll step posts a new delayed task 300 ms later on the main thread, so a
            // long scroll queues one task per step.
            Handler(Looper.getMainLooper()).postDelayed(InputScrollRunnable(this, 0), 300)
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    /**
     * The recommendations may finish loading while already on screen, so the impression check also
     * runs then.
     */
    override fun onItemsLoaded() {
        sendRecommendImpression()
    }

    fun sendRecommendImpression() {
        // Nothing is sent twice, and nothing is sent while the recommendation list is empty.
        if (recommendImpressionSent || ArrayUtil.isNullOrEmpty(recommendsView.items)) {
            return
        }
        val location = IntArray(2)
        recommendsView.getLocationOnScreen(location)
        // The beacon fires once the top of the recommendation view reaches the footer's top edge;
        // for example a screen height of 2000 and a footer of 200 send it when the view's top is
        // at 1700 but not at 1850.
        if (location[1] <= DisplayUtil.getScreenHeight(applicationContext) - footerLayout.height) {
            val recommends = recommendsView.items
            val data = BeaconData(this::class.java)
            data.replacePageIdSegment(if (StringUtil.isBlank(beaconFlowData!!.pageType)) beaconFlowData!!.screenId else BeaconUtil.normalizeCategoryCode(beaconFlowData!!.pageType))
            val param = KrInquiryRecommendImpressionParam()
            param.recId = recommendsView.recId
            param.extraKey = recommendsView.beaconName
            param.extraValue = recommendsView.beaconValue
            for (item in recommends) {
                // Every recommendation adds its project code as an "nc" param, but only source
                // types 1, 2 and 3 add an entry, so other types appear in the codes without an
                // entry.
                data.addParam(Param("nc", item.projectCode))
                when (item.sourceType) {
                    1 -> param.add(KrInquiryRecommendImpressionParam.Entry("mylist"))
                    2 -> param.add(KrInquiryRecommendImpressionParam.Entry("hist"))
                    3 -> param.add(KrInquiryRecommendImpressionParam.Entry("rec"))
                }
            }
            data.params.add(param)
            BeaconTracker.trackEvent(this, "InquiryRecommendImpression", data, 0)
            recommendImpressionSent = true
        }
    }

    override fun onSoftInputVisibilityChanged(isVisible: Boolean) {
        // The footer buttons are hidden while the soft keyboard is up and shown again when it
        // closes.
        if (isVisible) {
            footerLayout.visibility = View.GONE
        } else {
            footerLayout.visibility = View.VISIBLE
        }
    }

    inner class PropertyListTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
        override fun onSuccess(response: PropertyListResponseDto?) {
            propertyListTask = null
            // A null response would throw here, so the chain only continues with a body.
            propertyListResponse = response!!
            for (item: PropertyListResponseDto.Item in propertyListResponse.item) {
                // The outer loop only detects whether any MS property exists; the first one found
                // starts a single detail request and returns, leaving the member check to
                // MsDetailTaskCallback.
                if (item.isMs()) {
                    // MSの物件が含まれていれば会社情報を取得する
                    val cds = StringBuilder()
                    // The codes of every MS property are joined with "_", for example codes A and
                    // B give "A_B".
                    for (property in propertyListResponse.item) {
                        if (!property.isMs())
                            continue
                        if (cds.isNotEmpty())
                            cds.append("_")
                        cds.append(property.projectCd)
                    }
                    val msDetailRequestDto = MsDetailRequestDto()
                    msDetailRequestDto.projectCd = cds.toString()
                    msDetailTask = RentBuyApi.MsDetail.createMsDetailListTask(this@BuyInquiryInputActivity, MsDetailTaskCallback(), msDetailRequestDto.toParam())
                    return
                }
            }
            // When logged in but without a stored member id, the member info is fetched before the
            // results are shown; otherwise the results are shown at once.
            if (RidUtil.isLoggedIn(applicationContext) && StringUtil.isBlank(RidUtil.getLoginInfo(applicationContext).memberId)) {
                fetchMember(this@BuyInquiryInputActivity)
            } else {
                showPropertyResults(this@BuyInquiryInputActivity)
            }
        }

        /**
         * A failed list request ends the load chain with a network error alert tagged "alertBack",
         * so acknowledging it finishes the screen.
         */
        override fun onError(errorCode: Int, subCode: Int) {
            propertyListTask = null
            DialogUtil.removeDialog(supportFragmentManager, "progressBack")
            DialogUtil.showAlertDialog(supportFragmentManager, null, "alertBack", "", getString(R.string.msg_common_network_error_dialog_body))
        }

        override fun onCancelled() {
            propertyListTask = null
        }
    }

    fun saveInputInfo(formData: BuyInquiryFormView.FormData) {
        // Existing stored info is updated in place when present, otherwise a new one is created,
        // so stored fields not set here keep their saved values.
        val info = InquiryPresetUtil.loadInputInfo(applicationContext) ?: InquiryPresetUtil.InputInfo()
        info.name = formData.name
        info.nameKana = formData.nameKana
        info.mail = formData.mail
        info.tel = formData.tel
        info.zip = formData.zip
        info.prefectureCd = formData.prefectureCode
        info.cityCd = formData.cityCode
        info.krAddress = formData.town
        info.hasProperty = formData.primaryStatusCode
        info.saleIntention = formData.secondaryStatusCode
        InquiryPresetUtil.saveInputInfo(applicationContext, info)
    }

    /**
     * Stores the current form as a preset, builds the confirm parameter from the selected
     * properties and the checked recommendations, and starts the confirm screen with beacon
     * rewrite data attached.
     */
    fun goToConfirm(formData: BuyInquiryFormView.FormData) {
        // The preset is taken from formView.formData, while the confirm fields below come from the
        // formData argument.
        saveInputInfo(formView.formData)
        val confirmParam = BuyInquiryConfirmParamDto()
        confirmParam.name = formData.name
        confirmParam.nameKana = formData.nameKana
        confirmParam.mail = formData.mail
        confirmParam.tel = formData.tel
        confirmParam.zip = formData.zip
        confirmParam.prefectureCode = formData.prefectureCode
        val pref = Prefectures.findByCode(formData.prefectureCode)
        // An unknown prefecture code leaves prefectureName unset.
        if (null != pref) {
            confirmParam.prefectureName = pref.name
        }
        confirmParam.cityCode = formData.cityCode
        confirmParam.cityName = formData.cityName
        confirmParam.address = formData.town
        // saleIntention reaches the confirm screen only when showPropertyResults enabled the sale
        // intention section.
        if (saleIntentionChecked) {
            confirmParam.saleIntention = formData.saleIntention
        }
        confirmParam.other = formData.other
        confirmParam.isContentSeeChecked = formData.seeChecked
        confirmParam.isContentAdviseChecked = formData.adviseChecked
        confirmParam.isMailMagazineChecked = formData.mailMagazine
        confirmParam.bukkenPvId = inputParam!!.bukkenPvId
        val recParam = KrInquiryRecommendParam()
        for (item in selectedProperties) {
            val data = arrayOf(item.todofuken, item.shigunku, item.choson, item.jushoMatubi)
            val property = BuyInquiryConfirmParamDto.Property()
            property.propertyCd = item.projectCd
            property.propertyType = item.shubetsu
            property.imageUrl = item.kanigazo
            property.propertyName = item.bukkenNm
            property.price = item.kakaku
            property.address = SuumoStringUtil.joinNonBlank("", *data)
            property.company = item.kaishaNm
            // Non-MS properties have no map entry, so their companyInfo is null.
            property.companyInfo = companyInfoMap[item.projectCd]
            property.areaCd = item.areaCd
            property.kaishaCd = item.kaishaCd
            property.madoCd = item.madoCd
            confirmParam.properties.add(property)
            // Each directly selected property adds an "orig" entry with an empty id, keeping the
            // recommendation param aligned with the property order.
            recParam.add(KrInquiryRecommendParam.Entry("orig", ""))
        }
        // The snet param starts from the selected properties, and each checked recommendation is
        // appended after them.
        val snet: KrSnetParam = BeaconUtil.buildKrSnetParam(selectedProperties, true)
        for (recommend in recommendsView.checkedItems) {
            val property = BuyInquiryConfirmParamDto.Property()
            property.propertyCd = recommend.projectCode
            property.propertyType = recommend.bukkenType
            property.imageUrl = recommend.imageUrl
            property.propertyName = recommend.bukkenName
            property.price = recommend.price
            property.address = recommend.addressDisplay
            property.company = recommend.companyName
            // The area code for a recommendation is looked up from its prefecture name in the
            // address master; without a match areaCd stays unset.
            val jushoMasterDto = JushoMasterDao(applicationContext).findTodofukenByKukuri1Name(recommend.prefecture)
            if (null != jushoMasterDto) {
                property.areaCd = jushoMasterDto.areaCd
            }
            property.kaishaCd = recommend.companyCode
            property.madoCd = recommend.counterCode
            confirmParam.properties.add(property)
            snet.add(KrSnetParam.Entry(recommend.bukkenCode, recommend.remark, recommend.projectCode))
            // Recommendations with a source type other than 1, 2 or 3 are added as properties and
            // to snet but get no recommendation entry.
            when (recommend.sourceType) {
                1 -> recParam.add(KrInquiryRecommendParam.Entry("mylist", recommendsView.recId))
                2 -> recParam.add(KrInquiryRecommendParam.Entry("hist", recommendsView.recId))
                3 -> recParam.add(KrInquiryRecommendParam.Entry("rec", recommendsView.recId))
            }
        }
        val intent: Intent = IntentUtil.createParcelableIntent(this, BuyInquiryConfirmActivity::class.java, confirmParam)
        val rewriteData = BeaconFlowData()
        rewriteData.krSnetParam = snet
        rewriteData.krInquiryRecommendParam = recParam
        // The beacon params travel with the intent so the confirm screen's flow data is rewritten
        // with them.
        BeaconFlowManager.putRewriteData(intent, rewriteData)
        startActivity(intent)
    }

    override fun onItemCheckChanged(item: BuyInquiryRecommendsView.Recommend, isChecked: Boolean) {
        // A check change opens the recommendation's detail dialog with the new checked state
        // rather than applying it here.
        KrRecommendPropertyDetailDialogFragment.Builder().apply {
            projectCd = item.projectCode
            type = item.bukkenType
            checked = isChecked
        }.show(this)
        val beaconData = BeaconData(javaClass)
        beaconData.replacePageIdSegment(if (StringUtil.isBlank(beaconFlowData!!.pageType)) beaconFlowData!!.screenId else BeaconUtil.normalizeCategoryCode(beaconFlowData!!.pageType))
        val param = NcParam(item.projectCode)
        beaconData.params.add(param)
        BeaconTracker.trackEvent(this, "TapShowDetailModalButton", beaconData, 0)
    }

    override fun onConfirm(formData: BuyInquiryFormView.FormData, isChecked: Boolean) {
        // The confirm screen opens only when the form reports its check flag as true.
        if (isChecked) {
            goToConfirm(formData)
        }
    }

    inner class MemberTaskCallback : ApiTask.Callback<MemberResponseDto> {
        override fun onSuccess(response: MemberResponseDto?) {
            memberTask = null
            // Missing response fields are passed on as nulls.
            RidUtil.saveMemberInfo(applicationContext, response?.cusUserId, response?.cusNicname)
            showPropertyResults(this@BuyInquiryInputActivity)
        }

        override fun onError(errorCode: Int, subCode: Int) {
            memberTask = null
            // An auth error also clears the login state, but the screen still goes on to show the
            // results.
            if (RidUtil.isAuthErrorCode(errorCode)) {
                RidUtil.saveLoginError(errorCode, applicationContext)
                RidUtil.logout(applicationContext)
            }
            showPropertyResults(this@BuyInquiryInputActivity)
        }

        /**
         * A cancelled member request shows nothing, because cancellation comes from onDestroy.
         */
        override fun onCancelled() {
            memberTask = null
        }
    }

    inner class MsDetailTaskCallback : ApiTask.Callback<MsDetailResponseDto> {
        override fun onSuccess(response: MsDetailResponseDto?) {
            msDetailTask = null
            response?.let {
                for (property in it.result) {
                    // Each returned property's company info list is joined into one text under its
                    // project code.
                    companyInfoMap[property.projectCd] = RalvoVelUtil.joinCompanyInfo(property.kaishaJohoList)
                }
            }
            if (RidUtil.isLoggedIn(applicationContext) && StringUtil.isBlank(RidUtil.getLoginInfo(applicationContext).memberId)) {
                fetchMember(this@BuyInquiryInputActivity)
            } else {
                showPropertyResults(this@BuyInquiryInputActivity)
            }
        }

        /**
         * A failed detail request ends the load chain the same way as a failed list request.
         */
        override fun onError(errorCode: Int, subCode: Int) {
            msDetailTask = null
            DialogUtil.removeDialog(supportFragmentManager, "progressBack")
            DialogUtil.showAlertDialog(supportFragmentManager, null, "alertBack", "", getString(R.string.msg_common_network_error_dialog_body))
        }

        override fun onCancelled() {
            msDetailTask = null
        }
    }

    companion object {

        @JvmStatic
        fun fetchMember(activity: BuyInquiryInputActivity) {
            // A member request already running is not duplicated, since both the list and detail
            // callbacks can call this.
            if (null != activity.memberTask) {
                return
            }
            val dto = MemberRequestDto()
            // The request uses the access token of the stored login info.
            dto.accessToken = RidUtil.getLoginInfo(activity.applicationContext).accessToken
            activity.memberTask = OtherApi.Member.createMemberTask(activity, activity.MemberTaskCallback(), dto.toParam())
        }

        @JvmStatic
        fun showPropertyResults(activity: BuyInquiryInputActivity) {
            DialogUtil.removeDialog(activity.supportFragmentManager, "progressBack")
            var collected = false

            //広告イベントの物件ごとのタイプ名と物件コード
            val typeCdMap: MutableMap<String, ArrayList<String>> = mutableMapOf()

            val hasItems = ArrayUtil.isNotEmpty(activity.propertyListResponse.item)
            val msCompanyInfoMap: Map<String, String?> = activity.companyInfoMap
            // This is the activity's own list, so the adds below fill selectedProperties directly.
            val properties: ArrayList<PropertyListResponseDto.Item> = activity.selectedProperties
            if (hasItems) {
                for (property in activity.propertyListResponse.item) {
                    // A property whose shiryoSanFlg is "0" is never shown; it only sets collected,
                    // which picks the error message when nothing else passes.
                    if ("0" == property.shiryoSanFlg) {
                        collected = true
                    } else if ("1" != property.kKubun && activity.inputParam!!.projectCds.contains(property.projectCd) && !(property.isMs() && !msCompanyInfoMap.containsKey(property.projectCd))) {
                        if ("010" != property.shubetsu && "1" == property.baikyakuIkoDispFlg) {
                            activity.saleIntentionChecked = true
                        }
                        properties.add(property)

                        // 広告イベントの物件ごとのタイプ名と物件コード
                        val bukkenCdByType = typeCdMap.getOrPut(property.shubetsu) { arrayListOf() }
                        bukkenCdByType.add(property.projectCd)
                    }
                }
            }
            // When no property passes, the screen shows an alert tagged "alertBack" and stops, so
            // no beacons, rows or retention data are produced.
            if (ArrayUtil.isNullOrEmpty(properties)) {
                // 一件も無いとエラー表示
                val message = if (collected) R.string.msg_common_buy_inquiry_collected_contact_error_message else R.string.msg_common_printing_end_property_dialog_body
                DialogUtil.showAlertDialog(activity.supportFragmentManager, null, "alertBack", "", activity.getString(message))
                return
            }

            // 広告イベントの送信
            for (entry in typeCdMap) {
                val propertyType = entry.key
                val projectCds = entry.value
                activity.appsFlyerRepository.logAddToCart(propertyType, projectCds, null)
            }


            val propertyTypeList = ArrayList<String>()
            val projectCodeList = ArrayList<String>()
            // The two lists stay parallel, one entry per shown property in the same order.
            for (property in properties) {
                propertyTypeList.add(property.shubetsu)
                projectCodeList.add(property.projectCd)
            }
            activity.appsFlyerRepository.logAddToCartForTypes(propertyTypeList, projectCodeList)

            // おすすめ物件
            if (properties.size == 1 && "010" != properties[0].shubetsu) {
                // The recommendation view is set up for the input phase with 5 as its count
                // argument.
                activity.recommendsView.setUp(activity, BuyInquiryRecommendsView.InquiryPhase.INPUT, 5)
                val data = BeaconData(activity.javaClass)
                data.replacePageIdSegment(if (StringUtil.isBlank(activity.beaconFlowData!!.pageType)) activity.beaconFlowData!!.screenId else BeaconUtil.normalizeCategoryCode(activity.beaconFlowData!!.pageType))
                val property = BuyInquiryRecommendsView.Property()
                property.bukkenCode = properties[0].projectCd
                property.areaCode = properties[0].areaCd
                property.bukkenType = properties[0].shubetsu
                val sendProperties = listOf(property)
                activity.recommendsView.sendInquiry(data.pageId, "A", sendProperties)
            }

            // 物件情報
            val layout = activity.findViewById<ViewGroup>(R.id.buy_detail_buyinquiryinput_property_layout)
            for (property in properties) {
                val data = arrayOf(property.todofuken, property.shigunku, property.choson, property.jushoMatubi)
                // Each row is inflated without being attached and then added to the property
                // layout, so rows keep the order of properties.
                val view = LayoutInflater.from(activity).inflate(R.layout.buy_detail_buyinquiry_property_listitem, layout, false)
                SuumoViewUtil.loadImageWithDefaultPlaceholder(view.findViewById(R.id.buy_detail_buyinquiry_property_listitem_imageview), property.kanigazo)
                SuumoViewUtil.setTextOrDash(view.findViewById(R.id.buy_detail_buyinquiry_property_listitem_property_name_textview), property.bukkenNm)
                SuumoViewUtil.setTextOrDash(view.findViewById(R.id.buy_detail_buyinquiry_property_listitem_price_textview), property.kakaku)
                val address = SuumoStringUtil.joinNonBlank("", *data)
                SuumoViewUtil.setTextOrDash(view.findViewById(R.id.buy_detail_buyinquiry_property_listitem_address_textview), address)
                // MS rows hide the plain company name and get a collapsible company info section,
                // starting collapsed, whose header toggles it through onClick.
                if (property.isMs()) {
                    view.findViewById<View>(R.id.buy_detail_buyinquiry_property_listitem_company_textview).visibility = View.GONE
                    val companyInfo = msCompanyInfoMap[property.projectCd]
                    val companyInfoView = view.findViewById<TextView>(R.id.buy_detail_buyinquiry_property_listitem_company_info_textview)
                    companyInfoView.text = companyInfo
                    companyInfoView.visibility = View.GONE
                    val companyInfoButton = view.findViewById<View>(R.id.buy_detail_buyinquiry_property_listitem_company_info_header_textview)
                    companyInfoButton.setOnClickListener(activity)
                    // The header's tag holds the info view so onClick can find which section to
                    // toggle.
                    companyInfoButton.tag = companyInfoView
                    companyInfoButton.visibility = View.VISIBLE
                } else {
                    SuumoViewUtil.setTextOrDash(view.findViewById(R.id.buy_detail_buyinquiry_property_listitem_company_textview), property.kaishaNm)
                    view.findViewById<View>(R.id.buy_detail_buyinquiry_property_listitem_company_info_header_textview).visibility = View.GONE
                    view.findViewById<View>(R.id.buy_detail_buyinquiry_property_listitem_company_info_textview).visibility = View.GONE
                }
                layout.addView(view)
            }

            // The form's sale intention section follows the flag set during filtering.
            activity.formView.setSaleIntention(activity.saleIntentionChecked)
            val data = BeaconData(activity.javaClass)
            val param = BeaconUtil.buildKrSnetParam(properties, true)
            data.params.add(param)
            data.replacePageIdSegment(if (StringUtil.isBlank(activity.beaconFlowData!!.pageType)) activity.beaconFlowData!!.screenId else BeaconUtil.normalizeCategoryCode(activity.beaconFlowData!!.pageType))
            val bukkenPvId = activity.inputParam!!.bukkenPvId
            if (null != bukkenPvId) {
                // The bukken_pv_id param is added to the view beacon only when the input parameter
                // carries one.
                com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("bukken_pv_id", bukkenPvId, data)
            }
            BeaconTracker.trackView(activity, data, 0)

            // WEB保存
            val context: Context = activity.applicationContext
            // The retention key uses screenId alone, not the pageType-based segment used for
            // events; a flow without one (the my page's cards) gets the default key.
            val pageId: String? = activity.beaconFlowData!!.screenId
            val nopInquiryNcList = ArrayList<String>()
            for (item in properties) {
                // FRKとMSの物件は対象外
                if (!item.isFrk() && !item.isMs()) {
                    nopInquiryNcList.add(item.projectCd)
                }
            }
            if (!ArrayUtil.isNullOrEmpty(nopInquiryNcList)) {
                // The retention key comes from the screen id and the first shown property's
                // shubetsu; a blank key stores nothing.
                val key = BuyRetentionUtil.getRetentionKey(pageId, properties[0].shubetsu)
                if (!StringUtil.isBlank(key)) {
                    PreferenceUtil.putList(context, key, nopInquiryNcList)
                }
            }

            //MS離席保存
            val preferenceConfig = PreferenceConfig(context)
            // Every shown property is passed to the MS retention store.
            MsRetentionRepository(preferenceConfig).saveRetentionItems(properties)

            // The mail magazine option is disabled whenever the first shown property's shubetsu is
            // "010".
            if ("010" == properties[0].shubetsu) {
                // 種別が010の場合はメルマガを無効にする
                activity.formView.setMailMagazineEnabled(false)
            }
        }
    }

}
