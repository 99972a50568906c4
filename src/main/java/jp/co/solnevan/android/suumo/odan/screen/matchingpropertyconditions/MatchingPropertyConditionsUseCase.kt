package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions

import android.content.Context
import javax.inject.Inject
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListCountRepository

/**
 * Bundles context, jushoMasterDao and the count repository for injection. The class declares no
 * methods of its own.
 */
class MatchingPropertyConditionsUseCase @Inject constructor(
    val context: Context
    , val jushoMasterDao: JushoMasterDao
    ,val countRepository: MatchingPropertyListCountRepository
)
