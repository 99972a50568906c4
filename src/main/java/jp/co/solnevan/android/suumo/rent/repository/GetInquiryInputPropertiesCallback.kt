/*
 * Turns the outcome of an inquiry-input property list request into a Resource on the given
 * LiveData. It posts the data when the parsed dto is present, and a status code when the dto is
 * null or the call fails.
 */
package jp.co.solnevan.android.suumo.rent.repository

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListInquiryInputResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository.Status

class GetInquiryInputPropertiesCallback(val liveData: MutableLiveData<Resource<RentPropertyListInquiryInputResponseDto>>) : ApiTask.Callback<RentPropertyListInquiryInputResponseDto> {
    override fun onSuccess(dto: RentPropertyListInquiryInputResponseDto?) {
        liveData.setValue(if (dto != null) Resource.ofData(dto) else Resource.ofStatus(Status.ERROR_API_DATA_NULL))
    }

    override fun onError(code: Int, subCode: Int) {
        liveData.setValue(Resource.ofStatus(Status.ERROR_API_ERROR))
    }

    /**
     * Cancellation posts nothing, so observers keep whatever value they last received.
     */
    override fun onCancelled() {
    }
}
