/*
 * Builds and immediately enqueues a GET commute time task from a request DTO. The task posts to a
 * URL injected after construction.
 */
package jp.co.solnevan.android.suumo.legacy.api.service

import jp.co.solnevan.android.suumo.legacy.api.parser.rent.CommuteTimeParser
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CommuteTimeRequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class CommuteTimeApi {

    /**
     * Must be assigned before createCommuteTimeTask runs, or reading it throws
     * UninitializedPropertyAccessException. The factory below sets it.
     */
    lateinit var url: String

    fun createCommuteTimeTask(callback: ApiTask.Callback<*>, requestDto: CommuteTimeRequestDto): ApiTask<*> {
        // The DTO's own toParam supplies the whole parameter list; no uid or key parameters are
        // added here.
        val params = requestDto.toParam()
        val parser = CommuteTimeParser()
        return ApiTask(
            "get",
            url,
            params,
            parser
        ).apply {
            enqueue(callback)
        }
    }
}
