/*
 * Fills a card layout with a title, a check box, a remove control, a publication-ended overlay and
 * a view-count line. Check changes reach OnCheckedChangeListener only after both
 * setChechedListener and setCheckBoxTouchEvent have been called, because the touch hook sets the
 * flag that gates forwarding. Clicks on removeLayout go through onClick to OnRemoveListener.
 * getMyListButtonLocation reports where the currently relevant my-list button sits in the window.
 */
package jp.co.solnevan.android.suumo.legacy.ui.history

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.view.isVisible
import jp.co.solnevan.android.suumo.R

class HistoryTopCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Set true by the touch listener and cleared by the next check change or by setCheckBoxStatus. Only changes that
     * follow a touch reach checkedChangeListener, so setCheckBoxStatus calls stay silent.
     */
    @JvmField
    var ignoreCheckedCallback = false
    private val checkBox: CheckBox
    private val removeLayout: ViewGroup
    private val publishEndOverlayLayout: ViewGroup
    private val publishTextView: TextView
    private var checkedChangeListener: OnCheckedChangeListener? = null
    private var removeListener: OnRemoveListener? = null

    var position = 0

    private val titleTextView: TextView
    private val removeImageView: ImageView

    private val historyCountLayout: ViewGroup
    private val historyCountTextView: TextView
    private val historyCountAppealTextView: TextView
    private val historyCountSpace: Space

    private val titleDummyTextView: TextView
    private val dummyCheckBox: View


    constructor(index: Int, context: Context) : this(context) {
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_historytopcardview, this)
        checkBox = findViewById(R.id.ui_historytopcardview_checkbox)
        titleTextView = findViewById(R.id.ui_historytopcardview_title_textview)
        removeImageView = findViewById(R.id.ui_historytopcardview_remove_imageview)
        removeLayout = findViewById(R.id.ui_historytopcardview_remove_layout)

        publishEndOverlayLayout = findViewById(R.id.ui_historytopcardview_publish_end_overlay_layout)
        publishTextView = findViewById(R.id.ui_historytopcardview_publish_textview)

        historyCountLayout = findViewById(R.id.ui_historytopcardview_hisoty_count_layout)
        historyCountTextView = findViewById(R.id.ui_historytopcardview_hisoty_count_text)
        historyCountAppealTextView = findViewById(R.id.ui_historytopcardview_hisoty_count_appeal_text)
        historyCountSpace = findViewById(R.id.ui_historytopcardview_hisoty_count_space)

        titleDummyTextView = findViewById(R.id.ui_historytopcardview_Title_Dummy_Textview)
        dummyCheckBox = findViewById(R.id.ui_historytopcardview_Dummy_Checkbox)
    }

    /**
     * p0 is the check box; the card itself is passed along so the receiver can tell which card
     * changed.
     */
    override fun onCheckedChanged(p0: CompoundButton, checking: Boolean) {
        if (ignoreCheckedCallback) {
            ignoreCheckedCallback = false
            checkedChangeListener?.onItemChecked(p0, checking, this)
        }
    }

    /**
     * Only removeLayout is given this listener, and the equality check ignores any other view.
     */
    override fun onClick(p0: View) {
        if (p0 == removeLayout) {
            removeListener?.onRemove(this)
        }
    }

    fun getMyListButtonLocation(): List<Int> {
        val mylistButton = this.findViewById<View>(R.id.ui_historytopcardview_item_rent_mylist_button)

        val isBuyInquiry = this.findViewById<View>(R.id.ui_historytopcardview_item_buy_inquiry_layout)?.isVisible ?: false

        val isBuyVisitInquiry = this.findViewById<View>(R.id.ui_historytopcardview_item_buy_visit_inquiry_view)?.isVisible ?: false

        val buyMyListButton = this.findViewById<View>(R.id.ui_historytopcardview_item_buy_mylist_button)

        val visitMyListButton = this.findViewById<View>(R.id.ui_historytopcardview_item_buy_visit_inquiry_view_mylist_button)

        // Chooses the buy-inquiry button first, then the visit-inquiry button, then the default
        // my-list button, each choice decided by visibility. The result is [x, y] in window
        // coordinates.
        return when {
            isBuyInquiry -> {
                val location = IntArray(2)
                // If this button is absent the array stays zeroed, so the result is [0, 0] rather
                // than an empty list.
                buyMyListButton?.getLocationInWindow(location)
                location?.toList()
            }

            isBuyVisitInquiry -> {
                val location = IntArray(2)
                visitMyListButton?.getLocationInWindow(location)
                location?.toList()
            }

            else -> {
                // Only this branch can yield an empty list, when the default button is missing.
                mylistButton?.let {
                    val location = IntArray(2)
                    it.getLocationInWindow(location)
                    location.toList()
                }
            }
        } ?: emptyList()
    }


    fun setChechedListener(listener: OnCheckedChangeListener) {
        checkedChangeListener = listener
        // Registers the card as the check box's listener; without setCheckBoxTouchEvent no change
        // gets forwarded.
        checkBox.setOnCheckedChangeListener(this)
    }

    fun setCheckBoxStatus(checked: Boolean) {
        ignoreCheckedCallback = false
        checkBox.setChecked(checked)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setCheckBoxTouchEvent() {
        // ユーザーが触れたときのみチェック変更を通知する
        checkBox.setOnTouchListener { _, _ ->
            ignoreCheckedCallback = true
            // Returning false lets the check box still consume the touch and toggle itself.
            false
        }
    }

    fun setCheckVisibility(visibility: Int) {
        checkBox.setVisibility(visibility)

        // While the real box shows, the dummy keeps its space but stays unseen; otherwise it
        // collapses.
        if (visibility == View.VISIBLE) {
            dummyCheckBox.setVisibility(View.INVISIBLE)
        } else {
            dummyCheckBox.setVisibility(View.GONE)
        }
    }

    fun setPublishEnd(endFlag: Boolean) {
        publishEndOverlayLayout.setVisibility(if (endFlag) View.VISIBLE else View.GONE)
        publishTextView.setVisibility(if (endFlag) View.VISIBLE else View.GONE)
    }

    fun setRemoveTouchListener(listener: OnRemoveListener) {
        removeListener = listener
        removeLayout.setOnClickListener(this)
    }

    fun setTitle(title: String?) {
        titleTextView.setText(title)
        // The dummy title receives the same text as the real title.
        titleDummyTextView.setText(title)
    }

    /**
     * 閲覧履歴件数をセットする
     *
     * @param count 閲覧数
     * @param contactCount 連絡回数
     * 5件以上でcontactCountが空でない場合は、閲覧数と連絡回数を表示
     */
    fun setHistoryCount(count: Int, contactCount: String?) {
        // Zero hides the count line and shows a spacer in its place.
        if (count == 0) {
            historyCountLayout.setVisibility(View.GONE)
            historyCountSpace.setVisibility(View.VISIBLE)
        } else {
            historyCountLayout.setVisibility(View.VISIBLE)
            historyCountSpace.setVisibility(View.GONE)

            // Counts of 1 to 4, negative counts, and a null or empty contactCount all fall through
            // to the plain count text.
            if (count >= 5 && contactCount != null && !contactCount.isEmpty()) {
                (historyCountTextView.parent as? ViewGroup)?.visibility = View.GONE
                (historyCountAppealTextView.parent as? ViewGroup)?.visibility = View.VISIBLE

                var messageFormat = context.getString(R.string.label_history_historytop_history_appeal_format)


                // Format arguments are count, a suffix and contactCount; from 10 up the suffix
                // "以上" is added, so count 12 with contactCount "3" formats as (12, "以上", "3").
                if (count in 5..9) {
                    messageFormat = String.format(
                        messageFormat, count, "", contactCount
                    )
                } else {
                    messageFormat = String.format(
                        messageFormat, count, "以上", contactCount
                    )
                }

                // The formatted text is parsed as HTML, so markup in the format string or in
                // contactCount is rendered.
                historyCountAppealTextView.setText(
                    Html.fromHtml(
                        messageFormat,
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )
            } else {
                (historyCountTextView.parent as? ViewGroup)?.visibility = View.VISIBLE
                (historyCountAppealTextView.parent as? ViewGroup)?.visibility = View.GONE

                val messageFormat = context.getString(R.string.label_history_historytop_history_count_format)
                historyCountTextView.setText(
                    String.format(
                        messageFormat,
                        count
                    )
                )
            }
        }
    }

    interface OnCheckedChangeListener {
        /**
         * card is this view, so the receiver can read its position or update it.
         */
        fun onItemChecked(buttonView: CompoundButton?, isChecked: Boolean, card: HistoryTopCardView)
    }

    interface OnRemoveListener {
        fun onRemove(card: HistoryTopCardView)
    }
}
