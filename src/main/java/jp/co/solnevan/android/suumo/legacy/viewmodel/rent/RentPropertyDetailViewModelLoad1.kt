/*
 * Turns one result of a rent-property detail load into the screen state held by the shared view
 * model. The result is cast to Resource and the loading event is cleared first, then the status
 * decides the work. Status 1 stores the property, sends a beacon and a view-tracking call, and
 * builds each display section from the basic DTO and the optional detail DTO. It then saves
 * history, records the browse, may start recommend loads, and may raise an inquiry-suggest event
 * from stored visit counts. Status -2 raises an error event, status -3 deletes local records and
 * raises a not-found event, and any other status does nothing more.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.rent

import android.app.Application
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.rent.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.constants.ApiResponseConstants
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog.RentInquirySuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentPropertyRepository
import jp.co.solnevan.android.suumo.legacy.toDisplayString
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentPhotoSlideView
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentPropertyBasicSection
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentPropertyDescriptionSection
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentPropertyFeatureSection
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentPropertyShopInfoSection
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentPropertySurroundingSection
import jp.co.solnevan.android.suumo.legacy.ui.rent.propertydetail.RentPropertyDetailInquiryButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.rent.propertydetail.RentPropertyDetailPropertySummaryView
import jp.co.solnevan.android.suumo.legacy.ui.rent.propertydetail.RentPropertyDetailVerticalInquiryButtonsView
import jp.co.solnevan.android.suumo.legacy.util.BrowsedUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDateUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyUrl
import jp.co.solnevan.android.suumo.rent.ui.RentShopAppealPointView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Implements Function1 so an instance can be handed to code that expects an (Any?) -> Unit
 * callback. Its only state is the view model reference; all reads and writes go through that
 * object, so one instance can be invoked once per emitted value.
 */
