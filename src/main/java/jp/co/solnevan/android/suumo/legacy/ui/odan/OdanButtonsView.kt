/*
 * A horizontal row of footer buttons, each inflated from one layout, styled by a numeric button
 * type and identified by a string tag. addButton and addButtonFromStringRes append buttons; every
 * other method finds a button by its tag and changes its text, enabled look, visibility or icon,
 * and does nothing when no child has that tag. Text size, gap and focusability are read once from
 * styled attributes in init and apply to every button added later. Callers must pass
 * setButtonEnabled the same type they used when adding, because the type picks which background
 * and colours are restored.
 */
package jp.co.solnevan.android.suumo.legacy.ui.odan

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R

@SuppressLint("CustomViewStyleable")
class OdanButtonsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle, 0) {

    /**
     * レイアウト作成のためのインフレータ.
     */
    private val inflater: LayoutInflater

    /**
     * ボタンのテキストサイズ.
     */
    private val buttonTextSize: Int

    /**
     * ボタン間のマージン.
     */
    private val buttonsMargin: Int

    /**
     * Read from styled attributes with a default of true and copied onto each new button's text
     * view.
     */
    private val buttonFocusable: Boolean

    /**
     * Each tag is this class's canonical name plus a suffix, which keeps the tags distinct from
     * other string tags; besides lookup, the share, comparison and inquiry tags decide text
     * colours in addButton and setButtonEnabled.
     */
    object Tag {
        /** 物件問い合わせボタンタグ. */
        val inquiryTag = OdanButtonsView::class.java.canonicalName + ".inquiry"

        /** 物件シェアボタンタグ. */
        val shareTag = OdanButtonsView::class.java.canonicalName + ".share"

        /** 物件比較ボタンタグ. */
        val comparisonTag = OdanButtonsView::class.java.canonicalName + ".comparison"

        /** 物件検索ボタンタグ. */
        val searchTag = OdanButtonsView::class.java.canonicalName + ".search"

        /** 戻るボタンタグ. */
        val backTag = OdanButtonsView::class.java.canonicalName + ".back"
    }

    /**
     * ボタンタイプ.
     */
    object Type {
        /**
         * ボタンタイプ：赤ボタン.
         */
        const val RED_BUTTON = 1

        /**
         * ボタンタイプ：白ボタン.
         */
        const val WHITE_BUTTON = 2

        /**
         * ボタンタイプ：オレンジボタン.
         */
        const val ORANGE_BUTTON = 3

        /**
         * ボタンタイプ：青ボタン.
         */
        const val BLUE_BUTTON = 4
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Stops LinearLayout from shifting buttons to line up their text baselines.
        isBaselineAligned = false
        inflater = LayoutInflater.from(context)

        // Missing attributes fall back to 0 for text size and margin, meaning the layout's own
        // text size is kept and there is no gap.
        val array = context.obtainStyledAttributes(attrs, R.styleable.OdanButtonsView)
        buttonTextSize = array.getDimensionPixelOffset(R.styleable.OdanButtonsView_suumo_odan_buttonTextSize, 0)
        buttonsMargin = array.getDimensionPixelSize(R.styleable.OdanButtonsView_suumo_odan_buttonsMargin, 0)
        array.getDimensionPixelSize(R.styleable.OdanButtonsView_suumo_odan_baseMaxWidth, 0)
        array.getInt(R.styleable.OdanButtonsView_suumo_odan_buttonLines, 0)
        buttonFocusable = array.getBoolean(R.styleable.OdanButtonsView_suumo_odan_buttonFocusable, true)
        // The TypedArray is recycled as soon as the last value is read; it must not be read after
        // this.
        array.recycle()
    }

    /**
     * 指定されたIDを持つボタン内のテキストを変更する.
     *
     * @param id ボタンに指定されたID
     * @param text テキストに指定する文字列
     */
    fun setButtonText(id: String?, text: CharSequence?) {
        val button = findViewWithTag<View>(id)
        if (button != null) {
            val textView = button.findViewById<TextView>(R.id.ui_odan_odanbuttonsview_textview)
            textView.text = text
        }
    }

    /**
     * 指定されたIDを持つボタン内のテキスト・テキストサイズを変更する.
     *
     * @param id ボタンに指定されたID
     * @param text テキストに指定する文字列
     * @param textSize テキストサイズに指定する値
     */
    fun setButtonText(id: String?, text: CharSequence?, textSize: Float) {
        val button = findViewWithTag<View>(id)
        if (button != null) {
            val textView = button.findViewById<TextView>(R.id.ui_odan_odanbuttonsview_textview)
            textView.text = text
            // Unlike addButton, which sets the size in pixels, this textSize setter takes scaled
            // pixels.
            textView.textSize = textSize
        }
    }

