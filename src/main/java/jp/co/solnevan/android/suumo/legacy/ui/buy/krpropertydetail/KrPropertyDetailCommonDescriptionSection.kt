/*
 * Shows a vertical property detail description section: a list of rows plus an optional lead text,
 * both bound through a ViewData. ViewData works out once, when built, whether the lead text is
 * blank.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import java.util.ArrayList

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailCommonDescriptionSectionBinding

class KrPropertyDetailCommonDescriptionSection @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null): LinearLayout(context, attrs) {
    private val binding: KrPropertyDetailCommonDescriptionSectionBinding

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_krpropertydetail_krpropertydetailcommondescriptionsection, this, true)

        orientation = VERTICAL
    }

    fun setUp(viewData: ViewData) {
        binding.setViewData(viewData)
    }

    class ViewData(rows: ArrayList<*>, leadText: String?) {
        val rows: ArrayList<*>
        val leadText: String?
        val leadTextBlank: Boolean

        init {
            this.rows = rows
            this.leadText = leadText
            // Null or whitespace-only lead text counts as blank. The !! is reached only when
            // leadText is not null, because || stops at the first true test.
            leadTextBlank = this.leadText == null || leadText!!.isBlank()
        }

        override fun toString(): String {
            return "ViewData(rows=$rows, leadText=$leadText)"
        }

        override fun hashCode(): Int {
            var result = rows.hashCode()
            // leadText is nullable, so this uses Kotlin's nullable hashCode extension, which gives
            // 0 for null.
            result = 31 * result + leadText.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewData) return false
            // rows are compared with ArrayList equality, element by element and in order.
            if (rows != other.rows) return false
            return if (leadText != other.leadText) false else true
        }
    }

    companion object
}
