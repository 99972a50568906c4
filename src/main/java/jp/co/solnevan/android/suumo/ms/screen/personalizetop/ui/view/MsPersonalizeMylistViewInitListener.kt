package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeMylistViewAdapter

/**
 * [MsPersonalizeMylistView] のアダプタのリスナ.
 */
internal class MsPersonalizeMylistViewInitListener(
    val view: MsPersonalizeMylistView
) : MsPersonalizeMylistViewAdapter.ActionListener {



}
