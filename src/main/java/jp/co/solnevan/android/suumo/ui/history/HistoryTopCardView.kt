/*
 * A card view that inflates a fixed layout into itself and exposes its child views as public
 * fields. Callers fill it with setTitle, setHistoryCount, setPublishEnd and addContentView, and
 * show or hide the checkbox and its spacer with setCheckVisibility. A check change reaches a
 * CheckedChangeListener only after setChechedListener has made this card the checkbox's listener,
 * and only when the change happens while suppressCheckCallback is true. Remove taps reach a
 * RemoveClickListener only after setRemoveTouchListener. Each callback passes this card, so one
 * listener can serve many cards.
 */
package jp.co.solnevan.android.suumo.ui.history

import android.annotation.SuppressLint
import android.content.Context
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
import androidx.core.text.HtmlCompat
import jp.co.solnevan.android.suumo.R
import listener.CheckBoxTouchListener

/**
 * Implements both listener interfaces itself, so it receives raw clicks and check changes and
 * decides which of them to forward.
 */
class HistoryTopCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    init {
        // Inflation must run before the property initializers below, because each findViewById
        // needs the inflated children, and Kotlin runs init blocks and initializers in declaration
        // order.
        LayoutInflater.from(context).inflate(R.layout.ui_historytopcardview, this, true)
    }

    @JvmField
    val checkBox: CheckBox = findViewById(R.id.ui_historytopcardview_checkbox)

    @JvmField
    val titleTextView: TextView = findViewById(R.id.ui_historytopcardview_title_textview)

    @JvmField
    val removeImageView: ImageView = findViewById(R.id.ui_historytopcardview_remove_imageview)

    @JvmField
    val removeLayout: ViewGroup = findViewById(R.id.ui_historytopcardview_remove_layout)

    @JvmField
    val publishEndOverlayLayout: ViewGroup =
        findViewById(R.id.ui_historytopcardview_publish_end_overlay_layout)

    @JvmField
    val publishTextView: TextView = findViewById(R.id.ui_historytopcardview_publish_textview)

    @JvmField
    val historyCountLayout: ViewGroup =
        findViewById(R.id.ui_historytopcardview_hisoty_count_layout)

    @JvmField
    val historyCountTextView: TextView =
        findViewById(R.id.ui_historytopcardview_hisoty_count_text)

    @JvmField
    val historyCountAppealTextView: TextView =
        findViewById(R.id.ui_historytopcardview_hisoty_count_appeal_text)

    @JvmField
    val historyCountSpace: Space = findViewById(R.id.ui_historytopcardview_hisoty_count_space)

    /**
     * Receives the same text as titleTextView in setTitle.
     */
    @JvmField
    val titleDummyTextView: TextView =
        findViewById(R.id.ui_historytopcardview_Title_Dummy_Textview)

    // CheckBox 表示位置調整用ダミー
    @JvmField
    val dummyCheckBox: View = findViewById(R.id.ui_historytopcardview_Dummy_Checkbox)

    /**
     * Both stay null until their setters run; until then checkbox changes and remove taps are
     * dropped.
     */
    private var checkedChangeListener: CheckedChangeListener? = null
    private var removeClickListener: RemoveClickListener? = null

    /**
     * Starts at DEFAULT_POSITION (0); nothing in this class reads or changes it.
     */
    var position: Int = DEFAULT_POSITION

    // true の間だけ次のチェック変更をリスナーへ通知する（通知後に false へ戻す）
    @JvmField
    var suppressCheckCallback: Boolean = false

    fun addContentView(view: View?) {
        // The container is looked up on every call, and each view is appended after any added
        // earlier; a view that already has a parent makes addView throw IllegalStateException.
        val contentLayout =
            findViewById<ViewGroup>(R.id.ui_historytopcardview_content_layout)
        contentLayout.addView(view)
    }

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        // A change made while the flag is false is ignored entirely; one made while it is true
        // clears the flag first and then forwards, so each arming reports exactly one change.
        if (suppressCheckCallback) {
            suppressCheckCallback = false
            checkedChangeListener?.onCheckedChanged2(compoundButton, isChecked, this)
        }
    }

    override fun onClick(view: View) {
        // Only removeLayout has this card as its click listener, so other sources are ignored.
        if (view == removeLayout) {
            if (null != removeClickListener) {
                removeClickListener!!.onRemoveClick(this)
            }
        }
    }

    fun setChechedListener(checkedChangeListener: CheckedChangeListener) {
        this.checkedChangeListener = checkedChangeListener
        // The checkbox reports to this card rather than to the listener, so the flag check in
        // onCheckedChanged always applies.
        this.checkBox.setOnCheckedChangeListener(this)
    }

    fun setCheckVisibility(visibility: Int) {
        // Any value other than VISIBLE, INVISIBLE included, removes the spacer; only a visible
        // checkbox keeps an invisible spacer holding its room.
        this.checkBox.setVisibility(visibility)
        //受け取ったVisibilityに応じた、ダミーチェックの表示制御
        this.dummyCheckBox.setVisibility(if (visibility == View.VISIBLE) View.INVISIBLE else View.GONE)
    }

    fun setHistoryCount(count: Int, searchTitle: String?) {
        // Zero hides the count block and shows the spacer; any other value, negative included,
        // shows the block.
        if (count == 0) {
            this.historyCountLayout.setVisibility(View.GONE)
            this.historyCountSpace.setVisibility(View.VISIBLE)
        } else {
            this.historyCountLayout.setVisibility(View.VISIBLE)
            this.historyCountSpace.setVisibility(View.GONE)
            // The appeal line needs at least five entries and a non-empty search title; otherwise
            // the plain count line is used. Each branch shows one line's parent and hides the
            // other's.
            if (count >= 5 && null != searchTitle && !searchTitle.isEmpty()) {
                (this.historyCountTextView.getParent() as? ViewGroup)?.visibility =
                    GONE
                (this.historyCountAppealTextView.getParent() as? ViewGroup)?.visibility =
                    VISIBLE

                val countStrFormat = getContext().getString(R.string.label_history_historytop_history_appeal_format)
                // The second argument is empty below ten and 以上 from ten up: count 7 gives "",
                // count 12 gives 以上.
                val text = String.format(
                    countStrFormat,
                    count,
                    (if (count < 10) "" else "以上"),
                    searchTitle
                )

                // The result is parsed as HTML, so markup in the format resource or in searchTitle
                // is rendered rather than shown as text.
                val countStr = HtmlCompat.fromHtml(
                    text,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                this.historyCountAppealTextView.setText(countStr)
            } else {
                (this.historyCountTextView.getParent() as? ViewGroup)?.visibility =
                    VISIBLE
                (this.historyCountAppealTextView.getParent() as? ViewGroup)?.visibility =
                    GONE

                val countStrFormat = getContext().getString(R.string.label_history_historytop_history_count_format)
                val text = String.format(countStrFormat, count)
                this.historyCountTextView.setText(text)
            }
        }
    }

    fun setPublishEnd(isPublishEnd: Boolean) {
        // The overlay and publishTextView are always shown or hidden together.
        this.publishEndOverlayLayout.setVisibility(if (isPublishEnd) View.VISIBLE else View.GONE)
        this.publishTextView.setVisibility(if (!isPublishEnd) View.GONE else View.VISIBLE)
    }

    fun setRemoveTouchListener(removeClickListener: RemoveClickListener) {
        this.removeClickListener = removeClickListener
        // Taps come back to onClick, which forwards them only for removeLayout.
        this.removeLayout.setOnClickListener(this)
    }

    fun setTitle(title: String?) {
        // Both views get the same text; a null title leaves them empty.
        this.titleTextView.setText(title)
        this.titleDummyTextView.setText(title)
    }

    fun setCheckBoxStatus(checked: Boolean) {
        // CompoundButton notifies only when the state really changes, and forwarding still depends
        // on suppressCheckCallback.
        checkBox.setChecked(checked)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setCheckBoxTouchEvent() {
        // Replaces any earlier touch listener on the checkbox; the new one is given this card.
        checkBox.setOnTouchListener(CheckBoxTouchListener(this))
    }

    interface CheckedChangeListener {
        /**
         * Receives the button, its new state and the card it came from, so one listener can tell
         * cards apart.
         */
        fun onCheckedChanged2(
            compoundButton: CompoundButton?,
            isChecked: Boolean,
            historyTopCardView: HistoryTopCardView
        )
    }

    interface RemoveClickListener {
        fun onRemoveClick(view: HistoryTopCardView)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
