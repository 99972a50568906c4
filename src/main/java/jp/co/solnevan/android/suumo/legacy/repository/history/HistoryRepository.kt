/*
 * Keeps the ChintaiHistoryDao history table. saveHistory inserts a row for an unseen bukkenCd or
 * refreshes the existing one, keeping two visit counters capped at 100. Once more than 50 rows
 * exist, it removes the cached image of the row with the earliest display_date, and it always
 * caches the current property's image under "history/<bukkenCd>.jpg". getHistory sends lookups to
 * ChintaiHistoryDao or BaibaiHistoryDao by search type. PropertiesResourceInspection turns one
 * property-list API call into LiveData and is reached through the companion's
 * loadInspectionProperties.
 */
package jp.co.solnevan.android.suumo.legacy.repository.history

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiHistoryDao
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiHistoryDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.EternalWebImageView
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import calvizo.core.util.StringUtil

@OpenForTesting
class HistoryRepository {

    constructor(mContext: Context,
                mChintaiHistoryDao: ChintaiHistoryDao,
                propertyListApi: PropertyListApi) {
        this.context = mContext
        this.chintaiHistoryDao = mChintaiHistoryDao
        this.propertyListApi = propertyListApi
    }

    private val historyUtil = HistoryUtil.Wrapper()
    private val context: Context
    val chintaiHistoryDao: ChintaiHistoryDao
    private val propertyListApi: PropertyListApi

    /**
     * 履歴を追加する
     */
    fun saveHistory(propertyListDetailResponseDto: PropertyListDetailResponseDto, addVisit: Boolean, visitCount: Boolean) {
        // Builds a new entry with contractFlg "0" from the detail response, taking the name from
        // chintaiBukkenNm unless it is blank and from kotsu otherwise. The Boolean result of the
        // delegated save is discarded.
        val dto = ChintaiHistoryDto().apply {
            contractFlg = "0"
            // 履歴を保存する
            bukkenCd = propertyListDetailResponseDto.bukkenCd
            getsugaku = propertyListDetailResponseDto.getsugaku
            kanrihi = propertyListDetailResponseDto.kanrihi
            shikikin = propertyListDetailResponseDto.shikikin
            reikin = propertyListDetailResponseDto.reikin
            madori = propertyListDetailResponseDto.madori
            menseki = propertyListDetailResponseDto.menseki
            kanigazo = propertyListDetailResponseDto.kanigazoB
            flgNew = propertyListDetailResponseDto.flgNew
            // 物件名称Webサービスのレスポンス項目
            bukkenNm = if (StringUtil.isNotBlank(propertyListDetailResponseDto.chintaiBukkenNm))
                propertyListDetailResponseDto.chintaiBukkenNm
            else
                propertyListDetailResponseDto.kotsu
            todofuken = propertyListDetailResponseDto.todofuken
            shigunku = propertyListDetailResponseDto.shigunku
            choson = propertyListDetailResponseDto.choson
            raihouyoyakuDispFlg = propertyListDetailResponseDto.raihouyoyakuDispFlg
            sJoho = propertyListDetailResponseDto.sJoho
            dogaUrl = propertyListDetailResponseDto.dogaUrl
            kaishaCd = propertyListDetailResponseDto.kaishaCd
            madoCd = propertyListDetailResponseDto.madoCd
        }
        saveHistory(dto, addVisit, visitCount)
    }

