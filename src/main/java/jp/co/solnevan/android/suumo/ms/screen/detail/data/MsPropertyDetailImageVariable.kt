package jp.co.solnevan.android.suumo.ms.screen.detail.data

class MsPropertyDetailImageVariable {

    /**
     * The category row of the photo list: whether each of the six categories (all, building,
     * interior, surroundings, location, other, in the order of the row's buttons) has photos.
     */
    data class CategoryItem(
        @JvmField val firstEnabled: Boolean,
        @JvmField val secondEnabled: Boolean,
        @JvmField val thirdEnabled: Boolean,
        @JvmField val fourthEnabled: Boolean,
        @JvmField val fifthEnabled: Boolean,
        @JvmField val sixthEnabled: Boolean
    )
}
