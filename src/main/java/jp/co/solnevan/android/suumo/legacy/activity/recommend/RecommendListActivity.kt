/*
 * Shows a list of recommended properties whose codes and types arrive in a RecommendListParamDto
 * intent extra, with rows for rent, new-condominium and other purchase items. onCreate reads the
 * extra, derives the screen-wide isRent, isKr and isMs flags from the first entry's type, sets up
 * the toolbar and adapter, and starts loading. When isMs is set, quick visit info is fetched first
 * and its callback always chains into loadPropertyList; otherwise the list is fetched directly.
 * The list callback sorts and caches the items in propertyItems, then turns them into row models
 * via buildItemVariables. Adapter callbacks for bookmarks, detail pages, galleries, inquiries and
 * impressions all look rows up in that cache, and each request shows the progress dialog tagged
 * "progressBack", which its callback dismisses.
 */
package jp.co.solnevan.android.suumo.legacy.activity.recommend

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.preference.PreferenceManager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RecommendListActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.activity.recommend.adapter.RecommendListAdapter
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrPropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.ApiResponseConstants
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.recommend.RecommendListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.verticalphoto.VerticalPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.KrDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.mylist.MylistCleaningFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.PictsViewUtil
import jp.co.solnevan.android.suumo.legacy.util.PriceTextUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.BuyDateFormatUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsPropertyDetailApi
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto

/**
 * おすすめ物件一覧アクティビティ
 *
 * - 賃貸・新築マンション・それ以外の売買物件を同一画面で分岐して表示する
 * - ApiTask.Callback で一覧・詳細・クイック内見情報を取得する
 */
class RecommendListActivity : BaseActivity(), RecommendListAdapter.RecommendListListener, AlertDialogFragment.DialogListener, ProgressDialogFragment.DialogListener, MylistCleaningFragment.ActionListener {

    /**
     * Screen-wide mode flags set once in onCreate from the type of the first propertyMap entry.
     * They choose the load path, beacon ids and names, and the bookmark kind. Each row's layout is
     * chosen separately in buildItemVariables from that item's own shubetsu.
     */
    var isRent = false
    var isKr = false
    var isMs = false
    /**
     * Parameters from the launching intent. While this is null, loadPropertyList returns at once
     * and onCreate skips the view beacon.
     */
    var recommendParam: RecommendListParamDto? = null
    lateinit var binding: RecommendListActivityBinding
    lateinit var adapter: RecommendListAdapter
    lateinit var inquiryPresetRepository: InquiryPresetRepository
    lateinit var inquiryHistoryRepository: InquiryHistoryRepository

    /**
     * One instance is shared by the inflated layout and the adapter, so both resolve bindings
     * through the same component.
     */
    val bindingComponent = SuumoBindingComponent()

    /**
     * Handles of in-flight requests. Each is assigned when its request starts and set back to null
     * by its callback, so onDestroy only cancels what is still running.
     */
    var propertyListTask: ApiTask<*>? = null
    var quickVisitInfoTask: ApiTask<*>? = null
    var krDetailTask: ApiTask<*>? = null
    var msDetailTask: ApiTask<*>? = null

    /**
     * Edit mode, switched by app.listeners.ClickDispatcher kind 13 (no row of this screen reads it).
     */
    var isEditMode = false
        private set

    fun startEditMode() {
        isEditMode = true
    }

    fun endEditMode() {
        isEditMode = false
    }

    /**
     * Each API object is created on first use, bound to this activity, and then reused by later
     * requests.
     */
    val krPropertyDetailApi: KrPropertyDetailApi by lazy { KrPropertyDetailApi(this) }
    val msPropertyDetailApi: MsPropertyDetailApi by lazy { MsPropertyDetailApi(this) }
    val quickVisitInfoApi: QuickVisitInfoApi by lazy { QuickVisitInfoApi(this) }

    class ButtonType

    /**
     * Common supertype of the row models handed to RecommendListAdapter.submitList; each subclass
     * below matches one row layout.
     */
    abstract class ItemVariable

    /** 賃貸物件のアイテム */
    data class RentPropertyItemVariable(
        val type: String,
        val typeName: String,
        val propertyCd: String,
        val propertyName: String,
        val propertyImageUrl: String?,
        val rentAndManagementExpense: SpannableStringBuilder,
        val deposit: SpannableStringBuilder,
        val keyMoney: SpannableStringBuilder,
        val roomLayoutAndOccupiedArea: String,
        val addressAccess: String,
        val featurePicts: ArrayList<*>,
        val mylistResourceId: Int,
        val kissCd: String,
        val presetText: String
    ) : ItemVariable()

    /** 新築マンション以外の売買物件のアイテム */
    data class KrPropertyItemVariable(
        val type: String,
        val typeName: String,
        val projectType: String,
        val isFrk: Boolean,
        val projectCd: String,
        val projectName: String,
        val projectImageUrl: String?,
        val price: SpannableStringBuilder,
        val addressAccess: String,
        val occupiedArea: String?,
        val roomLayoutBuildingAge: String?,
        val landArea: String,
        val featurePicts: ArrayList<*>,
        val isConditionalLand: Boolean,
        val mylistResourceId: Int,
        val isInquiryButtonInvisible: Boolean
    ) : ItemVariable()

    /** 新築マンション物件のアイテム */
    data class MsPropertyItemVariable(
        val type: String,
        val typeName: String,
        val projectCd: String,
        val propertyName: String,
        val projectImageUrl: String?,
        val recommendText: String?,
        val price: SpannableStringBuilder,
        val address: String,
        val access: String?,
        val salePeriod: String,
        val occupiedArea: String,
        val roomLayout: String,
        val mylistResourceId: Int,
        val isVisitBalloonGone: Boolean,
        val buttonType: Int,
        val kKubun: String?
    ) : ItemVariable()

    /** 一覧末尾のフッター */
    class FooterItemVariable : ItemVariable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything else here, because the toolbar, recycler view and
        // buttons are all reached through it.
        binding = inflateTabBinding(R.layout.recommend_recommendlist, bindingComponent) as RecommendListActivityBinding
        recommendParam = intent.getParcelableExtraCompat(RecommendListParamDto::class.java)

