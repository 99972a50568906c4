/*
 * Holds the top section values: an inner Variable carrying the property name, and the photo data
 * for a RentPhotoSlideView. Equality and hashing cascade into both members, so two holders match
 * only when their names and photo data both match.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.data

import jp.co.solnevan.android.suumo.rent.ui.RentPhotoSlideView

class TopSectionVariable {
    var variable: Variable? = null
    /**
     * Starts null and is compared with PhotoData's own equals, so its equality rules decide
     * whether two holders match.
     */
    var photoData: RentPhotoSlideView.PhotoData? = null

    class Variable {
        var propertyName: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Variable) return false

            if (propertyName != other.propertyName) return false

            return true
        }

        /**
         * A null property name hashes to 0, the same as an absent inner Variable in the outer
         * hash.
         */
        override fun hashCode(): Int {
            return propertyName?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Variable(propertyName=$propertyName)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopSectionVariable) return false

        if (variable != other.variable) return false
        if (photoData != other.photoData) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the inner Variable and the photo data with a multiplier of 31, and null members
        // add 0.
        var result = variable?.hashCode() ?: 0
        result = 31 * result + (photoData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TopSectionVariable(variable=$variable, photoData=$photoData)"
    }
}
