/*
 * Sends the personalized rent recommendation request. post combines the credential parameters,
 * built from string resources, with the DTO's query parameter. It then hands them and a fresh
 * parser to an ApiTask and enqueues it with the caller's callback.
 */
package jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize

import android.content.Context

import javax.inject.Inject

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * 賃貸レコメンドパーソナライズ版API
 */
class RentRecommendPersonalizeApi @Inject constructor(
    private val context: Context
) {

    /**
     * Set from a resource in init, then overwritten by the two-argument constructor, which
     * delegates to the primary one first.
     */
    private var url: String

    init {
        this.url = context.getString(R.string.rent_recommend_personalize_url)
    }

    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    fun post(
        callback: ApiTask.Callback<RentRecommendPersonalizeResponseDto>,
        requestDto: RentRecommendPersonalizeRequestDto
    ): ApiTask<RentRecommendPersonalizeResponseDto> {
        val headParams = ApiUtil.createParams(
            R.string.rent_recommend_api_uid,
            context,
            R.string.rent_recommend_api_key
        )
        // The credential parameters come first, followed by the DTO's single query parameter.
        val requestParams = headParams + requestDto.toParam()
        val parser = RentRecommendPersonalizeParser()
        val task = ApiTask("post", url, requestParams, parser)
        task.enqueue(callback)
        return task
    }
}
