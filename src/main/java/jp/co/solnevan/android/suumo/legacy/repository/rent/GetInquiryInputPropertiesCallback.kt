/*
 * Turns the result of an inquiry-input properties API task into a Resource on the LiveData passed
 * in by the caller. A non-null response becomes success, a null response becomes ERR_CODE_EMPTY,
 * and any task error becomes ERR_CODE_NO_NETWORK.
 */
package jp.co.solnevan.android.suumo.legacy.repository.rent

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListInquiryInputResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

internal class GetInquiryInputPropertiesCallback(
        private val liveData: MutableLiveData<Resource<RentPropertyListInquiryInputResponseDto>>
) : ApiTask.Callback<RentPropertyListInquiryInputResponseDto> {
    override fun onStart() {
        // Do nothing.
    }

    override fun onError(errorCode: Int, detailCode: Int) {
        // Both error codes are ignored, so every failure reports the same code.
        liveData.setValue(Resource.error(RentPropertyRepository.ERR_CODE_NO_NETWORK))
    }

    override fun onSuccess(response: Any?) {
        response as RentPropertyListInquiryInputResponseDto?

        val resource = if (response != null) Resource.success(response) else Resource.error(RentPropertyRepository.ERR_CODE_EMPTY)
        liveData.setValue(resource)
    }

}
