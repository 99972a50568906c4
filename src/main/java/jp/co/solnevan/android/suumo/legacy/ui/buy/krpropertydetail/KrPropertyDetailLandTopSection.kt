/*
 * Builds the top section of a land property's detail screen from a detail response. ViewData
 * reduces the nullable KrDetailResponseDto fields to display strings, flags and visibility
 * decisions once. The section view inflates its layout at construction, and setUp then fills the
 * photo slider, feature labels, banner, action buttons, price, land area and access text from that
 * ViewData. Taps are forwarded to the caller's ActionListener. setUp must run before
 * setMylistChecked, because the slider reference it reads is lateinit and is only assigned inside
 * setUp.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailReservationButtonViewBinding
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailVisitButtonViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto.LayoutGazo
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyPhotoSlideView
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.BuyPhotoSlidePagerAdapter
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import calvizo.core.util.DisplayUtil
import calvizo.core.util.StringUtil

/**
 * A vertical section that is inert until setUp is called. It implements MylistButtonOwner so the
 * activity can push the favorite state into the photo slider's action view.
 */
class KrPropertyDetailLandTopSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), KrPropertyDetailActivity.MylistButtonOwner {

    /**
     * Callbacks the host receives. setUp wires slider events, the premium banner, the preset
     * appeal button and the action buttons to these methods.
     */
    interface ActionListener {
        fun onInquiryClick()
        fun onReservationClick()
        fun onPhotoSlideItemSelected(buyPhotoSlideView: BuyPhotoSlideView, position: Int, flg: Boolean)
        fun onPhotoSlideItemClicked(buyPhotoSlideView: BuyPhotoSlideView, position: Int)
        fun onPhotoSlideLinkClick()
        fun onPhotoSlideFlagClick()
        fun onPhotoSlideMoreClick()
        fun onPresetAppealInquiryClick()
        fun onPremiumBannerClick()
    }

