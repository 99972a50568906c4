/*
 * Builds a vertical list of photo-and-caption rows, one per SimpleColumn given to setItems, and
 * reports taps on a row's photo through onPhotoClickListener. Each row is inflated from its own
 * item layout with a SuumoBindingComponent, filled with a resized image and the column's text,
 * then appended to this LinearLayout.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.location.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsSimpleColumnsViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl

class MsSimpleColumnsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Read at tap time, not when rows are built, so a listener set or replaced after setItems
     * still receives taps; while it is null, taps are dropped.
     */
    var onPhotoClickListener: OnPhotoClickListener? = null

    /**
     * Rows are appended after any views already present and nothing is removed first; an empty
     * list adds nothing.
     */
    fun setItems(items: List<SimpleColumn>) {
        for (column in items) {
            // Inflated with attachToParent false so the binding is returned, and its root is
            // attached explicitly by addView below.
            val binding = DataBindingUtil.inflate<MsSimpleColumnsViewBinding>(
                LayoutInflater.from(context),
                R.layout.ui_buy_mssimplecolumnssview_item,
                this,
                false,
                SuumoBindingComponent()
            )!!
            ImageViewUtil().loadImage(
                binding.imageView,
                SuumoUrl.resizeImageUrl(
                    context,
                    context.resources.getInteger(R.integer.common_buy_ms_resize_750),
                    0,
                    column.imageUrl
                ),
                250,
                0,
                false
            )
            // 写真タップ時にリスナーへ対象カラムを通知する
            binding.setListener { onPhotoClickListener?.onPhotoClick(column) }
            binding.textView.text = column.text.orDash()
            addView(binding.root)
        }
    }

    interface OnPhotoClickListener {
        fun onPhotoClick(column: SimpleColumn)
    }

    data class SimpleColumn(
        val imageUrl: String?,
        val text: String?,
        val category: String?
    )

    init {
        orientation = VERTICAL
    }
}
