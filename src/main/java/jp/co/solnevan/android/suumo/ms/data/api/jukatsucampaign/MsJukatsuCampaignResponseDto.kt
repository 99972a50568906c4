package jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign

import com.squareup.moshi.Json

/**
 * バナー情報取得APIのレスポンス用DTOクラス
 *
 * @property isDisp 表示有無
 * @property link アクションリンク
 * @property topBannerPath TOP画面バナー画像のパス
 * @property detailSokuBannerPath 詳細画面即時バナー画像のパス
 * @property detailKengakuHankyoBannerPath 詳細画面見学・反響バナー画像のパス
 * @property listText 一覧画面見出し表示文字
 * @property annotation 注釈文言(Android用)
 * @property detailActionAppeal 詳細画面アクションアピール文言
 * @property detailLinkText 詳細画面リンク文字列
 */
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
