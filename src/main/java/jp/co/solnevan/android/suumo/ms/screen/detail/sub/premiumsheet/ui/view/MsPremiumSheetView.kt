/*
 * Builds a vertically stacked premium sheet from the data passed to setItems. It first picks a
 * font and a color pattern from a setting name. It then appends, in order, an optional advertising
 * block, a title, a main photo and a summary of up to three column links, and for each of the
 * first three columns a head bar followed by that column's cassettes. The shared common action
 * block goes before the first column whose priority is at least the action's type, or after all
 * columns if none qualifies, and an external link action is added after it. The typeface and
 * colorPattern fields are set at the start of setItems and read by the helpers it calls, so they
 * must be resolved before anything is inflated. Taps are forwarded to the single
 * PremiumSheetListener.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import java.text.ParseException
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewActionBinding
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewAdvertisingBinding
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewColumnHeadBinding
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewExternalLinkBinding
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewMainImageBinding
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewSummaryBinding
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewTitleBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView
import jp.co.solnevan.android.suumo.legacy.util.FontUtil
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsImageUtil
import calvizo.core.util.DisplayUtil

/**
 * プレミアムシートを表すViewです。
 */
class MsPremiumSheetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs), MsPremiumSheetPhotoSlideView.ActionListener {

    /**
     * Receives the tap events raised by the sheet. While it is null those taps do nothing, because
     * each call site in this class invokes it with a safe call.
     */
    var premiumSheetListener: PremiumSheetListener? = null

    /**
     * Typeface resolved from the setting name in setItems. It stays null when no setting is given,
     * the name does not match, or the font file fails to load, and setFont then passes null to the
     * text views.
     */
    private var typeface: Typeface? = null
    /**
     * Starts at the default pattern, so the color lookups in addAction and setCassetteProfile have
     * a value even before setItems parses a setting. getValue is used because
     * DEFAULT_COLOR_PATTERN is a key of PATTERNS.
     */
    private var colorPattern: ColorPattern = ColorPattern.PATTERNS.getValue(ColorPattern.DEFAULT_COLOR_PATTERN)

    /**
     * Collects the balloon image views of inquiry buttons as addAction creates them, so outside
     * code can reach them after the sheet is built. Entries only accumulate; nothing in this class
     * removes them.
     */
    val inquiryBalloonViews = ArrayList<ImageView>()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val bindingComponent = SuumoBindingComponent()

