/*
 * Shows a vertical list of nearby places. Each Surrounding becomes one inflated row that shows its
 * name and its walking time.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.environment.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsSurroundingsViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.orDash

class MsSurroundingsView @JvmOverloads constructor(context: Context?,
                                                   attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        // Set once at construction, so every row added by setItems stacks below the previous one.
        orientation = VERTICAL
    }

    data class Surrounding(var name: String? = null, var walkTime: String? = null)

    /**
     * Appends rows in list order and never removes earlier ones, so a second call adds its rows
     * below the first set. An empty list adds nothing.
     */
    fun setItems(items: List<Surrounding>) {
        items.forEach {
            // attachToRoot is false, so the row takes this layout's params without being attached;
            // addView below attaches it.
            val view = DataBindingUtil.inflate<MsSurroundingsViewItemBinding>(LayoutInflater.from(context), R.layout.ui_buy_mssurroundingsview_item, this, false, SuumoBindingComponent())!!
            view.primaryTextView.text = it.name.orDash()
            view.secondaryTextView.text = it.walkTime.orDash()
            addView(view.root)
        }
    }
}