    /**
     * ボタンを追加する.
     *
     * @param messageId ボタンテキスト.
     * @param buttonType ボタンタイプ（{@link OdanButtonsView#Type}）
     * @param weight ボタンの幅. 0以下の場合、自動で均等に割り振れる
     * @param tag ボタンタグ. 同一画面で、他のボタンとかぶらない且つ、変わる事の無い文字列
     * @param onClickListener ボタンに登録するイベントリスナ
     */
    fun addButtonFromStringRes(messageId: Int, buttonType: Int, weight: Float, tag: String?, onClickListener: OnClickListener?) {
        // Resolves the string resource here and leaves all layout work to addButton.
        val button = context.getString(messageId)
        addButton(button, buttonType, weight, tag, onClickListener)
    }

    /**
     * ボタンを追加する.
     *
     * @param messageId ボタンテキスト.
     * @param buttonType ボタンタイプ（{@link OdanButtonsView#Type}）
     * @param weight ボタンの幅. 0以下の場合、自動で均等に割り振れる
     * @param tag ボタンタグ. 同一画面で、他のボタンとかぶらない且つ、変わる事の無い文字列
     * @param onClickListener ボタンに登録するイベントリスナ
     */
    fun addButton(messageId: String?, buttonType: Int, weight: Float, tag: String?, onClickListener: OnClickListener?) {
        var weight = weight
        inflater ?: return
        // Passing this as parent lets the layout's root attributes resolve against a LinearLayout,
        // while attachToRoot false leaves the actual adding to addView below.
        val buttonLayout = inflater.inflate(R.layout.ui_odanbuttonsview_button, this, false) as FrameLayout
        val text = buttonLayout.findViewById<TextView>(R.id.ui_odan_odanbuttonsview_textview)
        // The tag is the only handle the later methods use; if two buttons share a tag, lookups
        // reach just one of them.
        buttonLayout.tag = tag
        buttonLayout.setOnClickListener(onClickListener)
        text.text = messageId
        // A size of 0 from attributes leaves the inflated layout's text size in place; a positive
        // size is applied in pixels.
        if (buttonTextSize > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize.toFloat())
        }
        // WHITE_BUTTON and ORANGE_BUTTON set a text colour here (white on orange, as setButtonEnabled
        // gives an enabled inquiry button). An unknown type keeps the layout's background.
        when (buttonType) {
            Type.BLUE_BUTTON -> buttonLayout.setBackgroundResource(R.drawable.btn_common_blue_normal)
            Type.WHITE_BUTTON -> {
                buttonLayout.setBackgroundResource(R.drawable.btn_common_white_normal)
                // Share and comparison buttons get color_black_3 instead of black, the same pair
                // of colours setButtonEnabled restores when they are re-enabled.
                if (tag == Tag.shareTag || tag == Tag.comparisonTag) {
                    text.setTextColor(ContextCompat.getColor(context, R.color.color_black_3))
                } else {
                    text.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
            }
            Type.ORANGE_BUTTON -> {
                buttonLayout.setBackgroundResource(R.drawable.btn_common_orange_normal)
                text.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            Type.RED_BUTTON -> buttonLayout.setBackgroundResource(R.drawable.btn_common_red_normal)
        }

        // Non-positive weights become 1, so buttons added with 0 share space equally; weights 0
        // and 2 become 1 and 2, giving the first button a third of the width left after margins.
        if (weight <= 0) {
            weight = 1f
        }

        // Zero width lets the weight alone decide each button's share of the row.
        addView(buttonLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT, weight))

        val buttonLayoutParams = buttonLayout.layoutParams as MarginLayoutParams
        // childCount already includes the new button, so only the first button gets no left
        // margin; three buttons get two gaps of buttonsMargin.
        if (childCount > 1) {
            buttonLayoutParams.setMargins(buttonsMargin, 0, 0, 0)
        }

        text.isFocusable = buttonFocusable
    }

    /**
     * ボタンが有効状態か否か.
     *
     * @param id ボタンタグ
     * @return 有効の場合true、無効ならfalse
     */
    fun isButtonEnabled(id: String?): Boolean {
        val button = findViewWithTag<View>(id)
        // A tag with no matching button reads as disabled.
        return button != null && button.isEnabled
    }

