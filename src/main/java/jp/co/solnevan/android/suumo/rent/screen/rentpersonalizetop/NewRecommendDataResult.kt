/*
 * Wraps the view model's new-recommend data in a successful Result on every read.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop

import jp.co.solnevan.android.suumo.legacy.repository.Result

private val RentPersonalizeTopViewModel.newRecommendDataResult: Any?
    get() = Result.Success(newRecommendData)
