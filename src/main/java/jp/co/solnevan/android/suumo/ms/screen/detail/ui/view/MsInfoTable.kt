/*
 * Builds a vertical two-column table of head and body text rows separated by border views. A top
 * border is inflated in init and stays hidden until the first addRow, so an empty table draws no
 * border. Each addRow appends its row and then a fresh border below it.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsInfoTableBorderBinding
import jp.co.solnevan.android.suumo.databinding.MsInfoTableRowBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MsInfoTable @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface ActionListener

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val bindingComponent = SuumoBindingComponent()
    var actionListener:ActionListener? = null

    private val borderBinding: MsInfoTableBorderBinding
    init {
        orientation = VERTICAL
        borderBinding = DataBindingUtil.inflate(inflater, R.layout.ui_buy_msinfotable_border, this,
                true, bindingComponent)
        borderBinding.root.visibility = View.GONE
    }

    fun addRow(body: String?, head: String?) {
        val binding = DataBindingUtil.inflate<MsInfoTableRowBinding>(inflater,
                R.layout.ui_buy_msinfotable_row,
                this,
                false,
                bindingComponent)
        // body and head go straight to the text views, so null values show as empty text.
        binding.bodyTextView.text = body
        binding.headTextView.text = head
        addView(binding.root)
        // Every row gets its own trailing border, so n rows give n + 1 borders counting the top
        // one.
        inflater.inflate(R.layout.ui_buy_msinfotable_border, this, false)
                .apply { addView(this) }
        // This runs on every call, but only the first call changes anything.
        borderBinding.root.visibility = View.VISIBLE
    }

    fun setOnTableRowActionListener(listener: ActionListener) {
        actionListener = listener
    }
}