    /**
     * ボタンの有効／無効状態に変更する.
     *
     * @param id ボタン識別用ID
     * @param buttonType ボタンタイプ（{@link OdanButtonsView#Type}）
     * @param enabled 有効(true)／無効(false)の指定
     */
    fun setButtonEnabled(id: String?, buttonType: Int, enabled: Boolean) {
        val button = findViewWithTag<View>(id)
        if (button != null) {
            // The enabled flag is set for every type, including unknown ones, which get no visual
            // change.
            button.isEnabled = enabled
            when (buttonType) {
                Type.WHITE_BUTTON -> {
                    // All four known types share one disabled background and return to their own
                    // normal background when enabled.
                    val resourceId: Int
                    if (enabled) {
                        resourceId = R.drawable.btn_common_white_normal
                    } else {
                        resourceId = R.drawable.odan_mylist_footer_disabled
                    }
                    button.setBackgroundResource(resourceId)

                    val textView = button.findViewById<TextView>(R.id.ui_odan_odanbuttonsview_textview)
                    if (id == Tag.shareTag || id == Tag.comparisonTag) {
                        // Disabled share and comparison buttons get gl_gray3 text, while other
                        // white buttons get white text on the disabled background.
                        textView.setTextColor(ContextCompat.getColor(context, if (enabled) R.color.color_black_3 else R.color.gl_gray3))
                    } else {
                        textView.setTextColor(ContextCompat.getColor(context, if (enabled) R.color.black else R.color.white))
                    }
                }
                Type.ORANGE_BUTTON -> {
                    val resourceId: Int
                    if (enabled) {
                        resourceId = R.drawable.btn_common_orange_normal
                    } else {
                        resourceId = R.drawable.odan_mylist_footer_disabled
                    }
                    button.setBackgroundResource(resourceId)

                    val textView = button.findViewById<TextView>(R.id.ui_odan_odanbuttonsview_textview)
                    // Only the inquiry button's text colour changes; other orange buttons keep
                    // their current text colour.
                    if (id == Tag.inquiryTag) {
                        textView.setTextColor(ContextCompat.getColor(context, if (enabled) R.color.white else R.color.gl_gray3))
                    }
                }
                // Red buttons change background only, and their text colour is left as it is.
                Type.RED_BUTTON -> {
                    val resourceId: Int
                    if (enabled) {
                        resourceId = R.drawable.btn_common_red_normal
                    } else {
                        resourceId = R.drawable.odan_mylist_footer_disabled
                    }
                    button.setBackgroundResource(resourceId)
                }
                Type.BLUE_BUTTON -> {
                    val buttonText = button.findViewById<TextView>(R.id.ui_odan_odanbuttonsview_textview)
                    buttonText.setTextColor(ContextCompat.getColor(context, if (enabled) R.color.gl_white else R.color.gl_gray3))

                    val resourceId: Int
                    if (enabled) {
                        resourceId = R.drawable.btn_common_blue_normal
                    } else {
                        resourceId = R.drawable.odan_mylist_footer_disabled
                    }
                    button.setBackgroundResource(resourceId)
                }
                else -> {
                }
            }
        }
    }

    /**
     * ボタンの表示切替（表示／非表示）を行う.
     *
     * @param id ボタン識別用ID
     * @param value 表示オプション {@code VISIBLE = 0x00000000}, {@code INVISIBLE = 0x00000004}, {@code GONE = 0x00000008}
     */
    fun setButtonVisibility(id: String?, value: Int) {
        val button = findViewWithTag<View>(id)
        if (button != null) {
            // The value is passed straight to View.visibility without checking that it is one of
            // the three constants.
            button.visibility = value
        }
    }

    /**
     * ボタン内に表示するアイコンを設定する.
     *
     * @param id ボタン識別用ID
     * @param iconResId ボタンに挿入するアイコン／ロゴのリソースID
     * @param padding アイコンとテキストの間隔（単位px）
     */
    fun setIcon(id: String?, iconResId: Int, padding: Int = 0) {
        val button = findViewWithTag<View>(id)
        if (button != null) {
            val textView = button.findViewById<TextView>(R.id.ui_odan_odanbuttonsview_textview)
            // Resource ID 0 clears every compound drawable; any other ID puts the icon on the left
            // side of the text at its intrinsic size.
            if (iconResId == 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, iconResId), null, null, null)
            }
            // The padding is set even when the icon is cleared, with 0 as the default.
            textView.compoundDrawablePadding = padding
        }
    }
}
