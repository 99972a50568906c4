/*
 * Turns the result of a property load, or of a recommend load, into values for the LiveData fields
 * of the rent property detail view model. The handler is a function object that receives an
 * untyped value, and mode decides how that value is cast. In mode 0 it expects a Resource of the
 * repository property. On SUCCESS it stores the property, sends a page-view beacon, and builds
 * every section variable from the basic data and the optional detail data. It also restores the
 * opened sections from preferences, records history and browsed state, and may start a recommend
 * fetch that feeds a second handler in mode 1. Any other mode stores the recommend response and
 * publishes the recommend section from it.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail

import android.app.Application
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.constants.ApiResponseConstants
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.util.BrowsedUtil
import jp.co.solnevan.android.suumo.legacy.util.DetailViewUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyUrl
import jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail.RentRecommendDetailResponseDto
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.AdvanceInquirySectionsVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.FooterSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.InquiryButtonsSectionsVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.LinkSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.MovieSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.MylistButtonVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.MylistToggleVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.PanoramaSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RecommendSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailTogglableSection
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.ShopAppealSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.ShopButtonSectionsVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.SummarySectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.TopSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.VisitButtonSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.dialog.RentInquirySuggestDialogFragment
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryButtonsView
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailPropertySummaryView
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailRecommendView
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailVerticalInquiryButtonsView
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.util.RentPropertyDetailUtil
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.ui.RentPhotoSlideView
import jp.co.solnevan.android.suumo.rent.ui.RentShopAppealPointView
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyBasicSection
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyDescriptionSection
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyFeatureSection
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyShopInfoSection
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertySurroundingSection
import jp.co.solnevan.android.suumo.rent.util.RentDateUtil

/** 賃貸物件詳細画面　物件・レコメンド読込
 *
 * @property viewModel 賃貸物件詳細画面のViewModel
 * @property mode 0: 物件読込結果の処理 それ以外: レコメンド読込結果の処理
 */
