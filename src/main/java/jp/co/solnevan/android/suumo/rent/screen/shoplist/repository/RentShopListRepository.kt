/*
 * Loads shop list data from two web APIs and reports each result through a new LiveData that is
 * returned at once and filled later. getSameJuko sends one property list request through a
 * callback. getCompany splits the codes into batches, runs one company request per batch at the
 * same time, and publishes a single merged list once every batch has answered. The repository is
 * its own coroutine scope on the main dispatcher under a SupervisorJob, so the batch coroutines
 * share one parent and LiveData is written on the main thread.
 */
package jp.co.solnevan.android.suumo.rent.screen.shoplist.repository

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.api.service.CompanyApi
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CompanyRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListShopResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.parser.RentPropertyListShopParser

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.apache.commons.collections4.ListUtils

class RentShopListRepository(
    private val propertyListApi: PropertyListApi,
    private val companyApi: CompanyApi
) : CoroutineScope {

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the scope or its other
     * children.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * The shops that list the same building as the property (nayoseKbn 2): one page of up to 999
     * rows, sort 27, from the property list API. An API error or an empty body gives status -2.
     */
    fun getSameJuko(propertyCd: String): MutableLiveData<Resource<RentPropertyListShopResponseDto>> {
        val liveData = MutableLiveData<Resource<RentPropertyListShopResponseDto>>()
        val params = PropertyListRequestDto().apply {
            this.propertyCd = listOf(propertyCd)
            page = "1"
            count = "999"
            nayoseKbn = "2"
            sort = "27"
            type.add("040")
        }.toParam()
        // The same flag picks both the endpoint (urlV4 or url) and the base parameters from
        // buildParams, so the two stay consistent.
        val isSe040Only = PropertyListApi.isSe040Only(params)
        ApiTask(
            "get",
            if (isSe040Only) propertyListApi.urlV4 else propertyListApi.url,
            propertyListApi.buildParams(isSe040Only) + params,
            RentPropertyListShopParser()
        ).enqueue(object : ApiTask.Callback<RentPropertyListShopResponseDto> {
            override fun onSuccess(data: RentPropertyListShopResponseDto?) {
                liveData.value = if (data != null) Resource.ofData(data) else Resource.ofStatus(-2)
            }

            override fun onError(errorCode: Int, httpCode: Int) {
                liveData.value = Resource.ofStatus(-2)
            }

            // A cancelled request leaves liveData without any value.
            override fun onCancelled() {}
        })
        return liveData
    }

    fun getCompany(kissCds: ArrayList<String?>): MutableLiveData<List<*>> {
        val data = MutableLiveData<List<*>>()
        // Batches of 100 codes, one company request each (the list screen loads 100 hits a page).
        val kissCdLists = ListUtils.partition(kissCds, 100)

        launch {
            // One request per sublist, all run in parallel; awaitAll keeps
            // results in sublist order.
            val results = kissCdLists!!.map{ reqList ->
                async {
                    // Turns the callback API into a suspend point: the async stays suspended until
                    // onSuccess or onError resumes it with the response or with null.
                    suspendCancellableCoroutine<CompanyResponseDto?> { cont ->
                        val dto = CompanyRequestDto()

                        //企業情報を取得する
                        @Suppress("UNCHECKED_CAST")
                        dto.kissCds = reqList as List<String>
                        dto.type = "2";

                        val task = companyApi.createCompanyTask(
                            object : ApiTask.Callback<CompanyResponseDto> {
                                override fun onCancelled() {
                                    //Do Nothing.
                                }

                                override fun onError(code: Int, detail: Int) {
                                    cont.resume(null)
                                }

                                override fun onSuccess(data: CompanyResponseDto?) {
                                    cont.resume(data)
                                }
                            },
                            dto.toParam()
                        )

                        // Cancelling the coroutine, for example through job, also cancels the
                        // in-flight company task.
                        cont.invokeOnCancellation {
                            task.cancel()
                        }
                    }
                }
            }.awaitAll()

            // The result is all or nothing: if any batch failed (null), the whole result is empty.
            // Otherwise each batch's itemH entries are appended in batch order, so replies of 100
            // and 40 items give 140, while a failure in either batch gives 0.
            val list = if (results.contains(null)) {
                emptyList()
            } else {
                results.filterNotNull().fold(mutableListOf<Any>()) { acc, dto ->
                    acc.addAll(dto.itemH)
                    acc
                }
            }

            // This runs on the main dispatcher, so setting value directly is allowed.
            data.value = list
        }

        return data
    }
}
