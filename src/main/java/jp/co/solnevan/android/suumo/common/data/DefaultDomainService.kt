package jp.co.solnevan.android.suumo.common.data

import android.content.Context
import android.os.Parcelable
import androidx.preference.PreferenceManager
import jp.co.solnevan.android.suumo.R
import kotlinx.parcelize.Parcelize

/**
 * The web services whose URL, UID or KEY the debug screens (EditApiActivity, SolnoLiaActivity)
 * switch one by one. Every value is a string resource: the environment "default" reads the
 * resource as it is, "product" reads its product_ twin where one exists. The chosen environment
 * is kept in the default SharedPreferences under preferenceKey.
 */
@Parcelize
enum class DefaultDomainService(
    private val resIds: List<Int>,
    val apiCodeList: List<String> = emptyList()
) : Parcelable {
    BUKKEN_INFO_V3_API(listOf(R.string.property_list_url), listOf("BukkenAPI")),
    BUKKEN_INFO_V3_UID(listOf(R.string.suumo_api_uid)),
    BUKKEN_INFO_V3_KEY(listOf(R.string.suumo_api_key)),
    BUKKEN_INFO_V4_API(listOf(R.string.property_list_v4_url), listOf("BukkenAPIv4")),
    BUKKEN_INFO_V4_UID(listOf(R.string.suumo_api_v4_uid)),
    BUKKEN_INFO_V4_KEY(listOf(R.string.suumo_api_v4_key)),
    AUTHENTICATION_PLATFORM(
        listOf(R.string.rid_login_url, R.string.member_url, R.string.suumo_profile_web_url, R.string.contact_us_url,
            R.string.logout_url, R.string.mylist_list_url, R.string.mylist_add_url, R.string.mylist_delete_url),
        listOf("RidLoginUrl", "MemberProfileUrl", "RidProfile", "ContactUsUrl", "LogoutUrl",
            "MylistListUrl", "MylistAddUrl", "MylistDeleteUrl")
    ),
    CHINTAI_BUKKEN_SHOSAI_URL(listOf(R.string.property_detail_url), listOf("BukkenDetailAPI")),
    CHINTAI_BUKKEN_SHOSAI_UID(listOf(R.string.property_detail_uid)),
    CHINTAI_BUKKEN_SHOSAI_KEY(listOf(R.string.property_detail_key)),
    MS_SHOSAI_URL(listOf(R.string.ms_detail_url), listOf("MSShosaiAPI")),
    MS_SHOSAI_UID(listOf(R.string.ms_detail_uid)),
    MS_SHOSAI_KEY(listOf(R.string.ms_detail_key)),
    KR_SHOSAI_URL(listOf(R.string.kr_detail_url), listOf("KrBukkenShosaiAPI")),
    KR_SHOSAI_UID(listOf(R.string.kr_detail_uid)),
    KR_SHOSAI_KEY(listOf(R.string.kr_detail_key)),
    KR_RECOMMEND_URL(listOf(R.string.kr_personalize_top_recommend_url), listOf("krRecommendAPI")),
    KR_RECOMMEND_UID(listOf(R.string.kr_personalize_top_recommend_uid)),
    KR_RECOMMEND_KEY(listOf(R.string.kr_personalize_top_recommend_key)),
    KR_ONE_FEED_RECOMMEND_URL(listOf(R.string.kr_personalize_top_one_feed_recommend_url), listOf("krOneFeedRecommendUrl")),
    KR_ONE_FEED_RECOMMEND_UID(listOf(R.string.kr_personalize_top_one_feed_recommend_uid)),
    KR_ONE_FEED_RECOMMEND_KEY(listOf(R.string.kr_personalize_top_one_feed_recommend_key)),
    MATCHING_CONDITION_CONVERT_URL(listOf(R.string.matching_condition_convert_url), listOf("matchingConditionConvertUrl")),
    MATCHING_CONDITION_CONVERT_UID(listOf(R.string.matching_condition_convert_uid)),
    MATCHING_CONDITION_CONVERT_KEY(listOf(R.string.matching_condition_convert_key)),
    MATCHING_PROPERTY_LIST_URL(listOf(R.string.matching_property_list_url), listOf("matchingPropertyListApi")),
    MATCHING_PROPERTY_LIST_UID(listOf(R.string.matching_property_list_uid)),
    MATCHING_PROPERTY_LIST_KEY(listOf(R.string.matching_property_list_key)),
    MATCHING_PROPERTY_LIST_COUNT_URL(listOf(R.string.matching_property_list_count_url), listOf("matchingPropertyListCountApi")),
    MATCHING_PROPERTY_LIST_COUNT_UID(listOf(R.string.matching_property_list_count_uid)),
    MATCHING_PROPERTY_LIST_COUNT_KEY(listOf(R.string.matching_property_list_count_key)),
    MATCHING_PROPERTY_SUGGEST_URL(listOf(R.string.matching_property_suggest_url), listOf("matchingPropertySuggestApi")),
    MATCHING_PROPERTY_SUGGEST_UID(listOf(R.string.matching_property_suggest_uid)),
    MATCHING_PROPERTY_SUGGEST_KEY(listOf(R.string.matching_property_suggest_key));

    val preferenceKey: String
        get() = "default_domain_service_" + name.lowercase()

    /** Environment key to what it reads, as the debug screen lists them. */
    val envs: Map<String, String>
        get() = ENVS

    /** The chosen environment and this service's own value under it; null for an unknown key. */
    fun resolveEnvironment(context: Context): Pair<String, String>? {
        val env = currentEnvironment(context)
        return if (env in ENVS) Pair(env, getStringResource(resIds[0], context)) else null
    }

    /** The UID or KEY of this service. */
    fun getDisplayText(context: Context): String = getStringResource(resIds[0], context)

    /** The string resource [resId] under this service's chosen environment. */
    fun getStringResource(resId: Int, context: Context): String {
        val resources = context.resources
        if (ENV_PRODUCT == currentEnvironment(context)) {
            val productId = resources.getIdentifier(
                "product_" + resources.getResourceEntryName(resId), "string", resources.getResourcePackageName(resId))
            if (productId != 0) {
                return resources.getString(productId)
            }
        }
        return resources.getString(resId)
    }

    private fun currentEnvironment(context: Context): String =
        PreferenceManager.getDefaultSharedPreferences(context).getString(preferenceKey, null) ?: ENV_DEFAULT

    companion object {
        const val ENV_DEFAULT = "default"
        const val ENV_PRODUCT = "product"
        private val ENVS = linkedMapOf(ENV_DEFAULT to "string resource", ENV_PRODUCT to "product_ string resource")

        /** The string resource [resId] under the chosen environment of the service that owns it. */
        fun getStringResource(resId: Int, context: Context): String =
            entries.firstOrNull { resId in it.resIds }?.getStringResource(resId, context) ?: context.getString(resId)
    }
}
