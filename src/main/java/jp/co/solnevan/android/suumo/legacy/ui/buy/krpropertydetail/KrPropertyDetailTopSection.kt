/*
 * Builds the top section of a property detail screen from two response objects. ViewData's
 * constructor reduces them once to display strings and visibility flags, and setUp then pushes
 * that data into the inflated child views and wires their clicks to an ActionListener. setUp must
 * run before anything else touches the section: it stores viewData and assigns the lateinit photo
 * slider, and both setFeaturePict and setMylistChecked read them. Inside setUp the order of steps
 * matters, because the premium banner's visibility sets the button area padding and the floor-plan
 * button's visibility picks the simulation button label. Mylist state flows the other way, from
 * the host through setMylistChecked into the slider's action view.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailReservationButtonViewBinding
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailVisitButtonViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyPhotoSlideView
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.BuyPhotoSlidePagerAdapter
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import calvizo.core.util.DisplayUtil
import calvizo.core.util.StringUtil

/**
 * The layout is inflated into this view in init, so the child views exist from construction, but
 * they show no property data until setUp is called. MylistButtonOwner lets the host push mylist
 * state back in.
 */
class KrPropertyDetailTopSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), KrPropertyDetailActivity.MylistButtonOwner {

    companion object {
        const val initialIndex = 0
    }

