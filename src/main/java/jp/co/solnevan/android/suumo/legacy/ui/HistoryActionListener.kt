package jp.co.solnevan.android.suumo.legacy.ui

import jp.co.solnevan.android.suumo.legacy.ui.adapter.PersonalizeHistoryViewAdapter

/**
 * ヒストリリストのアクションリスナークラス
 */
class HistoryActionListener(private val view: PersonalizeHistoryView) : PersonalizeHistoryViewAdapter.ActionListener
