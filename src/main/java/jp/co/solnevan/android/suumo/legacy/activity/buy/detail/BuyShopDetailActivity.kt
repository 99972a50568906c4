/*
 * Builds the buy-side shop information screen from a shop response carried in the launching
 * intent. onCreate injects dependencies, inflates the data-binding layout, creates the screen view
 * model and initializes it with the intent parameter. It then registers observers on that view
 * model's streams and on two dialog view models fetched by key. Next it turns the response into
 * one immutable section object per screen area and pushes each into a view model LiveData. Last,
 * it sends a page-view beacon. The nested data classes are those section payloads, and their
 * derived flags drive visibility in the layout.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.BuyShopDetailActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.BuyShopDetailParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.ui.InfoTable
import jp.co.solnevan.android.suumo.legacy.ui.PhotoSlideView
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyReviewCommentView
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.BuyDateUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.BuyShopDetailViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.dialog.BuyInquirySuggestDialogViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.dialog.BuyTelDialogViewModel
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.orDash

/**
 * 店舗情報画面。
 */
class BuyShopDetailActivity : BaseActivity() {

    /**
     * Set by the appComponent injection call at the start of onCreate; the ViewModelProvider call
     * below reads it, so injection must run first or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * Passed to DataBindingUtil.setContentView, so the layout's binding expressions use this
     * instance as their DataBindingComponent.
     */
    val bindingComponent = SuumoBindingComponent()
    /**
     * Assigned in onCreate after initialize-ready injection; any access before onCreate throws
     * because it is lateinit.
     */
    lateinit var mViewModel: BuyShopDetailViewModel
    /**
     * Holds the binding returned by setContentView; the header view and other bound views are
     * reached through it.
     */
    lateinit var mBinding: BuyShopDetailActivityBinding

