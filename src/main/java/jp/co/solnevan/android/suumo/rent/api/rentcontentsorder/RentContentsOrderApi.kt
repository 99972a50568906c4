/*
 * Builds and enqueues a POST for a rental contents order. It combines ApiUtil's uid and key
 * parameters with the request DTO's parameters, and parses the reply with RentContentsOrderParser.
 * Unlike the register API, it uses createParams rather than the lower-case variant. It also takes
 * the caller's callback and returns the task as a handle.
 */
package jp.co.solnevan.android.suumo.rent.api.rentcontentsorder

import android.content.Context
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * 賃貸コンテンツ注文 API.
 */
@Suppress("MethodOverloading")
class RentContentsOrderApi {

    private val context: Context
    private var url: String

    @Inject
    constructor(context: Context) {
        this.context = context
        this.url = context.getString(R.string.rent_contents_order_url)
    }

    /**
     * This delegates first, so the resource URL is read and then replaced by the given one.
     */
    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    /**
     * 各種情報を指定してPOSTする。
     *
     * @param callback コールバック.
     * @param requestDto Request Dto.
     */
    fun post(
            callback: ApiTask.Callback<RentContentsOrderResponseDto>,
            requestDto: RentContentsOrderRequestDto
    ): ApiTask<RentContentsOrderResponseDto> {

        val apiTask = ApiTask(
                "post",
                url = url,
                params = ApiUtil.createParams(
                        R.string.rent_contents_order_uid,
                        context,
                        R.string.rent_contents_order_key) + requestDto.toParam(),
                parser = RentContentsOrderParser()
        )
        // The task is enqueued before it is returned, so it is already queued when the caller
        // receives it.
        apiTask.enqueue(callback)
        return apiTask
    }
}
