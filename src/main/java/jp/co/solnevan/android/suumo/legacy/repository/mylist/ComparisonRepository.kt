/*
 * Wraps four remote fetches, a property list and three kinds of detail, each as a small resource
 * class whose init block starts an API task and whose inner callback writes the outcome into that
 * resource's LiveData. The public methods only build a resource and hand back its LiveData, so
 * each call issues a fresh request and nothing is cached between calls. Detail resources pass a
 * null body through as Result.Success(null), while the list resource turns it into
 * Result.Error(1). Every onError goes to SharedHelpers.setErrorResult with 1, and cancellation
 * leaves the LiveData unset.
 */
package jp.co.solnevan.android.suumo.legacy.repository.mylist

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrPropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.api.service.rent.PropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.KrDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsPropertyDetailApi

@OpenForTesting
class ComparisonRepository(
        context: Context,
        private val propertyListApi: PropertyListApi,
        private val propertyDetailApi: PropertyDetailApi,
        private val krPropertyDetailApi: KrPropertyDetailApi,
        private val msPropertyDetailApi: MsPropertyDetailApi
) {
    /**
     * Observers get no value until the task's callback runs, and because setValue requires the
     * main thread, the callbacks must arrive there.
     */
    fun getProperties(propertyListRequestDto: PropertyListRequestDto): MutableLiveData<Result<PropertyListResponseDto>> {
        return PropertiesResource(propertyListApi, propertyListRequestDto).liveData
    }

    fun getPropertyDetail(propertyCd: String): MutableLiveData<Result<PropertyDetailResponseDto.Result?>> {
        return PropertyDetailResource(propertyDetailApi, propertyCd).liveData
    }

    fun getKrDetail(type: String, projectCd: String): MutableLiveData<Result<KrDetailResponseDto?>> {
        return KrDetailResource(krPropertyDetailApi, type, projectCd).liveData
    }

    fun getMsDetail(projectCd: String): MutableLiveData<Result<MsDetailResponseDto?>> {
        return MsDetailResource(msPropertyDetailApi, projectCd).liveData
    }

    /**
     * The request DTO is built inline, with projectType and code set into its type and projectCd
     * fields before toParam turns it into parameters.
     */
    class KrDetailResource(krPropertyDetailApi: KrPropertyDetailApi, projectType: String, code: String) {
        val liveData = MutableLiveData<Result<KrDetailResponseDto?>>()

        inner class KrDetailTaskCallback : ApiTask.Callback<KrDetailResponseDto> {
            override fun onSuccess(data: KrDetailResponseDto?) {
                val result = data
                // A null body still counts as success, so observers must handle a Result.Success
                // that holds null.
                liveData.setValue(Result.Success(result))
            }

            override fun onError(responseEntity: Int, errorCode: Int) {
                // responseEntity and errorCode are dropped, so every failure reports the same 1.
                SharedHelpers.setErrorResult(1, liveData)
            }

            // Cancellation writes nothing, so an observer keeps whatever value it had, or none at
            // all.
            override fun onCancelled() {}
        }

        init {
            krPropertyDetailApi.fetch(KrDetailTaskCallback(), KrDetailRequestDto().apply {
                this.type = projectType
                this.projectCd = code
            }.toParam())
        }
    }

    /**
     * This follows the same contract as KrDetailResource: a null body arrives as
     * Result.Success(null), and any error takes the single SharedHelpers.setErrorResult path.
     */
    class MsDetailResource(msPropertyDetailApi: MsPropertyDetailApi, code: String) {
        val liveData = MutableLiveData<Result<MsDetailResponseDto?>>()

        inner class MsDetailTaskCallback : ApiTask.Callback<MsDetailResponseDto> {
            override fun onSuccess(data: MsDetailResponseDto?) {
                val result = data
                liveData.setValue(Result.Success(result))
            }

            override fun onError(responseEntity: Int, errorCode: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }

            override fun onCancelled() {}
        }

        init {
            msPropertyDetailApi.get(MsDetailTaskCallback(), MsDetailRequestDto().apply {
                this.projectCd = code
            }.toParam())
        }
    }

    /**
     * This follows the same pattern with propertyCd as the only request field. The callback's type
     * is the nested Result type of the response DTO, not the whole response.
     */
    class PropertyDetailResource(propertyDetailApi: PropertyDetailApi, code: String) {
        val liveData = MutableLiveData<Result<PropertyDetailResponseDto.Result?>>()

        inner class PropertyDetailTaskCallback : ApiTask.Callback<PropertyDetailResponseDto.Result> {
            override fun onSuccess(data: PropertyDetailResponseDto.Result?) {
                val result = data
                liveData.setValue(Result.Success(result))
            }
            override fun onError(responseEntity: Int, errorCode: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }
            override fun onCancelled() {}
        }

        init {
            propertyDetailApi.fetch(PropertyDetailTaskCallback(), PropertyDetailRequestDto().apply {
                this.propertyCd = code
            }.toParam())
        }
    }

    class PropertiesResource(propertyListApi: PropertyListApi, propertyListRequestDto: PropertyListRequestDto) {
        val liveData = MutableLiveData<Result<PropertyListResponseDto>>()

        inner class PropertiesTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onSuccess(data: PropertyListResponseDto?) {
                val dto = data
                // Unlike the detail resources, a null list body becomes Result.Error(1), so a
                // Success here never holds null.
                liveData.setValue(dto?.let { Result.Success(it) } ?: Result.Error(1))
            }
            override fun onError(responseEntity: Int, errorCode: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }
            override fun onCancelled() {}
        }

        /**
         * liveData is declared above init, so it already exists when the task starts and any
         * callback can write to it. Moving init above it would let a fast callback write to a
         * field that is not yet set.
         */
        init {
            propertyListApi.createPropertyListTask(PropertiesTaskCallback(), propertyListRequestDto.toParam())
        }
    }
}
