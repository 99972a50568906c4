/*
 * Builds a vertical, themed detail sheet out of inflated layouts. setItems picks a font and a
 * ColorScheme from a css-style name. It then appends an optional main photo, up to three numbered
 * summary cards, and up to three section heads, each followed by its row cassettes, placing the
 * two SheetActions by position. The row's Pattern picks each cassette layout, and the bind helpers
 * fill whichever optional ids that layout contains, hiding empty photos, movies, panoramas and
 * slides. onClick reads the Photo, URL or anchor string stored in the clicked view's tags and
 * forwards it to the PremiumSheetListener.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import ha.ImageUrlBuilder
import d5.DialogUtils
import n9.ToastHelper
import n9.TypefaceCache
import n9.UrlBuilder
import vb.DimensionUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ui.ButtonsView
import jp.co.solnevan.android.suumo.ui.PhotoSlideViewX
import jp.co.solnevan.android.suumo.ui.SelectableImageView

/**
 * Registers itself as the click listener for every view it wires and as the photo slide listener,
 * so all user input passes through onClick and onItemClick.
 */
class MsPremiumSheetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), View.OnClickListener, PhotoSlideViewX.PhotoXClickListener {

    /**
     * Typeface used by setFont and by the action buttons; null until setItems loads one, and it
     * stays null if the asset load fails.
     */
    @JvmField var font: Typeface? = null
    /**
     * Active colours, assigned by setItems; a scheme set by an earlier call is kept when no usable
     * css name is given. Builders read it at call time, so changing it later does not recolour
     * views already added.
     */
    @JvmField var scheme: ColorScheme? = null
    /**
     * Receives every click callback; each onClick branch returns quietly while this is null.
     */
    @JvmField var listener: PremiumSheetListener? = null
    /**
     * Collects the icon view of each inquiry button that addInquiryButton gives an icon.
     */
    @JvmField val imageViews = ArrayList<ImageView>()
    /**
     * Created once in init and reused for every inflation in this view.
     */
    @JvmField val inflater: LayoutInflater

    /**
     * Callbacks fired from onClick and onItemClick; the String arguments are the URLs or anchor
     * strings that the builders stored in view tags.
     */
    interface PremiumSheetListener{
        fun onPhotoClick(photo: Photo)
        fun onMovieClick(movieUrl: String)
        fun onPhotoSlideChanged(index: Int, photos: List<Photo>)
        fun onSummaryClick(snipperToView: View)
        fun onCassette102Click(cassette102Url: String)
        fun onQuickVisitReportClick(targetAnchor: String)
        fun onVisitReportClick(targetAnchor: String)
        fun onHankyoReportClick(targetAnchor: String)
        fun onExternalLinkClick(url: String)
        fun onPanoramaClick(panoramaUrl: String)
        fun onModelRoomGuideClick()
    }

    fun setPremiumSheetListener(l: PremiumSheetListener?){
        this.listener = l
    }

    /**
     * Maps each cassette kind to its layout resource; SheetRow.layout picks the layout setItems
     * inflates for a row.
     */
    enum class Pattern(@JvmField val layoutRes:Int){
        C001(R.layout.ui_buy_mspremiumsheetview_cassette_001),
        C002(R.layout.ui_buy_mspremiumsheetview_cassette_002),
        C003(R.layout.ui_buy_mspremiumsheetview_cassette_003),
        C004(R.layout.ui_buy_mspremiumsheetview_cassette_004),
        C005(R.layout.ui_buy_mspremiumsheetview_cassette_005),
        C006(R.layout.ui_buy_mspremiumsheetview_cassette_006),
        C007(R.layout.ui_buy_mspremiumsheetview_cassette_007),
        C008(R.layout.ui_buy_mspremiumsheetview_cassette_008),
        C009(R.layout.ui_buy_mspremiumsheetview_cassette_009),
        C010(R.layout.ui_buy_mspremiumsheetview_cassette_010),
        C011(R.layout.ui_buy_mspremiumsheetview_cassette_011),
        C012(R.layout.ui_buy_mspremiumsheetview_cassette_012),
        C013(R.layout.ui_buy_mspremiumsheetview_cassette_013),
        C014(R.layout.ui_buy_mspremiumsheetview_cassette_014),
        C015(R.layout.ui_buy_mspremiumsheetview_cassette_015),
        C016(R.layout.ui_buy_mspremiumsheetview_cassette_016),
        C017(R.layout.ui_buy_mspremiumsheetview_cassette_017),
        C018(R.layout.ui_buy_mspremiumsheetview_cassette_018),
        C019(R.layout.ui_buy_mspremiumsheetview_cassette_019),
        C020(R.layout.ui_buy_mspremiumsheetview_cassette_020),
        C021(R.layout.ui_buy_mspremiumsheetview_cassette_021),
        C022(R.layout.ui_buy_mspremiumsheetview_cassette_022),
        C023(R.layout.ui_buy_mspremiumsheetview_cassette_023),
        C101(R.layout.ui_buy_mspremiumsheetview_cassette_101),
        C102(R.layout.ui_buy_mspremiumsheetview_cassette_102)
    }

    /**
     * A URL and caption pair; bindPhoto and setItems store it in view tags, and onClick hands it
     * back to onPhotoClick.
     */
    class Photo(
        @JvmField var url: String?,
        @JvmField var caption: String?
    )

    /**
     * One numbered column. The title goes to both the summary card and the column head, the anchor
     * decides whether action1 is inserted before it, and the rows are inflated in order under the
     * head.
     */
    class SheetSection{
        @JvmField var title: String? = null
        /**
         * Compared with SheetAction.position: action1 is added just before the first shown section
         * whose anchor is at least that position.
         */
        @JvmField var anchor: Int = 0
        @JvmField var rows: MutableList<SheetRow>? = null
    }

