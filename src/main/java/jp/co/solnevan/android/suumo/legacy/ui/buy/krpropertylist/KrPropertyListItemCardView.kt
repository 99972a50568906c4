/*
 * Abstract card frame for a property-list item. It inflates a shared layout with a checkbox, a
 * title and a border in the header, plus a content area that subclasses fill through
 * addContentView. Subclasses supply the mylist behaviour through the three abstract methods. The
 * class also builds styled text for them: applyDigitSizes enlarges digits, and priceUpdatePict
 * yields a one-space string that carries the price-update icon. setLargeListItem switches the
 * header to a roomier layout and shrinks the title if it wraps.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.DynamicDrawableSpan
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
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import calvizo.core.util.DisplayUtil

abstract class KrPropertyListItemCardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Four fixed color and frame-drawable pairs, created once and shared by every card.
     */
    object KrPict {
        val pictBlue = PictsView.Pict(
                R.color.color_blue_1,
                R.drawable.shape_ui_buy_krpropertylist_krpropertylistitemcardview_krpict_frame_blue
        )
        val pictPink = PictsView.Pict(
                R.color.color_pink_2,
                R.drawable.shape_ui_buy_krpropertylist_krpropertylistitemcardview_krpict_frame_pink_2
        )
        val pictOrange = PictsView.Pict(
                R.color.color_orange_1,
                R.drawable.shape_ui_buy_krpropertylist_krpropertylistitemcardview_krpict_frame_orange
        )
        val pictPurple = PictsView.Pict(
                R.color.color_purple,
                R.drawable.shape_ui_buy_krpropertylist_krpropertylistitemcardview_krpict_frame_purple
        )
    }

    interface OnCheckClickListener {
        fun onCheckClicked(view: KrPropertyListItemCardView)
    }

    interface OnMylistedChangeListener {
        fun onMylistedChanged(view: KrPropertyListItemCardView)
    }

    private val checkBox: CheckBox
    private val titleTextView: TextView
    private val borderView: View
    var cardMode: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertylist_krpropertylistitemcardview, this)

        // Header Part
        val headerLayout: LinearLayout = findViewById(R.id.ui_buy_krpropertylist_krpropertylistitemcardview_header)
        checkBox = findViewById(R.id.ui_buy_krpropertylist_krpropertylistitemcardview_checkbox)
        titleTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistitemcardview_title_textview)
        borderView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistitemcardview_borderview)
    }

    fun addContentView(view: View) {
        findViewById<ViewGroup>(R.id.ui_buy_krpropertylist_krpropertylistitemcardview_content_layout).addView(view)
    }

    fun applyDigitSizes(s: CharSequence): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(s)
        val ssbLength = ssb.length
        // Each character gets its own AbsoluteSizeSpan, converted from sp to pixels. Digits get
        // 18sp and everything else 13sp, so in "3LDK" the 3 is 18sp and L, D and K are 13sp. An
        // empty input skips the loop and returns an empty builder.
        for (i in 0..ssbLength - 1) {
            val fontSize = DisplayUtil.spToPx(
                    if (Character.isDigit(ssb[i])) 18 else 13,
                context
            )
            ssb.setSpan(AbsoluteSizeSpan(fontSize), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ssb
    }

    val priceUpdatePict: SpannableStringBuilder
        get() {
            // The single space is the character that the icon span covers.
            val priceBuilder = SpannableStringBuilder(" ")
            val priceUpdateDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_ui_buy_krpropertylist_common_price_update_pict, null)
            // The bounds shift the drawable 10 px right while keeping its full width, so the span
            // is 10 px wider than the icon and leaves a gap before it.
            priceUpdateDrawable?.setBounds(10, 0, priceUpdateDrawable.intrinsicWidth + 10, priceUpdateDrawable.intrinsicHeight)
            priceBuilder.setSpan(if (priceUpdateDrawable != null) ImageSpan(priceUpdateDrawable, DynamicDrawableSpan.ALIGN_BASELINE) else null,
                    priceBuilder.length - 1, priceBuilder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // The property has no backing field, so each read builds a new builder and loads the
            // drawable again.
            return priceBuilder
        }

    fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
    }

    fun setCheckedChangeListener(onCheckedChangeListener: OnCheckClickListener?) {
        // This is a click listener, not a checked-change listener, so setChecked does not fire the
        // callback. A tap fires it and passes this card.
        checkBox.setOnClickListener { onCheckedChangeListener?.onCheckClicked(this) }
    }

    abstract fun setMylist(onMylistedChangeListener: OnMylistedChangeListener?)
    abstract fun setMylisted(mylisted: Boolean)
    abstract fun setMylistedWithAnim(mylisted: Boolean)

    fun setTitle(title: String?) {
        titleTextView.text = title
    }

    fun setLargeListItem() {
        // GONE also removes the border's space from the header.
        borderView.visibility = View.GONE

        // CheckBox
        checkBox.setViewMargins(top = DisplayUtil.dpToPx(4, context), bottom = DisplayUtil.dpToPx(4, context))

        // TextView
        titleTextView.setViewMargins(top = DisplayUtil.dpToPx(8, context), bottom = DisplayUtil.dpToPx(8, context))

        val lineSpacing = DisplayUtil.dpToPx(2, context).toFloat()
        with(titleTextView) {
            setLineSpacing(lineSpacing, 1.0f)
            setTextSize(14.0f)

            titleTextView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

                override fun onPreDraw(): Boolean {
                    // The listener removes itself on the first pre-draw, so the wrap check runs
                    // once, after layout has given the text a line count. If the title needs more
                    // than one line at 14sp, it drops to 12sp and stays there even if the text
                    // changes later.
                    titleTextView.viewTreeObserver.removeOnPreDrawListener(this)
                    if (titleTextView.lineCount > 1)
                        titleTextView.setTextSize(12.0f)

                    return true
                }
            })
        }
    }
}
