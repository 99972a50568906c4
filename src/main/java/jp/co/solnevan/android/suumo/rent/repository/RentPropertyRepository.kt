/*
 * Exposes rental property lookups as LiveData of Resource, each backed by one or more ApiTask
 * calls whose callbacks write the result with setValue. Simple lookups wrap a single request. The
 * single-property lookup chains a list-detail request into a property detail request, a company
 * request and, when the shared one-hour cache is stale, an initial-cost visibility request. A
 * counter of unanswered follow-up calls holds back publication until each one has answered,
 * successfully or not. The initial-cost cache lives in a process-wide object, so every lookup
 * shares its response and timestamp.
 */
package jp.co.solnevan.android.suumo.rent.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.concurrent.TimeUnit

import jp.co.solnevan.android.suumo.legacy.api.service.CompanyApi
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.parser.rent.RentPropertyListInquiryInputParser
import jp.co.solnevan.android.suumo.legacy.api.service.rent.PropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CompanyRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListInquiryInputResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.parser.PropertyListParser
import jp.co.solnevan.android.suumo.rent.api.rentinitialcostvisible.RentInitialCostVisibleApi
import jp.co.solnevan.android.suumo.rent.api.rentinitialcostvisible.RentInitialCostVisibleResponseDto

/**
 * Each public method starts its request when called and returns a new LiveData, so two calls mean
 * two separate requests and two separate results.
 */