    /**
     * Content for one cassette; each field is bound only if the chosen layout has the matching
     * view id, so fields the layout lacks are ignored.
     */
    class SheetRow{
        @JvmField var layout: Pattern? = null
        @JvmField var headText0: String? = null
        @JvmField var headText1: String? = null
        @JvmField var headText2: String? = null
        @JvmField var bodyText1: String? = null
        @JvmField var bodyText2: String? = null
        @JvmField var bodyText3: String? = null
        @JvmField var bodyText4: String? = null
        @JvmField var bodyText5: String? = null
        @JvmField var photo1: Photo? = null
        @JvmField var photo2: Photo? = null
        @JvmField var photo3: Photo? = null
        @JvmField var photo4: Photo? = null
        @JvmField var photo5: Photo? = null
        @JvmField var photo6: Photo? = null
        @JvmField var subHeadText2: String? = null
        @JvmField var subHeadText3: String? = null
        @JvmField var movie1Url: String? = null
        @JvmField var movie2Url: String? = null
        @JvmField var panoramaUrl: String? = null
        @JvmField var cassette102ThumbUrl: String? = null
        @JvmField var cassette102Url: String? = null
        @JvmField var cassette102Type: String? = null
        @JvmField var cassette102Room: String? = null
        @JvmField var cassette102Area: String? = null
        @JvmField var cassette102Note: String? = null
    }

    /**
     * position is matched against SheetSection.anchor for action1 only; setItems always appends
     * action2 last regardless of its position.
     */
    abstract class SheetAction{
        @JvmField var position: Int = 0
    }

    /**
     * hankyoType selects which buttons addAction builds. hankyoPosition is appended to the anchor
     * strings those buttons carry. iconRes goes to the quick visit button and hankyoIconRes to the
     * inquiry button.
     */
    class TextAction(
            // テキスト
            @JvmField var headText: String?,
            @JvmField var bodyText: String?,
            @JvmField var imageUrl: String?,
            @JvmField var hankyoType: Int?,
            @JvmField var hankyoPosition: String,
            @JvmField var iconRes: Int,
            @JvmField var hankyoIconRes: Int?
    ): SheetAction()

    /**
     * Rendered as a single external link button; a blank linkUrl makes addAction add nothing.
     */
    class LinkAction(
            @JvmField var linkText: String,
            @JvmField var linkUrl: String
    ): SheetAction()

    /**
     * Packed colour ints plus the arrow drawable for summary cards; setItems picks one by name
     * from schemesByName, and bodyTextColor is the same default for every scheme.
     */
    class ColorScheme(
            // 本体背景色
            @JvmField var backgroundColor: Int,
            // カセット本体色
            @JvmField var summaryBackgroundColor: Int,
            // 丸数字色
            @JvmField var numberBackgroundColor: Int,
            // 丸数字テキスト色
            @JvmField var numberTextColor: Int,
            // カセット
            @JvmField var summaryTextColor: Int,
            @JvmField var summaryIconRes: Int,
            // 本体カセット色
            @JvmField var columnHeadBackgroundColor: Int,
            // 本体連番色
            @JvmField var columnNumberBackgroundColor: Int,
            // 本体連番テキスト色
            @JvmField var columnNumberTextColor: Int,
            // 本体ヘッダテキスト色
            @JvmField var columnHeadTextColor: Int,
            // リンク情報背景色
            @JvmField var linkBackgroundColor: Int,
            // リンク情報テキスト色
            @JvmField var linkTextColor: Int
    ){
        //本体テキスト色
        @JvmField var bodyTextColor = -0xcccccd
        /**
         * Keyed by the part after the last hyphen of the css name given to setItems;
         * white_yellowgreen also serves as the fallback. Each entry passes the constructor values
         * in declaration order.
         */
        companion object {
            @JvmField val schemesByName = mapOf(
                    "purple" to ColorScheme(
                            -4935235, -3027510, -14214323, -2502230, -12767380,
                            R.drawable.ic_ui_buy_mspremiumsheetview_arrow_gray,
                            -12240280, -14214323, -2502230, -1448736, -2633010, -12767379),
                    "navy" to ColorScheme(
                            -3877412, -13676447, -15060418, -4465743, -1973538,
                            R.drawable.ic_ui_buy_mspremiumsheetview_arrow_white,
                            -13676447, -15060418, -4465743, -1973538, -15060418, -4995635),
                    "blue" to ColorScheme(
                            -3874577, -16747327, -16696959, -4064004, -1,
                            R.drawable.ic_ui_buy_mspremiumsheetview_arrow_white,
                            -16747327, -16696959, -4064004, -1, -16301921, -3286548),
                    "lightblue" to ColorScheme(
                            -3283483, -7942953, -15361875, -1, -12898539,
                            R.drawable.ic_ui_buy_mspremiumsheetview_arrow_gray,
                            -7942953, -15361875, -1, -12898539, -15361875, -1),
                    "gray_red" to ColorScheme(
                            -2960178, -7404277, -14145241, -3289396, -1,
                            R.drawable.ic_ui_buy_mspremiumsheetview_arrow_white,
                            -7404277, -14145241, -3289396, -1, -14145241, -3289396),
                    "black" to ColorScheme(
                            -7829368, -15461356, -11711155, -1, -1,
                            R.drawable.ic_ui_buy_mspremiumsheetview_arrow_white,
                            -15461356, -11711155, -1, -1, -13816531, -1),
                    "brown" to ColorScheme(
                            -3752801, -7440350, -10073327, -1, -1,
                            R.drawable.ic_ui_buy_mspremiumsheetview_arrow_white,
                            -7440350, -10073327, -1, -1, -10073327, -1),
                    "yellowgreen" to ColorScheme(
                            -855323, -5450607, -11031777, -1, -16777216,
                            R.drawable.ic_ui_buy_mspremiumsheetview_arrow_gray,
                            -5450607, -11031777, -1, -16777216, -9522879, -16777216),
                    "green" to ColorScheme(
                            -3021622, -12551124, -15712512, -1, -1,
                            R.drawable.ic_ui_buy_mspremiumsheetview_arrow_white,
                            -12551124, -15712512, -1, -1, -15712512, -1),
                    "orange" to ColorScheme(
                            -334175, -21203, -1, -1874907, -16777216,
                            R.drawable.ic_ui_buy_mspremiumsheetview_arrow_gray,
                            -21203, -1, -629216, -16777216, -16290, -13421773),
                    "white_navy" to ColorScheme(
                            -1, -13676447, -15060418, -4465743, -1973538,
                            R.drawable.ic_ui_buy_mspremiumsheetview_arrow_white,
                            -13676447, -15060418, -4465743, -1973538, -15060418, -4995635),
                    "white_blue" to ColorScheme(
                            -1, -16747327, -16696959, -4064004, -1,
                            R.drawable.ic_ui_buy_mspremiumsheetview_arrow_white,
                            -16747327, -16696959, -4064004, -1, -16696959, -3286548),
                    "white_lightblue" to ColorScheme(
                            -1, -7942953, -15361875, -1, -12898539,
                            R.drawable.ic_ui_buy_mspremiumsheetview_arrow_gray,
                            -7942953, -15361875, -1, -12898539, -15361875, -1),
                    "white_pink" to ColorScheme(
                            -1, -937530, -6085818, -1, -11390147,
                            R.drawable.ic_ui_buy_mspremiumsheetview_arrow_gray,
                            -937530, -6085818, -1, -11390147, -1608807, -1),
                    "white_gray" to ColorScheme(
                            -1, -7829368, -9737365, -1, -1,
                            R.drawable.ic_ui_buy_mspremiumsheetview_arrow_white,
                            -7829368, -9737365, -1, -1, -11382190, -1),
                    "white_orange" to ColorScheme(
                            -1, -21203, -1, -1874907, -16777216,
                            R.drawable.ic_ui_buy_mspremiumsheetview_arrow_gray,
                            -21203, -1, -629216, -16777216, -16290, -13421773),
                    "white_green" to ColorScheme(
                            -1, -12551124, -15712512, -1, -1,
                            R.drawable.ic_ui_buy_mspremiumsheetview_arrow_white,
                            -12551124, -15712512, -1, -1, -15712512, -1),
                    "white_yellowgreen" to ColorScheme(
                            -1, -3216461, -11031777, -1, -16777216,
                            R.drawable.ic_ui_buy_mspremiumsheetview_arrow_gray,
                            -3216461, -11031777, -1, -16777216, -5909638, -16777216)
            )
        }
    }

