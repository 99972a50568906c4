/*
 * Sends one commute-time request per DTO at the same time and gathers the results into LiveData
 * that the caller observes. Each request is bridged from the API task's callbacks into a
 * suspending call, and all of them run on the main dispatcher under one SupervisorJob. The
 * LiveData is returned at once and gets a single value when every request has finished.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.repository

import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.api.service.CommuteTimeApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CommuteTimeRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CommuteTimeResponseDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class MelmeNiaConditionRepository(private val commuteFetcher: CommuteFetcher): CoroutineScope {

    private val job = SupervisorJob()

    /**
     * Results keep the order of requestDtos; an empty input list gives an empty list. If any
     * request returns null, for example one error among three requests, the value is an empty list
     * and not the two successes.
     */
    fun getCommute(requestDtos: ArrayList<CommuteTimeRequestDto>): MutableLiveData<List<CommuteTimeResponseDto>> {
        val data = MutableLiveData<List<CommuteTimeResponseDto>>()

        launch {
            val responseList: List<CommuteTimeResponseDto?> = requestDtos
                    .map { async { get(it) } }
                    .awaitAll()

            data.value = when {
                responseList.contains(null) -> emptyList()
                else -> responseList.filterNotNull()
            }
        }

        return data
    }

    /**
     * onSuccess may pass null, and an onError resume also gives null, so both count as failure in
     * getCommute.
     */
    private suspend fun get(requestDto: CommuteTimeRequestDto): CommuteTimeResponseDto? = coroutineScope {
        suspendCancellableCoroutine<CommuteTimeResponseDto?> { continuation ->
            val task = commuteFetcher.commuteApi.createCommuteTimeTask(object: ApiTask.Callback<CommuteTimeResponseDto> {
                override fun onSuccess(resultDto: CommuteTimeResponseDto?) {
                    continuation.resume(resultDto)
                }

                override fun onError(mainCode: Int, subCode: Int) {
                    continuation.resume(null)
                }

                override fun onCancelled() {}
            }, requestDto)

            // Cancelling the waiting coroutine also cancels the underlying API task.
            continuation.invokeOnCancellation {
                task.cancel()
            }
        }
    }

    /**
     * The main dispatcher lets data.value be set directly, since LiveData's setValue must run on
     * the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job


    class CommuteFetcher(val commuteApi: CommuteTimeApi)
}
