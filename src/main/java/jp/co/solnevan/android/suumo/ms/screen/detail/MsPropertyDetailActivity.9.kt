package jp.co.solnevan.android.suumo.ms.screen.detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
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
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign.MsJukatsuCampaign
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoParser
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.repository.MsJukatsuRepository
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.RalvoVelSuggestPopupDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsReportsView

class MsPropertyDetailActivity constructor() :
        BaseActivity(),
        View.OnClickListener,
        AlertDialogFragment.DialogListener,
        ConfirmDialogFragment.DialogListener,
        TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener,
        Toolbar.OnMenuItemClickListener,
        MsReportsView.OnReportClickListener,
        TelDialogFragment.DialogListener,
        RalvoVelSuggestPopupDialogFragment.DialogListener,
        MsQuickVisitInfoView.ActionListener,
        DgMsQuickVisitInfoView.ActionListener,
        MsTelCancelSuggestDialogFragment.DialogListener,
        MsPropertyDetailFeatureFragment.ActionListener,
        MsPropertyDetailAppealView.ActionListener {


    var quickVisitInfoTask: ApiTask<*>? = null

    var propertyListDetail: PropertyListDetailResponseDto? = null
    var detailResponse: MsDetailResponseDto? = null

    lateinit var viewModelFactory: SuumoViewModelFactory

    lateinit var viewModel: MsPropertyDetailViewModel
    var inquiryHandled = false
    var inquired = false

    //========== TRACKER ITEMS start ===========//
    lateinit var appsFlyerRepository: AppsFlyerRepository
    lateinit var jukatsuRepository: MsJukatsuRepository
    //========== TRACKER ITEMS end ===========//

    lateinit var balloonRepository: MsBalloonRepository
    var balloonCount: Int? = null

    /** 詳細パラメータ  */
    lateinit var detailParamDto: BuyDetailParamDto

    lateinit var progressBar: ProgressBar

    lateinit var binding: MsPropertyDetailActivityBinding

    lateinit var appBarLayout: AppBarLayout
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager

    var mylistMenuItem: MenuItem? = null
    var menuItem: MenuItem? = null

    var apiTask: ApiTask<*>? = null
    var apiTaskSub: ApiTask<*>? = null

    val bindingComponent = SuumoBindingComponent()

    /**
     * Cancels whichever of the three requests are still running. Each callback's onCancelled only
     * clears its own field and never calls loadOrShowSection.
     */
    public override fun onDestroy() {
        super.onDestroy()

        TaskUtil.cancel(apiTask, apiTaskSub, quickVisitInfoTask)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_ms_detail_mylist -> {
                if (MylistUtil.isActionAllowed(this)) {
                    toggleMylist(null)
                }
            }
            R.id.menu_common_detail_mail -> {
                val titleText = detailResponse?.projectNm
                val url = propertyListDetail?.smpLink
                val shareTexts = SuumoStringUtil.buildShareText(titleText, url)
                try {
                    // buildShareText returns the subject at index 0 and the body at index 1.
                    val shareSubject = shareTexts[0]
                    val shareBody = shareTexts[1]
                    val email = Intent(Intent.ACTION_SEND)
                    // This MIME type restricts the chooser to apps that handle mail. When no such
                    // app exists, startActivity throws ActivityNotFoundException and the alert
                    // below is shown instead.
                    email.type = "message/rfc822"
                    email.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
                    email.putExtra(Intent.EXTRA_TEXT, shareBody)
                    startActivity(email)
                } catch (e: ActivityNotFoundException) {
                    DialogUtil.showAlertDialog(
                        supportFragmentManager,
                        null,
                        "alert",
                        "",
                        getString(R.string.label_common_app_not_found_dialog_body)
                    )
                }
            }
            R.id.menu_common_detail_line -> {
                val titleText = detailResponse?.projectNm
                val url = propertyListDetail?.smpLink
                val shareTexts = SuumoStringUtil.buildShareText(titleText, url)
                try {
                    val shareBody = shareTexts[1]
                    var lineUri = "line://msg/text/"
                    try {
                        // The body is form-encoded for use in the URI path, so spaces become "+".
                        // If encoding fails, the URI carries no text.
                        lineUri += URLEncoder.encode(shareBody, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                    }

                    val line = Intent(Intent.ACTION_VIEW)
                    line.data = Uri.parse(lineUri)
                    startActivity(line)
                } catch (e: ActivityNotFoundException) {
                    DialogUtil.showAlertDialog(
                        supportFragmentManager,
                        null,
                        "alert",
                        "",
                        getString(R.string.label_common_app_not_found_dialog_body)
                    )
                }
            }
            else -> {
            }
        }
        // The click is reported as consumed for every item, including ones not handled above.
        return true
    }

    inner class PropertyListDetailTaskCallback : ApiTask.Callback<PropertyListDetailResponseDto> {

        override fun onError(code: Int, reason: Int) {
            // The field is cleared on every outcome. Both error and success call
            // loadOrShowSection, so the screen can still proceed when this request fails.
            apiTask = null
            PropertyListDetailTaskCallback@ loadOrShowSection(this@MsPropertyDetailActivity)
        }

        override fun onCancelled() {
            apiTask = null
        }

        override fun onSuccess(result: PropertyListDetailResponseDto) {
            apiTask = null
            propertyListDetail = result
            val gson = GsonBuilder().create().toJson(result)
            contentsTitle = gson
            if (propertyListDetail==null) {
                initialized = true
            }
            loadOrShowSection(this@MsPropertyDetailActivity)
        }
    }

    inner class MsDetailTaskCallback : ApiTask.Callback<MsDetailResponseDto> {

        override fun onError(code: Int, reason: Int) {
            // Same pattern as the list detail callback: the field is cleared first, and
            // loadOrShowSection runs on both error and success.
            apiTaskSub = null
            MsDetailTaskCallback@ loadOrShowSection(this@MsPropertyDetailActivity)
         }

        override fun onCancelled() {
            apiTaskSub = null
        }

        override fun onSuccess(result: MsDetailResponseDto) {
            apiTaskSub = null
            detailResponse = result
            loadOrShowSection(this@MsPropertyDetailActivity)
        }
    }

    inner class MsQuickVisitInfoTaskCallback : ApiTask.Callback<MsQuickVisitInfoResponseDto> {

        override fun onError(code: Int, reason: Int) {
            // A failed quick visit request leaves quickVisitInfo unchanged and still lets the
            // section load continue.
            quickVisitInfoTask = null
            loadOrShowSection(this@MsPropertyDetailActivity)
        }

        override fun onCancelled() {
            quickVisitInfoTask = null
        }

        override fun onSuccess(result: MsQuickVisitInfoResponseDto) {
            quickVisitInfoTask = null
            quickVisitInfo = result
            loadOrShowSection(this@MsPropertyDetailActivity)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<MsPropertyDetailActivityBinding>(
            this, R.layout.buy_mspropertydetail, bindingComponent)
        appsFlyerRepository = AppsFlyerRepository(applicationContext)
        val marketingAutomationCampaign = MsJukatsuCampaign(applicationContext)
        jukatsuRepository = MsJukatsuRepository(marketingAutomationCampaign)

        val inquiryRepository = InquiryPresetRepository(applicationContext)
        balloonRepository = MsBalloonRepository(inquiryRepository)
        // A non-null bundle means the activity is being recreated, and onNewIntent then skips its
        // plan-code and tab handling.
        inquiryHandled = savedInstanceState!=null

        val canonicalName = BuyDetailParamDto::class.java.canonicalName
        // The launching intent must carry a BuyDetailParamDto under the class's canonical name; if
        // it is absent, this cast throws and the screen cannot start.
        detailParamDto = intent.getParcelableExtra(canonicalName) as BuyDetailParamDto

        val application = application as SuumoApplication
        val appComponent = application.appComponent
        // viewModelFactory is lateinit and is set only by this injection; if appComponent is null,
        // the next line throws UninitializedPropertyAccessException.
        appComponent?.injectMsPropertyDetailActivity(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(MsPropertyDetailViewModel::class.java)
        viewModel.initialize(this, detailParamDto)

        observeLiveData(viewModel.comparisonResult, this) {
        }
        observeLiveData(viewModel.secondaryResult, this) {
            // Rebuilds the options menu whenever secondaryResult emits, so its items reflect the
            // new data.
            invalidateOptionsMenu()
        }

        // 反響済チェック
        val inquiryHistory = InquiryHistoryUtil.loadInquiryHistory(applicationContext, detailParamDto.type)
        // History is loaded per detail type and matched by projectCd.
        inquired = inquiryHistory.contains(detailParamDto.projectCd)

        // The balloon value is read once here and is not refreshed while the activity lives.
        balloonCount = balloonRepository.getInquiryBalloonIcon(true)

        appBarLayout = binding.appBarLayout

        val toolbar = binding.toolbar
        toolbar.setTitle(R.string.label_buy_mspropertydetail_title)
        ToolbarHelper.setUpNavigation(toolbar, this)
        toolbar.inflateMenu(R.menu.menu_buy_ms_detail)

        menuItem = toolbar.menu.findItem(R.id.menu_ms_detail_share)
        mylistMenuItem = toolbar.menu.findItem(R.id.menu_ms_detail_mylist)

        tabLayout = binding.tabLayout
        viewPager = binding.viewPager
        // Keeps four pages on each side of the current page alive, so switching tabs does not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(4)
        // The pager does not save or restore its own state across recreation.
        viewPager.setSaveEnabled(false)
        viewPager.b(this)

        progressBar = binding.progressBar

        // All three requests are created together and the progress bar is shown while any of them
        // is outstanding.
        if (apiTask == null && apiTaskSub == null && quickVisitInfoTask == null) {
            progressBar.setVisibility(View.VISIBLE)

            val dto = PropertyListDetailRequestDto()
            dto.projectCd = detailParamDto.projectCd
            dto.type.add(detailParamDto.type)
            dto.gik = true

            val param = dto.toParam()
            val callback = PropertyListDetailTaskCallback()
            apiTask = RentBuyApi.PropertyList.createPropertyListDetailTask(applicationContext, callback, param)

            val msDto = MsDetailRequestDto()
            msDto.projectCd = detailParamDto.projectCd
            val msParam = msDto.toParam()
            val msCallback = MsDetailTaskCallback()
            apiTaskSub = RentBuyApi.MsDetail.createMsDetailTask(applicationContext, msCallback, msParam)

            val infoDto = MsQuickVisitInfoRequestDto()
            infoDto.projectCd = detailParamDto.projectCd
            infoDto.menuDisplayFlag = "1"

            infoDto.daysCount = 14

            val appContext = applicationContext
            val infoCallback = MsQuickVisitInfoTaskCallback()
            val infoParam = infoDto.toParam()
            val now = APIKeyGenerateUtil.currentTimeSeconds()
            // The key is derived from the same `now` that is sent as STMP below, so both must come
            // from this single reading of the clock.
            val apiKey = APIKeyGenerateUtil.createApiKey(now, appContext.resources.getString(R.string.ms_quickvisitinfo_key))
            // The auth parameters STMP, ATT and UID come first, and the request's own parameters
            // are appended after them.
            val extra = ArrayList<ApiTask.Param>()
            extra.add(ApiTask.Param("STMP", now.toString()))
            extra.add(ApiTask.Param("ATT", apiKey))
            extra.add(ApiTask.Param("UID", appContext.resources.getString(R.string.ms_quickvisitinfo_uid)))

            extra.addAll(infoParam)
            val extraParams = extra
            val endPoint = appContext.resources.getString(R.string.ms_quickvisitinfo_url)
            val parser = MsQuickVisitInfoParser()

            val task = ApiTask<MsQuickVisitInfoResponseDto>(
                    "get",
                    endPoint,
                    extraParams,
                    parser)
            task.enqueue(infoCallback)

            quickVisitInfoTask = task
        }
    }
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the tab choice is taken from the new intent; detailParamDto keeps the values from
        // onCreate apart from the cleared plan code.
        if (!inquiryHandled) {
            // The plan code is cleared and the fragment beacon sent before the tab switch, so that
            // selectTab runs without the plan code.
            if (hasPlanCode()) {
                detailParamDto.planCd=null
                sendFragmentBeacon()
            }
            val _detailParamDto = getParcelableExtraCompat(intent, BuyDetailParamDto::class.java)
            if (_detailParamDto != null) {
                val pageTitle = _detailParamDto.tab
                val tabPosition = _detailParamDto.tabPosition
                selectTab(tabPosition, pageTitle, "403", true)
            }
        }
    }
}
