/*
 * Bundles a Context, the JushoMasterDao and the count repository; the view model uses
 * countRepository to fetch hit counts.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area

import android.content.Context

import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListCountRepository

class MatchingPropertyConditionsAreaUseCase(
    val context: Context,
    val jushoMasterDao: JushoMasterDao,
    val countRepository: MatchingPropertyListCountRepository,
) {
}
