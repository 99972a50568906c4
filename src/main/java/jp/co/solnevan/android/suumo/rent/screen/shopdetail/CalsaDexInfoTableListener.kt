package jp.co.solnevan.android.suumo.rent.screen.shopdetail

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexInfoTable

/**
 * 店舗詳細画面表示部分のInfoTable
 */
class CalsaDexInfoTableListener(private val activity: CalsaDexActivity):CalsaDexInfoTable.InfoTableListener