    /**
     * Asset paths keyed by the part of the css name before its last hyphen.
     */
    object FontTable {
        @JvmField
        val fontFiles = mapOf(
                "gothic" to "fonts/ipag.ttf",
                "mincho" to "fonts/ipam.ttf"
        )
    }

    init {
        orientation = VERTICAL
        // Bottom padding of 10 converted through DimensionUtil.dpToPx leaves a gap below the last
        // block appended.
        setPadding(0, 0, 0, DimensionUtil.dpToPx(context, 10))
        inflater = LayoutInflater.from(context)
    }

    /**
     * Applies font while keeping bold text bold, by reading the style the layout gave the view
     * before replacing it. With a null font Android falls back to the default family in that
     * style. Also sets a 1.4 line spacing multiplier.
     */
    private fun setFont(text: TextView) {
        // 改行でスペースを開ける
        text.setLineSpacing(0f, 1.4f)
        if (text.typeface?.isBold ?: false) {
            text.setTypeface(font, Typeface.BOLD)
        } else {
            text.setTypeface(font)
        }
    }

    /**
     * Rebuilds the slide's items as Photo objects, so the listener receives the whole list plus
     * the tapped index rather than only the tapped item.
     */
    override fun onItemClick(photoSlideView: PhotoSlideViewX, index: Int, item: PhotoSlideViewX.SlidePhotoItem) {
        val l = listener ?: return
        val photos = ArrayList<Photo>()
        for(i in photoSlideView.items) photos.add(Photo(i.imageUrl, i.caption))
        l.onPhotoSlideChanged(index, photos)
    }

