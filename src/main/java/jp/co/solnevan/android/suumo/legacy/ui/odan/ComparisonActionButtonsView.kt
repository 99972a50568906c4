/*
 * Builds rows of fixed-size comparison buttons. The view lays out horizontally and centered, and
 * at construction it reads an optional button text size and margin from its XML attributes. Each
 * addButton call inflates one 112×28dp button into whatever LinearLayout the caller passes. The
 * button's background, and for one type its text color, follows the given type. Its text, click
 * listener and visibility come from the arguments. itemPadding lets callers pad columns to match
 * the comparison cassette width.
 */
package jp.co.solnevan.android.suumo.legacy.ui.odan

import android.annotation.SuppressLint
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
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import calvizo.core.util.DisplayUtil

internal class ComparisonActionButtonsView : LinearLayout {
  @IntDef(TYPE_SHORTLIST, TYPE_BUNDLING, TYPE_APPLY)
  annotation class Type

  /**
   * Set by init in every constructor, so addButton's let block runs for any view built through
   * them.
   */
  private var inflater: LayoutInflater? = null
  /**
   * 8dp in pixels; a val with no initializer, so each constructor must assign it.
   */
  private val spacing: Int
  /**
   * Zero when the attribute is absent, and then addButton keeps the layout's own text size.
   */
  private var buttonTextSize: Int = 0
  /**
   * Top and bottom margin for every button after the first in a container; zero when unset.
   */
  private var buttonMargin: Int = 0

  constructor(context: Context) : super(context) {
    spacing = DisplayUtil.dpToPx(8, context)
    init(context, null)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    spacing = DisplayUtil.dpToPx(8, context)
    init(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr
  ) {
    spacing = DisplayUtil.dpToPx(8, context)
    init(context, attrs)
  }

  /**
   * Padding around each column's buttons, so that a column (a 112dp button with this on both sides)
   * is as wide as the comparison cassette above it.
   */
  val itemPadding: Int
    get() = (resources.getDimensionPixelSize(R.dimen.mylist_mylist_comparison_cassette_width) -
        DisplayUtil.dpToPx(112, context)) / 2

  @SuppressLint("CustomViewStyleable")
  private fun init(context: Context, attrs: AttributeSet?) {
    this.orientation = LinearLayout.HORIZONTAL
    this.gravity = Gravity.CENTER_HORIZONTAL
    this.isBaselineAligned = false
    this.inflater = LayoutInflater.from(context)

    // Read once here and recycled right after, so later calls rely only on the two copied fields.
    val a = context.obtainStyledAttributes(
        attrs,
        R.styleable.ComparisonActionButtonsView
    )
    buttonTextSize = a.getDimensionPixelOffset(
        R.styleable.ComparisonActionButtonsView_suumo_comparison_action_buttonTextSize, 0
    )
    buttonMargin =
      a.getDimensionPixelSize(R.styleable.ComparisonActionButtonsView_suumo_comparison_action_buttonsMargin, 0)
    a.recycle()
  }

  @JvmOverloads
  fun addButton(
      container: LinearLayout,
      @Type type: Int, text: String, listener: View.OnClickListener? = null,
      visibility: Int = VISIBLE
  ) {
    inflater?.let {

      val button = it.inflate(R.layout.ui_comparison_action_buttonsview_button,
          this, false) as FrameLayout

      val textView = button.findViewById<TextView>(R.id.ui_comparison_action_buttonsview_textview)
      // Each button takes this view's own tag, not one passed in.
      button.tag = tag
      button.setOnClickListener(listener)
      textView.text = text
      if (buttonTextSize > 0) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize.toFloat())
      }
      when (type) {
        ComparisonActionButtonsView.TYPE_SHORTLIST -> button.setBackgroundResource(
            R.drawable.btn_common_red_normal_comparison)
        ComparisonActionButtonsView.TYPE_BUNDLING -> button.setBackgroundResource(
            R.drawable.btn_common_white_frame_normal_comparison)
        ComparisonActionButtonsView.TYPE_APPLY -> button.setBackgroundResource(
            R.drawable.btn_common_orange_normal_comparison)
        else -> {
        }
      }
      when (type) {
        ComparisonActionButtonsView.TYPE_SHORTLIST, ComparisonActionButtonsView.TYPE_APPLY -> {
        }
        // Only the white-framed bundling button switches to black text; the other types, and
        // unknown types, keep the layout's color.
        ComparisonActionButtonsView.TYPE_BUNDLING -> textView.setTextColor(
            ContextCompat.getColor(context, R.color.black))
        else -> {
        }
      }
      container.addView(
          button, LinearLayout.LayoutParams(
          DisplayUtil.dpToPx(112, context),
          DisplayUtil.dpToPx(28, context)
      )
      )
      val lp = button.layoutParams as ViewGroup.MarginLayoutParams
      // Checked after addView, so the count includes this button: the first button in a container
      // gets no margin, and the second and later ones get buttonMargin above and below.
      if(container.childCount > 1) {
        lp.setMargins(0, buttonMargin, 0, buttonMargin)
      }
      button.visibility = visibility
    }
  }

  companion object {
    const val TYPE_SHORTLIST = 1
    const val TYPE_BUNDLING = 2
    const val TYPE_APPLY = 3
  }

}
