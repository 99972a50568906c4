/*
 * Vertical LinearLayout that inflates its data-binding layout once and, through setUp, binds a
 * ViewData of table rows, a status code and info text. The binding is exposed for tests.
 * formatDate is a companion helper that turns slash dates into the Japanese year-month-day form.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailLandBaseInfoSectionBinding
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable.Row

class KrRecommendPropertyDetailLandBaseInfoSection: LinearLayout {

    @VisibleForTesting
    val binding: KrRecommendPropertyDetailLandBaseInfoSectionBinding =
        KrRecommendPropertyDetailLandBaseInfoSectionBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        orientation = VERTICAL
    }

    companion object {
        const val INITIAL_VALUE = 0

        // "yyyy/M/d" 形式を "yyyy年M月d日" 形式に変換する。解析できない場合はそのまま返す
        fun formatDate(dateStr: String): String {
            val date = try {
                // Default SimpleDateFormat parsing is lenient and stops at the end of the matched
                // date, so out-of-range parts roll over and trailing text is ignored rather than
                // rejected.
                SimpleDateFormat("yyyy/M/d", Locale.JAPAN).parse(dateStr)
            } catch (e: ParseException) {
                return dateStr
            }
            return SimpleDateFormat("yyyy年M月d日", Locale.JAPAN).format(date)
        }
    }

    fun setUp(viewData: ViewData) {
        binding.data = viewData
    }

    data class ViewData(
        val rows: ArrayList<Row>,
        val hanbaiJotaiKbn: String?,
        val infoText: String?,
    ) {
        /**
         * True only for the exact string "4"; a null code gives false.
         */
        val isSold: Boolean = hanbaiJotaiKbn == "4"
    }
}
