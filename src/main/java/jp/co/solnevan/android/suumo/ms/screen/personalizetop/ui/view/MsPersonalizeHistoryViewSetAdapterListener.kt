package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeHistoryViewAdapter

/**
 * [MsPersonalizeHistoryView] のアダプタのリスナ.
 */
internal class MsPersonalizeHistoryViewSetAdapterListener(
    private val historyView: MsPersonalizeHistoryView
) : MsPersonalizeHistoryViewAdapter.ActionListener {


}