internal class RentPropertyDetailViewModelLoad1(viewModel2: RentPropertyDetailViewModel) :
    Function1<Any?, Unit> {

    /**
     * Source of every repository, parameter DTO and state holder used below; invoke writes its
     * results back here rather than returning them.
     */
    val viewModel: RentPropertyDetailViewModel = viewModel2

    /**
     * A null value does nothing at all, not even clearing the loading event. A non-null value that
     * is not a Resource makes the cast throw ClassCastException.
     */
    override fun invoke(value: Any?) {
        (value as Resource?)?.let { response ->
            viewModel.loadingEvent.setValue(Event(false))
            // Both repositories are read here, outside the when, because the status 1 branch and
            // the status -3 branch both use them.
            val mylistRepository: MylistRepository = viewModel.mylistRepository
            val localRepository: HistoryRepository = viewModel.historyRepository
            when (response.status) {
                // If the status is 1 but data is null or not a Property, the let body is skipped
                // and only the loading event above has changed.
                1 -> (response.data as RentPropertyRepository.Property?)?.let { property ->
                    viewModel.property = property
                    // The beacon is built from the view model, and the optional parameters below
                    // are added to it before it is sent.
                    val beaconData: BeaconData =
                        RentPropertyDetailViewModel.createBeaconData(
                            viewModel,
                            true,
                            1
                        )
                    // The rule id must be non-null and non-blank before recid is added.
                    val recommendRuleId: String? =
                        (viewModel.getParamDto() as RentDetailParamDto).recommendRuleId
                    if (!recommendRuleId.isNullOrBlank()) {
                        beaconData.add(Param("recid", recommendRuleId))
                        // pict_id is checked only inside the recid branch. A pict id that comes
                        // with a blank rule id is therefore never sent.
                        val recommendPictId: String? =
                            (viewModel.getParamDto() as RentDetailParamDto).recommendPictId
                        if (!recommendPictId.isNullOrBlank()) {
                            beaconData.add(
                                Param(
                                    "pict_id",
                                    recommendPictId
                                )
                            )
                        }
                    }
                    val vos: String? = (viewModel.getParamDto() as RentDetailParamDto).vos
                    // vos is dropped whenever isJukoTop is true, even when it has a value.
                    if (!vos.isNullOrBlank() && !(viewModel.getParamDto() as RentDetailParamDto).isJukoTop) {
                        beaconData.add(Param("vos", vos))
                    }
                    val impButtonPreset: String =
                        viewModel.impButtonPreset.toString()
                    // imp_button_preset is added on every load, unlike the conditional parameters
                    // around it.
                    beaconData.add(Param("imp_button_preset", impButtonPreset))
                    // Only null is filtered here, so an empty or blank pageType is still sent as
                    // page_type.
                    if ((viewModel.getParamDto() as RentDetailParamDto).pageType != null) {
                        val pageType: String? =
                            (viewModel.getParamDto() as RentDetailParamDto).pageType
                        beaconData.add(Param("page_type", pageType))
                    }
                    val abtestResultMap = LinkedHashMap<String, String>()
                    if (!abtestResultMap.isEmpty()) {
                        beaconData.add(
                            Param(
                                "abtestResult",
                                BeaconUtil.formatAbTestResult(abtestResultMap)
                            )
                        )
                    }
                    // The beacon goes out before any display section is built. It is sent even if
                    // a later step in this branch fails.
                    viewModel.bkRepository.send(beaconData, BkRepository.Target.BEACON_KINESIS)
                    val appsFlyerRepository: AppsFlyerRepository = viewModel.appsFlyerRepository
                    val propertyListDetailResponseDto: PropertyListDetailResponseDto = property.basic
                    // The basic DTO is the same object that feeds most sections below; it is
                    // tracked here together with the fixed code string.
                    appsFlyerRepository.trackPropertyView(
                        "040",
                        propertyListDetailResponseDto
                    )
                    viewModel.isLoading.setValue(false)
                    // A property counts as mylisted when find returns non-null for this property
                    // code. The flag feeds the display data, the mylist toggle, the photo data and
                    // the mylist suggest at the end.
                    val isMylisted: Boolean =
                        mylistRepository.find(
                            1,
                            (viewModel.getParamDto() as RentDetailParamDto).propertyCd
                        ) != null
                    val displayDataCreator: RentPropertyDetailViewModel.DisplayDataCreator =
                        viewModel.displayDataCreator
                    viewModel.displayData.m(displayDataCreator.createDisplayData(isMylisted, propertyListDetailResponseDto))
                    viewModel.mylistToggle.m(
                        RentPropertyDetailActivity.MylistToggleVariable(isMylisted, false)
                    )
                    viewModel.isPlaceholderVisible.m(false)
                    // The display-data creator's application is used below for colors, strings and
                    // resources. Some calls use viewModel.getApplication() instead.
                    val application: Application = displayDataCreator.application
                    // The top section sets the display name and the photo slide. Movie pages use
                    // the three-argument constructor with false and true as the last two
                    // arguments; other photos use the one-argument form. The list order from
                    // createPhotoList is kept.
                    viewModel.topSection.setValue(RentPropertyDetailActivity.TopSection().apply {
                        val nmToDisplay: String = propertyListDetailResponseDto.chintaiBukkenNm.toDisplayString()
                        variable = RentPropertyDetailActivity.TopSection.Variable().apply {
                            nameToDisplay = nmToDisplay
                        }
                        photoData = RentPhotoSlideView.PhotoData(
                            RentPropertyDetailViewModel.createPhotoList(property, application)
                                .map { dto ->
                                    if (dto.isMoviePage) {
                                        RentPhotoSlideView.Photo(dto.url, false, true)
                                    } else {
                                        RentPhotoSlideView.Photo(dto.url)
                                    }
                                }, true, isMylisted
                        )
                    })
                    val detail: PropertyDetailResponseDto? = property.detail
                    // When the detail DTO is null, this text replaces each detail-based field in
                    // the summary section, except freeComment, which becomes null.
                    val dspNoData: String = displayDataCreator.noDataText
                    viewModel.summarySection.m(RentPropertyDetailActivity.SummarySectionVariable()
                        .apply {
                            rent = propertyListDetailResponseDto.getsugaku.toDisplayString()
                            // Builds the management-expense text as opening literal, amount,
                            // closing literal. The red span covers only the amount: start is taken
                            // after the opening literal and length is read before the closing
                            // literal is appended. EXCLUSIVE_EXCLUSIVE keeps the appended text
                            // uncolored. With the five-char opening literal and a four-char
                            // amount, the span covers offsets 5 to 9.
                            managementExpense = SpannableStringBuilder().apply {
                                append("\uff08\u7ba1\u7406\u8cbb ")
                                val start: Int = length
                                append(propertyListDetailResponseDto.kanrihi.toDisplayString())
                                this.setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            application,
                                            R.color.color_red_1
                                        )
                                    ), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                append("\uff09")
                            }
                            // Deposit and key money share one field separated by " / ". With no
                            // detail, the no-data text appears on both sides of the separator.
                            shikikinReikin =
                                if (detail == null) dspNoData + " / " + dspNoData else detail.shikikinHoshokinDisp.toDisplayString() + " / " + detail.reikinShikibikiDisp.toDisplayString()
                            roomComposition = propertyListDetailResponseDto.madori.toDisplayString()
                            area = propertyListDetailResponseDto.menseki.toDisplayString()
                            floor = if (detail == null) dspNoData else detail.kaidateDisp.toDisplayString()
                            era =
                                if (detail == null) dspNoData else detail.chikugonenDisp.toDisplayString()
                            // The building-type name is looked up by tatemonoShuCd. A code missing
                            // from the map gives null, which then passes through toDisplayString
                            // like the other nullable fields.
                            buildingStructure =
                                if (detail == null) dspNoData else (ApiResponseConstants.PropertyDetail.BUILDING_TYPE_NAMES.get(
                                    detail.tatemonoShuCd
                                ) as String?).toDisplayString()
                            address =
                                if (detail == null) dspNoData else detail.jushoTotalDisp.toDisplayString()
                            // The map is hidden whenever GeoUtil rejects the basic DTO's
                            // coordinate pair.
                            isMapHidden =
                                !GeoUtil.isValidLatLng(propertyListDetailResponseDto.lt, propertyListDetailResponseDto.lg)
                            // Up to three transport lines are kept in order, and null or blank
                            // ones are dropped before joining with newlines. If kotsu and kotsu3
                            // are set and kotsu2 is blank, the result has two lines. If all three
                            // are blank, an empty string reaches toDisplayString.
                            access =
                                listOf(propertyListDetailResponseDto.kotsu, propertyListDetailResponseDto.kotsu2, propertyListDetailResponseDto.kotsu3)
                                    .filterNot { string ->
                                        string.isNullOrBlank()
                                    }
                                    .joinToString("\n").toDisplayString()
                            // Card availability follows the same resident-inquiry flag that later
                            // chooses the fourth summary inquiry button.
                            isCardAvailable = property.isResidentInquiryAvailable
                            comment = propertyListDetailResponseDto.cp
                            freeComment = detail?.netFreeComment
                            updateDate =
                                if (detail == null) dspNoData else detail.johoteikyoDateDisp.toDisplayString()
                            nextUpdateDate =
                                if (detail == null) dspNoData else detail.nextUpdDateDisp.toDisplayString()
                        })
                    viewModel.basicSection.m(
                        RentPropertyBasicSection(
                            false,
                            propertyListDetailResponseDto,
                            detail,
                            viewModel.getApplication()
                        )
                    )
                    // The movie button is disabled for a null or blank dogaUrl. The thumbnail url
                    // is still built in that case, from an empty string when dogaUrl is null.
                    viewModel.movieSection.m(RentPropertyDetailActivity.MovieSectionVariable().apply {
                        isMovieButtonDisabled =
                            propertyListDetailResponseDto.dogaUrl.isNullOrBlank()
                        movieThumbnailUrl =
                            RentBuyUrl.getRentMovieThumbnailUrl(application, propertyListDetailResponseDto.dogaUrl ?: "")
                    })
                    viewModel.panoramaSection.m(RentPropertyDetailActivity.PanoramaSectionVariable()
                        .apply {
                            // "thumb" is appended only to a non-empty url, so a url u becomes u
                            // followed by "thumb". The empty check uses TextUtils.isEmpty while
                            // the button uses isNullOrBlank, so a whitespace-only url gets "thumb"
                            // appended and the button is still disabled.
                            val panoramaUrl: String = propertyListDetailResponseDto.panoramaUrl ?: ""
                            imageUrl = if (!TextUtils.isEmpty(panoramaUrl)) {
                                panoramaUrl + "thumb"
                            } else {
                                panoramaUrl
                            }
                            isPanoramaButtonDisabled = propertyListDetailResponseDto.panoramaUrl.isNullOrBlank()
                        })
                    // The raw sJoho string is parsed once here and passed only to the feature
                    // section.
                    val sJohoList = ParseUtil.parseSJohoStr(propertyListDetailResponseDto.sJoho)
                    viewModel.featureSection.m(
                        RentPropertyFeatureSection(
                            false,
                            sJohoList,
                            detail,
                            viewModel.getApplication()
                        )
                    )
                    viewModel.surroundingSection.setValue(
                        RentPropertySurroundingSection(
                            false,
                            propertyListDetailResponseDto,
                            detail
                        )
                    )
                    viewModel.descriptionSection.m(RentPropertyDescriptionSection(detail, viewModel.getApplication()))
                    val company: CompanyResponseDto? = property.company
                    // Only the first itemD entry is used. A null company, a null itemD, or an
                    // empty itemD list each give a null appealList.
                    val appealList: List<CompanyResponseDto.ItemD.Appeal>? =
                        company?.itemD?.firstOrNull()?.appealList
                    // The section starts as a placeholder with an empty list. It is filled only
                    // when detail exists, tenpicFlg is true and there is at least one appeal. In
                    // every other case the placeholder state is published.
                    viewModel.shopAppealSection.m(RentPropertyDetailActivity.ShopAppealSection().apply {
                        variable = RentPropertyDetailActivity.ShopAppealSection.Variable().apply {
                            appealPointList = emptyList()
                            isPlaceHolder = true
                        }
                        if (detail != null && detail.tenpicFlg && !appealList.isNullOrEmpty()) {
                            // Numbering is one-based: the first appeal is created with 1 and the
                            // third with 3.
                            val dataList = appealList.mapIndexed { index, appeal ->
                                RentShopAppealPointView.AppealPoint.create(
                                    index + 1,
                                    appeal,
                                    application
                                )
                            }
                            variable.appealPointList = dataList
                            variable.isPlaceHolder = false
                        }
                    })
                    viewModel.shopInfoSection.m(
                        RentPropertyShopInfoSection(
                            false,
                            property.basic,
                            property.detail,
                            property.company,
                            viewModel.getApplication()
                        )
                    )
                    // The link section and the shop buttons below both ask isShopLinkVisible with
                    // this parameter DTO and this property, so they agree on shop-link visibility.
                    val param: RentDetailParamDto = viewModel.getParamDto() as RentDetailParamDto
                    viewModel.linkSection.setValue(RentPropertyDetailActivity.LinkSectionVariable()
                        .apply {
                            // Any raihouyoyakuDispFlg other than exactly "1", including null,
                            // counts as off. Because of this, the link section can only be visible
                            // when the visit button below is hidden.
                            val isVisitReservationOff: Boolean =
                                propertyListDetailResponseDto.raihouyoyakuDispFlg != "1"
                            val isShopLinkVisible: Boolean =
                                RentPropertyDetailViewModel.DisplayDataCreator.isShopLinkVisible(param, property)
                            val string: String =
                                displayDataCreator.getString(R.string.label_activityx_rentpropertydetail_suumo_property_code)
                            // The resource string is used as a format pattern, and the property
                            // code fills its placeholder.
                            propertyCodeText =
                                String.format(string, propertyListDetailResponseDto.bukkenCd)
                            val shopCodeFormat: String =
                                displayDataCreator.getString(R.string.label_activityx_rentpropertydetail_handling_shop_code)
                            // With no detail, the shop code placeholder gets the no-data text
                            // instead of tenpoBukkenCd.
                            shopCodeText = if (detail != null) {
                                String.format(shopCodeFormat, detail.tenpoBukkenCd.toDisplayString())
                            } else {
                                String.format(shopCodeFormat, dspNoData)
                            }
                            isVisible = isVisitReservationOff && isShopLinkVisible
                        })
                    // Recommend loads start only when prTypeFrom is null and detailLoopCount is
                    // below 10. A count of 9 still loads; a count of 10 publishes an empty
                    // recommend section with the flag set to true instead.
                    if ((viewModel.getParamDto() as RentDetailParamDto).prTypeFrom == null && (viewModel.getParamDto() as RentDetailParamDto).detailLoopCount < 10) {
                        val bukkenCd: String = propertyListDetailResponseDto.bukkenCd
                        val recommendObserver = RentPropertyDetailViewModelLoadRecommend(viewModel)
                        // observeForever attaches each observer without a lifecycle owner, so it
                        // keeps receiving results while it stays registered. The two loads are
                        // independent and may finish in either order.
                        viewModel.recommendRepository.load(bukkenCd)
                            .observeForever(Observer { result -> recommendObserver.invoke(result) })
                        val bukkenCd1: String = propertyListDetailResponseDto.bukkenCd
                        val additionalRecommendObserver = RentPropertyDetailViewModelLoadAdditionalRecommend(viewModel)
                        viewModel.additionalRecommendRepository.load(bukkenCd1)
                            .observeForever(Observer { result -> additionalRecommendObserver.invoke(result) })
                    } else {
                        viewModel.recommendSection.m(
                            RentPropertyDetailActivity.RecommendSection(
                                emptyList(),
                                true
                            )
                        )
                    }
                    // The current time is formatted as HH:mm:ss in Locale.JAPAN. SimpleDateFormat
                    // still uses the default time zone, so the check follows the device clock's
                    // zone. The range bounds are 08:00:00 and 21:59:59.
                    val locale: Locale = Locale.JAPAN
                    // As an example, a device time of 22:00:00 falls after the upper bound. The
                    // footer then gets true as its third argument, because it receives the
                    // negation of this flag.
                    val isBusinessHours: Boolean = SuumoDateUtil.isTimeInRange(
                        SimpleDateFormat(
                            "HH:mm:ss",
                            locale
                        ).format(Date()), "08:00:00", "21:59:59", "HH:mm:ss"
                    )
                    val hasTel: Boolean = !detail?.toiawaseTel.isNullOrBlank()
                    // Free-dial needs both a non-blank inquiry phone number and
                    // detail.isTelFree(). A missing detail always gives false.
                    val isTelFree: Boolean =
                        !detail?.toiawaseTel.isNullOrBlank() && detail != null && detail.isTelFree()
                    viewModel.footerSection.m(
                        RentPropertyDetailActivity.FooterSectionVariable(
                            hasTel,
                            isTelFree,
                            !isBusinessHours
                        )
                    )
                    val context: Context = viewModel.getApplication()
                    // The kanigazoB image is preferred when it is non-blank; otherwise madorigazoB
                    // is used, which may itself be null.
                    val summaryImageUrl: String? =
                        if (!propertyListDetailResponseDto.kanigazoB.isNullOrBlank()) propertyListDetailResponseDto.kanigazoB
                        else propertyListDetailResponseDto.madorigazoB
                    val summaryPropertyName: String = propertyListDetailResponseDto.chintaiBukkenNm.toDisplayString()
                    // Rent is appended first in emphasized style, then the management expense,
                    // formatted through its resource pattern and styled separately within the same
                    // builder.
                    val summaryRent = SpannableStringBuilder()
                    SuumoViewUtil.appendEmphasized(summaryRent, propertyListDetailResponseDto.getsugaku.toDisplayString())
                    val managementExpenseFormat: String =
                        context.getString(R.string.label_common_rent_management_expense)
                    SuumoViewUtil.appendWithStyle(
                        context,
                        summaryRent,
                        String.format(managementExpenseFormat, propertyListDetailResponseDto.kanrihi.toDisplayString()),
                        R.style.uix_rent_common_management_expense_textview
                    )
                    val summaryDeposit: String = propertyListDetailResponseDto.shikikin.toDisplayString()
                    val summaryKeyMoney: String = propertyListDetailResponseDto.reikin.toDisplayString()
                    // Layout, area and floor are joined with " | ", for example three parts A, B
                    // and C become "A | B | C". The area text has one fixed substring swapped for
                    // another before joining, and the other parts are used as given.
                    val summaryLayout: String = listOf(
                        propertyListDetailResponseDto.madori.toDisplayString(),
                        propertyListDetailResponseDto.menseki.toDisplayString().replace(
                            "\u5e73\u7c73",
                            "\u33a1"
                        ),
                        propertyListDetailResponseDto.kaisoDisp.toDisplayString()
                    ).joinToString(separator = " | ")
                    val propertyVariable = RentPropertyDetailPropertySummaryView.PropertyVariable()
                    propertyVariable.imageUrl = summaryImageUrl
                    propertyVariable.propertyName = summaryPropertyName
                    propertyVariable.rentAndManagementExpense = summaryRent
                    propertyVariable.deposit = summaryDeposit
                    propertyVariable.keyMoney = summaryKeyMoney
                    propertyVariable.roomLayoutAndOccupiedAreaAndFloor = summaryLayout
                    viewModel.propertySummary.m(propertyVariable)
                    // The first three horizontal inquiry buttons are shared by all four sections.
                    // Each section copies them with toMutableList before adding its own fourth
                    // button, so an add in one section never changes another section or data1.
                    viewModel.advanceInquirySections.m(RentPropertyDetailActivity.AdvanceInquirySections().apply {
                        val data1: List<RentPropertyDetailInquiryButtonsView.ButtonVariable> = listOf(
                            RentPropertyDetailInquiryButtonsView.ButtonVariable(
                                application.resources.getString(
                                    R.string.label_activityx_rentpropertydetail_vacancy_button
                                ),
                                R.drawable.ic_rent_inquiry_button_vacancy,
                                "01"
                            ),
                            RentPropertyDetailInquiryButtonsView.ButtonVariable(
                                application.resources.getString(
                                    R.string.label_activityx_rentpropertydetail_visit_button
                                ),
                                R.drawable.ic_rent_inquiry_button_visit,
                                "03"
                            ),
                            RentPropertyDetailInquiryButtonsView.ButtonVariable(
                                application.resources.getString(
                                    R.string.label_activityx_rentpropertydetail_detail_button
                                ),
                                R.drawable.ic_rent_inquiry_button_detail,
                                "02"
                            )
                        )
                        // The summary's fourth button depends on isResidentInquiryAvailable; each
                        // option has its own label, icon and code string.
                        summarySection = RentPropertyDetailInquiryButtonsView.ViewData(data1.toMutableList().apply {
                            add(
                                if (property.isResidentInquiryAvailable) {
                                    RentPropertyDetailInquiryButtonsView.ButtonVariable(
                                        application.resources.getString(
                                            R.string.label_activityx_rentpropertydetail_inquiry_available_break_line
                                        ),
                                        R.drawable.ic_rent_inquiry_button_residents,
                                        "402"
                                    )
                                } else {
                                    RentPropertyDetailInquiryButtonsView.ButtonVariable(
                                        application.resources.getString(
                                            R.string.label_activityx_rentpropertydetail_inquiry_initial_cost_break_line
                                        ),
                                        R.drawable.ic_rent_inquiry_button_initialcost,
                                        "102"
                                    )
                                }
                            )
                        }, "tagSummaryUnderInquiry")
                        // The basic and feature sections get the same fourth button and the same
                        // code string, and differ only in their tag.
                        basicSection = RentPropertyDetailInquiryButtonsView.ViewData(data1.toMutableList().apply {
                            add(
                                RentPropertyDetailInquiryButtonsView.ButtonVariable(
                                    application.resources.getString(
                                        R.string.label_activityx_rentpropertydetail_add_inquiry_more_info_break_line
                                    ),
                                    R.drawable.ic_rent_inquiry_button_photo,
                                    "202"
                                )
                            )
                        }, "tagBasicUnderInquiry")
                        featureSection = RentPropertyDetailInquiryButtonsView.ViewData(data1.toMutableList().apply {
                            add(
                                RentPropertyDetailInquiryButtonsView.ButtonVariable(
                                    application.resources.getString(
                                        R.string.label_activityx_rentpropertydetail_add_inquiry_more_info_break_line
                                    ),
                                    R.drawable.ic_rent_inquiry_button_photo,
                                    "202"
                                )
                            )
                        }, "tagFeatureUnderInquiry")
                        // The surrounding section has a fourth button of its own with a separate
                        // label, icon and code string.
                        surroundingSection = RentPropertyDetailInquiryButtonsView.ViewData(data1.toMutableList().apply {
                            add(
                                RentPropertyDetailInquiryButtonsView.ButtonVariable(
                                    application.resources.getString(
                                        R.string.label_activityx_rentpropertydetail_add_inquiry_surroundings_break_line
                                    ),
                                    R.drawable.ic_rent_inquiry_button_surroundings,
                                    "302"
                                )
                            )
                        }, "tagSurroundingUnderInquiry")
                    })
                    // The vertical buttons build up by section: summary has only the inquiry
                    // button, basic adds the phone button, and feature and surrounding add the
                    // additional-inquiry button and then the phone button.
                    viewModel.inquiryButtonsSections.m(RentPropertyDetailActivity.InquiryButtonsSections()
                        .apply {
                            // This repeats the business-hours check with a fresh Date() and also
                            // needs a non-blank inquiry phone number. When it is false, no phone
                            // button is added anywhere.
                            val isTransmissionExpected: Boolean =
                                SuumoDateUtil.isTimeInRange(
                                    SimpleDateFormat(
                                        "HH:mm:ss",
                                        locale
                                    ).format(
                                        Date()
                                    ), "08:00:00", "21:59:59", "HH:mm:ss"
                                ) && !detail?.toiawaseTel.isNullOrBlank()
                            // Unlike isTelFree above, this flag does not check the phone number.
                            // It only reaches the UI inside a Tel button, which needs
                            // isTransmissionExpected to be true.
                            val hasFreeDial: Boolean = detail != null && detail.isTelFree()
                            summarySection = RentPropertyDetailVerticalInquiryButtonsView.ViewData(
                                "tagSummaryUnderInquiry",
                                arrayListOf<RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable>().apply {
                                    add(RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Inquiry.createInquiry(application))
                                })
                            basicSection = RentPropertyDetailVerticalInquiryButtonsView.ViewData(
                                "tagBasicUnderInquiry",
                                arrayListOf<RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable>().apply {
                                    add(RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Inquiry.createInquiry(application))
                                    if (isTransmissionExpected) {
                                        add(RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Tel(hasFreeDial))
                                    }
                                })
                            featureSection = RentPropertyDetailVerticalInquiryButtonsView.ViewData(
                                "tagFeatureUnderInquiry",
                                arrayListOf<RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable>().apply {
                                    add(RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Inquiry.createInquiry(application))
                                    add(RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Inquiry.createAdditionalInquiry(application))
                                    if (isTransmissionExpected) {
                                        add(RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Tel(hasFreeDial))
                                    }
                                })
                            surroundingSection = RentPropertyDetailVerticalInquiryButtonsView.ViewData(
                                "tagSurroundingUnderInquiry",
                                arrayListOf<RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable>().apply {
                                    add(RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Inquiry.createInquiry(application))
                                    add(RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Inquiry.createAdditionalInquiry(application))
                                    if (isTransmissionExpected) {
                                        add(RentPropertyDetailVerticalInquiryButtonsView.ButtonVariable.Tel(hasFreeDial))
                                    }
                                })
                        })
                    viewModel.visitButtonSection.m(RentPropertyDetailActivity.VisitButtonSectionVariable().apply {
                        // The button is hidden unless raihouyoyakuDispFlg is exactly "1", the same
                        // comparison used for the link section.
                        isButtonHidden = propertyListDetailResponseDto.raihouyoyakuDispFlg != "1"
                    })
                    val shopParam: RentDetailParamDto = viewModel.getParamDto() as RentDetailParamDto
                    val shopButtonVariable = RentPropertyDetailActivity.ShopButtonSections.Variable()
                    val shopButtonSections = RentPropertyDetailActivity.ShopButtonSections()
                    shopButtonSections.variable = shopButtonVariable
                    // Uses the same isShopLinkVisible inputs as the link section, so both agree.
                    shopButtonVariable.isShow =
                        RentPropertyDetailViewModel.DisplayDataCreator.isShopLinkVisible(shopParam, property)
                    val prefix: String =
                        displayDataCreator.getString(
                            R.string.label_activityx_rentpropertydetail_shop_list_prefix_button
                        )
                    // The shop-count label is built as prefix, newline, styled jukoNayoseCnt, then
                    // suffix. A null count becomes an empty styled run, leaving prefix and suffix
                    // around nothing.
                    val shopCount = SpannableStringBuilder(prefix)
                    shopCount.append("\n")
                    SuumoViewUtil.appendWithStyle(
                        application,
                        shopCount,
                        propertyListDetailResponseDto.jukoNayoseCnt ?: "",
                        R.style.activityx_rentpropertydetail_shop_number_textview
                    )
                    shopCount.append(
                        displayDataCreator.getString(
                            R.string.label_activityx_rentpropertydetail_shop_list_suffix_button
                        )
                    )
                    shopButtonVariable.jukoNayoseCount = shopCount
                    shopButtonVariable.tenpoName = propertyListDetailResponseDto.kaishaNm
                    // The inquiry is shown only when isJukoTop is false, kaishaNm is non-blank and
                    // the detail's kaishaKihonSankakuFlg is exactly "1". A null detail always
                    // hides it.
                    shopButtonVariable.isInquiryHidden = !(!shopParam.isJukoTop
                            && !propertyListDetailResponseDto.kaishaNm.isNullOrBlank()
                            && detail?.kaishaKihonSankakuFlg == "1")
                    viewModel.shopButtonSections.m(shopButtonSections)
                    viewModel.isRefreshing.m(false)
                    val preferenceConfig: PreferenceConfig = viewModel.preferenceConfig
                    // History is saved before getHistories is read below, so the lookup runs after
                    // this view has been recorded. The suggest preference defaults to true when it
                    // has never been set.
                    localRepository.save(
                        propertyListDetailResponseDto,
                        preferenceConfig.getBoolean("rent_detail_inquirysuggest_show_flag", true),
                        (viewModel.getParamDto() as RentDetailParamDto).isJukoTop
                    )
                    val browsedBukkenCd: String = propertyListDetailResponseDto.bukkenCd
                    val browsedRepository: BrowsedRepository = viewModel.browsedRepository
                    // The browse record is keyed by the basic DTO's bukkenCd and the fixed
                    // category string.
                    BrowsedUtil.add(browsedRepository.context, "010", browsedBukkenCd)
                    // Each stored history is cast to ChintaiHistoryDto, so any other type throws.
                    // The match uses the parameter DTO's propertyCd, not the response's bukkenCd,
                    // and the first match wins.
                    val chintaiHistoryDto: ChintaiHistoryDto? = localRepository.getHistories(1)
                        .asSequence()
                        .map { history -> history as ChintaiHistoryDto }
                        .firstOrNull { history ->
                            history.bukkenCd == (viewModel
                                .getParamDto() as RentDetailParamDto).propertyCd
                        }
                    val hankyoType: String? = if (chintaiHistoryDto != null) {
                        // isJukoTop picks which counter drives the modal: the overall visitCount
                        // or the detail-only detailVisitCount.
                        val visitCount: Int = if ((viewModel.getParamDto() as RentDetailParamDto).isJukoTop) {
                            chintaiHistoryDto.visitCount
                        } else {
                            chintaiHistoryDto.detailVisitCount
                        }
                        // Only exact counts trigger a modal: 3 and 6 give their own type, and any
                        // other value gives null. For example, a count of 4 shows nothing, and so
                        // does 7 after the sixth visit.
                        when (visitCount) {
                            3 -> "hankyo_modal_3"
                            6 -> "hankyo_modal_6"
                            else -> null
                        }
                    } else {
                        null
                    }
                    // The suggest event needs both the preference flag, defaulting to true, and a
                    // non-null hankyo type.
                    if (preferenceConfig.getBoolean("rent_detail_inquirysuggest_show_flag", true)
                        && hankyoType != null) {
                        viewModel.inquirySuggestEvent.setValue(Event(
                            RentInquirySuggestDialogFragment.PropertyInfo().apply {
                                rent = propertyListDetailResponseDto.getsugaku
                                repairMoney = propertyListDetailResponseDto.kanrihi
                                deposit = propertyListDetailResponseDto.shikikin
                                keyMoney = propertyListDetailResponseDto.reikin
                                madori = propertyListDetailResponseDto.madori
                                menseki = propertyListDetailResponseDto.menseki
                                // A missing detail gives an empty floor string here, unlike the
                                // summary section, which uses the no-data text.
                                floor = detail?.kaidateDisp ?: ""
                                this.hankyoType = hankyoType
                            }))
                    }
                    // The mylist suggest is shown only when a history entry exists, its
                    // visitCountSum is exactly 2, and the property is not already mylisted. A sum
                    // of 3 hides it again.
                    viewModel.isMylistSuggestHidden.m(
                        chintaiHistoryDto == null || chintaiHistoryDto.visitCountSum != 2 || isMylisted
                    )
                }
                -2 -> {
                    // Status -2 only raises the error event; no view-model state other than the
                    // loading event is changed.
                    viewModel.errorEvent.setValue(Event(Unit))
                }
                -3 -> {
                    // For status -3 the property is removed from both mylist and history using the
                    // parameter DTO's property code, and then the not-found event is raised.
                    mylistRepository.delete((viewModel.getParamDto() as RentDetailParamDto).propertyCd)
                    localRepository.delete((viewModel.getParamDto() as RentDetailParamDto).propertyCd)
                    viewModel.propertyNotFoundEvent.setValue(Event(Unit))
                }
                else -> {
                }
            }
        }
    }
}
