/*
 * Builds the popularity prompt for the rent detail screen. The received text is placed between two
 * fixed resource strings and styled bold and larger, the result is posted once as an Event, and a
 * view beacon is sent after it.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.rent

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getString
import jp.co.solnevan.android.suumo.legacy.util.Event

internal class PopularArousalFunction(private val viewModel: RentPropertyDetailViewModel) : (String?) -> Unit {

    override fun invoke(text: String?) {
        // A null text returns at once, leaving the current prompt as it is and sending no beacon.
        text ?: return
        // 受け取った文言を太字・大きめの文字で前後の定型文に挟み込む
        val spannableStringBuilder = SpannableStringBuilder(
            getString(viewModel, R.string.label_activityx_rentpropertydetail_populararousal_text_first)
        )
        // start marks where the received text begins, so both spans cover only that text; for
        // example, a 10-character prefix followed by "Hot" gives spans from 10 to 13.
        val start = spannableStringBuilder.length
        spannableStringBuilder.append(text)
        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            spannableStringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // AbsoluteSizeSpan with dip set to true means 17 density-independent pixels, not raw
        // pixels.
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(17, true),
            start,
            spannableStringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The spans use EXCLUSIVE_EXCLUSIVE, so the second fixed string appended here does not
        // take on the bold style or the size.
        spannableStringBuilder.append(
            getString(viewModel, R.string.label_activityx_rentpropertydetail_populararousal_text_second)
        )
        viewModel.popularArousalText.setValue(Event(spannableStringBuilder))

        viewModel.bkRepository.sendEventBeacon("PopularArousalView", viewModel.createBeaconData(false))
    }

}
