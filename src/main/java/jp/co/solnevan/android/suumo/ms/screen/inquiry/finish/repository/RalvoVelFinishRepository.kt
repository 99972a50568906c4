/*
 * Fetches the inquiry-finish screen's data with one API request per load call and returns a
 * LiveData that the request's callback fills. Each load method builds a fresh resource object,
 * whose init block starts the request at once, and hands back that resource's result. Nothing is
 * cached, so every call sends a new request and yields a new LiveData. Each resource's errors go
 * through SharedHelpers.setErrorResult with code 1, and cancellation leaves the LiveData without a
 * value.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.finish.repository

import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsPropertyDetailApi
import jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission.MsPriceMailPermissionApi
import jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission.MsPriceMailPermissionRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission.MsPriceMailPermissionResponseDto

/**
 * 問い合わせ完了画面 データ取得リポジトリー
 *
 * @param priceMailPermissionApi 登録済み価格配信設定API
 * @param quickVisitInfoApi 見学予約情報取得API
 * @param propertyDetailApi 物件詳細取得API
 */
@OpenForTesting
open class RalvoVelFinishRepository constructor(
    private val priceMailPermissionApi: MsPriceMailPermissionApi,
    private val quickVisitInfoApi: QuickVisitInfoApi,
    private val propertyDetailApi: MsPropertyDetailApi
) {

    /**
     * 物件詳細データを取得する
     *
     * @param projectCd 物件ID
     */
    fun loadDetail(projectCd: String): MutableLiveData<Result<MsDetailResponseDto?>> {
        // The returned LiveData stays empty until the callback fires, so callers must observe it
        // rather than read its value right away.
        val detailResource = DetailResource(propertyDetailApi, projectCd)
        return detailResource.result
    }

    /**
     * 見学予約エリアのデータを取得する
     *
     * @param quickVisitInfoRequestDto 見学予約情報リクエストDTO
     */
    fun loadQuickVisitInfo(quickVisitInfoRequestDto: QuickVisitInfoRequestDto): MutableLiveData<Result<QuickVisitInfoResponseDto>> {
        val quickVisitInfoResource = QuickVisitInfoResource(quickVisitInfoApi, quickVisitInfoRequestDto)
        return quickVisitInfoResource.result
    }

    /**
     * 登録済み価格配信取得処理
     *
     * @param requestDto 登録済み価格配信リクエストDto
     */
    fun loadPriceMailPermission(requestDto: MsPriceMailPermissionRequestDto): MutableLiveData<Result<MsPriceMailPermissionResponseDto>> {
        val resource = PriceMailPermissionResource(priceMailPermissionApi, requestDto)
        return resource.result
    }

    /**
     * The result property is declared above the init block, so it is initialized before the
     * request starts and the callback never sees it unset.
     */
    internal class DetailResource(propertyDetailApi: MsPropertyDetailApi, code: String) {

        val result = MutableLiveData<Result<MsDetailResponseDto?>>()

        init {
            // API実行
            val callback = MsDetailTaskCallback()
            // The request carries only the project code, copied into projectCd and turned into
            // parameters by toParam.
            val dto = MsDetailRequestDto().apply {
                projectCd = code
            }
            propertyDetailApi.get(callback, dto.toParam())
        }

        internal inner class MsDetailTaskCallback : ApiTask.Callback<MsDetailResponseDto> {

            /**
             * A cancelled request sets no value, so observers simply never receive anything.
             */
            override fun onCancelled() {}

            /**
             * A null dto still counts as Success here, so consumers must handle Success(null); the
             * other two resources turn a null body into Result.Error(1).
             */
            override fun onSuccess(dto: MsDetailResponseDto?) {
                // 取得したDTOをそのまま返して、使う側で各種モデル形式にパースしてもらう。
                result.setValue(Result.Success(dto))
            }

            /**
             * Both errorCode and detail are ignored, so every failure reaches observers as the
             * same error code 1.
             */
            override fun onError(errorCode: Int, detail: Int) {
                SharedHelpers.setErrorResult(1, result)
            }
        }
    }

    /**
     * Follows the same pattern as DetailResource: the request starts in init and the callback
     * writes into result.
     */
    internal class QuickVisitInfoResource(quickVisitInfoApi: QuickVisitInfoApi, quickVisitInfoRequestDto: QuickVisitInfoRequestDto) {

        val result = MutableLiveData<Result<QuickVisitInfoResponseDto>>()

        init {
            // API実行
            val callback = QuickVisitInfoTaskCallback()
            quickVisitInfoApi.createQuickVisitInfoTask(callback, quickVisitInfoRequestDto.toParam())
        }

        /**
         * 見学予約エリア情報取得のコールバック
         */
        internal inner class QuickVisitInfoTaskCallback : ApiTask.Callback<QuickVisitInfoResponseDto> {

            override fun onCancelled() {}

            override fun onError(errorCode: Int, detail: Int) {
                SharedHelpers.setErrorResult(1, result)
            }

            override fun onSuccess(dto: QuickVisitInfoResponseDto?) {
                // setValue on LiveData must run on the main thread, so these callbacks are
                // expected to arrive there.
                result.setValue(dto?.let {
                    Result.Success(it)
                } ?: Result.Error(1))
            }
        }
    }

    /**
     * Unlike the other two resources, the callback is created inline and sent with a POST call.
     */
    internal class PriceMailPermissionResource(api: MsPriceMailPermissionApi,
                                               requestDto: MsPriceMailPermissionRequestDto) {

        val result = MutableLiveData<Result<MsPriceMailPermissionResponseDto>>()

        init {
            // API実行
            api.post(PriceMailPermissionTaskCallback(), requestDto.toParam())
        }

        /**
         * 登録済み価格配信取得のコールバック
         */
        internal inner class PriceMailPermissionTaskCallback :
            ApiTask.Callback<MsPriceMailPermissionResponseDto> {

            override fun onCancelled() {}

            override fun onError(errorCode: Int, detail: Int) {
                // Every error, whatever its codes, collapses into error code 1.
                SharedHelpers.setErrorResult(1, result)
            }

            override fun onSuccess(dto: MsPriceMailPermissionResponseDto?) {
                // Because a null body becomes Result.Error(1), a Success from this resource always
                // holds a non-null DTO.
                result.setValue(dto?.let {
                    Result.Success(it)
                } ?: Result.Error(1))
            }
        }

    }
}
