/*
 * Builds and sends a POST request for recommended property details. The endpoint URL comes from a
 * string resource unless the two-argument constructor replaces it. The request parameters are the
 * shared uid/key parameters from ApiUtil followed by the request DTO's own parameters. A new
 * parser reads the response, and the ApiTask is returned already enqueued.
 */
package jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail

import android.content.Context

import javax.inject.Inject

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * おすすめ物件詳細 DSレコメンド
 */
class RentRecommendDetailApi @Inject constructor(
        private val context: Context
) {

    private var url: String = context.getString(R.string.rent_recommend_detail_url)

    /**
     * The primary constructor runs first and loads the resource URL, which this assignment then
     * overwrites.
     */
    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    /**
     * おすすめ物件詳細 DSレコメンド
     *
     * @param callback
     * @param requestDto
     *
     * @return ApiTask
     */
    fun post(callback: ApiTask.Callback<RentRecommendDetailResponseDto>, requestDto: RentRecommendDetailRequestDto): ApiTask<RentRecommendDetailResponseDto> {
        val url = this.url
        val params = ApiUtil.createParams(R.string.rent_recommend_api_uid, context, R.string.rent_recommend_api_key) + requestDto.toParam()

        // The parser stores the error code of its last parse, so each request gets its own
        // instance rather than sharing that state.
        val parser = RentRecommendDetailParser()
        return ApiTask("post", url, params, parser).apply {
            enqueue(callback)
        }
    }
}
