/*
 * Holds the state of a shop appeal section: an optional inner Variable carrying a list of items of
 * unchecked element type and a sectionGone flag. Equality and hashing cascade from the outer
 * holder into the inner Variable.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.data

class ShopAppealSectionVariable {
    /**
     * Stays null until assigned. Two holders whose variables are both null compare equal and both
     * hash to 0.
     */
    var variable: Variable? = null

    class Variable {
        /**
         * Compared with the list's own equals, which matches element by element in order.
         */
        var items: List<*>? = null
        /**
         * Defaults to false, so a freshly created Variable differs from one whose flag has been
         * set.
         */
        var sectionGone: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Variable) return false

            if (items != other.items) return false
            if (sectionGone != other.sectionGone) return false

            return true
        }

        override fun hashCode(): Int {
            var result = items?.hashCode() ?: 0
            result = 31 * result + sectionGone.hashCode()
            return result
        }

        override fun toString(): String {
            return "Variable(items=$items, sectionGone=$sectionGone)"
        }
    }

    companion object {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopAppealSectionVariable) return false

        if (variable != other.variable) return false

        return true
    }

    override fun hashCode(): Int {
        return variable?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ShopAppealSectionVariable(variable=$variable)"
    }
}
