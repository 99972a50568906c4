/*
 * Builds a property detail screen as a RecyclerView whose rows are section views built in advance.
 * onCreate reads the BuyDetailParamDto, gives each view-model LiveData its own
 * KrPropertyDetailEventHandler, and calls loadPropertyDetail, whose repository result reaches
 * showProperty. showProperty stores the loaded data on the activity and the view model and may
 * first start a concept-page request. Otherwise it builds the top, base, house-and-land, room,
 * guide, shop, company, button and recommend rows and hands them to RecyclerAdapter. Reservation
 * calendars wait in pendingSections until bindReservationCalendar binds them, and mylist changes
 * reach the top section through MylistButtonOwner.
 */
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
import jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.ui.view.KrPropertyDetailReservationView
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.KrReservationRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailCompartmentFigureSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailDecorationTabView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailDecorationViewSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailEquipmentAndStructureSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailEventInfoSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailMovieSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailPamphletSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailPanoramaSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailPresentSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailRoomLayoutSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailSectionView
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
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyInquiryFormView
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyKrRecommendsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailCompanyInfoSection
import jp.co.solnevan.android.suumo.legacy.constants.buy.BuyPropertyFeatures
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyPhotoSlideView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailBaseInfoSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailCommonDescriptionSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailFeatureSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailOtherPropertyFeatureSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailPropertyDescriptionSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailSellerCommentSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailLandBaseInfoSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailLandFeatureSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailLandOtherPropertyFeatureSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailLandPropertyDescriptionSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailLandTopSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailNewHousePropertyDescriptionSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailUsedHousePropertyDescriptionSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailMylistButtonView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailPresetAppealInquiryButtonView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailLocalGuideSection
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
        /**
         * addToMylist calls this on topSection, if that view implements the interface, after every
         * add or remove.
         */
        fun setMylistChecked(isChecked: Boolean)
    }

    /**
     * Set by injectKrPropertyDetailActivity in onCreate. The lazy viewModel below applies !! to
     * it, so touching viewModel before injection throws.
     */
    @JvmField
    @Inject
    var viewModelFactory: SuumoViewModelFactory? = null

    /**
     * Created on first access, which in onCreate is viewModel.initialize, after injection has run.
     */
    val viewModel: KrPropertyDetailViewModel by lazy {
        ViewModelProvider(this, viewModelFactory!!)[KrPropertyDetailViewModel::class.java]
    }

    /**
     * Assigned in onCreate only once the intent carries a parameter. loadPropertyDetail and every
     * section builder read it, so none of them may run before that.
     */
    lateinit var buyDetailParam: BuyDetailParamDto

    /** The list detail of the shown property; null until it has loaded. */
    var propertyListDetail: PropertyListDetailResponseDto? = null

    internal var recommendData: KrPropertyDetailRecommendRepository.RecommendData? = null

    /** Requests still running before the detail is shown. */
    var runningApiCount = 0

    /**
     * Set when the concept request starts. Because it stays non-null, a later showProperty pass
     * skips the concept check and builds the sections.
     */
    var conceptApiTask: ApiTask<*>? = null

    /**
     * Assigned in onCreate with a RecyclerAdapter. bindReservationCalendar and showProperty reach
     * the sections through this adapter.
     */
    lateinit var mRecyclerView: RecyclerView

    var contentContainer: ViewGroup? = null

    /**
     * A FrameLayout holding a hidden BuyKrRecommendsView. It is always the last row that
     * showProperty sets.
     */
    lateinit var mRecommendSectionView: View

    /** The photo slide, name, price and buttons at the top (a plot's own for 030); null until the detail has loaded. */
    var topSection: View? = null

    var inquiryFormView: BuyInquiryFormView? = null

    /** The bottom bar of the screen; hidden while it holds no buttons. */
    lateinit var mFooterView: View

    /** Sections whose reservation calendar is bound once the reservation list arrives. */
    val pendingSections = ArrayList<View>()

    /**
     * Shown by loadPropertyDetail when loading starts and hidden again on each result.
     */
    private lateinit var progressBar: ProgressBar

    /** Started screens that report back (the reservation web view) reload the reservation list. */
    val activityResultLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            pendingSections.forEach { bindReservationCalendar(it) }
        }

    /**
     * Order matters here: injection before any viewModel access, setContentView before the
     * findViewById calls, and the observers and the adapter before loading starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectKrPropertyDetailActivity(this)
        // The view tree is built in code, and its ids are the ones looked up below.
        setContentView(createContentView())

        val paramDto = intent.getParcelableExtraCompat(BuyDetailParamDto::class.java)
        // Without a parameter the screen closes before anything observes or loads, and
        // buyDetailParam stays unassigned.
        if (paramDto == null) {
            finish()
            return
        }
        buyDetailParam = paramDto
        viewModel.initialize(this, paramDto)
        // Added after initialize, so the view model gets its lifecycle callbacks only once it
        // knows the parameter.
        lifecycle.addObserver(viewModel)

        val toolbar: Toolbar = findViewById(R.id.buy_krpropertydetail_toolbar)
        ToolbarHelper.setUpNavigation(toolbar, this)
        progressBar = findViewById(R.id.buy_krpropertydetail_progressbar)
        contentContainer = findViewById(android.R.id.content)

        // Wrapped in a FrameLayout so the recommend view can be a row while keeping its own id; it
        // stays hidden until shown elsewhere.
        mRecommendSectionView = FrameLayout(this).apply {
            addView(BuyKrRecommendsView(this@KrPropertyDetailActivity).apply {
                id = R.id.buy_krpropertydetail_buykrrecommendsview_section_buykrrecommendsview
                visibility = View.GONE
            })
        }
        mRecyclerView = findViewById(R.id.buy_krpropertydetail_listview)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        // An empty adapter for now; showProperty fills it once the detail arrives.
        mRecyclerView.adapter = RecyclerAdapter()

        // Each LiveData gets a handler of its own, numbered from 0 for reservationListData to 17
        // for recommendsResult. The number is the only thing that distinguishes the handlers, so
        // it must stay paired with the same LiveData.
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

        // Runs last, once every observer and the adapter are in place, so a fast result finds the
        // screen ready.
        loadPropertyDetail(this)
    }

    /**
     * The toolbar over the section list (progress bar centred on it) and the bottom bar
     * [mFooterView], inside the coordinator layout that the feedback snackbar is shown in.
     */
    private fun createContentView(): View = CoordinatorLayout(this).apply {
        id = R.id.coordinatorLayout
        // A vertical stack of toolbar, list area and footer. The list area has height 0 and weight
        // 1, so it takes all the space the toolbar and footer leave.
        addView(LinearLayout(this@KrPropertyDetailActivity).apply {
            orientation = LinearLayout.VERTICAL
            addView(Toolbar(this@KrPropertyDetailActivity).apply {
                id = R.id.buy_krpropertydetail_toolbar
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(FrameLayout(this@KrPropertyDetailActivity).apply {
                addView(RecyclerView(this@KrPropertyDetailActivity).apply {
                    id = R.id.buy_krpropertydetail_listview
                    // each section is one view: a changed row (refreshAt) is laid out again in place, not
                    // cross-faded through a second holder of the same view
                    itemAnimator = null
                }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // Added after the list inside the same FrameLayout, so the centred progress bar
                // draws above it.
                addView(ProgressBar(this@KrPropertyDetailActivity).apply {
                    id = R.id.buy_krpropertydetail_progressbar
                    visibility = View.GONE
                }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            // Kept in mFooterView before it is added, so the field exists by the time the layout
            // is set.
            mFooterView = LinearLayout(this@KrPropertyDetailActivity).apply {
                id = R.id.buy_krpropertydetail_footer_layout
                visibility = View.GONE
            }
            addView(mFooterView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Opens [photos] from [position] in the photo viewer (the preview event), the flow titled by the section
     * that was tapped, with its sort type where the section gives one.
     */
    fun openPhotos(photos: List<PhotoDto>, position: Int, title: Int, resize: Boolean, sortType: String? = null) {
        // An empty list posts nothing, so sections with no images do not open an empty viewer.
        if (photos.isEmpty()) return
        val property = viewModel.listDetail
        // The viewer parameter and its flow data go out together in one TransitionData on
        // previewEvent.
        viewModel.previewEvent.value = Event(TransitionData(KrPhotoParamDto(photos, position, resize), BeaconFlowData().apply {
            this.sortType = sortType
            transition = getString(title)
            // If the list detail has not loaded, the three codes are null.
            krSnetParam = KrSnetParam(property?.bukkenCd, property?.krSnetId, property?.projectCd).apply { ncIncluded = true }
        }))
    }

    /** Rebinds the reservation calendar of a section to the loaded reservation list. */
    fun bindReservationCalendar(view: View) {
        ((view as? ViewGroup)?.getChildAt(0) as? KrPropertyDetailReservationView)?.let { calendar ->
            val data = viewModel.reservationViewData.takeIf { viewModel.reservationListData.value != null }
            // The calendar is shown only once reservationListData holds a value; until then it
            // stays GONE.
            calendar.visibility = if (data == null) View.GONE else View.VISIBLE
            data?.let { calendar.setViewData(it) }
        }
        (mRecyclerView.adapter as? RecyclerAdapter)?.let { adapter ->
            val index = adapter.sections.indexOf(view)
            // notifyItemChanged makes the RecyclerView lay the row out again, for example when the
            // calendar turns from GONE to VISIBLE and the row grows. A view that is not a current
            // section gives index -1 and is skipped.
            if (index >= 0) adapter.refreshAt(index)
        }
    }

    /**
     * Called from loadPropertyDetail, and again after the concept request according to the comment
     * below. The stores at the start must come first, because houseAndLandSections and
     * roomSections read detailResponse and krType from the view model.
     */
    private fun showProperty(property: KrPropertyDetailRepository.Property) {
        propertyListDetail = property.listDetail
        viewModel.listDetail = property.listDetail
        viewModel.detailResponse = property.detail
        // The kind comes from the parameter's type together with the list detail's isFrk.
        // baseSections computes the same value again.
        val krType = ParamUtil.KrType(buyDetailParam.type, property.listDetail.isFrk)
        viewModel.krType = krType
        // The shop's contact for the map screens' action panel, as the 010 detail builds it.
        viewModel.embedAction = BuyEmbedActionDto.fromDetail(buyDetailParam.projectCd, buyDetailParam.type, property.detail)
        // The first of the three plan codes found in kikaku, so a kikaku containing "N011022"
        // gives "N011022". A null kikaku or no match gives null and skips the concept check.
        val conceptPlan = listOf("N011021", "N011022", "N011023").firstOrNull { property.listDetail.kikaku?.contains(it) == true }
        val projectCd = property.detail.projectCd
        // All of these must hold: the concept flag is "1", a plan was found, the area and project
        // codes exist, bukkenCd is set but not cached in KrConceptRepository, and no concept
        // request has been started.
        if (property.detail.conceptPictFlg == "1" && conceptPlan != null && property.listDetail.areaCd != null && projectCd != null
            && property.detail.bukkenCd.let { it != null && KrConceptRepository.getCache()[it] == null } && conceptApiTask == null) {
            // The concept page is checked first: ConceptCallback saves its status and loads the detail again.
            runningApiCount++
            conceptApiTask = ApiTask<Any>("get", getString(R.string.kr_premium_article_concept_url, property.listDetail.areaCd,
                conceptPlan, projectCd.takeLast(2), projectCd), null, ConceptParser()).also { it.enqueue(ConceptCallback(this)) }
            // Nothing is shown on this pass; the toolbar title and the rows wait for the next
            // call.
            return
        }
        // On every pass that reaches this point, the toolbar shows the list detail's name.
        findViewById<Toolbar>(R.id.buy_krpropertydetail_toolbar).title = property.listDetail.bukkenNm
        val detail = property.detail
        val top = KrPropertyDetailTopSection(this)
        // The third value, takesReservations, is true only when the detail's reservation code is
        // not NONE.
        top.setUp(
            KrPropertyDetailTopSection.ViewData(krType, detail, property.listDetail, true,
                viewModel.isConceptPictAvailable, false, takesReservations(detail), false),
            KrPropertyDetailTopSectionListener(this, top, property.listDetail, detail)
        )
        // The top section starts checked when findBookmark with 2 finds the project code.
        top.setMylistChecked(MylistUtil.findBookmark(this, 2, buyDetailParam.projectCd) != null)
        // For a 030 plot, houseAndLandSections later replaces this with the land top section, and
        // this view is left out of the rows.
        topSection = top
        val shopSection = KrPropertyDetailShopInfoSection(this)
        // The contact is null when there is no trimmed phone number. Opening hours and holidays
        // are joined by "／" with nulls skipped: both give "A／B", one gives just that one, and
        // neither gives an empty string. The boolean after ShopAccess is true unless
        // tenpoTabDispFlg is "1".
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
        // A detail with raijoYoyakuFlg "1" gets the listener that also covers the visit button;
        // every other detail gets the inquiry-only one. Both are tagged "basicInfo".
        inquiryButtons.setUp(
            if (detail.raijoYoyakuFlg == "1") AppendInquiryAndVisitButtonsViewActionListener(this, "basicInfo")
            else AppendInquiryButtonsViewActionListener(this, "basicInfo")
        )
        val mylistButtons = KrPropertyDetailMylistButtonView(this, null)
        mylistButtons.setUp(AppendMylistButtonsViewActionListener(this))
        val companySection = KrPropertyDetailCompanyInfoSection(this)
        // One row per kaishaJohoList entry, each with the same label and a body of kaishaGaiyoDisp
        // or an empty string; a null list gives no rows. The flag is true when the brand url is
        // null or empty.
        companySection.setUp(
            KrPropertyDetailCompanyInfoSection.ViewData(
                ArrayList(detail.kaishaJohoList.orEmpty().map {
                    KrPropertyDetailInfoTable.TextRow(getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcompanyinfosection_company_description), it.kaishaGaiyoDisp ?: "")
                }),
                detail.kaishaBrandShosaiUrl.isNullOrEmpty()
            ),
            CreateCompanyInfoSectionViewActionListener(this)
        )
        (mRecyclerView.adapter as RecyclerAdapter).setSections(listOfNotNull(top.takeUnless { krType.is030 },
            *baseSections(property).toTypedArray(), *houseAndLandSections(property).toTypedArray(), *roomSections(property).toTypedArray(),
            *guideSections(property).toTypedArray(), shopSection, companySection, inquiryButtons, mylistButtons, mRecommendSectionView))
        // The rows were set just above, in this order: top (left out for 030), base,
        // house-and-land, room, guide, shop, company, inquiry buttons, mylist buttons, recommend.
        // The builders run in that order, so houseAndLandSections has replaced topSection and
        // roomSections has asked for the reservation list before setSections. Recommendations are
        // requested only once the rows exist.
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
        // Each section is added only when the detail has data for it. For example, a detail with
        // only rosenzuUrl gets only the traffic guide section.
        val detail = property.detail
        val listener = GuideSectionsActionListener(this)
        // Only accordion sections get the listener; the surrounding map below is not an accordion.
        fun titled(title: Int, accordion: Boolean, content: View) = KrPropertyDetailSectionView(this, getString(title), accordion).apply {
            setContentView(content)
            if (accordion) setActionListener(listener)
        }
        val sections = ArrayList<View>()
        // The map needs ido and keido that GeoUtil accepts as a coordinate string.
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
        // Any one of the three values is enough for the local guide section.
        if (!detail.koikizuGazoUrl.isNullOrEmpty() || !detail.shuhenzuGazoUrl.isNullOrEmpty() || !detail.carNaviComment.isNullOrEmpty()) {
            sections += titled(R.string.label_buy_buypropertydetail_local_guide, true, KrPropertyDetailLocalGuideSection(this).apply {
                setUp(KrPropertyDetailLocalGuideSection.buildViewData(detail), listener)
            })
        }
        // Either map url is enough; the section is shown when at least one of them is present.
        if (!detail.kotsuzuUrl.isNullOrEmpty() || !detail.rosenzuUrl.isNullOrEmpty()) {
            sections += titled(R.string.label_buy_buypropertydetail_traffic_guide, true, KrPropertyDetailTrafficGuideSection(this).apply {
                setUp(KrPropertyDetailTrafficGuideSection.toViewData(detail), listener)
            })
        }
        return sections
    }

    /**
     * The base information, the features, the used condo's descriptions, the other features and the seller
     * comment, in the order of the recommendation dialog and the older detail; each only when the kind has its data.
     */
    private fun baseSections(property: KrPropertyDetailRepository.Property): List<View> {
        val detail = property.detail
        // Computed here from the same inputs as viewModel.krType, so baseSections does not depend
        // on the view model's copy.
        val krType = ParamUtil.KrType(buyDetailParam.type, property.listDetail.isFrk)
        // A null body is shown as a dash, so these rows are never dropped.
        fun row(head: Int, body: String?) = KrPropertyDetailInfoTable.TextRow(getString(head), body.orDash())
        fun titled(title: Int, content: View, accordion: Boolean) = KrPropertyDetailSectionView(this, getString(title), accordion).apply {
            setContentView(content)
            // An accordion gets an empty listener object, which keeps only the interface's default
            // actions.
            if (accordion) setActionListener(object : KrPropertyDetailSectionView.ActionListener {})
        }
        val sections = ArrayList<View>()
        // A 030 plot gets an empty list here; its base information, features and other features
        // come from houseAndLandSections.
        if (krType.is030) return sections
        val baseInfo = KrPropertyDetailBaseInfoSection(this)
        // The info text is formatted from three values: the trading deadline, then the information
        // date and the next update date, both passed through formatDate. Each missing value
        // becomes a dash first.
        baseInfo.setUp(KrPropertyDetailBaseInfoSection.ViewData(detail.hanbaiJotaiKbn,
            getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailshopinfosection_info_text,
                detail.torihikiKigenDate.orDash(), KrPropertyDetailBaseInfoSection.formatDate(detail.johoteikyoDateDisp.orDash()),
                KrPropertyDetailBaseInfoSection.formatDate(detail.nextUpdDateDisp.orDash())),
            ArrayList<KrPropertyDetailInfoTable.Row>().apply {
                add(row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_property_name, detail.bukkenNm))
                // 011 adds four rows and 020 or 021 adds four others. Any other kind gets only the
                // name and location rows.
                if (krType.is011) {
                    add(row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_location_floor, detail.shozaikaiKozoKaidate))
                    add(row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailshopinfosection_site_right_form, detail.shikichiKenri))
                    add(row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_other_area, detail.sonotaMensekiDisp))
                    add(row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_completion_date, detail.kanseiDateDisp))
                } else if (krType.is020Or021) {
                    add(row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_land_area, detail.tochiMensekiDisp))
                    add(row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_building_area, detail.tatemonoMensekiDisp))
                    add(row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_completion_date, detail.kanseiDateDisp))
                    add(row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_land_right_form, detail.tochiKenri))
                }
                add(row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailshopinfosection_location, detail.shozaichi))
            }))
        sections.add(baseInfo)
        // An empty result, from no tokuchoPickup or an empty first entry, leaves the features
        // section out.
        val features = featureRows(detail)
        if (features.isNotEmpty()) {
            sections.add(titled(R.string.label_buy_buypropertydetail_feature_pickup,
                KrPropertyDetailFeatureSection(this).apply { setUp(KrPropertyDetailFeatureSection.ViewData(ArrayList(features))) }, false))
        }
        // Only 011 gets the description and common-description sections here; 020 and 021 get
        // theirs from houseAndLandSections.
        if (krType.is011) {
            val rows = ArrayList<KrPropertyDetailInfoTable.Row>().apply {
                // The fixed rows show a dash when there is no value. The rows in the two lists
                // below appear only when their value is not null, so an empty string still gives a
                // row.
                add(row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_most_price_range, detail.saitaKakakutaiDisp))
                add(row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_management_expense, detail.kanrihiDisp))
                add(row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_repair_reserve, detail.shuzenTsumitatekinDisp))
                listOf(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_repair_reserve_fund to detail.shuzenTsumitateKikinDisp,
                    R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_expenses to detail.shohiyoDisp,
                    R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_sale_schedule to detail.hanbaiScheduleDisp,
                    R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_sale_houses_number to detail.hanbaiKosuDisp
                ).forEach { (head, body) -> if (body != null) add(row(head, body)) }
                add(row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_total_houses_number, detail.soKosuDisp))
                add(row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_occupancy_date, detail.nyukyoDateDisp))
                listOf(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_orientation to detail.muki,
                    R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_construction to detail.seko,
                    R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_reform to detail.reform,
                    R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_other_limitations to detail.sonotaSeigenJiko,
                    R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_other_description to detail.sonotaGaiyoTokkiJiko
                ).forEach { (head, body) -> if (body != null) add(row(head, body)) }
            }
            sections.add(titled(R.string.label_buy_buypropertydetail_property_description,
                KrPropertyDetailPropertyDescriptionSection(this).apply { setUp(KrPropertyDetailFeatureSection.ViewData(rows)) }, true))
            // Four fixed rows, each with a dash when empty, and leadBun passed alongside them.
            sections.add(titled(R.string.label_buy_buypropertydetail_common_description, KrPropertyDetailCommonDescriptionSection(this).apply {
                setUp(KrPropertyDetailCommonDescriptionSection.ViewData(arrayListOf(
                    row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcommondescriptionsection_site_area, detail.shikichiMensekiDisp),
                    row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcommondescriptionsection_site_right_form, detail.shikichiKenri),
                    row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcommondescriptionsection_area_use, detail.yotoChiiki),
                    row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcommondescriptionsection_parking, detail.chushajoDisp)
                ), detail.leadBun))
            }, true))
        }
        // For this screen the payment note comes from a string resource; a plot passes null
        // instead.
        val otherRows = otherFeatureRows(detail, getString(R.string.msg_ui_buy_krpropertydetail_krpropertydetailotherpropertyfeaturesection_payment_note))
        if (otherRows.isNotEmpty()) {
            sections.add(titled(R.string.label_buy_buypropertydetail_other_property_feature,
                KrPropertyDetailOtherPropertyFeatureSection(this).apply { setUp(KrPropertyDetailOtherPropertyFeatureSection.ViewData(ArrayList(otherRows))) }, true))
        }
        val comments = detail.urinushiCommentList
        // A null or empty comment list leaves the section out.
        if (!comments.isNullOrEmpty()) {
            sections.add(titled(R.string.label_buy_buypropertydetail_seller_comment, KrPropertyDetailSellerCommentSection(this).apply {
                setUp(KrPropertyDetailSellerCommentSection.createViewData(detail)) {
                    // Opens the vertical photo view at index 0 with one photo per comment. A
                    // missing url or caption becomes an empty string.
                    viewModel.openVerticalPhoto(0, comments.map { BuyPhotoSlideView.Photo(it.gazoUrl.orEmpty(), it.gazoCaption.orEmpty(), "") }, false)
                }
            }, true))
        }
        return sections
    }

    /** 特長: one row a category, its features joined (the recommendation dialog's buildFeatureViewData). */
    private fun featureRows(detail: KrDetailResponseDto): List<KrPropertyDetailInfoTable.Row> =
        detail.tokuchoPickup?.split(" / ")?.takeIf { !it.getOrNull(0).isNullOrEmpty() }?.let { list ->
            BuyPropertyFeatures.groupFeaturesByCategory(list.toTypedArray()).map { (key, value) ->
                KrPropertyDetailInfoTable.TextRow(key as String, (value as Iterable<*>).joinToString("、"))
            }
        }.orEmpty()

    /**
     * その他の特徴: the older detail's other-features rows (housing performance, long-term quality housing,
     * payment example, loan); [paymentNote], where given, follows the payment example.
     */
    private fun otherFeatureRows(detail: KrDetailResponseDto, paymentNote: String?): List<KrPropertyDetailInfoTable.Row> {
        // No dash is used here; every row below is built only when its value is present and not
        // blank.
        fun row(head: Int, body: String) = KrPropertyDetailInfoTable.TextRow(getString(head), body)
        // Blank and null parts are dropped. For example, a property with only an amount and a rate
        // gives two lines.
        val payment = listOf(detail.shiharaiReiBukkenJoho, detail.shiharaiReiShiharaigaku, detail.shiharaiReiKingaku, detail.shiharaiReiKinri, detail.shiharaiReiShosai)
            .filterNot { it.isNullOrBlank() }
        // The loan row can appear only when this lookup gives a name and flatComment is not blank.
        val loanName = BuyPropertyDetailActivity.loanNames[detail.flatKbn] as String?
        return listOfNotNull(
            detail.seinoHyoka?.takeIf { it.isNotBlank() }?.let {
                // Shown only when seinoHyoka has non-blank text.
                row(R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_housing_performance_evaluation, it)
            },
            detail.chokiYuryoComment?.takeIf { it.isNotBlank() && (detail.chokiYuryoFlg == "1" || detail.chokiYuryoShinseiFlg == "1") }?.let {
                // Needs non-blank comment text and either flag set to "1". The pending label wins
                // whenever chokiYuryoShinseiFlg is "1", even when chokiYuryoFlg is "1" too.
                row(if (detail.chokiYuryoShinseiFlg == "1") R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_high_quality_housing_pending
                    else R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_high_quality_housing, it)
            },
            payment.takeIf { it.isNotEmpty() }?.let {
                // The payment parts come first and the note last, one per line: parts A and B with
                // note N give "A\nB\nN". A note with no payment parts gives no row.
                row(R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_cases, (it + listOfNotNull(paymentNote)).joinToString("\n"))
            },
            detail.flatComment?.takeIf { it.isNotBlank() }?.let { comment ->
                loanName?.let { KrPropertyDetailInfoTable.TextRow(it, getString(if (detail.flatKbn == "2")
                    R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_flat35s_comment
                    else R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_flat35_or_50_comment, comment)) }
            }
        )
    }

    /**
     * The sections of a house's or a plot's own: a new house's (020) or a used house's (021)
     * description; a plot's (030) top, base information, features, other features and description.
     * Their rows are built from the detail response as the recommendation dialog builds its own
     * (ResultDispatcher), the other features as the older detail did (BuyPropertyDetailActivity).
     */
    private fun houseAndLandSections(property: KrPropertyDetailRepository.Property): List<View> {
        // Reads the view model's detail and kind, which showProperty set before building sections.
        // If either is missing, this adds no rows.
        val detail = viewModel.detailResponse ?: return emptyList()
        val krType = viewModel.krType ?: return emptyList()
        // Returns null for a null body, so listOfNotNull drops rows that have no value. Bodies
        // passed through orDash are always kept.
        fun row(label: Int, body: String?) = body?.let { KrPropertyDetailInfoTable.TextRow(getString(label), it) }
        fun titled(title: Int, view: View) = KrPropertyDetailSectionView(this, getString(title), false).apply { setContentView(view) }
        val description = R.string.label_buy_buypropertydetail_property_description
        // A new house (020) and a used house (021) share this row list and differ only where
        // krType.is020 is checked.
        if (krType.is020Or021) {
            val rows = listOfNotNull(
                row(R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_most_price_range, detail.saitaKakakutaiDisp.orDash()),
                row(R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_expenses, detail.shohiyoDisp),
                row(R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_sale_schedule, detail.hanbaiScheduleDisp),
                row(R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_sale_houses_number, detail.hanbaiKosuDisp),
                row(R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_total_houses_number, detail.soKosuDisp.orDash()),
                // a new house's private road burden is a row, a used house's its own part
                if (krType.is020) row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_private_road_burden, detail.shidoFutanDoro) else null,
                row(R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_building_to_land_ratio, detail.kenpeiRitsuYosekiRitsuDisp.orDash()),
                row(R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_structure_and_method, detail.kozoKoho),
                row(R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_construction, detail.seko),
                // a new house's reform is a row and its area use its own part; a used house's the other way round
                if (krType.is020) row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_reform, detail.reform)
                else row(R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_area_use, detail.yotoChiiki.orDash()),
                row(R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_land_category, detail.chimoku),
                row(R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_other_limitations, detail.sonotaSeigenJiko),
                row(R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_other_description, detail.sonotaGaiyoTokkiJiko)
            )
            // One titled description section: a new-house section for 020 and a used-house section
            // for 021.
            return listOf(titled(description, if (krType.is020) {
                KrPropertyDetailNewHousePropertyDescriptionSection(this).apply {
                    setup(KrPropertyDetailNewHousePropertyDescriptionSection.ViewData(detail.nyukyoDateDisp, detail.yotoChiiki, rows, detail.leadBun))
                }
            } else {
                KrPropertyDetailUsedHousePropertyDescriptionSection(this).apply {
                    setup(KrPropertyDetailUsedHousePropertyDescriptionSection.ViewData(detail.nyukyoDateDisp, detail.shidoFutanDoro.orDash(),
                        detail.reform, rows, detail.leadBun))
                }
            }))
        }
        // Only 030 goes past this point; 011 gets nothing here, because baseSections built its
        // sections.
        if (!krType.is030) return emptyList()
        val landTop = KrPropertyDetailLandTopSection(this)
        // Built with TopSectionActionListener, where the shared top section uses
        // KrPropertyDetailTopSectionListener.
        landTop.setUp(KrPropertyDetailLandTopSection.ViewData(detail, false, viewModel.isConceptPictAvailable, false, false, false),
            TopSectionActionListener(this, landTop, property.listDetail, detail))
        // Checked the same way as the shared top section in showProperty.
        landTop.setMylistChecked(MylistUtil.findBookmark(this, 2, buyDetailParam.projectCd) != null)
        // Replaces the top section set in showProperty, so addToMylist updates this view.
        topSection = landTop
        // Every body here goes through orDash, so all seven rows always appear.
        val baseInfo = KrPropertyDetailLandBaseInfoSection(this).apply {
            setUp(KrPropertyDetailLandBaseInfoSection.ViewData(ArrayList(listOfNotNull(
                row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_property_name, detail.bukkenNm.orDash()),
                row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_sale_division_number, detail.hanbaiKukakusuDisp.orDash()),
                row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_total_division_number, detail.soKukakusuDisp.orDash()),
                row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailshopinfosection_location, detail.shozaichi.orDash()),
                row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_land_situation, detail.tochiJokyo.orDash()),
                row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_construction_completion_date, detail.zoseiKanryoDateDisp.orDash()),
                row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_land_right_form, detail.tochiKenri.orDash())
            )), detail.hanbaiJotaiKbn, getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailshopinfosection_info_text,
                detail.torihikiKigenDate.orDash(), KrPropertyDetailLandBaseInfoSection.formatDate(detail.johoteikyoDateDisp.orDash()),
                KrPropertyDetailLandBaseInfoSection.formatDate(detail.nextUpdDateDisp.orDash()))))
        }
        val features = featureRows(detail)
        val otherFeatures = otherFeatureRows(detail, null)
        // Some bodies may be empty strings, which listOfNotNull keeps; this filter drops them as
        // well.
        val landDescription = KrPropertyDetailLandPropertyDescriptionSection(this).apply {
            setup(KrPropertyDetailLandPropertyDescriptionSection.ViewData(detail.kenpeiRitsuYosekiRitsuDisp, detail.shidoFutanDoro, detail.yotoChiiki,
                ArrayList(listOfNotNull(
                    row(R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_most_price_range, detail.saitaKakakutaiDisp.orDash()),
                    row(R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_expenses, detail.shohiyoDisp),
                    row(R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_sale_schedule, detail.hanbaiScheduleDisp),
                    row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_delivery_date, detail.hikiwatashiDateDisp),
                    row(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailpropertydescriptionsection_construction_conditions, detail.kenchikuJoken),
                    row(R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_land_category, detail.chimoku.orDash()),
                    row(R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_other_limitations, detail.sonotaSeigenJiko),
                    row(R.string.label_ui_buy_krpropertydetail_krpropertydetailpropertydescriptionsection_other_description, detail.sonotaGaiyoTokkiJiko)
                ).filter { it.body.isNotEmpty() }), detail.leadBun))
        }
        // The land top is the first of the plot's rows. Features and other features appear only
        // when they have rows, and the description section is always last.
        return listOfNotNull(landTop, baseInfo,
            features.takeIf { it.isNotEmpty() }?.let {
                titled(R.string.label_buy_buypropertydetail_feature_pickup, KrPropertyDetailLandFeatureSection(this).apply {
                    setUp(KrPropertyDetailLandFeatureSection.ViewData(ArrayList(it)))
                })
            },
            otherFeatures.takeIf { it.isNotEmpty() }?.let {
                titled(R.string.label_buy_buypropertydetail_other_property_feature, KrPropertyDetailLandOtherPropertyFeatureSection(this).apply {
                    setup(KrPropertyDetailLandOtherPropertyFeatureSection.ViewData(ArrayList(it)))
                })
            },
            titled(description, landDescription))
    }

    /** Whether the property takes visit reservations (srpYoyakuKeisaiKbn immediate or temporary). */
    private fun takesReservations(detail: KrDetailResponseDto) =
        KrDetailResponseDto.SrpYoyakuKeisaiKbn.getKbn(detail.srpYoyakuKeisaiKbn) != KrDetailResponseDto.SrpYoyakuKeisaiKbn.NONE

    /**
     * The room sections that the property has data for, on the conditions and in the order of the
     * older BuyPropertyDetailActivity: decoration, panorama, movie, room layout, compartment figure,
     * equipment and structure, event, present, pamphlet, each under its title. A property that takes
     * visit reservations (srpYoyakuKeisaiKbn immediate or temporary) has its reservation list loaded,
     * and a reservation calendar follows each section whose tag the view model's buttons know; the
     * calendars are bound when the list arrives.
     */
    private fun roomSections(property: KrPropertyDetailRepository.Property): List<View> {
        // Runs after houseAndLandSections in showProperty, so viewModel.krType is already set;
        // without it, no room sections are built.
        val detail = property.detail
        val krType = viewModel.krType ?: return emptyList()
        val listener = RoomSectionsActionListener(this)
        val takesReservations = takesReservations(detail)
        val views = ArrayList<View>()
        // A null title adds the section as it is; otherwise it is wrapped in a non-accordion
        // titled view. A tag adds a calendar row right after it, but only when the property takes
        // reservations.
        fun add(section: View, title: Int?, tag: String?) {
            views.add(if (title == null) section else KrPropertyDetailSectionView(this, getString(title), false).apply { setContentView(section) })
            if (tag != null && takesReservations) {
                // Starts as GONE. bindReservationCalendar shows it once the reservation list has a
                // value.
                val calendar = KrPropertyDetailReservationView(this).apply {
                    setup(AppendReservationViewActionListener(this@KrPropertyDetailActivity, tag))
                    visibility = View.GONE
                }
                // The FrameLayout is both the row and the pendingSections entry, and the calendar
                // is its only child.
                views.add(FrameLayout(this).apply { addView(calendar) }.also { pendingSections.add(it) })
            }
        }
        // Needs both the flag and a known background code; an unknown code makes
        // decorationViewData null and skips the section. This section has no title.
        if (detail.decorationFlg == "1") {
            decorationViewData(detail)?.let { data ->
                add(KrPropertyDetailDecorationViewSection(this).apply { setUp(data, CreateDecorationSectionViewActionListener(this@KrPropertyDetailActivity, detail)) }, null, "decoration")
            }
        }
        val panorama = detail.panoramaInfoList?.firstOrNull()
        // Only the first panorama entry counts, and it needs both a url and a kbn.
        if (detail.panoramaPictFlg == "1" && !panorama?.panoramaUrl.isNullOrEmpty() && !panorama?.panoramaKbn.isNullOrEmpty()) {
            add(KrPropertyDetailPanoramaSection(this).apply { setUp(KrPropertyDetailPanoramaSection.createViewData(detail), listener) },
                R.string.label_buy_buypropertydetail_panorama, null)
        }
        if (detail.dogaCmKbn == "1" && !detail.dogaAccessKey.isNullOrEmpty()) {
            add(KrPropertyDetailMovieSection(this).apply { setUp(KrPropertyDetailMovieSection.buildViewData(detail), listener) },
                R.string.label_buy_buypropertydetail_movie, null)
        }
        if (!detail.madoriList.isNullOrEmpty()) {
            add(KrPropertyDetailRoomLayoutSection(this).apply { setUp(KrPropertyDetailRoomLayoutSection.createViewData(detail), listener, krType) },
                R.string.label_buy_buypropertydetail_room_layout_figure, "roomLayout")
        }
        if (!detail.kukakuzuGazoUrl.isNullOrEmpty()) {
            add(KrPropertyDetailCompartmentFigureSection(this).apply { setUp(KrPropertyDetailCompartmentFigureSection.buildViewData(detail), listener) },
                R.string.label_buy_buypropertydetail_compartment_figure, null)
        }
        if (!detail.setsubiShiyoList.isNullOrEmpty() || !detail.kozoTokuchoList.isNullOrEmpty()) {
            add(KrPropertyDetailEquipmentAndStructureSection(this).apply { setUp(KrPropertyDetailEquipmentAndStructureSection.buildViewData(detail), listener) },
                R.string.label_buy_buypropertydetail_equipment_and_structure, "equipmentAndStructure")
        }
        if (!detail.eventJoho.isNullOrEmpty()) {
            add(KrPropertyDetailEventInfoSection(this).apply { setUp(KrPropertyDetailEventInfoSection.buildViewData(detail)) },
                R.string.label_buy_buypropertydetail_event_info, "eventInfo")
        }
        if (!detail.presentGazoUrl.isNullOrEmpty() || !detail.presentGazoCaption.isNullOrEmpty()) {
            add(KrPropertyDetailPresentSection(this).apply { setUp(KrPropertyDetailPresentSection.createViewData(detail)) },
                R.string.label_buy_buypropertydetail_present_info, null)
        }
        if (!detail.pamphletGazoUrl.isNullOrEmpty() || !detail.pamphletGazoCaption.isNullOrEmpty()) {
            add(KrPropertyDetailPamphletSection(this).apply { setUp(KrPropertyDetailPamphletSection.buildViewData(detail), listener) },
                R.string.label_buy_buypropertydetail_pamphlet_info, null)
        }
        // The list is requested at most once: only for a property that takes reservations, when no
        // list is loaded yet and at least one calendar is waiting.
        if (takesReservations && !viewModel.reservationLoaded && pendingSections.isNotEmpty()) {
            viewModel.loadReservationList(KrReservationRequestDto(property.listDetail.krSnetId, detail.bukkenCd))
        }
        return views
    }

    /**
     * The decoration section's data in the colours of its background code (null for an unknown
     * code): a tab and an image area for each lot, its exterior image, its three interior images.
     * The images' indexes run in the order of CreateDecorationSectionViewActionListener's photos:
     * the exterior ones, then three for each interior entry.
     */
    private fun decorationViewData(detail: KrDetailResponseDto): KrPropertyDetailDecorationViewSection.ViewData? {
        // Matched by decorationHaikeiKbn; a code that matches no entry returns null.
        val kbn = KrPropertyDetailDecorationViewSection.DecorationHaikeiKbn.values()
            .firstOrNull { it.decorationHaikeiKbn == detail.decorationHaikeiKbn } ?: return null
        val gaikan = detail.decorationGaikanGazoList.orEmpty()
        val naikan = detail.decorationNaikanGazoList.orEmpty()
        fun tabs(labels: List<String?>) = KrPropertyDetailDecorationTabView.ViewData(
            labels.map { KrPropertyDetailDecorationTabView.TabItemData(it, kbn.tabDrawableResource) })
        return KrPropertyDetailDecorationViewSection.ViewData(kbn.backgroundColor, kbn.textColor,
            kbn.gaikanTitle, tabs(gaikan.map { it.kukakuNm }),
            gaikan.mapIndexed { i, g -> KrPropertyDetailDecorationViewSection.ImageAreaData(g.catchText,
                KrPropertyDetailDecorationViewSection.ImageData(g.gazoUrl1, i)) },
            kbn.naikanTitle, tabs(naikan.map { it.kukakuNm }),
            naikan.mapIndexed { i, n ->
                val first = gaikan.size + 3 * i
                KrPropertyDetailDecorationViewSection.ImageAreaData(n.catchText,
                    KrPropertyDetailDecorationViewSection.ImageData(n.gazoUrl1, first),
                    KrPropertyDetailDecorationViewSection.ImageData(n.gazoUrl2, first + 1),
                    KrPropertyDetailDecorationViewSection.ImageData(n.gazoUrl3, first + 2))
            })
    }

    /**
     * Adds the shown property to the mylist, or removes it when it is there already (the result
     * code 1); a full mylist opens the cleaning dialog. [from] names the section that was tapped.
     */
    fun addToMylist(from: String) {
        // Does nothing before the list detail has loaded.
        val detail = propertyListDetail ?: return
        when (MylistUtil.addBaibaiDetailBookmark(applicationContext, detail)) {
            0 -> SuumoViewUtil.showToast(this, Toast.LENGTH_SHORT, getString(R.string.msg_common_mylist_success_dialog_body))
            1 -> {
                MylistUtil.removeBaibaiBookmark(applicationContext, detail.projectCd)
                SuumoViewUtil.showToast(this, Toast.LENGTH_SHORT, getString(R.string.msg_common_mylist_delete_registered_dialog_body))
            }
            // Any other result code shows nothing, but the check state below is still refreshed
            // from the stored bookmarks.
            2 -> MylistUtil.showCleaningDialog(supportFragmentManager, detail.shubetsu, null)
        }
        (topSection as? MylistButtonOwner)?.setMylistChecked(MylistUtil.findBookmark(this, 2, detail.projectCd) != null)
    }

    /** Section views of the detail, one row each. */
    class RecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Holds the section views themselves; the adapter builds no views of its own.
         */
        val sections = ArrayList<View>()

        fun setSections(views: List<View>) {
            sections.clear()
            sections.addAll(views)
            // Replaces the whole list. Because the positions are also the view types, every row
            // gets a fresh holder.
            notifyDataSetChanged()
        }

        /**
         * Used by bindReservationCalendar so that a row whose calendar changed is laid out again.
         */
        fun refreshAt(position: Int) {
            notifyItemChanged(position)
        }

        /**
         * Each position is its own view type, so each holder is created for exactly one section
         * view.
         */
        override fun getItemViewType(position: Int) = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The view type is the position, so this is the section at that position.
            val view = sections[viewType]
            (view.parent as? ViewGroup)?.removeView(view)
            // Replaces whatever layout params the section had, so every row is full width and as
            // tall as its content.
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return object : RecyclerView.ViewHolder(view) {}
        }

        /**
         * Nothing to bind, because each section was set up before it was added.
         */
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

        /**
         * The new screen gets the tapped property's code and type plus this listener's rule id,
         * along with the view model's current flow data.
         */
        override fun onItemClick(item: BuyKrRecommendsView.Recommend) {
            val param = BuyDetailParamDto().apply {
                projectCd = item.projectCd
                type = item.propertyType.value
                recommnendRuleId = recommendRuleId
            }
            activity.viewModel.auxiliaryEvent.value =
                Event(TransitionData(param, activity.viewModel.flowData))
        }

        /**
         * Nothing to do when the list changes.
         */
        override fun onItemsChanged(items: MutableList<BuyKrRecommendsView.Recommend>) {
        }
    }

    companion object {
        /** Loads the list detail and the detail of the screen's property, then shows them. */
        fun loadPropertyDetail(activity: KrPropertyDetailActivity) {
            // Needs buyDetailParam, so this may run only after onCreate has assigned it.
            val param = activity.buyDetailParam
            // The list request carries exactly one project code and one type, with gik set to "1".
            val listRequest = PropertyListRequestDto().apply {
                projectCd.add(param.projectCd)
                type.add(param.type)
                gik = "1"
            }
            val detailRequest = KrDetailRequestDto().apply {
                projectCd = param.projectCd
                type = param.type
            }
            // The bar stays up until the repository sends its first result.
            activity.progressBar.visibility = View.VISIBLE
            KrPropertyDetailRepository(PropertyListApi(activity), KrPropertyDetailApi(activity))
                .loadPropertyDetail(listRequest, detailRequest)
                .observe(activity) { resource ->
                    activity.progressBar.visibility = View.GONE
                    // Every result hides the bar, but only one that carries data shows the
                    // property; a result without data leaves the rows as they are.
                    val property = resource.data
                    if (property != null) activity.showProperty(property)
                }
        }
    }
}
