/*
 * Shows one rent shop appeal point in a data-bound layout and forwards taps on its container to a
 * caller-supplied listener. AppealPointFactory turns an index and a company appeal entry into an
 * AppealPoint, which bind hands to the binding.
 */
package jp.co.solnevan.android.suumo.ui.rent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import binding.BindingComponent
import databinding.UixRentShopAppealPointviewBinding
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.response.CompanyResponseDto
import util.DialogUtils

class RentShopAppealPointView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface AppealPointClickListener {
        fun onClick()
    }

    // isMainGone is mutable and defaults to true; the factory never sets it.
    data class AppealPoint(
        val pointTitle: String,
        val catchImageUrl: String?,
        val catchComment: String,
        val mainImageUrl: String?,
        val mainComment: String,
        var isMainGone: Boolean = true,
    ) {

        class AppealPointFactory {

            /**
             * Called as factory(i, appeal, context); the label resource serves as a format string
             * filled with i. Both comments go through DialogUtils.toDisplayText and are trimmed;
             * image URLs pass through unchanged and may be null.
             */
            operator fun invoke(
                i: Int,
                appeal: CompanyResponseDto.ItemD.Appeal,
                context: Context,
            ): AppealPoint = AppealPoint(
                pointTitle = context.getString(
                    R.string.label_common_rent_shop_appeal_point_label
                ).format(i),
                catchImageUrl = appeal.appealCatchImg,
                catchComment = DialogUtils.toDisplayText(appeal.appealCatchComment).trim(),
                mainImageUrl = appeal.appealMainImg,
                mainComment = DialogUtils.toDisplayText(appeal.appealMainComment).trim(),
            )
        }

        companion object {
            val NO_OP_LISTENER = AppealPointFactory()
        }

        /**
         * True for a null or blank main image URL; it is computed once, at construction.
         */
        val mainImageBlank: Boolean = mainImageUrl.isNullOrBlank()

    }

    var binding: UixRentShopAppealPointviewBinding

    init {
        // attachToRoot true makes the inflated layout a child of this view.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.uix_rentshopappealpointview,
            this,
            true,
            BindingComponent()
        )
    }

    fun bind(appealPoint: AppealPoint, listener: AppealPointClickListener?) {
        binding.setAppealPoint(appealPoint)
        // The click listener is installed even when listener is null; a tap then does nothing.
        binding.appealPointContainer.setOnClickListener { listener?.onClick() }
    }
}
