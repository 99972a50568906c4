/*
 * Hosts a balloon-style inquiry button whose layout is inflated into this FrameLayout at
 * construction. The nested InquiryBalloonButtonVariable pairs an optional subtitle string resource
 * with an appeal string resource. Its fromIndex factory picks that pair from an integer index.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
class RentInquiryBalloonButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        // Passing this as the root attaches the inflated layout directly as a child.
        LayoutInflater.from(context).inflate(R.layout.uix_rentinquiryballoonbuttonview, this)
    }

    companion object

    data class InquiryBalloonButtonVariable(
        /**
         * 残り割引回数のテキスト
         */
        val subTitle: Int?,

        /**
         * 訴求文
         */
        @StringRes
        val appeal: Int
    ) {
        companion object {
            /**
             * Indexes 0 and 1 differ only in the remaining-count subtitle. Index 2 has no subtitle
             * and a different appeal. Any other value, such as -1 or 3, falls back to the same
             * pair as 0.
             */
            fun fromIndex(idx: Int): InquiryBalloonButtonVariable {
                return when (idx) {
                    0 -> InquiryBalloonButtonVariable(
                        subTitle = R.string.label_uix_rentinquiryballoonbuttonview_subtitle_remain2,
                        appeal = R.string.label_uix_rentinquiryballoonbuttonview_balloon_1minutes
                    )
                    1 -> InquiryBalloonButtonVariable(
                        subTitle = R.string.label_uix_rentinquiryballoonbuttonview_subtitle_remain1,
                        appeal = R.string.label_uix_rentinquiryballoonbuttonview_balloon_1minutes
                    )
                    2 -> InquiryBalloonButtonVariable(
                        subTitle = null,
                        appeal = R.string.label_uix_rentinquiryballoonbuttonview_balloon_noinput
                    )
                    else -> InquiryBalloonButtonVariable(
                        subTitle = R.string.label_uix_rentinquiryballoonbuttonview_subtitle_remain2,
                        appeal = R.string.label_uix_rentinquiryballoonbuttonview_balloon_1minutes
                    )
                }
            }
        }
    }
}