    /**
     * Inflates one action block and appends it at the current end of this view, so callers control
     * where it lands by calling at the right moment. Does nothing for either action kind while
     * scheme is null.
     */
    fun addAction(action: SheetAction) {
        val colorScheme = scheme ?: return
        if (action is TextAction) {
            val actionV = this.inflater.inflate(R.layout.ui_buy_mspremiumsheetview_action, this, false)
            // ヘッドテキスト
            val headText = actionV.findViewById<TextView>(R.id.ui_buy_mspremiumsheetview_action_head_textview)
            setFont(headText)
            ToastHelper.setText(headText, action.headText)
            headText.setTextColor(colorScheme.bodyTextColor)
            // ボディテキスト
            val bodyText = actionV.findViewById<TextView>(R.id.ui_buy_mspremiumsheetview_action_body_textview)
            setFont(bodyText)
            ToastHelper.setText(bodyText, action.bodyText)
            bodyText.setTextColor(colorScheme.bodyTextColor)
            // イメージ画像
            val imageV = actionV.findViewById<ImageView>(R.id.ui_buy_mspremiumsheetview_action_imageview)
            val imageUrl = action.imageUrl
            // A null or blank image URL hides the image view; otherwise the URL is resized to the
            // width held in R.integer.common_buy_ms_resize_160 before loading.
            if (imageUrl == null || imageUrl.isBlank()) {
                imageV.visibility = GONE
            } else {
                val resizeSize = context.resources.getInteger(R.integer.common_buy_ms_resize_160)
                val imageURL = ImageUrlBuilder.resizeUrl(context, imageUrl, resizeSize, 0)
                ToastHelper.loadImage(imageV, imageURL)
            }
            // スペース制御
            // 説明表示エリア
            val bodyLayout = actionV.findViewById<ViewGroup>(R.id.ui_buy_mspremiumsheetview_action_body_layout)
            // 空白サイズ
            val spacerSize: Int
            // テキスト・画像ともなければスペース縦サイズ１８
            val body = action.bodyText
            // Picks the head spacer height. When both body text and image are blank, it uses 18
            // through dpToPx and hides the body area; when either exists, it uses 10. For example,
            // blank body with an image set gives 10 and a visible body area.
            if (body == null || body.isBlank()) {
                val image = action.imageUrl
                if (image == null || image.isBlank()) {
                    spacerSize = DimensionUtil.dpToPx(context, 18)
                    bodyLayout.visibility = GONE
                } else {
                    // 画像だったらスペース縦サイズ１０
                    spacerSize = DimensionUtil.dpToPx(context, 10)
                    bodyLayout.visibility = VISIBLE
                }
            } else {
                // テキストだったらスペース縦サイズ１０
                spacerSize = DimensionUtil.dpToPx(context, 10)
                bodyLayout.visibility = VISIBLE
            }
            // The spacer's existing LayoutParams are changed and then re-assigned, so the new
            // height is applied.
            val spacer = actionV.findViewById<Space>(R.id.ui_buy_mspremiumsheetview_action_head_space)
            val spacerParams = spacer.layoutParams
            spacerParams.height = spacerSize
            spacer.layoutParams = spacerParams

            // 模型部屋ガイド
            val modelRoomGuizeLayout = actionV.findViewById<View>(R.id.ui_buy_mspremiumsheetview_action_modelroomguide_layout)
            val modelRoomView = modelRoomGuizeLayout.findViewById<View>(R.id.ui_buy_mspremiumsheetview_action_modelroomlink_textview)
            // The listener is attached even while the guide is hidden; its visibility is decided
            // after the buttons below.
            modelRoomView.setOnClickListener(this)

            // 反響ボタン
            val hankyoTypeId = action.hankyoType ?: -1
            var buttonId: String? = null
            modelRoomGuizeLayout.visibility = GONE
            val buttons = actionV.findViewById<View>(R.id.ui_buy_mspremiumsheetview_action_buttonsview) as ButtonsView
            // These counts are the hankyoType codes tested below. 4 or 5 add a quick visit button,
            // 2 or 3 add a visit button, and 4, 2 and 1 add an inquiry button. For example, 4
            // gives quick visit plus inquiry, 5 quick visit alone, and 1 inquiry alone.
            val quickVisitCount = 4
            val visitCount = 2
            val inputCount = 1
            val minHeight = this.resources.getDimensionPixelSize(R.dimen.buy_common_ms_action_button_min_height)
            if (hankyoTypeId == quickVisitCount || hankyoTypeId == quickVisitCount + 1) {
                // 速覧ボタン
                buttonId = ButtonsView.ButtonType.quickVisitTag
                // The quick visit button is a prebuilt layout added as an existing button; its
                // icon is then looked up inside the ButtonsView and set from iconRes.
                val quickVisitButtonV = LayoutInflater.from(context).inflate(R.layout.buy_common_quickvisit_button, buttons, false)
                buttons.addExistingButton(quickVisitButtonV as ViewGroup, buttonId!!, this)
                (buttons.findViewById<View>(R.id.ui_buy_common_quickvisit_button_imageview) as ImageView).setImageResource(action.iconRes)

                // The anchor is stored under the hankyo type tag key, where onClick reads it for
                // onQuickVisitReportClick; for example, hankyoPosition "1" gives
                // soku_bukken-report1.
                buttons.getButton(buttonId).setTag(R.integer.common_buy_ms_hankyo_type_tag, "soku_bukken-report" + action.hankyoPosition)
            } else if (hankyoTypeId == visitCount || hankyoTypeId == visitCount + 1) {
                // 来場レポートボタン
                buttonId = ButtonsView.ButtonType.visitTag
                // The visit button is built from a string label with weight 1, and its anchor
                // below starts with kengaku_bukken-report.
                buttons.addButtonWithDefaultWeight(SpannableStringBuilder(context.getString(R.string.label_common_buy_visit_button)), 1, buttonId, this)

                buttons.getButton(buttonId).setTag(R.integer.common_buy_ms_hankyo_type_tag, "kengaku_bukken-report" + action.hankyoPosition)
            }
            // Only codes 4 and 2 restyle the first button and append the inquiry button beside it.
            // buttonId is non-null here because both codes set it above. The styling (text size
            // 15, minimum height from buy_common_ms_action_button_min_height, bold font, 1.4
            // spacing) matches what addInquiryButton applies.
            if (hankyoTypeId == quickVisitCount || hankyoTypeId == visitCount) {
                // 即見・来場の１ボタン表示
                if (buttonId != null) {
                    val button: Button = buttons.getButton(buttonId)
                    button.textSize = 15f
                    button.minimumHeight = minHeight
                    button.setTypeface(font, Typeface.BOLD)
                    button.setLineSpacing(0f, 1.4f)

                    addInquiryButton(buttons, minHeight, action.hankyoPosition, action.hankyoIconRes)
                }
            }
            // Code 1 adds the inquiry button without any other button.
            if (hankyoTypeId == inputCount) {
                // 問い合わせボタン
                addInquiryButton(buttons, minHeight, action.hankyoPosition, action.hankyoIconRes)
            }

            // Codes 2 through 5 show the model room guide; 1 and any other value leave it hidden
            // as set above.
            if (hankyoTypeId == quickVisitCount || hankyoTypeId == quickVisitCount + 1 || hankyoTypeId == visitCount) {
                // 模式部屋ガイド
                modelRoomGuizeLayout.visibility = VISIBLE
            } else if (hankyoTypeId == visitCount + 1) {
                // 模式部屋ガイド
                modelRoomGuizeLayout.visibility = VISIBLE
            }
            buttons.gravity = Gravity.BOTTOM
            addView(actionV)

        } else if (action is LinkAction) {
            // A blank URL skips the block entirely, so no empty link button is shown.
            if (action.linkUrl.isBlank()) {
                return
            }
            val externalLink = inflater.inflate(R.layout.ui_buy_mspremiumsheetview_action_external_link, this, false)
            val externalLinkButtonV = externalLink.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_action_external_link_buttonsview)
            val externalLinkButton = externalLinkButtonV as ButtonsView
            // linkText goes through DialogUtils.formatText before becoming the label. The button
            // is added with weight 3 under other2Tag, which is the tag onClick matches for
            // external links.
            val text = DialogUtils.formatText(action.linkText)
            val externalLinkText = ButtonsView.ButtonType.other2Tag
            externalLinkButton.addButtonWithDefaultWeight(text, 3, externalLinkText, this)
            // サブタグでリンクを保持
            externalLinkButton.setButtonSubTag(externalLinkText, action)
            val button = externalLinkButton.getButton(externalLinkText)
            button.setTypeface(font, Typeface.BOLD)
            button.setLineSpacing(0f, 1.4f)
            addView(externalLink)
        }
    }

    /**
     * Appends the prebuilt inquiry button, sets its icon when one is given, and applies the
     * single-button styling. It then tags the button with the hankyo_bukken-report anchor that
     * onClick forwards.
     */
    fun addInquiryButton(buttons: ButtonsView, minHeight: Int, hankyoPosition: String, hankyoIcon: Int?) {
        val inquiryButton = LayoutInflater.from(context).inflate(R.layout.buy_msinquirybutton, buttons, false)
        val buttonId = ButtonsView.ButtonType.inquiryTag
        buttons.addExistingButton(inquiryButton as ViewGroup, buttonId, this)

        if(hankyoIcon != null) {
            // findViewById searches the whole ButtonsView, so this resolves to the first view with
            // the inquiry image id in that container.
            val imgView = buttons.findViewById<ImageView>(R.id.ui_buy_msinquirybutton_imageview)
            imgView.setImageResource(hankyoIcon)
            imageViews.add(imgView)
        }

        val button = buttons.getButton(buttonId)
        button.textSize = 15f
        button.minimumHeight = minHeight
        button.setTypeface(font, Typeface.BOLD)
        button.setLineSpacing(0f, 1.4f)

        // For example, hankyoPosition "2" gives hankyo_bukken-report2, which onClick passes to
        // onHankyoReportClick.
        button.setTag(R.integer.common_buy_ms_hankyo_type_tag, "hankyo_bukken-report" + hankyoPosition)
    }

    /**
     * Skips a null view, so layouts without the id are fine, and also skips while scheme is null.
     * Otherwise the text goes through ToastHelper.setText in the scheme's body colour.
     */
    fun bindBodyText(bodyText: TextView?, text: String?) {
        if (bodyText == null) {
            return
        }
        val colorScheme = scheme ?: return
        setFont(bodyText)
        ToastHelper.setText(bodyText, text)
        bodyText.setTextColor(colorScheme.bodyTextColor)
    }

    /**
     * Works like bindBodyText but takes the caption from the Photo; a null photo passes a null
     * caption.
     */
    fun bindCaption(caption: TextView?, photo: Photo?) {
        if (caption == null) {
            return
        }
        val colorScheme = scheme ?: return
        setFont(caption)
        ToastHelper.setText(caption, photo?.caption)
        caption.setTextColor(colorScheme.bodyTextColor)
    }

    /**
     * Head texts use the link background and link text colours, not the column head colours.
     */
    fun bindHeadText(headText: TextView?, text: String?) {
        if (headText == null) {
            return
        }
        val colorScheme = scheme ?: return
        setFont(headText)
        ToastHelper.setText(headText, text)
        headText.setBackgroundColor(colorScheme.linkBackgroundColor)
        headText.setTextColor(colorScheme.linkTextColor)
    }

    /**
     * Hides the thumbnail for a null or blank URL. Otherwise it stores the URL as the plain tag,
     * which onClick casts to String for onMovieClick.
     */
    fun bindMovieThumbnail(movieV: ImageView?, movieUrl: String?) {
        if (movieV == null) {
            return
        }
        if (movieUrl == null || movieUrl.isBlank()) {
            movieV.visibility = GONE
            return
        }
        movieV.tag = movieUrl
        movieV.setOnClickListener(this)
    }

    fun bindPhoto(photoV: ImageView?, photo: Photo?) {
        if (photoV == null) {
            return
        }
        // A missing photo or blank URL hides the view. For views whose contentDescription is
        // textPhoto or profilePhoto, the parent is hidden too, which the profile check in setItems
        // then sees.
        if (photo == null || photo.url == null || photo.url!!.isBlank()) {
            photoV.visibility = GONE
            // テキスト・プロフィール写真の場合は親レイアウトも非表示
            if ("textPhoto" == photoV.contentDescription || "profilePhoto" == photoV.contentDescription) {
                (photoV.parent as View).visibility = View.GONE
            }
            return
        }

        // Profile photos get no click listener, so they never report onPhotoClick.
        if ("profilePhoto" != photoV.contentDescription) {
            photoV.setOnClickListener(this)
        }
        // Every photo slot stores its Photo under the photo1 id key, and onClick reads that same
        // key for all six photo ids.
        photoV.setTag(R.id.id_ui_buy_mspremiumsheetview_photo1, photo)
        // タグに数値があればリサイズ幅として使う
        val tag = photoV.tag
        val resizeSizeStr = if (tag is String) tag else null
        if (resizeSizeStr != null && !resizeSizeStr.isBlank() && resizeSizeStr.matches(Regex("\\d+"))) {
            val resizeSize = Integer.parseInt(resizeSizeStr)
            ToastHelper.loadImageWithPlaceholder(photoV, ImageUrlBuilder.resizeUrl(context, photo.url, resizeSize, 0), R.drawable.ic_common_no_image2)
        } else {
            ToastHelper.loadImageWithPlaceholder(photoV, photo.url, R.drawable.ic_common_no_image2)
        }

    }

    /**
     * Dispatches first on the view id for views this class wired itself. Buttons added through
     * ButtonsView fall to the else branch, where their plain tag is compared with the ButtonType
     * tags.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ui_buy_mspremiumsheetview_main_image_imageview -> {
                val l = listener ?: return
                // The main image's plain tag is the Photo that setItems assigned.
                l.onPhotoClick(view.tag as Photo)
            }
            R.id.ui_buy_mspremiumsheetview_summary_layout -> {
                val l = listener ?: return
                // A summary card's tag is its number as a string, so tag "2" finds the column head
                // tagged column2.
                val root = view.tag
                val snippetToView = findViewWithTag<View>("column" + root)
                l.onSummaryClick(snippetToView)
            }
            R.id.id_ui_buy_mspremiumsheetview_photo1, R.id.id_ui_buy_mspremiumsheetview_photo2, R.id.id_ui_buy_mspremiumsheetview_photo3, R.id.id_ui_buy_mspremiumsheetview_photo4, R.id.id_ui_buy_mspremiumsheetview_photo5, R.id.id_ui_buy_mspremiumsheetview_photo6 -> {
                val l = listener ?: return
                l.onPhotoClick(view.getTag(R.id.id_ui_buy_mspremiumsheetview_photo1) as Photo)
            }
            R.id.id_ui_buy_mspremiumsheetview_movie1, R.id.id_ui_buy_mspremiumsheetview_movie2 -> {
                val l = listener ?: return
                l.onMovieClick(view.tag as String)
            }
            R.id.ui_buy_mspremiumsheetview_cassette_panorama_imageview, R.id.ui_buy_mspremiumsheetview_cassette_panorama_play_imageview -> {
                val l = listener ?: return
                l.onPanoramaClick(view.tag as String)
            }
            R.id.ui_buy_mspremiumsheetview_cassette_102_thumbnail_imageview, R.id.ui_buy_mspremiumsheetview_cassette_102_play_imageview -> {
                val l = listener ?: return
                l.onCassette102Click(view.tag as String)
            }
            R.id.ui_buy_mspremiumsheetview_action_modelroomlink_textview -> {
                val l = listener ?: return
                l.onModelRoomGuideClick()
            }
            else -> if (ButtonsView.ButtonType.inquiryTag == view.tag) {
                // The anchor strings read in these branches are the ones stored under
                // R.integer.common_buy_ms_hankyo_type_tag by addAction and addInquiryButton.
                val l = listener ?: return
                val hankyoTypeTag = view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String
                l.onHankyoReportClick(hankyoTypeTag)
            } else if (ButtonsView.ButtonType.visitTag == view.tag) {
                val l = listener ?: return
                val hankyoTypeTag = view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String
                l.onVisitReportClick(hankyoTypeTag)
            } else if (ButtonsView.ButtonType.quickVisitTag == view.tag) {
                val l = listener ?: return
                val hankyoTypeTag = view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String
                l.onQuickVisitReportClick(hankyoTypeTag)
            } else if (ButtonsView.ButtonType.other2Tag == view.tag) {
                val l = listener ?: return
                // Reads back the LinkAction that addAction stored with setButtonSubTag.
                val actionTag = view.getTag(R.id.ui_buttonsview_sub_tag) as LinkAction
                l.onExternalLinkClick(actionTag.linkUrl)
            }

        }
    }

    /**
     * Appends to whatever views are already present and removes nothing first. The order is:
     * theme, background, main photo, summary cards, then sections with action1 slotted in, any
     * still unplaced action1, and finally action2. Only the first three sections are rendered.
     */
    fun setItems(items: List<SheetSection>, action1: SheetAction?, action2: SheetAction?, cssFileName: String?, mainPhoto: Photo?) {
        if (cssFileName != null && !cssFileName.isBlank()) {
            // 文字スタイル・カラーコードを設定
            val matcher = java.util.regex.Pattern.compile("^(.+)-(.+)$").matcher(cssFileName)
            if (matcher.find()) {
                val fontName = matcher.group(1)
                val fontFile = FontTable.fontFiles[fontName ?: "gothic"]
                // フォントキャッシュから取得、なければアセットから読み込む
                val cache = TypefaceCache.cache
                // The shared cache is locked while it is checked and filled. A failed load stores
                // null under the path, so later calls for the same file find the key and return
                // null without retrying.
                font = synchronized(cache) {
                    try {
                        if (!cache.containsKey(fontFile)) {
                            val typeface = Typeface.createFromAsset(context.assets, fontFile)
                            cache[fontFile] = typeface
                            return@synchronized typeface
                        }
                    } catch (ex: Exception) {
                        TypefaceCache.cache[fontFile] = null
                        return@synchronized null
                    }
                    cache[fontFile]
                }
                // An unknown scheme name yields null here, which the check below replaces with
                // white_yellowgreen.
                scheme = ColorScheme.schemesByName[matcher.group(2) ?: "white_yellowgreen"]
            }
        }
        // Also reached when the css name is blank or has no hyphen, unless an earlier call already
        // set a scheme.
        if (scheme == null) {
            // 未設定の場合デフォルト
            scheme = ColorScheme.schemesByName["white_yellowgreen"]
        }
        val colorScheme = scheme ?: return
        setBackgroundColor(colorScheme.backgroundColor)

        // 本体写真
        var mainPhotoUrl: String? = null
        // The main photo is added only when its URL is non-blank. The view keeps the Photo as its
        // tag for onPhotoClick, and the image is resized to the width in
        // R.integer.common_buy_ms_resize_750.
        if (mainPhoto != null) {
            mainPhotoUrl = mainPhoto.url
        }
        if (mainPhotoUrl != null && !mainPhotoUrl.isBlank()) {
            val mainPhotoV = this.inflater.inflate(R.layout.ui_buy_mspremiumsheetview_main_image, this, false)
            val mainImageV = mainPhotoV.findViewById<SelectableImageView>(R.id.ui_buy_mspremiumsheetview_main_image_imageview)
            mainImageV.tag = mainPhoto
            mainImageV.setOnClickListener(this)

            val resizeSize = context.resources.getInteger(R.integer.common_buy_ms_resize_750)
            val mainImageUrl = ImageUrlBuilder.resizeUrl(context, mainPhoto?.url, resizeSize, 0)
            ToastHelper.loadImageWithPlaceholder(mainImageV, mainImageUrl, R.drawable.ic_common_no_image2)

            this.addView(mainPhotoV)
        }

        // サブ項目が複数件あればサマリ表示
        if (items.size >= 2) {
            // Summary cards appear only for two or more sections, and for at most three. Each is
            // numbered 1 to 3 and tagged with that number, so onClick can find the matching column
            // head.
            for ((i, item) in items.take(3).withIndex()) {
                val growth = i + 1
                // サマリ
                val sumV = this.inflater.inflate(R.layout.ui_buy_mspremiumsheetview_summary, this, false)
                // 角丸処理
                val radius = DimensionUtil.dpToPx(context, 5)
                // Each card gets its own GradientDrawable, with the summary colour and a corner
                // radius of 5 through dpToPx.
                val background = GradientDrawable()
                background.setShape(GradientDrawable.RECTANGLE)
                if(radius > 0) background.cornerRadius = radius.toFloat()
                background.setColor(colorScheme.summaryBackgroundColor)
                sumV.background = background

                val layout = sumV.findViewById<View>(R.id.ui_buy_mspremiumsheetview_summary_layout)

                layout.tag = growth.toString()
                layout.setOnClickListener(this)

                val sumTextV = sumV.findViewById<TextView>(R.id.ui_buy_mspremiumsheetview_summary_textview)
                setFont(sumTextV)
                ToastHelper.setTitleText(sumTextV, item.title)
                sumTextV.setTextColor(colorScheme.summaryTextColor)

                val sumNoV = sumV.findViewById<TextView>(R.id.ui_buy_mspremiumsheetview_summary_number_textview)
                setFont(sumNoV)
                sumNoV.text = growth.toString()
                // The number badge's layout background has to be a GradientDrawable, since the
                // next line casts and recolours it.
                sumNoV.setTextColor(colorScheme.numberTextColor)
                (sumNoV.background as GradientDrawable).setColor(colorScheme.numberBackgroundColor)

                val sumArrow = sumV.findViewById<ImageView>(R.id.ui_buy_mspremiumsheetview_summary_imageview)
                sumArrow.setImageResource(colorScheme.summaryIconRes)

                this.addView(sumV)
            }
        }

        // action1 waits here until a section's anchor reaches its position; null marks it as
        // already placed.
        var curAction = action1

        // セクション（サマリの枚数分だけ）
        for ((i, section) in items.take(3).withIndex()) {
            // Sections beyond the third are dropped, matching the summary cards. For example, with
            // action1 at position 2 and anchors 1, 2, 3, nothing is inserted before section 1 and
            // action1 goes just before section 2's head.
            val growth = i + 1
            val curPos = if (curAction == null) 0 else curAction.position

            if (curAction != null && curPos <= section.anchor) {
                // アクション１セット
                this.addAction(curAction)
                // 追加済み
                curAction = null
            }

            // カラムヘッド
            val headV = this.inflater.inflate(R.layout.ui_buy_mspremiumsheetview_column_head, this, false)
            headV.setBackgroundColor(colorScheme.columnHeadBackgroundColor)
            // This is the tag that a summary card click searches for.
            headV.tag = "column" + growth

            val headTextV = headV.findViewById<TextView>(R.id.ui_buy_mspremiumsheetview_column_head_textview)
            setFont(headTextV)
            headTextV.setTextColor(colorScheme.columnHeadTextColor)
            ToastHelper.setTitleText(headTextV, section.title)

            val coloumnNumberV = headV.findViewById<TextView>(R.id.ui_buy_mspremiumsheetview_column_head_number_textview)
            setFont(coloumnNumberV)
            coloumnNumberV.text = growth.toString()
            coloumnNumberV.setTextColor(colorScheme.columnNumberTextColor)
            (coloumnNumberV.background as GradientDrawable).setColor(colorScheme.columnNumberBackgroundColor)

            this.addView(headV)

            // セクション行（カセット毎）
            if (section.rows == null) {
                // A section with null rows shows only its head.
                continue
            }
            for ((j, row) in section.rows!!.withIndex()) {
                val rid = row.layout?.layoutRes ?: -1

                // カセットのインスタンスを追加
                val cassetteV = this.inflater.inflate(rid, this, false)
                // The first cassette under each head has its top margin cleared; the inflated
                // layout params must be MarginLayoutParams for this cast.
                if (j == 0) {
                    // 先頭カセットは上マージン０
                    val params = cassetteV.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = 0
                }

                // 該当する値を設定
                // ヘッド
                var headTextV2 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_head0) as? TextView
                // Each lookup uses as?, so a missing id gives null and the helper returns early;
                // this lets one sequence of calls serve every Pattern layout.
                this.bindHeadText(headTextV2, row.headText0)
                headTextV2 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_head1) as? TextView
                this.bindHeadText(headTextV2, row.headText1)
                headTextV2 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_head2) as? TextView
                this.bindHeadText(headTextV2, row.headText2)
                var subTimeText21 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_sub_head2) as? TextView
                if (subTimeText21 != null) {
                    // Sub heads are bound like body text rather than head text: body colour, no
                    // background.
                    setFont(subTimeText21)
                    ToastHelper.setText(subTimeText21, row.subHeadText2)
                    subTimeText21.setTextColor(colorScheme.bodyTextColor)
                }
                subTimeText21 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_sub_head3) as? TextView
                if (subTimeText21 != null) {
                    setFont(subTimeText21)
                    ToastHelper.setText(subTimeText21, row.subHeadText3)
                    subTimeText21.setTextColor(colorScheme.bodyTextColor)
                }

                // ボディ
                var bodyText21 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_body1) as? TextView
                this.bindBodyText(bodyText21, row.bodyText1)
                bodyText21 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_body2) as? TextView
                this.bindBodyText(bodyText21, row.bodyText2)
                bodyText21 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_body3) as? TextView
                this.bindBodyText(bodyText21, row.bodyText3)
                bodyText21 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_body4) as? TextView
                this.bindBodyText(bodyText21, row.bodyText4)
                bodyText21 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_body5) as? TextView
                this.bindBodyText(bodyText21, row.bodyText5)
                // イメージ
                var photo21 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_photo1) as? ImageView
                // Photos are bound before the profile check below, which depends on the visibility
                // these calls set.
                this.bindPhoto(photo21, row.photo1)
                photo21 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_photo2) as? ImageView
                this.bindPhoto(photo21, row.photo2)
                photo21 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_photo3) as? ImageView
                this.bindPhoto(photo21, row.photo3)
                photo21 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_photo4) as? ImageView
                this.bindPhoto(photo21, row.photo4)
                photo21 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_photo5) as? ImageView
                this.bindPhoto(photo21, row.photo5)
                photo21 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_photo6) as? ImageView
                this.bindPhoto(photo21, row.photo6)
                // キャプション
                var caption31 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_caption1) as? TextView
                // Caption n takes the caption of photo n; a missing photo gives a null caption.
                this.bindCaption(caption31, row.photo1)
                caption31 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_caption2) as? TextView
                this.bindCaption(caption31, row.photo2)
                caption31 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_caption3) as? TextView
                this.bindCaption(caption31, row.photo3)
                caption31 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_caption4) as? TextView
                this.bindCaption(caption31, row.photo4)
                caption31 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_caption5) as? TextView
                this.bindCaption(caption31, row.photo5)
                caption31 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_caption6) as? TextView
                this.bindCaption(caption31, row.photo6)
                // 動画URL
                var movie31 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_movie1) as? ImageView
                this.bindMovieThumbnail(movie31, row.movie1Url)
                movie31 = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_movie2) as? ImageView
                this.bindMovieThumbnail(movie31, row.movie2Url)

                // パノラマ画像
                val panorama = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_panorama)
                // A missing URL hides the whole panorama block. Otherwise the thumbnail loads the
                // URL with thumb=1 appended through UrlBuilder.appendQuery, while the thumbnail
                // and the play button both keep the unmodified URL as their tag for
                // onPanoramaClick.
                if (panorama != null) {
                    if (row.panoramaUrl == null || row.panoramaUrl!!.isBlank()) {
                        panorama.visibility = GONE
                    } else {
                        val thumbImage = panorama.findViewById<SelectableImageView>(R.id.ui_buy_mspremiumsheetview_cassette_panorama_imageview)
                        thumbImage.setRatio(0.56f)
                        var thumbUrl: String? = row.panoramaUrl
                        if (!TextUtils.isEmpty(thumbUrl)) thumbUrl = UrlBuilder.appendQuery(thumbUrl, "thumb=1")
                        ToastHelper.loadImageWithPlaceholder(thumbImage, thumbUrl, R.drawable.ic_common_no_image2)
                        thumbImage.tag = row.panoramaUrl
                        thumbImage.setOnClickListener(this)

                        val thumbButton = panorama.findViewById<ImageView>(R.id.ui_buy_mspremiumsheetview_cassette_panorama_play_imageview)
                        thumbButton.tag = row.panoramaUrl
                        thumbButton.setOnClickListener(this)
                    }
                }

                // スライド
                val slide = cassetteV.findViewById<View>(R.id.id_ui_buy_mspremiumsheetview_slide)
                val slideView = slide as? PhotoSlideViewX
                // The slide reuses photo1 to photo6, skipping null photos and blank URLs; if none
                // remain the slide is hidden. Taps on it go to onItemClick.
                if (slideView != null) {
                    val photos = ArrayList<PhotoSlideViewX.SlidePhotoItem>()
                    for (o in listOfNotNull(row.photo1, row.photo2, row.photo3, row.photo4, row.photo5, row.photo6)) {
                        if(o.url==null || o.url!!.isBlank()) continue
                        val item = PhotoSlideViewX.SlidePhotoItem()
                        item.imageUrl = o.url
                        item.caption = o.caption
                        item.isSelected = true
                        item.index = 375
                        photos.add(item)
                    }
                    if (photos.size > 0) {
                        slideView.setItems(photos, PhotoSlideViewX.DisplayPattern.MAIN_SLIDE)
                        slideView.setOnPhotoClickListener(this)
                    } else {
                        slideView.visibility = GONE
                    }
                }

                // プロフィール
                val profileResIdArray = intArrayOf(
                        R.id.id_ui_buy_mspremiumsheetview_profile1,
                        R.id.id_ui_buy_mspremiumsheetview_profile2,
                        R.id.id_ui_buy_mspremiumsheetview_profile3,
                        R.id.id_ui_buy_mspremiumsheetview_profile4
                )
                // Runs after the text and photo bindings so it sees their final visibility. A
                // group with no visible TextView or ImageView among those returned by
                // ToastHelper.getChildViews is hidden.
                for (resId in profileResIdArray) {
                    val group = cassetteV.findViewById<View>(resId) as? ViewGroup
                    if (group != null) {
                        // 配下の要素（テキスト・イメージ）の表示/非表示を見る
                        var isShow = false
                        for (child in ToastHelper.getChildViews(group)) {
                            val profileV = child as View
                            if ((profileV is TextView || profileV is ImageView) && profileV.visibility == VISIBLE) {
                                isShow = true
                                break
                            }
                        }
                        // 表示中の要素がなければレイアウトごと非表示
                        group.visibility = if (isShow) VISIBLE else GONE
                    }
                }

                // カセット102
                val cassette102Image = cassetteV.findViewById<ImageView>(R.id.ui_buy_mspremiumsheetview_cassette_102_thumbnail_imageview)
                // Applies only to layouts with the 102 thumbnail. The thumbnail and play button
                // both carry cassette102Url for onCassette102Click, and the type, room, area and
                // note views are then required, because their lookups are cast without a null
                // check.
                if (cassette102Image != null) {
                    ToastHelper.loadImageWithPlaceholder(cassette102Image, row.cassette102ThumbUrl, R.drawable.ic_common_no_image2)
                    cassette102Image.setOnClickListener(this)
                    cassette102Image.tag = row.cassette102Url

                    val cassette102Play = cassetteV.findViewById<ImageView>(R.id.ui_buy_mspremiumsheetview_cassette_102_play_imageview)
                    cassette102Play.setOnClickListener(this)
                    cassette102Play.tag = row.cassette102Url
                    (cassetteV.findViewById<View>(R.id.ui_buy_mspremiumsheetview_cassette_102_type_textview) as TextView).text = row.cassette102Type
                    (cassetteV.findViewById<View>(R.id.ui_buy_mspremiumsheetview_cassette_102_roomlayout_textview) as TextView).text = row.cassette102Room
                    (cassetteV.findViewById<View>(R.id.ui_buy_mspremiumsheetview_cassette_102_occupied_area_textview) as TextView).text = row.cassette102Area

                    ToastHelper.setText(cassetteV.findViewById<View>(R.id.ui_buy_mspremiumsheetview_cassette_102_note_textview) as TextView, row.cassette102Note)
                }

                // 行に追加
                this.addView(cassetteV)
            }
        }
        // An action1 whose position exceeds every shown section's anchor, or any action1 when
        // there are no sections, is appended after the last cassette.
        if (curAction != null) {
            this.addAction(curAction)
        }
        // action2 is always the final block, whatever its position.
        if (action2 != null) {
            this.addAction(action2)
        }
    }
}
