/*
 * A LinearLayout that inflates its own layout into itself through data binding and exposes the
 * binding, together with AppealPoint, the display data it binds for one shop appeal point. Callers
 * build each AppealPoint from a company response Appeal item with createAppealPoint, which formats
 * the numbered title and tidies the comment text before anything is shown.
 */
package jp.co.solnevan.android.suumo.rent.ui

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentShopAppealPointViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.unescapeNewlines

@OpenForTesting
class RentShopAppealPointView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    @VisibleForTesting
    var binding: RentShopAppealPointViewBinding

    init {
        // Passing this with attachToRoot true makes the inflated layout a child of this view, and
        // SuumoBindingComponent supplies the binding adapters the layout uses.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.uix_rentshopappealpointview, this, true, SuumoBindingComponent())
    }

    data class AppealPoint(
        val pointTitle: String,
        val catchImageUrl: String?,
        val catchComment: String,
        val mainImageUrl: String?,
        val mainComment: String,
        /** 詳細写真の表示領域 */
        var isMainGone: Boolean = true
    ) {
        /** 詳細写真が無い場合のスペース */
        val mainImageMissing = mainImageUrl.isNullOrBlank()

        companion object {
            /** 店舗アピールポイント用表示データ作成 */
            fun createAppealPoint(i: Int, appeal: CompanyResponseDto.ItemH.ItemD.Appeal, context: Application): AppealPoint {
                // The title is the label resource formatted with i, so i must match what the
                // format string expects; both comments have escaped newlines turned into real ones
                // and are then trimmed, while image URLs pass through and may be null.
                return AppealPoint(
                    pointTitle = context.getString(R.string.label_common_rent_shop_appeal_point_label).format(i),
                    catchImageUrl = appeal.appealCatchImg,
                    catchComment = appeal.appealCatchComment.unescapeNewlines().trim(),
                    mainImageUrl = appeal.appealMainImg,
                    mainComment = appeal.appealMainComment.unescapeNewlines().trim()
                )
            }
        }
    }

    interface ActionListener

    companion object {
        const val defaultIndex = 0
    }
}