    /**
     * Assigned only in setUp. Because it is lateinit, calling setMylistChecked before setUp throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var buyPhotoSlideView: BuyPhotoSlideView

    /**
     * Kept so setFeaturePict can read the pictogram flags; while it is null, setFeaturePict adds
     * nothing.
     */
    private var viewData: ViewData? = null
    /**
     * setUp overwrites this field. Only the preset appeal button reads it at click time; the other
     * callbacks capture setUp's listener parameter instead.
     */
    @JvmField
    internal var listener: ActionListener? = null
    /**
     * Passed to DataBindingUtil.inflate for the reservation and visit button layouts.
     */
    private val bindingComponent = SuumoBindingComponent()
    /**
     * Non-null only after a setUp call in which showPresetAppeal was true, and then it holds the
     * root of the reservation button inflated there. It stays null otherwise.
     */
    var reservationButtonView: FrameLayout? = null
        private set

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this as the root attaches the layout's children directly to this view, which is
        // why setUp can find them with findViewById.
        inflater.inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailtopsection, this)
        orientation = VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * setUp forwards photo slider, premium banner and preset appeal events straight to these
     * methods; the other buttons go through TopSectionClickListener or
     * TopSectionActionClickListener.
     */
    interface ActionListener {
        fun onPhotoSlideGalleryOpened()
        fun onPremiumBannerClicked()
        fun onCatchCopyClicked()
        fun onPhotoSlidePageChanged(buyPhotoSlideView: BuyPhotoSlideView, position: Int, isUserAction: Boolean)
        fun onPhotoSlideTapped()
        fun onPhotoSlideLongTapped()
        fun onPhotoSlideItemClicked(buyPhotoSlideView: BuyPhotoSlideView, position: Int)
        fun onReservationButtonClicked()
        fun onVisitButtonClicked()
        fun onRevisitAppealClicked()
        fun onPresetAppealInquiryClicked()
    }

    /**
     * 特拡ファーストビュービューの表示に必要な、Viewを介さないデータ取得・保持を行うクラス
     * @param krDetailResponseDto 新築マンション詳細情報API
     * @param propertyListDetailResponseDto 物件一覧詳細API
     * @param allowInquiry 問い合わせ可否
     * @param showPremiumBanner PREMIUM特長画像表示可否
     */
    class ViewData(
        krType: ParamUtil.KrType,
        krDetailResponseDto: KrDetailResponseDto,
        propertyListDetailResponseDto: PropertyListDetailResponseDto,
        allowInquiry: Boolean,
        showPremiumBanner: Boolean,
        allowInquiryAppeal: Boolean,
        showPresetAppeal: Boolean,
        hasSimulation: Boolean
    ) {

        /**
         * Every property below is assigned once in init from the two DTOs and the constructor
         * flags, and none can change afterwards.
         */
        val priceDisplay: String?
        val roomLayoutDisplay: String?
        val landAreaDisplay: String?
        val cmGazoUrl: String?
        val cmGazoCaption: String?
        val cmGazoCategory: String?
        val layoutGazoList1: List<KrDetailResponseDto.LayoutGazo>?
        val layoutGazoList2: List<KrDetailResponseDto.LayoutGazo>?
        val layoutGazoList3: List<KrDetailResponseDto.LayoutGazo>?
        val layoutGazoList4: List<KrDetailResponseDto.LayoutGazo>?
        val catchCopy: String?
        val headerPropertyName: String
        val inquiryFlg: String
        val raijoReservationFlag: Boolean // true: 来場予約, false: 来場予約以外
        val notOccupancyFlg: String
        val newMansionPictFlg: String
        val usedMansionPictFlg: String
        val newTownHousePictFlg: String
        val usedTownHousePictFlg: String
        val newHousePictFlg: String
        val usedHousePictFlg: String
        val newTerracedHousePictFlg: String
        val usedTerracedHousePictFlg: String
        val landPictFlg: String
        val conditionalLandPictFlg: String
        val immediateOccupancyPictFlg: String
        val fixedTermLeaseholdPictFlg: String
        val sellerAgencyPictFlg: String
        val priceUpdatePictFlg: String
        val newArrivalsPictFlg: String
        val access: String
        val hasFloorPlan: Boolean // 間取り図有無
        /**
         * Becomes true only when all four hold: the type is not is030, kakakuMiteiFlg is not "1",
         * and kakakuDisp is neither blank nor the undecided literal. A false value hides the
         * simulation button.
         */
        val showPriceFlag: Boolean // 価格表示有無
        val showInquiry: Boolean // 問い合わせボタン表示有無
        val premiumBannerData: KrPropertyDetailPremiumBannerView.ViewData?
        val showInquiryAppeal: Boolean // 再問い合わせユーザーへの申し込み完了アピール表示有り無し
        val showPresetAppeal: Boolean // 事前アピール有無
        val hasSimulation: Boolean
        val isSpecialKr: Boolean

        /**
         * Only the values from krDetailResponseDto are copied or derived here; from
         * propertyListDetailResponseDto, only kakakuMiteiFlg is read.
         */
        init {
            priceDisplay = krDetailResponseDto.kakakuDisp
            // Example for is011: madoriDisp "3LDK" and senyuMensekiDisp "70m²" give "3LDK・70m²",
            // and each part goes through orDash first. Types other than is011, is020 and is021 get
            // null, and setUp then leaves the room layout view as it is.
            roomLayoutDisplay = when {
                krType.is011 -> "${krDetailResponseDto.madoriDisp.orDash()}・${krDetailResponseDto.senyuMensekiDisp.orDash()}"
                krType.is020 || krType.is021 -> krDetailResponseDto.madoriDisp.orDash()
                else -> null
            }
            // Only is030 gets a land area. For any other type the value is null, which
            // setTextOrHide receives in setUp.
            landAreaDisplay = if (krType.is030) krDetailResponseDto.tochiMensekiDisp.orDash() else null
            cmGazoUrl = krDetailResponseDto.cmGazoUrl
            cmGazoCaption = krDetailResponseDto.cmGazoCaption
            cmGazoCategory = krDetailResponseDto.cmGazoCategory
            layoutGazoList1 = krDetailResponseDto.layoutGazoList1
            layoutGazoList2 = krDetailResponseDto.layoutGazoList2
            layoutGazoList3 = krDetailResponseDto.layoutGazoList3
            layoutGazoList4 = krDetailResponseDto.layoutGazoList4
            catchCopy = krDetailResponseDto.catchBun
            val headerBukkenNm = krDetailResponseDto.headerBukkenNm
            // Run through orDash so that the header name is non-null even when the response has
            // none.
            headerPropertyName = headerBukkenNm.orDash()
            inquiryFlg = krDetailResponseDto.shiryoSeikyuFlg
            // Only the exact string "1" yields true; null or any other value yields false.
            raijoReservationFlag = krDetailResponseDto.raijoYoyakuFlg == "1"
            notOccupancyFlg = krDetailResponseDto.minyukyoFlg
            newMansionPictFlg = krDetailResponseDto.shinMansionPictFlg
            usedMansionPictFlg = krDetailResponseDto.chukoMansionPictFlg
            newTownHousePictFlg = krDetailResponseDto.shinTownHousePictFlg
            usedTownHousePictFlg = krDetailResponseDto.chukoTownHousePictFlg
            newHousePictFlg = krDetailResponseDto.shinIkkodatePictFlg
            usedHousePictFlg = krDetailResponseDto.chukoIkkodatePictFlg
            newTerracedHousePictFlg = krDetailResponseDto.shinTerracedHousePictFlg
            usedTerracedHousePictFlg = krDetailResponseDto.chukoTerracedHousePictFlg
            landPictFlg = krDetailResponseDto.tochiPictFlg
            conditionalLandPictFlg = krDetailResponseDto.kenchikuJokenTochiPictFlg
            immediateOccupancyPictFlg = krDetailResponseDto.sokunyukyoPictFlg
            fixedTermLeaseholdPictFlg = krDetailResponseDto.teikiShakuchikenPictFlg
            sellerAgencyPictFlg = krDetailResponseDto.urinushiDairiPictFlg
            priceUpdatePictFlg = krDetailResponseDto.kakakuKoshinPictFlg
            newArrivalsPictFlg = krDetailResponseDto.newPictFlg
            // Null and empty entries are dropped and the rest are joined by newlines. Example:
            // "A", null, "B" gives "A\nB". When all three are null or empty, the joined string is
            // empty and orDash supplies the fallback.
            access = listOf(krDetailResponseDto.kotsuDisp1, krDetailResponseDto.kotsuDisp2, krDetailResponseDto.kotsuDisp3).filter { it.isNullOrEmpty().not() }.joinToString("\n").orDash()
            // Null lists are removed before flattening, so layoutGazos is an empty list, not null,
            // when all four lists are missing.
            val layoutGazos = arrayOf(krDetailResponseDto.layoutGazoList1, krDetailResponseDto.layoutGazoList2, krDetailResponseDto.layoutGazoList3, krDetailResponseDto.layoutGazoList4)
                .filterNotNull()
                .flatten()
            // The branch order matters. is030 always yields false, even when madoriList exists.
            // Otherwise a non-null madoriList alone is enough, and failing that, any layout image
            // or the cm image whose category equals the floor-plan literal.
            hasFloorPlan = when {
                krType.is030 -> false
                krDetailResponseDto.madoriList != null -> true
                layoutGazos.any { it.gazoCategory == "間取り図" } ||
                        "間取り図" == krDetailResponseDto.cmGazoCategory -> true
                else -> false
            }
            // 価格非表示フラグが「1」以外(=価格を表示する)の現在選択された物件の場合のみ価格表示フラグを「true」にする。
            // 現在選択された物件の価格表示フラグは、API(物件一覧詳細)から取得しているものを利用します。
            showPriceFlag = krType.is030.not() && "1" != propertyListDetailResponseDto.kakakuMiteiFlg
                    && "未定" != krDetailResponseDto.kakakuDisp
                    && StringUtil.isBlank(krDetailResponseDto.kakakuDisp).not()
            // Example: allowInquiry true, shiryoSeikyuFlg "1", raijoYoyakuFlg "0" and no preset
            // appeal give true. Setting raijoYoyakuFlg to "1" or showing the preset appeal gives
            // false. setUp uses this flag to choose between the preset appeal button and the
            // action buttons.
            showInquiry = allowInquiry
                    && krDetailResponseDto.shiryoSeikyuFlg == "1"
                    && krDetailResponseDto.raijoYoyakuFlg != "1"
                    && !showPresetAppeal
            // The value is null whenever showPremiumBanner is false, and setUp then hides the
            // banner view.
            premiumBannerData = when {
                showPremiumBanner -> KrPropertyDetailPremiumBannerView.ViewData(krDetailResponseDto)
                else -> null
            }
            // Does not depend on showInquiry or raijoYoyakuFlg; it needs only the inquiry flag "1"
            // and allowInquiryAppeal.
            showInquiryAppeal = krDetailResponseDto.shiryoSeikyuFlg == "1"
                    && allowInquiryAppeal
            // The explicit this is needed because the constructor parameters of the same name
            // shadow these properties.
            this.showPresetAppeal = showPresetAppeal
            this.hasSimulation = hasSimulation
            // True only for is020; is021 shares the room layout text but not this flag.
            isSpecialKr = krType.is020
        }
    }

    /**
     * viewData is stored first because setFeaturePict reads it from the field rather than from the
     * parameter.
     */
    fun setUp(viewData: ViewData, listener: ActionListener) {
        this.viewData = viewData
        this.listener = listener
        val photos = mutableListOf<BuyPhotoSlideView.Photo>()
        // Null lists are skipped and the 1-to-4 order is kept, and that order becomes the slide
        // order.
        val listList = mutableListOf<List<KrDetailResponseDto.LayoutGazo>>()
        viewData.layoutGazoList1?.let { listList.add(it) }
        viewData.layoutGazoList2?.let { listList.add(it) }
        viewData.layoutGazoList3?.let { listList.add(it) }
        viewData.layoutGazoList4?.let { listList.add(it) }
        // Layout images come first and the cm image is appended last. Example: lists of 2 and 3
        // images plus a cm URL give 6 photos, with the cm image at index 5.
        listList.forEach { layoutGazoList ->
            if (!ArrayUtil.isNullOrEmpty(layoutGazoList)) {
                layoutGazoList.forEach {
                    val p = BuyPhotoSlideView.Photo(it.gazoUrl.orEmpty(), it.gazoCaption.orEmpty(), it.gazoCategory.orEmpty())
                    // Every photo built in this method is created with enabled set to false.
                    p.enabled = false
                    photos.add(p)
                }
            }
        }
        viewData.cmGazoUrl?.let {
            // A blank cm URL is skipped just like a null one.
            if (it.isNotBlank()) {
                val p = BuyPhotoSlideView.Photo(it, viewData.cmGazoCaption.orEmpty(), viewData.cmGazoCategory.orEmpty())
                p.enabled = false
                photos.add(p)
            }
        }

        buyPhotoSlideView = findViewById<View>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_buyphotoslideview) as BuyPhotoSlideView
        // With no images, the slider gets a single placeholder with empty strings and no action
        // listener, so in that case none of its events reach the host.
        if (ArrayUtil.isNullOrEmpty(photos)) {
            photos.add(BuyPhotoSlideView.Photo("", "", ""))
        } else {
            // Each slider callback is forwarded to exactly one listener method, as paired below;
            // changing a pairing changes which host method runs.
            buyPhotoSlideView.setActionListener(object : BuyPhotoSlideView.ActionListener {
                override fun onPhotoAction(buyPhotoSlideView: BuyPhotoSlideView, position: Int, isUserAction: Boolean) {
                    listener.onPhotoSlidePageChanged(buyPhotoSlideView, position, isUserAction)
                }

                override fun onPageSelected(buyPhotoSlideView: BuyPhotoSlideView, position: Int) {
                    listener.onPhotoSlideItemClicked(buyPhotoSlideView, position)
                }

                override fun onMylistClicked() {
                    listener.onPhotoSlideTapped()
                }

                override fun onInquiryClicked() {
                    listener.onPhotoSlideLongTapped()
                }

                override fun onReservationClicked() {
                    listener.onPhotoSlideGalleryOpened()
                }
            })

        }
        // The second argument is true only when the inquiry flag is exactly "1".
        buyPhotoSlideView.setItems(photos, viewData.inquiryFlg == "1", viewData.showPresetAppeal, viewData.hasSimulation, viewData.isSpecialKr)

        val propertyNameView = findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_property_name_kr_textview)
        propertyNameView.text = viewData.headerPropertyName

        val featurePictView = findViewById<PictsView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pictsview)
        // Must stay after the viewData assignment above, because setFeaturePict reads the field.
        setFeaturePict(featurePictView)

        val catchCopyView = findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_catch_kr_textview)
        catchCopyView.run { SuumoViewUtil.setTextOrHide(this, viewData.catchCopy) }

        val premiumBannerView = findViewById<KrPropertyDetailPremiumBannerView>(R.id.ui_buy_krpropertydetail_krpropertydetailpremiumbannerview)
        // The banner visibility set here is read by needsPadding just below, so this block must
        // come first.
        viewData.premiumBannerData.let { data ->
            if (data != null) {
                premiumBannerView.isVisible = true
                premiumBannerView.setup(data, object : KrPropertyDetailPremiumBannerView.ActionListener {
                    override fun onAction() {
                        listener.onPremiumBannerClicked()
                    }
                })
            } else {
                premiumBannerView.isVisible = false
            }
        }

        // 下部のボタンエリアの paddingTop を設定
        val needsPadding = premiumBannerView.isVisible && !viewData.showInquiryAppeal

        // アクションボタン領域
        val actionButtonsView = findViewById<ButtonsView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_action_buttonsview)
        // When the appeal is shown, needsPadding is false and both views get 16dp top padding.
        // When it is not shown, the branch below resets both paddings to zero.
        actionButtonsView.setPadding(actionButtonsView.paddingLeft, DisplayUtil.dpToPx(if (needsPadding) 8 else 16, actionButtonsView.context), 
            actionButtonsView.paddingRight, actionButtonsView.paddingBottom)
        val presetAppealInquiryButtonView = findViewById<KrPropertyDetailPresetAppealInquiryButtonView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_krpropertydetailpresetappealinquirybuttonview)
        presetAppealInquiryButtonView.setPadding(presetAppealInquiryButtonView.paddingLeft, DisplayUtil.dpToPx(if (needsPadding) 8 else 16, presetAppealInquiryButtonView.context),
            presetAppealInquiryButtonView.paddingRight, presetAppealInquiryButtonView.paddingBottom)

        // 再問い合わせアピール領域
        if (viewData.showInquiryAppeal.not()) {
            findViewById<LinearLayout>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_revisit_appealview).run {
                setBackgroundColor(0)
                setPadding(0, 0, 0, 0)
            }
            findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_action_buttons_container_title_view).isVisible = false
            findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_action_buttons_container_message_view).isVisible = false
            findViewById<ButtonsView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_action_buttonsview).setPadding(0, 0, 0, 0)
            findViewById<KrPropertyDetailPresetAppealInquiryButtonView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_krpropertydetailpresetappealinquirybuttonview).setPadding(0, 0, 0, 0)
        } else {
            findViewById<View>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_action_buttons_container_title_view)
                .setViewMargins(0, DisplayUtil.dpToPx(if (viewData.showInquiry) 16 else 12, context), 0, 0)
            // The container gets 8dp horizontal and 16dp vertical padding only when the preset
            // appeal button is the one shown.
            if (viewData.showInquiry) {
                findViewById<FrameLayout>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_revisit_appeal_containerview).setPadding(
                    DisplayUtil.dpToPx(8, context),
                    DisplayUtil.dpToPx(16, context),
                    DisplayUtil.dpToPx(8, context),
                    DisplayUtil.dpToPx(16, context)
                )
            }
        }

        // ボタンセットアップ
        actionButtonsView.run button@ {
            // The inquiry button is always added. It is disabled below unless the inquiry flag is
            // "1".
            addButtonFromResourceNoWeight(R.string.label_ui_buy_buyembedactionview_inquiry_button, 5, ButtonsView.Tag.inquiryTag, TopSectionClickListener(this@KrPropertyDetailTopSection, 0))
            if (viewData.inquiryFlg != "1") {
                setButtonEnabled(ButtonsView.Tag.inquiryTag, false)
            }
            // Preset appeal takes precedence: the reservation button when showPresetAppeal is
            // true, else the visit button when raijoReservationFlag is true, else neither. Each is
            // inflated against this section without attaching and then handed to addViewGroup.
            if (viewData.showPresetAppeal) {
                val reservationButtonView = DataBindingUtil.inflate<KrPropertyDetailReservationButtonViewBinding>(LayoutInflater.from(this@KrPropertyDetailTopSection.context), R.layout.ui_buy_krpropertydetail_reservationbuttonview, this@KrPropertyDetailTopSection, false, bindingComponent)
                addViewGroup(reservationButtonView.root as ViewGroup, ButtonsView.Tag.quickVisitTag, TopSectionActionClickListener(listener, 0))
                // Only this branch records the button, so the property stays null for the visit
                // button case.
                this@KrPropertyDetailTopSection.reservationButtonView = reservationButtonView.root as FrameLayout
            } else if (viewData.raijoReservationFlag) {
                val visitButtonView = DataBindingUtil.inflate<KrPropertyDetailVisitButtonViewBinding>(LayoutInflater.from(this@KrPropertyDetailTopSection.context), R.layout.ui_buy_krpropertydetail_visitbuttonview, this@KrPropertyDetailTopSection, false, bindingComponent)
                addViewGroup(visitButtonView.root as ViewGroup, ButtonsView.Tag.visitTag, TopSectionActionClickListener(listener, 1))
            }
            setGravity(Gravity.BOTTOM)
        }

        // 申込みの事前アピールボタンセットアップ
        findViewById<KrPropertyDetailPresetAppealInquiryButtonView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_krpropertydetailpresetappealinquirybuttonview).run {
            setUp(object : KrPropertyDetailPresetAppealInquiryButtonView.ActionListener {
                override fun onAction() {
                    // Reads the field with a safe call, so the button does nothing if the listener
                    // has been cleared.
                    this@KrPropertyDetailTopSection.listener?.onPresetAppealInquiryClicked()
                }
            })
            isVisible = viewData.showInquiry
        }

        // Together with the line above, this shows exactly one of the preset appeal button and the
        // action buttons, chosen by showInquiry.
        actionButtonsView.isVisible = viewData.showInquiry.not()

        // 価格
        findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_price_textview).run {
            viewData.priceDisplay.let {
                // Null, blank or the undecided literal show the resource label; any other string
                // is shown as is.
                if (StringUtil.isBlank(it) || "未定" == it) {
                    setText(R.string.label_common_buy_list_price_undecided)
                } else {
                    text = it
                }
            }
        }

        // 間取り
        viewData.roomLayoutDisplay?.let {
            // Only ever made visible here, never hidden, so a null roomLayoutDisplay leaves the
            // view as the layout defines it.
            findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_room_layout_textview).run {
                isVisible = true
                text = it
            }
        }

        // 面積
        findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_land_area_textview).run {
            // Only is030 supplies a value here.
            SuumoViewUtil.setTextOrHide(this, viewData.landAreaDisplay)
        }

        // アクセス
        findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_access_textview).text = viewData.access

        // 間取り図ボタン
        findViewById<LinearLayout>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_roomlayout_button_layout).run {
            // The button is only made visible here, and its visibility is read again when the
            // simulation label is chosen below.
            if (viewData.hasFloorPlan) {
                setOnClickListener(TopSectionClickListener(this@KrPropertyDetailTopSection, 1))
                isVisible = true
            }
        }

        // シミュレーションボタン
        findViewById<LinearLayout>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_simulation_button_layout).run {
            // リスナーセット
            setOnClickListener(TopSectionClickListener(this@KrPropertyDetailTopSection, 2))

            // 表示・非表示
            if (viewData.showPriceFlag) {
                // The label depends on the floor-plan button's visibility, so this must run after
                // that button is configured. The click listener above is set even when the button
                // ends up hidden.
                this@KrPropertyDetailTopSection.findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_simulation_button_textview).apply {
                    if (this@KrPropertyDetailTopSection.findViewById<LinearLayout>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_roomlayout_button_layout).isVisible) {
                        // 間取り図ボタンも表示する場合
                        text = this@KrPropertyDetailTopSection.context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_simulation_button_multiline)
                    } else {
                        // 間取り図ボタンを表示しない場合
                        text = this@KrPropertyDetailTopSection.context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_simulation_button_singleline)
                    }
                }
            } else {
                // Hidden whenever showPriceFlag is false, for example for is030 or an undecided
                // price.
                isVisible = false
            }
        }
    }

    /**
     * Adds one pictogram for each flag exactly equal to "1", in a fixed order: the gray labels
     * first, then new arrivals and price update in red. Nothing is added while viewData is null.
     */
    private fun setFeaturePict(pictsView: PictsView) {
        viewData?.let { viewData ->
            if ("1" == viewData.notOccupancyFlg) {
                pictsView.addPict(context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_not_occupancy), PictsView.Pict.GRAY)
            }
            if ("1" == viewData.newMansionPictFlg) {
                pictsView.addPict(context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_mansion), PictsView.Pict.GRAY)
            }
            if ("1" == viewData.usedMansionPictFlg) {
                pictsView.addPict(context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_used_mansion), PictsView.Pict.GRAY)
            }
            if ("1" == viewData.newTownHousePictFlg) {
                pictsView.addPict(context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_town_house), PictsView.Pict.GRAY)
            }
            if ("1" == viewData.usedTownHousePictFlg) {
                pictsView.addPict(context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_used_town_house), PictsView.Pict.GRAY)
            }
            if ("1" == viewData.newHousePictFlg) {
                pictsView.addPict(context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_house), PictsView.Pict.GRAY)
            }
            if ("1" == viewData.usedHousePictFlg) {
                pictsView.addPict(context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_used_house), PictsView.Pict.GRAY)
            }
            if ("1" == viewData.newTerracedHousePictFlg) {
                pictsView.addPict(context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_terrace_house), PictsView.Pict.GRAY)
            }
            if ("1" == viewData.usedTerracedHousePictFlg) {
                pictsView.addPict(context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_used_terrace_house), PictsView.Pict.GRAY)
            }
            if ("1" == viewData.landPictFlg) {
                pictsView.addPict(context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_land), PictsView.Pict.GRAY)
            }
            if ("1" == viewData.conditionalLandPictFlg) {
                pictsView.addPict(context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_conditional_land), PictsView.Pict.GRAY)
            }
            if ("1" == viewData.immediateOccupancyPictFlg) {
                pictsView.addPict(context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_immediate_occupancy), PictsView.Pict.GRAY)
            }
            if ("1" == viewData.fixedTermLeaseholdPictFlg) {
                pictsView.addPict(context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_fixed_term_leasehold), PictsView.Pict.GRAY)
            }
            if ("1" == viewData.sellerAgencyPictFlg) {
                pictsView.addPict(context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_seller_agency), PictsView.Pict.GRAY)
            }
            // The two red pictograms are added last, new arrivals before price update, even though
            // their fields are declared in the opposite order.
            if ("1" == viewData.newArrivalsPictFlg) {
                pictsView.addPict(context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_arrivals), PictsView.Pict.RED)
            }
            if ("1" == viewData.priceUpdatePictFlg) {
                pictsView.addPict(context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_price_update), PictsView.Pict.RED)
            }
        }
    }

    /**
     * Reaches the mylist button through the slider's adapter. It does nothing if the adapter is
     * not a BuyPhotoSlidePagerAdapter or if the action view or button is null.
     */
    override fun setMylistChecked(isChecked: Boolean) {
        (buyPhotoSlideView.viewPager.adapter as? BuyPhotoSlidePagerAdapter)?.actionView?.mylistButton?.setFavorite(isChecked)
    }
}
