/*
 * Inflates a data-bound section layout into itself and gives a ViewData object to the binding in
 * setUp. The layout then reads the rows, text and sold-out flag from that object. The companion
 * also offers formatDate, which rewrites slash-separated dates in Japanese year-month-day form.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailLandBaseInfoSectionBinding

class KrPropertyDetailLandBaseInfoSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: KrPropertyDetailLandBaseInfoSectionBinding =
        KrPropertyDetailLandBaseInfoSectionBinding
            .inflate(LayoutInflater.from(context), this, true)

    interface ActionListener

    init {
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    data class ViewData(
        val rows: ArrayList<KrPropertyDetailInfoTable.Row>,
        val hanbaiJotaiKbn: String?,
        val infoText: String?,
    ) {
        /**
         * True only when hanbaiJotaiKbn is exactly "4"; null or any other code gives false. It is
         * computed once, when the object is built.
         */
        val isSoldOut: Boolean = hanbaiJotaiKbn == "4"
    }

    fun setUp(viewData: ViewData) {
        binding.data = viewData
    }

    companion object {
        fun formatDate(date: String): String {
            // New formatters are created on every call, because SimpleDateFormat keeps mutable
            // state and is not thread-safe.
            val inputFormat = SimpleDateFormat("yyyy/M/d", Locale.JAPAN)
            val outputFormat = SimpleDateFormat("yyyy年M月d日", Locale.JAPAN)

            return try {
                val parsedDate = inputFormat.parse(date)
                outputFormat.format(parsedDate)
            } catch (e: ParseException) {
                // Input that fails to parse in the year/month/day slash pattern is returned
                // unchanged.
                date
            }
        }
    }
}
