/*
 * A LinearLayout that inflates a data-bound staff comment layout into itself and shows whatever
 * Staff value it is given. The binding is created in init, so setStaff can be called any time
 * after construction. Staff holds the display fields plus two blank flags the layout can use.
 */
package jp.co.solnevan.android.suumo.ui.rent.shopdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import binding.BindingComponent
import databinding.RentShopDetailStaffCommentBinding
import jp.co.solnevan.android.suumo.R

class CalsaDexStaffCommentView @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null
) : LinearLayout(mContext, attrs) {

    data class Staff(
        val staffImage: String?,
        val isTakkenGone: Boolean,
        val isFpGone: Boolean,
        val isConsultingMasterGone: Boolean,
        val staffName: String,
        val industryExperience: String?,
        val comment: String?,
        val age: String,
        val specialtyArea: String,
        val specialtyStation: String
    ) {
        /**
         * Both flags are computed once when the Staff is built; null and whitespace-only text both
         * count as blank, so an industryExperience of "  " gives true.
         */
        val isIndustryExperienceBlank: Boolean = industryExperience.isNullOrBlank()
        val isCommentBlank: Boolean = comment.isNullOrBlank()
    }

    lateinit var binding: RentShopDetailStaffCommentBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this with attachToParent true makes the inflated views children of this layout,
        // and BindingComponent supplies the binding component the layout's expressions use.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.uix_rentshopdetailstaffcommentview,
            this,
            true,
            BindingComponent()
        )
    }

    fun setStaff(staff: Staff) {
        // Assigning a new Staff updates the bound views through data binding.
        binding.staff = staff
    }
}
