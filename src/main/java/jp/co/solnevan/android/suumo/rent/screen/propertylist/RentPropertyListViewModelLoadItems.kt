package jp.co.solnevan.android.suumo.rent.screen.propertylist

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.rent.data.RentDepositKeyMoneyFreeVariable
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder
import jp.co.solnevan.android.suumo.rent.util.RentListUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Fetches the list and, when includePr is true, the PR items, in parallel. Status 1 appends a page
 * and sets SUCCESS, and -2 sets ERROR. Any other status leaves state unchanged.
 */
suspend fun RentPropertyListViewModel.loadItems(scope: CoroutineScope, includePr: Boolean) {
    // Fetch the list and, if requested, the PR items in parallel
    val listDeferred = scope.async { fetchListResponse() }
    // Without includePr, prResult stays null, so prList becomes null even when the list succeeds.
    val prDeferred = if (includePr) scope.async { fetchPrResponse() } else null

    val listResult = listDeferred.await()
    val prResult = prDeferred?.await()

    // Status 1 means success, -2 means error
    when (listResult.status) {
        1 -> {
            // A null response or item list returns early, so the page is not advanced and state is
            // left as it was.
            val listResponse = listResult.data as PropertyListResponseDto? ?: return
            val items = listResponse.item ?: return
            // The page is kept as a string. A null or non-numeric value counts as 0, so "2"
            // becomes "3" and null becomes "1".
            requestDto.page = ((requestDto.page?.toIntOrNull() ?: 0) + 1).toString()
            // Taken before addAll so positions continue from earlier pages.
            val initialSize = propertyItems.size
            propertyItems.addAll(items)
            // Browsed, bookmarked and recent codes are read once per page and reused for every
            // item.
            val browsedCd = browsedRepository.getBrowsedBukkenCds("010")
            val favoriteCd = bookmarkedCds
            val recentCd = recentBukkenCds
            val viewItems = items.mapIndexed { index, dto ->
                val jukoVariableList =
                    dto.jukoInfoList.map {
                        RentJukoCassetteViewHolder.JukoVariable(
                            application,
                            it,
                            it.bukkenCd in browsedCd,
                            it.bukkenCd in favoriteCd,
                            it.bukkenCd in recentCd,
                            requestDto,
                        )
                    }

                // This is only the size of the current page, not the whole list.
                val totalSize = items.size
                // Position in the whole list; every tenth item after the first gets a range label
                val position = initialSize + index
                // Rounds down to a multiple of ten, so position 23 gives 20 and the label
                // "21～30件目". With 20 items already loaded and 5 new, the end is capped to give
                // "21～25件目".
                val rangeStart = position / 10 * 10
                val displayNumber =
                    "${rangeStart + 1}～${minOf(rangeStart + 10, initialSize + totalSize)}件目"
                val newIndex =
                    if (position > 0 && position % 10 == 0) displayNumber else ""

                val builtYears =
                    dto.chikugonensuDisp.takeUnless { it.isNullOrEmpty() }
                        ?: application.getString(R.string.label_common_rent_built_years)
                            .format(application.getString(R.string.label_common_rent_hyphen))
                // Keeps only the segment after the first slash, so "a/b/c" gives "b". A value
                // without a slash is used whole.
                val floor = dto.kaisoDisp.orDash().let { if ("/" in it) it.split("/")[1] else it }

                RentPropertyListVariables.PropertyItemVariable(
                    dto.bukkenCd,
                    dto.chintaiBukkenNm,
                    dto.gaikangazoB,
                    RentListUtil.formatDisplayAccess(dto, requestDto),
                    buildSpannedString {
                        // Built years are bold only while a building-age filter is set.
                        inSpans(
                            StyleSpan(
                                if (requestDto.buildingAge.isNullOrEmpty().not()) Typeface.BOLD else Typeface.NORMAL,
                            ),
                        ) { append(builtYears) }
                        append(" / $floor")
                    },
                    listOfNotNull(dto.todofuken, dto.shigunku, dto.choson).joinToString("").orDash(),
                    jukoVariableList,
                    dto.jukoInfoList.size <= 3,
                    application.getString(
                        R.string.label_activityx_rentpropertylist_listitem_show_all,
                    ).format(dto.jukoInfoList.size.toString()),
                    newIndex,
                    newIndex.isBlank(),
                    (position + 1) == 1,
                )
            }

            // pageNumber receives totalJukoDaihyo, not the page counter.
            pageNumber = "${listResponse.totalJukoDaihyo}"

            // Load PR
            val prList: List<RentPropertyListVariables.PrItemVariable>? =
                if (prResult != null && prResult.status == 1) {
                    // responseItems is overwritten even when the PR list is null or empty.
                    val prItems =
                        (prResult.data as PropertyListResponseDto?)?.item
                            .also { responseItems = it }

                    if (prItems.isNullOrEmpty()) {
                        null
                    } else {
                        // Items whose responseKbn is neither "1" nor "2" get no PR type and are
                        // dropped.
                        prItems.mapNotNull { responseItemDto ->
                            val isFavorite = responseItemDto.bukkenCd in favoriteCd
                            val prType =
                                when (responseItemDto.responseKbn) {
                                    "1" -> RentListPrType.SMAPIC
                                    "2" -> RentListPrType.OSUSUME_TENPO
                                    else -> null
                                }

                            prType?.let { nonNullPrType ->
                                val prBuiltYears =
                                    responseItemDto.chikugonensuDisp.takeUnless { it.isNullOrEmpty() }
                                        ?: application.getString(R.string.label_common_rent_built_years)
                                            .format(application.getString(R.string.label_common_rent_hyphen))
                                RentPropertyListVariables.PrItemVariable(
                                    responseItemDto.bukkenCd,
                                    responseItemDto.kissCd,
                                    responseItemDto.chintaiBukkenNm,
                                    responseItemDto.kanigazoB,
                                    RentListUtil.formatDisplayAccess(responseItemDto, requestDto),
                                    SpannableStringBuilder().apply {
                                        SuumoViewUtil.appendRent(this, responseItemDto.getsugaku)
                                        SuumoViewUtil.appendTextAppearance(
                                            application,
                                            this,
                                            application
                                                .getString(R.string.label_common_rent_list_administrative_expense)
                                                .format(responseItemDto.kanrihi.orDash()),
                                            R.style.rent_rentpropertylist_management_expense_textview,
                                        )
                                    },
                                    responseItemDto.shikikin.orDash(),
                                    responseItemDto.reikin.orDash(),
                                    buildSpannedString {
                                        inSpans(
                                            StyleSpan(
                                                if (requestDto.rentRoomLayout.isNullOrEmpty().not()) Typeface.BOLD else Typeface.NORMAL,
                                            ),
                                        ) { append(responseItemDto.madori.orDash()) }
                                        append(" / ")
                                        // Area is bold if any rentArea entry is non-empty, and
                                        // "平米" is shown as "㎡".
                                        inSpans(
                                            StyleSpan(
                                                if (requestDto.rentArea.any { it.isNullOrEmpty().not() }) Typeface.BOLD else Typeface.NORMAL,
                                            ),
                                        ) { append(responseItemDto.menseki.orDash().replace("平米", "㎡")) }
                                    },
                                    buildSpannedString {
                                        // Slashes in the floor text get spaces around them. Four
                                        // spaces separate it from the built years.
                                        append(
                                            "${responseItemDto.kaisoDisp.orDash().replace("/", " / ")}    ",
                                        )
                                        inSpans(
                                            StyleSpan(
                                                if (requestDto.buildingAge.isNullOrEmpty().not()) Typeface.BOLD else Typeface.NORMAL,
                                            ),
                                        ) { append(prBuiltYears) }
                                    },
                                    RentDepositKeyMoneyFreeVariable.fromDashMarkers(
                                        responseItemDto.shikikin,
                                        responseItemDto.reikin,
                                    ),
                                    if (isFavorite) {
                                        // Favorite state comes from the bookmark snapshot taken at
                                        // load time.
                                        R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active
                                    } else {
                                        R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue
                                    },
                                    RentListUtil.getConditionLabels(responseItemDto.sJoho),
                                    nonNullPrType,
                                )
                            }
                        }.also {
                            // Sent on every successful PR load that holds responseKbn "1" items,
                            // so repeated loads send again.
                            val smapicItems = prItems.filter { item -> item.responseKbn == "1" }
                            if (smapicItems.isNotEmpty()) analytics.sendShowSmapic(smapicItems)
                        }
                    }
                } else {
                    null
                }
            // The last flag is true once lasthit reaches or passes totalhits, marking the end of
            // the list.
            state.value =
                RentPropertyListViewModel.State.SUCCESS(
                    viewItems,
                    prList,
                    listResponse.lasthit >= listResponse.totalhits,
                )
        }
        -2 -> {
            // Only status -2 reports an error. Other non-success statuses change nothing.
            state.value = RentPropertyListViewModel.State.ERROR
        }
    }
}
