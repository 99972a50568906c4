/*
 * Sends two requests, each built from a caller-supplied request DTO, and exposes each outcome as a
 * LiveData of Result. Constructing a resource sends its request in init. Its inner callback later
 * sets Success, sets Error(1) for a null body, or passes status 1 to BeaconLogHelper.postError on
 * failure. The mail-magazine request is posted through ApiTask with string-resource parameters in
 * front. The permission request is handed to the API object's sendRequest.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import androidx.lifecycle.MutableLiveData
import beacon.BeaconLogHelper
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.api.parser.buy.MsMailMagazineParser
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsMailMagazineApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsPriceMailPermissionApi
import jp.co.solnevan.android.suumo.ms.data.api.mailmagazine.MsMailMagazineRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission.MsPriceMailPermissionRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MsMailMagazineResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MsPriceMailPermissionResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
class RalvoVelConfirmRepository(
    private val mailMagazineApi: MsMailMagazineApi,
    private val priceMailPermissionApi: MsPriceMailPermissionApi
) {

    /**
     * Each call sends a fresh request. The returned LiveData stays empty until the callback runs,
     * and stays empty for good if the task is cancelled.
     */
    fun mailMagazine(
        requestDto: MsMailMagazineRequestDto
    ) = MailMagazineResource(mailMagazineApi, requestDto).result

    fun priceMailPermission(
        requestDto: MsPriceMailPermissionRequestDto
    ) = PriceMailPermissionResource(priceMailPermissionApi, requestDto).result

    class MailMagazineResource(
        api: MsMailMagazineApi,
        requestDto: MsMailMagazineRequestDto
    ) {
        val result = MutableLiveData<Result<MsMailMagazineResponseDto>>()

        inner class MailMagazineTaskCallback :
            ApiTask.Callback<MsMailMagazineResponseDto> {

            override fun onCancelled() {}

            override fun onError(httpStatus: Int, apiStatus: Int) {
                // Every failure maps to status 1; httpStatus and apiStatus are ignored.
                BeaconLogHelper.postError(1, result)
            }

            override fun onSuccess(response: MsMailMagazineResponseDto?) {
                result.setValue(
                    response?.let { Result.Success(it) } ?: Result.Error(1)
                )
            }
        }

        init {
            val callback = MailMagazineTaskCallback()
            val params = requestDto.toParam()
            // The DTO's params are appended after those that ApiUtil.createParams builds from the
            // mail-magazine uid and key resources; MsMailMagazineParser converts the response.
            ApiTask(
                "post",
                api.mailMagazineUrl,
                ApiUtil.createParams(
                    R.string.ms_mail_magazine_uid,
                    api.context,
                    R.string.ms_mail_magazine_key
                ) + params,
                MsMailMagazineParser()
            ).enqueue(callback)
        }
    }

    class PriceMailPermissionResource(
        api: MsPriceMailPermissionApi,
        requestDto: MsPriceMailPermissionRequestDto
    ) {
        val result = MutableLiveData<Result<MsPriceMailPermissionResponseDto>>()

        inner class PriceMailPermissionTaskCallback :
            ApiTask.Callback<MsPriceMailPermissionResponseDto> {

            override fun onCancelled() {}

            override fun onError(httpStatus: Int, apiStatus: Int) {
                BeaconLogHelper.postError(1, result)
            }

            override fun onSuccess(response: MsPriceMailPermissionResponseDto?) {
                result.setValue(
                    response?.let { Result.Success(it) } ?: Result.Error(1)
                )
            }
        }

        init {
            // Unlike MailMagazineResource, this class does not pick the URL, method or parser;
            // api.sendRequest receives only the callback and the params.
            api.sendRequest(
                PriceMailPermissionTaskCallback(),
                requestDto.toParam()
            )
        }
    }
}
