/*
 * Builds the top section of a detail screen for a land listing from a KrDetailResponseDto.
 * ViewData turns the response into display-ready strings and booleans once, at construction, and
 * setUp writes them into the views inflated by init. setUp fills the photo slider, name, feature
 * badges, catch copy, premium banner, CTA area, price, land area and access rows, and forwards
 * clicks to the TopSectionListener it is given. onResult reads buyPhotoSlideView, which only setUp
 * assigns, so setUp must run first. setUp adds buttons to the action ButtonsView, and this class
 * never removes them.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import clicklistener.ActivityFinishClickListener
import clicklistener.CallbackClickListener
import collection.ListUtils
import ext.isFlagSet
import ext.nullToEmpty
import ext.setPaddingPx
import helper.ToastHelper
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.ui.ButtonsView
import jp.co.solnevan.android.suumo.ui.PictsView
import jp.co.solnevan.android.suumo.ui.PictsView.PictBadgeType
import jp.co.solnevan.android.suumo.ui.buy.BuyPhotoSlideView
import util.DimensionUtil
import util.StringUtils

/**
 * Vertical LinearLayout that also implements KrPropertyDetailActivity.ToggleListener, so the
 * activity can enable or disable the photo slider's adapter through onResult after setUp has run.
 */
class KrPropertyDetailLandTopSection
@JvmOverloads  constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), KrPropertyDetailActivity.ToggleListener {

    companion object {
        /**
         * Used to clear all four paddings of the CTA views when the preset appeal styling is not
         * shown.
         */
        private const val ZERO = 0
    }


    // setUp connects onPhotoSlideChanged, onPhotoSlideStop, onInquiryClick, onPremiumBannerClick
    // and onPresetAppealClick to child view callbacks; the whole listener is also passed to
    // CallbackClickListener for the action buttons.
    interface TopSectionListener {
        fun onInquiryClick()
        fun onPresetAppealClick()
        fun onPhotoSlideStart()
        fun onPhotoSlideStop()
        fun onPhotoSlideChanged(
            buyPhotoSlideView: BuyPhotoSlideView,
            index: Int,
            isItemSelectedAtEnd: Boolean,
        )
        fun onPremiumBannerClick()
    }

    // All values are computed when the object is built, so later changes to the DTO are not
    // reflected. Null flags become "" so that the comparisons with "1" in setFeaturePict and setUp
    // are simply false.
    class ViewData(
        krDetailResponseDto: KrDetailResponseDto,
        noGalleryMode: Boolean,
        showPresetAppealView: Boolean,
        isRaijoYoyakuAlreadyApplied: Boolean,
    ) {
        val priceDisplay = krDetailResponseDto.kakakuDisp
        val landAreaDisplay = krDetailResponseDto.tochiMensekiDisp.nullToEmpty()
        val cmGazoUrl = krDetailResponseDto.cmGazoUrl
        val cmGazoCaption = krDetailResponseDto.cmGazoCaption
        val cmGazoCategory = krDetailResponseDto.cmGazoCategory
        val layoutGazoList1 = krDetailResponseDto.layoutGazoList1
        val layoutGazoList2 = krDetailResponseDto.layoutGazoList2
        val layoutGazoList3 = krDetailResponseDto.layoutGazoList3
        val layoutGazoList4 = krDetailResponseDto.layoutGazoList4
        val catchCopy = krDetailResponseDto.catchBun
        val headerPropertyName = krDetailResponseDto.headerBukkenNm.nullToEmpty()
        /**
         * Kept as the raw string: setUp passes inquiryFlg.isFlagSet() to the photo slider, and
         * separately disables the inquiry button unless the value is exactly "1".
         */
        val inquiryFlg = krDetailResponseDto.shiryoSeikyuFlg ?: ""
        val raijoYoyaku = krDetailResponseDto.raijoYoyakuFlg.isFlagSet()
        /**
         * True only when all three hold: noGalleryMode, shiryoSeikyuFlg set, and raijoYoyaku not
         * set. For example, noGalleryMode true with both flags set gives false. setUp uses this to
         * choose between the preset appeal button and the action buttons.
         */
        val showInquiry = (noGalleryMode && krDetailResponseDto.shiryoSeikyuFlg.isFlagSet() && !raijoYoyaku)
        /**
         * These flags, down to newArrivalsPictFlg, each drive one badge in setFeaturePict, and a
         * badge appears only when its flag equals "1".
         */
        val notOccupancyFlg = krDetailResponseDto.minyukyoFlg ?: ""
        val newMansionPictFlg = krDetailResponseDto.shinMansionPictFlg ?: ""
        val usedMansionPictFlg = krDetailResponseDto.chukoMansionPictFlg ?: ""
        val newTownHousePictFlg = krDetailResponseDto.shinTownHousePictFlg ?: ""
        val usedTownHousePictFlg = krDetailResponseDto.chukoTownHousePictFlg ?: ""
        val newHousePictFlg = krDetailResponseDto.shinIkkodatePictFlg ?: ""
        val usedHousePictFlg = krDetailResponseDto.chukoIkkodatePictFlg ?: ""
        val newTerracedHousePictFlg = krDetailResponseDto.shinTerracedHousePictFlg ?: ""
        val usedTerracedHousePictFlg = krDetailResponseDto.chukoTerracedHousePictFlg ?: ""
        val landPictFlg = krDetailResponseDto.tochiPictFlg ?: ""
        val conditionalLandPictFlg = krDetailResponseDto.kenchikuJokenTochiPictFlg ?: ""
        val immediateOccupancyPictFlg = krDetailResponseDto.sokunyukyoPictFlg ?: ""
        val fixedTermLeaseholdPictFlg = krDetailResponseDto.teikiShakuchikenPictFlg ?: ""
        val sellerAgencyPictFlg = krDetailResponseDto.urinushiDairiPictFlg ?: ""
        val priceUpdatePictFlg = krDetailResponseDto.kakakuKoshinPictFlg ?: ""
        val newArrivalsPictFlg = krDetailResponseDto.newPictFlg ?: ""
        /**
         * Drops null and empty kotsuDisp values and joins the rest one per line. For example, "A",
         * "" and null give just "A", and three nulls give "".
         */
        val access =
            listOfNotNull(krDetailResponseDto.kotsuDisp1, krDetailResponseDto.kotsuDisp2, krDetailResponseDto.kotsuDisp3).filter { it.isNotEmpty()}
                .joinToString("\n")
                .nullToEmpty()
        /**
         * Built only when showPresetAppealView is true. A null value here makes setUp hide the
         * premium banner.
         */
        val premiumBanner =
            if (showPresetAppealView) {
                KrPropertyDetailPremiumBannerView.PremiumBannerData(krDetailResponseDto)
            } else {
                null
            }
        /**
         * Does not depend on noGalleryMode. It controls the CTA styling in setUp: when false, the
         * background, title, message and paddings around the CTA are cleared.
         */
        val showPresetAppeal = krDetailResponseDto.shiryoSeikyuFlg.isFlagSet()
                && isRaijoYoyakuAlreadyApplied
    }

    // Assigned at the start of setUp. While it is null, setFeaturePict adds no badges.
    var viewData: ViewData? = null
    // Assigned in setUp. Calling onResult earlier throws UninitializedPropertyAccessException.
    lateinit var buyPhotoSlideView: BuyPhotoSlideView

    // Inflating into this view makes every findViewById in setUp resolve to children of this
    // layout. The layout is then given full width and a height that wraps its content.
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.ui_buy_krpropertydetail_krpropertydetaillandtopsection, this)
        orientation = VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // Adds one badge per flag equal to "1", in the fixed order of the checks below. The property
    // type and condition badges are gray. With notOccupancyFlg and landPictFlg set, it adds the
    // not-occupancy badge and then the land badge.
    private fun setFeaturePict(pictsView: PictsView) {
        val viewData = viewData ?: return
        if ("1" == viewData.notOccupancyFlg) {
            pictsView.addItem(
                context
                    .getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_not_occupancy),
                PictBadgeType.GRAY
            )
        }
        if ("1" == viewData.newMansionPictFlg) {
            pictsView.addItem(
                context
                    .getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_mansion),
                PictBadgeType.GRAY
            )
        }
        if ("1" == viewData.usedMansionPictFlg) {
            pictsView.addItem(
                context
                    .getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_used_mansion),
                PictBadgeType.GRAY
            )
        }
        if ("1" == viewData.newTownHousePictFlg) {
            pictsView.addItem(
                context
                    .getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_town_house),
                PictBadgeType.GRAY
            )
        }
        if ("1" == viewData.usedTownHousePictFlg) {
            pictsView.addItem(
                context
                    .getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_used_town_house),
                PictBadgeType.GRAY
            )
        }
        if ("1" == viewData.newHousePictFlg) {
            pictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_house),
                PictBadgeType.GRAY
            )
        }
        if ("1" == viewData.usedHousePictFlg) {
            pictsView.addItem(
                context
                    .getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_used_house),
                PictBadgeType.GRAY
            )
        }
        if ("1" == viewData.newTerracedHousePictFlg) {
            pictsView.addItem(
                context
                    .getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_terrace_house),
                PictBadgeType.GRAY
            )
        }
        if ("1" == viewData.usedTerracedHousePictFlg) {
            pictsView.addItem(
                context
                    .getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_used_terrace_house),
                PictBadgeType.GRAY
            )
        }
        if ("1" == viewData.landPictFlg) {
            pictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_land),
                PictBadgeType.GRAY
            )
        }
        if ("1" == viewData.conditionalLandPictFlg) {
            pictsView.addItem(
                context
                    .getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_conditional_land),
                PictBadgeType.GRAY
            )
        }
        if ("1" == viewData.immediateOccupancyPictFlg) {
            pictsView.addItem(
                context
                    .getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_immediate_occupancy),
                PictBadgeType.GRAY
            )
        }
        if ("1" == viewData.fixedTermLeaseholdPictFlg) {
            pictsView.addItem(
                context
                    .getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_fixed_term_leasehold),
                PictBadgeType.GRAY
            )
        }
        if ("1" == viewData.sellerAgencyPictFlg) {
            pictsView.addItem(
                context
                    .getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_seller_agency),
                PictBadgeType.GRAY
            )
        }
        // The two red badges are added last, with new arrivals before price update, even though
        // ViewData declares the price update flag first.
        if ("1" == viewData.newArrivalsPictFlg) {
            pictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_arrivals),
                PictBadgeType.RED
            )
        }
        if ("1" == viewData.priceUpdatePictFlg) {
            pictsView.addItem(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_price_update),
                PictBadgeType.RED
            )
        }
    }

    // Stores viewData first, because setFeaturePict reads the field rather than the parameter. It
    // then configures each child view from top to bottom, and later steps rely on earlier ones.
    // For example, the CTA padding depends on the banner visibility set just before it.
    fun setUp(viewData: ViewData, listener: TopSectionListener) {
        this.viewData = viewData

        // 写真スライドビューの設定
        val photoItemList = mutableListOf<BuyPhotoSlideView.PhotoItem>()

        // Photos are collected in order: layout lists 1 to 4, then the cm image. Null lists are
        // skipped by listOfNotNull and empty ones by ListUtils.isEmpty. Null URL, caption or
        // category values become "".
        listOfNotNull(viewData.layoutGazoList1, viewData.layoutGazoList2, viewData.layoutGazoList3, viewData.layoutGazoList4).forEach { layoutGazoList ->
            if (!ListUtils.isEmpty(layoutGazoList)) {
                for (gazo in layoutGazoList) {
                    photoItemList.add(
                        BuyPhotoSlideView.PhotoItem(
                            gazo.gazoUrl ?: "",
                            gazo.gazoCaption ?: "",
                            gazo.gazoCategory ?: "",
                        ).apply {
                            selected = false
                        },
                    )
                }
            }
        }

        // The cm image is appended last, and only when its URL is non-null and not blank.
        viewData.cmGazoUrl?.takeIf { it.isNotBlank() }?.let {
            photoItemList.add(
                BuyPhotoSlideView.PhotoItem(
                    it,
                    viewData.cmGazoCaption ?: "",
                    viewData.cmGazoCategory ?: "",
                ).apply {
                    selected = false
                },
            )
        }


        buyPhotoSlideView = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_buyphotoslideview)
        // With no photos, the slider gets a single placeholder PhotoItem and no action listener,
        // so none of its clicks reach the TopSectionListener.
        if (ListUtils.isEmpty(photoItemList)) {
            photoItemList.add(BuyPhotoSlideView.PhotoItem("", "", ""))
        } else {
            buyPhotoSlideView.setActionListener(
                object : BuyPhotoSlideView.PhotoSlideListener {
                    // Passes the slider's index and isItemSelectedAtEnd straight through to
                    // onPhotoSlideChanged.
                    override fun onPhotoClicked(
                        buyPhotoSlideView: BuyPhotoSlideView,
                        index: Int,
                        isItemSelectedAtEnd: Boolean,
                    ) {
                        listener.onPhotoSlideChanged(buyPhotoSlideView, index, isItemSelectedAtEnd)
                    }

                    // A loupe click is reported as onPhotoSlideStop.
                    override fun onLoupeClicked() {
                        listener.onPhotoSlideStop()
                    }

                    override fun onInquiryClicked() {
                        listener.onInquiryClick()
                    }
                }
            )
        }

        buyPhotoSlideView.setItems(photoItemList, viewData.inquiryFlg.isFlagSet())

        // 物件名称セクション
        findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_property_name_kr_textview).text =
            viewData.headerPropertyName
        // This must follow the assignment at the top of setUp; otherwise setFeaturePict would find
        // viewData null and add nothing.
        val featureView = findViewById<PictsView>(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_feature_pictsview)
        setFeaturePict(featureView)

        // キャッチコピーセクション
        ToastHelper.setTextValue(
            findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_catch_kr_textview),
            viewData.catchCopy,
        )

        // プレミアムバナー
        val premiumBannerView =
            findViewById<KrPropertyDetailPremiumBannerView>(R.id.ui_buy_krpropertydetail_krpropertydetailpremiumbannerview)
        // When banner data exists, the banner is shown and its click is forwarded as
        // onPremiumBannerClick; otherwise it is GONE. The visibility set here is read right after
        // to choose the CTA top padding.
        viewData.premiumBanner?.let {
            premiumBannerView.visibility = View.VISIBLE
            premiumBannerView.setup(
                it,
                object : KrPropertyDetailPremiumBannerView.PremiumBannerListener {
                    override fun onClick() {
                        listener.onPremiumBannerClick()
                    }
                },
            )
        } ?: run {
            premiumBannerView.visibility = View.GONE
        }

        // CTAセクション
        // CTA本体の上の隙間の調整
        // ・プレミアムバナーを表示し、再訪問訴求を表示しない場合 8dp
        // ・上記以外の場合 16dp
        val topPadding = if ((premiumBannerView.visibility == View.VISIBLE) && !viewData.showPresetAppeal) {
            8
        } else {
            16
        }

        // アクションボタン（一般）
        findViewById<ButtonsView>(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_action_buttonsview).apply {
            // Converts topPadding from dp to px and keeps the other three paddings. For example, a
            // visible banner with showPresetAppeal false gives 8dp, and any other case gives 16dp.
            setPadding(paddingLeft, DimensionUtil.dpToPx(this.context, topPadding), paddingRight, paddingBottom)
        }
        // 再訪問時のCTA
        findViewById<KrPropertyDetailPresetAppealInquiryButtonView>(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_krpropertydetailpresetappealinquirybuttonview).apply {
            setPadding(
                paddingLeft,
                DimensionUtil.dpToPx(this.context, topPadding),
                paddingRight,
                paddingBottom
            )
        }

        // In this branch, both CTA views get zero padding, which replaces the top padding set just
        // above. In the other branch, the title gets 16dp of top padding when showInquiry is true
        // and 12dp otherwise.
        if (!viewData.showPresetAppeal) {
            // 背景色なし、CTA周りのパディング削除
            findViewById<LinearLayout>(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_revisit_appealview).apply {
                setBackgroundColor(Color.TRANSPARENT)
                setPadding(ZERO, ZERO, ZERO, ZERO)
            }
            // CTAの説明文は非表示に
            findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_action_buttons_container_title_view).visibility = View.GONE
            findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_action_buttons_container_message_view).visibility = View.GONE
            // CTA周りのパディング削除
            findViewById<ButtonsView>(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_action_buttonsview).apply {
                setPadding(ZERO,ZERO,ZERO,ZERO)
            }
            // 再訪問時のCTA
            findViewById<KrPropertyDetailPresetAppealInquiryButtonView>(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_krpropertydetailpresetappealinquirybuttonview).apply {
                setPadding(ZERO,ZERO,ZERO,ZERO)
            }
        } else {
            // CTA上側の説明文
            findViewById<View>(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_action_buttons_container_title_view).setPaddingPx(
                ZERO,
                DimensionUtil.dpToPx(context, if (viewData.showInquiry) 16 else 12),
                ZERO,
                ZERO,
            )
            // Only when showInquiry is true does the revisit appeal container get 8dp of padding
            // left and right and 16dp top and bottom.
            if (viewData.showInquiry) {
                // 上下左右にパディングをつける
                findViewById<FrameLayout>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_revisit_appeal_containerview).setPadding(
                    DimensionUtil.dpToPx(context, 8),
                    DimensionUtil.dpToPx(context, 16),
                    DimensionUtil.dpToPx(context, 8),
                    DimensionUtil.dpToPx(context, 16),
                )
            }
        }

        // The inquiry button is always added and is disabled unless inquiryFlg is exactly "1". An
        // absent flag, stored as "", disables it.
        val actionButtonsView = findViewById<ButtonsView>(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_action_buttonsview)
        actionButtonsView.addButtonFromResourceWithDefaultWeight(
            R.string.label_ui_buy_buyembedactionview_inquiry_button,
            5,
            ButtonsView.ButtonType.INQUIRY,
            CallbackClickListener(listener, 15),
        )
        if ("1" != viewData.inquiryFlg) {
            actionButtonsView.setButtonEnabled(ButtonsView.ButtonType.INQUIRY, false)
        }
        // The visit button is added only when raijoYoyaku is set. That also makes showInquiry
        // false, so the action buttons holding it stay visible.
        if (viewData.raijoYoyaku) {
            actionButtonsView.addButtonFromResourceWithDefaultWeight(
                R.string.label_ui_buy_buyembedactionview_visit_button,
                1,
                ButtonsView.ButtonType.VISIT,
                CallbackClickListener(listener, 23)
            )
        }

        // 再訪問訴求
        val presetAppealInquiryButtonView = findViewById<KrPropertyDetailPresetAppealInquiryButtonView>(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_krpropertydetailpresetappealinquirybuttonview)
        // A click on the preset appeal button is forwarded as onPresetAppealClick, whether or not
        // the view ends up visible.
        presetAppealInquiryButtonView.setUp(object : KrPropertyDetailPresetAppealInquiryButtonView.PresetAppealListener {
            override fun onClick() {
                listener.onPresetAppealClick()
            }
        })
        // Exactly one of the two CTA views is visible. When showInquiry is true, the preset appeal
        // button is shown and the action buttons are GONE; otherwise the reverse.
        presetAppealInquiryButtonView.visibility = if (viewData.showInquiry) VISIBLE else GONE
        actionButtonsView.visibility = if (viewData.showInquiry) GONE else VISIBLE

        // 詳細な物件情報セクション
        findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_price_textview).apply {
            val price = viewData.priceDisplay
            // A blank price, or one equal to the literal "未定", shows the
            // label_common_buy_list_price_undecided string instead of the raw value.
            if (!StringUtils.isEmptyOrBlank(price) && !"未定".equals(price)) {
                setText(viewData.priceDisplay)
            } else {
                setText(R.string.label_common_buy_list_price_undecided)
            }
        }
        // Shows "" when the DTO had no land area, because ViewData applied nullToEmpty.
        findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_land_area_textview).text =
            viewData.landAreaDisplay
        findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_access_textview).text =
            viewData.access
    }

    // Called through KrPropertyDetailActivity.ToggleListener and passes isEnable straight to the
    // slider adapter. It requires setUp to have assigned buyPhotoSlideView.
    override fun onResult(isEnable: Boolean) {
        buyPhotoSlideView.setAdapterEnabled(isEnable)
    }
}
