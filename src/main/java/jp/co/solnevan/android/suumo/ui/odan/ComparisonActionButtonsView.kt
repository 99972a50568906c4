/*
 * Lays out inflated action buttons in a centred horizontal row. The init block reads a text size
 * and a vertical margin from the styled attributes once. Each addActionButton call then inflates
 * one button, applies those values and a colour set picked by a style code, and adds the button to
 * the container the caller passes in.
 */
package jp.co.solnevan.android.suumo.ui.odan

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import res.MsInfoTableStyleable

import compat.ColorCompat

import jp.co.solnevan.android.suumo.R

import util.DimensionUtil

/**
 * 複数のボタンを横を並べる
 */
class ComparisonActionButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    //---------------------------------------
    // MARK: - Properties
    //---------------------------------------
    private val spacing = DimensionUtil.dpToPx(context, 8)
    private var inflater: LayoutInflater? = null
    private var textSize: Int = 0
    private var verticalMargin: Int = 0

    //---------------------------------------
    // MARK: - Constructor
    //---------------------------------------
    init {
        this.orientation = HORIZONTAL
        this.gravity = Gravity.CENTER_HORIZONTAL
        isBaselineAligned = false

        this.inflater = LayoutInflater.from(context)

        val styles = context.obtainStyledAttributes(attrs, MsInfoTableStyleable.ComparisonActionButtonsView)
        // Index 0 is read as the text size and index 1 as the vertical margin. A value of 0 means
        // not set, so addActionButton then keeps the text size from the button layout.
        this.textSize = styles.getDimensionPixelOffset(0, 0)
        this.verticalMargin = styles.getDimensionPixelSize(1, 0)
        styles.recycle()
    }

    //---------------------------------------
    // MARK: - Internal(Settings)
    //---------------------------------------
    fun addActionButton(container: LinearLayout, style: Int, text: String, listener: View.OnClickListener?, visibility: Int) {
        if (this.inflater != null) {
            // Passing false inflates the button with this view as parent for its layout params but
            // does not attach it here, so it is added only to the caller's container below.
            val buttonView = this.inflater!!.inflate(R.layout.ui_comparison_action_buttonsview_button, this, false) as FrameLayout
            val textView = buttonView.findViewById(R.id.ui_comparison_action_buttonsview_textview) as TextView

            buttonView.tag = tag
            buttonView.setOnClickListener(listener)

            textView.text = text
            if (this.textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize.toFloat())
            }

            // Style 1 gives a red button, 2 a white button with black text and 3 an orange button.
            // Any other code keeps the background and text colour from the layout file.
            when (style) {
            // 赤ボタン
                1 -> buttonView.setBackgroundResource(R.drawable.btn_common_red_normal_comparison)
            // 白ボタン
                2 -> {
                    buttonView.setBackgroundResource(R.drawable.btn_common_white_frame_normal_comparison)
                    textView.setTextColor(ColorCompat.getColor(context, R.color.black))
                }
            //　オレンジボタン
                3 -> buttonView.setBackgroundResource(R.drawable.btn_common_orange_normal_comparison)
            }

            // Every button gets a fixed 112 by 28 dp size, converted to pixels for the screen
            // density.
            val layoutParams = LinearLayout.LayoutParams(DimensionUtil.dpToPx(context, 112), DimensionUtil.dpToPx(context, 28))
            container.addView(buttonView, layoutParams)
            val layoutParams2 = buttonView.layoutParams as ViewGroup.MarginLayoutParams

            // The first button in an empty container gets no margins. From the second button on,
            // each one gets the vertical margin above and below it. For example, a 6 px attribute
            // puts 6 px on each side of every button after the first.
            if (container.childCount > 1) {
                layoutParams2.setMargins(0, this.verticalMargin, 0, this.verticalMargin)
            }
            // A button set to GONE still counts in childCount, so the next button still gets
            // margins.
            buttonView.visibility = visibility
        }
    }
}
