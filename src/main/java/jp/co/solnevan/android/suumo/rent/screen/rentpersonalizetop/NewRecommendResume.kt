/*
 * Hands a new-recommendation Result, null included, to a suspended coroutine as its success value.
 * A continuation may be resumed only once, so this callback must fire once.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop

import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.repository.RentPersonalizeRecommendRepository
import kotlin.coroutines.Continuation

class NewRecommendResume(
    private val continuation: Continuation<Result<RentPersonalizeRecommendRepository.RecommendData>?>
) : (Result<RentPersonalizeRecommendRepository.RecommendData>?) -> Unit {
    override fun invoke(result: Result<RentPersonalizeRecommendRepository.RecommendData>?) {
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
