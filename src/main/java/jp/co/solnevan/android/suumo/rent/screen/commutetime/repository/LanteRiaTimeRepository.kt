/*
 * Runs a batch of commute-time API requests in parallel on the main dispatcher and returns a
 * LiveData at once, which receives the combined responses when every request has finished. Each
 * callback-based ApiTask is bridged into a suspending call: success resumes with the response, an
 * error resumes with null, and cancelling the coroutine cancels the task. Callers must observe the
 * returned LiveData to get the result.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetime.repository

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.api.service.CommuteTimeApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CommuteTimeRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CommuteTimeResponseDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class LanteRiaTimeRepository(private val commuteFetcher: CommuteFetcher): CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the scope's other
     * launches.
     */
    private val job: CompletableJob = SupervisorJob()

    fun getCommute(requestDtos: ArrayList<CommuteTimeRequestDto>): MutableLiveData<List<CommuteTimeResponseDto>> {
        return MutableLiveData<List<CommuteTimeResponseDto>>().also {
            // Example: for three requests where the second errors, awaitAll gives [r1, null, r3]
            // and the LiveData gets an empty list; if all succeed, it gets [r1, r2, r3] in request
            // order.
            launch {
                // A single failed request makes the whole result empty
                val list = requestDtos
                    .map { async { coroutineScope { get(it) } } }
                    .awaitAll()
                    .run { if (contains(null)) emptyList() else filterNotNull() }

                // Setting value directly is valid because this launch runs on Dispatchers.Main.
                it.value = list
            }
        }
    }

    /**
     * A successful call that returns a null result also resumes with null, so it empties the whole
     * batch just as an error does.
     */
    private suspend fun get(request: CommuteTimeRequestDto) =
        suspendCancellableCoroutine<CommuteTimeResponseDto?> suspend@{ continuation ->
            val task: ApiTask<*> =
                commuteFetcher.commuteApi.createCommuteTimeTask(object : ApiTask.Callback<CommuteTimeResponseDto> {
                    override fun onSuccess(result: CommuteTimeResponseDto?) =
                        continuation.resume(result)

                    override fun onError(errorType: Int, errorCode: Int) = continuation.resume(null)

                    override fun onCancelled() {}
                }, request)

            // Registered once the task exists, so cancelling the coroutine also cancels the
            // in-flight request.
            continuation.invokeOnCancellation { task.cancel() }
        }

    /**
     * Holds the API service the repository uses to create each request task.
     */
    class CommuteFetcher(val commuteApi: CommuteTimeApi)
}
