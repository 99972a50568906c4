/*
 * Holds the Teresa endpoint URL, read once from a string resource when constructed.
 */
package jp.co.solnevan.android.suumo.common.log.teresa.api

import android.content.Context

import jp.co.solnevan.android.suumo.R

/**
 * Teresa用APIクライアント
 */
class TeresaApi(private val context: Context) {

    val url = context.getString(R.string.teresa_url)
}