class RentPropertyDetailLoadHandler(
    val viewModel: RentPropertyDetailViewModel,
    val mode: Int
) : (Any?) -> Unit {

    /**
     * 物件またはレコメンドの読み込み完了時の処理を行う
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Mode 0 casts value to a property Resource, and every other mode casts it to a recommend
        // response, so a handler built with 1 below takes the else branch.
        when (mode) {
            0 -> with(viewModel) {
                // A null value returns before anything is published, including the snackbar event.
                // A value that is not a Resource at all fails here with a ClassCastException. A
                // Resource with a different type argument passes because of erasure and fails
                // later, when its data is read.
                val resource = value as Resource<RentPropertyRepository.Property>? ?: return

                // This runs for every non-null resource whatever its status, so the snackbar event
                // with false is sent before the status is examined.
                snackbarLiveData.setValue(Event(false))

                // Only SUCCESS, -2 and -3 publish anything further. Any other status leaves the
                // screen as it is, apart from the snackbar event above.
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // A success without data returns here, after the snackbar step above has
                        // already run, and leaves every section untouched.
                        val property = resource.data ?: return

                        // The property is stored on the view model first. The rest of this branch
                        // works from the local copies basic and result rather than reading it
                        // back.
                        this.property = property

                        val basic = property.basic
                        // result is the detail part and may be null. Every field read from it
                        // below falls back to the failure label or to orDash, while basic is used
                        // without a null guard.
                        val result = property.detail

                        // These analytics fields are set before buildBeacon at the next step so
                        // that the beacon carries this property's codes. smapicId repeats the
                        // property code only when the list PR type is SMAPIC and is null
                        // otherwise.
                        analytics.apply {
                            isTopPage = paramDto.isJukoTop
                            propertyCd = paramDto.propertyCd
                            kissCd = basic.kissCd
                            smapicId = if (paramDto.prTypeFrom == RentListPrType.SMAPIC) {
                                paramDto.propertyCd
                            } else {
                                null
                            }
                        }

                        // 物件詳細画面表示イベントを送信
                        val presetCount = inquiryCountLeft.toString()
                        // The beacon is built with the argument 1. The appeal event further down
                        // uses the same builder with 3.
                        val beaconData = RentPropertyDetailAnalytics.buildBeacon(analytics, 1)
                        val recommendRuleId = paramDto.recommendRuleId
                        // pict_id is added only inside the recid check, so a recommend picture id
                        // without a rule id is never sent. For example, recid "r1" with a blank
                        // pict id sends only recid.
                        if (!recommendRuleId.isNullOrBlank()) {
                            beaconData.addParam(Param("recid", recommendRuleId))
                            val recommendPictId = paramDto.recommendPictId
                            if (!recommendPictId.isNullOrBlank()) {
                                beaconData.addParam(Param("pict_id", recommendPictId))
                            }
                        }
                        val vos = paramDto.vos
                        // vos is sent only for non-blank values on a page that is not the Juko
                        // top.
                        if (!vos.isNullOrBlank() && !paramDto.isJukoTop) {
                            beaconData.addParam(Param("vos", vos))
                        }
                        // The preset count is inquiryCountLeft as it stands at load time,
                        // converted to a string. page_type is added only when pageType is
                        // non-null.
                        com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("imp_button_preset", presetCount, beaconData)
                        paramDto.pageType?.let {
                            com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("page_type", it, beaconData)
                        }
                        // The page view is tracked only after all params are attached. A param
                        // added after this call would not be part of this beacon.
                        analytics.bkRepository.trackPv(beaconData, BkRepository.Target.BEACON_KINESIS)

                        loadedLiveData.setValue(false)

                        // The mylist state is read once and reused for the mylist button, the
                        // toggle, the photo slide and the prompt further down, so all four agree for
                        // this load.
                        val isMylisted = mylistRepository.findBookmark(1, paramDto.propertyCd) != null
                        mylistButtonLiveData.setValue(
                            MylistButtonVariable.create(
                                getApplication(),
                                isMylisted,
                                basic
                            )
                        )
                        mylistToggleLiveData.setValue(
                            MylistToggleVariable(
                                isMylisted, false
                            )
                        )

                        // Runs before any section variable is published. This load only ever sets
                        // the flag to false.
                        sectionOpenLiveData.setValue(false)

                        val topContext: Application = getApplication()
                        val topVariable = TopSectionVariable.Variable().apply {
                            propertyName = basic.chintaiBukkenNm.orDash()
                        }
                        // Only the URL of each photo item built from the detail is kept for the
                        // slide.
                        val photoUrls = DetailViewUtil.buildPhotoList(result).map {
                            it.url
                        }
                        // The top photo slide gets null when there is no video. The movie section
                        // below passes "" instead and relies on movieGone to hide it.
                        val movieUrl = basic.dogaUrl?.let {
                            RentBuyUrl.buildMovieThumbnailUrl(topContext, it)
                        }
                        // The top section gets the property name, dashed when missing, together
                        // with photo slide data made of the URLs, the optional movie thumbnail,
                        // the literal true and the mylist state.
                        propertyLiveData.setValue(
                            TopSectionVariable().apply {
                                variable = topVariable
                                photoData = RentPhotoSlideView.PhotoData(
                                    photoUrls,
                                    movieUrl,
                                    true,
                                    isMylisted
                                )
                            }
                        )

                        val summaryContext: Context = getApplication()
                        // This failure label is the fallback for every detail-derived summary
                        // field when result is null.
                        val failureLabel = summaryContext.getString(R.string.label_common_rent_failure)
                        val rentText = basic.getsugaku.orDash()
                        val managementExpenseText = SpannableStringBuilder()
                        managementExpenseText.append("\uff08\u7ba1\u7406\u8cbb ")
                        // The span covers only the management-expense value, from spanStart to the
                        // length before the closing text is appended. SPAN_EXCLUSIVE_EXCLUSIVE
                        // keeps the closing text appended after it out of the colour.
                        val spanStart = managementExpenseText.length
                        managementExpenseText.append(basic.kanrihi.orDash())
                        managementExpenseText.setSpan(
                            ForegroundColorSpan(summaryContext.getColor(R.color.color_red_1)),
                            spanStart,
                            managementExpenseText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        managementExpenseText.append("\uff09")
                        detailLiveData.setValue(
                            SummarySectionVariable().apply {
                                rent = rentText
                                managementExpense = managementExpenseText
                                // The two detail values are joined with " / ". With no detail the
                                // label is used on both sides, e.g. "F / F" when the failure label
                                // is "F".
                                depositAndKeyMoney = result?.let {
                                    "${it.shikikinHoshokinDisp.orDash()} / ${it.reikinShikibikiDisp.orDash()}"
                                } ?: "$failureLabel / $failureLabel"
                                roomLayout = basic.madori.orDash()
                                // One unit spelling in the area text is swapped for another. The
                                // same replacement is applied in the summary view layout text and
                                // in the dialog info.
                                occupiedArea = basic.menseki.orDash().replace("\u5e73\u7c73", "\u33a1")
                                floor = if (result != null) result.kaidateDisp.orDash() else failureLabel
                                buildingAge = if (result != null) result.chikugonenDisp.orDash() else failureLabel
                                type = if (result != null) {
                                    (ApiResponseConstants.PropertyDetail.houseTypeNames[result.tatemonoShuCd] as String?).orDash()
                                } else {
                                    failureLabel
                                }
                                address = if (result != null) result.jushoTotalDisp.orDash() else failureLabel
                                // The map button is hidden whenever GeoUtil rejects the
                                // latitude/longitude string pair.
                                mapButtonGone = !GeoUtil.isValidCoordinateString(
                                    basic.lt,
                                    basic.lg
                                )
                                // Blank or null access lines are dropped and the rest are joined
                                // one per line. For example, kotsu and kotsu3 set with kotsu2
                                // blank gives two lines.
                                access = arrayOf(basic.kotsu, basic.kotsu2, basic.kotsu3)
                                    .filter { !it.isNullOrBlank() }
                                    .joinToString("\n")
                                    .orDash()
                                initialCostGone = property.initialCostVisible
                                caption = basic.cp
                                comment = result?.netFreeComment
                                informationDay = if (result != null) result.johoteikyoDateDisp.orDash() else failureLabel
                                nextUpdateDay = if (result != null) result.nextUpdDateDisp.orDash() else failureLabel
                            }
                        )

                        // summaryLiveData carries the feature section, built with false, the sJoho
                        // text split by ParseUtil.splitIntoChunksOfThree, and the detail.
                        summaryLiveData.setValue(
                            RentPropertyFeatureSection(
                                false,
                                ParseUtil.splitIntoChunksOfThree(basic.sJoho),
                                result,
                                getApplication()
                            )
                        )

                        // hankyoLiveData carries the basic-information section, built from both
                        // basic and detail.
                        hankyoLiveData.setValue(
                            RentPropertyBasicSection(
                                false,
                                basic,
                                result,
                                getApplication()
                            )
                        )

                        val movieContext: Application = getApplication()
                        // The movie section is hidden when dogaUrl is null or blank. A thumbnail
                        // URL is still built, from "" when the URL is null, and movieGone keeps it
                        // from showing.
                        val movieGone = basic.dogaUrl.isNullOrBlank()
                        val movieThumbnail = RentBuyUrl.buildMovieThumbnailUrl(
                            movieContext,
                            basic.dogaUrl ?: ""
                        )
                        featureLiveData.setValue(
                            MovieSectionVariable(movieThumbnailUrl = movieThumbnail).apply {
                                this.movieGone = movieGone
                            }
                        )

                        val panoramaGoneFlag = basic.panoramaUrl.isNullOrBlank()
                        val panoramaUrl = basic.panoramaUrl ?: ""
                        // A non-empty panorama URL gets "thumb" appended, e.g. "a/b/" becomes
                        // "a/b/thumb", and an empty one stays empty. A blank but non-empty URL
                        // still gets the suffix, but panoramaGone uses isNullOrBlank and hides the
                        // section.
                        val panoramaThumbnail = if (!TextUtils.isEmpty(panoramaUrl)) panoramaUrl + "thumb" else
                            panoramaUrl
                        surroundingLiveData.setValue(
                            PanoramaSectionVariable().apply {
                                panoramaThumbnailUrl = panoramaThumbnail
                                panoramaGone = panoramaGoneFlag
                            }
                        )

                        // basicLiveData carries the surrounding section, and loadingLiveData next
                        // carries the description section.
                        basicLiveData.setValue(
                            RentPropertySurroundingSection(
                                false,
                                basic,
                                result
                            )
                        )

                        loadingLiveData.setValue(
                            RentPropertyDescriptionSection(
                                result,
                                getApplication()
                            )
                        )

                        // 店舗訴求を設定
                        val appealContext: Application = getApplication()
                        val shop = property.companyItem
                        // The appeal list comes from the first itemD entry of the company item. A
                        // null company, an empty itemD or a null list all give null here.
                        val appealList = shop?.itemD?.firstOrNull()?.appealList
                        // The appeal section starts hidden with no items. It is filled and shown
                        // only in the branch below.
                        val appealVariable = ShopAppealSectionVariable.Variable().apply {
                            items = emptyList<Any>()
                            sectionGone = true
                        }
                        val shopAppeal = ShopAppealSectionVariable().apply {
                            variable = appealVariable
                        }
                        // All three conditions must hold to show appeals: detail present,
                        // tenpicFlg set, and a non-empty appeal list.
                        if (result != null && result.tenpicFlg && !appealList.isNullOrEmpty()) {
                            // Appeal points are numbered from 1, so three appeals get the numbers
                            // 1, 2 and 3.
                            appealVariable.items = appealList.mapIndexed { index, appeal ->
                                RentShopAppealPointView.AppealPoint.createAppealPoint(
                                    index + 1,
                                    appeal,
                                    appealContext
                                )
                            }
                            appealVariable.sectionGone = false
                        }
                        // errorLiveData always receives the shop appeal variable, whether or not
                        // the section is hidden.
                        errorLiveData.setValue(shopAppeal)

                        visitLiveData.setValue(
                            RentPropertyShopInfoSection(
                                basic,
                                result,
                                shop,
                                getApplication()
                            )
                        )

                        // 物件IDリンクの設定する
                        val linkContext: Context = getApplication()
                        val isJukoTopForLink = paramDto.isJukoTop
                        val link = LinkSectionVariable().apply {
                            borderAbovePropertyGone = true
                            propertyCode = null
                            shopCode = null
                        }
                        // Visit reservation counts only when the flag is exactly "1". Null or any
                        // other string counts as not reservable.
                        val isVisitReservable = basic.raihouyoyakuDispFlg == "1"
                        val isShopLinkEnabled = RentPropertyDetailUtil.isSingleNayoseAllowed(isJukoTopForLink, basic)
                        // The property code is placed into the string resource with String.format,
                        // using bukkenCd as the argument.
                        link.propertyCode = linkContext
                            .getString(R.string.label_activityx_rentpropertydetail_suumo_property_code)
                            .format(basic.bukkenCd)
                        // The shop code uses the detail's tenpoBukkenCd, or the failure label when
                        // there is no detail.
                        link.shopCode = linkContext
                            .getString(R.string.label_activityx_rentpropertydetail_handling_shop_code)
                            .format(
                                if (result != null) {
                                    result.tenpoBukkenCd.orDash()
                                } else {
                                    linkContext.getString(R.string.label_common_rent_failure)
                                }
                            )
                        // The border above the property code shows only when the visit is not
                        // reservable and the shop link is enabled. Reservable, or not reservable
                        // with the link disabled, both hide it.
                        link.borderAbovePropertyGone = !(!isVisitReservable && isShopLinkEnabled)
                        mapLiveData.setValue(link)

                        // 保存している表示セクション情報の復元を行う
                        val defaultSectionNames = listOf(
                            RentDetailTogglableSection.FEATURE,
                            RentDetailTogglableSection.DESCRIPTION
                        ).map { it.name }
                        // When nothing is saved under this key, the FEATURE and DESCRIPTION names
                        // are used as the opened sections.
                        val savedSectionNames = preferenceConfig
                            .getStringList("rent_detail_opened_sections", defaultSectionNames)
                        // Saved names that match no RentDetailTogglableSection entry are dropped,
                        // and duplicates collapse in the following toSet.
                        val savedSections = savedSectionNames.mapNotNull { sectionName ->
                            RentDetailTogglableSection.entries.firstOrNull { it.name == sectionName }
                        }
                        openedSections = savedSections.toSet()
                        // The restored set is both stored on the view model and emitted through
                        // photoEvent.
                        photoEvent.setValue(openedSections)

                        // レコメンド処理
                        if (paramDto.prTypeFrom == null && paramDto.detailLoopCount < 10) {
                            // レコメンド物件の取得を行う
                            val recommendHandler = RentPropertyDetailLoadHandler(viewModel, 1)
                            // This runs only when the screen was not opened from a PR list type
                            // and the detail loop count is below 10. observeForever passes every
                            // value the recommend LiveData emits to a new mode-1 handler for this
                            // view model.
                            recommendRepository.fetchRecommend(basic.bukkenCd)
                                .observeForever(Observer<Any?>(recommendHandler))
                        } else {
                            // When the recommend fetch is skipped, the recommend section is
                            // published at once with no items and hidden.
                            shopLiveData.setValue(
                                RecommendSectionVariable(
                                    emptyList<Any>(),
                                    true
                                )
                            )
                        }

                        // The footer gets the detail and whether the current time is within
                        // business hours at this moment. That check is evaluated again separately
                        // for the tel buttons.
                        balloonLiveData.setValue(
                            FooterSectionVariable(
                                result,
                                RentDateUtil.isWithinBusinessHours()
                            )
                        )

                        val summaryViewContext: Context = getApplication()
                        // The summary image prefers kanigazoB when it is non-blank and otherwise
                        // falls back to madorigazoB, which may itself be null.
                        val image = if (!basic.kanigazoB.isNullOrBlank()) basic.kanigazoB else basic.madorigazoB
                        val name = basic.chintaiBukkenNm.orDash()
                        val rentAndExpense = SpannableStringBuilder()
                        // The rent is appended in bold monospace. The management expense follows,
                        // formatted into its string resource and styled with its own text
                        // appearance.
                        SuumoViewUtil.appendBoldMonospace(rentAndExpense, basic.getsugaku.orDash())
                        val managementExpenseFormat =
                            summaryViewContext.getString(R.string.label_common_rent_management_expense)
                        SuumoViewUtil.appendTextAppearance(
                            summaryViewContext,
                            rentAndExpense,
                            managementExpenseFormat.format(basic.kanrihi.orDash()),
                            R.style.uix_rent_common_management_expense_textview
                        )
                        val depositText = basic.shikikin.orDash()
                        val keyMoneyText = basic.reikin.orDash()
                        // Layout, area and floor are joined with " | ", e.g. "A | B | C". Each
                        // part is dashed when missing.
                        val layoutText = listOf(
                            basic.madori.orDash(),
                            basic.menseki.orDash().replace("\u5e73\u7c73", "\u33a1"),
                            basic.kaisoDisp.orDash()
                        ).joinToString(" | ")
                        // shopListLiveData carries the compact property summary, built from basic
                        // fields only.
                        shopListLiveData.setValue(
                            RentPropertyDetailPropertySummaryView.PropertyVariable(
                                imageUrl = image,
                                propertyName = name,
                                rentAndManagementExpense = rentAndExpense,
                                deposit = depositText,
                                keyMoney = keyMoneyText,
                                roomLayoutAndOccupiedAreaAndFloor = layoutText
                            )
                        )

                        val buttonContext: Context = getApplication()
                        // All four slots start null and are filled after the button lists are
                        // built.
                        val advanceInquiry = AdvanceInquirySectionsVariable().apply {
                            summary = null
                            feature = null
                            basicInfo = null
                            surroundings = null
                        }
                        // The three base buttons are shared. Each section list copies them with
                        // toMutableList, so adding a fourth button to one list leaves the others
                        // unchanged.
                        val baseButtons = listOf(
                            RentPropertyDetailInquiryButtonsView.ButtonVariable(
                                buttonContext.resources.getString(R.string.label_activityx_rentpropertydetail_vacancy_button),
                                R.drawable.ic_rent_inquiry_button_vacancy,
                                "01"
                            ),
                            RentPropertyDetailInquiryButtonsView.ButtonVariable(
                                buttonContext.resources.getString(R.string.label_activityx_rentpropertydetail_visit_button),
                                R.drawable.ic_rent_inquiry_button_visit,
                                "03"
                            ),
                            RentPropertyDetailInquiryButtonsView.ButtonVariable(
                                buttonContext.resources.getString(R.string.label_activityx_rentpropertydetail_detail_button),
                                R.drawable.ic_rent_inquiry_button_detail,
                                "02"
                            )
                        )
                        val summaryButtons = baseButtons.toMutableList()
                        // The fourth summary button depends on initialCostVisible. When it is true
                        // the "available" button with code "402" is used, and when it is false the
                        // initial-cost button with code "102".
                        summaryButtons.add(
                            if (property.initialCostVisible) {
                                RentPropertyDetailInquiryButtonsView.ButtonVariable(
                                    buttonContext.resources.getString(R.string.label_activityx_rentpropertydetail_inquiry_available_break_line),
                                    R.drawable.ic_rent_inquiry_button_residents,
                                    "402"
                                )
                            } else {
                                RentPropertyDetailInquiryButtonsView.ButtonVariable(
                                    buttonContext.resources.getString(R.string.label_activityx_rentpropertydetail_inquiry_initial_cost_break_line),
                                    R.drawable.ic_rent_inquiry_button_initialcost,
                                    "102"
                                )
                            }
                        )
                        // The feature and basic-info lists get the same extra button, while the
                        // surroundings list gets its own.
                        val featureButtons = baseButtons.toMutableList()
                        featureButtons.add(
                            RentPropertyDetailInquiryButtonsView.ButtonVariable(
                                buttonContext.resources.getString(R.string.label_activityx_rentpropertydetail_add_inquiry_more_info_break_line),
                                R.drawable.ic_rent_inquiry_button_photo,
                                "202"
                            )
                        )
                        val basicInfoButtons = baseButtons.toMutableList()
                        basicInfoButtons.add(
                            RentPropertyDetailInquiryButtonsView.ButtonVariable(
                                buttonContext.resources.getString(R.string.label_activityx_rentpropertydetail_add_inquiry_more_info_break_line),
                                R.drawable.ic_rent_inquiry_button_photo,
                                "202"
                            )
                        )
                        val surroundingsButtons = baseButtons.toMutableList()
                        surroundingsButtons.add(
                            RentPropertyDetailInquiryButtonsView.ButtonVariable(
                                buttonContext.resources.getString(R.string.label_activityx_rentpropertydetail_add_inquiry_surroundings_break_line),
                                R.drawable.ic_rent_inquiry_button_surroundings,
                                "302"
                            )
                        )
                        // Each list is paired with a tag string naming its section, and the same
                        // four tags are reused for the vertical buttons below.
                        advanceInquiry.summary =
                            RentPropertyDetailInquiryButtonsView.ViewData(summaryButtons, "tagSummaryUnderInquiry")
                        advanceInquiry.feature =
                            RentPropertyDetailInquiryButtonsView.ViewData(featureButtons, "tagFeatureUnderInquiry")
                        advanceInquiry.basicInfo =
                            RentPropertyDetailInquiryButtonsView.ViewData(basicInfoButtons, "tagBasicUnderInquiry")
                        advanceInquiry.surroundings =
                            RentPropertyDetailInquiryButtonsView.ViewData(surroundingsButtons, "tagSurroundingUnderInquiry")
                        // movieLiveData carries the horizontal inquiry buttons for all four
                        // sections.
                        movieLiveData.setValue(advanceInquiry)

                        val verticalContext: Application = getApplication()
                        val isTelTime = RentDateUtil.isWithinBusinessHours()
                        val inquiryButtons = InquiryButtonsSectionsVariable().apply {
                            summary = null
                            feature = null
                            basicInfo = null
                            surroundings = null
                        }
                        // 受付時間内で問い合わせ電話番号がある場合のみ電話ボタンを表示する
                        val telVisible = isTelTime && !result?.toiawaseTel.isNullOrBlank()
                        // The toll-free flag only affects the Tel buttons, which are added only
                        // when telVisible is true.
                        val isTelFree = RentPropertyDetailUtil.hasTollFreeContact(result)
                        // The summary list only ever holds the consultation button. It never gets
                        // a Tel button, even when telVisible is true.
                        val verticalSummary = ArrayList<RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable>()
                        verticalSummary.add(
                            RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Inquiry.createConsultation(verticalContext)
                        )
                        inquiryButtons.summary =
                            RentPropertyDetailVerticalInquiryButtonsView.ViewData(verticalSummary, "tagSummaryUnderInquiry")
                        // The feature list holds consultation, resemble and, when telVisible is
                        // true, Tel. That gives two or three buttons.
                        val verticalFeature = ArrayList<RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable>()
                        verticalFeature.add(
                            RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Inquiry.createConsultation(verticalContext)
                        )
                        verticalFeature.add(
                            RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Inquiry.createResemble(verticalContext)
                        )
                        if (telVisible) {
                            verticalFeature.add(RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Tel(isTelFree))
                        }
                        inquiryButtons.feature =
                            RentPropertyDetailVerticalInquiryButtonsView.ViewData(verticalFeature, "tagFeatureUnderInquiry")
                        // The basic-info list holds consultation plus Tel when telVisible is true,
                        // without resemble.
                        val verticalBasic = ArrayList<RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable>()
                        verticalBasic.add(
                            RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Inquiry.createConsultation(verticalContext)
                        )
                        if (telVisible) {
                            verticalBasic.add(RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Tel(isTelFree))
                        }
                        inquiryButtons.basicInfo =
                            RentPropertyDetailVerticalInquiryButtonsView.ViewData(verticalBasic, "tagBasicUnderInquiry")
                        // The surroundings list has the same order as the feature list:
                        // consultation, resemble, then optional Tel.
                        val verticalSurroundings = ArrayList<RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable>()
                        verticalSurroundings.add(
                            RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Inquiry.createConsultation(verticalContext)
                        )
                        verticalSurroundings.add(
                            RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Inquiry.createResemble(verticalContext)
                        )
                        if (telVisible) {
                            verticalSurroundings.add(RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Tel(isTelFree))
                        }
                        inquiryButtons.surroundings =
                            RentPropertyDetailVerticalInquiryButtonsView.ViewData(verticalSurroundings, "tagSurroundingUnderInquiry")
                        // inquiryLiveData carries the vertical inquiry buttons for all four
                        // sections.
                        inquiryLiveData.setValue(inquiryButtons)

                        mylistLiveData.setValue(
                            VisitButtonSectionVariable().apply {
                                // The visit section is shown only for raihouyoyakuDispFlg exactly
                                // "1". Null or any other value hides it. The same flag feeds
                                // isVisitReservable above.
                                visitButtonSectionGone = basic.raihouyoyakuDispFlg != "1"
                            }
                        )

                        val shopButtonContext: Context = getApplication()
                        val isJukoTopForShop = paramDto.isJukoTop
                        val shopButtons = ShopButtonSectionsVariable().apply {
                            shopSelectButtonGone = false
                            shopSelectText = null
                            shopDetailName = null
                            shopDetailGone = true
                        }
                        // The shop select button uses the same single-nayose check as the shop
                        // link above, so the two agree.
                        shopButtons.shopSelectButtonGone = !RentPropertyDetailUtil.isSingleNayoseAllowed(isJukoTopForShop, basic)
                        val shopListText = SpannableStringBuilder(
                            shopButtonContext.getString(R.string.label_activityx_rentpropertydetail_shop_list_prefix_button)
                        )
                        shopListText.append("\n")
                        // The shop count goes on its own line between the prefix and suffix
                        // strings. A null jukoNayoseCnt is appended as "".
                        SuumoViewUtil.appendTextAppearance(
                            shopButtonContext,
                            shopListText,
                            basic.jukoNayoseCnt ?: "",
                            R.style.activityx_rentpropertydetail_shop_number_textview
                        )
                        shopListText.append(
                            shopButtonContext.getString(R.string.label_activityx_rentpropertydetail_shop_list_suffix_button)
                        )
                        shopButtons.shopSelectText = shopListText
                        shopButtons.shopDetailName = basic.kaishaNm
                        // The shop detail is hidden on the Juko top, when the company name is
                        // blank, or when kaishaKihonSankakuFlg is not exactly "1". The last case
                        // includes a null detail.
                        shopButtons.shopDetailGone = isJukoTopForShop ||
                            basic.kaishaNm.isNullOrBlank() ||
                            result?.kaishaKihonSankakuFlg != "1"
                        mylistToastLiveData.setValue(shopButtons)

                        // 閲覧履歴に登録
                        historyRepository.saveHistory(
                            basic,
                            true,
                            paramDto.isJukoTop
                        )

                        // 閲覧済み物件に登録する
                        BrowsedUtil.saveBrowsed(getApplication(), "010", basic.bukkenCd)

                        // 閲覧履歴から対象物件を取得する
                        val lastSeenProperty = historyRepository.getHistories3(1)
                            .asSequence()
                            .firstOrNull {
                                (it as ChintaiHistoryDto).bukkenCd == paramDto.propertyCd
                            } as ChintaiHistoryDto?

                        val hankyoType = if (lastSeenProperty != null) {
                            // On the Juko top the history's visitCount is used, and otherwise
                            // detailVisitCount.
                            val visitCount = if (paramDto.isJukoTop) {
                                lastSeenProperty.visitCount
                            } else {
                                lastSeenProperty.detailVisitCount
                            }
                            // Only a count of exactly 3 or 6 picks a modal type. For example, 4 or
                            // 7 gives null and no modal.
                            when (visitCount) {
                                3 -> "hankyo_modal_3"
                                6 -> "hankyo_modal_6"
                                else -> null
                            }
                        } else {
                            // A property missing from the first history entries read here never
                            // gets the modal.
                            null
                        }

                        // ハンコーモーダル表示
                        if (preferenceConfig.getBoolean(
                                "rent_detail_inquirysuggest_show_flag",
                                true
                            ) && hankyoType != null
                        ) {
                            // The modal is shown only when the preference flag is true, which is
                            // its default when unset, and a modal type was chosen.
                            val dialogContext: Context = getApplication()
                            val dialogFailureLabel = dialogContext.getString(R.string.label_common_rent_failure)
                            // The dialog repeats the summary values with the same failure-label
                            // fallback for detail fields, plus the modal type, wrapped in a
                            // one-shot Event.
                            dialogLiveData.setValue(
                                Event(
                                    RentInquirySuggestDialogFragment.PropertyInfo(
                                        basic.getsugaku.orDash(),
                                        dialogContext.getString(
                                            R.string.label_common_rent_management_expense,
                                            basic.kanrihi.orDash()
                                        ),
                                        dialogContext.getString(
                                            R.string.label_rent_inquirysuggestdialog_info,
                                            if (result != null) result.shikikinHoshokinDisp.orDash() else dialogFailureLabel,
                                            if (result != null) result.reikinShikibikiDisp.orDash() else dialogFailureLabel,
                                            basic.madori.orDash(),
                                            basic.menseki.orDash().replace("\u5e73\u7c73", "\u33a1"),
                                            if (result != null) result.kaidateDisp.orDash() else dialogFailureLabel
                                        ),
                                        hankyoType
                                    )
                                )
                            )

                            // The appeal view is tracked with a beacon built with 3, and only when
                            // the modal event was published.
                            analytics.bkRepository.trackEvent("ViewConversionAppeal", RentPropertyDetailAnalytics.buildBeacon(analytics, 3), BkRepository.Target.BEACON_KINESIS)
                        }

                        // The value is false only when the history's visitCountSum is exactly 2
                        // and the property is not mylisted. A missing history entry gives null,
                        // which is not 2, so the value is true.
                        mylistRegisteredLiveData.setValue(lastSeenProperty?.visitCountSum != 2 || isMylisted)
                    }

                    -2 -> {
                        // Status -2 publishes only the one-shot error dialog event.
                        errorDialogLiveData.setValue(Event(Unit))
                    }

                    -3 -> {
                        // For status -3 the property is marked as contracted in both the mylist
                        // and the history (where it is there) before the end-of-listing event.
                        mylistRepository.markContracted(paramDto.propertyCd)
                        historyRepository.markContracted(paramDto.propertyCd)

                        // shareLiveData receives the event only after both repositories have been
                        // marked.
                        shareLiveData.setValue(Event(Unit))
                    }

                    else -> {
                        // do nothing
                    }
                }
            }

            else -> {
                // A null response is accepted and still stored as recommendDetail, replacing any
                // earlier one.
                val response = value as RentRecommendDetailResponseDto?
                viewModel.recommendDetail = response
                val application: Application = viewModel.getApplication()
                // Only the bukkens of the first content entry are used. Any further contents are
                // ignored.
                val bukkens = response?.contents?.firstOrNull()?.bukkens
                // The section is hidden when the list is null or empty, and items is then an empty
                // list.
                val recommendGone = bukkens.isNullOrEmpty()
                val items = bukkens?.map {
                    RentPropertyDetailRecommendView.ItemVariable(application, it)
                } ?: emptyList()
                // The same shopLiveData receives the recommend section whether the fetch ran or
                // was skipped in mode 0.
                viewModel.shopLiveData.setValue(RecommendSectionVariable(items, recommendGone))
            }
        }
    }
}
