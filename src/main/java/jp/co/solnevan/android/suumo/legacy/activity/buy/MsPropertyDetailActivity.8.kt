/*
 * Shows the detail screen for a purchasable property project. On creation it starts three network
 * requests in parallel: a property-list detail lookup, a project detail lookup and a quick-visit
 * availability lookup. Each finishes in its own callback, which stores the result, clears its task
 * field and, on success or error, calls tryRequestJukatsu. onDestroy cancels whatever is still
 * running. Toolbar menu clicks toggle the mylist or share the project by mail or LINE. onNewIntent
 * switches tabs without recreating the screen, and onOtherDateClick works out a calendar date from
 * the first quick-visit availability entry before opening the quick-visit flow.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder

import common.ParamDtoUtil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailActivityBinding
import jp.co.solnevan.android.suumo.legacy.getParamDtoOrNull
import jp.co.solnevan.android.suumo.legacy.observeEvent
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsJukatsuCampaign
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListDetailRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.RalvoVelSuggestPopupDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsJukatsuRepository
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsReportsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.MsPropertyDetailViewModel
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.legacy.ws.parser.MsQuickVisitInfoParser

class MsPropertyDetailActivity : BaseActivity(), View.OnClickListener, AlertDialogFragment.DialogListener, ConfirmDialogFragment.DialogListener, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, Toolbar.OnMenuItemClickListener, MsReportsView.OnReportClickListener, TelDialogFragment.DialogListener, RalvoVelSuggestPopupDialogFragment.DialogListener, MsQuickVisitInfoView.ActionListener, DgMsQuickVisitInfoView.ActionListener, MsTelCancelSuggestDialogFragment.DialogListener, MsPropertyDetailFeatureFragment.ActionListener, MsPropertyDetailAppealView.ActionListener {
    /**
     * Task for the property-list detail request. It is non-null only while that request is in
     * flight, and onDestroy passes it to TaskUtil.cancel.
     */
    var apiTask: ApiTask<*>? = null
    val bindingComponent = SuumoBindingComponent()
    lateinit var binding: MsPropertyDetailActivityBinding
    lateinit var progressBar: ProgressBar
    lateinit var detailParamDto: BuyDetailParamDto
    var msDetailTask: ApiTask<*>? = null
    var quickVisitInfoTask: ApiTask<*>? = null

    var propertyListDetail: PropertyListDetailResponseDto? = null
    var detailResponse: MsDetailResponseDto? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var viewModel: MsPropertyDetailViewModel
    /**
     * True when onCreate received a saved bundle. onNewIntent then ignores incoming intents.
     */
    var isRestoredState = false
    /**
     * Whether this project's code appears in the stored inquiry history for the parameter's type,
     * checked once in onCreate.
     */
    var inquired = false
    lateinit var appsFlyerRepository: AppsFlyerRepository
    lateinit var jukatsuRepository: MsJukatsuRepository
    lateinit var balloonRepository: MsBalloonRepository
    var balloonIconRes: Int? = null

    lateinit var appBarLayout: AppBarLayout
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    lateinit var mylistMenuItem: MenuItem
    lateinit var menuItem: MenuItem
    /**
     * Set by onOtherDateClick to the first availability date plus 15 days, or to null when that
     * date cannot be parsed.
     */
    var calendar: Calendar? = null

    /**
     * Receives the property-list detail response. All three callbacks clear their own task field
     * first, so onDestroy does not try to cancel a task that has already finished.
     */
    inner class PropertyListDetailTaskCallback : ApiTask.Callback<PropertyListDetailResponseDto> {
        override fun onError(errorDomain: Int, errorCode: Int) {
            apiTask = null
            // An error still moves the flow on, so one failed request does not stop work that
            // depends on the other responses.
            tryRequestJukatsu()
        }

        override fun onSuccess(v: PropertyListDetailResponseDto) {
            apiTask = null
            propertyListDetail = v
            val gson = GsonBuilder()
                .create()
            // Stores the whole response as Gson JSON, so bukkenId holds the serialized object, not
            // a single id field.
            bukkenId = gson.toJson(propertyListDetail)
            if (propertyListDetail == null) {
                isPrinting = true
            }
            tryRequestJukatsu()
        }

        /**
         * A cancel only clears the field and does not call tryRequestJukatsu, so nothing runs
         * after onDestroy cancels the task.
         */
        override fun onCancel() {
            apiTask = null
        }
    }

    inner class MsQuickVisitInfoTaskCallback : ApiTask.Callback<MsQuickVisitInfoResponseDto> {

        override fun onError(errorDomain: Int, errorCode: Int) {
            quickVisitInfoTask = null
            tryRequestJukatsu()
        }

        override fun onSuccess(v: MsQuickVisitInfoResponseDto) {
            quickVisitInfoTask = null
            quickVisitInfo = v
            tryRequestJukatsu()
        }

        override fun onCancel() {
            quickVisitInfoTask = null
        }
    }

    inner class MsDetailTaskCallback : ApiTask.Callback<MsDetailResponseDto> {
        override fun onError(errorDomain: Int, errorCode: Int) {
            msDetailTask = null
            tryRequestJukatsu()
        }

        override fun onSuccess(v: MsDetailResponseDto) {
            msDetailTask = null
            detailResponse = v
            tryRequestJukatsu()
        }

        override fun onCancel() {
            msDetailTask = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates the layout with SuumoBindingComponent, so custom binding adapters in the layout
        // resolve through that component.
        binding = DataBindingUtil.setContentView(this, R.layout.buy_mspropertydetail, bindingComponent)

        appsFlyerRepository = AppsFlyerRepository(applicationContext)

        jukatsuRepository = MsJukatsuRepository(MsJukatsuCampaign(applicationContext))
        balloonRepository = MsBalloonRepository(InquiryPresetRepository(applicationContext))
        // Recorded before any other setup so onNewIntent can tell a recreated activity from a
        // fresh one.
        isRestoredState = savedInstanceState != null

        // Casts the intent's parameter to BuyDetailParamDto. The project code and type in it drive
        // every request below.
        detailParamDto = ParamDtoUtil.getParamDto(intent, BuyDetailParamDto::class.java, "getParamDto(...)") as BuyDetailParamDto

        val appComponent = (application as SuumoApplication).appComponent
        appComponent?.inject(this)

        // viewModelFactory is lateinit and must already be set when this line runs; otherwise
        // Kotlin throws UninitializedPropertyAccessException.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MsPropertyDetailViewModel::class.java)
        viewModel.initialize(this, detailParamDto)
        // One-shot events from the view model. A migration event shows a dialog, and a finish
        // event closes the screen with a scale-in and slide-out-right animation.
        observeEvent(viewModel.migratedEvent, this) {
            showMigratedBukkenDialog()
        }
        observeEvent(viewModel.finishEvent, this) {
            finish()
            overridePendingTransition(R.anim.scale_in, R.anim.slide_out_right)
        }

        inquired = InquiryHistoryUtil.getInquiredProjectCds(applicationContext, detailParamDto.type).contains(detailParamDto.projectCd)
        balloonIconRes = balloonRepository.getInquiryBalloon(true)

        // Toolbar
        appBarLayout = binding.appBarLayout
        val toolbar = binding.toolbar
        toolbar.setTitle(R.string.label_buy_mspropertydetail_title)
        ToolbarHelper.setUpNavigation(toolbar, this)
        // メニュー
        toolbar.inflateMenu(R.menu.menu_buy_ms_detail)
        // menuItem holds the share entry and mylistMenuItem the mylist entry, looked up once from
        // the inflated menu.
        menuItem = toolbar.menu.findItem(R.id.menu_ms_detail_share)
        mylistMenuItem = toolbar.menu.findItem(R.id.menu_ms_detail_mylist)

        tabLayout = binding.tabLayout
        viewPager = binding.viewPager
        // Keeps up to four pages on each side of the current one alive. Turning off saving stops
        // the pager from restoring its own state after recreation.
        viewPager.setOffscreenPageLimit(4)
        viewPager.setSaveEnabled(false)
        viewPager.addOnPageChangeListener(this)

        progressBar = binding.progressBar

        // The three requests start only when no task field is set. Each callback reports back
        // independently, so they may finish in any order.
        if (apiTask == null && msDetailTask == null && quickVisitInfoTask == null) {
            progressBar.setVisibility(View.VISIBLE)

            val listDetailRequestDto = PropertyListDetailRequestDto()
            listDetailRequestDto.projectCd = detailParamDto.projectCd
            // type is a list; only the single type from the screen parameter is added.
            listDetailRequestDto.type.add(detailParamDto.type)
            listDetailRequestDto.gik = true
            apiTask = RentBuyApi.PropertyList.createPropertyListDetailTask(applicationContext, PropertyListDetailTaskCallback(),
                listDetailRequestDto.toParam())

            val msDetailRequestDto = MsDetailRequestDto()
            msDetailRequestDto.projectCd = detailParamDto.projectCd
            msDetailTask = RentBuyApi.MsDetail.createMsDetailTask(applicationContext,
                MsDetailTaskCallback(), msDetailRequestDto.toParam())

            // クイック見学申込み可否
            quickVisitInfoTask = requestMsQuickVisitInfoInfo()
        }
    }

    /**
     * Builds and enqueues the quick-visit availability request by hand instead of through
     * RentBuyApi. It returns the task so the caller can keep it for cancellation.
     */
    private fun requestMsQuickVisitInfoInfo(): ApiTask<MsQuickVisitInfoResponseDto> {
        val requestDto = MsQuickVisitInfoRequestDto()
        requestDto.projectCd = detailParamDto.projectCd
        requestDto.menuDisplayFlag = "1"
        // Asks for availability over a 14-day window.
        requestDto.daysCount = 14
        val context = applicationContext
        val callback = MsQuickVisitInfoTaskCallback()
        val requestParams = requestDto.toParam()
        // The same timestamp is sent as STMP and used to derive the ATT key, so the two parameters
        // always match each other.
        val timestamp = APIKeyGenerateUtil.currentTimestamp()
        val params = ArrayList<ApiTask.Param>()
        params.add(ApiTask.Param("STMP", timestamp.toString()))
        params.add(ApiTask.Param("ATT",
            APIKeyGenerateUtil.generateKey(timestamp, context.resources.getString(R.string.ms_quickvisitinfo_key))))
        params.add(ApiTask.Param("UID", context.resources.getString(R.string.ms_quickvisitinfo_uid)))
        // The authentication parameters are added before the request's own parameters.
        params.addAll(requestParams)
        val url = context.resources.getString(R.string.ms_quickvisitinfo_url)
        // A GET request whose response is parsed by MsQuickVisitInfoParser. enqueue runs it
        // asynchronously and reports to MsQuickVisitInfoTaskCallback.
        val task = ApiTask("get", url, params, MsQuickVisitInfoParser())
        task.enqueue(callback)
        return task
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any request still running. Finished tasks were already set to null by their
        // callbacks.
        TaskUtil.cancel(apiTask, msDetailTask, quickVisitInfoTask)
    }

    /**
     * Returns true for every item, including IDs that no branch handles, so no click is passed on
     * to other handlers.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // The mylist toggle runs only when MylistUtil.isAvailable allows it; otherwise the
            // click is swallowed.
            R.id.menu_ms_detail_mylist -> if (MylistUtil.isAvailable(this)) {
                toggleMylist(null)
            }
            R.id.menu_common_detail_mail -> {
                // Either response may still be null if its request has not finished or has failed;
                // the null values are passed straight to createShareTexts.
                val subjectAndTextForSuumo = SuumoStringUtil.createShareTexts(detailResponse?.projectNm, propertyListDetail?.smpLink)
                try {
                    // Index 0 of the returned array is the subject and index 1 is the body text.
                    val subject = subjectAndTextForSuumo[0]
                    val text = subjectAndTextForSuumo[1]
                    val intent = Intent(Intent.ACTION_SEND)
                    // The message/rfc822 type narrows the chooser to mail apps.
                    intent.type = "message/rfc822"
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                    intent.putExtra(Intent.EXTRA_TEXT, text)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    DialogUtil.showAlertDialog(supportFragmentManager, null, "alert", "", getString(R.string.label_common_app_not_found_dialog_body))
                }
            }
            R.id.menu_common_detail_line -> {
                val subjectAndTextForSuumo = SuumoStringUtil.createShareTexts(detailResponse?.projectNm, propertyListDetail?.smpLink)
                try {
                    // LINE sharing uses only the body text, with no subject.
                    val text = subjectAndTextForSuumo[1]
                    val intent = IntentUtil.createLineShareIntent(text)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    DialogUtil.showAlertDialog(supportFragmentManager, null, "alert", "", getString(R.string.label_common_app_not_found_dialog_body))
                }
            }
        }
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A recreated activity ignores new intents entirely, including the planCd reset below.
        if (isRestoredState) return
        // Clears any plan code and sends a page beacon again, so later tracking refers to the
        // project rather than the plan.
        if (hasPlanCd()) {
            detailParamDto.planCd = null
            sendBeaconForCurrentPage()
        }

        // Returns without changing tabs when the new intent carries no BuyDetailParamDto.
        val paramDto = intent.getParamDtoOrNull(BuyDetailParamDto::class.java) ?: return
        val tabExtension = paramDto.tab
        // Jumps to the requested tab using the new intent's tab position and tab extension.
        selectPage(paramDto.tabPosition, tabExtension, "403", true)
    }

    override fun onOtherDateClick(view1: View) {
        // Does nothing unless a quick-visit response exists and its availability list has at least
        // one entry.
        val jokyo = quickVisitInfo?.yoyakuAkiJokyoList?.firstOrNull() ?: return

        calendar = Calendar.getInstance()
        try {
            // Parses the date as yyyyMMdd with the Japanese locale. Adding 15 days rolls over
            // month ends: for example, day 20 of a 30-day month becomes day 5 of the following
            // month.
            val df = SimpleDateFormat("yyyyMMdd", Locale.JAPAN)
            val date = df.parse(jokyo.yoyakuUktDate)
            calendar?.setTime(date)
            calendar?.add(Calendar.DAY_OF_MONTH, 15)
        } catch (e: ParseException) {
            calendar = null
        }

        // The tapped view must carry a String tag under this key; any other type makes the cast
        // throw ClassCastException.
        sendKengakuBeacon(view1.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
        openQuickVisitInfo()
    }
}
