/*
 * Delivers the outcome of a property detail API task to a caller-supplied LiveData as a Resource.
 * Data becomes success, a null response becomes ERR_CODE_EMPTY and any failure becomes
 * ERR_CODE_NO_NETWORK.
 */
package jp.co.solnevan.android.suumo.legacy.repository.rent

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

internal class GetPropertyDetailCallback(private val liveData: MutableLiveData<Resource<PropertyDetailResponseDto>>) : ApiTask.Callback<PropertyDetailResponseDto> {
    override fun onSuccess(response: Any?) {
        liveData.setValue(if (response != null) {
            Resource.success(response as PropertyDetailResponseDto)
        } else {
            Resource.error(RentPropertyRepository.ERR_CODE_EMPTY)
        })
    }

    /**
     * errCode and errType are discarded, so every failure is reported as ERR_CODE_NO_NETWORK.
     */
    override fun onError(errCode: Int, errType: Int) {
        liveData.setValue(Resource.error(RentPropertyRepository.ERR_CODE_NO_NETWORK))
    }

    override fun onStart() {
        // Do nothing.
    }
}