    /**
     * 履歴を追加する。Returns whether the row was inserted or updated.
     */
    fun saveHistory(dto: ChintaiHistoryDto, addVisit: Boolean, visitCount: Boolean): Boolean {
        val saved: Boolean
        // This local dao shadows the injected property, so every read, write and count in this
        // method goes through a new ChintaiHistoryDao on the stored context.
        @Suppress("NAME_SHADOWING") val chintaiHistoryDao = ChintaiHistoryDao(context)
        val oldDto = chintaiHistoryDao.findByBukkenCd(dto.bukkenCd)
        // On a first save all three dates share one timestamp, and the visitCount flag picks which
        // counter starts at 1: true gives visitCount 1 and detailVisitCount 0, and false gives 0
        // and 1. The result is true only when insert2 returns a non-blank string.
        if (oldDto == null) {
            val param = chintaiHistoryDao.createQueryParam()
            val curDate = System.currentTimeMillis()
            dto.registDate = curDate
            dto.updateDate = curDate
            dto.displayDate = curDate
            dto.visitCount = if (visitCount) 1 else 0
            dto.detailVisitCount = if (!visitCount) 1 else 0
            saved = StringUtil.isNotBlank(DaoUtil.insert2(param, dto.toContentValues()))
        } else {
            // With addVisit, exactly one counter is taken from the old row plus one and capped at
            // 100, while the other is copied unchanged. For example, 99 becomes 100 and 100 stays
            // 100. Without addVisit both are copied, so the values written by touch never lose the
            // stored counts. An existing row always reports true.
            if (addVisit) {
                if (visitCount) {
                    // 訪問数をインクリメントする(最大値:100)[update用]ただし詳細画面の場合には加算しない。
                    dto.detailVisitCount = oldDto.detailVisitCount

                    if (oldDto.visitCount >= 100) {
                        dto.visitCount = 100
                    } else {
                        dto.visitCount = oldDto.visitCount + 1
                    }
                } else {
                    // 訪問数をインクリメントする(最大値:100)[update用]今回は詳細画面の場合のみ加算する。
                    dto.visitCount = oldDto.visitCount

                    if (oldDto.detailVisitCount >= 100) {
                        dto.detailVisitCount = 100
                    } else {
                        dto.detailVisitCount = oldDto.detailVisitCount + 1
                    }
                }
            } else {
                dto.visitCount = oldDto.visitCount
                dto.detailVisitCount = oldDto.detailVisitCount
            }

            chintaiHistoryDao.touch(dto)
            saved = true
        }

        // 最大50件の履歴を保持する。
        val param = chintaiHistoryDao.createQueryParam().apply {
            whereClause = null
            bindVariables = null
        }
        if (DaoUtil.count2(param) > 50) {
            // 一番古い履歴を取得する。
            val dto2 = DaoUtil.QueryParam<ChintaiHistoryDto>().run {
                context = this@HistoryRepository.context
                contentUri = ChintaiHistoryDao.uri
                columns = ChintaiHistoryDao.columns
                // 1件だけ取得
                sortOrder = "display_date asc LIMIT 1"
                mapper = ChintaiHistoryDao.mapper
                whereClause = null
                bindVariables = null
                DaoUtil.queryObject(this)
            } as ChintaiHistoryDto
            // The image is removed only when a row with that bukkenCd is still found. The path
            // matches the "history/<bukkenCd>.jpg" scheme used by downloadToCache below.
            val cnt = chintaiHistoryDao.countByBukkenCd(dto2.bukkenCd)
            // 画像を削除する
            if (cnt > 0) {
                EternalWebImageView.deleteCachedFile(context, "history/${dto2.bukkenCd}.jpg")
            }
        }
        // 物件画像を保存する
        EternalWebImageView.downloadToCache(context, dto.kanigazo, "history/${dto.bukkenCd}.jpg")
        return saved
    }

    /**
     * 履歴を一件削除する
     */
    fun deleteHistory(propertyCd: String) {
        with(historyUtil) {
            val dao = ChintaiHistoryDao(context)
            dao.countByBukkenCd(propertyCd)
        }
    }

    /**
     * 成約フラグを立てる
     */
    fun markContracted(propertyCd: String) {
        // This matches the purchase-side flag method but writes through touch on the injected dao.
        // A missing row means nothing is written.
        val dto = chintaiHistoryDao.findByBukkenCd(propertyCd) ?: return
        dto.contractFlg = "1"
        chintaiHistoryDao.touch(dto)
    }

    /**
     * 閲覧履歴のリストを返す
     */
    fun getHistories3(searchType: Int): ArrayList<HistoryDto> = HistoryUtil.loadHistoryList(searchType, context)

    /**
     * 物件CDまたはプロジェクトCDで履歴を返す
     */
    fun getHistory(searchType: Int, code: String): HistoryDto? {
        val context = context
        // Search type 1 looks up ChintaiHistoryDao by bukkenCd, 16 looks up BaibaiHistoryDao by
        // project code, and any other value gives null.
        return when (searchType) {
            1 -> ChintaiHistoryDao(context).findByBukkenCd(code)
            16 -> BaibaiHistoryDao(context).findByProjectCode(code)
            else -> null
        }
    }

    class PropertiesResourceInspection {

        val result: MutableLiveData<Result<PropertyListResponseDto>> = MutableLiveData()

        constructor(propertyListApi: PropertyListApi, propertyListRequestDto: PropertyListRequestDto) {
            // The parameters are held as a mutable list so extra entries can be appended before
            // the task starts. The rest follows the same start-then-callback flow as the
            // resource's callback.
            val list: MutableList<ApiTask.Param> = propertyListRequestDto.toParam()
            // 検査マークを考慮する
            val kkubun = ""
            if (!TextUtils.isEmpty(kkubun)) {
                list.add(ApiTask.Param("KKUBUN", kkubun))
            }
            propertyListApi.createPropertyListTask(PropertiesTaskCallback(), list)
        }

        inner class PropertiesTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onSuccess(dto: PropertyListResponseDto?) {
                // A null response becomes Error(1), matching the code that onError passes to
                // setErrorResult.
                result.setValue(if (dto != null) Result.Success(dto) else Result.Error(1))
            }

            override fun onError(errorType: Int, errorCode: Int) {
                SharedHelpers.setErrorResult(1, result)
            }

            override fun onCancelled() {

            }
        }
    }

    companion object {
        @JvmStatic
        fun loadInspectionProperties(repository: HistoryRepository, propertyListRequestDto: PropertyListRequestDto) = PropertiesResourceInspection(repository.propertyListApi, propertyListRequestDto).result
    }
}
