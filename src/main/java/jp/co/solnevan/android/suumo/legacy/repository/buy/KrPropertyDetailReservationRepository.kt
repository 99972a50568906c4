/*
 * Sends a reservation request for a property and reports the outcome through LiveData as a Result.
 * submitReservation reads the beacon user's UUID from BeaconManagerX and passes it to a
 * ReservationResource, whose constructor starts the request at once. On success the response
 * becomes Result.Success. Errors and null responses instead hand the LiveData to
 * BeaconLogHelper.postError.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import android.content.Context
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrReservationApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.KrReservationRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrReservationResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.repository.Result
import beacon.BeaconLogHelper
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class KrPropertyDetailReservationRepository constructor(
    private val context: Context,
    private val krReservationApi: KrReservationApi
) {
    fun submitReservation(requestDto: KrReservationRequestDto): MutableLiveData<Result<KrReservationResponseDto>> {
        // Build beacon tracker id
        val beaconUserDto = BeaconManagerX.getUserData(context)
        // Either the user data or its UUID may be null, and both cases leave uuid null here.
        val uuid = beaconUserDto?.beaconUserUuid

        return ReservationResource(krReservationApi, requestDto, uuid).getLiveData()
    }

    class ReservationResource(
        krReservationApi: KrReservationApi,
        krReservationRequestDto: KrReservationRequestDto,
        beaconUserUuid: String?
    ) {
        private val liveData = MutableLiveData<Result<KrReservationResponseDto>>()

        fun getLiveData(): MutableLiveData<Result<KrReservationResponseDto>> = liveData

        init {
            val callback = KrReservationCallback()
            // A missing UUID is sent as an empty string, so the API call always receives a
            // non-null id.
            val uid = beaconUserUuid ?: ""
            krReservationApi.fetch(callback, krReservationRequestDto.toParam(), uid)
        }

        private inner class KrReservationCallback: ApiTask.Callback<KrReservationResponseDto> {
            /**
             * Cancellation leaves the LiveData without a value.
             */
            override fun onCancelled() {
            }

            override fun onError(type: Int, errorCode: Int) {
                BeaconLogHelper.postError(1, liveData)
            }

            override fun onSuccess(obj: KrReservationResponseDto?) {
                obj?.let {
                    liveData.value = Result.Success(obj)
                }
                    ?: BeaconLogHelper.postError(1, liveData)
            }
        }
    }
}
