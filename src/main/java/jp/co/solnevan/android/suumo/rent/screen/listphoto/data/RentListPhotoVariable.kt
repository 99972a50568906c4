/*
 * Turns the screen parameters and the detail response's images into display state for the photo
 * list screen. The secondary constructor puts photos of category "01" first and uses one null
 * photo when there are none. It fills null summary fields with a dash and maps the caller's index
 * in the unsorted list to a position in the sorted list.
 */
package jp.co.solnevan.android.suumo.rent.screen.listphoto.data

import android.app.Application
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash

data class RentListPhotoVariable(
    val photos: List<Photo>,
    val property: Property,
    val showDetailButtonGone: Boolean,
    val initialMylist: Boolean,
    val initialIndex: Int,
) {
    data class Photo(
        val url: String?,
        val caption: String?,
    )

    data class Property(
        val thumbnailUrl: String?,
        val rent: String,
        val expense: String,
        val address: String,
    )

    constructor(
        context: Application,
        gazoList: List<PropertyDetailResponseDto.Result.Gazo>,
        propertySummary: RentListPhotoParamDto.PropertySummary,
        showDetailButton: Boolean,
        initialMylist: Boolean,
        index: Int,
    ) : this(
        // Photos of category "01" come first
        photos = gazoList.sortedBy { it.gazoCategoryLarge != "01" }.map {
            Photo(url = it.imageUrl, caption = it.gazoCaption)
        }.ifEmpty { listOf(Photo(url = null, caption = null)) },
        property = Property(
            thumbnailUrl = propertySummary.kanigazoB ?: propertySummary.madorigazoB,
            rent = propertySummary.rent.orDash(),
            expense = context.getString(
                R.string.label_common_rent_management_expense_with_space,
                propertySummary.expense.orDash(),
            ),
            address = propertySummary.jushoTotalDisp.orDash(),
        ),
        showDetailButtonGone = !showDetailButton,
        initialMylist = initialMylist,
        // Position of the selected photo after sorting, 0 if not found
        initialIndex = gazoList.sortedBy {
            it.gazoCategoryLarge != "01"
        }.indexOfFirst {
            it === gazoList.getOrNull(index)
        }.let { if (it >= 0) it else 0 },
    )
}
