/*
 * Serves mylist screens with property data fetched from several APIs and with bookmark rows stored
 * on the device. Each fetch method builds a resource object whose init block starts an API task at
 * once, then returns that object's MutableLiveData, so the caller holds it before any result
 * exists. The task's callback later sets a Result on it. Bookmark methods hand their work to
 * MylistUtil or to the Baibai and Chintai DAOs, always through the injected context. The find
 * methods reload every bookmark on each call, and the mark methods build on them, so contract
 * updates touch only bookmarks already stored.
 */
package jp.co.solnevan.android.suumo.legacy.repository.mylist

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrPropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.api.service.rent.PropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.KrDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsPropertyDetailApi

/**
 * マイリスト機能用のリポジトリ
 */
@OpenForTesting
class MylistPropertyRepository(
    val context: Context,
    val propertyListApi: PropertyListApi,
    val quickVisitInfoApi: QuickVisitInfoApi,
    val propertyDetailApi: PropertyDetailApi,
    val krPropertyDetailApi: KrPropertyDetailApi,
    val msPropertyDetailApi: MsPropertyDetailApi
) {

    private val wrapper = MylistUtil.Wrapper()

    /**
     * 物件リストを取得します
     */
    fun fetchProperties(propertyListRequestDto: PropertyListRequestDto): MutableLiveData<Result<PropertyListResponseDto>> {
        // Only the LiveData is returned. The inner callback handed to the API still references the
        // resource, so the later result reaches this same LiveData.
        return PropertiesResource(propertyListApi, propertyListRequestDto).liveData
    }

    class PropertiesResource(
        propertyListApi: PropertyListApi,
        propertyListRequestDto: PropertyListRequestDto
    ) {

        /**
         * This must stay declared before init. Kotlin runs property initializers and init blocks
         * in source order, so below init liveData would be unset if the callback fired during
         * createPropertyListTask.
         */
        val liveData: MutableLiveData<Result<PropertyListResponseDto>> = MutableLiveData()

        init {
            // An inner class, so it can write to this resource's liveData.
            val propertiesTask = PropertiesTaskCallback()
            propertyListApi.createPropertyListTask(propertiesTask, propertyListRequestDto.toParam())
        }

        inner class PropertiesTaskCallback : ApiTask.Callback<PropertyListResponseDto> {

            override fun onSuccess(responseDto: PropertyListResponseDto?) {
                // A null body is reported as Result.Error(1), not as Success(null). The detail
                // resources below differ and pass null through as Success.
                responseDto?.run {
                    liveData.setValue(Result.Success(this))
                } ?: run {
                    liveData.setValue(Result.Error(1))
                }
            }

            override fun onError(frameHttpStatus: Int, detailHttpStatus: Int) {
                // Every HTTP failure is reported with code 1; neither frameHttpStatus nor
                // detailHttpStatus reaches the observer.
                SharedHelpers.setErrorResult(1, liveData)
            }

            /**
             * A cancelled task sets nothing, so observers of this LiveData receive no value at
             * all.
             */
            override fun onCancelled() {
            }
        }

    }

    /**
     * 物件リストを取得します。(KKUBUN指定可)
     */
    fun fetchPropertiesWithKkubun(propertyListRequestDto: PropertyListRequestDto, kkubun: String = ""): MutableLiveData<Result<PropertyListResponseDto>> {
        // kkubun defaults to empty, and then the request carries the same parameters as
        // fetchProperties.
        return PropertiesResourceInspection(propertyListApi, propertyListRequestDto, kkubun).liveData
    }

    class PropertiesResourceInspection(
        propertyListApi: PropertyListApi,
        propertyListRequestDto: PropertyListRequestDto,
        kkubun: String
    ) {

        val liveData: MutableLiveData<Result<PropertyListResponseDto>> = MutableLiveData()

        init {
            val params = propertyListRequestDto.toParam()
            // TextUtils.isEmpty is true for both null and "", so KKUBUN is added only for a
            // non-empty value. For example, kkubun "" sends just toParam()'s list, while any other
            // value adds one KKUBUN parameter.
            if (!TextUtils.isEmpty(kkubun)) {
                params.add(ApiTask.Param("KKUBUN", kkubun))
            }
            val propertiesTask = PropertiesTaskCallback()
            propertyListApi.createPropertyListTask(propertiesTask, params)
        }

        inner class PropertiesTaskCallback : ApiTask.Callback<PropertyListResponseDto> {

            /**
             * Same mapping as PropertiesResource: a null body becomes Result.Error(1), and an HTTP
             * error goes to SharedHelpers.setErrorResult with code 1.
             */
            override fun onSuccess(responseDto: PropertyListResponseDto?) {
                responseDto?.run {
                    liveData.setValue(Result.Success(this))
                } ?: run {
                    liveData.setValue(Result.Error(1))
                }
            }

            override fun onError(frameHttpStatus: Int, detailHttpStatus: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }

            override fun onCancelled() {
            }
        }

    }

    /**
     * 即時見学可否情報を取得します
     */
    fun fetchQuickVisitInfo(quickVisitInfoRequestDto: QuickVisitInfoRequestDto): MutableLiveData<Result<QuickVisitInfoResponseDto>> {
        return QuickVisitInfoResource(quickVisitInfoApi, quickVisitInfoRequestDto).liveData
    }

    class QuickVisitInfoResource(
        quickVisitInfoApi: QuickVisitInfoApi,
        quickVisitInfoRequestDto: QuickVisitInfoRequestDto
    ) {

        val liveData: MutableLiveData<Result<QuickVisitInfoResponseDto>> = MutableLiveData()

        init {
            // The callback is created inline; liveData above is already initialised by the time
            // this runs.
            quickVisitInfoApi.createQuickVisitInfoTask(QuickVisitInfoTaskCallback(), quickVisitInfoRequestDto.toParam())
        }

        inner class QuickVisitInfoTaskCallback : ApiTask.Callback<QuickVisitInfoResponseDto> {

            override fun onSuccess(responseDto: QuickVisitInfoResponseDto?) {
                // A null body maps to Result.Error(1), matching the property list resources.
                responseDto?.run {
                    liveData.setValue(Result.Success(this))
                } ?: run {
                    liveData.setValue(Result.Error(1))
                }
            }

            override fun onError(frameHttpStatus: Int, detailHttpStatus: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }

            override fun onCancelled() {
            }
        }
    }

    /**
     * 物件詳細の情報を取得します
     */
    fun fetchPropertyDetail(propertyCd: String): MutableLiveData<Result<PropertyDetailResponseDto.Result>> {
        return PropertyDetailResource(propertyDetailApi, propertyCd).liveData
    }

    /**
     * 物件詳細の情報を取得します
     */
    fun fetchKrDetail(type: String, projectCd: String): MutableLiveData<Result<KrDetailResponseDto>> {
        return KrDetailResource(krPropertyDetailApi, type, projectCd).liveData
    }

    /**
     * 新築マンションの詳細情報を取得します
     */
    fun fetchMsDetail(projectCd: String): MutableLiveData<Result<MsDetailResponseDto>> {
        return MsDetailResource(msPropertyDetailApi, projectCd).liveData
    }

    class MsDetailResource(
        msPropertyDetailApi: MsPropertyDetailApi,
        code: String
    ) {

        val liveData: MutableLiveData<Result<MsDetailResponseDto>> = MutableLiveData()

        init {
            val propertyDetailTaskCallback = MsDetailTaskCallback()
            val requestDto = MsDetailRequestDto()
            // projectCd is the only request field set here; the other MsDetailRequestDto fields
            // keep their defaults.
            requestDto.projectCd = code
            msPropertyDetailApi.get(propertyDetailTaskCallback, requestDto.toParam())
        }

        inner class MsDetailTaskCallback : ApiTask.Callback<MsDetailResponseDto> {

            /**
             * Every success, a null body too, is posted as Result.Success.
             */
            override fun onSuccess(responseDto: MsDetailResponseDto?) {
                liveData.setValue(Result.Success(responseDto))
            }

            override fun onError(frameHttpStatus: Int, detailHttpStatus: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }

            override fun onCancelled() {
            }
        }

    }

    class KrDetailResource(
        krPropertyDetailApi: KrPropertyDetailApi,
        projectType: String,
        code: String
    ) {

        val liveData: MutableLiveData<Result<KrDetailResponseDto>> = MutableLiveData()

        init {
            val krDetailTaskCallback = KrDetailTaskCallback()
            val krDetailRequestDto = KrDetailRequestDto()
            // Both fields are assigned before toParam() builds the request parameters, so this
            // order must be kept.
            krDetailRequestDto.type = projectType
            krDetailRequestDto.projectCd = code
            krPropertyDetailApi.fetch(krDetailTaskCallback, krDetailRequestDto.toParam())
        }

        inner class KrDetailTaskCallback : ApiTask.Callback<KrDetailResponseDto> {

            override fun onSuccess(responseDto: KrDetailResponseDto?) {
                // As in MsDetailResource, a null body is still posted as Success, so observers
                // must handle Success(null).
                liveData.setValue(Result.Success(responseDto))
            }

            override fun onError(frameHttpStatus: Int, detailHttpStatus: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }

            override fun onCancelled() {
            }
        }
    }

    class PropertyDetailResource(
        propertyDetailApi: PropertyDetailApi,
        code: String
    ) {

        val liveData: MutableLiveData<Result<PropertyDetailResponseDto.Result>> = MutableLiveData()

        init {
            val propertyDetailTaskCallback = PropertyDetailTaskCallback()
            val propertyDetailRequestDto = PropertyDetailRequestDto()
            propertyDetailRequestDto.propertyCd = code
            propertyDetailApi.fetch(propertyDetailTaskCallback, propertyDetailRequestDto.toParam())
        }

        inner class PropertyDetailTaskCallback : ApiTask.Callback<PropertyDetailResponseDto.Result> {

            override fun onSuccess(responseDto: PropertyDetailResponseDto.Result?) {
                // The nullable Result is wrapped directly, so Success(null) reaches observers when
                // the body is null.
                liveData.setValue(Result.Success(responseDto))
            }

            override fun onError(frameHttpStatus: Int, detailHttpStatus: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }

            override fun onCancelled() {
            }
        }
    }

    /**
     * マイリストに売買物件を新規追加する
     */
    fun addBaibaiItem(item: PropertyListResponseDto.Item): Int {
        return MylistUtil.addBaibaiItemBookmark(context, item)
    }

    /**
     * 物件ブックマーク情報を削除する
     */
    fun removeBookmark(propertyCd: String) {
        // Only the Chintai bookmark store is targeted, keyed by property code.
        MylistUtil.removeChintaiBookmark(context, propertyCd)
    }

    /**
     * 契約完了の元、物件ブックマーク情報を更新する
     */
    fun markBaibaiContracted(code: String) {
        // The lookup goes through findBaibaiBookmark, which matches on projectCd. If no stored
        // Baibai bookmark has this code, nothing is written.
        val existBookmarkDto: BaibaiBookmarkDto? = findBaibaiBookmark(code)
        existBookmarkDto?.let {
            // The flag is set to "1" and the row is saved with update(), whereas the Chintai path
            // below saves with updateById().
            it.contractFlg = "1"
            BaibaiBookmarkDao(context).update(it)
        }
    }

    /**
     * 契約完了の元、物件ブックマーク情報を更新する
     */
    fun markContracted(code: String) {
        val existBookmarkDto: ChintaiBookmarkDto? = findChintaiBookmark(code)
        existBookmarkDto?.let {
            it.contractFlg = "1"
            // A new DAO is built from context for each write. The lookup above matched on
            // bukkenCd, so an unknown code leaves storage untouched.
            ChintaiBookmarkDao(context).updateById(it)
        }
    }

    fun findBaibaiBookmark(code: String): BaibaiBookmarkDto? {
        // Each call reloads all bookmarks, keeps only BaibaiBookmarkDto entries and returns the
        // first whose projectCd equals code. Duplicates resolve to the earliest in load order, and
        // no match gives null.
        return getAllBookmarks().filterIsInstance(BaibaiBookmarkDto::class.java).firstOrNull { it.projectCd == code }
    }

    fun findChintaiBookmark(code: String): ChintaiBookmarkDto? {
        // Same scan for Chintai entries, matched on bukkenCd instead of projectCd.
        return getAllBookmarks().filterIsInstance(ChintaiBookmarkDto::class.java).firstOrNull { it.bukkenCd == code }
    }

    fun getAllBookmarks(): ArrayList<BookmarkDto> {
        // MylistUtil's list is returned as is; the find methods above re-run this load each time
        // rather than keeping it.
        return MylistUtil.loadAllBookmarks(context)
    }
}
