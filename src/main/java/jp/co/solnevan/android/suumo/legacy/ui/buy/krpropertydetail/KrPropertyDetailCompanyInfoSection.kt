/*
 * Shows a property's company information section with a phone text that expands and collapses, an
 * optional company-detail button, and callbacks into an ActionListener. setUp binds ViewData, adds
 * the button when the ViewData allows it, and wires both binding click listeners to
 * toggleExpanded. toggleExpanded reads the phone text's current maxLines to decide the state, so
 * that value is the only record of whether the section is expanded or collapsed.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import java.util.ArrayList

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailCompanyInfoSectionBinding
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView

class KrPropertyDetailCompanyInfoSection @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null): LinearLayout(context, attrs) {
    private val binding: KrPropertyDetailCompanyInfoSectionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_krpropertydetail_krpropertydetailcompanyinfosection, this, true)

    init {
        orientation = VERTICAL
    }

    fun toggleExpanded(listener: ActionListener) {
        val maxLines = binding.phoneText.maxLines
        val callButton = binding.callButton
        val emailLayout = binding.mailLayout
        val phoneText = binding.phoneText
        // A maxLines of exactly 3 is taken as collapsed and leads to expanding; any other value,
        // including Int.MAX_VALUE after an expand, leads to collapsing.
        if (maxLines == 3) {
            phoneText.maxLines = Int.MAX_VALUE
            emailLayout.orientation = VERTICAL
            // In the vertical email layout the phone text takes the full width with no weight.
            // Collapsing puts it back at width 0 and weight 1, so it shares the horizontal row.
            phoneText.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0f)
            callButton.setImageResource(R.drawable.ic_kr_normal_14_px_arrow_up_blue)
            emailLayout.isClickable = false
            // Called only on expanding; collapsing makes no callback.
            listener.onExpanded()
        } else {
            phoneText.maxLines = 3
            phoneText.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            emailLayout.orientation = HORIZONTAL
            callButton.setImageResource(R.drawable.ic_kr_normal_14_px_arrow_down_blue)
            emailLayout.isClickable = true
        }
    }

    fun setUp(viewData: ViewData, listener: ActionListener) {
        binding.viewData = viewData
        // The button is added only when isCompanyDetailButtonGone is false; its click calls
        // onCompanyDetailClick.
        if (!viewData.isCompanyDetailButtonGone) {
            binding.buttons.addWeightedButton(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailcompanyinfosection_see_company_detail_button),
                4,
                ButtonsView.Tag.pc2Tag,
                { listener.onCompanyDetailClick() }
            )
        }
        // Both listeners do the same thing, so the primary and the secondary click targets in the
        // layout each toggle the section.
        binding.secondaryClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                toggleExpanded(listener)
            }
        }
        binding.primaryClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                toggleExpanded(listener)
            }
        }
    }

    interface ActionListener {
        fun onExpanded()

        fun onCompanyDetailClick()
    }

    class ViewData(val rows: ArrayList<*>, val isCompanyDetailButtonGone: Boolean) {
        override fun toString(): String {
            return "ViewData(rows=$rows, isCompanyDetailButtonGone=$isCompanyDetailButtonGone)"
        }

        override fun hashCode(): Int {
            var result = rows.hashCode()
            result = 31 * result + isCompanyDetailButtonGone.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewData) return false
            if (rows != other.rows) return false
            return if (isCompanyDetailButtonGone != other.isCompanyDetailButtonGone) false else true
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
