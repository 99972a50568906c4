/*
 * Exposes the PV count endpoint URL, read once from a string resource at construction.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.rent

import android.content.Context

import jp.co.solnevan.android.suumo.R

/** 賃貸のPV計測APIのパラメータクラス */
class RentPvCountApi(context: Context) {

    private val context = context
    val url = context.getString(R.string.rent_pv_count_url)
}
