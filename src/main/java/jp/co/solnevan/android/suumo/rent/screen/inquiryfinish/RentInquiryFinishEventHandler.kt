/*
 * Turns a screen action into navigation for the inquiry-finish screen, with one handler created
 * per action id and invoked with that action's payload. Ids 0 and 1 open web pages, 2 closes the
 * activity, 3 hides part of its binding, and any other id opens the inquiry cards screen.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryfinish

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.RentInquiryCardsActivity
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.data.RentInquiryCardsParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.data.RentInquiryFinishParamDto
import calvizo.core.util.UrlBuilderUtil

class RentInquiryFinishEventHandler(
    val activity: RentInquiryFinishActivity,
    val actionId: Int
) : (Any?) -> Unit {
    /**
     * The payload type depends on actionId: a property list for 0, a RentInquiryCardsParamDto for
     * the default branch, and it is unused otherwise.
     */
    override fun invoke(it: Any?) {
        when (actionId) {
            // メールドメイン案内ページ
            0 -> {
                it as List<RentInquiryFinishParamDto.Property>
                val urlBuilder = UrlBuilderUtil.UrlBuilder(activity.getString(R.string.rent_about_mail_domain_url))
                val url = try {
                    // Adds one "bc" parameter per property, so properties with codes A and B give
                    // bc=01_A and bc=01_B, in list order.
                    it.forEach { property ->
                        urlBuilder.addParam("bc", "01_"+property.propertyCd)
                    }
                    urlBuilder.buffer.toString()
                } catch (e: Exception) {
                    null
                }
                activity.startActivity(IntentUtil.createWebIntent(url))
            }
            // 引っ越しキャンペーン
            1 -> {
                activity.startActivity(IntentUtil.createWebIntent(UrlUtil.appendQuery(
                    activity.getString(R.string.hikkoshi_campaign_url),
                    activity.getString(R.string.url_param_suit_query, activity.getString(R.string.url_param_vos_value_hikkoshi_banner_from_rentinquiryfinish)))))
            }
            // クローズ
            2 -> {
                activity.finish()
            }
            3 -> {
                activity.binding.setHidden()
            }
            // カード一覧へ
            else -> {
                // Any actionId outside 0 to 3 lands here, so the payload must be a
                // RentInquiryCardsParamDto or the cast throws.
                it as RentInquiryCardsParamDto
                activity.startActivity(IntentUtil.createParcelableIntent(activity, RentInquiryCardsActivity::class.java, it))
            }
        }
    }
}
