package jp.co.solnevan.android.suumo.ms.screen.personalizetop

import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeSearchHistoryView

/**
 * The search history cassette's listener. The search history observer hands the shown history's
 * search type and source to [activity] and reports the finished load through it.
 */
class SetUpSearchHistoryContentCallback(val activity: MsPersonalizeTopActivity) : MsPersonalizeSearchHistoryView.ActionListener
