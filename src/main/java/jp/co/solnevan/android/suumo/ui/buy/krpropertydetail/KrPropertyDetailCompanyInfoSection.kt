/*
 * Company section that binds table rows, can add a company-detail button, and switches the company
 * text between a three-line preview and full length. The state is not stored separately:
 * toggleExpanded reads the text view's maxLines, where 3 means collapsed and any other value means
 * expanded. The collapse and expand handlers set on the binding both call the same toggle and pass
 * the listener through.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import databinding.UiBuyKrpropertydetailKrpropertydetailcompanyinfosectionBinding

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ui.ButtonsView

import kotlin.jvm.JvmOverloads

class KrPropertyDetailCompanyInfoSection @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    companion object

    val binding = DataBindingUtil.inflate<UiBuyKrpropertydetailKrpropertydetailcompanyinfosectionBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_krpropertydetail_krpropertydetailcompanyinfosection,
        this,
        true,
    )

    init {
        orientation = VERTICAL
    }

    // Switches the company text between the three-line preview and the full text.
    fun toggleExpanded(listener: CompanyInfoListener) {
        // Any maxLines other than exactly 3 takes this expand branch, and that includes the
        // layout's starting value if it differs.
        if (binding.companyInfoText.maxLines == 3) {
            binding.companyInfoText.maxLines = Integer.MAX_VALUE
            binding.companyInfoAction.orientation = VERTICAL
            // Full width with zero weight gives the text its own row now that the action container
            // is vertical.
            binding.companyInfoText.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0f,
            )
            binding.actionIcon.setImageResource(R.drawable.ic_kr_normal_14_px_arrow_up_blue)
            binding.companyInfoAction.isClickable = false
            listener.onExpanded()
        } else {
            binding.companyInfoText.maxLines = 3
            // Zero width with weight 1 lets the text share the horizontal row with its siblings
            // and fill the width that remains.
            binding.companyInfoText.layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f,
            )
            binding.companyInfoAction.orientation = HORIZONTAL
            binding.actionIcon.setImageResource(R.drawable.ic_kr_normal_14_px_arrow_down_blue)
            binding.companyInfoAction.isClickable = true
        }
    }

    fun setUp(viewData: ViewData, listener: CompanyInfoListener) {
        binding.viewData = viewData
        if (!viewData.isCompanyDetailButtonGone) {
            // The button is added only when isCompanyDetailButtonGone is false, and its click goes
            // to the listener reference passed here.
            binding.buttonsView.addButton(
                context.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailcompanyinfosection_see_company_detail_button),
                4,
                ButtonsView.ButtonType.SECONDARY,
                listener::onCollapsed,
            )
        }
        binding.setCollapseListener { toggleExpanded(listener) }
        binding.setExpandListener { toggleExpanded(listener) }
    }

    data class ViewData(val rows: List<KrPropertyDetailInfoTable.RowItem>, val isCompanyDetailButtonGone: Boolean)

    interface CompanyInfoListener {
        fun onExpanded()

        fun onCollapsed()
    }
}
