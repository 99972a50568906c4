/*
 * Holds the mail magazine endpoint URL, resolved once from string resources when the instance is
 * created.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy

import android.content.Context

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

/**
 * メルマガAPI
 */
@OpenForTesting
class MsMailMagazineApi(private val context: Context) {

    val mailMagazineUrl: String = context.getString(R.string.ms_mail_magazine_url)
}
