/*
 * Loads one property's detail by calling two APIs in parallel and joining their answers into a
 * single Property published through LiveData. loadPropertyDetail creates a PropertyResource, whose
 * constructor starts both requests before the LiveData is handed back. Each successful callback
 * stores its response and lowers a shared counter. publishIfComplete emits the combined result
 * only after both responses have arrived, whichever order they come in. Errors and null responses
 * set a status on the LiveData instead.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrPropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.KrDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class KrPropertyDetailRepository constructor(
    private val propertyListApi: PropertyListApi,
    private val krPropertyDetailApi: KrPropertyDetailApi
) {
    fun loadPropertyDetail(
        propertyListRequestDto: PropertyListRequestDto,
        krDetailRequestDto: KrDetailRequestDto
    ): MutableLiveData<Resource<Property>> {
        return PropertyResource(
            propertyListApi,
            krPropertyDetailApi,
            propertyListRequestDto,
            krDetailRequestDto
        )
            .getLiveData()
    }

    class PropertyResource(
        propertyListApi: PropertyListApi,
        krPropertyDetailApi: KrPropertyDetailApi,
        propertyListRequestDto: PropertyListRequestDto,
        krDetailRequestDto: KrDetailRequestDto
    ) {
        private val liveData = MutableLiveData<Resource<Property>>()
        // Number of responses still awaited before the result is published
        private var pendingRequests = 2

        fun getLiveData(): MutableLiveData<Resource<Property>> = liveData

        /**
         * Both lateinit fields are read only in publishIfComplete after the counter reaches 0.
         * That happens only once each success callback has assigned its field.
         */
        private lateinit var propertyListDetailResponseDto: PropertyListDetailResponseDto
        private lateinit var krDetailResponseDto: KrDetailResponseDto

        init {
            val listDetailCallback = PropertyListDetailCallback()
            propertyListApi.createPropertyListDetailTask(listDetailCallback, propertyListRequestDto.toParam())

            val krCallback = KrPropertyDetailCallback()
            krPropertyDetailApi.fetch(krCallback, krDetailRequestDto.toParam())
        }

        private inner class PropertyListDetailCallback:ApiTask.Callback<PropertyListDetailResponseDto> {
            override fun onCancelled() {
            }

            override fun onError(type: Int, errorCode: Int) {
                liveData.value = Resource.ofStatus(-2)
            }

            override fun onSuccess(obj: PropertyListDetailResponseDto?) {
                if (obj != null) {
                    propertyListDetailResponseDto = obj
                    pendingRequests--
                    publishIfComplete(this@PropertyResource)
                } else {
                    // A null list-detail response reports -3, while a null Kr detail response
                    // reports -2, the same status as a network error.
                    liveData.value = Resource.ofStatus(-3)
                }
            }
        }

        private inner class KrPropertyDetailCallback:ApiTask.Callback<KrDetailResponseDto> {
            override fun onCancelled() {
            }

            override fun onError(type: Int, errorCode: Int) {
                liveData.value = Resource.ofStatus(-2)
            }

            override fun onSuccess(obj: KrDetailResponseDto?) {
                if (obj != null) {
                    krDetailResponseDto = obj
                    pendingRequests--
                    publishIfComplete(this@PropertyResource)
                } else {
                    liveData.value = Resource.ofStatus(-2)
                }
            }
        }

        companion object {
            // Call from ApiTask callback only
            fun publishIfComplete(resource: PropertyResource) {
                if (resource.pendingRequests > 0) {
                    return
                }

                val property = Property(
                    resource.propertyListDetailResponseDto,
                    resource.krDetailResponseDto
                )
                // setValue must be called on the main thread, so this relies on the ApiTask
                // callback running there.
                resource.liveData.setValue(Resource.ofData(property))
            }
        }
    }

    /**
     * Holds both responses unchanged, one from each API.
     */
    class Property(
        val listDetail: PropertyListDetailResponseDto,
        val detail: KrDetailResponseDto
    )
}
