/*
 * Issues three independent requests: a detail lookup by project code, a quick-visit-info request
 * and a permission request. Each outcome comes back as a LiveData of Result. Each fetch builds a
 * resource whose init hands an inner callback and params to the matching API object, and that
 * callback sets the LiveData on success or failure. The detail result differs from the others
 * because a null body is still wrapped as Success, so its observers must handle a null payload.
 * Resources share no state, and the repository keeps none.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import androidx.lifecycle.MutableLiveData
import beacon.BeaconLogHelper
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsPriceMailPermissionApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsPropertyDetailApi
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission.MsPriceMailPermissionRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MsPriceMailPermissionResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
class RalvoVelFinishRepository(
    private val priceMailPermissionApi: MsPriceMailPermissionApi,
    private val quickVisitInfoApi: QuickVisitInfoApi,
    private val propertyDetailApi: MsPropertyDetailApi
) {

    /**
     * Each call issues a new request and returns its own LiveData.
     */
    fun fetchDetail(
        projectCd: String
    ) = DetailResource(propertyDetailApi, projectCd).result

    fun fetchQuickVisitInfo(
        quickVisitInfoRequestDto: QuickVisitInfoRequestDto
    ) = QuickVisitInfoResource(quickVisitInfoApi, quickVisitInfoRequestDto).result

    fun fetchPriceMailPermission(
        requestDto: MsPriceMailPermissionRequestDto
    ) = PriceMailPermissionResource(priceMailPermissionApi, requestDto).result

    class DetailResource(
        propertyDetailApi: MsPropertyDetailApi,
        code: String
    ) {
        /**
         * The DTO type is nullable because onSuccess passes a null response through as
         * Success(null).
         */
        val result =
            MutableLiveData<Result<MsDetailResponseDto?>>()

        inner class MsDetailTaskCallback :
            ApiTask.Callback<MsDetailResponseDto> {

            override fun onCancelled() {}

            override fun onError(httpStatus: Int, apiStatus: Int) {
                // Any failure posts status 1, whatever httpStatus or apiStatus are.
                BeaconLogHelper.postError(1, result)
            }

            override fun onSuccess(response: MsDetailResponseDto?) {
                // No null check here, unlike the other resources. A missing body counts as a
                // success with null data and never becomes Error(1).
                result.setValue(Result.Success(response))
            }
        }

        init {
            val callback = MsDetailTaskCallback()
            // Only projectCd is set on a default MsDetailRequestDto; every other field keeps its
            // default.
            val params = MsDetailRequestDto().apply { this.projectCd = code }.toParam()
            propertyDetailApi.requestDetail(callback, params)
        }
    }

    class QuickVisitInfoResource(
        quickVisitInfoApi: QuickVisitInfoApi,
        quickVisitInfoRequestDto: QuickVisitInfoRequestDto
    ) {
        val result =
            MutableLiveData<Result<QuickVisitInfoResponseDto>>()

        inner class QuickVisitInfoTaskCallback :
            ApiTask.Callback<QuickVisitInfoResponseDto> {

            override fun onCancelled() {}

            override fun onError(httpStatus: Int, apiStatus: Int) {
                // All failures map to status 1.
                BeaconLogHelper.postError(1, result)
            }

            override fun onSuccess(response: QuickVisitInfoResponseDto?) {
                // A null body becomes Result.Error(1), so a Success here always carries a non-null
                // DTO.
                result.setValue(
                    response?.let { Result.Success(it) } ?: Result.Error(1)
                )
            }
        }

        init {
            // The API object receives the callback and params; this class chooses neither the URL
            // nor the parser.
            quickVisitInfoApi.createQuickVisitInfoTask(
                QuickVisitInfoTaskCallback(),
                quickVisitInfoRequestDto.toParam()
            )
        }
    }

    /**
     * Same behaviour as the PriceMailPermissionResource in RalvoVelConfirmRepository: null
     * response or any failure yields status or error code 1.
     */
    class PriceMailPermissionResource(
        api: MsPriceMailPermissionApi,
        requestDto: MsPriceMailPermissionRequestDto
    ) {
        /**
         * This class is separate from its counterpart in the confirm repository, so a change to
         * one does not reach the other.
         */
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

        /**
         * The request is sent as soon as the resource is constructed. The LiveData stays empty if
         * onCancelled fires.
         */
        init {
            api.sendRequest(
                PriceMailPermissionTaskCallback(),
                requestDto.toParam()
            )
        }
    }

}
