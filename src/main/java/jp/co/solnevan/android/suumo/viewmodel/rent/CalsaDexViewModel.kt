/*
 * Backs a rental shop detail screen. loadShopDetail takes the screen's parameter DTO as mState
 * and, in one pass, builds every section (header, appeal points, staff, links, homepage, contact,
 * property header, phone button) from mState and its company response. After that it sets
 * loadComplete and may start the published-property list. Paging goes through
 * loadPublishedProperty and loadNextPropertyPage, and both route results through
 * updatePropertyState so placeholders and page numbers stay consistent. Coroutines run on the main
 * dispatcher, and phone taps and beacons read the same mState.
 */
package jp.co.solnevan.android.suumo.viewmodel.rent

import android.app.Application
import androidx.appcompat.widget.i_2
import androidx.fragment.app.b_2
import androidx.lifecycle.MutableLiveData
import api.ApiResult
import base.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconParamFactory
import com.google.gson.internal.j_2
import common.DialogUtils
import item.ErrorItem
import item.LoadingItem
import item.ViewModelFactory
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.rent.CalsaDexActivity
import jp.co.solnevan.android.suumo.constants.rent.RentListPrType
import jp.co.solnevan.android.suumo.dto.param.rent.CalsaDexParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.fragment.rent.dialog.RentTelDialogFragment
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.PictsView
import jp.co.solnevan.android.suumo.ui.rent.RentShopAppealPointView
import jp.co.solnevan.android.suumo.ui.rent.shopdetail.CalsaDexContentsLinkView
import jp.co.solnevan.android.suumo.ui.rent.shopdetail.CalsaDexStaffCommentView
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import repository.PropertyListFetcher
import repository.RentIpTelRepository
import util.ArrayUtils
import util.Event

/**
 * 賃貸 店舗詳細の ViewModel.
 */
