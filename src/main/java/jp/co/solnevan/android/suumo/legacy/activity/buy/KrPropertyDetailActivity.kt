package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.repository.KrPropertyDetailRecommendRepository
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrPropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.BuyEmbedActionDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.KrDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.repository.buy.KrConceptRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.KrPropertyDetailRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyInquiryFormView
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyKrRecommendsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailCompanyInfoSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailMylistButtonView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailPresetAppealInquiryButtonView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailLocalGuideSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailSectionView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailShopInfoSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailSurroundingEnvironmentSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailSurroundingMapSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailTrafficGuideSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailTopSection
import jp.co.solnevan.android.suumo.legacy.util.BrowsedUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.KrPropertyDetailViewModel
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * Detail screen of a used condominium, a house or a plot. It is started with a [BuyDetailParamDto]
 * (project code and type code), loads the list detail and the detail of that property, and hands
 * every transition that its view model posts to [KrPropertyDetailEventHandler].
 */
class KrPropertyDetailActivity : BaseActivity() {

    /** A section whose mylist button follows the screen's mylist state. */
    interface MylistButtonOwner {
        fun setMylistChecked(isChecked: Boolean)
    }

    @JvmField
    @Inject
    var viewModelFactory: SuumoViewModelFactory? = null

    val viewModel: KrPropertyDetailViewModel by lazy {
        ViewModelProvider(this, viewModelFactory!!)[KrPropertyDetailViewModel::class.java]
    }

    lateinit var buyDetailParam: BuyDetailParamDto

    /** The list detail of the shown property; null until it has loaded. */
    var propertyListDetail: PropertyListDetailResponseDto? = null

    internal var recommendData: KrPropertyDetailRecommendRepository.RecommendData? = null

    /** Requests still running before the detail is shown. */
    var runningApiCount = 0

    var conceptApiTask: ApiTask<*>? = null

    lateinit var mRecyclerView: RecyclerView

    var contentContainer: ViewGroup? = null

    lateinit var mRecommendSectionView: View

    /** The photo slide, name, price and buttons at the top; null until the detail has loaded. */
    var topSection: KrPropertyDetailTopSection? = null

    var inquiryFormView: BuyInquiryFormView? = null

    /** The bottom bar of the screen; hidden while it holds no buttons. */
    lateinit var mFooterView: View

    /** Sections whose reservation calendar is bound once the reservation list arrives. */
    val pendingSections = ArrayList<View>()

    private lateinit var progressBar: ProgressBar

    /** Started screens that report back (the reservation web view) reload the reservation list. */
    val activityResultLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            pendingSections.forEach { bindReservationCalendar(it) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectKrPropertyDetailActivity(this)
        setContentView(createContentView())

        val paramDto = intent.getParcelableExtraCompat(BuyDetailParamDto::class.java)
        if (paramDto == null) {
            finish()
            return
        }
        buyDetailParam = paramDto
        viewModel.initialize(this, paramDto)
        lifecycle.addObserver(viewModel)

        val toolbar: Toolbar = findViewById(R.id.buy_krpropertydetail_toolbar)
        ToolbarHelper.setUpNavigation(toolbar, this)
        progressBar = findViewById(R.id.buy_krpropertydetail_progressbar)
        contentContainer = findViewById(android.R.id.content)

        mRecommendSectionView = FrameLayout(this).apply {
            addView(BuyKrRecommendsView(this@KrPropertyDetailActivity).apply {
                id = R.id.buy_krpropertydetail_buykrrecommendsview_section_buykrrecommendsview
                visibility = View.GONE
            })
        }
        mRecyclerView = findViewById(R.id.buy_krpropertydetail_listview)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = RecyclerAdapter()

        viewModel.reservationListData.observe(this, Observer(KrPropertyDetailEventHandler(this, 0)))
        viewModel.reservationWebViewEvent.observe(this, Observer(KrPropertyDetailEventHandler(this, 1)))
        viewModel.reservationEvent.observe(this, Observer(KrPropertyDetailEventHandler(this, 2)))
        viewModel.telSuggestEvent.observe(this, Observer(KrPropertyDetailEventHandler(this, 3)))
        viewModel.visitEvent.observe(this, Observer(KrPropertyDetailEventHandler(this, 4)))
        viewModel.verticalPhotoEvent.observe(this, Observer(KrPropertyDetailEventHandler(this, 5)))
        viewModel.previewEvent.observe(this, Observer(KrPropertyDetailEventHandler(this, 6)))
        viewModel.auxiliaryEvent.observe(this, Observer(KrPropertyDetailEventHandler(this, 7)))
        viewModel.premiumConceptEvent.observe(this, Observer(KrPropertyDetailEventHandler(this, 8)))
        viewModel.premiumReportEvent.observe(this, Observer(KrPropertyDetailEventHandler(this, 9)))
        viewModel.extraEvent.observe(this, Observer(KrPropertyDetailEventHandler(this, 10)))
        viewModel.urlErrorEvent.observe(this, Observer(KrPropertyDetailEventHandler(this, 11)))
        viewModel.secondaryEvent.observe(this, Observer(KrPropertyDetailEventHandler(this, 12)))
        viewModel.shopMapEvent.observe(this, Observer(KrPropertyDetailEventHandler(this, 13)))
        viewModel.playServicesErrorEvent.observe(this, Observer(KrPropertyDetailEventHandler(this, 14)))
        viewModel.optionalEvent.observe(this, Observer(KrPropertyDetailEventHandler(this, 15)))
        viewModel.spareEvent.observe(this, Observer(KrPropertyDetailEventHandler(this, 16)))
        viewModel.recommendsResult.observe(this, Observer(KrPropertyDetailEventHandler(this, 17)))

        loadPropertyDetail(this)
    }

