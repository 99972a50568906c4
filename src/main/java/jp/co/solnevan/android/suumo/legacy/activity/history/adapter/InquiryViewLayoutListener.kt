package jp.co.solnevan.android.suumo.legacy.activity.history.adapter

import android.view.ViewTreeObserver
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import calvizo.core.util.DisplayUtil

/**
 * 問い合わせ中View表示時のLayout調整リスナー
 * View構築後のレイアウト動的調整に使用
 */
class InquiryViewLayoutListener(
    val holder: HistoryTopAdapter.BaseViewHolder,
    val adapter: HistoryTopAdapter,
    val viewType: Int
) : ViewTreeObserver.OnGlobalLayoutListener{

    /**
     * Runs on the first global layout pass after the row is bound, then unregisters: the margins set
     * here request another layout, which would run it again on every pass. Heights are read here
     * because they are only final after layout has measured both views.
     */
    override fun onGlobalLayout() {
        holder.cardView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Viewタイプによって処理を分岐
        when (viewType) {
            // viewType 0 must come with a RentViewHolder. Any other value is cast to
            // BuyViewHolder, and a mismatched holder throws ClassCastException.
            0 -> {
                val rentHolder: HistoryTopAdapter.RentViewHolder = holder as HistoryTopAdapter.RentViewHolder
                val bodyLayout = rentHolder.bodyLayout
                val thumbnailLayout = rentHolder.thumbnailLayout
                if (bodyLayout.height <= thumbnailLayout.height) {
                    // Top margin is (body minus thumbnail, both through DisplayUtil.pxToDp) plus
                    // DEFAULT_MARGIN, floored at DEFAULT_OBJECT_MARGIN. For example, a difference
                    // of -30 gives max(-22, -12) = -12, and a difference of -5 gives 3.
                    rentHolder.inquiryView.setViewMargins(top = DisplayUtil.dpToPx(Math.max(DisplayUtil.pxToDp(bodyLayout.height, adapter.context) - DisplayUtil.pxToDp(thumbnailLayout.height, adapter.context) + DEFAULT_MARGIN, DEFAULT_OBJECT_MARGIN), adapter.context))
                } else {
                    rentHolder.inquiryView.setViewMargins(top = DisplayUtil.dpToPx(DEFAULT_MARGIN, adapter.context))
                }
            }
            else -> {
                val buyHolder: HistoryTopAdapter.BuyViewHolder = holder as HistoryTopAdapter.BuyViewHolder
                val bodyLayout = buyHolder.bodyLayout
                val thumbnailLayout = buyHolder.thumbnailLayout
                if (bodyLayout.height <= thumbnailLayout.height) {
                    buyHolder.inquiryView.setViewMargins(top = DisplayUtil.dpToPx(Math.max(DisplayUtil.pxToDp(bodyLayout.height, adapter.context) - DisplayUtil.pxToDp(thumbnailLayout.height, adapter.context) + DEFAULT_MARGIN, DEFAULT_OBJECT_MARGIN), adapter.context))
                } else {
                    buyHolder.inquiryView.setViewMargins(top = DisplayUtil.dpToPx(DEFAULT_MARGIN, adapter.context))
                }
            }
        }
    }

    private companion object {
        /**
         * The floor is negative, so the inquiry view may sit up to 12 units above its normal
         * position but no further.
         */
        private const val DEFAULT_MARGIN = 8
        private const val DEFAULT_OBJECT_MARGIN = -12
    }

}
