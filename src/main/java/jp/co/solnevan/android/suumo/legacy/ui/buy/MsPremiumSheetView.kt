/*
 * Builds the premium-sheet display as a vertical stack of child views. setItems first reads a
 * "font-color" style name into the shared typeface and colorPattern fields. It then appends a
 * title, an optional main image, optional summary links, and for each of up to three columns a
 * head view followed by one inflated layout per Cassette. Action blocks are added through
 * addActionView: action1 goes before the first column whose position reaches its displayPosition,
 * or after the columns, and action2 goes last. Every builder reads typeface and colorPattern, so
 * these must be set first. Taps are forwarded to listener, which is read at tap time.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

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

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import java.text.ParseException
import java.util.regex.Matcher

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewActionBinding
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewColumnHeadBinding
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewExternalLinkBinding
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewMainImageBinding
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewSummaryBinding
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewTitleBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.updateMargins
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView
import jp.co.solnevan.android.suumo.legacy.ui.ms.MsButtonsView
import jp.co.solnevan.android.suumo.legacy.util.FontUtil
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsImageUtil

import calvizo.core.util.DisplayUtil

/**
 * 物件詳細のプレミアムシートのカセットを表示するウィジェット.
 */
class MsPremiumSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), MsPremiumSheetPhotoSlideView.ActionListener {

    companion object {
        const val defaultValue = 0
    }

    /**
     * モデル.
     */
    class Photo(
        val url: String?,
        val caption: String?,
    )

    /**
     * タグ.
     */
    class Tag

    /**
     * Content for one cassette. pattern picks the layout that setItems inflates. Each text, photo,
     * movie and panorama field is bound only when the chosen layout contains the matching view id,
     * so fields without a matching view are ignored.
     */
    class Cassette {
        /**
         * Selects the layout resource inflated for this cassette. C016 also changes the pair of
         * values passed to the photo slide.
         */
        var pattern: Pattern? = null
        var head0: String? = null
        var head1: String? = null
        var head2: String? = null
        var subHead2: String? = null
        var subHead3: String? = null
        /**
         * body1 is also passed to setPhoto together with photo1. On a "captionHeadPhoto" card, a
         * non-blank body1 adds side and bottom padding to that photo slot.
         */
        var body1: String? = null
        var body2: String? = null
        var body3: String? = null
        var body4: String? = null
        var body5: String? = null
        /**
         * photo1 to photo6 feed the individual photo slots. In that same order they also feed the
         * slide view, which drops null photos and photos with blank URLs.
         */
        var photo1: Photo? = null
        var photo2: Photo? = null
        var photo3: Photo? = null
        var photo4: Photo? = null
        var photo5: Photo? = null
        var photo6: Photo? = null
        /**
         * A null or blank movie URL hides its slot. Otherwise the slot's card sends the URL to
         * onMovieClick.
         */
        var movieUrl1: String? = null
        var movieUrl2: String? = null
        /**
         * The thumbnail is loaded from this same URL with "thumb=1" appended through
         * UrlUtil.appendQuery. Tapping the card passes the unmodified URL to onPanoramaClick.
         */
        var panoramaUrl: String? = null
    }

    /**
     * Maps each cassette pattern to the layout resource inflated for it. setItems reads only
     * resId, plus an equality check against C016 for the slide.
     */
    enum class Pattern(val resId: Int) {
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
    }

    /**
     * title appears both as a summary line and as the column head text. position is compared with
     * Action.displayPosition to decide before which column action1 is inserted.
     */
    class Column {
        var title: String? = null
        var cassettes: List<Cassette>? = null
        /**
         * Example: with action1.displayPosition 2 and columns at positions 1, 2 and 3, the action
         * is added just before the second column head, because 2 <= 2 is the first match.
         */
        var position = 0
    }

    /**
     * Base type for blocks that addActionView can add. A displayPosition of 1 zeroes the action's
     * top margin and keeps the first column head's top padding. For action1 it also shrinks the
     * spacer under a main photo from 32dp to 8dp.
     */
    abstract class Action {
        // 1: 先頭のカラムより前に表示する
        var displayPosition = 0
    }

    /**
     * actionType selects which buttons appear. hankyoPosition is appended to the hankyo type
     * strings handed to the listener, and the value "_top" selects the top tracking codes for the
     * quick-visit calendar. balloonResId decorates the quick-visit button, and inquiryBalloonResId
     * decorates the inquiry button only when it is non-null.
     */
    class CommonAction(
        val title: String?,
        val description: String?,
        val imageUrl: String?,
        val actionType: Int?,
        val hankyoPosition: String,
        val balloonResId: Int,
        val inquiryBalloonResId: Int?,
    ) : Action() {
        /**
         * These values are compared against actionType in addActionView. Any other value,
         * including null, adds no buttons and hides the visit-info button.
         */
        companion object {
            /** 問い合わせボタンのみ */
            const val TYPE_INQUIRY = 1

            /** 見学ボタンと問い合わせボタン */
            const val TYPE_VISIT_AND_INQUIRY = 2

            /** 見学ボタンのみ */
            const val TYPE_VISIT = 3

            /** 即見学ボタンと問い合わせボタン */
            const val TYPE_QUICK_VISIT_AND_INQUIRY = 4

            /** 即見学ボタンのみ */
            const val TYPE_QUICK_VISIT = 5
        }
    }

    class ExternalLinkAction(
        val title: String?,
        val url: String?,
    ) : Action()

    /**
     * Callbacks for taps inside the sheet. Each hankyoType string is a fixed prefix plus
     * CommonAction.hankyoPosition; for example "kengaku_bukken-report" plus "_top" gives
     * "kengaku_bukken-report_top".
     */
    interface PremiumSheetListener {
        fun onVisitInfoClick()
        fun onSummaryClick(view: View)
        fun onPhotoClick(photo: Photo)
        fun onVisitClick(hankyoType: String)
        fun onInquiryClick(hankyoType: String)
        fun onQuickVisitClick(hankyoType: String)
        fun onExternalLinkClick(url: String?)
        fun onMovieClick(url: String)
        fun onPanoramaClick(url: String)
        /**
         * Called from onPhotoTapped with the tapped index and the full item list of the slide that
         * was tapped.
         */
        fun onPhotoSlideChanged(index: Int, items: List<MsPhotoDto>)
    }

