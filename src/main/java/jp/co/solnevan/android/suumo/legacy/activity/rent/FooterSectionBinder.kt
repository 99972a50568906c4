/*
 * Binds the footer section. It hands the section data to the data binding, builds styled labels
 * for the inquiry and phone buttons, and attaches click listeners to the footer buttons. Each
 * listener is a ButtonClickListener built with the activity and a numeric code, and buttons that
 * share a code share that handling.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import android.text.SpannableStringBuilder
import android.view.ViewGroup
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

internal class FooterSectionBinder(
    private val activity: RentPropertyDetailActivity
) : (RentPropertyDetailActivity.FooterSectionVariable) -> Unit {
    override fun invoke(section: RentPropertyDetailActivity.FooterSectionVariable) {
        // Stores the section in the generated binding so its layout expressions can use it; the
        // labels and listeners below are set directly on the views.
        activity.binding.setFooterSection(section)

        // The inquiry label is three pieces appended in turn into one SpannableStringBuilder, each
        // with its own text appearance; appendTextAppearance gets the activity as context and the
        // builder as the target.
        activity.binding.footerSectionInquiryButtonText.run {
            this.text = SpannableStringBuilder().apply {
                SuumoViewUtil.appendTextAppearance(
                    this@FooterSectionBinder.activity, this,
                    this@FooterSectionBinder.activity.getString(R.string.label_common_inquiry_new_vacant_room_button_first_line),
                    R.style.ui_rent_rentbuttonsview_text_first_line
                )
                // The middle piece uses the second-line style while the pieces on either side use
                // the first-line style, so the order of these three calls decides which text gets
                // which look.
                SuumoViewUtil.appendTextAppearance(
                    this@FooterSectionBinder.activity, this,
                    this@FooterSectionBinder.activity.getString(R.string.label_common_inquiry_new_vacant_room_button_second_line_first),
                    R.style.ui_rent_rentbuttonsview_text_second_line
                )
                SuumoViewUtil.appendTextAppearance(
                    this@FooterSectionBinder.activity, this,
                    this@FooterSectionBinder.activity.getString(R.string.label_common_inquiry_new_vacant_room_button_second_line_second),
                    R.style.ui_rent_rentbuttonsview_text_first_line
                )
            }
        }

        // The phone label has two pieces: the first-line text in the first-line style, then the
        // second-line text in the second-line style.
        activity.binding.footerSectionTelButtonText.run {
            this.text = SpannableStringBuilder().apply {
                SuumoViewUtil.appendTextAppearance(
                    this@FooterSectionBinder.activity, this,
                    this@FooterSectionBinder.activity.getString(R.string.label_common_tel_button_first_line),
                    R.style.ui_rent_rentbuttonsview_text_first_line
                )
                SuumoViewUtil.appendTextAppearance(
                    this@FooterSectionBinder.activity, this,
                    this@FooterSectionBinder.activity.getString(R.string.label_common_tel_button_second_line),
                    R.style.ui_rent_rentbuttonsview_text_second_line
                )
            }
        }

        // The regular and the wide inquiry buttons each get their own listener instance built with
        // the same code 11, so a click on either is handled the same way.
        listOf<ViewGroup>(
            activity.binding.footerSectionInquiryButton,
            activity.binding.footerSectionInquiryButtonWide
        ).forEach { inquiryButton ->
            inquiryButton.setOnClickListener(
                ButtonClickListener(
                    activity,
                    11
                )
            )
        }

        // The phone button gets code 12, which differs from the inquiry code.
        activity.binding.footerSectionTelButton.setOnClickListener(ButtonClickListener(activity, 12))
    }
}
