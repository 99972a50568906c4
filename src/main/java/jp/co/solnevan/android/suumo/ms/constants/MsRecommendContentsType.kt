/*
 * Each constant carries its contents_type string in value; for example, Rec.value is "rec".
 */
package jp.co.solnevan.android.suumo.ms.constants

// レコメンド系のcontents_type
enum class MsRecommendContentsType(val value: String) {
    Pretoku("pretoku"),
    Dopre("dopre"),
    Rec("rec")
}
