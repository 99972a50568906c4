/*
 * Fetches the PR rows of the property list. fetchPr copies the screen's request, sets the PR flag
 * on the copy and sends it through the list API. It reports the outcome as a Resource in a fresh
 * LiveData.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist.repository

import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository

/**
 * 一覧のPR物件を取得する
 */
@OpenForTesting
class RentPrRepository(
    private val api: PropertyListApi,
) {

    /**
     * The list request with the PR flag (SUMAPIC_OSUTEN_KBN) set, on a copy so the screen's
     * request is left as it is. PR rows come back with responseKbn "1" (smapic) or "2" (osusume
     * tenpo).
     */
    fun fetchPr(requestDto: PropertyListRequestDto): MutableLiveData<Resource<PropertyListResponseDto>> {
        val liveData = MutableLiveData<Resource<PropertyListResponseDto>>()
        // The copy comes first because apply changes the object it is called on. Setting the flag
        // on requestDto itself would make the screen's normal list request ask for PR rows too.
        val prRequest = ParamUtil.copyPropertyListRequestDto(requestDto).apply { sumapicOsutenKbn = "1" }
        api.createPropertyListTask(object : ApiTask.Callback<PropertyListResponseDto> {
            override fun onSuccess(dto: PropertyListResponseDto?) {
                // A null response fails this cast and throws, rather than producing an empty
                // Resource.
                liveData.setValue(Resource.ofData(dto as PropertyListResponseDto))
            }

            override fun onError(code: Int, subCode: Int) {
                // code and subCode are not passed on, so every API error becomes the same
                // ERROR_API status.
                liveData.setValue(Resource.ofStatus(RentPropertyRepository.Status.ERROR_API))
            }

            // Cancellation leaves the LiveData without a value, so no status is reported.
            override fun onCancelled() {
            }
        }, prRequest.toParam())
        return liveData
    }
}
