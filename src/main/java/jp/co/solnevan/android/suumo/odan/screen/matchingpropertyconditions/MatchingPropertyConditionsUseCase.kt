package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListCountRepository
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyConditionUtil

/**
 * Bundles context, jushoMasterDao and the count repository for injection.
 */
class MatchingPropertyConditionsUseCase @Inject constructor(
    val context: Context
    , val jushoMasterDao: JushoMasterDao
    ,val countRepository: MatchingPropertyListCountRepository
) {

    /**
     * Prefecture names for the given prefecture codes, in the same order; unknown codes are
     * skipped.
     */
    fun findPrefectureNames(prefectureCodes: List<String>): List<String> =
        prefectureCodes.mapNotNull { jushoMasterDao.findByKukuri1Cd(it)?.shikugunKukuri1Nm }

    /**
     * Hit count for the conditions; an error gives 0.
     */
    fun fetchCount(conditions: MatchingPropertyListRequestDto): LiveData<Int> {
        val count = MutableLiveData<Int>()
        countRepository.fetchCount(MatchingPropertyConditionUtil.toCountRequest(conditions))
            .observeForever { count.value = (it as? Result.Success)?.data ?: 0 }
        return count
    }
}
