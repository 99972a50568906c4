/*
 * Inflates a single serial column card (image, caption, button) into this frame through data
 * binding. setItem binds a Column and wires its clicks: the binding listener gets this view and
 * the item, while the button gets a MultiClickListener and carries the item in its tag.
 * setOnColumnClickListener stores the outer callback together with a layout id.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsColumnViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import app.listeners2.MultiClickListener

/**
 * 連載用Viewクラス。
 */
class MsColumnView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface OnColumnClickListener {
        fun onColumnClick(column: MsColumnView,
                          layoutId: Int?)
    }

    class Column {

        var imageUrl: String? = null
        var caption: String? = null
        var buttonText: String? = null
    }

    val binding: MsColumnViewBinding
    var onColumnClickListener: OnColumnClickListener? = null
    var layoutId: Int? = null

    /**
     * This is read only once, while init inflates the layout, because this initializer runs before
     * init. Assigning a new component later does not rebind the existing binding.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.ui_buy_mscolumnview,
                this,
                true,
                dataBindingComponent)
    }

    fun setItem(item: Column) {
        ImageViewUtil().loadImage(binding.imageView, item.imageUrl)
        binding.setListener(jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener(this, item))
        // Caption goes through setTextOrHide rather than a plain setText.
        SuumoViewUtil.setTextOrHide(binding.textView, item.caption)
        binding.button.apply {

            setText(item.buttonText)
            setOnClickListener(MultiClickListener(R.id.msColumnView, this@MsColumnView, 11))
            // The tag key is the same R.id.msColumnView that was passed to the MultiClickListener,
            // so the Column is stored on the button under that id.
            setTag(R.id.msColumnView, item)
        }
    }

    fun setOnColumnClickListener(listener: OnColumnClickListener?,
                                  layoutId: Int) {
        this.onColumnClickListener = listener
        // layoutId stays null until this method is first called.
        this.layoutId = layoutId
    }
}
