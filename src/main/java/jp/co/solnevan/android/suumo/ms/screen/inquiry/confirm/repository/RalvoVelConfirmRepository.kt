/*
 * Sends one POST per fetch call, to either the mail magazine API or the price mail permission API,
 * and returns a LiveData that the request's callback fills later. Each fetch builds a fresh
 * resource whose init block sends the request at once, so the request is already under way when
 * the LiveData is returned, and separate calls never share a result holder. Both resources map
 * outcomes the same way: a non-null response becomes Success, a null response becomes Error(1),
 * and an API error is passed to SharedHelpers.setErrorResult with 1.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.confirm.repository

import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.data.api.mailmagazine.MsMailMagazineApi
import jp.co.solnevan.android.suumo.ms.data.api.mailmagazine.MsMailMagazineRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.mailmagazine.MsMailMagazineResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission.MsPriceMailPermissionApi
import jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission.MsPriceMailPermissionRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission.MsPriceMailPermissionResponseDto

@OpenForTesting
open class RalvoVelConfirmRepository(
    val mailMagazineApi: MsMailMagazineApi,
    val priceMailPermissionApi: MsPriceMailPermissionApi
) {

    class MailMagazineResource(api: MsMailMagazineApi, requestDto: MsMailMagazineRequestDto) {
        val resultData: MutableLiveData<Result<MsMailMagazineResponseDto>> =
            MutableLiveData<Result<MsMailMagazineResponseDto>>()

        /**
         * resultData is declared above this block, so it is initialized before the callback
         * created here can write to it.
         */
        init {
            api.post(MailMagazineTaskCallback(), requestDto.toParam())
        }

        inner class MailMagazineTaskCallback : ApiTask.Callback<MsMailMagazineResponseDto?> {

            override fun onSuccess(response: MsMailMagazineResponseDto?) {
                // setValue, unlike postValue, delivers synchronously and must be called on the
                // main thread.
                resultData.setValue(response?.let {
                    Result.Success(it)
                } ?: Result.Error(1))
            }

            override fun onError(errorCode: Int, errorKind: Int) {
                SharedHelpers.setErrorResult(1, resultData)
            }

            /**
             * Cancellation writes nothing, so observers of this LiveData never get a value for the
             * request.
             */
            override fun onCancelled() {
            }

        }
    }

    fun fetchMailMagazine(requestDto: MsMailMagazineRequestDto): MutableLiveData<Result<MsMailMagazineResponseDto>> {
        val mailMagazineResource = MailMagazineResource(mailMagazineApi, requestDto)
        return mailMagazineResource.resultData
    }

    class PriceMailPermissionResource(api: MsPriceMailPermissionApi, requestDto: MsPriceMailPermissionRequestDto) {
        val resultData: MutableLiveData<Result<MsPriceMailPermissionResponseDto>> =
            MutableLiveData<Result<MsPriceMailPermissionResponseDto>>()

        init {
            api.post(PriceMailPermissionTaskCallback(), requestDto.toParam())
        }

        inner class PriceMailPermissionTaskCallback : ApiTask.Callback<MsPriceMailPermissionResponseDto> {

            override fun onSuccess(response: MsPriceMailPermissionResponseDto?) {
                resultData.setValue(response?.let {
                    Result.Success(it)
                } ?: Result.Error(1))
            }

            override fun onError(errorCode: Int, errorKind: Int) {
                SharedHelpers.setErrorResult(1, resultData)
            }

            override fun onCancelled() {
            }

        }
    }

    fun fetchPriceMailPermission(requestDto: MsPriceMailPermissionRequestDto): MutableLiveData<Result<MsPriceMailPermissionResponseDto>> {
        // The resource object itself is discarded; callers keep only its LiveData.
        val priceMailPermissionResource = PriceMailPermissionResource(priceMailPermissionApi, requestDto)
        return priceMailPermissionResource.resultData
    }

}
