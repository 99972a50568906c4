/*
 * Posts the rental "recommended for you" list request. ApiUtil.createParams builds the signing
 * entries from the recommend uid and key resources, and the DTO's own parameters follow.
 * RentRecommendListParser turns the reply into a RentRecommendListResponseDto for the callback.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.rent

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.api.parser.rent.RentRecommendListParser
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.RentRecommendListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentRecommendListResponseDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class RentRecommendListApi(private val context: Context) {

    private val url: String

    init {
        url = context.getString(R.string.rent_recommend_list_url)
    }

    /**
     * 賃貸あなた向けおすすめ物件 DSレコメンド (the same uid/key parameters as the recommend detail API)
     */
    fun post(callback: ApiTask.Callback<RentRecommendListResponseDto>, requestDto: RentRecommendListRequestDto): ApiTask<RentRecommendListResponseDto> {
        // The signing params come first and the DTO's params follow; + builds a new list.
        val params = ApiUtil.createParams(R.string.rent_recommend_api_uid, context, R.string.rent_recommend_api_key) + requestDto.toParam()
        // apply returns the task itself, so the caller gets the same instance that was enqueued.
        return ApiTask("post", url, params, RentRecommendListParser()).apply {
            enqueue(callback)
        }
    }

}
