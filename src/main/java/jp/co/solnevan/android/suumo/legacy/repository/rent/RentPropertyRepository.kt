/*
 * Fetches rent property data through several web APIs and exposes each result as a LiveData of
 * Resource. The simple loads wrap one task and one callback. loadProperty runs a chain:
 * PropertyResource first fetches the list detail, then requests the property detail and the
 * company, and also the initial-cost visibility when the shared cache is stale. A pendingCalls
 * counter shared by those inner callbacks decides when the combined Property is published.
 * InitialCostVisibleLocalDataSource is a single object, so every PropertyResource reads and writes
 * the same cache.
 */
package jp.co.solnevan.android.suumo.legacy.repository.rent

import androidx.lifecycle.MutableLiveData

import java.util.concurrent.TimeUnit

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.api.parser.CompanyParser
import jp.co.solnevan.android.suumo.legacy.api.parser.rent.RentInitialCostVisibleParser
import jp.co.solnevan.android.suumo.legacy.api.service.CompanyApi
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.service.rent.PropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.api.service.rent.RentInitialCostVisibleApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CompanyRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentInitialCostVisibleResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
class RentPropertyRepository(
        val propertyListApi: PropertyListApi,
        val propertyDetailApi: PropertyDetailApi,
        val companyApi: CompanyApi,
        val initialCostVisibleApi: RentInitialCostVisibleApi
) {

    /**
     * Each call creates a new PropertiesResource, so each call issues its own request and returns
     * its own LiveData.
     */
    fun loadProperties(propertyListRequestDto: PropertyListRequestDto): MutableLiveData<Resource<PropertyListResponseDto>> {
        return PropertiesResource(propertyListApi, propertyListRequestDto).getProperties()
    }

    /**
     * The returned LiveData receives one combined Property after every follow-up request has
     * finished. It receives an error instead if the first list-detail request fails or returns
     * nothing.
     */
    fun loadProperty(propertyListRequestDto: PropertyListRequestDto): MutableLiveData<Resource<Property>> {
        return PropertyResource(propertyListApi, propertyDetailApi, companyApi, initialCostVisibleApi, propertyListRequestDto).getProperty()
    }

    /**
     * Only the property code is needed here. The LiveData has no value until
     * GetPropertyDetailCallback runs.
     */
    fun getPropertyDetail(propertyCd: String): MutableLiveData<Resource<PropertyDetailResponseDto>> {
        val propertyDetailRequestDto = PropertyDetailRequestDto()
        propertyDetailRequestDto.propertyCd = propertyCd
        val liveData = MutableLiveData<Resource<PropertyDetailResponseDto>>()
        val callback = GetPropertyDetailCallback(liveData)
        val params = propertyDetailRequestDto.toParam()
        propertyDetailApi.fetch(callback, params)
        return liveData
    }

    /**
     * The init block enqueues the list task on construction, so getProperties only hands out the
     * LiveData that the callback will fill.
     */
    class PropertiesResource(propertyListApi: PropertyListApi, propertyListRequestDto: PropertyListRequestDto) {
        private val liveData = MutableLiveData<Resource<PropertyListResponseDto>>()

        init {
            val callback = PropertiesTaskCallback()
            val params = propertyListRequestDto.toParam()
            propertyListApi.createPropertyListTask(callback, params)
        }

        fun getProperties(): MutableLiveData<Resource<PropertyListResponseDto>> {
            return liveData
        }

        inner class PropertiesTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onStart() {
                // Do nothing.
            }

            override fun onError(errorCode: Int, detailCode: Int) {
                // Only an errorCode of -4 becomes ERR_CODE_NO_NETWORK. Every other errorCode
                // becomes ERR_CODE_WEB_API, and detailCode is not consulted.
                val errCode = if (errorCode == -4) {
                    ERR_CODE_NO_NETWORK
                } else {
                    ERR_CODE_WEB_API
                }
                liveData.setValue(Resource.error(errCode))
            }

            override fun onSuccess(response: Any?) {
                liveData.setValue(Resource.success(response as PropertyListResponseDto))
            }

        }

    }

    /**
     * Holds the partial results of one loadProperty call. The inner callbacks fill its fields, and
     * publishIfComplete reads them together once pendingCalls drops to zero.
     */
    class PropertyResource(
            propertyListApi: PropertyListApi,
            private val propertyDetailApi: PropertyDetailApi,
            private val companyApi: CompanyApi,
            private val initialCostVisibleApi: RentInitialCostVisibleApi,
            propertyListRequestDto: PropertyListRequestDto
    ) {
        private val liveData = MutableLiveData<Resource<Property>>()
        /**
         * Assigned in PropertyListDetailCallback.onSuccess before any follow-up request starts.
         * publishIfComplete is only reached from that point on, so the field is set whenever it is
         * read.
         */
        private lateinit var propertyListDetail: PropertyListDetailResponseDto
        private var propertyDetail: PropertyDetailResponseDto? = null
        private var company: CompanyResponseDto? = null
        private var initialCostVisible = false
        /**
         * Counts the follow-up requests still outstanding: 2 for detail and company, plus 1 when
         * the initial-cost visibility API must be called.
         */
        private var pendingCalls = 0

        init {
            val callback = PropertyListDetailCallback()
            val params = propertyListRequestDto.toParam()
            propertyListApi.createPropertyListDetailTask(callback, params)
        }

        fun getProperty() = liveData

        inner class PropertyListDetailCallback : ApiTask.Callback<PropertyListDetailResponseDto> {
            override fun onStart() {
                // Do nothing.
            }

            override fun onError(errorCode: Int, detailCode: Int) {
                // If the first request fails, no follow-up requests are made and ERR_CODE_WEB_API
                // is the only value posted.
                liveData.setValue(Resource.error(ERR_CODE_WEB_API))
            }

            override fun onSuccess(response: Any?) {
                response as PropertyListDetailResponseDto?

                if (response == null) {
                    liveData.setValue(Resource.error(ERR_CODE_EMPTY))
                } else {
                    propertyListDetail = response
                    // The counter is set before any request is enqueued. If it were set later, a
                    // callback finishing first would decrement 0 to -1, and publishIfComplete,
                    // which tests <= 0, would publish too early.
                    pendingCalls = 2

                    val propertyDetailRequest = PropertyDetailRequestDto()
                    // The list detail's bukkenCd keys the detail request, and its kaishaCd and
                    // madoCd key the company request.
                    propertyDetailRequest.propertyCd = propertyListDetail.bukkenCd
                    val propertyDetailCallback = PropertyDetailCallback()
                    val propertyDetailParams = propertyDetailRequest.toParam()
                    propertyDetailApi.fetch(propertyDetailCallback, propertyDetailParams)

                    val companyRequest = CompanyRequestDto()
                    companyRequest.company = propertyListDetail.kaishaCd
                    companyRequest.contact = propertyListDetail.madoCd
                    companyRequest.type = "2"
                    val companyCallback = CompanyCallback()
                    val companyParams = companyRequest.toParam()
                    // The company parameters are merged onto the uid and key credentials, and the
                    // task is built here from companyApi.url.
                    val params = ApiUtil.createParams(R.string.suumo_api_uid, companyApi.context, R.string.suumo_api_key)
                        .plus(companyParams)
                    ApiTask("get", companyApi.url, params, CompanyParser()).enqueue(companyCallback)

                    // Initial cost visible
                    val kissCode = response.kissCd ?: ""
                    val companyCode = response.kaishaCd ?: ""
                    // Times are whole seconds. With cachedAt = 1000 and now = 4500, the difference
                    // of 3500 is under the 3600-second TTL, so the cache is used. With now = 4700,
                    // the difference of 3700 forces a new fetch. Because cachedAt starts at -1,
                    // the first load always fetches.
                    val now = System.currentTimeMillis() / 1000
                    val cachedAt = InitialCostVisibleLocalDataSource.cachedAt
                    if (cachedAt > 0 && (now - cachedAt < InitialCostVisibleLocalDataSource.CACHE_TTL_SECONDS)) {
                        initialCostVisible = InitialCostVisibleLocalDataSource.isInitialCostVisible(kissCode, companyCode)
                        // With a fresh cache no third request is made, so pendingCalls stays at 2.
                        // This call publishes only if both earlier requests have already
                        // completed; otherwise the later of them publishes.
                        publishIfComplete(this@PropertyResource)
                    } else {
                        val initialCostVisibleCallback = InitialCostVisibleCallback(kissCode, companyCode)
                        ApiTask("get", initialCostVisibleApi.url, null, RentInitialCostVisibleParser())
                            .enqueue(initialCostVisibleCallback)
                        // Raises the count to 3 so that publication also waits for the visibility
                        // response.
                        pendingCalls++
                    }
                }
            }
        }

        inner class PropertyDetailCallback : ApiTask.Callback<PropertyDetailResponseDto> {
            override fun onStart() {
                // Do nothing.
            }

            override fun onError(errorCode: Int, detailCode: Int) {
                // A failed follow-up still decrements the counter, so the Property is still
                // published, with detail left null.
                pendingCalls--
                publishIfComplete(this@PropertyResource)
            }

            override fun onSuccess(response: Any?) {
                // A null response is stored as it is, since Property.detail is nullable.
                propertyDetail = response as PropertyDetailResponseDto?
                pendingCalls--
                publishIfComplete(this@PropertyResource)
            }
        }

        inner class CompanyCallback : ApiTask.Callback<CompanyResponseDto> {
            override fun onStart() {
                // Do nothing.
            }

            override fun onError(errorCode: Int, detailCode: Int) {
                // As with the detail request, a failure leaves company null but still counts
                // toward completion.
                pendingCalls--
                publishIfComplete(this@PropertyResource)
            }

            override fun onSuccess(response: Any?) {
                company = response as CompanyResponseDto?
                pendingCalls--
                publishIfComplete(this@PropertyResource)
            }
        }

        /**
         * Carries the codes taken from the list detail, so visibility can be computed after the
         * shared cache has been refreshed.
         */
        inner class InitialCostVisibleCallback(
            private val kissCode: String,
            private val companyCode: String,
        ) : ApiTask.Callback<RentInitialCostVisibleResponseDto> {
            override fun onStart() {
                // Do nothing.
            }

            override fun onError(errorCode: Int, detailCode: Int) {
                // On failure the cache is not updated and initialCostVisible stays false.
                pendingCalls--
                publishIfComplete(this@PropertyResource)
            }

            override fun onSuccess(response: Any?) {
                val dto = response as RentInitialCostVisibleResponseDto
                val now = System.currentTimeMillis() / 1000
                // Cache the response
                InitialCostVisibleLocalDataSource.cachedResponse = dto
                // Storing the timestamp lets later PropertyResources within the TTL skip this
                // request.
                InitialCostVisibleLocalDataSource.cachedAt = now

                // The lookup goes through the newly stored cache rather than dto, so the cache
                // path and the fetch path apply the same matching rule.
                initialCostVisible = InitialCostVisibleLocalDataSource.isInitialCostVisible(kissCode, companyCode)
                pendingCalls--
                publishIfComplete(this@PropertyResource)
            }
        }

        companion object {
            /**
             * Every completion calls this. It posts only when no requests remain, and builds the
             * Property from whatever the callbacks have stored.
             */
            fun publishIfComplete(resource: PropertyResource) {
                if (resource.pendingCalls <= 0) {
                    resource.liveData.setValue(
                        Resource.success(
                            Property(
                                resource.propertyListDetail,
                                resource.propertyDetail,
                                resource.company,
                                resource.initialCostVisible,
                            )
                        )
                    )
                }
            }
        }

    }

    /**
     * basic is always present because publication happens only after the list detail succeeds.
     * detail and company may be null, and initialCostVisible may be false, when their requests
     * failed.
     */
    class Property(
        val basic: PropertyListDetailResponseDto,
        val detail: PropertyDetailResponseDto?,
        val company: CompanyResponseDto?,
        val initialCostVisible: Boolean,
    ) {
        companion object
    }

    /**
     * Local data source for initial cost visible info.
     * Caches the response for 1 hour.
     */
    object InitialCostVisibleLocalDataSource {
        /**
         * Kept in seconds to match the currentTimeMillis / 1000 timestamps it is compared against.
         */
        val CACHE_TTL_SECONDS: Long = TimeUnit.HOURS.toSeconds(1)

        var cachedResponse: RentInitialCostVisibleResponseDto? = null
        /**
         * -1 means nothing has been fetched yet, since the freshness check requires cachedAt > 0.
         */
        var cachedAt: Long = -1L

        /**
         * Returns true if kissCode is in the cached kissCodes or companyCode is in companyCodes.
         * It returns false when nothing is cached, or when both lists are null or lack the code. A
         * match in kissCodes alone is enough for true.
         */
        fun isInitialCostVisible(kissCode: String, companyCode: String): Boolean {
            val cached = cachedResponse
            if (cached != null) {
                if (cached.kissCodes?.contains(kissCode) == true) return true
                if (cached.companyCodes?.contains(companyCode) == true) return true
            }
            return false
        }
    }

    class Status

    /**
     * These values are used in Resource.error by PropertiesResource, PropertyResource and the two
     * sibling callbacks. Those callbacks report ERR_CODE_NO_NETWORK for any task error.
     */
    companion object {
        // Client error codes
        const val ERR_CODE_NO_NETWORK = -100
        const val ERR_CODE_WEB_API = -2
        const val ERR_CODE_EMPTY = -3
    }
}
