/*
 * Moshi-mapped campaign settings: a display flag kept as a string, a link, banner image paths for
 * top and detail screens, and list and detail texts. Every field is nullable.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.squareup.moshi.Json

data class MsJukatsuCampaignResponseDto(
    @Json(name = "is_disp") val isDisp: String?,
    @Json(name = "link") val link: String?,
    @Json(name = "top_banner_path") val topBannerPath: String?,
    @Json(name = "detail_soku_banner_path") val detailSokuBannerPath: String?,
    @Json(name = "detail_kengaku-hankyo_banner_path") val detailKengakuHankyoBannerPath: String?,
    @Json(name = "list_text") val listText: String?,
    @Json(name = "android_annotation") val annotation: String?,
    @Json(name = "detail_action_appeal") val detailActionAppeal: String?,
    @Json(name = "detail_link_text") val detailLinkText: String?
)