    init {
        // Children are stacked top to bottom in the order setItems adds them, so the call order in
        // setItems is the on-screen order.
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Tidies up to four profile cards in one inflated cassette. Each card is tinted with the
     * profile color, its caption, body and photo frame are found by content description, and empty
     * rows are hidden so the card shrinks around what remains. A card id absent from the cassette
     * layout gives a null card, which the safe call skips.
     */
    private fun setCassetteProfile(parentView: View) {
        for ((cardViewId, topViewId, bottomViewId) in arrayOf(
                Triple(R.id.id_ui_buy_mspremiumsheetview_profile1,
                    R.id.id_ui_buy_mspremiumsheetview_profile1_top,
                    R.id.id_ui_buy_mspremiumsheetview_profile1_bottom),
                Triple(R.id.id_ui_buy_mspremiumsheetview_profile2,
                    R.id.id_ui_buy_mspremiumsheetview_profile2_top,
                    R.id.id_ui_buy_mspremiumsheetview_profile2_bottom),
                Triple(R.id.id_ui_buy_mspremiumsheetview_profile3,
                    R.id.id_ui_buy_mspremiumsheetview_profile3_top,
                    R.id.id_ui_buy_mspremiumsheetview_profile3_bottom),
                Triple(R.id.id_ui_buy_mspremiumsheetview_profile4,
                    R.id.id_ui_buy_mspremiumsheetview_profile4_top,
                    R.id.id_ui_buy_mspremiumsheetview_profile4_bottom))) {
            // The lookup starts from the cassette root rather than this sheet, so each cassette's
            // cards are matched only within that cassette.
            val cardView = parentView.findViewById<CardView>(cardViewId)
            cardView?.apply {
                setCardBackgroundColor(ContextCompat.getColor(this@MsPremiumSheetView.context, colorPattern.profileBackgroundColor))

                // topView and bottomView are used below without null checks. Any layout that
                // contains a card id must therefore also contain the matching top and bottom ids.
                val topView = parentView.findViewById<ViewGroup>(topViewId)
                val bottomView = parentView.findViewById<ViewGroup>(bottomViewId)
                var summary: TextView? = null // キャプション
                var body: TextView? = null // 本文
                var photoView: FrameLayout? = null // 写真
                // Walks every descendant of the card. When several views carry the same content
                // description, the last one visited is the one kept.
                for (it in SuumoViewUtil.getAllViews(cardView)) {
                    if (it is TextView) {
                        if (it.getContentDescription() == "profileCaption")
                            summary = it
                        if (it.getContentDescription() == "profileBody")
                            body = it
                    } else if (it is FrameLayout) {
                        if (it.getContentDescription() == "profilePhotoLayout")
                            photoView = it
                    }
                }
                // 写真がない場合はキャプションの右マージンをなくし、キャプションもなければ上段を隠す
                if (summary != null && summary.visibility == View.VISIBLE
                    && photoView != null && photoView.visibility == View.GONE)
                    // Case table for this block. Caption shown with photo gone zeroes the
                    // caption's third margin argument. Caption gone with photo gone hides the top
                    // row. Body gone hides the bottom row. If a part is not found, the checks that
                    // depend on it are skipped.
                    summary.setViewMargins(null, null, 0)
                if (summary != null && summary.visibility == View.GONE
                    && photoView != null && photoView.visibility == View.GONE)
                    // Hiding the top row needs both the caption and the photo frame to be gone. A
                    // visible photo with no caption keeps the row.
                    topView.visibility = View.GONE
                if (body != null && body.visibility == View.GONE)
                    // This check runs after setTextOrHide has filled the body, so an empty body
                    // string has already set the visibility read here.
                    bottomView.visibility = View.GONE

                // 上下段を隠したら親のカセットも隠す
                visibility = if (topView.visibility == View.GONE && bottomView.visibility == View.GONE)
                    // Example: caption gone, photo gone and body gone hide both rows, so the whole
                    // card disappears. A visible body alone keeps the card shown.
                    View.GONE
                else
                    View.VISIBLE
            }
        }
    }

    /**
     * Inflates one action block and appends it to the sheet. A CommonAction yields the balloon,
     * the visit, quick visit and inquiry buttons, the model room row and the optional quick visit
     * calendar. An ExternalLinkAction yields a single link row. Any other value, including null,
     * adds nothing. bottom marks the block placed last, and onlyOne is true from setItems when
     * fewer than two columns exist; both affect only the margins set after the view is added.
     */
    fun addAction(action: Action?, dto: MsQuickVisitInfoResponseDto?, actionListener: MsPremiumSheetQuickVisitInfoView.ActionListener?,
                  bottom: Boolean, onlyOne: Boolean) {
        val view = when (action) {
            is CommonAction -> DataBindingUtil.inflate<MsPremiumSheetViewActionBinding>(inflater,R.layout.ui_buy_mspremiumsheetview_action, this, false, bindingComponent).apply {
                // setIndex receives the action background color resource of the pattern resolved
                // in setItems, so this method depends on setItems having parsed the setting first.
                setIndex(colorPattern.actionBackgroundColor)
                // title,caption,imageの全ては表示されないことがある
                val title = action.title
                val caption = action.caption
                val imageUrl = action.imageUrl
                // The binding's balloonLayout is nullable and is asserted non-null, so every
                // action layout must contain it.
                val balloonLayout = balloonLayout!!
                // Example: a title with an empty caption and an empty image shows only the head
                // text, and bodyLayout is hidden below because both caption and image are blank.
                if (title.isNullOrEmpty() && caption.isNullOrEmpty() && imageUrl.isNullOrEmpty()) {
                    // いずれも未指定の場合は吹き出しを非表示にする
                    balloonLayout.visibility = View.GONE
                } else {
                    SuumoViewUtil.setTextOrHide(headTextView, title)
                    SuumoViewUtil.setTextOrHide(bodyTextView, caption)
                    // Blank is tested here while empty was tested above. A URL made only of spaces
                    // still counts toward showing the balloon, but it hides the image card.
                    if (imageUrl.isNullOrBlank())
                        imageCardView.visibility = View.GONE
                    else {
                        ImageViewUtil().loadImage(imageView, imageUrl)
                    }
                    // The body row holds the caption and the image, so it is hidden only when
                    // neither can show.
                    bodyLayout.visibility = if (caption.isNullOrBlank() && imageUrl.isNullOrBlank())
                        View.GONE
                    else
                        View.VISIBLE
                }

                actionButtonsView.apply {
                    val context = this@MsPremiumSheetView.context
                    // visitKind maps to flags as follows: 1 inquiry only, 2 visit and inquiry, 3
                    // visit only, 4 quick visit and inquiry, 5 quick visit only. A null or unknown
                    // value sets no flag, so no buttons are added.
                    val isQuickVisit = action.visitKind == CommonAction.VISIT_KIND_BOTH_QUICK_VISIT || action.visitKind == CommonAction.VISIT_KIND_QUICK_VISIT
                    val isVisit = action.visitKind == CommonAction.VISIT_KIND_BOTH_VISIT || action.visitKind == CommonAction.VISIT_KIND_VISIT
                    val isInquiry = action.visitKind == CommonAction.VISIT_KIND_BOTH_QUICK_VISIT || action.visitKind == CommonAction.VISIT_KIND_BOTH_VISIT || action.visitKind == CommonAction.VISIT_KIND_INQUIRY
                    // The position string is appended to the hankyo type tags and also picks the
                    // calendar page ids below.
                    val position = action.hankyoPosition
                    if (isVisit || isQuickVisit) {
                        // The label is built as a bold label, a styled space and then the free
                        // label. It is applied with setText after the button exists, using the
                        // same tag that added it.
                        val builder = SpannableStringBuilder()
                        SuumoViewUtil.appendBoldMonospace(builder, context.getString(R.string.label_common_buy_visit_button))
                        SuumoViewUtil.appendTextAppearance(context, builder, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview)
                        SuumoViewUtil.appendTextAppearance(context, builder, context.getString(R.string.label_buy_mspropertydetail_free_button),
                            R.style.ui_mspropertydetail_floatbar_free_textview)

                        // No visitKind sets both isVisit and isQuickVisit, so only one of these
                        // two branches runs when either flag is set.
                        if (!isQuickVisit) {
                            // 見学予約の場合は風船をつけない
                            addButton(this.context.getString(R.string.label_common_buy_visit_button), 1, 1f, MsButtonsView.Tag.visitTag, null)
                            setText(MsButtonsView.Tag.visitTag, builder)

                            // The hankyo type string is stored on the button and read back when it
                            // is clicked. For example, position "_top" gives
                            // "kengaku_bukken-report_top".
                            val v = findViewWithTag<View>(MsButtonsView.Tag.visitTag)
                            v?.apply {
                                setTag(R.integer.common_buy_ms_hankyo_type_tag, "kengaku_bukken-report$position")
                                setOnClickListener {
                                    premiumSheetListener?.onVisitClick(getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
                                }
                            }
                        } else {  // クイック見学予約
                            // The quick visit button uses a balloon layout whose image comes from
                            // iconResId, unlike the plain visit button created with addButton.
                            val inflater: LayoutInflater = LayoutInflater.from(context);
                            val view: View = inflater.inflate(R.layout.ui_msquickballoonbuttonsview, this, false)
                            view.findViewById<ImageView>(R.id.balloon_imageView).setImageResource(action.iconResId)
                            addButtonView(view as ViewGroup, 1f, MsButtonsView.Tag.quickVisitTag, null)
                            setText(MsButtonsView.Tag.quickVisitTag, builder)

                            val buttonView = findViewWithTag<View>(MsButtonsView.Tag.quickVisitTag)
                            buttonView?.let {
                                it.setTag(R.integer.common_buy_ms_hankyo_type_tag, "soku_bukken-report$position")
                                // Inside this handler, it refers to the button from the enclosing
                                // let, because the click lambda names its own parameter _. The tag
                                // is therefore read from the button view.
                                it.setOnClickListener { _ ->
                                    premiumSheetListener?.onQuickVisitClick(it.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
                                }
                            }
                        }
                    }
                    // Inquiry is checked separately from visit, so kinds 2 and 4 add two buttons:
                    // the visit or quick visit button first, then the inquiry button.
                    if (isInquiry) {
                        val builder = SpannableStringBuilder()
                        SuumoViewUtil.appendBoldMonospace(builder, context.getString(R.string.label_common_buy_inquiry_button))
                        SuumoViewUtil.appendTextAppearance(context, builder, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview)
                        SuumoViewUtil.appendTextAppearance(context, builder, context.getString(R.string.label_buy_mspropertydetail_free_button),
                            R.style.ui_mspropertydetail_floatbar_free_textview)

                        val inflater = LayoutInflater.from(context)
                        val view = inflater.inflate(R.layout.ui_msinquiryballoonbuttonsview, this, false)

                        // Only when balloonResId is set is the balloon image replaced and recorded
                        // in inquiryBalloonViews. Otherwise the image from the inflated layout
                        // stays.
                        action.balloonResId?.let {
                            val imageView = view.findViewById<ImageView>(R.id.balloon_imageView)
                            imageView.setImageResource(it)
                            inquiryBalloonViews.add(imageView)
                        }
                        addButtonView(view as ViewGroup, 1f, MsButtonsView.Tag.inquiryTag, null)
                        setText(MsButtonsView.Tag.inquiryTag, builder)
                        val v = findViewWithTag<View>(MsButtonsView.Tag.inquiryTag)
                        v?.apply {
                            // Example: position "_top" stores "hankyo_bukken-report_top", which is
                            // passed to onInquiryClick.
                            setTag(R.integer.common_buy_ms_hankyo_type_tag, "hankyo_bukken-report$position")
                            setOnClickListener {
                                premiumSheetListener?.onInquiryClick(getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
                            }
                        }
                    }
                    // ボタンは下寄せにする
                    gravity = Gravity.BOTTOM
                }

                // 見学予約がある場合だけモデルルームを表示する
                modelRoomLayout.apply {
                    // This is the same set of kinds as isVisit or isQuickVisit (2 through 5), so
                    // the model room row appears only when some visit button exists.
                    if (action.visitKind == CommonAction.VISIT_KIND_BOTH_QUICK_VISIT || action.visitKind == CommonAction.VISIT_KIND_QUICK_VISIT
                        || action.visitKind == CommonAction.VISIT_KIND_BOTH_VISIT || action.visitKind == CommonAction.VISIT_KIND_VISIT) {
                        visibility = View.VISIBLE
                        setModel(ViewClickListener(this@MsPremiumSheetView, 0))
                        // クイック見学予約/見学予約単独の場合は下のスペースを非表示にする
                        modelRoomSpaceView.visibility = if (action.visitKind == CommonAction.VISIT_KIND_QUICK_VISIT || action.visitKind == CommonAction.VISIT_KIND_VISIT)
                            View.GONE
                        else
                            View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }

                // クイック見学予約
                if (dto != null && (action.visitKind == CommonAction.VISIT_KIND_BOTH_QUICK_VISIT || action.visitKind == CommonAction.VISIT_KIND_QUICK_VISIT)) {
                    val position = action.hankyoPosition
                    // Any position other than "_top" is treated as bottom. "_top" gives
                    // "_actiontop-sch", anything else gives "_actionbottom-sch", and each is later
                    // prefixed with "_bukken-report".
                    val pageId = if (position == "_top") "_actiontop-sch" else "_actionbottom-sch"
                    val pageIdOtherday = if (position == "_top") "_actiontop-sch-otherday" else "_actionbottom-sch-otherday"

                    quickVisitInfoView.apply {
                        visibility = View.VISIBLE
                        // responseItem stays null when quick visit is unavailable, the list is
                        // empty or parsing fails, and setup then receives null.
                        var responseItem: MsPremiumSheetQuickVisitInfoView.VisitInfo? = null
                        if (MsDetailUtil.isQuickVisitAvailable(dto) && dto.yoyakuAkiJokyoList.isNotEmpty()) {
                            val items = ArrayList<MsPremiumSheetQuickVisitInfoView.VisitItem>()
                            // If a ParseException is thrown while building the items, responseItem
                            // is left null, so one bad entry drops the whole list.
                            try {
                                for (akiJokyo in dto.yoyakuAkiJokyoList) {
                                    val date = akiJokyo.yoyakuUktDate
                                    // The literal "1" is the receiver of the comparison, so a null
                                    // flag gives false instead of failing.
                                    val holidayFlg = "1" == akiJokyo.yoyakuUktDateHolidayFlg
                                    val akiJokyoValue = akiJokyo.akiJokyoKbn
                                    items.add(MsPremiumSheetQuickVisitInfoView.VisitItem(date, akiJokyoValue, holidayFlg))
                                }
                                val hasOtherDate = "1" == dto.sonotaYoyakuWakuUmuFlg
                                responseItem = MsPremiumSheetQuickVisitInfoView.VisitInfo().apply {
                                    this.hasOtherDate = hasOtherDate
                                    this.items = items
                                }
                            } catch (e: ParseException) {
                                // 日付が解析できない場合は予約情報なしとする
                            }
                        }
                        setup(responseItem, "_bukken-report$pageId", "_bukken-report$pageIdOtherday")
                        actionListener?.let { setActionListener(it) }

                        // When there are no other dates, the head's bottom padding is set to
                        // PADDING_SMALL (8dp) and the other sides keep their inflated values.
                        responseItem?.let {
                            if (!it.hasOtherDate) {
                                val context = headLayout.context
                                headLayout.setPadding(
                                    headLayout.paddingStart, headLayout.paddingTop, headLayout.paddingEnd,
                                    DisplayUtil.dpToPx(PADDING_SMALL, context))
                            }
                        }
                    }
                }
            }.root
            is ExternalLinkAction -> DataBindingUtil.inflate<MsPremiumSheetViewExternalLinkBinding>(
                inflater, R.layout.ui_buy_mspremiumsheetview_action_external_link, this, false, bindingComponent)
                .also { dataBinding ->
                    dataBinding.linkTextView.text = action.label.orDash()
                    // A tap does nothing when url is null. The label passes through orDash before
                    // it is shown.
                    dataBinding.clickListener = View.OnClickListener {
                        action.url?.let { url -> premiumSheetListener?.onExternalLinkClick(url) }
                    }
                }.root
            else -> null
        }?.apply {
            // The block is added first and its margins are adjusted afterwards.
            addView(this)
            // 表示位置に応じてマージンを0にする
            if (!bottom && !onlyOne && action?.type == 1) {
                setViewMargins(null, DisplayUtil.dpToPx(0, this@MsPremiumSheetView.context))
            }
            if (bottom)
                // The last block, which is the external link in setItems, gets its fourth margin
                // argument set to 0.
                setViewMargins(null, null, null, DisplayUtil.dpToPx(0, this@MsPremiumSheetView.context))
        }
    }

    /**
     * Applies the sheet font, then shows the photo's caption or hides the view when there is none.
     * A null view is skipped, and a null photo leaves no caption to show.
     */
    fun setCaption(textView: TextView?, photo: MsPremiumSheetView.Photo?) {
        textView?.apply {
            setFont(this)
            SuumoViewUtil.setTextOrHide(this, photo?.caption)
        }
    }

    /**
     * Hides the movie block when the URL is blank. Otherwise it only attaches a tap handler to the
     * block's card, passing the URL to the listener, and leaves the rest as inflated.
     */
    fun setMovie(root: ViewGroup?, movieUrl: String?) {
        root?.let {
            if (movieUrl.isNullOrBlank()) {
                root.visibility = View.GONE
                return
            }
            val cardView = root.findViewById<CardView>(R.id.cardView)
            cardView?.apply {
                setOnClickListener { premiumSheetListener?.onMovieClick(movieUrl) }
            }
        }
    }

    /**
     * Fills one photo slot in a cassette, and a missing or blank photo hides the slot. Cards whose
     * content description is neither "photo" nor "captionHeadPhoto" only get the image. Those two
     * kinds also get a tap handler, a size-optimized load and a caption, and "captionHeadPhoto"
     * with non-blank tagText also gets custom padding.
     */
    fun setPhoto(root: ViewGroup?, photo: MsPremiumSheetView.Photo?, tagText: String?) {
        root?.apply {
            if (photo == null || photo.url.isNullOrBlank()) {
                visibility = View.GONE
                return
            }
            val context = this@MsPremiumSheetView.context
            // タップ可能な写真枠以外は画像の表示のみ行う
            val photoLayout = findViewById<CardView>(R.id.cardView)

            // photoLayout is used without a null check, so any non-null photo slot passed in must
            // contain a card with id cardView.
            if (photoLayout.contentDescription == null
                || (photoLayout.contentDescription != "photo"
                    && photoLayout.contentDescription != "captionHeadPhoto")) {
                val photoView = findViewById<ImageView>(R.id.photo)
                photoView?.apply {
                    ImageViewUtil().loadImage(photoView, photo.url)
                }
                // Early return: display-only slots never get the tap handler or the caption
                // handling below.
                return
            }

            // The tap reports the same Photo object that filled the slot.
            photoLayout.setOnClickListener { premiumSheetListener?.onPhotoClick(photo) }

            val photoView = findViewById<AspectImageView>(R.id.photo)
            photoView?.apply {
                MsImageUtil.loadImageSizeOptimize(photoView, photo.url)
            }
            // The caption view is filled and shown only when text exists. With no caption it keeps
            // its inflated visibility.
            val hasCaption = !(photo.caption.isNullOrBlank())
            if (hasCaption) {
                val caption = findViewById<TextView>(R.id.caption)
                caption?.apply {
                    setFont(this)
                    text = photo.caption
                    visibility = View.VISIBLE
                }
            }
            val isPhotoTag = photoLayout.contentDescription == "captionHeadPhoto"
            // In setItems, tagText is cassette.body1 for the first slot and null for the others.
            // Example: left and right padding are 16dp and top is 0; bottom is 2dp with a caption,
            // otherwise 8dp.
            if (isPhotoTag && !(tagText.isNullOrBlank())) {
                setPadding(
                    DisplayUtil.dpToPx(PADDING_NORMAL, context), 0,
                    DisplayUtil.dpToPx(PADDING_NORMAL, context),
                    DisplayUtil.dpToPx(if (hasCaption) 2 else PADDING_SMALL, context))
            }
        }
    }

    /**
     * Relays a slide tap together with the slide view's own item list, so the listener receives
     * the same photos the gallery was built from.
     */
    override fun onPhotoClick(msPhotoSlideView: MsPremiumSheetPhotoSlideView, position: Int) {
        premiumSheetListener?.onPhotoSlideSelected(position, msPhotoSlideView.items)
    }

    /**
     * Builds the whole sheet in screen order. It appends to the existing children and removes
     * none. Only the first three columns are used, both in the summary and in the column body. The
     * common action, if given, is placed once by priority, and the external action is added last.
     */
    fun setItems(isCorporateAdvertising: Boolean,
                 title: String?,
                 items: List<MsPremiumSheetView.Column>,
                 commonAction: Action?,
                 externalAction: Action?,
                 cssFileName: String?,
                 mainPhoto: MsPremiumSheetView.Photo?,
                 quickVisitInfoResponseDto: MsQuickVisitInfoResponseDto?,
                 calendarActionListener: MsPremiumSheetQuickVisitInfoView.ActionListener) {
        val context = this.context

        // Working copy of the common action. It is set to null once placed, which keeps it from
        // being added twice.
        var action: Action? = commonAction

        // UI設定ファイル名を正規表現でフォント種別とカラー種別に分解する
        if (!cssFileName.isNullOrBlank()) {
            // The greedy first group splits at the last hyphen. "mincho-white_navy" gives font key
            // "mincho" and color key "white_navy", and "a-b-c" gives "a-b" and "c". A name without
            // a hyphen does not match and leaves the font and colors unchanged.
            val pattern = "^(.+)-(.+)$"
            val matcher = java.util.regex.Pattern.compile(pattern).matcher(cssFileName)
            if (matcher.find()) {

                // フォントの設定
                val fontFile = FontPattern.FONT_FILES[matcher.group(1) ?: FontPattern.DEFAULT_FONT]
                @Suppress("UNCHECKED_CAST")
                val fontCache = FontUtil.fonts as HashMap<String?, Typeface?>
                typeface = synchronized(fontCache) {
                    try {
                        // containsKey is checked instead of the value, so a file whose earlier
                        // load stored null returns null again without another load attempt.
                        if (fontCache.containsKey(fontFile)) {
                            fontCache[fontFile]
                        } else {
                            Typeface.createFromAsset(context.assets, fontFile).also { fontCache[fontFile] = it }
                        }
                    } catch (e: Exception) {
                        // Any load failure stores null for that file and leaves typeface null for
                        // this sheet.
                        fontCache[fontFile] = null
                        null
                    }
                }

                // カラーの設定
                colorPattern = ColorPattern.PATTERNS[matcher.group(2)]
                    ?: ColorPattern.PATTERNS.getValue(ColorPattern.DEFAULT_COLOR_PATTERN)
            }
        }
        // The background is set after parsing so it uses the resolved pattern.
        setBackgroundColor(ContextCompat.getColor(context, colorPattern.backgroundColor))

        // 企業広告
        if (isCorporateAdvertising) {
            DataBindingUtil.inflate<MsPremiumSheetViewAdvertisingBinding>(inflater, R.layout.ui_buy_mspremiumsheetview_advertising, this, false, bindingComponent)
                .apply {
                    // The advertising block receives the background color resource through
                    // setIndex.
                    setIndex(colorPattern.backgroundColor)
                    addView(this.root)
                }
        }

        // タイトル
        DataBindingUtil.inflate<MsPremiumSheetViewTitleBinding>(inflater, R.layout.ui_buy_mspremiumsheetview_title, this, false, bindingComponent)
            .apply {
                this.typeface = this@MsPremiumSheetView.typeface
                // The title binding receives the resolved typeface, the orDash form of the title
                // and the background color resource.
                text = title.orDash()
                setBackgroundColorId(colorPattern.backgroundColor)

                // 企業広告がある場合はタイトルの余白を変える
                if (isCorporateAdvertising) {
                    // With advertising shown above it, the title frame uses 16dp on the sides and
                    // bottom and 4dp on top.
                    val dpToPx16 = DisplayUtil.dpToPx(PADDING_NORMAL, context)
                    val dpToPx4 = DisplayUtil.dpToPx(PADDING_MINI, context)
                    frameLayout.setPadding(dpToPx16, dpToPx4, dpToPx16, dpToPx16)
                }
                addView(this@apply.root)
            }
        // メイン画像
        mainPhoto?.takeUnless { it.url.isNullOrBlank() }?.also { photo ->
            DataBindingUtil.inflate<MsPremiumSheetViewMainImageBinding>(inflater, R.layout.ui_buy_mspremiumsheetview_main_image, this, false, bindingComponent)
                .apply {
                    // The main photo block is added only for a non-blank URL, and its tap reports
                    // the same Photo object to the listener.
                    frameLayout.setOnClickListener { premiumSheetListener?.onPhotoClick(photo) }
                    imageView.run {
                        MsImageUtil.loadImageSizeOptimize(imageView, photo.url)
                    }
                    addView(this@apply.root)
                }
        }

        // True exactly when the main photo block above was added.
        val isImageSetDefaultImage = mainPhoto != null && !mainPhoto.url.isNullOrBlank()
        // Type 1 marks an action placed at the top. Here it only shrinks the spacer below the main
        // photo.
        val isPhotoOnlyHeader = commonAction?.type == 1

        // サマリ
        if (items.size < 2) {
            // With fewer than two columns there is no summary. A main photo then gets a spacer of
            // 8dp when the action is type 1 and 32dp otherwise. Example: one column, a main photo
            // and an action of type 0 give a 32dp spacer.
            if (isImageSetDefaultImage) {
                // サマリ表示がなく、メイン画像表示がある場合の下部余白を入れる処理
                addView(SuumoViewUtil.createSpaceLayout(1, context,
                    DisplayUtil.dpToPx(if (isPhotoOnlyHeader) PADDING_SMALL else PADDING_BOTTOM, context)))
            }
        } else {
            DataBindingUtil.inflate<MsPremiumSheetViewSummaryBinding>(inflater, R.layout.ui_buy_mspremiumsheetview_summary, this, false, bindingComponent)
                .apply {
                    typeface = this@MsPremiumSheetView.typeface
                    setBackgroundColorId(colorPattern.backgroundColor)
                    setCardBackgroundColorId(colorPattern.summaryBackgroundColor)
                    // Up to three links: index 0 goes to the first text view, 1 to the second and
                    // 2 to the third. Unused views keep their inflated visibility.
                    for ((i, column) in items.take(3).withIndex()) {
                        val textView = when (i) {
                            1 -> secondTextView
                            2 -> thirdTextView
                            else -> firstTextView
                        }
                        textView.apply {
                            visibility = View.VISIBLE
                            val spannableString = SpannableString(column.title.orDash()).apply {
                                setSpan(UnderlineSpan(), 0, length, 0)
                            }
                            text = spannableString
                            setOnClickListener {
                                // The target is looked up by tag when the link is tapped, because
                                // the head bars are added after the summary. They are tagged
                                // "column1" to "column3", so link i scrolls to head i+1.
                                this@MsPremiumSheetView.findViewWithTag<View>("column${i + 1}")?.let {
                                    premiumSheetListener?.onSummaryClick(it)
                                }
                            }
                        }
                    }
                    if (items.size == 2) {
                        // With exactly two links the second is the last one, so its fourth margin
                        // argument is set to 0.
                        secondTextView.setViewMargins(null, null, null, 0)
                    }
                    if (!isImageSetDefaultImage) {  // メイン画像がない場合は上パディングをなくす
                        this@apply.root.setPadding(
                            this@apply.root.paddingStart, 0, this@apply.root.paddingEnd, this@apply.root.paddingBottom)
                    }
                    // The summary is added to this sheet explicitly, because inside apply a bare
                    // addView would resolve differently.
                    this@MsPremiumSheetView.addView(this@apply.root)
                }
        }
        // コラム
        for ((index, column) in items.take(3).withIndex()) {
            // The pending action is inserted before the first column whose priority is at least
            // the action's type. Example: type 2 with priorities 1, 3 and 5 places it before the
            // second column.
            action?.takeIf { it.type <= column.priority }?.also {
                // onlyOne is true when fewer than two columns exist, which disables the type 1
                // margin change in addAction.
                addAction(action, quickVisitInfoResponseDto, calendarActionListener, false, items.size < 2)
                // Clearing the local copy keeps later columns and the final check from adding the
                // action again.
                action = null
            }
            DataBindingUtil.inflate<MsPremiumSheetViewColumnHeadBinding>(
                inflater, R.layout.ui_buy_mspremiumsheetview_column_head, this, false, bindingComponent
            ).apply {
                this.typeface = this@MsPremiumSheetView.typeface
                this.text = column.title.orDash()
                this.setBackgroundColorId(this@MsPremiumSheetView.colorPattern.headBarColor)
                this.root.apply {
                    // This tag is the target the summary links look up when tapped.
                    tag = "column${index + 1}"

                    // 先頭のコラムでアクションの表示位置が1以外の場合は上パディングをなくす
                    if (index == 0
                        && (commonAction == null || commonAction.type != 1)) {
                        // The first head bar keeps its top padding only when the common action is
                        // type 1.
                        setPadding(paddingStart, 0, paddingEnd, paddingBottom)
                    }
                    addView(this)
                }
            }

            // カセット追加
            val cassetteCount = column.cassettes?.size ?: 0
            column.cassettes.orEmpty().withIndex().forEach { (i, cassette) ->
                val cassetteBinding = inflater.inflate(
                    cassette.pattern?.resId ?: -1, this, false
                )
                // Each cassette inflates its own pattern layout, and layouts differ in which ids
                // they contain, so every lookup is null-safe. Each text slot gets the sheet font,
                // then shows its text or hides when the text is absent.
                cassetteBinding.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_head0)
                    ?.run {
                        setFont(this)
                        SuumoViewUtil.setTextOrHide(this, cassette.head0)
                    }
                cassetteBinding.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_head1)
                    ?.run {
                        setFont(this)
                        SuumoViewUtil.setTextOrHide(this, cassette.head1)
                    }
                cassetteBinding.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_head2)
                    ?.run {
                        setFont(this)
                        SuumoViewUtil.setTextOrHide(this, cassette.head2)
                    }
                cassetteBinding.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_sub_head2)
                    ?.run {
                        setFont(this)
                        SuumoViewUtil.setTextOrHide(this, cassette.subHead2)
                    }
                cassetteBinding.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_sub_head3)
                    ?.run {
                        setFont(this)
                        SuumoViewUtil.setTextOrHide(this, cassette.subHead3)
                    }

                cassetteBinding.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_body1)
                    ?.run {
                        setFont(this)
                        SuumoViewUtil.setTextOrHide(this, cassette.body1)
                    }

                cassetteBinding.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_body2)
                    ?.run {
                        setFont(this)
                        SuumoViewUtil.setTextOrHide(this, cassette.body2)
                    }
                cassetteBinding.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_body3)
                    ?.run {
                        setFont(this)
                        SuumoViewUtil.setTextOrHide(this, cassette.body3)
                    }
                cassetteBinding.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_body4)
                    ?.run {
                        setFont(this)
                        SuumoViewUtil.setTextOrHide(this, cassette.body4)
                    }
                cassetteBinding.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_body5)
                    ?.run {
                        setFont(this)
                        SuumoViewUtil.setTextOrHide(this, cassette.body5)
                    }

                // 写真
                setPhoto(
                    cassetteBinding.findViewById<ViewGroup>(R.id.id_ui_buy_mspremiumsheetview_photo1),
                    cassette.photo1, cassette.body1)
                // Slots 2 to 6 pass null tagText, so they never receive the head-photo padding in
                // setPhoto.
                setPhoto(
                    cassetteBinding.findViewById(R.id.id_ui_buy_mspremiumsheetview_photo2),
                    cassette.photo2, null)
                setPhoto(
                    cassetteBinding.findViewById(R.id.id_ui_buy_mspremiumsheetview_photo3),
                    cassette.photo3, null)
                setPhoto(
                    cassetteBinding.findViewById(R.id.id_ui_buy_mspremiumsheetview_photo4),
                    cassette.photo4, null)
                setPhoto(
                    cassetteBinding.findViewById(R.id.id_ui_buy_mspremiumsheetview_photo5),
                    cassette.photo5, null)
                setPhoto(
                    cassetteBinding.findViewById(R.id.id_ui_buy_mspremiumsheetview_photo6),
                    cassette.photo6, null)

                // キャプション
                setCaption(
                    cassetteBinding.findViewById(R.id.id_ui_buy_mspremiumsheetview_caption1),
                    cassette.photo1)
                // These separate caption ids are filled from the same photo objects; setPhoto's
                // own caption view uses a different id.
                setCaption(
                    cassetteBinding.findViewById(R.id.id_ui_buy_mspremiumsheetview_caption2),
                    cassette.photo2)
                setCaption(
                    cassetteBinding.findViewById(R.id.id_ui_buy_mspremiumsheetview_caption3),
                    cassette.photo3)
                setCaption(
                    cassetteBinding.findViewById(R.id.id_ui_buy_mspremiumsheetview_caption4),
                    cassette.photo4)
                setCaption(
                    cassetteBinding.findViewById(R.id.id_ui_buy_mspremiumsheetview_caption5),
                    cassette.photo5)
                setCaption(
                    cassetteBinding.findViewById(R.id.id_ui_buy_mspremiumsheetview_caption6),
                    cassette.photo6)

                // ムービー
                setMovie(
                    cassetteBinding.findViewById<ViewGroup>(R.id.id_ui_buy_mspremiumsheetview_movie1),
                    cassette.movie1)
                // Each movie slot is handled independently, so either slot can be hidden while the
                // other stays.
                setMovie(
                    cassetteBinding.findViewById<ViewGroup>(R.id.id_ui_buy_mspremiumsheetview_movie2),
                    cassette.movie2)

                // パノラマ
                cassetteBinding.findViewById<ViewGroup>(
                    R.id.id_ui_buy_mspremiumsheetview_panorama)?.apply {
                    val panoramaUrl = cassette.panoramaUrl
                    // A blank panorama URL hides the block and skips the rest of this apply.
                    if (panoramaUrl.isNullOrBlank()) {
                        visibility = View.GONE
                        return@apply
                    }
                    findViewById<CardView>(R.id.cardView)
                        ?.setOnClickListener { premiumSheetListener?.onPanoramaClick(panoramaUrl) }

                    findViewById<AspectImageView>(R.id.photo)?.apply {
                        // The thumbnail is the panorama URL with the query thumb=1 appended by
                        // UrlUtil, and gl_gray2 is passed to MsImageUtil as the color.
                        val thumbnailUrl = if (!TextUtils.isEmpty(panoramaUrl)) UrlUtil.appendQuery(panoramaUrl, "thumb=1") else panoramaUrl
                        MsImageUtil.loadImage(this, thumbnailUrl, this@MsPremiumSheetView.context.getColor(R.color.gl_gray2))
                    }
                }
                // スライドギャラリー
                cassetteBinding.findViewById<MsPremiumSheetPhotoSlideView>(R.id.id_ui_buy_mspremiumsheetview_slide)?.apply {
                    // The slide gallery reuses photo1 to photo6 in order, skipping null photos and
                    // blank URLs.
                    val slidePhotos = ArrayList<MsPhotoDto>()
                    listOf(
                        cassette.photo1, cassette.photo2, cassette.photo3,
                        cassette.photo4, cassette.photo5, cassette.photo6).filterNotNull().map {
                        if (!it.url.isNullOrBlank()) {
                            slidePhotos.add(MsPhotoDto(it.url, it.caption))
                        }
                    }
                    if (slidePhotos.isEmpty()) {
                        visibility = View.GONE
                    } else {
                        // C016 passes the values 3 and 2 to setItems and every other pattern
                        // passes 91 and 45.
                        val isC016Cassette = cassette.pattern == Pattern.C016
                        setItems(slidePhotos,
                            if (isC016Cassette) 3 else 91,
                            if (isC016Cassette) 2 else 45)
                        // The sheet itself listens, so slide taps reach onPhotoClick above and
                        // then the sheet listener.
                        setActionListener(this@MsPremiumSheetView)
                    }
                }
                // プロフィール
                setCassetteProfile(cassetteBinding)
                // setCassetteProfile runs just before this, after the text slots are filled,
                // because it reads the visibility that setTextOrHide left.
                addView(cassetteBinding)
                // Example: three cassettes get two separator lines, one after the first cassette
                // and one after the second.
                if (i < cassetteCount - 1) {
                    inflater.inflate(
                        R.layout.ui_buy_mspremiumsheetview_cassette_line, this, false)
                        ?.apply {
                            addView(this)
                        }
                }
            }

        }
        // A non-null action here means no column had a priority at or above its type, or there
        // were no columns, so it goes after all columns.
        action?.apply {
            addAction(commonAction, quickVisitInfoResponseDto, calendarActionListener, false, false)
        }
        externalAction?.apply {
            // The external action is added last with bottom set to true, which zeroes its fourth
            // margin argument in addAction.
            addAction(this, quickVisitInfoResponseDto, calendarActionListener, true, false)
        }
    }

    /**
     * Keeps bold styling from the layout. A text view whose current typeface is bold gets the
     * sheet typeface in bold, and any other gets the plain sheet typeface.
     */
    private fun setFont(textView: TextView) {
        if (textView.typeface != null && textView.typeface.isBold) {
            textView.setTypeface(typeface, Typeface.BOLD)
        } else {
            textView.setTypeface(typeface)
        }
    }

    /**
     * Tap callbacks for the sheet. Every call made from this class guards the listener with a safe
     * call.
     */
    interface PremiumSheetListener {
        /**
         * サマリリンククリック時に呼ばれます。
         *
         * @param view タップが発生した[View]。
         */
        fun onSummaryClick(view: View)

        /**
         * モデルルームをタップ時に呼ばれます。
         */
        fun onModelRoomClick()

        /**
         * 外部リンクをクリックした時のイベント
         */
        fun onExternalLinkClick(url: String)

        /**
         * 写真タップ時に呼ばれます。
         *
         * @param photo タップが発生した写真。
         */
        fun onPhotoClick(photo: Photo)
        /**
         * 見学予約ボタンタップ時に呼ばれます。
         *
         * @param hankyoType 反響種別。
         */
        fun onVisitClick(hankyoType: String)
        /**
         * パノラマ画像をタップ時に呼ばれます。
         *
         * @param panoramaUrl パノラマURL。
         */
        fun onPanoramaClick(panoramaUrl: String)
        /**
         * 動画をタップ時に呼ばれます。
         *
         * @param movieUrl ムービーURL。
         */
        fun onMovieClick(movieUrl: String)
        /**
         * 問い合わせボタンタップ時に呼ばれます。
         *
         * @param hankyoType 反響種別。
         */
        fun onInquiryClick(hankyoType: String)

        /**
         * Called with the hankyo type string stored on the quick visit button, for example
         * "soku_bukken-report_top".
         */
        fun onQuickVisitClick(hankyoType: String)
        /**
         * スライドしビューがタップされた時に呼ばれます
         *
         * @param position スライド画像のインデックス
         * @param photos 画像のURLなど表示に必要な情報
         */
        fun onPhotoSlideSelected(position: Int, photos: List<MsPhotoDto>)
    }

    /**
     * カラーパターンと各部の色を紐づけるクラスです。
     */
    class ColorPattern constructor(
        /** 背景色 */
        val backgroundColor: Int,
        /** サマリの背景色 */
        val summaryBackgroundColor: Int,
        /** アクションの背景色 */
        val actionBackgroundColor: Int,
        /** プロフィールの背景色 */
        val profileBackgroundColor: Int,
        /** カラムのタイトルバーの背景色 */
        val headBarColor: Int
    ) {

        /**
         * Keys are the color part of the setting name, and the values hold color resource ids that
         * callers resolve with ContextCompat.getColor. DEFAULT_COLOR_PATTERN must remain a key
         * here, because the initial colorPattern and the fallback in setItems use getValue.
         */
        companion object {

            /** 色情報 */
            val PATTERNS: Map<String, ColorPattern> = mapOf(
                "purple" to ColorPattern(R.color.premiumsheet_purple_bg,
                    R.color.premiumsheet_purple_summary_bg,
                    R.color.premiumsheet_purple_action_bg,
                    R.color.premiumsheet_purple_profile_bg,
                    R.color.premiumsheet_purple_head_bar),
                "navy" to ColorPattern(R.color.premiumsheet_navy_bg,
                    R.color.premiumsheet_navy_summary_bg,
                    R.color.premiumsheet_navy_action_bg,
                    R.color.premiumsheet_navy_profile_bg,
                    R.color.premiumsheet_navy_head_bar),
                "blue" to ColorPattern(R.color.premiumsheet_blue_bg,
                    R.color.premiumsheet_blue_summary_bg,
                    R.color.premiumsheet_blue_action_bg,
                    R.color.premiumsheet_blue_profile_bg,
                    R.color.premiumsheet_blue_head_bar),
                "lightblue" to ColorPattern(R.color.premiumsheet_lightblue_bg,
                    R.color.premiumsheet_lightblue_summary_bg,
                    R.color.premiumsheet_lightblue_action_bg,
                    R.color.premiumsheet_lightblue_profile_bg,
                    R.color.premiumsheet_lightblue_head_bar),
                "gray_red" to ColorPattern(R.color.premiumsheet_gray_red_bg,
                    R.color.premiumsheet_gray_red_summary_bg,
                    R.color.premiumsheet_gray_red_action_bg,
                    R.color.premiumsheet_gray_red_profile_bg,
                    R.color.premiumsheet_gray_red_head_bar),
                "black" to ColorPattern(R.color.premiumsheet_black_bg,
                    R.color.premiumsheet_black_summary_bg,
                    R.color.premiumsheet_black_action_bg,
                    R.color.premiumsheet_black_profile_bg,
                    R.color.premiumsheet_black_head_bar),
                "brown" to ColorPattern(R.color.premiumsheet_brown_bg,
                    R.color.premiumsheet_brown_summary_bg,
                    R.color.premiumsheet_brown_action_bg,
                    R.color.premiumsheet_brown_profile_bg,
                    R.color.premiumsheet_brown_head_bar),
                "yellowgreen" to ColorPattern(R.color.premiumsheet_yellowgreen_bg,
                    R.color.premiumsheet_yellowgreen_summary_bg,
                    R.color.premiumsheet_yellowgreen_action_bg,
                    R.color.premiumsheet_yellowgreen_profile_bg,
                    R.color.premiumsheet_yellowgreen_head_bar),
                "green" to ColorPattern(R.color.premiumsheet_green_bg,
                    R.color.premiumsheet_green_summary_bg,
                    R.color.premiumsheet_green_action_bg,
                    R.color.premiumsheet_green_profile_bg,
                    R.color.premiumsheet_green_head_bar),
                "orange" to ColorPattern(R.color.premiumsheet_orange_bg,
                    R.color.premiumsheet_orange_summary_bg,
                    R.color.premiumsheet_orange_action_bg,
                    R.color.premiumsheet_orange_profile_bg,
                    R.color.premiumsheet_orange_head_bar),
                "white_navy" to ColorPattern(R.color.premiumsheet_white_navy_bg,
                    R.color.premiumsheet_white_navy_summary_bg,
                    R.color.premiumsheet_white_navy_action_bg,
                    R.color.premiumsheet_white_navy_profile_bg,
                    R.color.premiumsheet_white_navy_head_bar),
                "white_blue" to ColorPattern(R.color.premiumsheet_white_blue_bg,
                    R.color.premiumsheet_white_blue_summary_bg,
                    R.color.premiumsheet_white_blue_action_bg,
                    R.color.premiumsheet_white_blue_profile_bg,
                    R.color.premiumsheet_white_blue_head_bar),
                "white_lightblue" to ColorPattern(
                    R.color.premiumsheet_white_lightblue_bg,
                    R.color.premiumsheet_white_lightblue_summary_bg,
                    R.color.premiumsheet_white_lightblue_action_bg,
                    R.color.premiumsheet_white_lightblue_profile_bg,
                    R.color.premiumsheet_white_lightblue_head_bar),
                "white_pink" to ColorPattern(R.color.premiumsheet_white_pink_bg,
                    R.color.premiumsheet_white_pink_summary_bg,
                    R.color.premiumsheet_white_pink_action_bg,
                    R.color.premiumsheet_white_pink_profile_bg,
                    R.color.premiumsheet_white_pink_head_bar),
                "white_gray" to ColorPattern(R.color.premiumsheet_white_gray_bg,
                    R.color.premiumsheet_white_gray_summary_bg,
                    R.color.premiumsheet_white_gray_action_bg,
                    R.color.premiumsheet_white_gray_profile_bg,
                    R.color.premiumsheet_white_gray_head_bar),
                "white_orange" to ColorPattern(R.color.premiumsheet_white_orange_bg,
                    R.color.premiumsheet_white_orange_summary_bg,
                    R.color.premiumsheet_white_orange_action_bg,
                    R.color.premiumsheet_white_orange_profile_bg,
                    R.color.premiumsheet_white_orange_head_bar),
                "white_green" to ColorPattern(R.color.premiumsheet_white_green_bg,
                    R.color.premiumsheet_white_green_summary_bg,
                    R.color.premiumsheet_white_green_action_bg,
                    R.color.premiumsheet_white_green_profile_bg,
                    R.color.premiumsheet_white_green_head_bar),
                "white_yellowgreen" to ColorPattern(
                    R.color.premiumsheet_white_yellowgreen_bg,
                    R.color.premiumsheet_white_yellowgreen_summary_bg,
                    R.color.premiumsheet_white_yellowgreen_action_bg,
                    R.color.premiumsheet_white_yellowgreen_profile_bg,
                    R.color.premiumsheet_white_yellowgreen_head_bar))
            /** デフォルトの色 */
            const val DEFAULT_COLOR_PATTERN = "white_yellowgreen"
        }
    }

    /**
     * フォントパターンとファイル名を紐づけるクラスです。
     */
    object FontPattern {
        /** ゴシック */
        private const val GOTHIC = "gothic"
        /** 明朝 */
        private const val MINCHO = "mincho"
        /** デフォルトのフォント */
        const val DEFAULT_FONT = GOTHIC

        /** フォント */
        val FONT_FILES = mapOf(
            GOTHIC to "fonts/ipag.ttf",
            MINCHO to "fonts/ipam.ttf")
    }

    /**
     * setItems uses type for placement: the action goes before the first column whose priority is
     * at least type. Type 1 also changes several margins and paddings in setItems and addAction.
     */
    abstract class Action {
        /**
         * アクションの表示位置
         */
        var type: Int = 0
    }

    /**
     * visitKind uses the codes in the companion below. iconResId sets the quick visit balloon
     * image and balloonResId the inquiry balloon image, and hankyoPosition is appended to the tags
     * and picks the calendar page ids.
     */
    class CommonAction(val title: String?, val caption: String?,
                       val imageUrl: String?, val visitKind: Int?,
                       val hankyoPosition: String, @DrawableRes val iconResId : Int,  @DrawableRes val balloonResId : Int?): MsPremiumSheetView.Action() {

        companion object {
            /** 問い合わせのみ */
            const val VISIT_KIND_INQUIRY = 1
            /** 見学予約 + 問い合わせ */
            const val VISIT_KIND_BOTH_VISIT = 2
            /** 見学予約のみ */
            const val VISIT_KIND_VISIT = 3
            /** クイック見学予約 + 問い合わせ */
            const val VISIT_KIND_BOTH_QUICK_VISIT = 4
            /** クイック見学予約のみ */
            const val VISIT_KIND_QUICK_VISIT = 5
        }
    }

    /**
     * Rendered by addAction as a single link row. A null url makes the tap do nothing.
     */
    class ExternalLinkAction(val label: String?, val url: String?): MsPremiumSheetView.Action() {
    }

    /**
     * priority is compared with Action.type in setItems. A null cassettes list is treated as
     * empty, giving a head bar with no cassettes.
     */
    class Column {
        var title: String? = null
        var priority: Int = 0
        var cassettes: ArrayList<Cassette>? = null
    }

    /**
     * Each entry names the cassette layout inflated for a Cassette. The ids inside differ between
     * layouts, which is why the fill code looks each one up null-safely.
     */
    enum class Pattern constructor(@LayoutRes val resId: Int) {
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
        C101(R.layout.ui_buy_mspremiumsheetview_cassette_101)
    }

    /**
     * Fields map to fixed view ids in the pattern layout. head, subHead and body fields go to text
     * views; photo1 to photo6 go to the photo slots, the caption views and the slide gallery;
     * movie1 and movie2 go to the movie blocks; panoramaUrl goes to the panorama block. A field
     * has no effect when its layout lacks the id.
     */
    class Cassette {
        var pattern: Pattern? = null
        var head0: String? = null
        var head1: String? = null
        var head2: String? = null
        var subHead2: String? = null
        var subHead3: String? = null
        var body1: String? = null
        var body2: String? = null
        var body3: String? = null
        var body4: String? = null
        var body5: String? = null
        var photo1: MsPremiumSheetView.Photo? = null
        var photo2: MsPremiumSheetView.Photo? = null
        var photo3: MsPremiumSheetView.Photo? = null
        var photo4: MsPremiumSheetView.Photo? = null
        var photo5: MsPremiumSheetView.Photo? = null
        var photo6: MsPremiumSheetView.Photo? = null
        var movie1: String? = null
        var movie2: String? = null
        var panoramaUrl: String? = null
    }

    /**
     * Shared by the main photo and the cassette slots, and passed back unchanged to onPhotoClick.
     */
    class Photo constructor(val url: String?, val caption: String?)

    class Tag

    /**
     * Spacing values in dp, converted with DisplayUtil.dpToPx where they are used.
     */
    companion object {
        private const val PADDING_BOTTOM = 32
        private const val PADDING_SMALL = 8
        private const val PADDING_MINI = 4
        private const val PADDING_NORMAL = 16
        const val DEFAULT_INDEX = 0

    }
}