    // cssファイル名のフォント名とフォントファイルの対応
    class FontPattern {
        companion object {
            /**
             * Asset paths keyed by the font part of the css file name. A font name not listed here
             * yields a null path, which is then used as the cache key in setItems.
             */
            val fontPaths = mapOf(
                "gothic" to "fonts/ipag.ttf",
                "mincho" to "fonts/ipam.ttf",
            )
        }
    }

    /**
     * Holds color resource ids, not resolved colors. Callers resolve them with
     * ContextCompat.getColor or pass them into binding variables.
     */
    class ColorPattern(
        val bgColor: Int,
        val summaryBgColor: Int,
        val actionBgColor: Int,
        val profileBgColor: Int,
        val headBarColor: Int,
    ) {
        companion object {
            /**
             * Keyed by the color part of the css file name. setItems looks them up with getValue,
             * so a name missing from this map throws NoSuchElementException.
             */
            val colorPatterns = mapOf(
                "purple" to ColorPattern(
                    bgColor = R.color.premiumsheet_purple_bg,
                    summaryBgColor = R.color.premiumsheet_purple_summary_bg,
                    actionBgColor = R.color.premiumsheet_purple_action_bg,
                    profileBgColor = R.color.premiumsheet_purple_profile_bg,
                    headBarColor = R.color.premiumsheet_purple_head_bar,
                ),
                "navy" to ColorPattern(
                    bgColor = R.color.premiumsheet_navy_bg,
                    summaryBgColor = R.color.premiumsheet_navy_summary_bg,
                    actionBgColor = R.color.premiumsheet_navy_action_bg,
                    profileBgColor = R.color.premiumsheet_navy_profile_bg,
                    headBarColor = R.color.premiumsheet_navy_head_bar,
                ),
                "blue" to ColorPattern(
                    bgColor = R.color.premiumsheet_blue_bg,
                    summaryBgColor = R.color.premiumsheet_blue_summary_bg,
                    actionBgColor = R.color.premiumsheet_blue_action_bg,
                    profileBgColor = R.color.premiumsheet_blue_profile_bg,
                    headBarColor = R.color.premiumsheet_blue_head_bar,
                ),
                "lightblue" to ColorPattern(
                    bgColor = R.color.premiumsheet_lightblue_bg,
                    summaryBgColor = R.color.premiumsheet_lightblue_summary_bg,
                    actionBgColor = R.color.premiumsheet_lightblue_action_bg,
                    profileBgColor = R.color.premiumsheet_lightblue_profile_bg,
                    headBarColor = R.color.premiumsheet_lightblue_head_bar,
                ),
                "gray_red" to ColorPattern(
                    bgColor = R.color.premiumsheet_gray_red_bg,
                    summaryBgColor = R.color.premiumsheet_gray_red_summary_bg,
                    actionBgColor = R.color.premiumsheet_gray_red_action_bg,
                    profileBgColor = R.color.premiumsheet_gray_red_profile_bg,
                    headBarColor = R.color.premiumsheet_gray_red_head_bar,
                ),
                "black" to ColorPattern(
                    bgColor = R.color.premiumsheet_black_bg,
                    summaryBgColor = R.color.premiumsheet_black_summary_bg,
                    actionBgColor = R.color.premiumsheet_black_action_bg,
                    profileBgColor = R.color.premiumsheet_black_profile_bg,
                    headBarColor = R.color.premiumsheet_black_head_bar,
                ),
                "brown" to ColorPattern(
                    bgColor = R.color.premiumsheet_brown_bg,
                    summaryBgColor = R.color.premiumsheet_brown_summary_bg,
                    actionBgColor = R.color.premiumsheet_brown_action_bg,
                    profileBgColor = R.color.premiumsheet_brown_profile_bg,
                    headBarColor = R.color.premiumsheet_brown_head_bar,
                ),
                "yellowgreen" to ColorPattern(
                    bgColor = R.color.premiumsheet_yellowgreen_bg,
                    summaryBgColor = R.color.premiumsheet_yellowgreen_summary_bg,
                    actionBgColor = R.color.premiumsheet_yellowgreen_action_bg,
                    profileBgColor = R.color.premiumsheet_yellowgreen_profile_bg,
                    headBarColor = R.color.premiumsheet_yellowgreen_head_bar,
                ),
                "green" to ColorPattern(
                    bgColor = R.color.premiumsheet_green_bg,
                    summaryBgColor = R.color.premiumsheet_green_summary_bg,
                    actionBgColor = R.color.premiumsheet_green_action_bg,
                    profileBgColor = R.color.premiumsheet_green_profile_bg,
                    headBarColor = R.color.premiumsheet_green_head_bar,
                ),
                "orange" to ColorPattern(
                    bgColor = R.color.premiumsheet_orange_bg,
                    summaryBgColor = R.color.premiumsheet_orange_summary_bg,
                    actionBgColor = R.color.premiumsheet_orange_action_bg,
                    profileBgColor = R.color.premiumsheet_orange_profile_bg,
                    headBarColor = R.color.premiumsheet_orange_head_bar,
                ),
                "white_navy" to ColorPattern(
                    bgColor = R.color.premiumsheet_white_navy_bg,
                    summaryBgColor = R.color.premiumsheet_white_navy_summary_bg,
                    actionBgColor = R.color.premiumsheet_white_navy_action_bg,
                    profileBgColor = R.color.premiumsheet_white_navy_profile_bg,
                    headBarColor = R.color.premiumsheet_white_navy_head_bar,
                ),
                "white_blue" to ColorPattern(
                    bgColor = R.color.premiumsheet_white_blue_bg,
                    summaryBgColor = R.color.premiumsheet_white_blue_summary_bg,
                    actionBgColor = R.color.premiumsheet_white_blue_action_bg,
                    profileBgColor = R.color.premiumsheet_white_blue_profile_bg,
                    headBarColor = R.color.premiumsheet_white_blue_head_bar,
                ),
                "white_lightblue" to ColorPattern(
                    bgColor = R.color.premiumsheet_white_lightblue_bg,
                    summaryBgColor = R.color.premiumsheet_white_lightblue_summary_bg,
                    actionBgColor = R.color.premiumsheet_white_lightblue_action_bg,
                    profileBgColor = R.color.premiumsheet_white_lightblue_profile_bg,
                    headBarColor = R.color.premiumsheet_white_lightblue_head_bar,
                ),
                "white_pink" to ColorPattern(
                    bgColor = R.color.premiumsheet_white_pink_bg,
                    summaryBgColor = R.color.premiumsheet_white_pink_summary_bg,
                    actionBgColor = R.color.premiumsheet_white_pink_action_bg,
                    profileBgColor = R.color.premiumsheet_white_pink_profile_bg,
                    headBarColor = R.color.premiumsheet_white_pink_head_bar,
                ),
                "white_gray" to ColorPattern(
                    bgColor = R.color.premiumsheet_white_gray_bg,
                    summaryBgColor = R.color.premiumsheet_white_gray_summary_bg,
                    actionBgColor = R.color.premiumsheet_white_gray_action_bg,
                    profileBgColor = R.color.premiumsheet_white_gray_profile_bg,
                    headBarColor = R.color.premiumsheet_white_gray_head_bar,
                ),
                "white_orange" to ColorPattern(
                    bgColor = R.color.premiumsheet_white_orange_bg,
                    summaryBgColor = R.color.premiumsheet_white_orange_summary_bg,
                    actionBgColor = R.color.premiumsheet_white_orange_action_bg,
                    profileBgColor = R.color.premiumsheet_white_orange_profile_bg,
                    headBarColor = R.color.premiumsheet_white_orange_head_bar,
                ),
                "white_green" to ColorPattern(
                    bgColor = R.color.premiumsheet_white_green_bg,
                    summaryBgColor = R.color.premiumsheet_white_green_summary_bg,
                    actionBgColor = R.color.premiumsheet_white_green_action_bg,
                    profileBgColor = R.color.premiumsheet_white_green_profile_bg,
                    headBarColor = R.color.premiumsheet_white_green_head_bar,
                ),
                "white_yellowgreen" to ColorPattern(
                    bgColor = R.color.premiumsheet_white_yellowgreen_bg,
                    summaryBgColor = R.color.premiumsheet_white_yellowgreen_summary_bg,
                    actionBgColor = R.color.premiumsheet_white_yellowgreen_action_bg,
                    profileBgColor = R.color.premiumsheet_white_yellowgreen_profile_bg,
                    headBarColor = R.color.premiumsheet_white_yellowgreen_head_bar,
                ),
            )
        }
    }

