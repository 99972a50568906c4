/*
 * Lists reports as inflated item views, each with an image loaded from its URL and its text passed
 * through toDisplayText. A tap on any item calls the registered OnReportClickListener, which is
 * not told which report was tapped.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.DgMsReportsViewBinding
import jp.co.solnevan.android.suumo.databinding.DgMsReportsViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil

/**
 * 写真とコメントの表示View
 */
class DgMsReportsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs){

    companion object {

        const val DEFAULT_INDEX = 0
    }

    /**
     * レポート項目
     */
    data class Report(
        val text: String?,
        val imageUrl: String?,
        val planCd: String?,
        val contentKbn: String?,
        val themePictName: String?
    )

    interface OnReportClickListener {

        fun onReportClick()
    }

    private val binding: DgMsReportsViewBinding

    /**
     * Nullable; a tap with no listener set does nothing.
     */
    private var reportClickListener: OnReportClickListener? = null

    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_dg_msreportsview,
            this,
            true,
            SuumoBindingComponent()
        )
    }

    /**
     * Appends one item view per report to the container inside binding; earlier items stay, so a
     * second call adds to what is shown, and an empty list adds nothing.
     */
    fun setItems(items: List<Report>) {
        items.forEach {
            val layoutInflater = LayoutInflater.from(context)
            // Inflated with attach false and added at the end of the loop, so each view joins the
            // container only after its content is set.
            val itemBinding: DgMsReportsViewItemBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.ui_buy_dg_msreportsview_item,
                binding.x,
                false,
                SuumoBindingComponent()
            )
            itemBinding.clickListener = View.OnClickListener {
                // The listener is read when the tap happens, so one registered after setItems
                // still receives clicks.
                reportClickListener?.onReportClick()
            }
            ImageViewUtil().loadImageUrl(
                itemBinding.x,
                it.imageUrl
            )
            itemBinding.z.text = toDisplayText(it.text)
            itemBinding.y.visibility = View.GONE

            binding.x.addView(itemBinding.h)
        }
    }

    fun setOnReportClickListener(listener: OnReportClickListener?) {
        reportClickListener = listener
    }
}
