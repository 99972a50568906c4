/*
 * Maps each of five phone button placements on the detail screen to a tel hankyo type, a telOk
 * hankyo type and a tag string.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.constant

enum class RentPropertyDetailTelButtonType(
        val telHankyoType: String,
        val telOKHankyoType: String,
        val tag: String
) {
    FOOTER(
            "tel_btm", "telOk_btm", "footer"
    ),
    FEATURE(
            "tel_room", "telOk_room", "tagFeatureUnderInquiry"
    ),
    BASICINFO(
            "tel_basic", "telOk_basic", "tagBasicUnderInquiry"
    ),
    SURROUNDINGS(
            "tel_around", "telOk_around", "tagSurroundingUnderInquiry"
    ),
    STORE( "tel_store", "telOk_store", "telStore" )
}
