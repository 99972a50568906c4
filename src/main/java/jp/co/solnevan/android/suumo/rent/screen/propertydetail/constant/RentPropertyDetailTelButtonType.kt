/*
 * Lists the five placements of the phone-inquiry button. Each placement carries three fixed
 * strings, stored as telHankyoType, telOKHankyoType and tag.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.constant

/**
 * テルボタンのタイプ
 *
 */
enum class RentPropertyDetailTelButtonType(
        inquiryHidden: String,
        inquiryVisible: String,
        tagName: String) {

    FOOTER("tel_btm", "telOk_btm", "footer"),        // 問合せ電話ボタン(フッター)
    FEATURE("tel_room", "telOk_room", "tagFeatureUnderInquiry"),    // 問合せ電話ボタン(物件の特徴)
    BASICINFO("tel_basic", "telOk_basic", "tagBasicUnderInquiry"),    // 問合せ電話ボタン(基本情報)
    SURROUNDINGS("tel_around", "telOk_around", "tagSurroundingUnderInquiry")    // 問合せ電話ボタン(周辺環境)
    ,
    STORE("tel_store", "telOk_store", "telStore");    // 問合せ電話ボタン(店舗)

    // 非フリーアポイントレーン
    val telHankyoType: String
    // フリーアポイントレーン
    val telOKHankyoType: String
    // タグ
    val tag: String
    /**
     * The constructor parameters are plain arguments, not properties, so this block copies them
     * into the public read-only fields.
     */
    init {
        this.telHankyoType = inquiryHidden
        this.telOKHankyoType = inquiryVisible
        this.tag = tagName
    }
}
