/*
 * Lays out buttons in a LinearLayout, gives each one a weight according to the current
 * orientation, and separates it from the previous child with a margin. Each button carries a
 * caller-supplied string tag. The setters look the button up with findViewWithTag, then adjust the
 * TextView with id ui_buy_msbuttonsview_textview inside it, and do nothing when either lookup
 * fails. Button height, text size and line spacing come from the MsButtonsView styled attributes,
 * read once at construction.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import androidx.core.view.children
import jp.co.solnevan.android.suumo.R

/**
 * ボタンを並べて表示するビュー．
 */
class MsButtonsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Defaults to the WRAP_CONTENT constant when the attribute is absent. It is passed straight
     * into LayoutParams as the height in vertical orientation.
     */
    private val buttonHeight: Int
    /**
     * null means the inflated layout's own text size is kept. An attribute value of 0 counts as
     * unset.
     */
    private val buttonTextSize: Int?
    private val lineSpacingExtra: Float

    private val inflater = LayoutInflater.from(context)

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        // Stops LinearLayout from aligning the children by their text baselines.
        isBaselineAligned = false

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.MsButtonsView)
        buttonHeight = attributes.getDimensionPixelSize(R.styleable.MsButtonsView_suumo_ms_buttonHeight, WRAP_CONTENT)
        val textSize = attributes.getDimensionPixelSize(R.styleable.MsButtonsView_suumo_ms_buttonTextSize, 0)
        buttonTextSize = if (textSize == 0) null else textSize
        lineSpacingExtra = attributes.getDimensionPixelSize(R.styleable.MsButtonsView_suumo_ms_lineSpacingExtra, 0).toFloat()
        // The TypedArray must not be used after recycle, so every value is copied into fields
        // first.
        attributes.recycle()
    }

    /**
     * ボタン要素をビューに追加する。
     * @param buttonText ボタンのテキスト
     * @param buttonType ボタンの種類
     * weight - ボタンにつけるweight
     * tag - タグ
     * clickListener - タップ時に呼ばれるコールバック
     */
    fun addButton(
            buttonText: CharSequence?,
            @Type buttonType: Int,
            weight: Float,
            tag: String?,
            clickListener: View.OnClickListener?
    ) {
        // Inflated without attaching so the child can be added below with LayoutParams computed
        // for the orientation.
        val childView = inflater.inflate(R.layout.ui_msbuttonsview, this, false).apply {
            setTag(tag)
            setOnClickListener(clickListener)
        }
        val textView = childView.findViewById<TextView>(R.id.ui_buy_msbuttonsview_textview)
        textView.text = buttonText
        if (buttonTextSize != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize.toFloat())
        }
        textView.setLineSpacing(lineSpacingExtra, 1.0f)
        // DISABLE has no branch of its own and, like any unlisted value, gets the white background
        // with black text.
        when (buttonType) {
            Type.VISIT -> childView.setBackgroundResource(R.drawable.selector_buy_ms_visit_button)

            Type.TEL -> childView.setBackgroundResource(R.drawable.selector_buy_ms_tel_button)

            Type.INQUIRY -> childView.setBackgroundResource(R.drawable.selector_buy_ms_inquiry_button)

            Type.PHONE -> {
                childView.setBackgroundResource(R.drawable.selector_buy_ms_tel_button)
                // PHONE reuses the tel background and adds a white phone icon to the left of the
                // text.
                textView.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.ic_common_buy_tel_white), null, null, null)
            }

            else -> {
                childView.setBackgroundResource(R.drawable.selector_ui_buttonsview_white_button)
                textView.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
        }
        if (orientation == VERTICAL) {
            // A weight of 0 or less is replaced by 1f. Vertical buttons take the full width and
            // the attribute height; horizontal ones split the width by weight.
            addView(childView, LayoutParams(MATCH_PARENT, buttonHeight, if (weight > 0) weight else 1f))
        } else {
            addView(childView, LayoutParams(0, WRAP_CONTENT, if (weight > 0) weight else 1f))
        }
        // Marker read by setButtonEnabled to give these buttons their own text colours.
        if (buttonType == Type.DISABLE) {
            childView.setTag(R.id.ui_buttonsview_white, true)
        }

        val layoutParams = childView.layoutParams as MarginLayoutParams
        // childCount already includes the new child, so the first button gets no margin. Each
        // later one gets a top margin when vertical or a left margin when horizontal. Orientation
        // is read only now, so a later orientation change leaves existing margins as they are.
        if (childCount > 1) { // ボタンが2つ以上あれば、それらを区切る
            if (orientation == VERTICAL) {
                layoutParams.setMargins(0, context.resources.getDimensionPixelSize(R.dimen.ui_buy_msbuttonsview_buttons_vertical_margin), 0, 0)
            } else {
                layoutParams.setMargins(context.resources.getDimensionPixelSize(R.dimen.ui_buy_msbuttonsview_buttons_horizontal_margin), 0, 0, 0)
            }
        }
    }

    /**
     * ボタン要素をビューに追加する。
     * @param view 追加するビュー
     * weight - ボタンにつけるweight
     * tag - タグ
     * clickListener - タップ時に呼ばれるコールバック
     * 以下、addButtonメソッドとほぼ同じ動作
     */
    fun addButtonView(
            view: ViewGroup,
            weight: Float,
            tag: String?,
            clickListener: View.OnClickListener?
    ) {
        // Only the first direct TextView child gets the tag and listener; the passed container
        // gets neither. Tag lookups by the setters therefore find that TextView, not the
        // container.
        for (childIndex in view.children) {
            if (childIndex is TextView) {
                childIndex.apply {
                    setTag(tag)
                    setOnClickListener(clickListener)
                }
                break
            }
        }

        // Sized like addButton: full width in vertical orientation, width 0 with a weight
        // otherwise.
        if (orientation == VERTICAL) {
            addView(view, LayoutParams(MATCH_PARENT, buttonHeight, if (weight > 0) weight else 1f))
        } else {
            addView(view, LayoutParams(0, WRAP_CONTENT, if (weight > 0) weight else 1f))
        }

        val layoutParams = view.layoutParams as MarginLayoutParams
        if (childCount > 1) { // ボタンが2つ以上あれば、それらを区切る
            if (orientation == VERTICAL) {
                layoutParams.setMargins(0, context.resources.getDimensionPixelSize(R.dimen.ui_buy_msbuttonsview_buttons_vertical_margin), 0, 0)
            } else {
                layoutParams.setMargins(context.resources.getDimensionPixelSize(R.dimen.ui_buy_msbuttonsview_buttons_horizontal_margin), 0, 0, 0)
            }
        }
    }

    /**
     * ボタンにテキストを設定する。
     * @param tag
     * text テキスト
     */
    fun setText(tag: String?, text: CharSequence?) {
        // findViewWithTag searches this view and its descendants and returns the first view whose
        // tag equals the argument.
        val today = findViewWithTag<View>(tag)
        if (today != null) {
            today.findViewById<TextView>(R.id.ui_buy_msbuttonsview_textview)?.text = text
        }
    }

    /**
     * ボタンのテキストのサイズをPXで設定する。
     * @param tag
     * size サイズ
     */
    fun setTextSize(tag: String?, size: Float) {
        val today = findViewWithTag<View>(tag)
        if (today != null) {
            today.findViewById<TextView>(R.id.ui_buy_msbuttonsview_textview)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }

    /**
     * ボタンにアイコンを設定する。(テキストの左に)
     * @param tag
     * resId アイコンリソースid
     */
    fun setIcon(tag: String?, @DrawableRes resId: Int) {
        val today = findViewWithTag<View>(tag)
        if (today != null) {
            today.findViewById<TextView>(R.id.ui_buy_msbuttonsview_textview)?.apply {
                setCompoundDrawablesWithIntrinsicBounds(
                        context.getDrawable(resId), null, null, null
                )
                // The padding keeps the icon apart from the text.
                compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.ui_buy_msbuttonsview_drawable_padding)
            }
        }
    }

    /**
     * ボタンの文字の位置を設定する
     * gravity 対象の gravity値
     * @param tag
     */
    fun setTextGravity(tag: String?, gravity: Int) {
        val today = findViewWithTag<View>(tag)
        if (today != null) {
            today.findViewById<TextView>(R.id.ui_buy_msbuttonsview_textview)?.setGravity(gravity)
        }
    }

    /**
     * ボタンの高さを設定する
     * @param tag
     */
    fun setHeight(tag: String?, height: Int) {
        // Reassigning layoutParams makes the view request a new layout with the changed height.
        findViewWithTag<View>(tag)?.also {
            val params = it.layoutParams
            params.height = height
            it.layoutParams = params
        }
    }

    /**
     * ボタンの文字サイズを自動調整するかを設定する。
     * @param tag
     */
    fun setAutoTextSize(tag: String?, uniform: Boolean) {
        findViewWithTag<View>(tag)?.also {
            it.findViewById<TextView>(R.id.ui_buy_msbuttonsview_textview)?.setAutoSizeTextTypeWithDefaults(if (uniform) TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM else TextView.AUTO_SIZE_TEXT_TYPE_NONE)
        }
    }

    fun setButtonEnabled(tag: String?, enable: Boolean) {
        // The label lets the inner block read the tagged button's marker rather than the
        // TextView's.
        findViewWithTag<View>(tag)?.apply button@{
            isEnabled = enable
            findViewById<TextView>(R.id.ui_buy_msbuttonsview_textview)?.apply {
                // Buttons marked by DISABLE get black text when enabled and white when disabled.
                // The return leaves setButtonEnabled entirely, so the tel check below is skipped.
                if (this@button.getTag(R.id.ui_buttonsview_white) != null) {
                    setTextColor(ContextCompat.getColor(context, if (enable) R.color.black else R.color.white))
                    return
                }
                // Compares the tag parameter. Only the tel button is recoloured, white or gray3.
                // Other buttons change only isEnabled.
                if (tag == Tag.telTag) {
                    setTextColor(ContextCompat.getColor(context, if (enable) R.color.gl_white else R.color.gl_gray3))
                }
            }
        }
    }

    /**
     * ボタンの種類
     */
    @IntDef(
            Type.VISIT,
            Type.INQUIRY,
            Type.TEL,
            Type.PHONE,
            Type.DISABLE
    )
    /**
     * Int constants checked by the when in addButton. Any value other than VISIT, TEL, INQUIRY or
     * PHONE falls to the white-button branch.
     */
    annotation class Type {
        companion object {
            /** 来店予約 */
            internal const val VISIT = 1
            /** 問い合わせ */
            internal const val INQUIRY = 3
            /** 電話 */
            internal const val TEL = 4
            /** 電話のアイコンを貼る */
            internal const val PHONE = 5
            /** 白背景のボタン */
            internal const val DISABLE = 99
        }
    }

    internal class Button

    /**
     * Tag strings are the class's canonical name plus a suffix. canonicalName is nullable, so each
     * tag is a String?.
     */
    class Tag {
        companion object {
            /** 電話ボタンを識別するためのコード  */
            val telTag = MsButtonsView::class.java.canonicalName?.plus(".tel")

            /** 問い合わせボタンを識別するためのコード  */
            val inquiryTag = MsButtonsView::class.java.canonicalName?.plus(".inquiry")

            /** 来場予約ボタンを識別するためのコード  */
            val visitTag = MsButtonsView::class.java.canonicalName?.plus(".visit")

            /** 簡単内見会ボタンを識別するためのコード  */
            val quickVisitTag = MsButtonsView::class.java.canonicalName?.plus(".quickvisit")
        }
    }
}
