/*
 * Holds the top section data for a shop detail screen: a logo URL, shop photos and feature
 * pictures, plus a nested set of texts and visibility flags.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail.data

data class TopSectionVariable(val shopLogoUrl: String?, val shopPhotos: ArrayList<*>, val featurePicts: List<*>) {
    data class Variable(val shopName: String, val catchTitle: String?, val catchDesc: String?,
                        val isFeaturePictsGone: Boolean, val shopAddress: String, val access: String,
                        val businessHours: String, val regularHoliday: String, val isThumbnailGone: Boolean,
                        val isMapButtonGone: Boolean, val isCatchDescOpenOrCloseButtonGone: Boolean) {
        /**
         * The flag is derived from the text, not passed in: null, "" or "  " all give true.
         */
        val isCatchTitleGone = catchTitle.isNullOrBlank()
        val isCatchDescGone = catchDesc.isNullOrBlank()

        companion object
    }

    companion object
}
