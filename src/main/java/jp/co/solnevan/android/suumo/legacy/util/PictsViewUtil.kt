/*
 * Turns a property's type code and feature data into the ordered list of labelled, coloured badges
 * shown on a property card. createPictList branches on PropertyType.fromValue(shubetsu). The Rent
 * and default branches split sJoho into three-character codes with ParseUtil and test membership,
 * while NewMansion looks only at dogaRptCd and the visit flag. createPictListForItem just passes
 * the same four fields taken from a list-response item.
 */
package jp.co.solnevan.android.suumo.legacy.util

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.ui.PictsView

class PictsViewUtil {

    companion object {
        /**
         * Creates a PictsView list from the property's fields
         *
         * @return the icons to display in the property card view
         */
        fun createPictList(context: Context,
                           shubetsu: String?,
                           sJoho: String?,
                           raihouyoyakuDispFlg: String?,
                           dogaRptCd: String?): ArrayList<PictsView.PictX> {

            // Every type other than Rent and NewMansion uses the else rules.
            return when (PropertyType.fromValue(shubetsu)) {
                // Example: a rent item with flag "1" whose chunks contain 003 and 080 yields visit
                // (orange), doga (blue), then panorama (blue panorama), in the order of the add
                // calls.
                PropertyType.Rent -> ParseUtil.splitIntoChunksOfThree(sJoho).let { sFeatures ->
                    arrayListOf<PictsView.PictX>()
                            .apply {
                                // Only the exact string "1" adds the visit badge; null or any
                                // other value skips it.
                                if (raihouyoyakuDispFlg == "1") {
                                    add(PictsView.PictX(context.getString(R.string.label_common_property_feature_pict_visit),
                                            PictsView.Pict.ORANGE))
                                }

                                // Codes 061 and 003 both map to the same single doga badge, which
                                // is never added twice.
                                if (sFeatures.contains("061") || sFeatures.contains("003")) {
                                    add(PictsView.PictX(context.getString(R.string.label_common_property_feature_pict_doga),
                                            PictsView.Pict.BLUE))
                                }

                                if (sFeatures.contains("080")) {
                                    add(PictsView.PictX(context.getString(R.string.label_common_property_feature_pict_panorama),
                                            PictsView.Pict.BLUE_PANORAMA))
                                }
                            }
                }
                // New condominiums ignore sJoho entirely, and any non-blank dogaRptCd puts the
                // movie badge ahead of visit.
                PropertyType.NewMansion -> {
                    arrayListOf<PictsView.PictX>()
                            .apply {
                                if (!dogaRptCd.isNullOrBlank()) {
                                    add(PictsView.PictX(context.getString(R.string.label_common_property_feature_pict_movie),
                                            PictsView.Pict.BLUE))
                                }

                                if (raihouyoyakuDispFlg == "1") {
                                    add(PictsView.PictX(context.getString(R.string.label_common_property_feature_pict_visit),
                                            PictsView.Pict.ORANGE))
                                }
                            }
                }
                else -> ParseUtil.splitIntoChunksOfThree(sJoho).let { sFeatures ->
                    arrayListOf<PictsView.PictX>()
                            .apply {
                                // This branch orders badges as 3D view, movie, then visit; codes
                                // 003 and 080 have no effect here.
                                if (sFeatures.contains("071")) {
                                    add(PictsView.PictX(context.getString(R.string.label_common_property_feature_pict_3d_view),
                                            PictsView.Pict.PURPLE))
                                }

                                if (sFeatures.contains("061")) {
                                    add(PictsView.PictX(context.getString(R.string.label_common_property_feature_pict_movie),
                                            PictsView.Pict.BLUE))
                                }

                                if (raihouyoyakuDispFlg == "1") {
                                    add(PictsView.PictX(context.getString(R.string.label_common_property_feature_pict_visit),
                                            PictsView.Pict.ORANGE))
                                }
                            }
                }
            }
        }

        /**
         * Transforms odan PropertyListResponseDto.Item into a PictsView list
         *
         * @return the icons to display in the property card view
         */
        fun createPictListForItem(
                context: Context,
                item: PropertyListResponseDto.Item): ArrayList<PictsView.PictX> =
                createPictList(context,
                        item.shubetsu,
                        item.sJoho,
                        item.raihouyoyakuDispFlg,
                        item.dogaRptCd)
    }
}