    /**
     * Snapshot of everything the section shows, computed once in init from the response and the
     * feature switches passed by the caller. Nothing in it is recomputed later.
     */
    class ViewData(
        krDetailResponseDto: KrDetailResponseDto,
        inquiryAppealEnabled: Boolean,
        premiumBannerEnabled: Boolean,
        presetAppealEnabled: Boolean,
        reservationEnabledFlag: Boolean,
        featureAppealEnabledFlag: Boolean,
    ) {
        /**
         * Kept raw and nullable because setUp decides between the price text and the undecided
         * label.
         */
        val price: String?
        val landArea: String
        val photoUrl: String?
        val photoCaption: String?
        val photoCategory: String?
        val layoutPhotoList1: List<LayoutGazo>?
        val layoutPhotoList2: List<LayoutGazo>?
        val layoutPhotoList3: List<LayoutGazo>?
        val layoutPhotoList4: List<LayoutGazo>?
        val catchCopy: String?
        val headerPropertyName: String
        /**
         * Raw inquiry flag, or empty when absent. setUp compares it with "1" to enable the inquiry
         * button and the slider's inquiry action.
         */
        val inquiryFlg: String
        /**
         * True only when the response flag is exactly "1". setUp uses it to offer the visit button
         * when reservation is not enabled.
         */
        val raijoYoyakuFlg: Boolean
        /**
         * Each picture flag falls back to empty on null, so setFeaturePict's comparison with "1"
         * is simply false for missing data.
         */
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
        /**
         * Derived in init from the switch, the inquiry flag, the visit flag and the reservation
         * switch. Controls whether the preset appeal button replaces the action buttons.
         */
        val inquiryAppealVisible: Boolean
        /**
         * Null whenever the premium banner switch is off. setUp hides the banner view in that
         * case.
         */
        val premiumBanner: KrPropertyDetailPremiumBannerView.ViewData?
        val presetAppealVisible: Boolean
        /**
         * Copied from the caller's switch. It takes priority over raijoYoyakuFlg when setUp picks
         * the second action button.
         */
        val reservationEnabled: Boolean

        val featureAppealFlag: Boolean

        /**
         * All vals are assigned here. Comparisons are against the string "1", so values such as
         * "0", "true" or null all count as off.
         */
        init {
            price = krDetailResponseDto.kakakuDisp
            landArea = krDetailResponseDto.tochiMensekiDisp.orDash()
            photoUrl = krDetailResponseDto.cmGazoUrl
            photoCaption = krDetailResponseDto.cmGazoCaption
            photoCategory = krDetailResponseDto.cmGazoCategory
            layoutPhotoList1 = krDetailResponseDto.layoutGazoList1
            layoutPhotoList2 = krDetailResponseDto.layoutGazoList2
            layoutPhotoList3 = krDetailResponseDto.layoutGazoList3
            layoutPhotoList4 = krDetailResponseDto.layoutGazoList4
            catchCopy = krDetailResponseDto.catchBun
            headerPropertyName = krDetailResponseDto.headerBukkenNm.orDash()
            inquiryFlg = krDetailResponseDto.shiryoSeikyuFlg ?: ""
            raijoYoyakuFlg = krDetailResponseDto.raijoYoyakuFlg == "1"
            notOccupancyFlg = krDetailResponseDto.minyukyoFlg ?: ""
            newMansionPictFlg = krDetailResponseDto.shinMansionPictFlg ?: ""
            usedMansionPictFlg = krDetailResponseDto.chukoMansionPictFlg ?: ""
            newTownHousePictFlg = krDetailResponseDto.shinTownHousePictFlg ?: ""
            usedTownHousePictFlg = krDetailResponseDto.chukoTownHousePictFlg ?: ""
            newHousePictFlg = krDetailResponseDto.shinIkkodatePictFlg ?: ""
            usedHousePictFlg = krDetailResponseDto.chukoIkkodatePictFlg ?: ""
            newTerracedHousePictFlg = krDetailResponseDto.shinTerracedHousePictFlg ?: ""
            usedTerracedHousePictFlg = krDetailResponseDto.chukoTerracedHousePictFlg ?: ""
            landPictFlg = krDetailResponseDto.tochiPictFlg ?: ""
            conditionalLandPictFlg = krDetailResponseDto.kenchikuJokenTochiPictFlg ?: ""
            immediateOccupancyPictFlg = krDetailResponseDto.sokunyukyoPictFlg ?: ""
            fixedTermLeaseholdPictFlg = krDetailResponseDto.teikiShakuchikenPictFlg ?: ""
            sellerAgencyPictFlg = krDetailResponseDto.urinushiDairiPictFlg ?: ""
            priceUpdatePictFlg = krDetailResponseDto.kakakuKoshinPictFlg ?: ""
            newArrivalsPictFlg = krDetailResponseDto.newPictFlg ?: ""
            // Up to three access lines are collected in slot order and empty or null ones are
            // dropped. For example, "A", null, "C" gives "A\nC". When all three are missing the
            // joined string is empty and is passed through orDash.
            val kotsuDisps = arrayOf(
                krDetailResponseDto.kotsuDisp1,
                krDetailResponseDto.kotsuDisp2,
                krDetailResponseDto.kotsuDisp3
            )
            val kotsus = ArrayList<String>()
            for (i in kotsuDisps.indices) {
                if (kotsuDisps[i].isNullOrEmpty()) {
                    continue
                }
                // The non-null assertion cannot fail here because isNullOrEmpty has already
                // excluded null.
                kotsus.add(kotsuDisps[i]!!)
            }
            access = kotsus.joinToString("\n").orDash()
            // All four conditions must hold. For example, with the switch on, an inquiry flag of
            // "1", a visit flag of "0" and reservation off, the result is true. Setting the visit
            // flag to "1" or turning reservation on makes it false.
            inquiryAppealVisible = inquiryAppealEnabled
                    && krDetailResponseDto.shiryoSeikyuFlg == "1"
                    && krDetailResponseDto.raijoYoyakuFlg != "1"
                    && !reservationEnabledFlag
            premiumBanner = if (premiumBannerEnabled) {
                KrPropertyDetailPremiumBannerView.ViewData(krDetailResponseDto)
            } else {
                null
            }
            // Unlike inquiryAppealVisible, this ignores the visit flag and the reservation switch.
            // The preset appeal layout can therefore be shown while the preset button itself stays
            // hidden.
            presetAppealVisible = krDetailResponseDto.shiryoSeikyuFlg == "1" && presetAppealEnabled
            reservationEnabled = reservationEnabledFlag
            featureAppealFlag = featureAppealEnabledFlag
        }

        companion object
    }

