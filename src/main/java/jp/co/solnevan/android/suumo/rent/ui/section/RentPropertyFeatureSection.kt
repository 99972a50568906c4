/*
 * Builds the feature section of a rental property detail once, at construction, from the equipment
 * keys in sJohos and the detail's feature text. It produces three values: an equipment Pict list,
 * a flag that hides the feature table, and table rows that group the "、"-separated features by
 * category. Rows follow the order of categoryNames. The "入居条件" category gets a button row unless
 * noMapCheck is set. The constructor inputs are not kept, so equals, hashCode and toString work
 * only on the derived values.
 */
package jp.co.solnevan.android.suumo.rent.ui.section

import android.app.Application

import java.util.ArrayList
import java.util.LinkedHashMap

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.constants.ApiResponseConstants
import jp.co.solnevan.android.suumo.legacy.constants.rent.RentRoomFeatures
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailFeaturePictsView

class RentPropertyFeatureSection(
    noMapCheck: Boolean,
    sJohos: ArrayList<String>,
    detail: PropertyDetailResponseDto.Result?,
    context: Application
) {

    val featureInfo: ArrayList<Any>

    val featurePicts: ArrayList<RentPropertyDetailFeaturePictsView.Pict>

    val featureInfoGone: Boolean

    init {
        // True when detail is null or its feature text is null or blank. In that case tokucho
        // below becomes "" and featureInfo ends up empty.
        featureInfoGone = detail?.tokuchoSetsubiDisp.isNullOrBlank()

        featurePicts = ArrayList()

        // Adds one Pict for each entry of equipmentNames, in the map's iteration order. The flag
        // is whether sJohos holds the entry's key, so a key found in sJohos gives Pict(name,
        // true). The cast throws if a value is not a String.
        ApiResponseConstants.PropertyList.equipmentNames.forEach {
            featurePicts.add(
                RentPropertyDetailFeaturePictsView.Pict(
                    it.value as String,
                    sJohos.contains(it.key)
                )
            )
        }

        val featureInfo: ArrayList<Any> = ArrayList()

        val tokucho = detail?.tokuchoSetsubiDisp.orEmpty()

        val categoryNames = RentRoomFeatures.categoryNames

        // Blank pieces are dropped, so "A、、B" gives [A, B]. Each remaining piece is grouped under
        // its mapped category, or under "その他の特徴" when featureToCategory has no entry for it.
        val categorized = tokucho
            .split("、")
            .filterNot { it.isBlank() }
            .groupBy {
                if (RentRoomFeatures.featureToCategory.containsKey(it))
                    RentRoomFeatures.featureToCategory[it]
                else
                    "その他の特徴"
            }

        // Only the known categories are kept, in their display order
        val sortedMap = LinkedHashMap<String, List<String>>()
        // Walking categoryNames instead of categorized fixes the display order and drops any group
        // whose key is not listed there.
        categoryNames.forEach { category ->
            categorized[category]?.let { sortedMap[category] = it }
        }

        sortedMap.forEach { (category, list) ->
            if (!noMapCheck && category == "入居条件") {
                // The tag "featuresTenacyCondition" lets the view find this row's button. The body
                // rejoins the features with "、", the same separator used for the split.
                featureInfo.add(
                    RentInfoTable.TextAndButtonBottomRow().apply {
                        head = category
                        body = list.joinToString("、")
                        buttonText = context.getString(R.string.label_activityx_rentpropertydetail_inquiry_available)
                        tag = "featuresTenacyCondition"
                        backgroundRes = R.drawable.selector_rent_green_button_gl
                    })
            } else {
                featureInfo.add(
                    RentInfoTable.TextRow(
                        head = category,
                        body = list.joinToString("、")
                    )
                )
            }
        }

        // The local list is filled first and assigned only here, so the val is set exactly once.
        this.featureInfo = featureInfo
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RentPropertyFeatureSection) return false
        return featureInfoGone == other.featureInfoGone &&
            featurePicts == other.featurePicts &&
            featureInfo == other.featureInfo
    }

    override fun hashCode(): Int {
        var result = featureInfoGone.hashCode()
        result = result * 31 + featurePicts.hashCode()
        result = result * 31 + featureInfo.hashCode()
        return result
    }

    override fun toString(): String =
        "RentPropertyFeatureSection(featureInfoGone=$featureInfoGone, featurePicts=$featurePicts, featureInfo=$featureInfo)"
}
