/*
 * Builds the state of a shop detail screen from a parameter DTO and publishes it through LiveData
 * fields that the screen observes. onParamsLoaded fills the analytics fields, sends a page-view
 * beacon and sets every section in turn, then starts loading the first page of the shop's
 * published properties. loadPublishedProperty suspends on a repository LiveData through
 * SuspendLoadPropertyCallback and passes the result to updatePublishedProperties, which either
 * creates the section or appends to it while paging. updateContentsLinks is rerun afterwards so
 * the link availability follows the list. Taps on inquiry, telephone and map send beacons and post
 * one-shot Event values, and all coroutines run on the main dispatcher under one SupervisorJob
 * that cancelJobs cancels.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail

import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ImageSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.unescapeNewlines
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.constant.CalsaDexTelButtonType
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.AppealPointSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.ContentsLinkVariable
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.PropertyVariable
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.PublishedPropertySectionVariable
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.CalsaDexParamDto
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.ShopInfoSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.StaffCommentSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.TelButtonStateVariable
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.TopSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexContentsLinkView
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexInfoTable
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexPublishedPropertyCassetteViewHolder
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexStaffCommentView
import jp.co.solnevan.android.suumo.rent.screen.shopmap.data.RentShopMapParamDto
import jp.co.solnevan.android.suumo.rent.ui.RentShopAppealPointView
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The class is its own CoroutineScope, so every launch here uses coroutineContext below: the main
 * dispatcher plus job.
 */
