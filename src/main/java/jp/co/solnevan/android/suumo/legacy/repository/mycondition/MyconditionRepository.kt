/*
 * Saves search conditions through NoticeClient and reads them back from MyconditionDao.
 * addCondition checks, in order, the stored count, a duplicate match and whether the notice client
 * is idle. It returns a LiveData that holds the status of the first failed check, or that
 * AddCallback fills later. Duplicates are keyed by the URL built with the true flag plus the sort.
 * The two getFirst methods scan findAll and rebuild a request from the first row that passes their
 * filter.
 */
package jp.co.solnevan.android.suumo.legacy.repository.mycondition

import android.content.Context
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.MyconditionDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil
import jp.co.solnevan.android.suumo.legacy.util.NoticeClient
import org.apache.commons.lang3.StringUtils

@OpenForTesting
class MyconditionRepository(
        private val mContext: Context,
        private val mMyconditionDao: MyconditionDao,
        private val mNoticeClient: NoticeClient
) {

    class Status

    /**
     * The early returns set a value at once, and only the addNotice path leaves the LiveData to be
     * filled later by AddCallback.
     */
    fun addCondition(prefectureCd: String, propertyListRequestDto: PropertyListRequestDto): MutableLiveData<Resource<Any?>> {
        val resource = MutableLiveData<Resource<Any?>>()

        // at most 20 saved conditions
        if (mMyconditionDao.count() >= 20) {
            resource.setValue(Resource(-201, null))
            return resource
        }

        // The false-flag URL is parsed for the prefecture code and passed as url, while the
        // true-flag URL is the duplicate key and is passed as conditionUrl.
        val url = MyconditionUtil.buildPropertyListUrl(mContext, propertyListRequestDto, false)
        val conditionText = MyconditionUtil.buildConditionText(mContext, propertyListRequestDto,
                MyconditionUtil.parseConditionUrl(mContext, url).prefectureCode)
        val conditionUrl = MyconditionUtil.buildPropertyListUrl(mContext, propertyListRequestDto, true)
        // A null or empty sort becomes "0", so it matches a stored row whose sort is "0".
        val uniqueSort = StringUtils.defaultIfEmpty(propertyListRequestDto.sort, "0")

        if (hasDuplicateCondition(conditionUrl!!, uniqueSort!!)) {
            resource.setValue(Resource(-202, null))
            return resource
        }

        // This check runs last, so a full or duplicate list is reported even while the client is
        // busy.
        if (!mNoticeClient.isIdle()) {
            resource.setValue(Resource(-100, null))
            return resource
        }

        mNoticeClient.addNotice(url, conditionText, conditionUrl, uniqueSort, prefectureCd,
                AddCallback(resource))

        return resource
    }

    /**
     * replace acts on every occurrence in the URL, not only the scheme, and the sort must match
     * exactly in both lookups.
     */
    fun hasDuplicateCondition(conditionUrl: String, uniqueSort: String): Boolean {
        // also matches the http / smapi023 form of the same URL
        return mMyconditionDao
                .findByUrlAndSort(conditionUrl, uniqueSort).size > 0 ||
                mMyconditionDao
                        .findByUrlAndSort(conditionUrl
                                .replace("https", "http")
                                .replace("smapi309", "smapi023"), uniqueSort).size > 0
    }

    /**
     * Uses the same URL and sort derivation as addCondition, so it is true exactly when the
     * duplicate check in addCondition would stop it with -202.
     */
    fun isDuplicate(propertyListRequestDto: PropertyListRequestDto): Boolean {
        val conditionUrl = MyconditionUtil.buildPropertyListUrl(mContext, propertyListRequestDto, true)
        val uniqueSort = StringUtils.defaultIfEmpty(propertyListRequestDto.sort, "0")

        return hasDuplicateCondition(conditionUrl!!, uniqueSort!!)
    }

    fun getFirstCondition(): PropertyListRequestDto? {
        val myconditionDtos = mMyconditionDao.findAll()

        for (myconditionDto in myconditionDtos) {
            val myconditionPropertyDto = MyconditionUtil.parseMyconditionDto(mContext, myconditionDto)
            // Conditions with no prefecture code are skipped. The first one with a code, in
            // findAll order, is returned.
            if (!StringUtils.isBlank(myconditionPropertyDto.prefectureCode)) {
                // When the se codes include "040", sort becomes "25" if StringUtils.isBlank holds for
                // the stored sort. Every other condition takes the stored sort as is.
                if (MyconditionUtil.extractSeCodes(myconditionDto.conditionUrl).contains("040")) {
                    myconditionPropertyDto.request.sort = if (StringUtils.isBlank(myconditionDto.sort)) "25" else myconditionDto.sort
                } else {
                    myconditionPropertyDto.request.sort = myconditionDto.sort
                }
                return myconditionPropertyDto.request
            }
        }
        return null
    }

    fun getFirstSingleCondition(): PropertyListRequestDto? {
        // Takes the first row with a non-empty prefecture code whose URL yields exactly one se
        // code, "010", so a row with "010" alongside any other code is skipped. Unlike
        // getFirstCondition, the stored sort is copied as is, even when it is blank.
        var myconditionDto = mMyconditionDao.findAll().firstOrNull {
            val pCode = MyconditionUtil.parseMyconditionDto(mContext, it).prefectureCode
            val codes = MyconditionUtil.extractSeCodes(it.conditionUrl)
            !(pCode.isNullOrEmpty()) && codes.size == 1 && codes[0] == "010"
        }

        if (myconditionDto != null) {
            val myconditionPropertyDto = MyconditionUtil.parseMyconditionDto(mContext, myconditionDto)
            myconditionPropertyDto.request.sort = myconditionDto.sort
            return myconditionPropertyDto.request
        }

        return null
    }

    inner class AddCallback(result: MutableLiveData<Resource<Any?>>) : NoticeClient.AddCallback {

        private val liveData = result
        override fun onProgress(status: Int) {
            // -5 becomes -301, -2 becomes -302, and any other status becomes -303.
            val resource: Resource<Any?> = Resource.ofStatus(when (status) {
                -5 -> -301
                -2 -> -302
                else -> -303
            })
            liveData.setValue(resource)
        }

        override fun onCancelled() {}

        override fun onSuccess(result: Void?) {
            val resource = Resource<Any?>(1, null)
            liveData.setValue(resource)
        }
    }
}
