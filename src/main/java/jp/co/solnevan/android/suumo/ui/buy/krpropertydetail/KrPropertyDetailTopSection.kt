/*
 * Fills the top block of a property detail screen: a photo slider, title, feature badges, catch
 * copy, premium banner, inquiry and visit actions, price, layout, land area, access and the
 * floor-plan and simulation shortcuts. ViewData turns the two response DTOs and three display
 * switches into ready values once, when it is built. setUp then pushes those values into the views
 * inflated by init, and wires every tap to the Listener given with them. onResult relies on the
 * photo slider that setUp looks up, so setUp must run first. Within setUp, the step that labels
 * the simulation button reads the floor-plan button's visibility and so must stay after it.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.ui.ButtonsView
import jp.co.solnevan.android.suumo.ui.PictsView
import jp.co.solnevan.android.suumo.ui.buy.BuyPhotoSlideView

import common.DialogUtils
import kr.KrType
import kr.ToastHelper
import lists.ListUtils
import utils.DimensionUtil
import utils.StringUtils

/**
 * Also acts as the activity's ToggleListener, so the activity can pause or resume the photo
 * slider's adapter through onResult.
 */
class KrPropertyDetailTopSection @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), KrPropertyDetailActivity.ToggleListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned only inside setUp. Reading it earlier, for example through onResult, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var buyPhotoSlideView: BuyPhotoSlideView
    /**
     * Null until setUp stores it. setFeaturePict returns without adding badges while it is null.
     */
    private var viewData: ViewData? = null
    /**
     * Button and banner taps read this field when they fire, so a later assignment redirects them.
     * The two forwarder objects keep the listener they were given in setUp.
     */
    internal var listener: Listener? = null

    init {
        // Attaches the layout's children directly under this LinearLayout, so every findViewById
        // in setUp searches that inflated tree.
        LayoutInflater.from(context)
            .inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailtopsection, this)
        orientation = VERTICAL
        // Takes the parent's full width and its own content height. These params replace any that
        // came from XML attributes.
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Adds one badge per flag whose value is exactly "1", so any other value or casing adds
     * nothing. Fourteen property-kind badges are added in gray first, then "new arrivals" and
     * "price update" in red. That fixed order is the order in which they reach the PictsView.
     */
    private fun setFeaturePict(featurePictsView: PictsView) {
        val viewData = viewData ?: return
        // 未入居
        if ("1" == viewData.notOccupancyFlg)
            featurePictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_not_occupancy),
                PictsView.PictBadgeType.GRAY
            )
        // 新築マンション
        if ("1" == viewData.newMansionPictFlg)
            featurePictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_mansion),
                PictsView.PictBadgeType.GRAY
            )
        // 中古マンション
        if ("1" == viewData.usedMansionPictFlg)
            featurePictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_used_mansion),
                PictsView.PictBadgeType.GRAY
            )
        // 新築タウンハウス
        if ("1" == viewData.newTownHousePictFlg)
            featurePictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_town_house),
                PictsView.PictBadgeType.GRAY
            )
        // 中古タウンハウス
        if ("1" == viewData.usedTownHousePictFlg)
            featurePictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_used_town_house),
                PictsView.PictBadgeType.GRAY
            )
        // 新築戸建て
        if ("1" == viewData.newHousePictFlg)
            featurePictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_house),
                PictsView.PictBadgeType.GRAY
            )
        // 中古戸建て
        if ("1" == viewData.usedHousePictFlg)
            featurePictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_used_house),
                PictsView.PictBadgeType.GRAY
            )
        // 新築テラスハウス
        if ("1" == viewData.newTerracedHousePictFlg)
            featurePictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_terrace_house),
                PictsView.PictBadgeType.GRAY
            )
        // 中古テラスハウス
        if ("1" == viewData.usedTerracedHousePictFlg)
            featurePictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_used_terrace_house),
                PictsView.PictBadgeType.GRAY
            )
        // 土地
        if ("1" == viewData.landPictFlg)
            featurePictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_land),
                PictsView.PictBadgeType.GRAY
            )
        // 建築条件付土地
        if ("1" == viewData.conditionalLandPictFlg)
            featurePictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_conditional_land),
                PictsView.PictBadgeType.GRAY
            )
        // 即入居可
        if ("1" == viewData.immediateOccupancyPictFlg)
            featurePictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_immediate_occupancy),
                PictsView.PictBadgeType.GRAY
            )
        // 定期借地権付
        if ("1" == viewData.fixedTermLeaseholdPictFlg)
            featurePictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_fixed_term_leasehold),
                PictsView.PictBadgeType.GRAY
            )
        // 売主代理
        if ("1" == viewData.sellerAgencyPictFlg)
            featurePictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_seller_agency),
                PictsView.PictBadgeType.GRAY
            )

        // 新着
        if ("1" == viewData.newArrivalsPictFlg)
            featurePictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_arrivals),
                PictsView.PictBadgeType.RED
            )

        // 価格更新
        if ("1" == viewData.priceUpdatePictFlg)
            featurePictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_price_update),
                PictsView.PictBadgeType.RED
            )
    }

    /**
     * Binds all data and callbacks in one pass. Each view is found by id in the tree that init
     * inflated.
     */
    fun setUp(viewData: ViewData, listener: Listener) {
        this.viewData = viewData
        this.listener = listener

        // 写真スライドをセット
        val photoItems = mutableListOf<BuyPhotoSlideView.PhotoItem>()
        // Collects whichever of the four gallery lists are non-null, keeping the order list 1 to
        // list 4. Null or empty lists add no photos.
        val layoutGazos = mutableListOf<List<KrDetailResponseDto.LayoutGazo>?>()
        viewData.layoutGazoList1?.also { layoutGazos.add(it) }
        viewData.layoutGazoList2?.also { layoutGazos.add(it) }
        viewData.layoutGazoList3?.also { layoutGazos.add(it) }
        viewData.layoutGazoList4?.also { layoutGazos.add(it) }
        layoutGazos.forEach { gazoList ->
            if (ListUtils.isEmpty(gazoList)) return@forEach

            // Missing URL, caption or category fields become empty strings, so a photo item is
            // built even when the image fields are absent.
            gazoList!!.forEach { layoutGazo ->
                val item = BuyPhotoSlideView.PhotoItem(
                    layoutGazo.gazoUrl ?: "",
                    layoutGazo.gazoCaption ?: "",
                    layoutGazo.gazoCategory ?: ""
                )
                item.isSelected = false
                photoItems.add(item)
            }
        }
        // The separate image is appended only when its URL has non-whitespace text, and it always
        // comes after the gallery photos. For example, list 1 with two images, list 3 with one,
        // and a set URL give four items, with that image fourth.
        if (!viewData.cmGazoUrl.isNullOrBlank()) {
            val item = BuyPhotoSlideView.PhotoItem(
                viewData.cmGazoUrl ?: "",
                viewData.cmGazoCaption ?: "",
                viewData.cmGazoCategory ?: ""
            )
            item.isSelected = false
            photoItems.add(item)
        }

        buyPhotoSlideView = findViewById<BuyPhotoSlideView>(
            R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_buyphotoslideview
        )
        // With no photos, the slider gets a single empty placeholder item and no action listener,
        // so taps on it are not forwarded. When photos exist, PhotoSlideActionForwarder routes the
        // slider's callbacks to the Listener.
        if (ListUtils.isEmpty(photoItems)) {
            photoItems.add(BuyPhotoSlideView.PhotoItem("", "", ""))
        } else {
            buyPhotoSlideView.setActionListener(PhotoSlideActionForwarder(listener))
        }
        // The second argument comes from the inquiry flag through DialogUtils.isOn.
        buyPhotoSlideView.setItems(photoItems, DialogUtils.isOn(viewData.inquiryFlg))

        // 物件名タイトル
        findViewById<TextView>(
            R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_property_name_kr_textview
        ).text = viewData.headerPropertyName

        // 特徴アイテム
        val featurePictsView =
            findViewById<PictsView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pictsview)
        this.setFeaturePict(featurePictsView)

        // キャッチコピー
        ToastHelper.setTextOrGone(
            findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_catch_kr_textview),
            viewData.catchCopy
        )

        // プレミアム申込バナー
        val premiumBannerView =
            findViewById<KrPropertyDetailPremiumBannerView>(R.id.ui_buy_krpropertydetail_krpropertydetailpremiumbannerview)
        // A null premiumBanner (see ViewData) hides the banner view. Otherwise the banner is shown
        // and its click goes to onPremiumBannerClick.
        viewData.premiumBanner.also {
            if (it == null) {
                premiumBannerView.visibility = GONE
            } else {
                premiumBannerView.visibility = VISIBLE
                premiumBannerView.setup(it, PremiumBannerForwarder(listener))
            }
        }

        // プレミアムバナーが表示され、アポ不要案内が表示されない場合は上の余白を狭くする
        val actionMarginTop = if (premiumBannerView.visibility == VISIBLE && !viewData.showAppealButtons) 8 else 16
        // Only the top padding changes, converted from dp to px. The other three sides keep the
        // values set in the layout.
        findViewById<ButtonsView>(
            R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_action_buttonsview
        ).run {
            setPadding(paddingLeft, DimensionUtil.toPx(context, actionMarginTop), paddingRight, paddingBottom)
        }
        findViewById<KrPropertyDetailPresetAppealInquiryButtonView>(
            R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_krpropertydetailpresetappealinquirybuttonview
        ).run {
            setPadding(paddingLeft, DimensionUtil.toPx(context, actionMarginTop), paddingRight, paddingBottom)
        }

        // アポ不要案内が表示されない場合、背景・余白・見出し・説明文を消す
        if (!viewData.showAppealButtons) {
            findViewById<LinearLayout>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_revisit_appealview).apply {
                setBackgroundColor(Color.TRANSPARENT)
                setPadding(0, 0, 0, 0)
            }
            findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_action_buttons_container_title_view).apply {
                visibility = GONE
            }
            findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_action_buttons_container_message_view).apply {
                visibility = GONE
            }
            findViewById<ButtonsView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_action_buttonsview).apply {
                this.setPadding(0, 0, 0, 0)
            }
            findViewById<KrPropertyDetailPresetAppealInquiryButtonView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_krpropertydetailpresetappealinquirybuttonview).run {
                setPadding(0, 0, 0, 0)
            }
        } else {
            // アポ不要案内UIの微調整
            // アポ不要案内が表示される場合エリア同士の間隔を調整する
            DialogUtils.setPadding(
                findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_action_buttons_container_title_view),
                0,
                DimensionUtil.toPx(context, if (viewData.hasRevisitAppeal) 16 else 12),
                0,
                0
            )

            // 再訪。
            if (viewData.hasRevisitAppeal) {
                findViewById<FrameLayout>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_revisit_appeal_containerview)
                    .setPadding(
                        DimensionUtil.toPx(context, 8),
                        DimensionUtil.toPx(context, 16),
                        DimensionUtil.toPx(context, 8),
                        DimensionUtil.toPx(context, 16)
                    )
            }
        }

        // 資料請求ボタン
        findViewById<ButtonsView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_action_buttonsview).run {
            // The inquiry button is always added with weight 5. It is disabled unless the inquiry
            // flag is exactly "1". The visit button, weight 1, is added only when a visit can be
            // reserved, so the two split the row 5:1.
            addButtonFromResourceWithDefaultWeight(
                R.string.label_ui_buy_buyembedactionview_inquiry_button,
                5,
                ButtonsView.ButtonType.inquiryTag,
                { this@KrPropertyDetailTopSection.listener?.onInquiryClick() })
            if ("1" != viewData.inquiryFlg) {
                setButtonEnabled(ButtonsView.ButtonType.inquiryTag, false)
            }
            if (viewData.visitReservable) {
                addButtonFromResourceWithDefaultWeight(
                    R.string.label_ui_buy_buyembedactionview_visit_button,
                    1,
                    ButtonsView.ButtonType.visitTag,
                    { this@KrPropertyDetailTopSection.listener?.onVisitButtonClicked() }
                )
            }
        }

        // 事前アポ不要案内申込ボタン
        findViewById<KrPropertyDetailPresetAppealInquiryButtonView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_krpropertydetailpresetappealinquirybuttonview)
            .setUp(object : KrPropertyDetailPresetAppealInquiryButtonView.PresetAppealListener {
                // The click is forwarded through the listener field as it stands at click time,
                // not the argument captured in setUp.
                override fun onClick() {
                    this@KrPropertyDetailTopSection.listener?.onPresetAppealInquiryClick()
                }
            })

        // 事前アポ不要案内ボタン表示切り替え
        findViewById<KrPropertyDetailPresetAppealInquiryButtonView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_krpropertydetailpresetappealinquirybuttonview).visibility =
            if (viewData.hasRevisitAppeal) VISIBLE else GONE
        // アクションボタン表示切り替え
        findViewById<ButtonsView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_action_buttonsview).visibility =
            if (viewData.hasRevisitAppeal) GONE else VISIBLE

        // 価格
        findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_price_textview).let {
            // A blank price or the literal "未定" shows the shared "undecided" resource label. Any
            // other string is shown as given.
            if (StringUtils.isBlank(viewData.price) || "未定" == viewData.price) {
                it.setText(R.string.label_common_buy_list_price_undecided)
            } else {
                it.text = viewData.price
            }
        }

        // 間取り
        viewData.roomLayout?.also {
            findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_room_layout_textview).let { layoutTextView ->
                layoutTextView.visibility = VISIBLE
                layoutTextView.text = it
            }
        }

        // 土地面積
        ToastHelper.setTextOrGone(
            findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_land_area_textview),
            viewData.landArea
        )
        // アクセス
        findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_access_textview).let { accessTextView ->
            accessTextView.text = viewData.access
        }

        // 間取りボタン
        findViewById<LinearLayout>(
            R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_roomlayout_button_layout
        ).run {
            // This block only ever makes the button visible. When there is no floor plan it stays
            // as the layout file leaves it, and no click listener is attached.
            if (viewData.hasFloorPlan) {
                setOnClickListener { this@KrPropertyDetailTopSection.listener?.onRoomLayoutClick() }
                visibility = VISIBLE
            }
        }
        // シミュレーションボタン
        findViewById<LinearLayout>(
            R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_simulation_button_layout
        ).run {
            // The click listener is attached even when the block is hidden just below. A hidden
            // view receives no taps.
            setOnClickListener { this@KrPropertyDetailTopSection.listener?.onSimulationClick() }
            val textView =
                this@KrPropertyDetailTopSection.findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_simulation_button_textview)
            if (viewData.simulationEnabled) {
                // This check depends on the floor-plan block above having already run. When both
                // buttons show, the multi-line label is used, and when the simulation button
                // stands alone, the single-line label is used.
                if (this@KrPropertyDetailTopSection.findViewById<LinearLayout>(
                        R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_roomlayout_button_layout
                    ).visibility == VISIBLE
                ) {
                    textView.text =
                        context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_simulation_button_multiline)
                } else {
                    textView.text =
                        context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_simulation_button_singleline)
                }
            } else {
                // 非表示にする
                visibility = GONE
            }
        }
    }

    /**
     * Passes the flag straight to the slider's setAdapterEnabled. It needs setUp to have assigned
     * buyPhotoSlideView.
     */
    override fun onResult(requirePause: Boolean) {
        buyPhotoSlideView.setAdapterEnabled(requirePause)
    }

    /**
     * Callbacks the screen must implement. The three photo-slide methods are reached only when the
     * slider received at least one real photo.
     */
    interface Listener {
        fun onPhotoSlideOverflow()

        fun onPhotoSlideDismiss()

        fun onPhotoSelected(v: BuyPhotoSlideView, position: Int, runnedBySlide: Boolean)

        fun onPremiumBannerClick()
        fun onInquiryClick()
        fun onVisitButtonClicked()
        fun onRoomLayoutClick()
        fun onSimulationClick()
        fun onPresetAppealInquiryClick()
    }

    /**
     * Computes every display value once, at construction. Later changes to the DTOs are not
     * reflected in an existing instance.
     */
    class ViewData(
        krType: KrType.KrTypeFlags,
        krDetailResponseDto: KrDetailResponseDto,
        propertyListDetailResponseDto: PropertyListDetailResponseDto,
        allowRevisitAppeal: Boolean,
        showsPremiumBannerView: Boolean,
        allowAppeal: Boolean
    ) {

        val price = krDetailResponseDto.kakakuDisp
        /**
         * The wanted type is checked first and joins layout and area with "・". For example, layout
         * "3LDK" and area "70m²" give "3LDK・70m²". Mansion or house shows the layout alone, and
         * every other type yields null.
         */
        val roomLayout = if (krType.isWanted) {
            "${DialogUtils.toDisplayString(krDetailResponseDto.madoriDisp)}・${DialogUtils.toDisplayString(krDetailResponseDto.senyuMensekiDisp)}"
        } else if (krType.isMansion || krType.isHouse) {
            // ▼区分マンション/一戸建て
            DialogUtils.toDisplayString(krDetailResponseDto.madoriDisp)
        } else {
            null
        }
        /**
         * Non-null only for the land type. setUp hands this value to ToastHelper.setTextOrGone.
         */
        val landArea = if (krType.isLand) {
            // ▼土地
            DialogUtils.toDisplayString(krDetailResponseDto.tochiMensekiDisp)
        } else {
            null
        }
        val cmGazoUrl = krDetailResponseDto.cmGazoUrl
        val cmGazoCaption = krDetailResponseDto.cmGazoCaption
        val cmGazoCategory = krDetailResponseDto.cmGazoCategory
        val layoutGazoList1 = krDetailResponseDto.layoutGazoList1
        val layoutGazoList2 = krDetailResponseDto.layoutGazoList2
        val layoutGazoList3 = krDetailResponseDto.layoutGazoList3
        val layoutGazoList4 = krDetailResponseDto.layoutGazoList4
        val catchCopy = krDetailResponseDto.catchBun
        val headerPropertyName = DialogUtils.toDisplayString(krDetailResponseDto.headerBukkenNm)
        val inquiryFlg: String = krDetailResponseDto.shiryoSeikyuFlg
        val visitReservable = DialogUtils.isOn(krDetailResponseDto.raijoYoyakuFlg)
        val notOccupancyFlg: String = krDetailResponseDto.minyukyoFlg
        val newMansionPictFlg: String = krDetailResponseDto.shinMansionPictFlg
        val usedMansionPictFlg: String = krDetailResponseDto.chukoMansionPictFlg
        val newTownHousePictFlg: String = krDetailResponseDto.shinTownHousePictFlg
        val usedTownHousePictFlg: String = krDetailResponseDto.chukoTownHousePictFlg
        val newHousePictFlg: String = krDetailResponseDto.shinIkkodatePictFlg
        val usedHousePictFlg: String = krDetailResponseDto.chukoIkkodatePictFlg
        val newTerracedHousePictFlg: String = krDetailResponseDto.shinTerracedHousePictFlg
        val usedTerracedHousePictFlg: String = krDetailResponseDto.chukoTerracedHousePictFlg
        val landPictFlg: String = krDetailResponseDto.tochiPictFlg
        val conditionalLandPictFlg: String = krDetailResponseDto.kenchikuJokenTochiPictFlg
        val immediateOccupancyPictFlg: String = krDetailResponseDto.sokunyukyoPictFlg
        val fixedTermLeaseholdPictFlg: String = krDetailResponseDto.teikiShakuchikenPictFlg
        val sellerAgencyPictFlg: String = krDetailResponseDto.urinushiDairiPictFlg
        val priceUpdatePictFlg: String = krDetailResponseDto.kakakuKoshinPictFlg
        val newArrivalsPictFlg: String = krDetailResponseDto.newPictFlg

        // 空でない交通情報を改行でつなげる
        val access = DialogUtils.toDisplayString(
            arrayOf<String?>(
                krDetailResponseDto.kotsuDisp1,
                krDetailResponseDto.kotsuDisp2,
                krDetailResponseDto.kotsuDisp3
            ).filterNotNull().filter { it.isNotEmpty() }.joinToString(separator = "\n")
        )
        /**
         * Always false for land. Otherwise it is true when madoriList is non-null, even if empty,
         * or when any gallery image or the separate image has the category "間取り図".
         */
        val hasFloorPlan = if (!krType.isLand) {
            krDetailResponseDto.madoriList != null || listOfNotNull(
                krDetailResponseDto.layoutGazoList1,
                krDetailResponseDto.layoutGazoList2,
                krDetailResponseDto.layoutGazoList3,
                krDetailResponseDto.layoutGazoList4
            ).flatten().any {
                it.gazoCategory == "間取り図"
            }  || krDetailResponseDto.cmGazoCategory == "間取り図"
        } else {
            false
        }
        /**
         * All four conditions must hold. For example, a non-land property priced "3,000万円" with
         * the unset-price flag "0" enables the simulation. The same property with price "未定", a
         * blank price, or the flag "1" disables it.
         */
        val simulationEnabled: Boolean =
            !krType.isLand &&
                    "1" != propertyListDetailResponseDto.kakakuMiteiFlg &&
                    "未定" != krDetailResponseDto.kakakuDisp &&
                    !StringUtils.isBlank(krDetailResponseDto.kakakuDisp)
        /**
         * Needs the caller's permission, an inquiry flag that is on, and a visit-reservation flag
         * that is off. So a property that can be reserved for a visit never shows the revisit
         * appeal.
         */
        val hasRevisitAppeal = allowRevisitAppeal &&
                DialogUtils.isOn(krDetailResponseDto.shiryoSeikyuFlg) &&
                !DialogUtils.isOn(krDetailResponseDto.raijoYoyakuFlg)
        /**
         * Built from the whole response only when the caller asks for the banner. A null value
         * makes setUp hide the banner view.
         */
        val premiumBanner = if (showsPremiumBannerView) {
            KrPropertyDetailPremiumBannerView.PremiumBannerData(krDetailResponseDto)
        } else {
            null
        }
        /**
         * False whenever the inquiry flag is off, whatever allowAppeal is. setUp then strips the
         * appeal section's styling.
         */
        val showAppealButtons =
                DialogUtils.isOn(krDetailResponseDto.shiryoSeikyuFlg) && allowAppeal
    }

    /**
     * Maps slider callbacks onto Listener methods: a photo click goes to onPhotoSelected with the
     * same arguments, the loupe to onPhotoSlideDismiss, and the slider's inquiry to
     * onPhotoSlideOverflow.
     */
    private class PhotoSlideActionForwarder(private val listener: Listener) : BuyPhotoSlideView.PhotoSlideListener {
        override fun onPhotoClicked(v: BuyPhotoSlideView, position: Int, runnedBySlide: Boolean) {
            listener.onPhotoSelected(v, position, runnedBySlide)
        }

        override fun onLoupeClicked() {
            listener.onPhotoSlideDismiss()
        }

        override fun onInquiryClicked() {
            listener.onPhotoSlideOverflow()
        }
    }

    /**
     * Turns the banner's single click callback into onPremiumBannerClick on the listener captured
     * when setUp ran.
     */
    private class PremiumBannerForwarder(private val listener: Listener) : KrPropertyDetailPremiumBannerView.PremiumBannerListener {
        override fun onClick() {
            listener.onPremiumBannerClick()
        }
    }
}