class CalsaDexViewModel(
    application: Application,
    val bkRepository: BkRepository,
    val rentIpTelRepository: RentIpTelRepository,
    val rentPropertyRepository: PropertyListFetcher
) : BaseViewModel<CalsaDexParamDto>(application), CoroutineScope {

    // region publish section
    /**
     * 上部の企業情報表示領域のデータ.
     */
    val topSection = MutableLiveData<CalsaDexActivity.TopSection>()

    /** 会社/担当者紹介 */
    val staffSection = MutableLiveData<CalsaDexActivity.StaffCommentSection>()

    /** 公開物件一覧. */
    val propertySection = MutableLiveData<CalsaDexActivity.PublishedPropertySection>()

    /** 物件情報 (サムネイル・賃料・管理費・住所). */
    val propertyHeader = MutableLiveData<CalsaDexActivity.PropertyInfo>()

    /** コンテンツリンク. */
    val linkSection = MutableLiveData<CalsaDexActivity.ContentsLinkSection>()

    /** アピールポイント. */
    val appealSection = MutableLiveData<CalsaDexActivity.AppealPointSection>()

    /** ヘッダ領域店舗情報. */
    val infoSection = MutableLiveData<CalsaDexActivity.TopSection.HeaderInfo>()

    /** ホームページリンク. */
    val hpSection = MutableLiveData<CalsaDexActivity.ShopInfoSection>()

    /** 店舗情報. */
    val contactSection = MutableLiveData<CalsaDexActivity.ShopInfoSection.ShopInfo>()

    // endregion publish section

    /** ロード完了フラグ. */
    val loadComplete = MutableLiveData<Boolean>()

    /**
     * 電話ボタンの状態.
     */
    val telInfo = MutableLiveData<CalsaDexActivity.TelButtonState>()

    /** TEL ダイアログ表示要求. */
    val telDialogEvent =
        MutableLiveData<Event<RentTelDialogFragment.TelRequest>>()

    /** CallCrayon 通信中. */
    val callCrayonLoading = MutableLiveData<Boolean>()

    /**
     * Raised only when a published-property page fails after the first load, so a failed initial
     * load shows just the error state in the list.
     */
    val errorEvent = MutableLiveData<Event<Unit>>()

    /**
     * Computed on first read and then kept, so a later change to mState.companyResponseDto does
     * not change isTenpoPlusSan. A missing response or flag counts as false.
     */
    val tenpoPlusSanLazy = lazy { mState.companyResponseDto?.tenpoPlusSanFlg ?: false }

    /**
     * Also fixed at first read. For example, detailLoopCount 10 allows the property list and 11
     * suppresses it.
     */
    val canTransitionPropertyDetail: Lazy<Boolean> = lazy { mState.detailLoopCount <= 10 }

    /**
     * 非NULLならこの番号に発電する。
     */
    var overrideTelNumber: String? = null

    /**
     * 店舗写真情報.
     * 写真画像 URL とキャプションのリスト.
     */
    var photos: List<Photo> = emptyList()

    /**
     * One shop photo. Built only from non-blank URLs, so imageUrl is never blank.
     */
    data class Photo(
        /** 写真画像 URL. */
        val imageUrl: String,

        /** キャプション. */
        val caption: String
    )

    var telSent = false
    /**
     * Set only once a non-empty impression beacon has gone out, so a call made before any property
     * items exist can still send it later.
     */
    var keisaiBeaconSent = false

    /**
     * Launched blocks run on Dispatchers.Main, so the LiveData writes inside them happen on the
     * main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    val job = j_2.a()

    /**
     * Holds the page index last given to setPageNumber.
     */
    val pageIndex = MutableLiveData<Int>()

    fun setPageNumber(index: Int) {
        // Only calls l when d() returns null or a different index, so repeated calls with the same
        // index add nothing.
        if (pageIndex.d() == null || pageIndex.d() != index)
            pageIndex.l(index)
    }

    /**
     * Base beacon payload shared by page-view and tel beacons: page name params plus the page
     * param. The SMAPIC param is added only when the screen was reached from that PR type.
     */
    fun createBeaconData(): BeaconData {
        val beaconData = BeaconData(this::class.java)
        beaconData.addParams(BeaconParamFactory.createParams(beaconInfo.pageName))
        beaconData.addParam(beaconInfo.pageParam)

        if (mState.prTypeFrom == RentListPrType.SMAPIC) {
            beaconData.addParam(beaconInfo.smapicParam)
        }

        return beaconData
    }

    fun sendKeisaiBukkenBeacon() {
        if (keisaiBeaconSent) {
            return
        }

        // filterIsInstance drops LoadingItem and ErrorItem placeholders, and take(20) caps the
        // beacon at the first 20 real properties, which is one request page.
        propertySection.d()?.items?.filterIsInstance<ViewModelFactory>()?.take(20)?.let { items ->
            if (items.isNotEmpty()) {
                // One payload is built and every item's propertyCode is passed with it, so a
                // single keisaiBukkenImp event covers all listed codes.
                val data = BeaconData(this::class.java).apply {
                    addParams(BeaconParamFactory.createParams(beaconInfo.pageName))
                    addParam(Param("kiss", mState.kissCd))
                }
                items.forEach { item ->
                    b_2.d("bc", item.propertyCode, data)
                }
                bkRepository.trackEvent("keisaiBukkenImp", data, BkRepository.Target.BEACON)
                keisaiBeaconSent = true
            }
        }
    }

    /**
     * The three tel beacons share the same payload shape. They differ only in event name: Tel
     * here, TelOK and Hankyo below.
     */
    fun sendTelBeacon(hankyoType: String) {
        val data = createBeaconData().apply {
            params.add(Param("hankyo_type", hankyoType))
        }
        bkRepository.trackEvent("Tel", data, BkRepository.Target.BEACON)
    }

    fun sendTelOkBeacon(hankyoType: String) {
        val data = createBeaconData().apply {
            params.add(Param("hankyo_type", hankyoType))
        }
        bkRepository.trackEvent("TelOK", data, BkRepository.Target.BEACON)
    }

    fun sendHankyoBeacon(hankyoType: String) {
        val data = createBeaconData().apply {
            params.add(Param("hankyo_type", hankyoType))
        }
        bkRepository.trackEvent("Hankyo", data, BkRepository.Target.BEACON)
    }

    /**
     * Runs only when needsSetup() allows. If paramDto is null, the existing mState is kept.
     * Sections are filled in a fixed order because updateContentsLinks reads appealSection,
     * staffSection and propertySection, so those must be set before it runs.
     */
    override fun loadShopDetail(activity: BaseActivity, paramDto: CalsaDexParamDto?) {
        super.loadShopDetail(activity, paramDto)

        if (needsSetup()) {
            paramDto?.let { mState = it }

            bkRepository.sendPageView(createBeaconData())

            val context = getApplication<Application>()

            // Photos keep the fixed order exterior, interior, staff, dropping blank URLs. If only
            // the exterior and staff URLs are set, the result has two photos with their captions.
            mState.companyResponseDto?.itemD?.get(0).let { d ->
                photos = listOf(
                    Pair(d?.originalGaikan, "店舗外観・その他"),
                    Pair(d?.originalTennai, "店内の様子"),
                    Pair(d?.originalTenpoStaffImg, "スタッフ")
                ).filter { !it.first.isNullOrBlank() }.mapNotNull { (url, caption) -> url?.let { Photo(it, caption) } }
            }

            // TopSection データ作成.
            CalsaDexActivity.TopSection(
                imageUrl = mState.companyResponseDto?.originalLogo,
                shopPhotos = photos.mapTo(ArrayList()) { it.imageUrl },
                featurePicts = mState.companyResponseDto
                    ?.itemD
                    ?.get(0)
                    ?.tokucho
                    ?.split("/")
                    ?.filter { it.isNotBlank() }
                    ?.mapTo(ArrayList()) { text ->
                        PictsView.PictEntry(
                            style = PictsView.PictStyle().apply {
                                // All picts share this style. Each slash-separated tag becomes one
                                // pict: "A/B/C" gives "A", "B" and "C".
                                backgroundDrawable = R.drawable.shape_ui_pictgrid_frame_suumo_green
                                textColor = R.color.color_green_suumo
                            },
                            pictText = text
                        )
                    }
            ).let { data ->
                topSection.l(data)
                // ヘッダ領域の店舗情報は TopSection のデータも参照して構築する.
                val response = mState.companyResponseDto
                // The header shows up to three access lines joined by newlines with blanks
                // skipped, or the failure label when there is no company response. For example,
                // kotsu1 "A", a blank kotsu2 and kotsu3 "C" give "A\nC".
                val headerItemD = response?.itemD?.get(0)
                infoSection.l(
                    CalsaDexActivity.TopSection.HeaderInfo(
                        DialogUtils.toDisplayText(mState.companyName),
                        headerItemD?.cpTitle?.let { DialogUtils.formatText(it) }?.trim(),
                        headerItemD?.cpDesc?.let { DialogUtils.formatText(it) }?.trim(),
                        data.featurePicts.isNullOrEmpty(),
                        DialogUtils.toDisplayText(mState.shopAddress),
                        response?.let {
                            DialogUtils.toDisplayText(
                                listOf(it.kotsu1, it.kotsu2, it.kotsu3)
                                    .filter { kotsu -> !kotsu.isNullOrBlank() }
                                    .joinToString("\n")
                            )
                        } ?: context.getString(R.string.label_common_rent_failure),
                        DialogUtils.toDisplayText(mState.businessHours),
                        DialogUtils.toDisplayText(mState.regularHoliday),
                        data.shopPhotos.isEmpty(),
                        !i_2.r(response?.lt, response?.gt),
                        false
                    )
                )
            }

            // publish section のデータ作成.
            appealSection.l(
                if (isTenpoPlusSan) {
                    // Appeal points are numbered from 1 in list order. When the shop is not
                    // tenpo-plus-san, an empty section is used instead.
                    CalsaDexActivity.AppealPointSection(
                        mState.companyResponseDto?.itemD?.firstOrNull()?.appealList?.mapIndexed { index, d ->
                            RentShopAppealPointView.AppealPoint.create(index + 1, d, context)
                        }.orEmpty()
                    )
                } else {
                    CalsaDexActivity.AppealPointSection()
                }
            )

            staffSection.l(
                if (isTenpoPlusSan) {
                    // Shows at most the first two staff entries.
                    CalsaDexActivity.StaffCommentSection(
                        mState.companyResponseDto?.itemD?.firstOrNull()?.staffList?.take(2)?.map { d ->
                            CalsaDexStaffCommentView.StaffInfo(
                                staffImageUrl = d.originalStaffImg,
                                hasTakkenFlag = !DialogUtils.isUnset(d.takkenFlg),
                                hasFpFlag = !DialogUtils.isUnset(d.fpFlg),
                                hasJyusetuConsultingFlag = !DialogUtils.isUnset(d.consultingFlg),
                                staffName = DialogUtils.toDisplayText(d.staffNm),
                                gyokaiKeikenNenSu = if (d.gyokaiKeikenNenSu.isNullOrBlank()) {
                                    // A blank experience value is passed through unchanged.
                                    // Otherwise it is put into the localized experience template.
                                    d.gyokaiKeikenNenSu
                                } else {
                                    context.getString(
                                        R.string.label_activityx_calsadex_industry_experience
                                    ).format(d.gyokaiKeikenNenSu)
                                },
                                comment = d.comment?.let { DialogUtils.formatText(it) }?.trim(),
                                nendai = DialogUtils.toDisplayText(d.nendaiDisp),
                                tokuiArea = DialogUtils.toDisplayText(
                                    listOf(d.tokuiAreaDisp1, d.tokuiAreaDisp2, d.tokuiAreaDisp3)
                                        .filter { !it.isNullOrBlank() }
                                        .joinToString("、")
                                ),
                                tokuiEki = DialogUtils.toDisplayText(
                                    listOf(d.tokuiEkiDisp1, d.tokuiEkiDisp2, d.tokuiEkiDisp3)
                                        .filter { !it.isNullOrBlank() }
                                        .joinToString("、")
                                )
                            )
                        }.orEmpty()
                    )
                } else {
                    CalsaDexActivity.StaffCommentSection(emptyList())
                }
            )

            // When the list will not be loaded (not tenpo-plus-san, or the loop limit was passed),
            // an empty default section is set now so updateContentsLinks below sees a settled
            // section.
            if (!(isTenpoPlusSan && canTransitionPropertyDetail.value)) {
                propertySection.l(CalsaDexActivity.PublishedPropertySection())
            }

            updateContentsLinks()

            // The same filtering is used for outboundDisplayedPageUrls below: entries missing a
            // name or a link are dropped, then at most five are kept.
            hpSection.l(
                // hpList は一応ここでも長さ制限しておく.
                mState.companyResponseDto?.itemD?.getOrNull(0)?.hpList?.mapNotNull { pstHp ->
                    if (pstHp.linkNm.isNullOrBlank() || pstHp.link.isNullOrBlank()) {
                        null
                    } else {
                        CalsaDexActivity.ShopInfoSection.HomePageInfo(pstHp.linkNm, pstHp.link)
                    }
                }?.take(5).orEmpty().let {
                    CalsaDexActivity.ShopInfoSection(it)
                }
            )

            val publish = i_2.d(context)
            val countedItemD = mState.companyResponseDto?.itemD?.get(0)
            val outboundDisplayedPageUrls = countedItemD?.hpList
                ?.filter {
                    !it.link.isNullOrBlank() && !it.linkNm.isNullOrBlank()
                }?.take(5)

            // True when telKbn is "2" or "3", the same free test used by onTelClicked.
            val isCallCallButton: Boolean = ArrayUtils.isAnyOf(mState.telKbn, "2", "3")

            // Built from the same mState fields as the header. Access lines use the same join and
            // the same failure fallback, and features turn "A/B" into "A / B".
            contactSection.l(
                CalsaDexActivity.ShopInfoSection.ShopInfo(
                    corporateName = DialogUtils.toDisplayText(mState.companyName),
                    displayAddress = DialogUtils.toDisplayText(mState.shopAddress),
                    companyName = mState.companyResponseDto?.let { response ->
                        DialogUtils.toDisplayText(
                            listOf(response.kotsu1, response.kotsu2, response.kotsu3)
                                .filter { !it.isNullOrBlank() }
                                .joinToString("\n")
                        )
                    } ?: context.getString(R.string.label_common_rent_failure),
                    fax = mState.companyResponseDto?.let { DialogUtils.toDisplayText(it.fax) }
                        ?: context.getString(R.string.label_common_rent_failure),
                    regularHoliday = DialogUtils.toDisplayText(mState.regularHoliday),
                    businessHours = DialogUtils.toDisplayText(mState.businessHours),
                    licenseNumber = mState.licenseNumber ?: "",
                    features = countedItemD?.tokucho?.replace("/", " / "),
                    occupation = !i_2.r(mState.companyResponseDto?.lt, mState.companyResponseDto?.gt),
                    hasOutboundDisplayedPageUrls = outboundDisplayedPageUrls.isNullOrEmpty(),
                    hasOtoiawaseTel = if (publish) mState.companyResponseDto?.heikiToiawaseTel.isNullOrBlank() else true,
                    isFreeTel = isCallCallButton
                )
            )

            loadPropertyHeader()

            // 電話ボタン初期状態更新処理.
            telInfo.l(
                CalsaDexActivity.TelButtonState(
                    physicalVisible = !mState.telNumber.isNullOrBlank(),
                    switchVisible = !mState.telNumber.isNullOrBlank()
                            && ArrayUtils.isAnyOf(
                        mState.telKbn,
                        "2",
                        "3"
                    )
                )
            )

            // Set after every section is filled, before the asynchronous property load, so the
            // list may still be loading when this fires.
            loadComplete.l(true)

            if (isTenpoPlusSan && canTransitionPropertyDetail.value) {
                loadPublishedProperty(initialLoad = true)
            }
        }
    }

    private fun loadPropertyHeader() {
        propertyHeader.l(
            CalsaDexActivity.PropertyInfo(
                mState.propertyThumbnailUrl,
                mState.propertyRent,
                mState.propertyExpense,
                mState.propertyAddress
            )
        )
    }

    /**
     * 公開物件をロードする.
     */
    fun loadPublishedProperty(initialLoad: Boolean) {
        // Ignores the call while a load is in flight, so repeated taps or retries cannot start
        // parallel first-page requests. LoadingState is set before launching, which makes the next
        // call see it.
        if (propertySection.d()?.state is CalsaDexActivity.PublishedPropertySection.PublishedPropertyState.LoadingState) {
            return
        }

        updatePropertyState(CalsaDexActivity.PublishedPropertySection.PublishedPropertyState.LoadingState)

        loadPublishedProperty(initialLoad, 1)
    }

    /**
     * Requests the page after currentPage only when the list is not exhausted, not already
     * loading, and not a last-attempt retry after an error. If the section has no currentPage,
     * nothing happens.
     */
    fun loadNextPropertyPage(isLast: Boolean) {
        val currentState = propertySection.d()?.state
        val currentPropertySection = propertySection.d()

        val isEnd =
            (currentPropertySection?.state as? CalsaDexActivity.PublishedPropertySection.PublishedPropertyState.SuccessState)?.response?.let {
                // For example, lasthit 40 and totalhits 40 means every hit is shown, so no further
                // page is requested.
                it.lasthit >= it.totalhits
            } ?: false
        val isLoading =
            currentState == CalsaDexActivity.PublishedPropertySection.PublishedPropertyState.LoadingState
        val isLastRetry = currentState == CalsaDexActivity.PublishedPropertySection.PublishedPropertyState.ErrorState && isLast

        if (!isEnd && !isLoading && !isLastRetry) {
            propertySection.d()?.currentPage?.toInt()?.let { currentPage ->
                updatePropertyState(CalsaDexActivity.PublishedPropertySection.PublishedPropertyState.LoadingState)
                val nextPage = currentPage + 1
                loadPublishedProperty(isLast, nextPage)
            }
        }
    }

    /**
     * Builds a request for 20 properties of this shop's kissCd at the given page. Paging
     * arithmetic elsewhere relies on this page size.
     */
    private fun loadPublishedProperty(initialLoad: Boolean, page: Int) {
        launch {
            val dto = PropertyListRequestDto().apply {
                type.add("040")
                sort = "29"
                gik = "1"
                kissCd = listOf(mState.kissCd)
                count = 20.toString()
                this.page = page.toString()
            }

            val listResponseAsync = async { fetchPublishedProperty(dto) }
            val result = listResponseAsync.await()

            // Statuses -100 and -2 become ErrorState. Status 1 with data becomes SuccessState for
            // this page, and the content links are then refreshed. Status 1 with null data leaves
            // the state as it is.
            when (result.status) {
                -100, -2 -> {
                    updatePropertyState(CalsaDexActivity.PublishedPropertySection.PublishedPropertyState.ErrorState)
                    // The error event fires only for later pages. On the initial load the
                    // ErrorState in the list is the only feedback.
                    if (!initialLoad) {
                        errorEvent.l(Event(Unit))
                    }
                }
                1 -> {
                    val response = result.data as PropertyListResponseDto? ?: return@launch
                    updatePropertyState(
                        CalsaDexActivity.PublishedPropertySection.PublishedPropertyState.SuccessState(
                            response,
                            page
                        )
                    )

                    updateContentsLinks()
                }
            }
        }
    }

    /**
     * Turns the repository's callback into a suspend call, resuming with whatever result the
     * callback supplies.
     */
    private suspend fun fetchPublishedProperty(dto: PropertyListRequestDto): ApiResult<*> =
        suspendCoroutine { cont ->
            rentPropertyRepository.request(dto).enqueue { cont.resume(it) }
        }

    /** 電話ボタン処理. */
    fun onTelClicked(tag: String) {
        // The free flag uses the same telKbn test as the button state set in loadShopDetail.
        val free: Boolean = ArrayUtils.isAnyOf(
            mState.telKbn,
            "2",
            "3"
        )

        val defaultTelInfo = RentTelDialogFragment.TelInfo().apply {
            telNumber = overrideTelNumber ?: mState.telNumber
            this.free = free
            companyName = mState.companyName
            businessHours = mState.businessHours
            regularHoliday = mState.regularHoliday
        }

        val callCrayonRequestDto = mState.callCrayonPublishRequestDto

        // Reuses a number already issued, or the static one when no CallCrayon request exists.
        // Only otherwise is a number requested over the network.
        if (overrideTelNumber != null || callCrayonRequestDto == null) {
            telDialogEvent.l(Event(RentTelDialogFragment.TelRequest(defaultTelInfo, tag)))
        } else {
            callCrayonLoading.l(true)
            // The issued number is stored in overrideTelNumber, so a second tap skips the request
            // and opens the dialog at once. Loading is cleared before the dialog event.
            rentIpTelRepository.publishTelNumber(callCrayonRequestDto, mState.telNumber).enqueue { telNumber: String ->
                overrideTelNumber = telNumber
                defaultTelInfo.telNumber = telNumber

                callCrayonLoading.l(false)
                telDialogEvent.l(Event(RentTelDialogFragment.TelRequest(defaultTelInfo, tag)))
            }
        }
    }

    /**
     * A section counts as available unless it exists and reports empty. A section that is not set
     * yet therefore shows its link: null != true gives true.
     */
    fun updateContentsLinks() {
        // 公開物件一覧が存在しなければコンテンツリンクの公開物件リンクは表示しない.
        linkSection.l(
            CalsaDexActivity.ContentsLinkSection(
                visible = isTenpoPlusSan,
                availability = CalsaDexContentsLinkView.Availability(
                    appealPoint = appealSection.d()?.isEmpty != true,
                    publishedProperty = propertySection.d()?.isEmptyState() != true,
                    staffComment = staffSection.d()?.isEmpty != true,
                )
            )
        )
    }

    /**
     * With no current page, a fresh section is built. On success it holds the mapped items and the
     * loaded page; for loading or error it holds just the state.
     */
    fun updatePropertyState(s: CalsaDexActivity.PublishedPropertySection.PublishedPropertyState) {
        val updateSection = propertySection.d()

        val page = updateSection?.currentPage
        if (page == null) {
            val context = getApplication<Application>()
            propertySection.l(when (s) {
                is CalsaDexActivity.PublishedPropertySection.PublishedPropertyState.SuccessState -> {
                    CalsaDexActivity.PublishedPropertySection(
                        state = s,
                        items = s.response.item?.mapNotNull { dto ->
                            ViewModelFactory.create(context, dto)
                        } ?: emptyList(),
                        currentPage = s.loadedPage
                    )
                }
                is CalsaDexActivity.PublishedPropertySection.PublishedPropertyState.LoadingState,
                is CalsaDexActivity.PublishedPropertySection.PublishedPropertyState.ErrorState -> {
                    CalsaDexActivity.PublishedPropertySection(
                        state = s
                    )
                }
            })
        } else {
            // With a page already set, the existing section is changed in place. Earlier
            // placeholders are first removed with filterIsInstance, so only one LoadingItem or
            // ErrorItem ever trails the list.
            updateSection?.apply {
                val context = getApplication<Application>()
                state = s
                when (s) {
                    is CalsaDexActivity.PublishedPropertySection.PublishedPropertyState.SuccessState -> {
                        // For example, 20 items plus a LoadingItem, followed by a page-2 success
                        // with 20 results, gives 40 items and currentPage 2. Properties that
                        // ViewModelFactory.create maps to null are dropped.
                        items = items.filterIsInstance<ViewModelFactory>() + (s.response.item
                            ?.mapNotNull { dto ->
                                ViewModelFactory.create(
                                    context,
                                    dto
                                )
                            }
                            ?: emptyList())
                        currentPage = s.loadedPage
                    }
                    is CalsaDexActivity.PublishedPropertySection.PublishedPropertyState.LoadingState -> {
                        items = items.filterIsInstance<ViewModelFactory>() + LoadingItem()
                    }
                    is CalsaDexActivity.PublishedPropertySection.PublishedPropertyState.ErrorState -> {
                        items = items.filterIsInstance<ViewModelFactory>() + ErrorItem()
                    }
                }
            }.let { propertySection.l(it) }
        }
    }

    /**
     * Reads tenpoPlusSanLazy, so every check in this class sees the value from its first read.
     */
    val isTenpoPlusSan: Boolean
        get() = tenpoPlusSanLazy.value
}