@OpenForTesting
open class CalsaDexViewModel constructor(
    application: Application,
    bkRepository: BkRepository,
    protected val rentPropertyRepository: RentPropertyRepository,
    val analytics: CalsaDexAnalytics
) : BaseViewModel<CalsaDexParamDto>(application), CoroutineScope {
    override fun initialize(activity: BaseActivity?, param: CalsaDexParamDto?) {
        throw NullPointerException()
    }

    /**
     * Being a SupervisorJob, a failing load does not cancel the other children or the scope
     * itself; only cancelJobs ends them all.
     */
    private val job: CompletableJob = SupervisorJob()

    /**
     * Index of the shown photo; selectPhoto writes it every time, while setPage writes it only
     * when it changes.
     */
    val pageLiveData = MutableLiveData<Int>()
    val loadedLiveData = MutableLiveData<Boolean>()
    val telButtonStateLiveData = MutableLiveData<TelButtonStateVariable>()
    val topSectionLiveData = MutableLiveData<TopSectionVariable>()
    val infoSectionLiveData = MutableLiveData<TopSectionVariable.Variable>()
    val contentsLinkLiveData = MutableLiveData<ContentsLinkVariable>()
    val appealPointLiveData = MutableLiveData<AppealPointSectionVariable>()
    val publishedPropertyLiveData = MutableLiveData<PublishedPropertySectionVariable>()
    val staffCommentLiveData = MutableLiveData<StaffCommentSectionVariable>()
    val shopInfoLiveData = MutableLiveData<ShopInfoSectionVariable>()
    /**
     * Carries the dialog parameters together with the dialog tag of the tapped button, as set in
     * onTelButtonClicked.
     */
    val telDialogLiveData = MutableLiveData<Event<Pair<RentTelDialogParamDto, String>>>()
    val propertyInfoLiveData = MutableLiveData<PropertyVariable>()
    val errorEventLiveData = MutableLiveData<Event<Unit>>()
    val mapEventLiveData = MutableLiveData<Event<TransitionData<RentShopMapParamDto>>>()
    val consultEventLiveData = MutableLiveData<Event<Any?>>()
    val inquiryEventLiveData = MutableLiveData<Event<TransitionData<RentInquiryInputParamDto>>>()
    val stateLiveData = MutableLiveData<Event<Any?>>()
    val extraLiveData = MutableLiveData<Event<Any?>>()

    /**
     * The flag is read once per ViewModel, so every section sees the same value for the life of
     * the screen. The A/B test and the setting that decided these flags are not part of this
     * program, so both sections are shown.
     */
    private val appealEnabledLazy: Lazy<Boolean> = lazy {
        true
    }

    /**
     * Read together with isAppealEnabled: the published-property section loads only when both are
     * true, and is emptied otherwise.
     */
    private val publishedEnabledLazy: Lazy<Boolean> = lazy {
        true
    }

    /**
     * Empty until onParamsLoaded runs; holds at most three photos, in the order exterior,
     * interior, staff.
     */
    var photos: List<Photo> = emptyList()
        private set

    /**
     * Set only after a beacon has actually been sent, so a call that finds no property rows leaves
     * it false and a later call can still send.
     */
    var beaconSent = false

    /**
     * Sends the impression beacon for the published list once: it takes the section items, keeps
     * only property rows (loading and error rows are dropped), adds a kiss param and then one "bc"
     * param per property code, in list order.
     */
    fun sendPublishedPropertyBeacon() {
        if (beaconSent) {
            // いちど送信したら送らない
            return
        }

        // No section value yet means nothing to report, and beaconSent stays false.
        val publishedPropertyItems = publishedPropertyLiveData.value?.items ?: return

        // At most the first 20 property rows are reported, however many pages have been appended;
        // 20 is also the page size that loadPublishedProperty requests.
        val propertyItems = publishedPropertyItems
            .filterIsInstance<CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable>()
            .take(20)

        if (propertyItems.isNotEmpty()) {
            val beaconParamData = analytics.buildBeacon(false)
            val kissParam = Param("kiss", analytics.kissPageTitle)
            beaconParamData.params.add(kissParam)

            val kissPropertyList = propertyItems.map { it.propertyCd }
            beaconParamData.params.addAll(kissPropertyList.map {
                Param("bc", it)
            })

            BkRepository.trackEventBeacon(
                analytics.repository,
                "keisaiBukkenImp",
                beaconParamData
            )
            beaconSent = true
        }
    }

    /**
     * super.initialize runs before the initCount check on every call. Only the first build copies
     * the new parameters, so a later call with different parameters does not replace paramDto.
     */
    fun onParamsLoaded(activity: CalsaDexActivity, newParamDto: CalsaDexParamDto?) {
        super.initialize(activity, newParamDto)

        // The screen is built only when initCount is 1, so repeated calls leave the existing
        // LiveData values and beacons untouched.
        if (initCount == 1) {
            // A null parameter keeps the paramDto already held.
            if (newParamDto != null) {
                paramDto = newParamDto
            }

            val pageName = flowData.prefectureCode
            val kissPageId = paramDto.propertyCd
            val kissPageTitle = paramDto.kissCd
            // True only when the list the user came from is the SMAPIC PR type.
            val isPr = (paramDto.prTypeFrom == RentListPrType.SMAPIC)
            analytics.pageName = pageName
            analytics.kissPageId = kissPageId
            analytics.kissPageTitle = kissPageTitle
            analytics.smapicEnabled = isPr

            // The page-view beacon is built with true, while the impression beacon in
            // sendPublishedPropertyBeacon uses false.
            val beaconParams = analytics.buildBeacon(true)
            beaconParams.params.add(KissParam(analytics.kissPageId, analytics.kissPageTitle))
            BkRepository.trackPvBeacon(analytics.repository, beaconParams)

            // picts
            val companyDto: CompanyResponseDto.ItemH? = paramDto.companyResponseDto
            // Pairs hold the URL first and the caption second; a null URL yields no Photo.
            fun Pair<String?, String>.toPhoto(): Photo? {
                val url = first ?: return null
                return Photo(caption = second, imageUrl = url)
            }

            // Blank and null URLs are dropped before mapping. Example: only originalTennai set
            // gives one Photo captioned "店内の様子". The top section's featurePicts split tokucho on
            // "/" and drop blank parts, so "a//b" gives ["a", "b"].
            photos = listOf(
                companyDto?.itemD?.firstOrNull()?.originalGaikan to "店舗外観・その他",
                companyDto?.itemD?.firstOrNull()?.originalTennai to "店内の様子",
                companyDto?.itemD?.firstOrNull()?.originalTenpoStaffImg to "スタッフ"
            ).filter { (url, _) ->
                !url.isNullOrBlank()
            }.map { it.toPhoto() }.filterNotNull()

            // TopSection
            topSectionLiveData.value = TopSectionVariable(
                shopLogoUrl = companyDto?.originalLogo,
                shopPhotos = ArrayList(photos.map { it.imageUrl }),
                featurePicts = companyDto?.itemD?.firstOrNull()?.tokucho?.split("/")?.filter { it.isNotBlank() } ?: emptyList<String>()
            )

            // TopSection の表示内容
            infoSectionLiveData.value = TopSectionVariable.Variable(
                shopName = orDash(paramDto.companyName),
                catchTitle = companyDto?.itemD?.firstOrNull()?.cpTitle?.unescapeNewlines()?.trim(),
                catchDesc = companyDto?.itemD?.firstOrNull()?.cpDesc?.unescapeNewlines()?.trim(),
                isFeaturePictsGone = topSectionLiveData.value!!.featurePicts.isEmpty(),
                shopAddress = orDash(paramDto.shopAddress),
                access = companyDto?.let {
                    // Non-null, non-blank kotsu1 to kotsu3 are joined with newlines, so ("A",
                    // null, "") gives "A"; a null companyDto shows the failure label instead. The
                    // info section reads topSectionLiveData.value with !!, so the top section must
                    // be set before this block.
                    orDash(listOf(it.kotsu1, it.kotsu2, it.kotsu3).filterNotNull().filter { it.isNotBlank() }.joinToString("\n"))
                } ?: getApplication<Application>().getString(R.string.label_common_rent_failure),
                businessHours = orDash(paramDto.businessHours),
                regularHoliday = orDash(paramDto.regularHoliday),
                isThumbnailGone = topSectionLiveData.value!!.shopPhotos.isEmpty(),
                isMapButtonGone = !GeoUtil.isValidCoordinateString(companyDto?.lt, companyDto?.gt),
                // With no catch text there is nothing to open or close.
                isCatchDescOpenOrCloseButtonGone = companyDto?.itemD?.firstOrNull()?.cpDesc.isNullOrBlank()
            )

            // AppealPointSection
            appealPointLiveData.value = if (!isAppealEnabled()) {
                // When disabled the section holds an empty list, which updateContentsLinks later
                // reads through the section's empty flag.
                AppealPointSectionVariable(emptyList())
            } else {
                // Numbers are 1-based: the first appeal gets 1.
                AppealPointSectionVariable(
                    items = companyDto?.itemD?.firstOrNull()?.appealList?.mapIndexed { index, appeal ->
                        RentShopAppealPointView.AppealPoint.createAppealPoint(
                            index + 1,
                            appeal,
                            getApplication()
                        )
                    } ?: emptyList()
                )
            }

            // StaffCommentSection
            staffCommentLiveData.value = if (!isAppealEnabled()) {
                // Staff comments are gated by the same appeal flag, not by a separate one.
                StaffCommentSectionVariable(emptyList())
            } else {
                StaffCommentSectionVariable(
                    items = companyDto?.itemD?.firstOrNull()?.staffList?.take(2)?.map { staff ->
                        val staffTokuiArea =
                            orDash(listOf(staff.tokuiAreaDisp1, staff.tokuiAreaDisp2, staff.tokuiAreaDisp3).filter { !it.isNullOrBlank() }
                                .joinToString("、"))
                        // Only the first two staff are shown. Non-blank areas and stations are
                        // joined with "、", so ("渋谷", null, "新宿") gives "渋谷、新宿".
                        val staffTokuiStation =
                            orDash(listOf(staff.tokuiEkiDisp1, staff.tokuiEkiDisp2, staff.tokuiEkiDisp3).filter { !it.isNullOrBlank() }
                                .joinToString("、"))
                        // The three boolean arguments are true whenever the flag is anything but
                        // "1", null included. Non-blank experience years are formatted into the
                        // label; null or blank values are passed on unchanged.
                        CalsaDexStaffCommentView.Staff(
                            staff.originalStaffImg,
                            staff.takkenFlg != "1",
                            staff.fpFlg != "1",
                            staff.consultingFlg != "1",
                            orDash(staff.staffNm),
                            staff.gyokaiKeikenNenSu?.takeIf { it.isNotBlank() }?.let { industryExperience ->
                                getApplication<Application>().getString(R.string.label_activityx_calsadex_industry_experience)
                                    .format(staff.gyokaiKeikenNenSu)
                            } ?: staff.gyokaiKeikenNenSu,
                            staff.comment?.unescapeNewlines()?.trim(),
                            listOf(
                                CalsaDexInfoTable.TextRow(
                                    getApplication<Application>().getString(R.string.label_activityx_calsadex_staff_age),
                                    orDash(staff.nendaiDisp)
                                ),
                                CalsaDexInfoTable.TextRow(
                                    getApplication<Application>().getString(R.string.label_activityx_calsadex_staff_specialty_area),
                                    staffTokuiArea
                                ),
                                CalsaDexInfoTable.TextRow(
                                    getApplication<Application>().getString(R.string.label_activityx_calsadex_staff_specialty_station),
                                    staffTokuiStation
                                )
                            )
                        )
                    } ?: emptyList()
                )
            }

            // 掲載物件セクションを使わない場合は空の状態にする
            if (!isAppealEnabled() || !publishedEnabledLazy.value) {
                // When enabled, the section is not touched here; it is set later through
                // updatePublishedProperties.
                publishedPropertyLiveData.value = PublishedPropertySectionVariable()
            }

            // In the enabled path the published section has no value yet, so its link counts as
            // available through the ?: true fallback; the call is repeated after a successful
            // load.
            updateContentsLinks()

            // ShopInfoSection
            shopInfoLiveData.value = ShopInfoSectionVariable(
                rows = listOfNotNull(
                    // 店舗名
                    CalsaDexInfoTable.TextRow(
                        getApplication<Application>().getString(R.string.label_activityx_calsadex_shop),
                        orDash(paramDto.companyName),
                    ),
                    // 地図
                    CalsaDexInfoTable.MapRow(
                        orDash(paramDto.shopAddress),
                        companyDto?.let {
                            // True when companyDto is null or the coordinates fail
                            // GeoUtil.isValidCoordinateString, the same test as isMapButtonGone.
                            !GeoUtil.isValidCoordinateString(
                                it.lt,
                                it.gt
                            )
                        } ?: true
                    ),
                    // アクセス
                    CalsaDexInfoTable.TextRow(
                        getApplication<Application>().getString(R.string.label_common_rent_access),
                        companyDto?.let {
                            // Same access text as in the info section, with the same failure label
                            // when companyDto is null.
                            orDash(
                                listOf(
                                    it.kotsu1,
                                    it.kotsu2,
                                    it.kotsu3
                                ).filterNotNull().filter { it.isNotBlank() }.joinToString("\n")
                            )
                        } ?: getApplication<Application>().getString(R.string.label_common_rent_failure)
                    ),
                    // 電話番号
                    CalsaDexInfoTable.TelRow(
                        TelButtonStateVariable.create(
                            telNumber = paramDto.telNumber,
                            telKbn = paramDto.telKbn,
                        )
                    ),
                    // FAX
                    CalsaDexInfoTable.TextRow(
                        getApplication<Application>().getString(R.string.label_activityx_calsadex_fax),
                        companyDto?.let { orDash(it.fax) }
                            ?: getApplication<Application>().getString(R.string.label_common_rent_failure)
                    ),
                    // 営業時間
                    CalsaDexInfoTable.TextRow(
                        getApplication<Application>().getString(R.string.label_activityx_calsadex_business_hours),
                        orDash(paramDto.businessHours)
                    ),
                    // 定休日
                    CalsaDexInfoTable.TextRow(
                        getApplication<Application>().getString(R.string.label_activityx_calsadex_regular_holiday),
                        orDash(paramDto.regularHoliday)
                    ),
                    // 店舗ホームページ
                    companyDto?.itemD
                        ?.getOrNull(0)
                        ?.hpList
                        ?.mapNotNull { hp ->
                            if (hp.linkNm.isNullOrBlank() || hp.link.isNullOrBlank()) {
                                // Links without a name or a URL are skipped before HP_LINK_MAX is
                                // applied, so up to five valid links can still show.
                                null
                            } else {
                                // The text is the link name, a space, then one more space that
                                // carries the arrow image, e.g. "HP" becomes "HP" + " " + image.
                                val text = SpannableStringBuilder().apply {
                                    append(hp.linkNm)
                                    append(" ")
                                    val imageSpan = ImageSpan(
                                        getApplication<Application>(),
                                        R.drawable.rent_lv_1_icon_normal_14_px_arrow_right_blue,
                                        ImageSpan.ALIGN_CENTER
                                    )
                                    // start is taken before the last space is appended, so the
                                    // span covers exactly that one character.
                                    val start = length
                                    append(" ")
                                    setSpan(
                                        imageSpan,
                                        start,
                                        length,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                }
                                // SpannedString takes an immutable copy of the builder's text and
                                // spans.
                                ShopInfoSectionVariable.HomePageInfo(
                                    SpannedString(
                                        text
                                    ), hp.link
                                )
                            }
                        }
                        ?.take(HP_LINK_MAX)
                        ?.let {
                            // If every link was dropped, the row becomes null and listOfNotNull
                            // leaves it out. The same happens to the feature row below when
                            // tokucho is null.
                            if (it.isEmpty()) {
                                null
                            } else {
                                CalsaDexInfoTable.HomePageRow(it)
                            }
                        },
                    // 宅建免許番号
                    CalsaDexInfoTable.TextRow(
                        getApplication<Application>().getString(R.string.label_common_rent_license_number),
                        orDash(paramDto.licenseNumber)
                    ),
                    // 特徴
                    companyDto?.itemD
                        ?.firstOrNull()
                        ?.tokucho
                        ?.split("/")
                        ?.joinToString(" / ")
                        ?.ifEmpty { null }
                        ?.let { features ->
                            CalsaDexInfoTable.TextRow(
                                getApplication<Application>().getString(R.string.label_activityx_calsadex_feature),
                                features
                            )
                        },
                ),
            )

            // PropertySection
            propertyInfoLiveData.value = PropertyVariable(
                thumbnailUrl = paramDto.propertyThumbnailUrl,
                rent = orDash(paramDto.propertyRent),
                managementExpense = getApplication<Application>().getString(
                    R.string.label_common_rent_management_expense,
                    orDash(paramDto.propertyExpense),
                ),
                address = orDash(paramDto.propertyAddress),
            )

            // 電話ボタン
            telButtonStateLiveData.value = TelButtonStateVariable.create(
                paramDto.telNumber,
                paramDto.telKbn,
            )

            // Marks the screen as built before any published property arrives; that section
            // reports its own state.
            loadedLiveData.value = true

            if (isAppealEnabled() && publishedEnabledLazy.value) {
                // Prevents a second concurrent first-page request; on the first build the value is
                // still null, so the check passes.
                if (publishedPropertyLiveData.value?.state !is PublishedPropertySectionVariable.State.LOADING) {

                    // With no currentPage yet, this creates the section holding only the LOADING
                    // state.
                    updatePublishedProperties(PublishedPropertySectionVariable.State.LOADING)

                    // 1ページ目を20件で取得する
                    loadPublishedProperty(true, 1)
                }
            }
        }
    }

    /**
     * Loads one page of 20 published properties. With silent true no error event is posted.
     */
    fun loadPublishedProperty(silent: Boolean, page: Int) {
        // Runs on the main dispatcher, so the LiveData writes that follow happen on the main
        // thread.
        launch {
            val propertyList = async {
                // The coroutine stays suspended until the callback receives a non-null Resource
                // from the repository LiveData.
                suspendCoroutine<Resource<*>> { continuation ->
                    PropertyListRequestDto().apply {
                        type.add("040")
                        gik = "1"
                        sort = "29"
                        // Properties are filtered by this screen's kissCd and fetched 20 at a
                        // time, for the page number given.
                        kissCd = listOf(paramDto.kissCd)
                        count = "20"
                        this.page = page.toString()
                    }.let {
                        rentPropertyRepository.getProperties(it)
                    }.observeForever(Observer(SuspendLoadPropertyCallback(continuation)))
                }
            }.await()

            // Status -2 sets ERROR and a success sets SUCCESS. Any other status leaves the
            // section in LOADING.
            when (propertyList.status) {
                -2 -> {
                    updatePublishedProperties(PublishedPropertySectionVariable.State.ERROR)
                    if (!silent) {
                        errorEventLiveData.value = Event(Unit)
                    }
                }
                // A SUCCESS with null data returns from launch without any update, so the section
                // keeps its LOADING state.
                Resource.Status.SUCCESS -> {
                    updatePublishedProperties(
                        PublishedPropertySectionVariable.State.SUCCESS(
                            response = (propertyList.data as PropertyListResponseDto?)
                                ?: return@launch,
                            loadedPage = page
                        )
                    )
                    // Rerun so that an empty successful result turns the property-list link off.
                    updateContentsLinks()
                }
            }
        }
    }

    private fun isAppealEnabled() = appealEnabledLazy.value

    /**
     * Sends a "Hankyo" event beacon with the hankyo type and kiss param, then posts the move to
     * the inquiry input for this screen's single property. postValue makes it callable off the
     * main thread.
     */
    fun openInquiry(hankyoType: String) {
        // まず返報ビーコン
        val beaconParamData = analytics.buildBeacon(true)
        val hankuoParam = Param("hankyo_type", hankyoType)
        beaconParamData.params.add(hankuoParam)
        beaconParamData.params.add(KissParam(analytics.kissPageId, analytics.kissPageTitle))
        BkRepository.trackEventBeacon(
            analytics.repository,
            "Hankyo",
            beaconParamData
        )

        // 問い合わせ入力画面へ遷移
        inquiryEventLiveData.postValue(
            Event(
                TransitionData(
                    RentInquiryInputParamDto(
                        propertyCds = listOf(paramDto.propertyCd),
                        telSuggestInfo = paramDto.telDialogParamDto,
                        hankyoType = hankyoType,
                        prTypeFrom = paramDto.prTypeFrom,
                    )
                )
            )
        )
    }

    /**
     * Does nothing when there is no company DTO or either coordinate is null. Only null is checked
     * here, not coordinate validity, and the return leaves openMap itself.
     */
    fun openMap() {
        paramDto.companyResponseDto?.also { dto ->
            if (dto.lt == null || dto.gt == null) {
                return
            }

            mapEventLiveData.postValue(
                Event(
                    TransitionData(
                        RentShopMapParamDto(
                            paramDto.propertyCd, dto.lt!!, dto.gt!!,
                            paramDto.companyName, paramDto.companyAddress, paramDto.fromJukoTop,
                            paramDto.prTypeFrom, RentShopMapParamDto.PageInfos.shopPage
                        )
                    )
                )
            )
        }
    }

    /**
     * The "Tel" beacon is sent on every tap; the dialog event is posted only when
     * telDialogParamDto exists, since ?: return leaves before the value is set.
     */
    fun onTelButtonClicked(buttonType: CalsaDexTelButtonType) {
        val hankyoType = buttonType.hankyoType
        val beaconParamData = analytics.buildBeacon(true)
        val hankuoParam = Param("hankyo_type", hankyoType)
        beaconParamData.params.add(hankuoParam)
        beaconParamData.params.add(KissParam(analytics.kissPageId, analytics.kissPageTitle))
        BkRepository.trackEventBeacon(
            analytics.repository,
            "Tel",
            beaconParamData
        )

        val dialogTag = buttonType.dialogTag
        telDialogLiveData.value = Event(paramDto.telDialogParamDto?.let { it to dialogTag } ?: return)
    }

    /**
     * Appeal and staff links stay available unless their section is flagged empty, a missing value
     * included. The property link is true with no section value, false when state is null, false
     * for SUCCESS with no items, and true for LOADING, ERROR or SUCCESS with items.
     */
    private fun updateContentsLinks() {
        contentsLinkLiveData.value = ContentsLinkVariable(
            isContentsLinkGone = !isAppealEnabled(),
            availability = CalsaDexContentsLinkView.Availability(
                // アピールポイント
                appealPoint = appealPointLiveData.value?.empty != true,
                // 物件一覧
                publishedProperty = publishedPropertyLiveData.value?.let { variable ->
                    when {
                        variable.state == null -> false
                        variable.state is PublishedPropertySectionVariable.State.SUCCESS && variable.items.isEmpty() -> false
                        else -> true
                    }
                } ?: true,
                // 担当者
                staffComment = staffCommentLiveData.value?.empty != true
            )
        )
    }

    /**
     * A tapped thumbnail: the photo pager and the thumbnails' selection follow pageLiveData.
     */
    fun selectPhoto(position: Int) {
        pageLiveData.value = position
    }

    /**
     * With no currentPage, SUCCESS builds the items, dropping rows that create returns as null,
     * while LOADING and ERROR hold only the state. Since those leave currentPage null, the first
     * SUCCESS after them also takes this branch. Otherwise the list is paged: 20 properties plus a
     * loading row, then a page 2 SUCCESS of 20, gives 40 properties and currentPage 2.
     */
    fun updatePublishedProperties(state: PublishedPropertySectionVariable.State) {
        if (publishedPropertyLiveData.value?.currentPage == null) {
            // 値がない場合は初回表示
            publishedPropertyLiveData.value = when (state) {
                is PublishedPropertySectionVariable.State.SUCCESS -> {
                    val items = (state.response.item ?: emptyList()).mapNotNull {
                        CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable.create(
                            getApplication(),
                            it
                        )
                    }
                    PublishedPropertySectionVariable(state, items, state.loadedPage)
                }
                PublishedPropertySectionVariable.State.LOADING,
                PublishedPropertySectionVariable.State.ERROR -> {
                    PublishedPropertySectionVariable(state)
                }
            }
        } else {
            // currentPageが存在する場合はページング中
            publishedPropertyLiveData.value = publishedPropertyLiveData.value?.apply {
                // The existing object is changed in place and then set again; LiveData's setValue
                // notifies observers even for the same instance.
                this.state = state
                when (state) {
                    is PublishedPropertySectionVariable.State.SUCCESS -> {
                        val newItems =
                            (state.response.item ?: emptyList()).mapNotNull {
                                CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable.create(
                                    getApplication(),
                                    it
                                )
                            }

                        // filterIsInstance removes any trailing loading or error row before the
                        // new page is appended.
                        val currentItems =
                            this.items.filterIsInstance<CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable>()

                        // 読み込んだ物件を末尾に追加
                        this.items = currentItems + newItems
                        this.currentPage = state.loadedPage
                    }
                    is PublishedPropertySectionVariable.State.LOADING -> {
                        // ローディングはリストの末尾につける
                        val currentItems =
                            this.items.filterIsInstance<CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable>()

                        // Any earlier loading or error row is replaced, so at most one status row
                        // sits at the end.
                        this.items = currentItems + CalsaDexPublishedPropertyCassetteViewHolder.LoadingVariable()
                    }
                    is PublishedPropertySectionVariable.State.ERROR -> {
                        // エラーはリストの末尾につける
                        val currentItems =
                            this.items.filterIsInstance<CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable>()

                        this.items = currentItems + CalsaDexPublishedPropertyCassetteViewHolder.ErrorVariable()
                    }
                }
            }
        }
    }

    /**
     * Writes only on a change, so observers do not get repeated emissions for the same page.
     */
    fun setPage(pageNo: Int) {
        if (pageLiveData.value == null || pageLiveData.value!! != pageNo) {
            pageLiveData.value = pageNo
        }
    }

    data class Photo(val imageUrl: String, val caption: String)

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun cancelJobs() {
        // Cancels job and, with it, every running load; since the job is then done, later launch
        // calls here do not run their bodies.
        coroutineContext.cancel()
    }

    companion object {
        /**
         * Maximum number of shop homepage links shown in the shop info table.
         */
        const val HP_LINK_MAX = 5
    }
}
