package jp.co.solnevan.android.suumo.legacy.ui

import jp.co.solnevan.android.suumo.legacy.ui.adapter.PersonalizeMylistViewAdapter

/**
 * マイリストのアクションリスナークラス
 */
class MylistActionListener(private val view: PersonalizeMylistView) : PersonalizeMylistViewAdapter.ActionListener
