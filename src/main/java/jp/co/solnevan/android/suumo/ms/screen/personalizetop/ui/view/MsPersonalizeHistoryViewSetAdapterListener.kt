package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeHistoryViewAdapter

/**
 * [MsPersonalizeHistoryView] のアダプタのリスナ.
 */
class MsPersonalizeHistoryViewSetAdapterListener(
    val view: MsPersonalizeHistoryView
) : MsPersonalizeHistoryViewAdapter.ActionListener {


}
