/*
 * Bridges a callback that delivers an inquiry count Resource into a coroutine, passing the value,
 * null included, unchanged as the continuation's success result.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop

import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryCountRepository
import kotlin.coroutines.Continuation

class InquiryCountsResume(
    private val continuation: Continuation<Resource<RentInquiryCountRepository.InquiryCountDto?>?>
) : (Resource<RentInquiryCountRepository.InquiryCountDto?>?) -> Unit {
    override fun invoke(result: Resource<RentInquiryCountRepository.InquiryCountDto?>?) {
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
