/*
 * Abstract card frame for one property-list row that inflates a shared layout with a checkbox,
 * title and border. Subclasses put their body in through addContentView and implement the mylist
 * behaviour through the abstract methods. It also provides helpers that build styled text for
 * rows: applyDigitSizeSpans makes digits larger than other characters, and priceUpdatePict returns
 * a one-space string carrying an inline icon. setLargeListItem switches the card to a larger
 * variant: it hides the border, changes margins and shrinks the title once layout shows it wraps.
 * The inflation in init must precede the view field initializers that look up children, and the
 * declaration order here ensures it.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertylist

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import h5.MsPhotoClickHandler

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ui.PictsView

import d5.DialogUtils

import vb.DimensionUtil

abstract class KrPropertyListItemCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    object PictFrameStyles {
        @JvmField
        val BLUE_FRAME = PictsView.PictStyle(
            R.color.color_blue_1,
            R.drawable.shape_ui_buy_krpropertylist_krpropertylistitemcardview_krpict_frame_blue
        )
        @JvmField
        val PINK_FRAME = PictsView.PictStyle(
            R.color.color_pink_2,
            R.drawable.shape_ui_buy_krpropertylist_krpropertylistitemcardview_krpict_frame_pink_2
        )
        @JvmField
        val ORANGE_FRAME = PictsView.PictStyle(
            R.color.color_orange_1,
            R.drawable.shape_ui_buy_krpropertylist_krpropertylistitemcardview_krpict_frame_orange
        )
        @JvmField
        val PURPLE_FRAME = PictsView.PictStyle(
            R.color.color_purple,
            R.drawable.shape_ui_buy_krpropertylist_krpropertylistitemcardview_krpict_frame_purple
        )
    }

    // ---------------------------------------------------------
    // コールバックインターフェース
    // ---------------------------------------------------------

    interface MylistedChangeListener

    interface CheckedChangeListener

    @JvmField
    var position: Int = 0

    // =========================================================
    // 以下、初期化 と 設定メソッド群
    // =========================================================

    init {
        // 各Viewを取得する前にレイアウトを展開する
        LayoutInflater.from(context)
            .inflate(R.layout.ui_buy_krpropertylist_krpropertylistitemcardview, this)

        val headerLayout: LinearLayout =
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistitemcardview_header)
    }

    // ---------------------------------------------------------
    // レイアウト関連のView変数
    // ---------------------------------------------------------

    // チェック状態を切り替えるCheckBox
    private val checkBox: CheckBox =
        findViewById(R.id.ui_buy_krpropertylist_krpropertylistitemcardview_checkbox)

    // タイトルを表示するTextView
    private val titleTextView: TextView =
        findViewById(R.id.ui_buy_krpropertylist_krpropertylistitemcardview_title_textview)

    // ボーダーを表示するView
    private val borderView: View =
        findViewById(R.id.ui_buy_krpropertylist_krpropertylistitemcardview_borderview)

    /**
     * Each call appends another child to the content layout, so binding twice without removing
     * children leaves both views in place.
     */
    fun addContentView(view: View?) {
        val contentLayout =
            findViewById<ViewGroup>(R.id.ui_buy_krpropertylist_krpropertylistitemcardview_content_layout)
        contentLayout.addView(view)
    }

    /**
     * 数字を18sp、数字以外を13spに設定する
     *
     * @param sequence AbsoluteSizeSpanを設定する文字列
     * @return sequence文字列にAbsoluteSizeSpanを付与したSpannableStringBuilder
     */
    fun applyDigitSizeSpans(sequence: CharSequence?): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder(sequence)
        // One span per character: for "3LDK", '3' gets 18sp and 'L', 'D' and 'K' get 13sp each,
        // converted to pixels through DimensionUtil.
        for (i in 0 until stringBuilder.length) {
            val isDigit = stringBuilder[i].isDigit()
            val size = if (isDigit) 18 else 13
            val sizeSpan = AbsoluteSizeSpan(DimensionUtil.spToPx(context, size))
            stringBuilder.setSpan(sizeSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return stringBuilder
    }

    /**
     * 価格更新アイコンを表示するSpannableStringBuilderを作成
     *
     * @return SpannableStringBuilder
     */
    val priceUpdatePict: SpannableStringBuilder
        get() {
            // The single space is the placeholder the ImageSpan draws over, and the bounds shift
            // the drawable 10px right while keeping its intrinsic width and height.
            val stringBuilder = SpannableStringBuilder(" ")
            val drawable = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_ui_buy_krpropertylist_common_price_update_pict,
                null
            )
            drawable?.setBounds(
                10,
                0,
                drawable.intrinsicWidth + 10,
                drawable.intrinsicHeight
            )
            stringBuilder.setSpan(
                if (drawable!=null) ImageSpan(drawable, ImageSpan.ALIGN_BASELINE) else null,
                stringBuilder.length - 1, stringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return stringBuilder
        }

    /**
     * 大きいリストアイテム用のレイアウトに変更する
     */
    fun setLargeListItem() {
        // ボーダーを非表示
        borderView.visibility = View.GONE

        // チェックボックスのマージン変更
        DialogUtils.setMargins(
            checkBox,
            DimensionUtil.dpToPx(context, 4),
            DimensionUtil.dpToPx(context, 4),
            5
        )

        // タイトルテキストのマージン変更
        DialogUtils.setMargins(
            titleTextView,
            DimensionUtil.dpToPx(context, 8),
            DimensionUtil.dpToPx(context, 8),
            5
        )

        // タイトルテキストを変更
        titleTextView.setLineSpacing(DimensionUtil.dpToPx(context, 2).toFloat(), 1.0f)
        // TextView.textSize is in scaled pixels, so this sets 14sp, and the pre-draw check below
        // may lower it to 12sp.
        titleTextView.textSize = 14.0f

        // タイトルテキストが2行以上の場合タイトルのtextSizeを変更する
        titleTextView.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            // Runs before the next draw, after layout, when lineCount is known. It removes itself
            // first so it runs only once and later frames cannot shrink the title again. A title
            // of two or more lines drops from 14sp to 12sp, and returning true lets that draw go
            // ahead.
            override fun onPreDraw(): Boolean {
                titleTextView.viewTreeObserver.removeOnPreDrawListener(this)
                val lines = titleTextView.lineCount
                if (lines > 1) {
                    titleTextView.textSize = 12.0f
                }
                return true
            }
        })
    }

    fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
    }

    /**
     * The handler is attached as a click listener, so a programmatic setChecked never reaches it;
     * only user taps do. The click is routed through MsPhotoClickHandler together with this card
     * and the value 12.
     */
    fun setCheckedChangeListener(onCheckedChangeListener: CheckedChangeListener?) {
        checkBox.setOnClickListener(
            MsPhotoClickHandler(
                onCheckedChangeListener,
                this,
                12
            )
        )
    }

    /**
     * Subclasses decide how the mylist state is shown, with setMylistedWithAnim as the animated
     * counterpart of setMylisted.
     */
    abstract fun setMylisted(mylisted: Boolean)
    abstract fun setMylistedWithAnim(mylisted: Boolean)

    fun setTitle(title: String?) {
        titleTextView.text = title
    }

    abstract fun setMylist(onMylistedChangeListener: MylistedChangeListener)
}
