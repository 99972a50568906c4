package jp.co.solnevan.android.suumo.common.log.teresa.repository

import android.content.Context

import jp.co.solnevan.android.suumo.common.log.teresa.api.TeresaApi
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

/**
 * Teresaリポジトリ.
 */
@OpenForTesting
open class TeresaApiRepository(
    val context: Context,
    val teresaApi: TeresaApi
)
