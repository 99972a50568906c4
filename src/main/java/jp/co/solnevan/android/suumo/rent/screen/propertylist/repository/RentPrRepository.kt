package jp.co.solnevan.android.suumo.rent.screen.propertylist.repository

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

/**
 * 一覧のPR物件を取得する
 */
@OpenForTesting
class RentPrRepository(
    private val api: PropertyListApi,
)
