/*
 * Mutable holder for the shop button sections: two Gone flags that both start true, and a select
 * text and detail name that both start null. equals and hashCode compare all four fields, and
 * toString prints them in the same order.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.data

import android.text.SpannableStringBuilder

class ShopButtonSectionsVariable {
    var shopSelectButtonGone: Boolean = true
    /**
     * A SpannableStringBuilder can be edited in place. Changing it after this holder has been
     * hashed changes the holder's hashCode.
     */
    var shopSelectText: SpannableStringBuilder? = null
    var shopDetailName: String? = null
    var shopDetailGone: Boolean = true

    companion object {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopButtonSectionsVariable) return false

        if (shopSelectButtonGone != other.shopSelectButtonGone) return false
        if (shopSelectText != other.shopSelectText) return false
        if (shopDetailName != other.shopDetailName) return false
        if (shopDetailGone != other.shopDetailGone) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the four fields with a multiplier of 31, and null text fields add 0. With the
        // defaults, both flags add Boolean true's hash.
        var result = shopSelectButtonGone.hashCode()
        result = 31 * result + (shopSelectText?.hashCode() ?: 0)
        result = 31 * result + (shopDetailName?.hashCode() ?: 0)
        result = 31 * result + shopDetailGone.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShopButtonSectionsVariable(" +
                "shopSelectButtonGone=$shopSelectButtonGone, " +
                "shopSelectText=$shopSelectText, " +
                "shopDetailName=$shopDetailName, " +
                "shopDetailGone=$shopDetailGone)"
    }
}
