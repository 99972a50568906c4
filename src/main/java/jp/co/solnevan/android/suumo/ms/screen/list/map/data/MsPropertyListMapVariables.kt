/*
 * Holds the data types of the map property list screen: row kinds, pins, dialog text, quick visit
 * data and the State that the list handler posts. Item.Property derives its display flags from its
 * own fields when it is created. resolveButtonType produces the buttonType code that
 * showsInquiryButton and showsQuickVisitButton later read back.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map.data

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto

class MsPropertyListMapVariables {

    enum class ViewType {
        PROPERTY,
        LOADMORE
    }

    data class AlertBackDialogVariable(
        var title: String,
        var message: String
    )

    data class MapPin(
        var projectCd: String,
        var longitude: Double?,
        var latitude: Double?
    )

    data class QuickVisitData(
        var quickVisitUrl: String?,
        var balloonResourceId: Int?
    )

    /**
     * Each subclass fixes its viewType, Property to PROPERTY and LoadMore to LOADMORE, so a list
     * can choose its row layout from this one field.
     */
    sealed class Item(val viewType: ViewType) {

        data class Property(
            val projectCd: String,
            val isChecked: Boolean,
            val isMylisted: Boolean,
            val projectName: String?,
            val thumbnailUrl: String?,
            val price: String?,
            val priceColor: Int,
            val roomLayout: String?,
            val salePeriod: String?,
            val access: String?,
            @ButtonType val buttonType: Int,
            val inquiryBalloonId: Int?,
            val quickVisitBalloonId: Int?,
            val isLast: Boolean
        ) : Item(ViewType.PROPERTY) {

            /**
             * Body properties are set when the object is constructed, so a copy with a different
             * isMylisted recomputes the icon.
             */
            val mylistIconRes: Int =
                if (isMylisted) {
                    R.drawable.btn_ms_list_mylist_on
                } else {
                    R.drawable.btn_ms_list_mylist_off
                }

            val hasNoThumbnail = thumbnailUrl.isNullOrEmpty()

            val hasNoSalePeriod = salePeriod.isNullOrEmpty()

            val hasNoAccess = access.isNullOrEmpty()

            /**
             * The buttonType codes mean: 0 shows both buttons, 1 only quick visit, 2 only inquiry
             * and 3 neither.
             */
            val showsInquiryButton = buttonType != 1 && buttonType != 3

            val showsQuickVisitButton = buttonType != 2 && buttonType != 3

            companion object {

                fun resolveButtonType(
                    item: PropertyListResponseDto.Item,
                    shouldShowInquiry: Boolean,
                    shouldShowQuickVisit: Boolean
                ): Int {
                    // Items that fail the isMs and not isObi test always resolve to 0.
                    return if (item.isMs() && !item.isObi()) {
                        val isTwinWarehouse = item.shiryoSanFlg == "1"
                        // A raihouyoyakuDispFlg of "1" or a true shouldShowQuickVisit counts as
                        // quick visit. For example, with shiryoSanFlg "1", shouldShowInquiry true
                        // and this flag "1", the result is 2.
                        val isQuickVisit = item.raihouyoyakuDispFlg == "1" ||
                                shouldShowQuickVisit
                        when {
                            isTwinWarehouse -> {
                                when {
                                    shouldShowInquiry && isQuickVisit -> 2
                                    shouldShowInquiry -> 0
                                    isQuickVisit -> 3
                                    else -> 1
                                }
                            }
                            isQuickVisit -> 2
                            else -> 0
                        }
                    } else {
                        0
                    }
                }
            }

            annotation class ButtonType
        }

        data class LoadMore(
            val isProgress: Boolean
        ) : Item(ViewType.LOADMORE)
    }

    /**
     * LOADING, LOADMORE, FAILED and ERROR are singletons. Only SUCCESS carries data: pins, rows,
     * the total count and the first and last page flags.
     */
    sealed class State {
        object LOADING : State()

        object LOADMORE : State()

        object FAILED : State()

        object ERROR : State()

        data class SUCCESS(
            val pins: List<MapPin>,
            val items: List<Item>,
            val count: Int,
            val isFirst: Boolean,
            val isLast: Boolean
        ) : State()
    }
}
