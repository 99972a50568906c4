/*
 * Builds a vertical list of event rows, one inflated item per MsEventDto, with no recycling.
 * setItems stores the listener and then appends rows. It never removes existing children, so a
 * second call adds its rows after the earlier ones.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsEventsViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.app.MsEventDto

class MsEventsView @JvmOverloads constructor(context: Context?,
                                             attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface ActionListener {
        fun onEventClick(vo: MsEventDto)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val bindingComponent = SuumoBindingComponent()
    var actionListener: ActionListener? = null

    init {
        orientation = VERTICAL
    }

    fun setItems(items: List<MsEventDto>, actionListener: ActionListener?) {
        this.actionListener = actionListener
        // Each row is inflated without being attached and is then added by addView, so rows appear
        // in list order.
        items.forEach { ms ->
            val binding: MsEventsViewItemBinding =
                    DataBindingUtil.inflate(inflater, R.layout.ui_buy_mseventsview_item, this, false, bindingComponent)

            // A missing title is shown as a dash through setTextOrDash, while a missing
            // viewCaption hides its view.
            SuumoViewUtil.setTextOrDash(binding.captionView, ms.title)
            SuumoViewUtil.setTextOrHide(binding.titleView, ms.viewCaption)


            // The action button is shown, tagged with its MsEventDto and given a click handler
            // only when allNotEmpty returns false for the three dialog fields. Otherwise the
            // button keeps the visibility set in the layout.
            if (!SuumoStringUtil.allNotEmpty(ms.dialogCaption, ms.dialogNote, ms.dialogBody)) {
                binding.actionButton.tag = ms
                binding.actionButton.visibility = View.VISIBLE
                binding.setHandler(jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener(this, 4))
            }
            addView(binding.root)
        }
    }


}