    /**
     * The toolbar over the section list (progress bar centred on it) and the bottom bar
     * [mFooterView], inside the coordinator layout that the feedback snackbar is shown in.
     */
    private fun createContentView(): View = CoordinatorLayout(this).apply {
        id = R.id.coordinatorLayout
        addView(LinearLayout(this@KrPropertyDetailActivity).apply {
            orientation = LinearLayout.VERTICAL
            addView(Toolbar(this@KrPropertyDetailActivity).apply {
                id = R.id.buy_krpropertydetail_toolbar
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(FrameLayout(this@KrPropertyDetailActivity).apply {
                addView(RecyclerView(this@KrPropertyDetailActivity).apply {
                    id = R.id.buy_krpropertydetail_listview
                }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                addView(ProgressBar(this@KrPropertyDetailActivity).apply {
                    id = R.id.buy_krpropertydetail_progressbar
                    visibility = View.GONE
                }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            mFooterView = LinearLayout(this@KrPropertyDetailActivity).apply {
                id = R.id.buy_krpropertydetail_footer_layout
                visibility = View.GONE
            }
            addView(mFooterView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Rebinds the reservation calendar of a section to the loaded reservation list. */
    fun bindReservationCalendar(view: View) {
        (mRecyclerView.adapter as? RecyclerAdapter)?.let { adapter ->
            val index = adapter.sections.indexOf(view)
            if (index >= 0) adapter.refreshAt(index)
        }
    }

    private fun showProperty(property: KrPropertyDetailRepository.Property) {
        propertyListDetail = property.listDetail
        viewModel.listDetail = property.listDetail
        viewModel.detailResponse = property.detail
        val krType = ParamUtil.KrType(buyDetailParam.type, property.listDetail.isFrk)
        viewModel.krType = krType
        // The shop's contact for the map screens' action panel, as the 010 detail builds it.
        viewModel.embedAction = BuyEmbedActionDto.fromDetail(buyDetailParam.projectCd, buyDetailParam.type, property.detail)
        val conceptPlan = listOf("N011021", "N011022", "N011023").firstOrNull { property.listDetail.kikaku?.contains(it) == true }
        val projectCd = property.detail.projectCd
        if (property.detail.conceptPictFlg == "1" && conceptPlan != null && property.listDetail.areaCd != null && projectCd != null
            && property.detail.bukkenCd.let { it != null && KrConceptRepository.getCache()[it] == null } && conceptApiTask == null) {
            // The concept page is checked first: ConceptCallback saves its status and loads the detail again.
            runningApiCount++
            conceptApiTask = ApiTask<Any>("get", getString(R.string.kr_premium_article_concept_url, property.listDetail.areaCd,
                conceptPlan, projectCd.takeLast(2), projectCd), null, ConceptParser()).also { it.enqueue(ConceptCallback(this)) }
            return
        }
        findViewById<Toolbar>(R.id.buy_krpropertydetail_toolbar).title = property.listDetail.bukkenNm
        val detail = property.detail
        val top = KrPropertyDetailTopSection(this)
        top.setUp(
            KrPropertyDetailTopSection.ViewData(krType, detail, property.listDetail, true,
                viewModel.isConceptPictAvailable, false, false, false),
            KrPropertyDetailTopSectionListener(this, top, property.listDetail, detail)
        )
        top.setMylistChecked(MylistUtil.findBookmark(this, 2, buyDetailParam.projectCd) != null)
        topSection = top
        val shopSection = KrPropertyDetailShopInfoSection(this)
        shopSection.setUp(
            KrPropertyDetailShopInfoSection.ViewData(
                KrPropertyDetailShopInfoSection.ViewData.TopInformation(detail.tenpoLogoGazoUrl, detail.tenpoNm, detail.tenpoCatch),
                KrPropertyDetailShopInfoSection.ViewData.ContactInformation(
                    detail.toiawaseTelDispTrimed?.let { KrPropertyDetailShopInfoSection.ViewData.ContactInformation.Contact(it, false, true) },
                    listOfNotNull(detail.tenpoEigyoJikan, detail.tenpoTeikyubi).joinToString("／")
                ),
                null,
                KrPropertyDetailShopInfoSection.ViewData.ShopAccess(detail.tenpoShozaichi, detail.tenpoMoyoriEki,
                    detail.tenpoKoikichizuGazoUrl, detail.tenpoShosaichizuGazoUrl,
                    GeoUtil.parseAndConvertLatLng(detail.tenpoIdo, detail.tenpoKeido)),
                detail.tenpoTabDispFlg != "1",
                null
            ),
            ShopInfoSectionActionListener(this)
        )
        val inquiryButtons = KrPropertyDetailPresetAppealInquiryButtonView(this)
        inquiryButtons.setUp(
            if (detail.raijoYoyakuFlg == "1") AppendInquiryAndVisitButtonsViewActionListener(this, "basicInfo")
            else AppendInquiryButtonsViewActionListener(this, "basicInfo")
        )
        val mylistButtons = KrPropertyDetailMylistButtonView(this, null)
        mylistButtons.setUp(AppendMylistButtonsViewActionListener(this))
        val companySection = KrPropertyDetailCompanyInfoSection(this)
        companySection.setUp(
            KrPropertyDetailCompanyInfoSection.ViewData(
                ArrayList(detail.kaishaJohoList.orEmpty().map {
                    KrPropertyDetailInfoTable.TextRow(getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcompanyinfosection_company_description), it.kaishaGaiyoDisp ?: "")
                }),
                detail.kaishaBrandShosaiUrl.isNullOrEmpty()
            ),
            CreateCompanyInfoSectionViewActionListener(this)
        )
        (mRecyclerView.adapter as RecyclerAdapter).setSections(
            listOf(top, *guideSections(property).toTypedArray(), shopSection, companySection, inquiryButtons, mylistButtons, mRecommendSectionView))
        viewModel.loadRecommends()
        // 履歴管理に登録
        HistoryUtil.recordBaibaiHistory(applicationContext, property.listDetail)
        // 閲覧履歴保存
        BrowsedUtil.saveBrowsed(applicationContext, "020", property.listDetail.projectCd)
    }

    /**
     * The surrounding map, surroundings, local guide and traffic guide sections, each under its title,
     * those that the detail has data for (in the order of the older buy detail).
     */
    private fun guideSections(property: KrPropertyDetailRepository.Property): List<View> {
        val detail = property.detail
        val listener = GuideSectionsActionListener(this)
        fun titled(title: Int, accordion: Boolean, content: View) = KrPropertyDetailSectionView(this, getString(title), accordion).apply {
            setContentView(content)
            if (accordion) setActionListener(listener)
        }
        val sections = ArrayList<View>()
        if (GeoUtil.isValidCoordinateString(detail.ido, detail.keido)) {
            sections += titled(R.string.label_buy_buypropertydetail_surrounding_map, false, KrPropertyDetailSurroundingMapSection(this).apply {
                setUp(KrPropertyDetailSurroundingMapSection.createViewData(detail), listener)
            })
        }
        if (!detail.shuhenKankyoGazoList.isNullOrEmpty()) {
            sections += titled(R.string.label_buy_buypropertydetail_surrounding_environment, true, KrPropertyDetailSurroundingEnvironmentSection(this).apply {
                setUp(KrPropertyDetailSurroundingEnvironmentSection.createViewData(detail), listener)
            })
        }
        if (!detail.koikizuGazoUrl.isNullOrEmpty() || !detail.shuhenzuGazoUrl.isNullOrEmpty() || !detail.carNaviComment.isNullOrEmpty()) {
            sections += titled(R.string.label_buy_buypropertydetail_local_guide, true, KrPropertyDetailLocalGuideSection(this).apply {
                setUp(KrPropertyDetailLocalGuideSection.buildViewData(detail), listener)
            })
        }
        if (!detail.kotsuzuUrl.isNullOrEmpty() || !detail.rosenzuUrl.isNullOrEmpty()) {
            sections += titled(R.string.label_buy_buypropertydetail_traffic_guide, true, KrPropertyDetailTrafficGuideSection(this).apply {
                setUp(KrPropertyDetailTrafficGuideSection.toViewData(detail), listener)
            })
        }
        return sections
    }

    /**
     * Adds the shown property to the mylist, or removes it when it is there already (the result
     * code 1); a full mylist opens the cleaning dialog. [from] names the section that was tapped.
     */
    fun addToMylist(from: String) {
        val detail = propertyListDetail ?: return
        when (MylistUtil.addBaibaiDetailBookmark(applicationContext, detail)) {
            0 -> SuumoViewUtil.showToast(this, Toast.LENGTH_SHORT, getString(R.string.msg_common_mylist_success_dialog_body))
            1 -> {
                MylistUtil.removeBaibaiBookmark(applicationContext, detail.projectCd)
                SuumoViewUtil.showToast(this, Toast.LENGTH_SHORT, getString(R.string.msg_common_mylist_delete_registered_dialog_body))
            }
            2 -> MylistUtil.showCleaningDialog(supportFragmentManager, detail.shubetsu, null)
        }
        topSection?.setMylistChecked(MylistUtil.findBookmark(this, 2, detail.projectCd) != null)
    }

    /** Section views of the detail, one row each. */
    class RecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val sections = ArrayList<View>()

        fun setSections(views: List<View>) {
            sections.clear()
            sections.addAll(views)
            notifyDataSetChanged()
        }

        fun refreshAt(position: Int) {
            notifyItemChanged(position)
        }

        override fun getItemViewType(position: Int) = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = sections[viewType]
            (view.parent as? ViewGroup)?.removeView(view)
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }

        override fun getItemCount() = sections.size
    }

    /**
     * Opens the detail of a recommended property; the rule id that produced the recommendation
     * travels with it.
     */
    class RecommendSectionListener(
        val activity: KrPropertyDetailActivity,
        val recommendRuleId: String?
    ) : BuyKrRecommendsView.RecommendsViewEventListener {

        override fun onItemClick(item: BuyKrRecommendsView.Recommend) {
            val param = BuyDetailParamDto().apply {
                projectCd = item.projectCd
                type = item.propertyType.value
                recommnendRuleId = recommendRuleId
            }
            activity.viewModel.auxiliaryEvent.value =
                Event(TransitionData(param, activity.viewModel.flowData))
        }

        override fun onItemsChanged(items: MutableList<BuyKrRecommendsView.Recommend>) {
        }
    }

    companion object {
        /** Loads the list detail and the detail of the screen's property, then shows them. */
        fun loadPropertyDetail(activity: KrPropertyDetailActivity) {
            val param = activity.buyDetailParam
            val listRequest = PropertyListRequestDto().apply {
                projectCd.add(param.projectCd)
                type.add(param.type)
                gik = "1"
            }
            val detailRequest = KrDetailRequestDto().apply {
                projectCd = param.projectCd
                type = param.type
            }
            activity.progressBar.visibility = View.VISIBLE
            KrPropertyDetailRepository(PropertyListApi(activity), KrPropertyDetailApi(activity))
                .loadPropertyDetail(listRequest, detailRequest)
                .observe(activity) { resource ->
                    activity.progressBar.visibility = View.GONE
                    val property = resource.data
                    if (property != null) activity.showProperty(property)
                }
        }
    }
}
