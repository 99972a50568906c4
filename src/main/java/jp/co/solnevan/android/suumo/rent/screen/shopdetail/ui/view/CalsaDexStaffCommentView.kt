/*
 * Shows a staff member's comment card: the data-bound layout receives a Staff model, and the
 * nested info table is filled from that model's rows. Staff also computes flags the layout can use
 * for empty experience and comment text.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.CalsaDexStaffCommentViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
class CalsaDexStaffCommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val binding: CalsaDexStaffCommentViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.uix_rentshopdetailstaffcommentview, this, true, SuumoBindingComponent())

    fun setStaff(staff: Staff?) {
        binding.also {  binding ->
            binding.setStaff(staff)
            // Rows are rebound only for a non-null staff; with null the binding gets null but the
            // table is not rebound, so rows from an earlier call stay.
            staff?.also {  binding.infoTable.bindRows(it.rows, null) }
        }
    }

    data class Staff(
        val staffImage: String?,
        val isTakkenGone: Boolean,
        val isFpGone: Boolean,
        val isConsultingMasterGone: Boolean,
        val staffName: String,
        val industryExperience: String?,
        val comment: String?,
        val rows: List<CalsaDexInfoTable.Row>
    ) {
        companion object {}
        /**
         * Computed once at construction; null, empty or whitespace-only text all count as empty.
         */
        val industryExperienceEmpty: Boolean = industryExperience.isNullOrBlank()
        val commentEmpty: Boolean = comment.isNullOrBlank()
    }
}
