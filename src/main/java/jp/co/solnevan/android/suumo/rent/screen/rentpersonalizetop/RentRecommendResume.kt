/*
 * Turns a callback that delivers rent recommendation data into a coroutine resume, passing the
 * Result or null straight through. Invoking it a second time would fail, since continuations
 * resume once.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop

import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.repository.RentPersonalizeRecommendRepository
import kotlin.coroutines.Continuation

class RentRecommendResume(
    private val continuation: Continuation<Result<RentPersonalizeRecommendRepository.RecommendData>?>
) : (Result<RentPersonalizeRecommendRepository.RecommendData>?) -> Unit {
    override fun invoke(result: Result<RentPersonalizeRecommendRepository.RecommendData>?) {
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