    /**
     * This is the default until setItems parses a css name, and it is replaced only when that
     * parse matches. Every later builder reads it, including setCassetteProfile and addActionView.
     */
    private var colorPattern: ColorPattern =
        ColorPattern.colorPatterns.getValue("white_yellowgreen")

    /**
     * Read by the click listeners at tap time, so assigning a new listener after setItems changes
     * where later taps go. setPremiumSheetListener assigns this same field.
     */
    var listener: PremiumSheetListener? = null

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Shared by every DataBindingUtil.inflate call in this view.
     */
    private val bindingComponent = SuumoBindingComponent()

    /**
     * Set by setItems from the font cache. It stays null when no css name is parsed or when
     * loading the font failed; setFont then passes null, which leaves the platform default
     * typeface.
     */
    private var typeface: Typeface? = null

    /**
     * Collects the inquiry balloon images that addActionView creates, one per inquiry button that
     * has an inquiryBalloonResId. The list is public and is never cleared here, so repeated builds
     * keep adding to it.
     */
    val balloonImageViews = ArrayList<ImageView>()

    init {
        // Children stack top to bottom in the order setItems adds them.
        orientation = VERTICAL
    }

    /**
     * Handles four profile cards in an inflated cassette. For each card it applies the profile
     * background color, then finds the caption, photo frame and body among its descendants by
     * contentDescription. It hides the caption row, the body row and finally the whole card when
     * their parts are already GONE. Those visibilities come from the text and photo binding, so
     * setItems calls this only after binding each cassette.
     */
    private fun setCassetteProfile(parentView: View) {
        listOf(
            Triple(
                R.id.id_ui_buy_mspremiumsheetview_profile1,
                R.id.id_ui_buy_mspremiumsheetview_profile1_top,
                R.id.id_ui_buy_mspremiumsheetview_profile1_bottom
            ),
            Triple(
                R.id.id_ui_buy_mspremiumsheetview_profile2,
                R.id.id_ui_buy_mspremiumsheetview_profile2_top,
                R.id.id_ui_buy_mspremiumsheetview_profile2_bottom
            ),
            Triple(
                R.id.id_ui_buy_mspremiumsheetview_profile3,
                R.id.id_ui_buy_mspremiumsheetview_profile3_top,
                R.id.id_ui_buy_mspremiumsheetview_profile3_bottom
            ),
            Triple(
                R.id.id_ui_buy_mspremiumsheetview_profile4,
                R.id.id_ui_buy_mspremiumsheetview_profile4_top,
                R.id.id_ui_buy_mspremiumsheetview_profile4_bottom
            ),
        ).forEach { (frameLayoutId, profileCaptionId, profileBodyId) ->
            val frameLayout = parentView.findViewById<CardView>(frameLayoutId)
            // A cassette layout without this card id skips the card entirely.
            if (frameLayout != null) {
                frameLayout.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        colorPattern.profileBgColor
                    )
                )
                val profileCaptionView = parentView.findViewById<ViewGroup>(profileCaptionId)
                val profileBodyView = parentView.findViewById<ViewGroup>(profileBodyId)
                var tvProfileCaption: TextView? = null
                var frameProfilePhotoLayout: FrameLayout? = null
                var tvProfileBody: TextView? = null

                // All descendants are scanned. If several share a contentDescription, the last one
                // visited wins.
                SuumoViewUtil.getAllChildren(frameLayout).forEach { view ->
                    if (view is TextView) {
                        if (view.contentDescription == "profileCaption") {
                            tvProfileCaption = view
                        }
                        if (view.contentDescription == "profileBody") {
                            tvProfileBody = view
                        }
                    } else if (view is FrameLayout) {
                        if (view.contentDescription == "profilePhotoLayout") {
                            frameProfilePhotoLayout = view
                        }
                    }
                }

                // When the caption is shown without its photo, the right margin reserved for the
                // photo is dropped.
                if (tvProfileCaption != null && tvProfileCaption?.visibility == View.VISIBLE && frameProfilePhotoLayout != null && frameProfilePhotoLayout?.visibility == View.GONE) {
                    tvProfileCaption?.updateMargins(right = 0)
                }

                // When neither the caption nor the photo is visible, the whole caption row is
                // hidden.
                if (tvProfileCaption != null && tvProfileCaption?.visibility == View.GONE && frameProfilePhotoLayout != null && frameProfilePhotoLayout?.visibility == View.GONE) {
                    profileCaptionView.visibility = View.GONE
                }

                // A hidden body text hides its enclosing body row.
                if (tvProfileBody != null && tvProfileBody?.visibility == View.GONE) {
                    profileBodyView.visibility = View.GONE
                }

                // Example: caption row GONE and body row VISIBLE gives hideProfile false, so the
                // card stays visible showing only its body.
                val hideProfile =
                    profileCaptionView.visibility == View.GONE && profileBodyView.visibility == View.GONE
                frameLayout.visibility = if (hideProfile) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Applies the sheet typeface while keeping bold on views whose current typeface is bold. Other
     * styles such as italic are not carried over.
     */
    private fun setFont(textView: TextView) {
        if (textView.typeface?.isBold == true) {
            textView.setTypeface(typeface, Typeface.BOLD)
        } else {
            textView.typeface = typeface
        }
    }

    fun setPremiumSheetListener(listener: PremiumSheetListener?) {
        this.listener = listener
    }

    /**
     * Hides the slot for a null photo or a blank URL. Cards whose contentDescription is "photo" or
     * "captionHeadPhoto" get a tap listener, size-optimized image loading and an optional caption.
     * Any other card only loads the image through ImageViewUtil and gets no tap handler. bodyText
     * matters only for "captionHeadPhoto" cards.
     */
    fun setPhoto(photo1Layout: ViewGroup?, photo: Photo?, bodyText: String?) {
        photo1Layout ?: return
        if (photo == null || photo.url.isNullOrBlank()) {
            photo1Layout.visibility = View.GONE
        } else {
            val cardView = photo1Layout.findViewById<CardView>(R.id.cardView)
            if (cardView.contentDescription != null && (cardView.contentDescription == "photo" || cardView.contentDescription == "captionHeadPhoto")) {
                // The tap listener sends this Photo to onPhotoClick.
                cardView.setOnClickListener(PhotoClickListener(this, photo))
                photo1Layout.findViewById<AspectImageView>(R.id.photo)
                    ?.let { MsImageUtil.loadImageSizeOptimize(it, photo.url) }
                // A blank caption leaves the caption view in its layout default state, without
                // setting font or text.
                val isCaptionVisible = !photo.caption.isNullOrBlank()
                if (isCaptionVisible) {
                    photo1Layout.findViewById<TextView>(R.id.caption)?.let {
                        setFont(it)
                        it.text = photo.caption
                        it.visibility = View.VISIBLE
                    }
                }
                // Example: with a caption, the bottom padding is 2dp; without one it is 8dp. Both
                // sides are 16dp and the top is 0.
                if (cardView.contentDescription == "captionHeadPhoto" && !bodyText.isNullOrBlank()) {
                    photo1Layout.setPadding(
                        DisplayUtil.dpToPx(16, context),
                        0,
                        DisplayUtil.dpToPx(16, context),
                        DisplayUtil.dpToPx(if (isCaptionVisible) 2 else 8, context),
                    )
                }
            } else {
                photo1Layout.findViewById<ImageView>(R.id.photo)?.let {
                    ImageViewUtil().loadImage(it, photo.url)
                }
            }
        }
    }

    /**
     * Hides the slot when the URL is null or blank. Otherwise it replaces the card's click
     * listener with one that sends the URL to onMovieClick.
     */
    fun setMovie(movie1Layout: ViewGroup?, movieUrl1: String?) {
        if (movie1Layout != null) {
            if (movieUrl1.isNullOrBlank()) {
                movie1Layout.visibility = View.GONE
            } else {
                // タップ時の挙動を再定義
                movie1Layout.findViewById<CardView>(R.id.cardView)
                    ?.setOnClickListener(MovieClickListener(this, movieUrl1))
            }
        }
    }

    /**
     * Sets the sheet font, then passes the photo's caption to SuumoViewUtil.setTextOrHide. A null
     * photo passes a null caption.
     */
    fun setCaption(text1View: TextView?, photo1: Photo?) {
        if (text1View != null) {
            setFont(text1View)
            SuumoViewUtil.setTextOrHide(text1View, photo1?.caption)
        }
    }

    /**
     * Fulfils MsPremiumSheetPhotoSlideView.ActionListener; setItems registers this view on every
     * slide it fills.
     */
    override fun onPhotoTapped(slideView: MsPremiumSheetPhotoSlideView, position: Int) {
        listener?.onPhotoSlideChanged(position, slideView.items)
    }

    /**
     * Inflates one action block and appends it to this layout. A null action, or an Action of
     * another subclass, adds nothing. For CommonAction it fills the info area, adds buttons by
     * actionType, sets up the visit-info button and, for quick-visit types with data, the
     * calendar. Afterwards, displayPosition 1 without either skip flag zeroes the top margin, and
     * skipBgTopPadding zeroes the bottom margin.
     */
    fun addActionView(
        action: Action?,
        data: MsQuickVisitInfoResponseDto?,
        listener: MsPremiumSheetQuickVisitInfoView.ActionListener,
        skipBgTopPadding: Boolean,
        skipBgBottomPadding: Boolean,
    ) {
        val actionView: View? = when (action) {
            is CommonAction -> {
                DataBindingUtil.inflate<MsPremiumSheetViewActionBinding>(
                    layoutInflater,
                    R.layout.ui_buy_mspremiumsheetview_action,
                    this,
                    false,
                    bindingComponent
                ).apply {
                    // Receives the color resource id of the current pattern, so colorPattern must
                    // already be set.
                    this.actionBgColor = colorPattern.actionBgColor
                    with(action) {
                        // The info area is shown when any of title, description or imageUrl is
                        // non-empty; otherwise the whole actionLayout is hidden. Example: imageUrl
                        // " " passes this check but is blank, so the image area below is hidden.
                        if (!title.isNullOrEmpty() || !description.isNullOrEmpty() || !imageUrl.isNullOrEmpty()) {
                            SuumoViewUtil.setTextOrHide(tvTitle, title)
                            SuumoViewUtil.setTextOrHide(tvDescription, description)
                            if (!imageUrl.isNullOrBlank()) {
                                ImageViewUtil().loadImage(imageView, this.imageUrl)
                            } else {
                                imageLayout.visibility = View.GONE
                            }

                            // actionText is shown only when there is a description or an image.
                            // With a title alone, it is hidden.
                            if (!description.isNullOrBlank() || !imageUrl.isNullOrBlank()) {
                                actionText.visibility = View.VISIBLE
                            } else {
                                actionText.visibility = View.GONE
                            }
                        } else {
                            actionLayout.visibility = View.GONE
                        }

                        val buttonsView = actionButtonsView

                        // Plain visit button for types 2 and 3.
                        val clickEnabled = actionType in listOf(
                            CommonAction.TYPE_VISIT_AND_INQUIRY,
                            CommonAction.TYPE_VISIT
                        )

                        // Quick-visit button for types 4 and 5.
                        val quickVisitEnabled = actionType in listOf(
                            CommonAction.TYPE_QUICK_VISIT_AND_INQUIRY,
                            CommonAction.TYPE_QUICK_VISIT
                        )

                        // Inquiry button for types 1, 2 and 4. Example: type 5 shows only the
                        // quick-visit button, and type 3 shows only the plain visit button.
                        val quickVisitInquiryEnabled = actionType in listOf(
                            CommonAction.TYPE_QUICK_VISIT_AND_INQUIRY,
                            CommonAction.TYPE_VISIT_AND_INQUIRY,
                            CommonAction.TYPE_INQUIRY,
                        )

                        // hankyoPosition, appended to each button's hankyo type string and
                        // compared with "_top" for the calendar codes.
                        val tag = hankyoPosition
                        // At most one visit button is added; quickVisitEnabled decides between the
                        // quick and the plain variant.
                        if (clickEnabled || quickVisitEnabled) {
                            kotlin.run {
                                // The label is the visit text, a styled space and a styled free
                                // label, each appended in that order.
                                val text =
                                    SpannableStringBuilder().apply {
                                        SuumoViewUtil.appendText(
                                            this,
                                            context.getString(R.string.label_common_buy_visit_button),
                                        )
                                        SuumoViewUtil.appendTextAppearance(context, this, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview)
                                        SuumoViewUtil.appendTextAppearance(context, this, context.getString(R.string.label_buy_mspropertydetail_free_button), R.style.ui_mspropertydetail_floatbar_free_textview)
                                    }

                                if (quickVisitEnabled) {
                                    // Inflated with buttonsView as the parent only for layout
                                    // params and not attached; addCustomButton adds it.
                                    val rootLayout = LayoutInflater.from(context).inflate(R.layout.ui_msquickballoonbuttonsview, buttonsView, false)
                                    rootLayout.findViewById<ImageView>(R.id.balloon_imageView).setImageResource(balloonResId)
                                    val quickTag = MsButtonsView.Tag.QUICK_VISIT
                                    buttonsView.addCustomButton(
                                        rootLayout as ViewGroup,
                                        1f,
                                        quickTag,
                                        null,
                                    )
                                    // Replaces the button label with the styled text built above.
                                    buttonsView.setText(quickTag, text)

                                    // The hankyo type is stored on the button under
                                    // R.integer.common_buy_ms_hankyo_type_tag and read back at tap
                                    // time. If no view carries quickTag, no click handler is set.
                                    buttonsView.findViewWithTag<View>(quickTag)?.let { button ->
                                        button.setTag(R.integer.common_buy_ms_hankyo_type_tag, "soku_bukken-report$tag")
                                        button.setOnClickListener {
                                            this@MsPremiumSheetView.listener?.onQuickVisitClick(button.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
                                        }
                                    }
                                } else {
                                    val text2 = MsButtonsView.Tag.VISIT
                                    // The plain visit button is added with the plain label string,
                                    // which setText then replaces with the styled text.
                                    buttonsView.addButton(buttonsView.context.getString(R.string.label_common_buy_visit_button), 1, 1f, text2, null)
                                    buttonsView.setText(text2, text)

                                    // As with the quick button, the hankyo type is stored on the
                                    // view and read back when it is clicked.
                                    buttonsView.findViewWithTag<View>(text2)?.let { button ->
                                        button.setTag(R.integer.common_buy_ms_hankyo_type_tag, "kengaku_bukken-report$tag")
                                        button.setOnClickListener {
                                            this@MsPremiumSheetView.listener?.onVisitClick(button.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
                                        }
                                    }
                                }
                            }
                        }

                        // The inquiry button is added after any visit button, using the same label
                        // structure and hankyo-type tagging.
                        if (quickVisitInquiryEnabled) {
                            kotlin.run {
                                val text = SpannableStringBuilder().apply {
                                    SuumoViewUtil.appendText(this, context.getString(R.string.label_common_buy_inquiry_button))
                                    SuumoViewUtil.appendTextAppearance(context, this, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview)
                                    SuumoViewUtil.appendTextAppearance(context, this, context.getString(R.string.label_buy_mspropertydetail_free_button), R.style.ui_mspropertydetail_floatbar_free_textview)
                                }

                                val rootLayout = LayoutInflater.from(context).inflate(R.layout.ui_msinquiryballoonbuttonsview, buttonsView, false)
                                // The balloon image is set and recorded in balloonImageViews only
                                // when a resource id is given.
                                action.inquiryBalloonResId?.let {
                                    val imageView = rootLayout.findViewById<ImageView>(R.id.balloon_imageView)
                                    imageView.setImageResource(it)
                                    balloonImageViews.add(imageView)
                                }

                                val t = MsButtonsView.Tag.INQUIRY

                                buttonsView.addCustomButton(rootLayout as ViewGroup, 1f, t, null)
                                buttonsView.setText(t, text)

                                buttonsView.findViewWithTag<View>(t)?.let { button ->
                                    button.setTag(R.integer.common_buy_ms_hankyo_type_tag, "hankyo_bukken-report$tag")
                                    button.setOnClickListener {
                                        this@MsPremiumSheetView.listener?.onInquiryClick(button.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
                                    }
                                }
                            }
                        }

                        buttonsView.setGravity(Gravity.BOTTOM)

                        // The visit-info button is shown for types 2, 3, 4 and 5. Its icon is
                        // hidden for the single-button types 3 and 5.
                        if (actionType == CommonAction.TYPE_QUICK_VISIT_AND_INQUIRY || actionType == CommonAction.TYPE_QUICK_VISIT || actionType == CommonAction.TYPE_VISIT_AND_INQUIRY || actionType == CommonAction.TYPE_VISIT) {
                            visitButton.visibility = View.VISIBLE
                            setVisitInfoClickListener(View.OnClickListener {
                                this@MsPremiumSheetView.listener?.onVisitInfoClick()
                            })
                            visitIcon.visibility = if (actionType == CommonAction.TYPE_QUICK_VISIT || actionType == CommonAction.TYPE_VISIT) View.GONE else View.VISIBLE
                        } else {
                            visitButton.visibility = View.GONE
                        }

                        // The calendar is set up only for the quick-visit types when data is
                        // non-null. Otherwise quickVisitInfo keeps its layout default visibility.
                        if (data != null && (actionType == CommonAction.TYPE_QUICK_VISIT_AND_INQUIRY || actionType == CommonAction.TYPE_QUICK_VISIT)) {
                            // Example: a tag of "_top" yields "_bukken-report_actiontop-sch" and
                            // "_bukken-report_actiontop-sch-otherday"; any other tag yields the
                            // bottom codes.
                            val quickCode = if (tag == "_top") "_actiontop-sch" else "_actionbottom-sch"
                            val otherCode = if (tag == "_top") "_actiontop-sch-otherday" else "_actionbottom-sch-otherday"
                            quickVisitInfo.visibility = View.VISIBLE

                            // 日付の解析に失敗した場合は表示情報なしとする
                            val visitInfo = if (MsDetailUtil.isQuickVisitAvailable(data) && data.yoyakuAkiJokyoList.isNotEmpty()) {
                                try {
                                    val dateSchedules = ArrayList<MsPremiumSheetQuickVisitInfoView.VisitItem>()
                                    // Builds one VisitItem per entry in list order. The holiday
                                    // flag is true only for the string "1".
                                    for (dto in data.yoyakuAkiJokyoList) {
                                        dateSchedules.add(
                                            MsPremiumSheetQuickVisitInfoView.VisitItem(
                                                dto.yoyakuUktDate,
                                                dto.akiJokyoKbn,
                                                "1" == dto.yoyakuUktDateHolidayFlg
                                            )
                                        )
                                    }
                                    MsPremiumSheetQuickVisitInfoView.VisitInfo().apply {
                                        isOtherDateAvailable = "1" == data.sonotaYoyakuWakuUmuFlg
                                        items = dateSchedules
                                    }
                                } catch (e: ParseException) {
                                    null
                                }
                            } else {
                                null
                            }

                            quickVisitInfo.setup(visitInfo, "_bukken-report$quickCode", "_bukken-report$otherCode")
                            quickVisitInfo.setActionListener(listener)

                            // Only when a calendar was built and no other date is offered, the
                            // content's bottom padding is set to 8dp.
                            if (visitInfo != null && !visitInfo.isOtherDateAvailable) {
                                val layout = contentLayout
                                layout.setPadding(layout.paddingStart, layout.paddingTop, layout.paddingEnd, DisplayUtil.dpToPx(8, layout.context))
                            }
                        }
                    }
                }.root.also { addView(it) }
            }
            is ExternalLinkAction -> {
                // An external link is a single text row. Its listener sends action.url, which may
                // be null, to onExternalLinkClick.
                DataBindingUtil.inflate<MsPremiumSheetViewExternalLinkBinding>(
                    layoutInflater,
                    R.layout.ui_buy_mspremiumsheetview_action_external_link,
                    this,
                    false,
                    bindingComponent
                ).apply {
                    textView.text = action.title.toDisplayText()
                    setExternalLinkClickListener(ExternalLinkClickListener(this@MsPremiumSheetView, action))
                }.root.also { addView(it) }
            }
            else -> null
        }
        // Margin adjustments apply only when a view was added.
        if (actionView != null) {
            // setItems passes skipBgTopPadding false for action1, so action1 with displayPosition
            // 1 gets top margin 0 unless there are fewer than two columns. action2 is passed true,
            // so it always gets bottom margin 0.
            if (!skipBgTopPadding && !skipBgBottomPadding && action != null && action.displayPosition == 1) {
                actionView.updateMargins(top = DisplayUtil.dpToPx(0, context))
            }
            if (skipBgTopPadding) {
                actionView.updateMargins(bottom = DisplayUtil.dpToPx(0, context))
            }
        }
    }

    /**
     * Builds the whole sheet by appending to the existing children; nothing is removed first, so a
     * second call adds a second sheet below. Steps run in a fixed order: style parse, background,
     * title, main image, summary or spacer, columns with action1, trailing action1, then action2.
     */
    fun setItems(
        title: String?,
        items: List<Column>,
        action1: Action?,
        action2: Action?,
        cssFileName: String?,
        mainPhoto: Photo?,
        quickVisitInfoResponseDto: MsQuickVisitInfoResponseDto?,
        calendarActionListener: MsPremiumSheetQuickVisitInfoView.ActionListener,
    ) {
        // Example: "mincho-navy" yields font "mincho" and color "navy". Because the first group is
        // greedy, "gothic-white_navy" splits at the last hyphen, into "gothic" and "white_navy". A
        // name without a hyphen fails to match, and the defaults stay.
        cssFileName?.takeIf { it.isNotBlank() }?.let {
            // cssファイル名を「フォント名-色パターン」として解析する
            val matcher: Matcher = java.util.regex.Pattern.compile("^(.+)-(.+)$").matcher(it)

            if (matcher.find()) {

                // font_name
                val fontName = matcher.group(1)
                // A font name missing from fontPaths gives a null fontPath.
                val fontPath = FontPattern.fontPaths[fontName ?: "gothic"]

                // 読み込んだフォントはキャッシュし、読み込みに失敗した場合はnullをキャッシュする
                val cache = FontUtil.typefaceCache
                // Locked on the shared cache so that concurrent builds do not load the same font
                // twice. A failed load stores null under the path, so later calls return null
                // without retrying.
                typeface = synchronized(cache) {
                    try {
                        if (!cache.containsKey(fontPath)) {
                            val created = Typeface.createFromAsset(context.assets, fontPath)
                            cache[fontPath] = created
                            return@synchronized created
                        }
                    } catch (e: Exception) {
                        FontUtil.typefaceCache[fontPath] = null
                        return@synchronized null
                    }
                    cache[fontPath]
                }

                // color_pattern
                val colorPatternName = matcher.group(2)
                // getValue throws for a color name that is not in colorPatterns.
                colorPattern = ColorPattern.colorPatterns.getValue(
                    colorPatternName ?: "white_yellowgreen"
                )
            }
        }

        // Set after parsing, so the chosen pattern's background applies.
        setBackgroundColor(ContextCompat.getColor(context, colorPattern.bgColor))
        DataBindingUtil.inflate<MsPremiumSheetViewTitleBinding>(
            layoutInflater,
            R.layout.ui_buy_mspremiumsheetview_title,
            this,
            false,
            bindingComponent
        ).apply {
            setTypeface(typeface)
            // titleBgColor receives a color resource id.
            titleText = title.toDisplayText()
            titleBgColor = colorPattern.bgColor
        }.apply { addView(root) }
        val photoUrl = mainPhoto?.url
        // The main image is added only for a non-blank URL. Tapping it sends the whole Photo to
        // onPhotoClick.
        mainPhoto?.let {
            if (!photoUrl.isNullOrBlank()) {
                DataBindingUtil.inflate<MsPremiumSheetViewMainImageBinding>(
                    layoutInflater,
                    R.layout.ui_buy_mspremiumsheetview_main_image,
                    this,
                    false,
                    bindingComponent
                ).apply {
                    container.setOnClickListener(PhotoClickListener(this@MsPremiumSheetView, it))
                    MsImageUtil.loadImageSizeOptimize(imageView, it.url)
                }
                    .apply { addView(root) }
            }
        }

        val hasMainPhoto = !photoUrl.isNullOrBlank()
        // When true, the spacer under the main photo is 8dp instead of 32dp.
        val skipBgTopPadding = action1?.displayPosition == 1

        // With fewer than two columns there is no summary, only a spacer, and only when a main
        // photo exists.
        if (items.size < 2) {
            if (hasMainPhoto) {
                addView(SuumoViewUtil.createSpaceView(1, context, DisplayUtil.dpToPx(if (skipBgTopPadding) 8 else 32, context)))
            }
        } else {
            val summary =
                DataBindingUtil.inflate<MsPremiumSheetViewSummaryBinding>(
                    layoutInflater,
                    R.layout.ui_buy_mspremiumsheetview_summary,
                    this,
                    false,
                    bindingComponent
                ).apply {
                    setTypeface(typeface)
                    summaryHeadBarColor = colorPattern.bgColor
                    summaryTextMinHeightColor = colorPattern.summaryBgColor
                }
            // Up to three summary lines. Index 0 maps to textView1, 1 to textView2 and 2 to
            // textView3. Columns beyond the third are neither summarized nor rendered.
            items.take(3).forEachIndexed { i, item ->
                val textView = when (i) {
                    1 -> summary.textView2
                    2 -> summary.textView3
                    else -> summary.textView1
                }
                textView.apply {
                    visibility = View.VISIBLE
                    text = SpannableString(item.title.toDisplayText()).apply {
                        setSpan(UnderlineSpan(), 0, length, 0)
                    }
                    // The tap looks up the column head by the tag "column1" to "column3" set
                    // further below. The lookup happens at tap time, so heads added after this
                    // listener are still found.
                    setOnClickListener {
                        this@MsPremiumSheetView.findViewWithTag<View>("column${i + 1}")?.let { columnHead ->
                            this@MsPremiumSheetView.listener?.onSummaryClick(columnHead)
                        }
                    }
                }
            }
            // With exactly two columns, the second line is the last one, so its bottom margin is
            // zeroed.
            if (items.size == 2) {
                summary.textView2.updateMargins(bottom = 0)
            }
            // Without a main photo, the summary's top padding is removed.
            if (!hasMainPhoto) {
                summary.root.setPadding(
                    summary.root.paddingStart,
                    0,
                    summary.root.paddingEnd,
                    summary.root.paddingBottom
                )
            }
            addView(summary.root)
        }

        // Local copy that is set to null once action1 is placed, so it is inserted at most once.
        var action = action1
        for ((i, item) in items.take(3).withIndex()) {
            // Inserts action1 before the first column whose position is at least its
            // displayPosition.
            if (action != null && action.displayPosition <= item.position) {
                // The last argument is true with fewer than two columns. It only suppresses the
                // top-margin reset in addActionView.
                addActionView(action, quickVisitInfoResponseDto, calendarActionListener, false, items.size < 2)
                action = null
            }
            DataBindingUtil.inflate<MsPremiumSheetViewColumnHeadBinding>(
                layoutInflater,
                R.layout.ui_buy_mspremiumsheetview_column_head,
                this, false, bindingComponent
            ).apply {
                setTypeface(typeface)
                columnHeadText = item.title.toDisplayText()
                columnHeadBarColor = colorPattern.headBarColor
            }.apply {
                // The summary line click handlers look up this tag.
                root.tag = "column${(i + 1)}"
                // The first column head loses its top padding unless action1 is shown with
                // displayPosition 1.
                if (i == 0 && action1?.displayPosition != 1) {
                    val view = root
                    view.setPadding(view.paddingStart, 0, view.paddingEnd, view.paddingBottom)
                }
                addView(root)
            }
            // The cassette count is used to place separator lines between cassettes.
            val count = item.cassettes?.size ?: 0
            item.cassettes?.forEachIndexed { j, cas ->
                val view = layoutInflater.inflate(cas.pattern?.resId ?: -1, this, false)
                view.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_head0)?.let {
                    setFont(it)
                    SuumoViewUtil.setTextOrHide(it, cas.head0)
                }
                view.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_head1)?.let {
                    setFont(it)
                    SuumoViewUtil.setTextOrHide(it, cas.head1)
                }
                view.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_head2)?.let {
                    setFont(it)
                    SuumoViewUtil.setTextOrHide(it, cas.head2)
                }
                view.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_sub_head2)?.let {
                    setFont(it)
                    SuumoViewUtil.setTextOrHide(it, cas.subHead2)
                }
                view.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_sub_head3)?.let {
                    setFont(it)
                    SuumoViewUtil.setTextOrHide(it, cas.subHead3)
                }
                view.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_body1)?.let {
                    setFont(it)
                    SuumoViewUtil.setTextOrHide(it, cas.body1)
                }
                view.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_body2)?.let {
                    setFont(it)
                    SuumoViewUtil.setTextOrHide(it, cas.body2)
                }
                view.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_body3)?.let {
                    setFont(it)
                    SuumoViewUtil.setTextOrHide(it, cas.body3)
                }
                view.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_body4)?.let {
                    setFont(it)
                    SuumoViewUtil.setTextOrHide(it, cas.body4)
                }
                view.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_body5)?.let {
                    setFont(it)
                    SuumoViewUtil.setTextOrHide(it, cas.body5)
                }
                // Only photo1 receives body text, for the "captionHeadPhoto" padding rule.
                view.findViewById<ViewGroup>(R.id.id_ui_buy_mspremiumsheetview_photo1)?.let { setPhoto(it, cas.photo1, cas.body1) }
                view.findViewById<ViewGroup>(R.id.id_ui_buy_mspremiumsheetview_photo2)?.let { setPhoto(it, cas.photo2, null) }
                view.findViewById<ViewGroup>(R.id.id_ui_buy_mspremiumsheetview_photo3)?.let { setPhoto(it, cas.photo3, null) }
                view.findViewById<ViewGroup>(R.id.id_ui_buy_mspremiumsheetview_photo4)?.let { setPhoto(it, cas.photo4, null) }
                view.findViewById<ViewGroup>(R.id.id_ui_buy_mspremiumsheetview_photo5)?.let { setPhoto(it, cas.photo5, null) }
                view.findViewById<ViewGroup>(R.id.id_ui_buy_mspremiumsheetview_photo6)?.let { setPhoto(it, cas.photo6, null) }
                view.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_caption1)?.let { setCaption(it, cas.photo1) }
                view.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_caption2)?.let { setCaption(it, cas.photo2) }
                view.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_caption3)?.let { setCaption(it, cas.photo3) }
                view.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_caption4)?.let { setCaption(it, cas.photo4) }
                view.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_caption5)?.let { setCaption(it, cas.photo5) }
                view.findViewById<TextView>(R.id.id_ui_buy_mspremiumsheetview_caption6)?.let { setCaption(it, cas.photo6) }
                view.findViewById<ViewGroup>(R.id.id_ui_buy_mspremiumsheetview_movie1)?.let { setMovie(it, cas.movieUrl1) }
                view.findViewById<ViewGroup>(R.id.id_ui_buy_mspremiumsheetview_movie2)?.let { setMovie(it, cas.movieUrl2) }

                // A blank panorama URL hides the slot. Otherwise tapping sends the URL to
                // onPanoramaClick, and the thumbnail loads with the gl_gray2 color passed to
                // MsImageUtil.loadImage.
                view.findViewById<ViewGroup>(R.id.id_ui_buy_mspremiumsheetview_panorama)?.let { layout ->
                    val panoramaUrl = cas.panoramaUrl
                    if (!panoramaUrl.isNullOrBlank()) {
                        layout.findViewById<CardView>(R.id.cardView)
                            ?.setOnClickListener { listener?.onPanoramaClick(panoramaUrl) }
                        layout.findViewById<AspectImageView>(R.id.photo)
                            ?.let {
                                val panoramaImageUrl = if (!TextUtils.isEmpty(panoramaUrl)) UrlUtil.appendQuery(
                                    panoramaUrl, "thumb=1"
                                ) else panoramaUrl
                                MsImageUtil.loadImage(it, panoramaImageUrl, context.getColor(R.color.gl_gray2))
                            }
                    } else {
                        layout.visibility = View.GONE
                    }
                }

                // The slide receives photos 1 to 6 in order, skipping null photos and photos with
                // blank URLs. If none remain, the slide is hidden.
                view.findViewById<MsPremiumSheetPhotoSlideView>(R.id.id_ui_buy_mspremiumsheetview_slide)?.let { slide ->
                    val photos = ArrayList<MsPhotoDto>()
                    listOfNotNull(
                        cas.photo1,
                        cas.photo2,
                        cas.photo3,
                        cas.photo4,
                        cas.photo5,
                        cas.photo6
                    ).forEach {
                        if (!it.url.isNullOrBlank()) {
                            photos.add(MsPhotoDto(it.url, it.caption))
                        }
                    }
                    if (photos.isEmpty()) {
                        slide.visibility = View.GONE
                    } else {
                        // C016 passes a different pair of values from every other pattern.
                        slide.setItems(
                            photos,
                            if (cas.pattern == Pattern.C016) 3 else 91,
                            if (cas.pattern == Pattern.C016) 2 else 45,
                        )
                        slide.setActionListener(this)
                    }
                }
                // Runs after text and photo binding, because it reads the visibilities those calls
                // set.
                setCassetteProfile(view)
                addView(view)
                // A separator goes between cassettes, not after the last one. Example: with count
                // 3, lines follow cassettes 0 and 1.
                if (j < count - 1) {
                    val line = layoutInflater.inflate(
                        R.layout.ui_buy_mspremiumsheetview_cassette_line,
                        this,
                        false
                    )
                    if (line != null) {
                        addView(line)
                    }
                }
            }
        }

        // Reached when no column's position met action1.displayPosition, or when there were no
        // columns; action1 is then appended after all columns.
        if (action != null) {
            addActionView(action1, quickVisitInfoResponseDto, calendarActionListener, false, false)
        }
        // action2 is always appended last, with skipBgTopPadding true, which zeroes its bottom
        // margin.
        if (action2 != null) {
            addActionView(action2, quickVisitInfoResponseDto, calendarActionListener, true, false)
        }
    }

    /**
     * Holds the sheet and the photo, and reads the sheet's listener at click time.
     */
    private class PhotoClickListener(
        private val ms: MsPremiumSheetView,
        private val photo: Photo,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            ms.listener?.onPhotoClick(photo)
        }
    }

    /**
     * Sends the captured URL to the sheet's current listener on each click.
     */
    private class MovieClickListener(
        private val ms: MsPremiumSheetView,
        private val url: String,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            ms.listener?.onMovieClick(url)
        }
    }

    /**
     * Sends the action's url, possibly null, to the sheet's current listener.
     */
    private class ExternalLinkClickListener(
        private val ms: MsPremiumSheetView,
        private val action: ExternalLinkAction,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            ms.listener?.onExternalLinkClick(action.url)
        }
    }
}