        // first() needs a non-empty propertyMap, so an empty map throws here. All three flags read
        // the same first value; only that entry's type is checked, not the types of the others.
        val propertyType = recommendParam?.propertyMap?.values?.let { if (recommendParam != null) it.first() else null }
        isRent = PropertyType.fromValue(propertyType).isRent()
        val propertyType2 = recommendParam?.propertyMap?.values?.let { if (recommendParam != null) it.first() else null }
        isKr = PropertyType.fromValue(propertyType2).isKr()
        val propertyType3 = recommendParam?.propertyMap?.values?.let { if (recommendParam != null) it.first() else null }
        isMs = PropertyType.fromValue(propertyType3).isMs()
        // These repositories are created before any load starts, because buildItemVariables and
        // the beacon helpers read them for rent and Ms rows.
        inquiryPresetRepository = InquiryPresetRepository(applicationContext)
        inquiryHistoryRepository = InquiryHistoryRepository(applicationContext)

        enableEdgeToEdge()
        // With edge-to-edge drawing, the toolbar gets the status-bar height as its top padding so
        // the title stays below the status bar. The other paddings are kept, and the insets are
        // returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, systemBars.top, view.paddingRight, view.paddingBottom)
            insets
        }
        // setAppearanceLightStatusBars(false) draws light status-bar icons, while the navigation
        // bar gets dark icons. System contrast enforcement on the navigation bar is turned off so
        // the edge-to-edge background shows through.
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.setAppearanceLightStatusBars(false)
        val lightController = WindowInsetsControllerCompat(window, window.decorView)
        lightController.setAppearanceLightNavigationBars(true)
        window.setNavigationBarContrastEnforced(false)

        // The title's count argument is "-" until a list response arrives; PropertyListApiTask
        // then formats the title again with the real count.
        val newTitle = getString(R.string.label_newarrival_newarrivalrecommendlist_header_title, "-")
        val toolbar = binding.toolbar
        toolbar.setTitle(newTitle)
        ToolbarHelper.setUpNavigation(toolbar, this)
        adapter = RecommendListAdapter(this, this, bindingComponent)
        val recyclerView = binding.recyclerView
        recyclerView.setAdapter(adapter)
        // Without an item animator, the frequent full resubmits (bookmark toggles, onResume)
        // redraw rows without change animations.
        recyclerView.setItemAnimator(null)

        // 再読み込みボタン
        binding.researchButton.setOnClickListener {
            // The retry follows the same branch as the first load, so an Ms screen fetches quick
            // visit info again before the list.
            if (isMs) {
                loadQuickVisitInfo()
            } else {
                loadPropertyList()
            }
        }

        val inspectionView = binding.inspectionView
        // The inspection menu is shown only when UrlCheckUtil reports that the product URL
        // configuration is not valid.
        if (!UrlCheckUtil.isProductUrlConfigValid(this)) {
            inspectionView.populateItems(
                listOf(
                    getString(R.string.label_recommend_list_replace_no_image),
                    getString(R.string.label_recommend_list_replace_land),
                    getString(R.string.label_recommend_list_replace_ms_frk),
                    getString(R.string.label_recommend_list_remove_menu)
                )
            )
            // Any tap on the inspection menu rebuilds all rows from the cached propertyItems; this
            // observer does not read which entry was tapped.
            inspectionView.onTapItem.observeLiveData(this) {
                adapter.submitList(buildItemVariables(propertyItems))
            }
            inspectionView.setVisibility(View.VISIBLE)
        }

        // Initial load. On Ms screens the list itself is requested only after the quick visit
        // callback finishes.
        if (isMs) {
            loadQuickVisitInfo()
        } else {
            loadPropertyList()
        }

        val paramDto = recommendParam ?: return
        val beaconData = BeaconData(RecommendListActivity::class.java)
        beaconData.pageName = getBeaconPageName()
        beaconData.pageId = getBeaconScreenId()
        // Rent screens add the prefecture parameters, and "vos" is sent only when the parameter
        // holds non-blank text.
        if (isRent) {
            beaconData.addParams(BeaconUtil.prefectureParams(null))
        }
        val vos = paramDto.vos
        if (vos != null && !vos.isBlank()) {
            beaconData.addParam(Param("vos", paramDto.vos))
        }
        BeaconTracker.trackView(this, beaconData, 0)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding from the cache on every resume picks up bookmark and inquiry changes made on
        // other screens. Clearing isInitialLoad afterwards means the first resume, which usually
        // runs before any data has arrived, builds no footer. Later builds on Ms screens append
        // one.
        adapter.submitList(buildItemVariables(propertyItems))
        isInitialLoad = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any request still referenced, so no callback touches this activity's views after
        // it is destroyed.
        TaskUtil.cancel(propertyListTask, krDetailTask, msDetailTask, quickVisitInfoTask)
    }

    // =========================================================================
    // API 呼び出し
    // =========================================================================

    fun loadQuickVisitInfo() {
        // The map is cleared before each run so that codes from an earlier attempt don't keep
        // their quick visit state.
        quickVisitMap.clear()
        val param = recommendParam
        var bukkenCdLst: ArrayList<String>? = null
        val propertyMap = param?.propertyMap
        if (param != null && propertyMap != null) {
            val filteredMap = LinkedHashMap<String, String>()
            // Only entries whose type is exactly "010" are kept, in the map's iteration order.
            // Example: {A:"010", B:"020", C:"010"} gives [A, C].
            for (entry in propertyMap.entries) {
                if ("010".equals(entry.value)) {
                    filteredMap[entry.key] = entry.value
                }
            }
            val list = ArrayList<String>(filteredMap.size)
            for (entry in filteredMap.entries) {
                list.add(entry.key)
            }
            bukkenCdLst = list
        }
        // When no code qualifies, the method returns without a request, without a progress dialog
        // and without calling loadPropertyList.
        if (bukkenCdLst == null || bukkenCdLst.isEmpty()) {
            return
        }

        // The progress dialog is shown under the same tag that every callback dismisses, and the
        // retry button is hidden while the request runs.
        DialogUtil.showProgressDialog(supportFragmentManager, null, "progressBack")
        binding.researchButton.setVisibility(View.GONE)
        binding.setResearchEnabled(true)

        val requestDto = QuickVisitInfoRequestDto(bukkenCdLst, "0", 1)
        quickVisitInfoTask = quickVisitInfoApi.createQuickVisitInfoTask(
            QuickVisitInfoTaskCallback(),
            requestDto.toParam()
        )
    }

    fun loadPropertyList() {
        // Without parameters there is nothing to request, and no progress dialog is shown.
        val p = recommendParam ?: return
        DialogUtil.showProgressDialog(supportFragmentManager, null, "progressBack")
        binding.researchButton.setVisibility(View.GONE)
        binding.setResearchEnabled(true)

        val requestDto = PropertyListRequestDto()
        requestDto.gik = "1"

        // Rent-type codes go into propertyCd and all others into projectCd. Each type value is
        // added to type only once, and includeLand is set when "020" is first added. Example:
        // {A:"010", B:"010", C:"020"} gives projectCd [A, B, C], type ["010", "020"], includeLand
        // true.
        for ((key, value) in p.propertyMap) {
            val propertyType = PropertyType.fromValue(value)
            if (propertyType.isRent()) {
                requestDto.propertyCd.add(key)
            } else {
                requestDto.projectCd.add(key)
            }

            if (!requestDto.type.contains(value)) {
                requestDto.type.add(value)
                if ("020".equals(value)) {
                    requestDto.includeLand = true
                }
            }
        }

        propertyListTask = RentBuyApi.PropertyList.createPropertyListTask(
            this,
            PropertyListApiTask(),
            requestDto.toParam()
        )
    }

    // ==================== Callback 実装 ====================

    inner class QuickVisitInfoTaskCallback : ApiTask.Callback<QuickVisitInfoResponseDto> {
        override fun onSuccess(result: QuickVisitInfoResponseDto?) {
            quickVisitInfoTask = null
            DialogUtil.dismissDialog(supportFragmentManager, "progressBack")
            if (result != null) {
                // Only results with both a code and visit information are stored. The
                // destructuring reads the first and third components of each result item.
                for (item in result.resultList) {
                    val (bukkenCd, _, visitInformation) = item
                    if (bukkenCd != null && visitInformation != null) {
                        quickVisitMap[bukkenCd] = visitInformation
                    }
                }
                quickVisitMap = quickVisitMap
            }
            // The list is loaded whether or not a result came back, so a missing response only
            // leaves the quick visit data empty.
            loadPropertyList()
        }

        override fun onError(code: Int, statusCode: Int) {
            quickVisitInfoTask = null
            // On error the list still loads, so Ms rows show no quick visit state and galleries
            // get no visit info.
            loadPropertyList()
        }

        override fun onCancelled() {
            quickVisitInfoTask = null
            // Cancellation ends the chain: the progress dialog is dismissed and the list is not
            // requested.
            DialogUtil.dismissDialog(supportFragmentManager, "progressBack")
        }
    }

    inner class PropertyListApiTask : ApiTask.Callback<PropertyListResponseDto> {
        override fun onSuccess(result: PropertyListResponseDto?) {
            propertyListTask = null
            DialogUtil.dismissDialog(supportFragmentManager, "progressBack")
            // A null response is treated like a network error: a toast is shown and the retry
            // button comes back.
            if (result == null) {
                SuumoViewUtil.showToast(this@RecommendListActivity, 0, getString(R.string.msg_common_network_error_dialog_body))
                binding.researchButton.setVisibility(View.VISIBLE)
                binding.setResearchEnabled(true)
                return
            }
            if (result.item.size == 0) {
                // An empty result shows an alert tagged "alertBack", whose positive button
                // finishes this screen (see onPositiveClick).
                DialogUtil.showAlertDialog(supportFragmentManager, null, "alertBack", "", getString(R.string.label_newarrival_newarrivalrecommendlist_publication_end))
                return
            }
            val p = recommendParam ?: return
            // propertyItems refers to the same list object as result.item, so the in-place sort
            // below also orders the cache that the later click handlers search.
            propertyItems = result.item
            // Only the first returned item's type is checked. It sets the comparator flag here and
            // picks which count the title shows.
            val isResidential = "040".equals(result.item[0].shubetsu)
            val isMsRecommended = "010".equals(result.item[0].shubetsu)
            result.item.sortWith(RecommendListComparator(p, isResidential))
            val sortedItems = result.item
            val beaconData = BeaconData(RecommendListActivity::class.java)
            beaconData.pageName = getBeaconPageName()
            beaconData.pageId = getBeaconScreenId()
            // The event beacon is built from the sorted items: rent screens send prefecture and
            // kiss parameters, other screens send the snet parameter.
            if (isRent) {
                beaconData.params.addAll(BeaconUtil.prefectureParams(null))
                beaconData.addParam(BeaconUtil.buildKissParam(sortedItems))
            } else {
                val param = BeaconUtil.buildKrSnetParam(sortedItems, false)
                beaconData.addParam(param)
            }
            BeaconTracker.trackEvent(this@RecommendListActivity, "SarayomiProperty", beaconData, 0)
            adapter.submitList(buildItemVariables(result.item))
            binding.setResearchEnabled(false)
            // Ms-first results show the number of requested codes, while others show the number of
            // returned items. Example: 5 codes sent and 3 returned gives 5 for a "010" first item
            // and 3 otherwise.
            binding.toolbar.setTitle(
                getString(
                    R.string.label_newarrival_newarrivalrecommendlist_header_title,
                    (if (isMsRecommended) p.propertyMap.size else result.item.size).toString()
                )
            )
        }

        override fun onError(code: Int, statusCode: Int) {
            propertyListTask = null
            DialogUtil.dismissDialog(supportFragmentManager, "progressBack")
            SuumoViewUtil.showToast(this@RecommendListActivity, 0, getString(R.string.msg_common_network_error_dialog_body))
            binding.researchButton.setVisibility(View.VISIBLE)
            binding.setResearchEnabled(true)
        }

        override fun onCancelled() {
            // Only the handle is cleared here; this callback does not dismiss the progress dialog.
            propertyListTask = null
        }
    }

    inner class KrDetailTaskCallback : ApiTask.Callback<KrDetailResponseDto> {
        override fun onSuccess(result: KrDetailResponseDto?) {
            krDetailTask = null
            DialogUtil.dismissDialog(supportFragmentManager, "progressBack")
            if (result == null) {
                SuumoViewUtil.showToast(this@RecommendListActivity, 0, getString(R.string.msg_common_network_error_dialog_body))
                return
            }

            val projectCd = result.projectCd
            // The response is matched to a cached row by projectCd. With no match, the method
            // returns without a message, though the progress dialog is already gone.
            val item = propertyItems.firstOrNull { it.projectCd == projectCd }
            if (item == null) return

            if (projectCd.isNullOrEmpty()) {
                SuumoViewUtil.showToast(this@RecommendListActivity, 0, getString(R.string.msg_common_network_error_dialog_body))
                return
            }

            val propertyType = item.shubetsu ?: ""
            // The four layout image lists are flattened in order, skipping null lists and null
            // entries. The CM image is appended last only when its URL is non-empty. Example:
            // lists of 2, null, 1 and 0 images plus a CM URL give 4 photos.
            val allGazo = listOf(
                result.layoutGazoList1,
                result.layoutGazoList2,
                result.layoutGazoList3,
                result.layoutGazoList4
            )
            val galleryData = allGazo.filterNotNull()
                .flatten()
                .mapNotNull { gazo ->
                    gazo?.let {
                        PhotoDto(it.gazoUrl, it.gazoCaption, category = it.gazoCategory)
                    }
                }
                .toMutableList()
            val cmGazoUrl = result.cmGazoUrl
            if (cmGazoUrl != null && cmGazoUrl.length > 0) {
                galleryData.add(PhotoDto(result.cmGazoUrl, result.cmGazoCaption, result.cmGazoCategory))
            }

            val specVariable = OdanGallerySpecView.SpecVariable(item)
            val isShiryoSan = "1" == item.shiryoSanFlg
            // The KR gallery is opened with button type 0 and no quick visit info, unlike the Ms
            // path below.
            val photoDto = VerticalPhotoParamDto(0, propertyType, projectCd, galleryData, null, false, specVariable, isShiryoSan)

            val beaconData = BeaconData(RecommendListActivity::class.java)
            beaconData.pageName = getBeaconPageName()
            beaconData.pageId = getBeaconScreenId()
            BeaconTracker.trackEvent(this@RecommendListActivity, "TapGallery", beaconData, 0)  // ★画像閲覧ログ

            val intent = IntentUtil.createParcelableIntent(this@RecommendListActivity, VerticalPhotoActivity::class.java, photoDto)
            val beaconFlowData = BeaconFlowData()
            // The saved prefecture code (empty string when unset) goes into the flow data attached
            // to the gallery intent as searchType.
            val prefCd = PreferenceManager.getDefaultSharedPreferences(this@RecommendListActivity).getString("prefecture_cd", "")
            beaconFlowData.searchType = prefCd
            BeaconFlowManager.putRewriteData(intent, beaconFlowData)
            startActivity(intent)
        }

        override fun onError(code: Int, statusCode: Int) {
            krDetailTask = null
            DialogUtil.dismissDialog(supportFragmentManager, "progressBack")
            SuumoViewUtil.showToast(this@RecommendListActivity, 0, getString(R.string.msg_common_network_error_dialog_body))
        }

        override fun onCancelled() {
            krDetailTask = null
            DialogUtil.dismissDialog(supportFragmentManager, "progressBack")
        }
    }

    inner class MsDetailTaskCallback : ApiTask.Callback<MsDetailResponseDto> {
        override fun onSuccess(result: MsDetailResponseDto?) {
            msDetailTask = null
            DialogUtil.dismissDialog(supportFragmentManager, "progressBack")
            if (result == null) {
                SuumoViewUtil.showToast(this@RecommendListActivity, 0, getString(R.string.msg_common_network_error_dialog_body))
                return
            }

            val projectCd = result.projectCd
            val item = propertyItems.firstOrNull { it.projectCd == projectCd }
            if (item == null) return

            if (projectCd.isNullOrEmpty()) {
                SuumoViewUtil.showToast(this@RecommendListActivity, 0, getString(R.string.msg_common_network_error_dialog_body))
                return
            }

            // The gallery button type favours quick visit info. Example: a code present in
            // quickVisitMap gives 2 even when raijoYoyakuFlg is "1"; without it, "1" gives 1, and
            // anything else gives 0.
            val buttonType = if (quickVisitMap.containsKey(projectCd)) 2
                             else if ("1" == result.raijoYoyakuFlg) 1
                             else 0

            val propertyType = item.shubetsu ?: ""
            val sozaiData = result.sozaiData
            // With no sozaiData the gallery is empty. When basicSankakuKbn is anything but "0",
            // photos come from the main carousel lists whose categoryCd is one of the five map
            // keys, labelled with the mapped text. Null or empty lists are skipped, and
            // kigyoKokokuFlg "1" marks corporate advertising. Otherwise the feature list is used,
            // without categories.
            val photos: List<PhotoDto> = if (sozaiData == null) {
                emptyList()
            } else if ("0" != result.basicSankakuKbn) {
                val categorySourceMap = mutableMapOf("100" to "", "102" to "取材レポート", "105" to "建物の特徴", "106" to "室内の特徴", "107" to "周辺環境の特徴")
                sozaiData.mainCarouselSozaiList
                    .mapNotNull { items ->
                        items.takeIf { categorySourceMap.containsKey(it.categoryCd) }
                            ?.sozaiList
                            ?.takeIf { it.isNotEmpty() }
                            ?.mapNotNull { sozai ->
                                sozai?.let {
                                    PhotoDto(
                                        it.gazoUrl,
                                        it.gazoCaption,
                                        categorySourceMap[items.categoryCd],
                                        corporateAdvertisingFlag = "1" == it.kigyoKokokuFlg
                                    )
                                }
                            }
                    }
                    .flatten()
            } else {
                sozaiData.bukkenTokuchoSozaiList
                    ?.mapNotNull { sozai -> sozai?.let { PhotoDto(it.gazoUrl, it.gazoCaption) } }
                    ?: emptyList()
            }

            // The quick visit text for this code, or null when none was stored; it is passed on to
            // the gallery screen.
            val townhall = quickVisitMap[projectCd]
            val specVariable = OdanGallerySpecView.SpecVariable(item)
            val isShiryoSan = "1" == item.shiryoSanFlg
            val photoDto = VerticalPhotoParamDto(buttonType, propertyType, projectCd, photos, townhall, true, specVariable, isShiryoSan)

            val beaconData = BeaconData(RecommendListActivity::class.java)
            beaconData.pageName = getBeaconPageName()
            beaconData.pageId = getBeaconScreenId()
            BeaconTracker.trackEvent(this@RecommendListActivity, "TapGallery", beaconData, 0)  // ★画像閲覧ログ

            val intent = IntentUtil.createParcelableIntent(this@RecommendListActivity, VerticalPhotoActivity::class.java, photoDto)
            val beaconFlowData = BeaconFlowData()
            val prefCd = PreferenceManager.getDefaultSharedPreferences(this@RecommendListActivity).getString("prefecture_cd", "")
            beaconFlowData.searchType = prefCd
            BeaconFlowManager.putRewriteData(intent, beaconFlowData)
            startActivity(intent)
        }

        override fun onError(code: Int, statusCode: Int) {
            msDetailTask = null
            DialogUtil.dismissDialog(supportFragmentManager, "progressBack")
            SuumoViewUtil.showToast(this@RecommendListActivity, 0, getString(R.string.msg_common_network_error_dialog_body))
        }

        override fun onCancelled() {
            msDetailTask = null
            DialogUtil.dismissDialog(supportFragmentManager, "progressBack")
        }
    }

    // =========================================================================
    // 一覧表示
    // =========================================================================

    fun buildItemVariables(items: List<PropertyListResponseDto.Item>): List<ItemVariable> {
        val variables = items.map { item ->
            val addressParts = listOfNotNull(item.todofuken, item.shigunku, item.choson)
            val address = if (addressParts.isEmpty()) null else addressParts.joinToString("")
            val variable: ItemVariable
            // A "040" item becomes a rent row, "010" becomes an Ms row, and every other type,
            // including null, becomes a KR row.
            if (item.shubetsu == "040") {
                val typeName = PropertyType.fromValue(item.shubetsu).typeName
                val rentAndManagementExpense = SpannableStringBuilder()
                // When getsugaku is null, the price text falls back to "-万円" before tokenizing,
                // and kanrihi falls back to "-円" inside the expense label.
                appendPriceText(rentAndManagementExpense, item.getsugaku ?: "-万円")
                val expenseFormat = getString(R.string.label_common_rent_list_administrative_expense)
                SuumoViewUtil.appendTextAppearance(
                    applicationContext,
                    rentAndManagementExpense,
                    String.format(expenseFormat, item.kanrihi ?: "-円"),
                    R.style.newarrival_newarrivalrecommendlist_rent_management_expense_textview
                )
                val deposit = buildFeeText(item.shikikin, "敷金無料")
                val keyMoney = buildFeeText(item.reikin, "礼金無料")
                val roomLayout = item.madori.orDash()
                val occupiedArea = item.menseki.orDash().replace("平米", "㎡")
                // Only the part before the first "/" of kaisoDisp is used as the floor. The four
                // parts are joined with " / ", each missing one replaced by the orDash fallback.
                // Example: madori "1K", menseki "25平米" and kaisoDisp "3/5" start as "1K / 25㎡ / 3
                // / …".
                val floor = item.kaisoDisp?.split("/")?.firstOrNull()
                val roomLayoutAndOccupiedArea = listOf(roomLayout, occupiedArea, floor.orDash(), item.chikugonensuDisp.orDash())
                    .joinToString(" / ")
                val addressAccess = listOfNotNull(address, item.kotsu).joinToString(" / ")
                val featurePicts = PictsViewUtil.createPictListForItem(applicationContext, item)
                // The bookmark list is read again for each row, so every rebuild reflects the
                // current bookmarks. Kind 1 entries are cast to ChintaiBookmarkDto.
                val bookmarkedCds = MylistUtil.listBookmarks(1, applicationContext).map { (it as ChintaiBookmarkDto).bukkenCd }
                val mylistResourceId = if (bookmarkedCds.contains(item.bukkenCd)) R.drawable.btn_mylist_active else R.drawable.btn_mylist_inactive
                // The preset label depends only on whether preset input info has been saved.
                val presetText = getString(
                    if ((inquiryPresetRepository.getInputInfo() != null)) R.string.label_preset_input_unnecessary
                    else R.string.label_preset_one_minute
                )
                variable = RentPropertyItemVariable(
                    item.shubetsu, typeName, item.bukkenCd, item.bukkenNm, item.kanigazoB,
                    rentAndManagementExpense, deposit, keyMoney, roomLayoutAndOccupiedArea, addressAccess,
                    featurePicts, mylistResourceId, item.getKissCd(), presetText
                )
            } else if (item.shubetsu == "010") {
                val hasQuickVisit = quickVisitMap.containsKey(item.projectCd)
                val typeName = PropertyType.fromValue(item.shubetsu).typeName
                val propertyName = item.bukkenNm.orDash()
                val recommendText = recommendParam?.msRecommendMap?.get(item.projectCd)
                val price = buildPriceText(item.kakaku)
                val addressText = address.orDash()
                val salePeriod = item.hanbaiki.orDash().trim()
                val occupiedArea = item.menseki.shortenSquareMeters().orDash()
                val roomLayout = item.madori.orDash()
                val bookmarkedCds = MylistUtil.listBookmarks(4, applicationContext).map { (it as BaibaiBookmarkDto).projectCd }
                val mylistResourceId = if (bookmarkedCds.contains(item.projectCd)) R.drawable.btn_mylist_active else R.drawable.btn_mylist_inactive
                val inquiredCds = inquiryHistoryRepository.getAllInquiryHistories2().map { it.code }
                // A document request needs shiryoSanFlg "1" and a project code that is absent from
                // the inquiry history. A visit reservation needs raihouyoyakuDispFlg "1" or stored
                // quick visit info.
                val canRequestDocument = item.shiryoSanFlg == "1" && !inquiredCds.contains(item.projectCd)
                val canReserveVisit = item.raihouyoyakuDispFlg == "1" || hasQuickVisit
                // Example: both allowed gives 3, only the document gives 1, only the visit gives
                // 2, and neither gives 0.
                val buttonType = if (canRequestDocument && canReserveVisit) 3
                                 else if (canRequestDocument) 1
                                 else if (canReserveVisit) 2
                                 else 0
                variable = MsPropertyItemVariable(
                    item.shubetsu, typeName, item.projectCd, propertyName, item.kanigazo, recommendText,
                    price, addressText, item.kotsu, salePeriod, occupiedArea, roomLayout,
                    mylistResourceId, !hasQuickVisit, buttonType, item.kKubun
                )
            } else {
                val typeName = PropertyType.fromValue(item.shubetsu).typeName
                val price = buildPriceText(item.kakaku)
                val addressAccess = listOfNotNull(address, item.kotsu).joinToString(" / ")
                val occupiedArea = item.menseki.orDash().replace("平米", "㎡")
                val roomLayout = item.madori.orDash()
                // A building age is computed only for UsedMansion and UsedHouse. For other types,
                // roomLayoutBuildingAge is just the room layout.
                val buildingAge = when (PropertyType.fromValue(item.shubetsu)) {
                    PropertyType.UsedMansion, PropertyType.UsedHouse -> BuyDateFormatUtil.getBuildingAge(item.chikunen)
                    else -> null
                }
                val roomLayoutBuildingAge = listOfNotNull(roomLayout, buildingAge).joinToString(" / ")
                // A land area that can't be shortened becomes an empty string rather than a dash.
                val landArea = item.tochiMenseki.shortenSquareMeters() ?: ""
                val featurePicts = PictsViewUtil.createPictListForItem(applicationContext, item)
                // Rows are flagged as conditional land only when the type is Land and
                // kenchikujokenFlg is "1". Bookmarks are checked against kind 120 entries.
                val isConditionalLand = PropertyType.fromValue(item.shubetsu) == PropertyType.Land && item.kenchikujokenFlg == "1"
                val bookmarkedCds = MylistUtil.listBookmarks(120, applicationContext).map { (it as BaibaiBookmarkDto).projectCd }
                val mylistResourceId = if (bookmarkedCds.contains(item.projectCd)) R.drawable.btn_mylist_active else R.drawable.btn_mylist_inactive
                val isInquiryButtonInvisible = item.shiryoSanFlg != "1"
                variable = KrPropertyItemVariable(
                    item.shubetsu, typeName, item.shubetsu, item.isFrk(), item.projectCd, item.bukkenNm,
                    item.kanigazo, price, addressAccess, occupiedArea, roomLayoutBuildingAge, landArea,
                    featurePicts, isConditionalLand, mylistResourceId, isInquiryButtonInvisible
                )
            }
            variable
        }
        // A footer row is appended only on Ms screens and only after the first onResume has run.
        if (!isInitialLoad && isMs) {
            return variables + FooterItemVariable()
        }
        return variables
    }

    fun appendPriceText(builder: SpannableStringBuilder, text: String) {
        // NUMERIC and WAVY_LINE sections get the figure style, and every other section gets the
        // unit style, so one price can mix styles.
        val sections = PriceTextUtil.tokenizePriceText(text)
        for (section in sections) {
            val sectionType = section.second
            if (sectionType != PriceTextUtil.SectionType.NUMERIC && sectionType != PriceTextUtil.SectionType.WAVY_LINE) {
                SuumoViewUtil.appendTextAppearance(applicationContext, builder, section.first, R.style.ui_historytopcardview_price_unit_textview)
                continue
            }
            SuumoViewUtil.appendTextAppearance(applicationContext, builder, section.first, R.style.ui_rent_management_expense_textview)
        }
    }

    fun buildPriceText(price: String?): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // Null, blank, "未定" and "価格未定" all render as the fixed undecided label in gray; any other
        // text goes through appendPriceText.
        if (price != null && !price.isBlank() && price != "未定" && price != "価格未定") {
            appendPriceText(builder, price.orDash())
            return builder
        }
        SuumoViewUtil.appendBoldMonospaceColored(builder, "価格未定", ContextCompat.getColor(applicationContext, R.color.gl_gray7))
        return builder
    }

    /** "-" のときは無料表記、それ以外は金額をそのまま表示する */
    fun buildFeeText(value: String?, freeLabel: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // Only the exact value "-" shows the free label in orange. A null value goes to the black
        // branch with the orDash fallback, not to the free label.
        if (value == "-") {
            SuumoViewUtil.appendBoldMonospaceColored(builder, freeLabel, ContextCompat.getColor(applicationContext, R.color.gl_orange4))
            return builder
        }
        SuumoViewUtil.appendBoldMonospaceColored(builder, value.orDash(), ContextCompat.getColor(applicationContext, R.color.gl_black))
        return builder
    }

    // =========================================================================
    // 一覧操作
    // =========================================================================

    /**
     * カセットのインプレッション（表示）を記録する。
     * 同じコードは一度だけ記録する。
     */
    fun onCassetteImpression(code: String) {
        // trackedCodes is never cleared in this code, so each code is logged at most once for as
        // long as this activity lives.
        if (trackedCodes.contains(code)) return
        trackedCodes.add(code)

        val beaconData = BeaconData(RecommendListActivity::class.java)
        beaconData.pageName = getBeaconPageName()
        beaconData.pageId = getBeaconScreenId()
        if (isRent) {
            // プリセット設定状態
            val presetProp = if ((inquiryPresetRepository.getInputInfo() != null)) "no_input" else "1minute"
            beaconData.addParam(Param("preset", presetProp))
        }
        BeaconTracker.trackEvent(this, "ImpCassette", beaconData, 0)  // ★カセット表示ログ
    }

    fun requestPropertyDetail(projectCd: String, propertyType: String?) {
        DialogUtil.showProgressDialog(supportFragmentManager, null, "progressBack")
        // isMsPropertyType decides which detail API is called. Both callbacks depend on
        // propertyItems still holding the row for this code.
        if (isMsPropertyType(propertyType)) {
            val dto = MsDetailRequestDto().apply {
                this.projectCd = projectCd
            }
            msDetailTask = msPropertyDetailApi.get(
                MsDetailTaskCallback(),
                dto.toParam()
            )
        } else {
            val dto = KrDetailRequestDto().apply {
                // The KR request takes its type from the cached row, and the type is null when the
                // code is not cached.
                type = propertyItems.firstOrNull { it.projectCd == projectCd }?.shubetsu
                this.projectCd = projectCd
            }
            krDetailTask = krPropertyDetailApi.fetch(
                KrDetailTaskCallback(),
                dto.toParam()
            )
        }
    }

    /** インプレッション記録済みのコード */
    val trackedCodes = LinkedHashSet<String>()

    /** 初回表示前フラグ（フッター表示の判定用） */
    var isInitialLoad = true

    /** 物件リストのキャッシュ（詳細画面用） */
    var propertyItems: List<PropertyListResponseDto.Item> = emptyList()

    /** クイック内見情報のキャッシュ */
    var quickVisitMap: LinkedHashMap<String, String> = LinkedHashMap()

    fun onSaveClick(code: String) {
        // Rent rows are matched by bukkenCd and buy rows by projectCd; a code matching neither
        // does nothing.
        val targetItem = propertyItems.firstOrNull { it.bukkenCd == code || it.projectCd == code }
        val deviceNum: Int
        if (targetItem == null) {
            return
        }
        // The branch follows the screen-wide isRent flag, not the row's own type. An existing rent
        // bookmark is removed, the rows are rebuilt and RemoveMylist is logged.
        if (isRent) {
            val chintaiBookmark = MylistUtil.findBookmark(applicationContext, 1, code)
            if (chintaiBookmark != null) {
                MylistUtil.removeChintaiBookmark(applicationContext, targetItem.bukkenCd)
                adapter.submitList(buildItemVariables(propertyItems))
                val beaconData = BeaconData(RecommendListActivity::class.java)
                beaconData.pageName = getBeaconPageName()
                beaconData.pageId = getBeaconScreenId()
                beaconData.params.add(Param("bc", code))
                BeaconTracker.trackEvent(this, "RemoveMylist", beaconData, 0)  // ★マイリスト解除ログ
                return
            }
            deviceNum = MylistUtil.addChintaiBookmark(applicationContext, MylistUtil.toChintaiBookmark(targetItem))
        } else {
            // Removing a buy bookmark rebuilds the rows but logs no beacon.
            val baibaiBookmark = MylistUtil.findBookmark(applicationContext, 2, code)
            if (baibaiBookmark != null) {
                MylistUtil.removeBaibaiBookmark(applicationContext, targetItem.projectCd)
                adapter.submitList(buildItemVariables(propertyItems))
                return
            }
            deviceNum = MylistUtil.addBaibaiItemBookmark(applicationContext, targetItem)
        }
        // Add results 0 and 1 log AddMylist and refresh the rows. A result of 2 opens the cleaning
        // dialog for the item's type without refreshing, and any other value does nothing further.
        if (deviceNum == 0 || deviceNum == 1) {
            val beaconData = BeaconData(RecommendListActivity::class.java)
            beaconData.pageName = getBeaconPageName()
            beaconData.pageId = getBeaconScreenId()
            if (isRent) {
                val prefectureParams = BeaconUtil.prefectureParams(null)
                beaconData.params.addAll(prefectureParams)
                val kissParam = BeaconUtil.buildKissParamFromItem(targetItem)
                beaconData.addParam(kissParam)
            } else {
                val krParam = BeaconUtil.buildKrSnetParamFromItem(targetItem)
                beaconData.addParam(krParam)
            }
            BeaconTracker.trackEvent(this, "AddMylist", beaconData, 0)  // ★マイリスト登録ログ
            adapter.submitList(buildItemVariables(propertyItems))
            return
        }
        if (deviceNum == 2) {
            MylistUtil.showCleaningDialog(supportFragmentManager, targetItem.shubetsu, null)
        }
    }

    override fun onCleaningComplete(type: String) {
        // Finishing the cleaning flow opens the bookmark list screen, carrying empty flow data.
        val intent = Intent(this, MylistActivity::class.java)
        BeaconFlowManager.putRewriteData(intent, BeaconFlowData())
        startActivity(intent)
    }

    override fun onCleaningAction(action: Int) {
        var data: BeaconData
        // Actions 1, 2 and 3 each log their own event, and any other value logs nothing.
        if (action == 1) {
            data = BeaconData(RecommendListActivity::class.java)
            data.pageName = getBeaconPageName()
            data.pageId = getBeaconScreenId()
            BeaconTracker.trackEvent(this, "MylistDelete_delete", data, 0)  // ★マイリスト削除ログ
        } else if (action == 2) {
            data = BeaconData(RecommendListActivity::class.java)
            data.pageName = getBeaconPageName()
            data.pageId = getBeaconScreenId()
            BeaconTracker.trackEvent(this, "MylistDelete_confirm", data, 0)  // ★マイリスト削除ログ
        } else if (action == 3) {
            data = BeaconData(RecommendListActivity::class.java)
            data.pageName = getBeaconPageName()
            data.pageId = getBeaconScreenId()
            BeaconTracker.trackEvent(this, "MylistDelete_cancel", data, 0)  // ★マイリスト削除ログ
        }
    }

    override fun onPositiveClick(tag: String) {
        // Only the alert shown for an empty result finishes this screen; other tags are ignored.
        if ("alertBack".equals(tag)) {
            finish()
        }
    }

    override fun onCancelled2(tag: String) {
    }

    // ==================== 画面遷移・ログ ====================

    fun openInquiryInput(code: String, propertyType: String?) {
        // Ms-type codes open the RalvoVel inquiry with fromCd 1. Other codes open the buy inquiry,
        // whose screenId comes from the cached row's type. In both cases the response beacon is
        // sent after the activity is started.
        if (isMsPropertyType(propertyType)) {
            val dto = RalvoVelInputParamDto().apply {
                projectCds.add(code)
                fromCd = 1
            }
            startActivity(IntentUtil.createParcelableIntent(this, RalvoVelInputActivity::class.java, dto))
            sendHankyoBeacon("hankyo_recommend_ms", code)
        } else {
            val dto = BuyInquiryInputParamDto().apply {
                projectCds.add(code)
            }
            val intent = IntentUtil.createParcelableIntent(this, BuyInquiryInputActivity::class.java, dto)
            val beaconFlowData = BeaconFlowData()
            val targetItem = propertyItems.firstOrNull { it.projectCd == code }
            beaconFlowData.screenId = BeaconUtil.normalizeCategoryCode(targetItem?.shubetsu)
            BeaconFlowManager.putRewriteData(intent, beaconFlowData)
            startActivity(intent)
            sendHankyoBeacon("hankyo_recommend_kr", code)
        }
    }

    fun sendHankyoBeacon(type: String, code: String) {
        val params: MutableList<String> = ArrayList<String>()
        val beaconData = BeaconData(RecommendListActivity::class.java)
        beaconData.pageName = getBeaconPageName()
        beaconData.pageId = getBeaconScreenId()
        val typeParam = Param("hankyo_type", type)
        beaconData.addParam(typeParam)
        params.add("hankyo_type=".plus(type))
        // Rent screens log a preset flag ("1" when input is saved, "0" otherwise) with the code as
        // "bc"; other screens send the code as "nc".
        if (isRent) {
            val presetValue = if ((inquiryPresetRepository.getInputInfo() != null)) "1" else "0"
            val presetParam = Param("preset", presetValue)
            beaconData.addParam(presetParam)
            params.add(presetParam.toParams())
            beaconData.addParam(Param("bc", code))
        } else {
            beaconData.addParam(Param("nc", code))
        }
        BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0)
    }

    fun openPropertyDetail(code: String, propertyType: String?) {
        // For buy screens, the Ms type check comes first. Otherwise the cached type "010" opens
        // BuyPropertyDetailActivity, and any other type, including an uncached code, opens
        // KrPropertyDetailActivity.
        if (!isRent) {
            val dto = BuyDetailParamDto().apply {
                projectCd = code
                type = propertyItems.firstOrNull { it.projectCd == code }?.shubetsu
            }
            val intent = if (isMsPropertyType(propertyType)) {
                IntentUtil.createParcelableIntent(this, MsPropertyDetailActivity::class.java, dto)
            } else if ("010" == dto.type) {
                IntentUtil.createParcelableIntent(this, BuyPropertyDetailActivity::class.java, dto)
            } else {
                IntentUtil.createParcelableIntent(this, KrPropertyDetailActivity::class.java, dto)
            }
            // setIntent replaces this activity's own intent, so from here on getIntent() returns
            // the detail intent, which is then given flow data and started.
            setIntent(intent)
            val beaconFlowData = BeaconFlowData()
            beaconFlowData.pageType = dto.type
            beaconFlowData.screenId = BeaconUtil.normalizeCategoryCode(dto.type)
            if (isMsPropertyType(propertyType)) {
                beaconFlowData.ncParam = NcParam(dto.projectCd)
            }
            BeaconFlowManager.putRewriteData(getIntent(), beaconFlowData)
            startActivity(getIntent())
        } else {
            // Rent details get only the code, and the saved prefecture code is passed as
            // searchType.
            val dto = RentDetailParamDto(code)
            val intent = IntentUtil.createParcelableIntent(this, RentPropertyDetailActivity::class.java, dto)
            val beaconFlowData = BeaconFlowData()
            val prefCd = PreferenceManager.getDefaultSharedPreferences(this).getString("prefecture_cd", "")
            beaconFlowData.searchType = prefCd
            BeaconFlowManager.putRewriteData(intent, beaconFlowData)
            startActivity(intent)
        }
        // TapCassette is logged after the detail screen has been started, on both branches.
        val beaconData = BeaconData(RecommendListActivity::class.java)
        beaconData.pageName = getBeaconPageName()
        beaconData.pageId = getBeaconScreenId()
        BeaconTracker.trackEvent(this, "TapCassette", beaconData, 0)  // ★カセットタップログ
    }

    fun getBeaconScreenId(): String {
        // Rent takes priority over KR, and any remaining case, Ms or otherwise, gets the last id;
        // getBeaconPageName below follows the same order.
        if (isRent) {
            return "06-HON-000-LIST-0010"
        }
        if (isKr) {
            return "06-HON-000-LIST-0011"
        }
        return "06-HON-000-LIST-0012"
    }

    fun getBeaconPageName(): String {
        if (isRent) {
            return "賃貸おすすめ一覧"
        }
        if (isKr) {
            return "KRおすすめ一覧"
        }
        return "MSおすすめ一覧"
    }

    companion object {

        /**
         * カンマ区切りの区分に MS の区分が含まれるかを判定する
         */
        @JvmStatic
        fun isMsPropertyType(propertyType: String?): Boolean {
            // Null or empty input is false. Otherwise the input is split on commas, and only
            // String entries of kubunValues are compared. Example: "x,y" is true when "y" is among
            // those values.
            if (propertyType.isNullOrEmpty()) return false
            val propTypes = propertyType.split(",")
            return propTypes.intersect(ApiResponseConstants.PropertyList.KKubun.kubunValues.filterIsInstance<String>().toSet()).isNotEmpty()
        }

    }
}
