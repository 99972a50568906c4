/*
 * Starts a send intent from a pair, where the first value becomes the email subject and the second
 * becomes the body. The message/rfc822 type matches apps that accept that kind of content.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import android.content.Intent

class RentPropertyDetailActivityOnCreate49(
    private val activity: RentPropertyDetailActivity
) : Function1<Pair<String, String>, Unit> {
    override fun invoke(param: Pair<String, String>) {
        val subject = param.first
        val body = param.second
        val intent = Intent("android.intent.action.SEND")
        intent.setType("message/rfc822")
        intent.putExtra("android.intent.extra.SUBJECT", subject)
        intent.putExtra("android.intent.extra.TEXT", body)
        activity.startActivity(intent)
    }
}
