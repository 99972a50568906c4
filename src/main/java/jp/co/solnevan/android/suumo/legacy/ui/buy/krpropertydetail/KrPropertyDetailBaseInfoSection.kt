/*
 * Shows the basic-information section of a property detail screen, vertical and full width, with
 * its content bound from a ViewData. ViewData derives isSoldOut from hanbaiJotaiKbn once, when
 * built. The companion's formatDate turns a slash-separated date string into Japanese
 * year-month-day form.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailBaseInfoSectionBinding

class KrPropertyDetailBaseInfoSection @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val binding: KrPropertyDetailBaseInfoSectionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_krpropertydetail_krpropertydetailbaseinfosection, this, true)
    init {
        orientation = VERTICAL
        // Sets its own match-parent width and wrap-content height, so it fills its parent's width
        // unless the parent replaces these params when adding it.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
    fun setUp(viewData: ViewData) {
        binding.setViewData(viewData)
    }
    interface ActionListener {
    }
    class ViewData(hanbaiJotaiKbn: String?, infoText: String?, rows: ArrayList<*>) {
        val rows: ArrayList<*> = rows
        val hanbaiJotaiKbn: String? = hanbaiJotaiKbn
        val infoText: String? = infoText
        /**
         * True only for the exact string "4"; null or any other value gives false. It is not part
         * of equals, hashCode or toString.
         */
        val isSoldOut: Boolean = "4" == hanbaiJotaiKbn
        override fun toString(): String {
            return "ViewData(rows=$rows, hanbaiJotaiKbn=$hanbaiJotaiKbn, infoText=$infoText)"
        }
        override fun hashCode(): Int {
            var result = rows.hashCode()
            result = 31 * result + (hanbaiJotaiKbn?.hashCode() ?: 0)
            result = 31 * result + (infoText?.hashCode() ?: 0)
            return result
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewData) return false
            if (rows != other.rows) return false
            if (hanbaiJotaiKbn != other.hanbaiJotaiKbn) return false
            if (infoText != other.infoText) return false
            return true
        }
    }
    companion object {
        @SuppressLint("SimpleDateFormat")
        fun formatDate(value: String): String {
            val locale = Locale.JAPAN
            val date: Date
            // SimpleDateFormat is lenient by default, and parse reads only from the start of the
            // string, so an out-of-range month rolls over and trailing text is ignored instead of
            // raising ParseException.
            date = try {
                val df = SimpleDateFormat("yyyy/M/d", locale)
                df.parse(value)
            } catch (e: ParseException) {
                // parse 出来ない場合そのまま返す
                return value
            }
            // A new formatter is made on each call, so no SimpleDateFormat instance is shared
            // between threads.
            val df = SimpleDateFormat("yyyy年M月d日", locale)
            return df.format(date)
        }
    }
}
