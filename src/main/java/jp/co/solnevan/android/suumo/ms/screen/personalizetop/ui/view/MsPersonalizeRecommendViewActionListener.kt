package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeRecommendViewAdapter

/**
 * TOP画面 おすすめ物件 の ActionListener
 */
class MsPersonalizeRecommendViewActionListener(override val view: MsPersonalizeRecommendView) : MsPersonalizeRecommendViewAdapter.ActionListener