@OpenForTesting
open class RentPropertyRepository(
        private val propertyListApi: PropertyListApi,
        private val propertyDetailApi: PropertyDetailApi,
        private val companyApi: CompanyApi,
        private val initialCostVisibleApi: RentInitialCostVisibleApi,
) {

    /**
     * The PropertiesResource starts the list request in its init block; only its LiveData is
     * handed back.
     */
    fun getProperties(propertyListRequestDto: PropertyListRequestDto): MutableLiveData<Resource<PropertyListResponseDto>> {
        return PropertiesResource(propertyListApi, propertyListRequestDto).liveData
    }

    /**
     * The LiveData stays empty until the list-detail call and all its follow-ups have answered. It
     * receives ERROR_API or ERROR_API_DATA_NULL only when that first call fails or returns null.
     */
    fun getProperty(propertyListRequestDto: PropertyListRequestDto): MutableLiveData<Resource<Property>> {
        return PropertyResource(propertyListApi, propertyDetailApi, companyApi, initialCostVisibleApi, propertyListRequestDto).liveData
    }

    /**
     * The properties of the inquiry input screen: one property list request, read with the
     * inquiry-input parser, its result posted through GetInquiryInputPropertiesCallback.
     */
    fun getInquiryInputProperties(requestDto: PropertyListRequestDto): LiveData<Resource<RentPropertyListInquiryInputResponseDto>> {
        val liveData = MutableLiveData<Resource<RentPropertyListInquiryInputResponseDto>>()
        val params = requestDto.toParam()
        // isSe040Only picks both the endpoint (urlV4 or url) and the flag passed to buildParams,
        // so the endpoint and base parameters always agree.
        val se040Only = PropertyListApi.isSe040Only(params)
        // A GET request whose response is read by RentPropertyListInquiryInputParser; the base
        // parameters from buildParams are combined with the request's own parameters.
        ApiTask("get",
                if (se040Only) propertyListApi.urlV4 else propertyListApi.url,
                propertyListApi.buildParams(se040Only) + params, RentPropertyListInquiryInputParser())
            .enqueue(GetInquiryInputPropertiesCallback(liveData))
        return liveData
    }

    // コールバック内で手動でRepositoryのメモリキャッシュを更新する。
    internal object InitialCostVisibleLocalDataSource {
        /**
         * Null until the first non-null answer; a later null answer leaves the previous value in
         * place.
         */
        var cachedResponse: RentInitialCostVisibleResponseDto? = null

        // キャッシュ期限（1時間）
        val cacheTtlSeconds = TimeUnit.HOURS.toSeconds(1)
        /**
         * Epoch seconds of the last stored response. -1 means nothing has been stored, which fails
         * the 0L < cachedAt check and forces a fetch. Example: with cachedAt = 1000 and the 3600 s
         * TTL, a lookup at 4599 uses the cache (3599 < 3600), while one at 4600 refetches.
         */
        var cachedAt: Long = -1L

        /**
         * True when the cached response lists the kissCode among its kissCodes or the companyCode
         * among its companyCodes. With no cached response or missing lists it returns false. It
         * does not check freshness; callers decide that.
         */
        fun isInitialCostVisible(kissCode: String, companyCode: String): Boolean {
            cachedResponse?.kissCodes?.let {
                if (it.contains(kissCode)) return true
            }
            cachedResponse?.companyCodes?.let {
                if (it.contains(companyCode)) return true
            }
            return false
        }
    }

    /**
     * Its init block hands the request parameters to createPropertyListTask, along with a callback
     * that fills liveData.
     */
    private class PropertiesResource(propertyListApi: PropertyListApi, propertyListRequestDto: PropertyListRequestDto) {

        internal val liveData = MutableLiveData<Resource<PropertyListResponseDto>>()

        init {
            val callback = PropertiesTaskCallback()
            propertyListApi.createPropertyListTask(callback, propertyListRequestDto.toParam())
        }


        private inner class PropertiesTaskCallback : ApiTask.Callback<PropertyListResponseDto> {

            override fun onSuccess(dto: PropertyListResponseDto?) {
                liveData.setValue(Resource.ofData(dto as PropertyListResponseDto))
            }

            override fun onError(code: Int, subCode: Int) {
                // Any failure maps to ERROR_API; code and subCode are dropped.
                liveData.setValue(Resource.ofStatus(Status.ERROR_API))
            }

            override fun onCancelled() {

            }
        }
    }

    /**
     * Gives the same kind of result as PropertiesResource, but builds the ApiTask itself as a POST
     * with PropertyListParser. It chooses the endpoint and base parameters by isSe040Only, as
     * getInquiryInputProperties does.
     */
    private class PropertiesResourceForPost(propertyListApi: PropertyListApi, propertyListRequestDto: PropertyListRequestDto) {

        internal val liveData = MutableLiveData<Resource<PropertyListResponseDto>>()

        init {
            val callback = PropertiesTaskCallback()
            val params = propertyListRequestDto.toParam()
            val se040Only = PropertyListApi.isSe040Only(params)
            val task = ApiTask("post",
                    if (se040Only) propertyListApi.urlV4 else propertyListApi.url,
                    propertyListApi.buildParams(se040Only) + params, PropertyListParser())
            task.enqueue(callback)
        }


        private inner class PropertiesTaskCallback : ApiTask.Callback<PropertyListResponseDto> {

            override fun onSuccess(dto: PropertyListResponseDto?) {
                liveData.setValue(Resource.ofData(dto as PropertyListResponseDto))
            }

            override fun onError(code: Int, subCode: Int) {
                liveData.setValue(Resource.ofStatus(Status.ERROR_API))
            }

            override fun onCancelled() {

            }
        }
    }

    /**
     * Looks up one property's detail by its code alone. A non-null result becomes data, a null one
     * ERROR_API_DATA_NULL, and a failure ERROR_API_ERROR. Nothing is posted on cancellation.
     */
    fun getPropertyDetail(propertyCd: String): MutableLiveData<Resource<PropertyDetailResponseDto.Result>> {
        val propertyDetailRequestDto = PropertyDetailRequestDto()
        propertyDetailRequestDto.propertyCd = propertyCd

        val liveData = MutableLiveData<Resource<PropertyDetailResponseDto.Result>>()
        val callback = object : ApiTask.Callback<PropertyDetailResponseDto.Result> {
            override fun onSuccess(result: PropertyDetailResponseDto.Result?) {
                liveData.setValue(if (result != null) Resource.ofData(result) else Resource.ofStatus(Status.ERROR_API_DATA_NULL))
            }

            override fun onError(code: Int, subCode: Int) {
                liveData.setValue(Resource.ofStatus(Status.ERROR_API_ERROR))
            }

            override fun onCancelled() {

            }

        }
        propertyDetailApi.fetch(callback, propertyDetailRequestDto.toParam())

        return liveData
    }

    fun getPropertiesForPost(propertyListRequestDto: PropertyListRequestDto): MutableLiveData<Resource<PropertyListResponseDto>> {
        return PropertiesResourceForPost(propertyListApi, propertyListRequestDto).liveData
    }


    /**
     * Combined result of getProperty. The list-detail entry is always present, while detail and
     * companyItem are null when their calls fail or return nothing. initialCostVisible stays false
     * unless a visibility response lists this property's codes.
     */
    class Property internal constructor(internal val basic: PropertyListDetailResponseDto, internal val detail: PropertyDetailResponseDto.Result?, internal val companyItem: CompanyResponseDto.ItemH?, internal val initialCostVisible: Boolean) {

        companion object {}
    }

    /**
     * This class is a group of several WebServices.
     * This class aggregates it, adjusts the response value to
     * match the model intended by the application,
     * and provides a [LiveData] object.
     */
    private class PropertyResource internal constructor(propertyListApi: PropertyListApi, private val propertyDetailApi: PropertyDetailApi, private val companyApi: CompanyApi, private val initialCostVisibleApi: RentInitialCostVisibleApi, propertyListRequestDto: PropertyListRequestDto) {

        /**
         * Receives at most one value per instance: either an error status from the first call, or
         * the assembled Property once pendingRequests reaches zero.
         */
        internal val liveData = MutableLiveData<Resource<Property>>()

        /**
         * Number of follow-up calls still unanswered. It is set to 2 for detail and company, and
         * raised to 3 when the initial-cost API is also called. The success and error handlers of
         * each follow-up callback lower it by one before calling publishIfComplete.
         */
        private var pendingRequests: Int = 0

        /**
         * Assigned in PropertyListDetailCallback.onSuccess before any follow-up request starts, so
         * publishIfComplete only runs once it holds a value.
         */
        private lateinit var propertyListDetailResponseDto: PropertyListDetailResponseDto

        private var propertyDetail: PropertyDetailResponseDto.Result? = null

        private var company: CompanyResponseDto? = null

        private var initialCostVisible: Boolean = false

        /**
         * Only the list-detail request starts here; the other requests wait for its answer because
         * they are keyed by its codes.
         */
        init {
            val callback = PropertyListDetailCallback()
            propertyListApi.createPropertyListDetailTask(callback, propertyListRequestDto.toParam())
        }


        private inner class PropertyListDetailCallback : ApiTask.Callback<PropertyListDetailResponseDto> {

            override fun onSuccess(dto: PropertyListDetailResponseDto?) {
                // A null dto ends the lookup with ERROR_API_DATA_NULL and starts no follow-ups.
                if (dto == null) {
                    liveData.setValue(Resource.ofStatus(Status.ERROR_API_DATA_NULL))
                    return
                }

                propertyListDetailResponseDto = dto
                // Counts the detail and company calls below; the initial-cost call adds one more
                // only on the fetch path.
                pendingRequests = 2

                val propertyDetailRequestDto = PropertyDetailRequestDto()
                // The list entry's property code, company code and contact code key the two
                // follow-up requests.
                propertyDetailRequestDto.propertyCd = propertyListDetailResponseDto.bukkenCd
                val propertyDetailCallback = PropertyDetailCallback()
                propertyDetailApi.fetch(propertyDetailCallback, propertyDetailRequestDto.toParam())

                val companyRequestDto = CompanyRequestDto()
                companyRequestDto.company = propertyListDetailResponseDto.kaishaCd
                companyRequestDto.contact = propertyListDetailResponseDto.madoCd
                companyRequestDto.type = "2"
                val companyCallback = CompanyCallback()
                companyApi.createCompanyTask(companyCallback, companyRequestDto.toParam())

                // キャッシュが有効期限内ならキャッシュから判定し、期限切れならAPIから取得する
                val propertyListDto = dto
                val kissCode = propertyListDto.kissCd ?: ""
                val companyCode = propertyListDto.kaishaCd ?: ""
                val localDataSourceResponse = InitialCostVisibleLocalDataSource.cachedResponse
                val requestTime = System.currentTimeMillis() / 1000
                val responseTime: Long = InitialCostVisibleLocalDataSource.cachedAt
                // The cache counts as fresh only when something has been stored (cachedAt > 0) and
                // fewer than cacheTtlSeconds have passed. requestTime is in seconds to match.
                if (0L < responseTime && requestTime - responseTime < InitialCostVisibleLocalDataSource.cacheTtlSeconds) {
                    initialCostVisible = InitialCostVisibleLocalDataSource.isInitialCostVisible(kissCode, companyCode)
                    // No extra call is made on this path, so publication depends only on the
                    // detail and company callbacks bringing the counter to zero.
                    publishIfComplete()
                } else {
                    val initialCostVisibleCallback = InitialCostVisibleCallback(kissCode, companyCode)
                    initialCostVisibleApi.get(initialCostVisibleCallback)
                    // Raises the counter to 3 on this path, so the Property also waits for the
                    // visibility answer.
                    pendingRequests++
                }
            }

            override fun onError(code: Int, subCode: Int) {
                liveData.setValue(Resource.ofStatus(Status.ERROR_API))
            }

            override fun onCancelled() {

            }
        }


        private inner class PropertyDetailCallback : ApiTask.Callback<PropertyDetailResponseDto.Result> {

            override fun onSuccess(result: PropertyDetailResponseDto.Result?) {
                // The result may be null; it is stored as is, and Property.detail is then null.
                propertyDetail = result
                pendingRequests--
                publishIfComplete()
            }

            /**
             * A failure still counts as an answer, so the Property is published without detail
             * instead of never being published.
             */
            override fun onError(code: Int, subCode: Int) {
                pendingRequests--
                publishIfComplete()
            }

            override fun onCancelled() {

            }
        }

        /**
         * Keeps this lookup's codes so it can judge visibility against the freshly cached
         * response.
         */
        private inner class InitialCostVisibleCallback internal constructor(private val kissCode: String, private val companyCode: String) : ApiTask.Callback<RentInitialCostVisibleResponseDto> {

            override fun onSuccess(dto: RentInitialCostVisibleResponseDto?) {
                val oldResponse = InitialCostVisibleLocalDataSource.cachedResponse
                val requestTime = System.currentTimeMillis() / 1000
                // A null dto keeps the old cache and leaves initialCostVisible false. A non-null
                // dto replaces the shared cache and restamps cachedAt, so later lookups within the
                // next hour reuse it.
                if (dto != null) {
                    InitialCostVisibleLocalDataSource.cachedResponse = dto
                    InitialCostVisibleLocalDataSource.cachedAt = requestTime
                    initialCostVisible = InitialCostVisibleLocalDataSource.isInitialCostVisible(kissCode, companyCode)
                }
                pendingRequests--
                publishIfComplete()
            }

            /**
             * On failure the cache is untouched and initialCostVisible stays false.
             */
            override fun onError(code: Int, subCode: Int) {
                pendingRequests--
                publishIfComplete()
            }

            override fun onCancelled() {

            }
        }

        private inner class CompanyCallback : ApiTask.Callback<CompanyResponseDto> {

            override fun onSuccess(dto: CompanyResponseDto?) {
                // Only the first itemH entry of this response reaches the Property.
                company = dto
                pendingRequests--
                publishIfComplete()
            }

            override fun onError(code: Int, subCode: Int) {
                pendingRequests--
                publishIfComplete()
            }

            override fun onCancelled() {

            }
        }

        /**
         * Compose a message body.
         * Publish a message body if all requests are completed.
         */
        private fun publishIfComplete() {
            // Returns while any counted call is still unanswered. After the last answer it builds
            // the Property from whatever was gathered, taking the company's first itemH entry, or
            // null when there is none.
            if (pendingRequests > 0) return

            liveData.setValue(Resource.ofData(Property(
                    propertyListDetailResponseDto,
                    propertyDetail,
                    company?.itemH?.getOrNull(0),
                    initialCostVisible)))
        }
    }

    /**
     * Status codes placed in Resource.ofStatus. ERROR_API is used for failed list calls,
     * ERROR_API_DATA_NULL for a null answer, and ERROR_API_ERROR for failed detail or
     * inquiry-input calls.
     */
    object Status {
        const val ERROR_API = -2
        const val ERROR_API_DATA_NULL = -3
        const val ERROR_API_ERROR = -100
    }
}
