/*
 * Sends a POST that registers one rental property code through ApiTask, and parses the reply with
 * RentMylistRegisterParser. The request carries lower-cased uid and key parameters followed by the
 * DTO's bc parameter. The URL comes from a string resource unless the second constructor supplies
 * one. post enqueues the task and returns nothing to the caller.
 */
package jp.co.solnevan.android.suumo.rent.api.mylistregister

import android.content.Context
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * 賃貸お気に入り登録 API.
 */
@Suppress("MethodOverloading")
class RentMylistRegisterApi {

    private val context: Context
    private var url: String

    @Inject
    constructor(context: Context) {
        this.context = context
        // The URL is read from resources during construction, so an injected instance always has a
        // URL.
        this.url = context.getString(R.string.rent_mylist_register_url)
    }

    /**
     * This delegates to the injected constructor first, so the resource URL is read and then
     * overwritten by the given one.
     */
    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    /**
     * 物件コードを指定してPOSTする。
     *
     * @param bc 賃貸物件コード.
     */
    fun post(bc: String) {
        val dto = RentMylistRegisterRequestDto(bc)

        // The uid and key parameters from ApiUtil are concatenated ahead of the bc parameter
        // produced by the request DTO.
        ApiTask<RentMylistRegisterResponseDto>(
                "post",
                url = url,
                params = ApiUtil.createLowerCaseParams(
                        R.string.rent_mylist_register_uid,
                        context,
                        R.string.rent_mylist_register_key) + dto.toParam(),
                parser = RentMylistRegisterParser()
        ).enqueue(object : ApiTask.Callback<RentMylistRegisterResponseDto> {
            override fun onSuccess(responseDto: RentMylistRegisterResponseDto?) {

            }

            override fun onError(errorCode: Int, httpStatusCode: Int) {

                val bc = dto.bc
            }

            override fun onCancelled() {
            }
        })
    }
}