    /**
     * Order matters here: inject, inflate, build and initialize the view model, attach observers,
     * then compute and post section data and send the beacon.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.injectBuyShopDetailActivity(this)

        // Inflates buy_detail_buyshopdetail, sets it as the content view and returns its generated
        // binding, using bindingComponent for custom binding adapters.
        mBinding = DataBindingUtil.setContentView<BuyShopDetailActivityBinding>(this, R.layout.buy_detail_buyshopdetail, bindingComponent
        )

        // The extra is looked up under the parameter class's canonical name; if the intent lacks
        // it, null is handed to initialize unchanged.
        val paramDto = intent.getParcelableExtra<BuyShopDetailParamDto>(
            BuyShopDetailParamDto::class.java.canonicalName
        )

        // Scoped to this activity's ViewModelStore, so a configuration change returns the same
        // view model instance instead of building a new one through the factory.
        mViewModel = ViewModelProvider(this, viewModelFactory).get(BuyShopDetailViewModel::class.java)
        // Must run before the cast below, which reads mViewModel.paramDto and requires it to be a
        // non-null BuyShopDetailParamDto; anything else makes the as cast throw.
        mViewModel.initialize(this, paramDto)

        mBinding.headerView.apply {
            setTitle(R.string.label_buy_detail_buyshopdetail_title)
            // The back icon gets a listener bound to this activity; what the integer argument
            // selects is decided inside the listener.
            setBackIcon(BuyShopDetailListener(this@BuyShopDetailActivity, 0))
        }

        // These streams use the observeLiveData extension with a plain handler, while the later
        // ones are wrapped in EventObserver; each handler gets this activity plus an integer that
        // the handler interprets.
        mViewModel.beaconEvent.observeLiveData(this, BuyShopDetailHandler(this, 1))

        mViewModel.shiryoEvent.observeLiveData(this, BuyShopDetailHandler(this, 7))

        mViewModel.inquiryEvent.observeLiveData(this, BuyShopDetailHandler(this, 8))
        mViewModel.reviewEvent.observeLiveData(this, BuyShopDetailHandler(this, 9))

        mViewModel.mapEvent.observeLiveData(this, BuyShopDetailHandler(this, 11))

        mViewModel.telEvent.observeLiveData(this, BuyShopDetailHandler(this, 12))
        // footerData receives the Footer posted near the end of onCreate.
        mViewModel.footerData.observeLiveData(this, BuyShopDetailHandler(this, 13))
        mViewModel.actionEvent.observe(this, EventObserver(BuyShopDetailHandler(this, 14)))
        mViewModel.telConfirmEvent.observe(this, EventObserver(BuyShopDetailHandler(this, 15)))

        // No factory is given, so the default one creates the view model; the key "tel" makes any
        // component asking this activity's ViewModelStore for "tel" share this exact instance,
        // which is how its events reach these observers.
        ViewModelProvider(this).get("tel", BuyTelDialogViewModel::class.java).apply {
            telEvent.observe(this@BuyShopDetailActivity, EventObserver(BuyShopDetailHandler(this@BuyShopDetailActivity, 10)))
            inquiryEvent.observe(this@BuyShopDetailActivity, EventObserver(BuyShopDetailHandler(this@BuyShopDetailActivity, 16)))
            closeEvent.observe(this@BuyShopDetailActivity, EventObserver(BuyShopDetailHandler(this@BuyShopDetailActivity, 17)))
        }

        mViewModel.shiryoRequestEvent.observe(this, EventObserver(BuyShopDetailHandler(this, 18)))
        mViewModel.shiryoAvailableEvent.observe(this, EventObserver(BuyShopDetailHandler(this, 19)))

        // Same keyed sharing as above under "inquirySuggest", kept separate from the "tel"
        // instance even though both are dialog view models.
        ViewModelProvider(this).get("inquirySuggest", BuyInquirySuggestDialogViewModel::class.java).apply {
            inquiryEvent.observe(this@BuyShopDetailActivity, EventObserver(BuyShopDetailHandler(this@BuyShopDetailActivity, 20)))
            closeEvent.observe(this@BuyShopDetailActivity, EventObserver(BuyShopDetailHandler(this@BuyShopDetailActivity, 21)))
        }

        // The remaining navigation and UI events are all wrapped in EventObserver and routed to
        // the same handler class with different integer arguments.
        mViewModel.clickEvent.observe(this, EventObserver(BuyShopDetailHandler(this, 22)))
        mViewModel.inquiryNavigation.observe(this, EventObserver(BuyShopDetailHandler(this, 23)))
        mViewModel.reviewNavigation.observe(this, EventObserver(BuyShopDetailHandler(this, 0)))
        mViewModel.mapNavigation.observe(this, EventObserver(BuyShopDetailHandler(this, 2)))
        mViewModel.openEvent.observe(this, EventObserver(BuyShopDetailHandler(this, 3)))
        mViewModel.showEvent.observe(this, EventObserver(BuyShopDetailHandler(this, 4)))
        mViewModel.launchEvent.observe(this, EventObserver(BuyShopDetailHandler(this, 5)))
        mViewModel.transitionEvent.observe(this, EventObserver(BuyShopDetailHandler(this, 6)))

        // shopDetailDto may still be null, so every field read below goes through ?. and missing
        // data yields null rows, blank flags or dashes.
        val shopDetailParamDto = mViewModel.paramDto as BuyShopDetailParamDto
        val shopDetailDto = shopDetailParamDto.krDetailResponseDto
        // The block runs with displayDataCreator as receiver; its result is discarded, and the
        // section objects leave it only through the setValue calls.
        mViewModel.displayDataCreator.run {
            //==============================
            // 店舗情報セクション
            //==============================
            val telNumber = buildString {
                // The phone text is filled only when toiawaseTelDisp is non-blank; otherwise
                // telNumber stays "". A null daihyo or free block contributes nothing, so trimmed
                // "03-1111" plus free block "(free)" gives "03-1111(free)".
                val toiawaseTelDisp = shopDetailDto?.toiawaseTelDisp
                if (!toiawaseTelDisp.isNullOrBlank()) {
                    append(shopDetailDto?.toiawaseTelDispTrimed)
                    append(shopDetailDto?.toiawaseTelDaihyoBlock ?: "")
                    append(shopDetailDto?.toiawaseTelFreeBlock ?: "")
                }
            }
            // The tel row is always built, even with an empty number; bodyText is the fixed string
            // "tel".
            val telNumberRow = InfoTable.TelRowX().also {
                it.headText = getString(R.string.label_buy_detail_buyshopdetail_contact)
                it.numberText = telNumber
                it.noteText = getString(R.string.label_buy_detail_buyshopdetail_tel_row_note)
                it.bodyText = "tel"
            }

            // The address row is null for a missing or blank address. With coordinates that
            // GeoUtil.isValidCoordinateString accepts, it becomes a button row tagged
            // "shopLocation" with an empty button label and the map-open background; otherwise it
            // is a plain text row.
            val shopAddressRow = shopDetailDto?.tenpoShozaichi
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    if (GeoUtil.isValidCoordinateString(shopDetailDto?.tenpoIdo, shopDetailDto?.tenpoKeido)) {
                        InfoTable.TextAndButtonRow().also { row ->
                            row.headText = getString(R.string.label_common_buy_location)
                            row.bodyText = it
                            row.buttonText = ""
                            row.buttonBackgroundRes = R.drawable.selector_common_map_open_textview
                            row.tag = "shopLocation"
                        }
                    } else {
                        InfoTable.TextRow(getString(R.string.label_common_buy_location), it)
                    }
                }
            // This check is isNotEmpty rather than isNotBlank, so a whitespace-only station string
            // still yields a row.
            val nearestStation = shopDetailDto?.tenpoMoyoriEki?.takeIf { it.isNotEmpty() }
                ?.let { InfoTable.TextRow(getString(R.string.label_buy_detail_buyshopdetail_nearest_station), it) }

            // Hours, holiday and feature rows are always present; their body text passes through
            // orDash whether or not a value exists.
            val businessHoursRow = InfoTable.TextRow(getString(R.string.label_buy_detail_buyshopdetail_business_hours), orDash(shopDetailDto?.tenpoEigyoJikan))
            val regularHolidayRow = InfoTable.TextRow(getString(R.string.label_buy_detail_buyshopdetail_regular_holiday), orDash(shopDetailDto?.tenpoTeikyubi))
            // The feature list is joined with " / ", e.g. ["Parking", "Kids space"] gives "Parking
            // / Kids space"; a null list hands null to orDash.
            val shopFeatureRow = InfoTable.TextRow(getString(R.string.label_buy_detail_buyshopdetail_shop_feature), orDash(shopDetailDto?.tenpoTokuchoList?.joinToString(" / ")))
            // The license row is omitted entirely when the value is null or blank.
            val licenseNumber = shopDetailDto?.tenpoMenkyoShozokuDantai?.takeIf { it.isNotBlank() }
                ?.let { InfoTable.TextRow(getString(R.string.label_buy_detail_buyshopdetail_license_number), it) }

            // The shop info section goes into beaconEvent, which the observer registered above
            // receives. Review display requires the flag to equal "1" exactly, and the see-detail
            // button is hidden when tenpoShosaiUrl is blank.
            mViewModel.beaconEvent.setValue(
                ShopInfoSection(
                    ShopInfoSection.Variable(
                        shopName = shopDetailDto?.tenpoNm,
                        shopCatch = shopDetailDto?.tenpoCatch,
                        shopComment = shopDetailDto?.tenpoComment,
                        isSeeDetailButtonGone = shopDetailDto?.tenpoShosaiUrl.isNullOrBlank()
                    ),
                    telNumberRow,
                    ShopInfoSection.ReviewRow(
                        reviewScore = shopDetailDto?.tempoSogoScore,
                        reviewCommentCount = shopDetailDto?.tempoKuchikomiCnt,
                        canDispReview = "1" == shopDetailDto?.tempoKuchikomiDispFlg
                    ),
                    shopAddressRow,
                    nearestStation,
                    businessHoursRow,
                    regularHolidayRow,
                    shopFeatureRow,
                    licenseNumber,
                    shopDetailDto?.tenpoShozaichi
                )
            )

            //==============================
            // 店舗へのアクセスセクション
            //==============================
            val shopMapLatLng =GeoUtil.parseAndConvertLatLng(shopDetailDto?.tenpoIdo, shopDetailDto?.tenpoKeido)
            // The map-image part hides only when both the wide-area and the detail map image URLs
            // are null or blank.
            val isShopMapSectionGone = shopDetailDto?.tenpoKoikichizuGazoUrl.isNullOrBlank() && shopDetailDto?.tenpoShosaichizuGazoUrl.isNullOrBlank()
            // The interactive map part hides when GeoUtil cannot parse the latitude and longitude
            // into a LatLng.
            val isShopDetailMapSectionGone = shopMapLatLng == null
            // Map images are built only for non-blank URLs and disabled. listOfNotNull keeps the
            // wide-area image before the detail one, so the list holds zero to two photos.
            val photoKoi = shopDetailDto?.tenpoKoikichizuGazoUrl
                ?.takeIf { it.isNotBlank() }
                ?.let { PhotoSlideView.Photo(it, shopDetailDto?.tenpoKoikichizuGazoCaption, null).also { it.enabled = false } }
            val photoShosai = shopDetailDto?.tenpoShosaichizuGazoUrl
                ?.takeIf { it.isNotBlank() }
                ?.let { PhotoSlideView.Photo(it, shopDetailDto?.tenpoShosaichizuGazoCaption, null).also { it.enabled = false } }
            val photoList = listOfNotNull(photoKoi, photoShosai)
            // The whole access section hides only when both the image part and the map part are
            // hidden.
            val isAccessSectionGone = isShopMapSectionGone && isShopDetailMapSectionGone
            val accessSectionVariable = AccessSection.Variable(isShopMapSectionGone, isShopDetailMapSectionGone, isAccessSectionGone)
            mViewModel.shiryoEvent.setValue(
                AccessSection(
                    variable = accessSectionVariable,
                    photoList = photoList,
                    latLng = shopMapLatLng
                )
            )

            //==============================
            // 店舗イベントセクション
            //==============================
            val shopEventSectionVariable = if (
                shopDetailDto?.tenpoEventCatch1.isNullOrBlank() &&
                shopDetailDto?.tenpoEventGazoUrl1.isNullOrBlank() &&
                shopDetailDto?.tenpoEventCaption1.isNullOrBlank()) {

                // Slot 1 is skipped only when its catch, image URL and caption are all blank; slot
                // 2 is then used even if it is empty too. The image URL is resized to 400×300
                // either way.
                ShopEventSectionVariable(
                    shopEventCatch = orDash(shopDetailDto?.tenpoEventCatch2),
                    shopEventImageUrl = SuumoUrl.resizeImageUrl(this@BuyShopDetailActivity, 400, 300, shopDetailDto?.tenpoEventGazoUrl2),
                    shopEventCaption = shopDetailDto?.tenpoEventCaption2
                )
            } else {
                // The default path keeps slot 1 if any one of its three fields has content, e.g. a
                // caption alone is enough.
                ShopEventSectionVariable(
                    shopEventCatch = orDash(shopDetailDto?.tenpoEventCatch1),
                    shopEventImageUrl = SuumoUrl.resizeImageUrl(this@BuyShopDetailActivity, 400, 300, shopDetailDto?.tenpoEventGazoUrl1),
                    shopEventCaption = shopDetailDto?.tenpoEventCaption1
                )
            }
            // The chosen event data is posted to inquiryEvent.
            mViewModel.inquiryEvent.setValue(shopEventSectionVariable)

            //==============================
            // クチコミセクション
            //=======
            val reviewComment = shopDetailParamDto.companyReviewResponseDto?.takeIf { "1" == it.tempoKuchikomiDispFlg }
                ?.let { review ->
                    BuyReviewCommentView.ReviewComment().also { reviewComment ->
                        reviewComment.score = review.shcSogoScore
                        reviewComment.understanding = review.shcRikaiScore
                        reviewComment.arrangement = review.shcSeiriScore
                        reviewComment.proposal = review.shcTeianScore
                        reviewComment.avatarKey = review.cusAvatarCd
                        reviewComment.nickname = review.cusNickname
                        reviewComment.stateCode = review.kounyuSoudanKbn
                        reviewComment.customerInfo = review.cusInfoDisp
                        // The regex matches a literal backslash followed by n and turns it into a
                        // real line break, so the text a\nb shows on two lines; null and blank
                        // comments pass through untouched.
                        reviewComment.commentText = review.cusComment
                            ?.let { if (it.isNotBlank()) it.replace(Regex("\\\\n"), "\n") else it }

                        // The shop's reply goes through the same escaped-newline conversion as the
                        // customer comment.
                        reviewComment.shopComment = review.tempoComment
                            ?.let { if (it.isNotBlank()) it.replace(Regex("\\\\n"), "\n") else it }
                    }
                }

            // Two different flags apply: the shop response's flag hides or shows the whole review
            // section, while the company review response's flag decides whether a single review
            // comment was built. A missing comment hides only the new-arrival block.
            mViewModel.reviewEvent.setValue(
                ReviewSection(
                    variable = ReviewSection.Variable(
                        commentCount = shopDetailDto?.tempoKuchikomiCnt,
                        isReviewGone = "1" != shopDetailDto?.tempoKuchikomiDispFlg,
                        isNewArrivalCommentGone = reviewComment == null
                    ),
                    reviewComment = reviewComment,
                    averageScore = shopDetailDto?.tempoSogoScore
                )
            )

            //==============================
            // スタッフセクション
            //==============================
            val shopStaffIntroductionVariableList = shopDetailDto?.staffList
                ?.filter { !it.staffNm.isNullOrBlank() }
                ?.mapTo(ArrayList<StaffSection.StaffIntroductionVariable>()) { staff ->
                    StaffSection.StaffIntroductionVariable(
                        imageUrl = SuumoUrl.resizeImageUrl(this@BuyShopDetailActivity, 180, 120, staff.staffGazoUrl),
                        name = staff.staffNm,
                        age = staff.staffNenrei,
                        experience = staff.staffGyokaiKeiken
                    )
                }

            // The staff list has already dropped members with blank names, so a list of only
            // unnamed staff counts as empty. The section hides when the responsible person has no
            // name and that list is empty. The specialty table hides only when specialty area,
            // comment and property comment are all blank. Images are resized to 180×120.
            val staffSectionVariable = StaffSection.Variable(
                staffImageUrl = SuumoUrl.resizeImageUrl(this@BuyShopDetailActivity, 180, 120, shopDetailDto?.tantoshaGazoUrl),
                staffName = shopDetailDto?.tantoshaNm,
                staffAge = shopDetailDto?.tantoshaNenrei,
                staffExperience = shopDetailDto?.tantoshaGyokaiKeiken,
                staffAchievement = shopDetailDto?.tantoshaBaikyakuJissekiSu,
                isSpecialtyAreaTableGone = shopDetailDto?.tantoshaTokuiArea.isNullOrBlank() &&
                        shopDetailDto?.tantoshaComment.isNullOrBlank() &&
                        shopDetailDto?.tantoshaBukkenComment.isNullOrBlank(),
                isStaffSectionGone = shopDetailDto?.tantoshaNm.isNullOrBlank() && shopStaffIntroductionVariableList.isNullOrEmpty(),
                isStaffIntroductionSectionGone = shopStaffIntroductionVariableList.isNullOrEmpty()
            )
            // Each license badge is on only when its flag equals "1"; null or any other value
            // turns it off.
            mViewModel.mapEvent.setValue(
                StaffSection(
                    variable = staffSectionVariable,
                    hasBrokerLicense = "1" == shopDetailDto?.tantoshaTakkenShikakuFlg,
                    hasFinancialPlannerLicense = "1" == shopDetailDto?.tantoshaFpShikakuFlg,
                    hasConsultantLicense = "1" == shopDetailDto?.tantoshaConsulShikakuFlg,
                    staffSpecialtyArea = shopDetailDto?.tantoshaTokuiArea,
                    staffComment = shopDetailDto?.tantoshaComment,
                    staffPropertyComment = shopDetailDto?.tantoshaBukkenComment,
                    staffList = shopStaffIntroductionVariableList
                )
            )

            //==============================
            // 店舗写真セクション
            //==============================
            val shopPhotoList = shopDetailDto?.tenpoShashinList
                ?.mapTo(ArrayList<PhotoSlideView.Photo>()) { shashin ->
                    PhotoSlideView.Photo(shashin.gazoUrl, shashin.gazoCaption, null)
                }
            // Unlike the access map images, shop photos are not filtered for blank URLs; the
            // section hides only when the list is null or empty.
            val shopPhotoSectionGone = shopPhotoList.isNullOrEmpty()
            // The photo section is posted to telEvent.
            mViewModel.telEvent.setValue(
                ShopPhotoSection(
                    variable = ShopPhotoSection.Variable(shopPhotoSectionGone),
                    photoList = shopPhotoList
                )
            )

            //==============================
            // フッター
            //==============================
            val isInquiryEnabled = "1" == shopDetailDto?.shiryoSeikyuFlg
            // The new-mansion case is chosen when the flow's pageType is exactly "010".
            val isNewMansion = "010" == mViewModel.flowData.pageType
            // Calling is offered only when a display number exists and IntentUtil reports
            // telephony support on the device, so tablets without a phone feature get false.
            val isTelEnabled = !shopDetailDto?.toiawaseTelDisp.isNullOrBlank() && IntentUtil.hasTelephonyFeature(this@BuyShopDetailActivity)
            // The footer also carries whether the current time falls within BuyDateUtil's buy
            // hours.
            mViewModel.footerData.setValue(Footer(isInquiryEnabled, isNewMansion, isTelEnabled, BuyDateUtil.isWithinBuyHours()))

            // ビーコン送信
            val beaconData = BeaconData(mViewModel.javaClass)
            // The beacon is keyed on the view model class, its page id segment is replaced by the
            // normalized category code of propertyType, and krSnetParam is appended. This runs at
            // the end of each onCreate, so a recreated activity sends it again.
            beaconData.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(shopDetailParamDto.propertyType))
            beaconData.params.add(mViewModel.flowData.krSnetParam)
            mViewModel.bkRepository.trackPvBeacon(beaconData)
        }
    }

    /**
     * Payload for the shop info area; the nullable rows are null when their source value is
     * missing and are meant to be hidden.
     */
    data class ShopInfoSection(
        val variable: Variable,
        val telNumberRow: InfoTable.TelRowX,
        val reviewRow: ReviewRow,
        val shopAddressRow: InfoTable.Row?,
        val nearestStationRow: InfoTable.TextRow?,
        val businessHoursRow: InfoTable.TextRow,
        val regularHolidayRow: InfoTable.TextRow,
        val shopFeatureRow: InfoTable.TextRow,
        val licenseNumberRow: InfoTable.TextRow?,
        val shopAddress: String?
    ) {
        /**
         * canDispReview is true only for the flag value "1"; score and count stay as the raw
         * strings from the response.
         */
        data class ReviewRow(
            val canDispReview: Boolean,
            val reviewScore: String?,
            val reviewCommentCount: String?
        )

        /**
         * Computed once at construction, these flags treat null and blank alike, so a name of "  "
         * counts as empty.
         */
        data class Variable(
            val shopName: String?,
            val shopCatch: String?,
            val shopComment: String?,
            val isSeeDetailButtonGone: Boolean
        ) {
            val isShopNameEmpty = shopName.isNullOrBlank()
            val isShopCatchEmpty = shopCatch.isNullOrBlank()
            val isShopCommentEmpty = shopComment.isNullOrBlank()
        }
    }