    /**
     * Passed to DataBindingUtil.inflate for the reservation and visit button layouts so their
     * bindings use the app's binding adapters.
     */
    private val bindingComponent = SuumoBindingComponent()
    /**
     * Set at the start of setUp and read by setFeaturePict. It stays null until then.
     */
    private var viewData: ViewData? = null
    /**
     * Assigned in setUp. Any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var buyPhotoSlideView: BuyPhotoSlideView

    /**
     * Only assigned when setUp takes the reservation branch, with the inflated reservation button
     * root. Otherwise it is not set and stays null on a first call.
     */
    var reservationButtonView: FrameLayout? = null
        private set

    /**
     * Inflating with this as the root attaches the layout's views directly to the section, so
     * setUp can find them with findViewById.
     */
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(
            R.layout.ui_buy_krpropertydetail_krpropertydetaillandtopsection,
            this
        )

        orientation = VERTICAL
        // Fills the parent's width and wraps its content, overriding any layout params set before
        // init.
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Appends one label to pictsView for each flag equal to "1", in the fixed order written here.
     * The descriptive labels are gray and are added first; new arrivals and then price update are
     * added last in red, in that order. This does nothing when viewData is still null.
     */
    private fun setFeaturePict(pictsView: PictsView) {
        viewData?.let { viewData ->
            if ("1" == viewData.notOccupancyFlg) {
                pictsView.addPict(
                    context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_not_occupancy),
                    PictsView.Pict.GRAY
                )
            }
            if ("1" == viewData.newMansionPictFlg) {
                pictsView.addPict(
                    context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_mansion),
                    PictsView.Pict.GRAY
                )
            }
            if ("1" == viewData.usedMansionPictFlg) {
                pictsView.addPict(
                    context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_used_mansion),
                    PictsView.Pict.GRAY
                )
            }
            if ("1" == viewData.newTownHousePictFlg) {
                pictsView.addPict(
                    context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_town_house),
                    PictsView.Pict.GRAY
                )
            }
            if ("1" == viewData.usedTownHousePictFlg) {
                pictsView.addPict(
                    context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_used_town_house),
                    PictsView.Pict.GRAY
                )
            }
            if ("1" == viewData.newHousePictFlg) {
                pictsView.addPict(
                    context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_house),
                    PictsView.Pict.GRAY
                )
            }
            if ("1" == viewData.usedHousePictFlg) {
                pictsView.addPict(
                    context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_used_house),
                    PictsView.Pict.GRAY
                )
            }
            if ("1" == viewData.newTerracedHousePictFlg) {
                pictsView.addPict(
                    context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_terrace_house),
                    PictsView.Pict.GRAY
                )
            }
            if ("1" == viewData.usedTerracedHousePictFlg) {
                pictsView.addPict(
                    context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_used_terrace_house),
                    PictsView.Pict.GRAY
                )
            }
            if ("1" == viewData.landPictFlg) {
                pictsView.addPict(
                    context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_land),
                    PictsView.Pict.GRAY
                )
            }
            if ("1" == viewData.conditionalLandPictFlg) {
                pictsView.addPict(
                    context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_conditional_land),
                    PictsView.Pict.GRAY
                )
            }
            if ("1" == viewData.immediateOccupancyPictFlg) {
                pictsView.addPict(
                    context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_immediate_occupancy),
                    PictsView.Pict.GRAY
                )
            }
            if ("1" == viewData.fixedTermLeaseholdPictFlg) {
                pictsView.addPict(
                    context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_fixed_term_leasehold),
                    PictsView.Pict.GRAY
                )
            }
            if ("1" == viewData.sellerAgencyPictFlg) {
                pictsView.addPict(
                    context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_seller_agency),
                    PictsView.Pict.GRAY
                )
            }
            if ("1" == viewData.newArrivalsPictFlg) {
                pictsView.addPict(
                    context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_new_arrivals),
                    PictsView.Pict.RED
                )
            }
            if ("1" == viewData.priceUpdatePictFlg) {
                pictsView.addPict(
                    context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_feature_pict_price_update),
                    PictsView.Pict.RED
                )
            }
        }
    }

    /**
     * The safe cast makes this a no-op if the slider's adapter is not a BuyPhotoSlidePagerAdapter,
     * or if the action view or button is null. It still requires setUp to have run first.
     */
    override fun setMylistChecked(checked: Boolean) {
        val pagerAdapter = buyPhotoSlideView.viewPager.adapter as? BuyPhotoSlidePagerAdapter
        pagerAdapter?.actionView?.mylistButton?.setFavorite(checked)
    }

    /**
     * Stores viewData first so that setFeaturePict, called later in this method, can read it. It
     * then builds the slider, header, feature labels, banner, button area and text fields in that
     * sequence.
     */
    fun setUp(viewData: ViewData, listener: ActionListener) {
        this.viewData = viewData

        // 画像一覧
        val photos = ArrayList<BuyPhotoSlideView.Photo>()

        // Non-null layout lists are gathered in order 1 to 4, so their photos appear in that order
        // in the slider.
        val layoutPhotoArrayList = ArrayList<List<LayoutGazo>>()
        if (viewData.layoutPhotoList1 != null) {
            layoutPhotoArrayList.add(viewData.layoutPhotoList1)
        }
        if (viewData.layoutPhotoList2 != null) {
            layoutPhotoArrayList.add(viewData.layoutPhotoList2)
        }
        if (viewData.layoutPhotoList3 != null) {
            layoutPhotoArrayList.add(viewData.layoutPhotoList3)
        }
        if (viewData.layoutPhotoList4 != null) {
            layoutPhotoArrayList.add(viewData.layoutPhotoList4)
        }

        // Flattens the gathered lists into slider photos, with null URL, caption or category
        // turned into empty strings. For example, list1 with two entries, list3 with one, and a
        // main photo URL gives four photos: the three layout photos first and the main photo last.
        for (layoutPhotoList in layoutPhotoArrayList) {
            if (ArrayUtil.isNullOrEmpty(layoutPhotoList)) {
                continue
            }
            for (photoInfo in layoutPhotoList) {
                photos.add(BuyPhotoSlideView.Photo(
                    photoInfo.gazoUrl ?: "",
                    photoInfo.gazoCaption ?: "",
                    photoInfo.gazoCategory ?: "").apply { enabled = false }
                )
            }
        }

        // The blank check also smart-casts photoUrl to non-null for the Photo constructor. Every
        // real photo is created with enabled = false.
        if (!viewData.photoUrl.isNullOrBlank()) {
            photos.add(BuyPhotoSlideView.Photo(
                viewData.photoUrl,
                viewData.photoCaption ?: "",
                viewData.photoCategory ?: "").apply { enabled = false }
            )
        }

        // 画像スライダの構築
        buyPhotoSlideView = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_buyphotoslideview)
        // With no photos, a single placeholder with empty fields is shown and no action listener
        // is attached to the slider, so its callbacks are never forwarded.
        if (ArrayUtil.isNullOrEmpty(photos)) {
            // 画像なしはプレースホルダを設定
            photos.add(BuyPhotoSlideView.Photo("", "", ""))
        } else {
            // Each slider callback is forwarded one-to-one to the ActionListener method named in
            // its body, passing position and flag unchanged.
            buyPhotoSlideView.setActionListener(object : BuyPhotoSlideView.ActionListener {
                override fun onPhotoAction(buyPhotoSlideView: BuyPhotoSlideView, position: Int, flg: Boolean) {
                    listener.onPhotoSlideItemSelected(buyPhotoSlideView, position, flg)
                }

                override fun onPageSelected(buyPhotoSlideView: BuyPhotoSlideView, position: Int) {
                    listener.onPhotoSlideItemClicked(buyPhotoSlideView, position)
                }

                override fun onMylistClicked() {
                    listener.onPhotoSlideLinkClick()
                }

                override fun onInquiryClicked() {
                    listener.onPhotoSlideFlagClick()
                }

                override fun onReservationClicked() {
                    listener.onPhotoSlideMoreClick()
                }
            })
        }
        val inquiryFlg = viewData.inquiryFlg
        // Arguments: the inquiry action is on only for a flag of "1", followed by the reservation
        // switch, the feature appeal switch, and a fixed false.
        buyPhotoSlideView.setItems(
            photos,
            "1" == inquiryFlg,
            viewData.reservationEnabled,
            viewData.featureAppealFlag,
            false
        )

        // The header name is never null because ViewData passed it through orDash.
        val headerPropertyNameText: TextView =
            findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_property_name_kr_textview)
        headerPropertyNameText.text = viewData.headerPropertyName

        val featurePictsView: PictsView = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_feature_pictsview)
        setFeaturePict(featurePictsView)

        // setTextOrHide is given the nullable catch copy directly, so the view's handling of null
        // or empty text applies.
        val catchTextView: TextView = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_catch_kr_textview)
        SuumoViewUtil.setTextOrHide(catchTextView, viewData.catchCopy)

        // プレミアムバナー
        val premiumBannerView: KrPropertyDetailPremiumBannerView =
            findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailpremiumbannerview)
        // The banner view is shown and wired to onPremiumBannerClick only when ViewData built
        // banner data. Otherwise it is GONE, which feeds into the top padding choice below.
        val premiumBanner = viewData.premiumBanner
        if (premiumBanner != null) {
            premiumBannerView.visibility = VISIBLE
            premiumBannerView.setup(premiumBanner, object : KrPropertyDetailPremiumBannerView.ActionListener {
                override fun onAction() {
                    listener.onPremiumBannerClick()
                }
            })
        } else {
            premiumBannerView.visibility = GONE
        }

        // プレミアムバナーの表示状態によって余白を調整
        val topPadding = if (premiumBannerView.visibility == VISIBLE && !viewData.presetAppealVisible) {
            8
        } else {
            16
        }
        val actionButtonsView: ButtonsView = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_action_buttonsview)
        actionButtonsView.setPadding(
            actionButtonsView.paddingLeft,
            DisplayUtil.dpToPx(topPadding, actionButtonsView.context),
            actionButtonsView.paddingRight,
            actionButtonsView.paddingBottom
        )
        val presetAppealInquiryButtonView: KrPropertyDetailPresetAppealInquiryButtonView =
            findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_krpropertydetailpresetappealinquirybuttonview)
        presetAppealInquiryButtonView.setPadding(
            presetAppealInquiryButtonView.paddingLeft,
            DisplayUtil.dpToPx(topPadding, presetAppealInquiryButtonView.context),
            presetAppealInquiryButtonView.paddingRight,
            presetAppealInquiryButtonView.paddingBottom
        )

        val inquiryAppealVisible = viewData.inquiryAppealVisible
        // When the preset appeal is hidden, its frame is neutralised: transparent background,
        // title and message gone, and the paddings set just above reset to zero.
        if (!viewData.presetAppealVisible) {
            // プリセットアピール非表示時は、プリセットアピールのレイアウトを無効化
            val revisitAppealView: LinearLayout = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_revisit_appealview)
            revisitAppealView.setBackgroundColor(Color.TRANSPARENT)
            revisitAppealView.setPadding(0, 0, 0, 0)
            findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_action_buttons_container_title_view).visibility = GONE
            findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_action_buttons_container_message_view).visibility = GONE
            actionButtonsView.setPadding(0,0,0,0)
            presetAppealInquiryButtonView.setPadding(0,0,0,0)
        } else {
            // プリセットアピール表示時の縦位置調整
            revisitAppealBuyTitle@ run {
                // The title's top margin is 16 dp when the preset appeal button will be shown and
                // 12 dp when the ordinary action buttons are shown instead.
                val titleView: View = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_action_buttons_container_title_view)
                titleView.setViewMargins(0, DisplayUtil.dpToPx(if (inquiryAppealVisible) 16 else 12, context), 0, 0)
            }
            if (inquiryAppealVisible) {
                // The container gets 8 dp side padding and 16 dp vertical padding only when the
                // preset appeal button is the visible control.
                val revisitAppealContainerView: FrameLayout = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_revisit_appeal_containerview)
                revisitAppealContainerView.setPadding(
                    DisplayUtil.dpToPx(8, context),
                    DisplayUtil.dpToPx(16, context),
                    DisplayUtil.dpToPx(8, context),
                    DisplayUtil.dpToPx(16, context)
                )
            }
        }

        // 問い合わせボタン
        actionButtonsView.addButtonFromResourceNoWeight(
            R.string.label_ui_buy_buyembedactionview_inquiry_button,
            5,
            ButtonsView.Tag.inquiryTag,
            LandTopClickListener(listener, 1)
        )
        // The inquiry button is always added, but it is disabled unless the inquiry flag is
        // exactly "1".
        if ("1" != inquiryFlg) {
            actionButtonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, false)
        }
        // At most one second button is added. Reservation wins when it is enabled; the visit
        // button is used only when reservation is off and raijoYoyakuFlg is true. Both buttons use
        // the same LandTopClickListener argument, 2.
        if (viewData.reservationEnabled) {
            // 予約可能な場合は予約ボタンを表示
            val reservationButtonBinding = DataBindingUtil.inflate<KrPropertyDetailReservationButtonViewBinding>(
                LayoutInflater.from(context),
                R.layout.ui_buy_krpropertydetail_reservationbuttonview,
                this,
                false,
                bindingComponent
            )
            // The view is inflated with this as the parent but not attached, so it gets layout
            // params before ButtonsView adopts it under quickVisitTag.
            actionButtonsView.addViewGroup(
                reservationButtonBinding.root as ViewGroup,
                ButtonsView.Tag.quickVisitTag,
                LandTopClickListener(listener, 2)
            )
            // The cast assumes the reservation layout's root is a FrameLayout. A different root
            // type would throw ClassCastException here.
            reservationButtonView = reservationButtonBinding.root as FrameLayout
        } else if (viewData.raijoYoyakuFlg) {
            val visitButtonBinding = DataBindingUtil.inflate<KrPropertyDetailVisitButtonViewBinding>(
                LayoutInflater.from(context),
                R.layout.ui_buy_krpropertydetail_visitbuttonview,
                this,
                false,
                bindingComponent
            )
            actionButtonsView.addViewGroup(
                visitButtonBinding.root as ViewGroup,
                ButtonsView.Tag.visitTag,
                LandTopClickListener(listener, 2)
            )
        }
        // Aligns the buttons, including the inflated reservation or visit view, to the bottom of
        // the row.
        actionButtonsView.gravity = Gravity.BOTTOM

        // プリセットアピール問い合わせ
        presetAppealInquiryButtonView.setUp(object : KrPropertyDetailPresetAppealInquiryButtonView.ActionListener {
            override fun onAction() {
                listener.onPresetAppealInquiryClick()
            }
        })
        // The preset appeal button and the action buttons are mutually exclusive. When
        // inquiryAppealVisible is true, only the preset button shows; otherwise only the action
        // buttons show.
        presetAppealInquiryButtonView.visibility = if (inquiryAppealVisible) VISIBLE else GONE
        actionButtonsView.visibility = if (inquiryAppealVisible) GONE else VISIBLE

        val priceTextView: TextView = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_price_textview)
        val price = viewData.price
        // A null, blank or exactly "未定" price shows the shared undecided label resource. Any other
        // text is shown as received.
        if (StringUtil.isBlank(price) || price == "未定") {
            priceTextView.setText(R.string.label_common_buy_list_price_undecided)
        } else {
            priceTextView.text = price
        }
        // The land area and access texts were already defaulted in ViewData, so both are assigned
        // without null checks.
        val landAreaTextView: TextView = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_land_area_textview)
        landAreaTextView.text = viewData.landArea
        val accessTextView: TextView = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillandtopsection_access_textview)
        accessTextView.text = viewData.access
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
