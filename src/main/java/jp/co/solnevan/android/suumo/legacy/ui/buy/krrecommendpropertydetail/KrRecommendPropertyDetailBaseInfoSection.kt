/*
 * Holds an inflated data-binding layout in a vertical LinearLayout and feeds it ViewData made of
 * table rows, a status code and info text; setUp only replaces the bound data. formatDate is a
 * separate helper that rewrites slash dates into the Japanese year-month-day form.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailBaseInfoSectionBinding
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable.Row

class KrRecommendPropertyDetailBaseInfoSection : LinearLayout {

    /**
     * Initialised right after the super call, so the layout is already attached as this view's
     * child before the constructor body runs.
     */
    private val binding = KrRecommendPropertyDetailBaseInfoSectionBinding.inflate(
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
         * True only for the exact string "4"; null or any other value gives false.
         */
        val isSold: Boolean = hanbaiJotaiKbn == "4"
    }
}