    /**
     * photoList holds zero to two disabled map images, and latLng is null when the coordinates
     * failed to parse.
     */
    data class AccessSection(
        val variable: Variable,
        val photoList: List<PhotoSlideView.Photo>,
        val latLng: LatLng?
    ) {
        /**
         * These flags are derived in onCreate and stored as given; isAccessSectionGone is true
         * only when both other flags are true.
         */
        data class Variable(
            val isShopMapSectionGone: Boolean,
            val isShopDetailMapSectionGone: Boolean,
            val isAccessSectionGone: Boolean
        )
    }

    /**
     * staffList is null when the response has no staff list and otherwise holds only named staff.
     */
    data class StaffSection(
        val variable: Variable,
        val hasBrokerLicense: Boolean,
        val hasFinancialPlannerLicense: Boolean,
        val hasConsultantLicense: Boolean,
        val staffSpecialtyArea: String?,
        val staffComment: String?,
        val staffPropertyComment: String?,
        val staffList: ArrayList<StaffIntroductionVariable>?
    ) {
        /**
         * The empty flags are computed from the stored strings at construction, with blank treated
         * like null.
         */
        data class Variable(
            val staffImageUrl: String?,
            val staffName: String?,
            val staffAge: String?,
            val staffExperience: String?,
            val staffAchievement: String?,
            val isSpecialtyAreaTableGone: Boolean,
            val isStaffSectionGone: Boolean,
            val isStaffIntroductionSectionGone: Boolean
        ) {
            val isStaffAgeEmpty = staffAge.isNullOrBlank()
            val isStaffExperienceEmpty = staffExperience.isNullOrBlank()
            val isStaffAchievementEmpty = staffAchievement.isNullOrBlank()
            val isStaffNameEmpty = staffName.isNullOrBlank()
        }

        /**
         * One entry per named staff member, with the image URL already resized.
         */
        data class StaffIntroductionVariable(
            val imageUrl: String?,
            val name: String?,
            val age: String?,
            val experience: String?
        ) {
            val isAgeEmpty = age.isNullOrBlank()
            val isExperienceEmpty = experience.isNullOrBlank()
        }
    }

