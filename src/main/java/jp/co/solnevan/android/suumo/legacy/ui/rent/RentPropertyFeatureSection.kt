/*
 * Builds the feature-equipment section of a property detail from the API response. The secondary
 * constructor derives all three fields. They are whether the info table is hidden, one on/off pict
 * per AppendInfo entry, and table rows that group the room's feature text by category, one row per
 * category.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent

import android.app.Application
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.constants.ApiResponseConstants
import jp.co.solnevan.android.suumo.legacy.constants.rent.RentRoomFeatures
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto

/**
 * 物件詳細：こだわり設備
 */
data class RentPropertyFeatureSection(
    val featureInfoGone: Boolean,
    val featurePicts: List<RentPropertyDetailFeaturePictsView.Pict>,
    val featureInfo: List<RentInfoTable.BaseRow>,
) {

    /**
     * The info table is hidden when room or its tokuchoSetsubiDisp is null, or when that text is
     * blank.
     */
    constructor(
        shouldHideContactButton: Boolean,
        sJohos: ArrayList<String>,
        room: PropertyDetailResponseDto?,
        context: Application,
    ) : this(
        featureInfoGone = room?.tokuchoSetsubiDisp?.let { it.isBlank() } ?: true,
        featurePicts = ApiResponseConstants.PropertyList.AppendInfo.entries.map {
            // A pict is active when sJohos contains the entry's key, and picts follow the
            // iteration order of entries, not the order of sJohos.
            RentPropertyDetailFeaturePictsView.Pict(
                text = it.value,
                isActive = sJohos.contains(it.key)
            )
        },
        featureInfo = mutableListOf<RentInfoTable.BaseRow>().apply {
            val keys = room?.tokuchoSetsubiDisp ?: ""
            // Example: "A、B、" splits into "A", "B" and "", and the blank piece is filtered out. A
            // null room or null text gives no rows at all.
            keys
                .split("、")
                .filter(String::isNotBlank)
                .let { ss ->
                    val categories = RentRoomFeatures.categories
                    val facility = RentRoomFeatures.facility
                    // Features missing from the facility map are grouped under "その他の特徴". That
                    // group then appears only if categories lists that name.
                    val groups = ss.groupBy { facility[it] ?: "その他の特徴" }
                    // Only known categories are shown, in their defined order
                    categories
                        .mapNotNull { category -> groups[category]?.let { category to it } }
                        .toMap()
                }
                .map { (first, second) ->
                    when {
                        // The "入居条件" category gets an inquiry button tagged
                        // "featuresTenacyCondition" only while the contact button is shown. Every
                        // other category, and this one when contacts are hidden, becomes a plain
                        // row with its features joined by "、".
                        shouldHideContactButton.not() && first == "入居条件" -> {
                            RentInfoTable.TextAndButtonBottomRow(
                                head = first,
                                body = second.joinToString("、"),
                                tag = "featuresTenacyCondition",
                                buttonText = context.getString(R.string.label_activityx_rentpropertydetail_inquiry_available),
                                buttonBackgroundRes = R.drawable.selector_rent_green_button_gl
                            )
                        }

                        else -> {
                            RentInfoTable.TextRow(
                                head = first,
                                body = second.joinToString("、")
                            )
                        }
                    }
                }
                .let(::addAll)
        }
    )

}
