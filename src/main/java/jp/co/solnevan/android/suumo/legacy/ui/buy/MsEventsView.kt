/*
 * Lists events vertically by inflating one data-binding row per MsEventDto and filling its title
 * and caption. A row shows its view button only when the event has a dialog caption, note or body.
 * The button carries its MsEventDto in its tag, and a tap hands that event to whichever listener
 * is set at click time.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsEventsViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsEventDto
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

class MsEventsView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val bindingComponent: SuumoBindingComponent = SuumoBindingComponent()

    var listener: ActionListener? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Replaces the stored listener with the one passed, even null, and appends rows without
     * clearing earlier ones.
     */
    fun setItems(items: List<MsEventDto>, listener: ActionListener?) {
        this.listener = listener
        for (item in items) {
            DataBindingUtil.inflate<MsEventsViewItemBinding>(inflater, R.layout.ui_buy_mseventsview_item, this, false, bindingComponent)
                    .apply {
                        SuumoViewUtil.setTitleText(titleText, item.title)
                        SuumoViewUtil.setBodyText(captionText, item.viewCaption)
                        // When all three dialog fields are empty, the button keeps the layout's
                        // own visibility and gets no click handler.
                        if (!SuumoStringUtil.isAllEmpty(item.dialogCaption, item.dialogNote, item.dialogBody)) {
                            this.viewButton.apply {
                                tag = item
                                visibility = View.VISIBLE
                            }
                            setViewButtonClickListener {
                                // Reads the event back from the clicked view's tag rather than
                                // capturing item.
                                this@MsEventsView.listener?.onEventClick(it.tag as MsEventDto)
                            }
                        }
                        addView(root)
                    }
        }
    }

    interface ActionListener {

        fun onEventClick(event: MsEventDto)
    }

    companion object {

        private val initialIndex = 0
    }
}
