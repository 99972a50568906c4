/*
 * Provides a LinearLayout that inflates its data-binding layout into itself at construction and
 * shows a staff profile through setStaff. The Staff model works out, once and at construction,
 * whether the industry experience and the comment are null or blank. It exposes those results as
 * flags beside the raw values for the layout to use. Staff equality covers only the raw fields, so
 * the flags never affect comparisons.
 */
package jp.co.solnevan.android.suumo.rent.screen.calsadex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.CalsaDexStaffCommentViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

/**
 * スタッフ説明
 */
@OpenForTesting
class CalsaDexStaffCommentView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null
) : LinearLayout(mContext, attrs) {

    /**
     * Inflated while the view is being constructed with attachToRoot true, so the layout's views
     * become children of this LinearLayout and the binding is ready before any setStaff call.
     */
    private val binding: CalsaDexStaffCommentViewBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.uix_rentshopdetailstaffcommentview,
            this,
            true,
            SuumoBindingComponent()
        )

    /**
     * スタッフ情報を設定する
     */
    fun setStaff(staff: Staff?) {
        // The value, null included, goes straight to the binding with no checks here.
        binding.setStaff(staff)
    }

    /**
     * スタッフ
     */
    class Staff(
        val staffImage: String?,
        val isTakkenGone: Boolean,
        val isFpGone: Boolean,
        val isConsultingMasterGone: Boolean,
        val staffName: String,
        industryExperience: String?,
        comment: String?,
        val age: String,
        val specialtyArea: String,
        val specialtyStation: String
    ) {

        /**
         * Computed once from the constructor argument; null, empty or whitespace-only text gives
         * true, e.g. "  " gives true while industryExperience still holds "  ".
         */
        val isIndustryExperienceBlank: Boolean = industryExperience.isNullOrBlank()

        val industryExperience: String? = industryExperience

        /**
         * Follows the same rule as isIndustryExperienceBlank, applied to comment.
         */
        val isCommentBlank: Boolean = comment.isNullOrBlank()

        val comment: String? = comment

        /**
         * Compares only the raw constructor values; the two blank flags come from
         * industryExperience and comment, so they always match when those do.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Staff) return false

            if (staffImage != other.staffImage) return false
            if (isTakkenGone != other.isTakkenGone) return false
            if (isFpGone != other.isFpGone) return false
            if (isConsultingMasterGone != other.isConsultingMasterGone) return false
            if (staffName != other.staffName) return false
            if (industryExperience != other.industryExperience) return false
            if (comment != other.comment) return false
            if (age != other.age) return false
            if (specialtyArea != other.specialtyArea) return false
            return specialtyStation == other.specialtyStation
        }

        /**
         * Uses the same fields as equals, with 0 for a null image, experience or comment.
         */
        override fun hashCode(): Int {
            var result = staffImage?.hashCode() ?: 0
            result = 31 * result + isTakkenGone.hashCode()
            result = 31 * result + isFpGone.hashCode()
            result = 31 * result + isConsultingMasterGone.hashCode()
            result = 31 * result + staffName.hashCode()
            result = 31 * result + (industryExperience?.hashCode() ?: 0)
            result = 31 * result + (comment?.hashCode() ?: 0)
            result = 31 * result + age.hashCode()
            result = 31 * result + specialtyArea.hashCode()
            result = 31 * result + specialtyStation.hashCode()
            return result
        }

        override fun toString(): String {
            return "Staff(staffImage=$staffImage, isTakkenGone=$isTakkenGone, isFpGone=$isFpGone, " +
                "isConsultingMasterGone=$isConsultingMasterGone, staffName=$staffName, " +
                "industryExperience=$industryExperience, comment=$comment, age=$age, " +
                "specialtyArea=$specialtyArea, specialtyStation=$specialtyStation)"
        }

        companion object

    }

}
