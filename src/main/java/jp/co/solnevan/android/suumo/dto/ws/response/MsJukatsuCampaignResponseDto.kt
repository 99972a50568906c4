/*
 * Immutable data holder of nine nullable strings, any of which may be absent, including isDisp,
 * which is kept as text rather than a Boolean.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import s4.f_2

data class MsJukatsuCampaignResponseDto(
    @f_2(name = "is_disp") val isDisp: String?,
    @f_2(name = "link") val link: String?,
    @f_2(name = "top_banner_path") val topBannerPath: String?,
    @f_2(name = "detail_soku_banner_path") val detailSokuBannerPath: String?,
    @f_2(name = "detail_kengaku-hankyo_banner_path") val detailKengakuHankyoBannerPath: String?,
    @f_2(name = "list_text") val listText: String?,
    @f_2(name = "android_annotation") val annotation: String?,
    @f_2(name = "detail_action_appeal") val detailActionAppeal: String?,
    @f_2(name = "detail_link_text") val detailLinkText: String?

)