    /**
     * shopEventCatch is never null because onCreate always passes it through orDash.
     */
    data class ShopEventSectionVariable(
        val shopEventCatch: String,
        val shopEventImageUrl: String?,
        val shopEventCaption: String?
    ) {
        /**
         * A catch that is blank or exactly "-" counts as empty, so a catch of "-", a null image
         * URL and a "" caption give isAllEmpty true.
         */
        val isAllEmpty = (shopEventCatch.isBlank() || shopEventCatch == "-") && shopEventImageUrl.isNullOrBlank() && shopEventCaption.isNullOrBlank()
        val isImageUrlEmpty = shopEventImageUrl.isNullOrBlank()
        val isCaptionEmpty = shopEventCaption.isNullOrBlank()
    }

    /**
     * reviewComment is null when the company review flag is not "1" or no company review response
     * exists.
     */
    data class ReviewSection(
        val variable: Variable,
        val reviewComment: BuyReviewCommentView.ReviewComment?,
        val averageScore: String?
    ) {
        /**
         * Both hide flags are fixed when the section is built; commentCount is the raw string from
         * the shop response.
         */
        data class Variable(
            val isReviewGone: Boolean,
            val commentCount: String?,
            val isNewArrivalCommentGone: Boolean
        )
    }

    /**
     * photoList keeps the response order and may contain entries with blank URLs.
     */
    data class ShopPhotoSection(
        val variable: Variable,
        val photoList: ArrayList<PhotoSlideView.Photo>?
    ) {
        data class Variable(val isShopPhotoSectionGone: Boolean)
    }

    /**
     * Posted once in onCreate to footerData; each flag is computed independently, so inquiry can
     * be enabled while calling is not.
     */
    data class Footer(
        val isInquiryEnabled: Boolean,
        val isNewMansion: Boolean,
        val isTelEnabled: Boolean,
        val isBusinessHours: Boolean
    )

    @Suppress("unused")
    data class TelConfirm(
        val telNumber: String?,
        val isFree: Boolean,
        val contactName: String?,
        val hours: String?,
        val holiday: String?
    )

    class RowTag

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
