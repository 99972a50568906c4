/*
 * Opens a given URL by building an intent through IntentUtil and starting it from the activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

/**
 * URLを開く
 */
class OpenUrlHandler(private val activity: RentPropertyDetailActivity) : (String) -> Unit
{
    override fun invoke(url: String)
    {
        val intent = IntentUtil.createParcelableIntent(url)
        activity.startActivity(intent)
    }
}
