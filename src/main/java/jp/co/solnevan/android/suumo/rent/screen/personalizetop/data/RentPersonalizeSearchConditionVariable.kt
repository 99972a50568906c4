/*
 * Holds display values for one saved search condition row, including its icon drawable and a
 * new-arrival count that can be hidden.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop.data

import androidx.annotation.DrawableRes

data class RentPersonalizeSearchConditionVariable(
    val title: String,
    @DrawableRes val searchIcon: Int,
    val searchCondition: String?,
    val otherCondition: String,
    val newArrivalCount: String,
    val newArrivalTextIsGone: Boolean
) {

    companion object {
    }
}
