package jp.co.solnevan.android.suumo.ms.screen.personalizetop

import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeCounterView

/**
 * The counter cassette's listener. The counter observer reports the finished load to [activity]
 * through it.
 */
class SetUpCounterContentCallback(val activity: MsPersonalizeTopActivity) : MsPersonalizeCounterView.ActionListener
