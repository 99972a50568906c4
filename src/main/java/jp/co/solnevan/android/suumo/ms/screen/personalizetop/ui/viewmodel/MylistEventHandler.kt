/*
 * Adapts a mylist view model to one (Any?) -> Unit callback: kind 0 casts the data to Intent for
 * handleMylistUpdateReceiver, and any other kind casts it to Result for
 * handleQuickVisitInfoLiveData, so a mismatched or null value throws.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel

import android.content.Intent
import jp.co.solnevan.android.suumo.legacy.repository.Result

class MylistEventHandler(
    private val mylistViewModel: MsPersonalizeMylistViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) =
        when (kind) {
            0       -> mylistViewModel.handleMylistUpdateReceiver(data as Intent)
            else    -> mylistViewModel.handleQuickVisitInfoLiveData(data as Result<*>)
        }
}
