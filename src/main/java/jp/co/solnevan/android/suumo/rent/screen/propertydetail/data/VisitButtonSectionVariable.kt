/*
 * Holds a single visitButtonSectionGone flag, and equality, hashing and toString all depend on it
 * alone.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.data

class VisitButtonSectionVariable {
    /**
     * The type is inferred as Boolean from the default of true.
     */
    var visitButtonSectionGone = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisitButtonSectionVariable) return false

        if (visitButtonSectionGone != other.visitButtonSectionGone) return false

        return true
    }

    override fun hashCode(): Int {
        return visitButtonSectionGone.hashCode()
    }

    override fun toString(): String {
        return "VisitButtonSectionVariable(visitButtonSectionGone=$visitButtonSectionGone)"
    }
}
