package jp.co.solnevan.android.suumo.rent.screen.propertylist

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.rent.data.RentDepositKeyMoneyFreeVariable
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentPropertyListOtherPickupType
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables
import jp.co.solnevan.android.suumo.rent.util.RentListUtil
import jp.co.solnevan.android.suumo.rent.util.RentUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * その他ピックアップを表示用の変数に変換する
 */
private fun toItemVariable(
    viewModel: RentPropertyListViewModel,
    bookmarkedCds: List<String>,
    item: RentPropertyListViewModel.OtherPickup
) : RentPropertyListVariables.OtherPickupItemVariable {
    // run gives access to the view model's context and requestDto, which are used for strings,
    // colours and the access text.
    return viewModel.run {
        // Favourite state comes from matching the property code against the codes passed in, not
        // from the item itself.
        val isBookmarked = bookmarkedCds.contains(item.item.bukkenCd)
        RentPropertyListVariables.OtherPickupItemVariable(
            kukakuCd = item.item.bukkenCd,
            bukkenName = item.item.chintaiBukkenNm,
            imageUrl = item.item.kanigazoB,
            layoutKbnImageUrl = item.item.madorigazoB,
            kotsuText = item.item.getDisplayAccess(requestDto.station, requestDto.walkTime),
            kakakuText = item.item.getsugaku,
            kanriHiText = context.getString(R.string.label_common_rent_management_expense).format(orDash(item.item.kanrihi)),
            shikikinText = orDash(item.item.shikikin),
            reikinText = orDash(item.item.reikin),
            kaisoHeyaShikakuChikujiText = StringBuilder()
                .append(orDash(item.item.kaisoDisp).replace("/", " / "))
                .append("    ")
                .append(
                    item.item.chikugonensuDisp.takeIf { str -> str.isNullOrEmpty().not() }
                        ?: context.getString(R.string.label_common_rent_built_years)
                            .format(context.getString(R.string.label_common_rent_hyphen))
                )
                .toString(),
            madorigazoText = orDash(item.item.madori)
                    + " / "
                    + orDash(item.item.menseki).replace("平米", "㎡"),
            depKeyFreeImageRes = RentDepositKeyMoneyFreeVariable.fromDashMarkers(
                deposit = item.item.shikikin,
                keyMoney = item.item.reikin
            ),
            favoriteImageRes = if (isBookmarked) {
                // The active icon is shown only when the property code is in bookmarkedCds.
                R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active
            } else {
                R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue
            },
            conditionVariables = RentListUtil.getConditionLabels(item.item.sJoho),
            label = when (item.type) {
                // Each badge type has its own colour, background and text. History uses text size
                // 17 and the others use 16.
                RentPropertyListOtherPickupType.HISTORY -> {
                    RentPropertyListVariables.OtherPickupItemVariable.Label(
                        labelColor = context.getColor(R.color.ui_rent_pickup_retention_label),
                        labelBackgroundRes = R.drawable.shape_ui_rent_pickup_retention_label_textview,
                        labelTextSize = 17,
                        labelText = context.getString(R.string.label_common_rent_retention_item_label)
                    )
                }
                RentPropertyListOtherPickupType.MYLIST -> {
                    RentPropertyListVariables.OtherPickupItemVariable.Label(
                        labelColor = context.getColor(R.color.ui_rent_pickup_mylist_label),
                        labelBackgroundRes = R.drawable.shape_ui_rent_pickup_mylist_label_textview,
                        labelTextSize = 16,
                        labelText = context.getString(R.string.label_common_rent_pickup_mylist_item_label)
                    )
                }
                RentPropertyListOtherPickupType.WATCH_HISTORY -> {
                    RentPropertyListVariables.OtherPickupItemVariable.Label(
                        labelColor = context.getColor(R.color.ui_rent_pickup_three_visit_label),
                        labelBackgroundRes = R.drawable.shape_ui_rent_pickup_three_visit_label_textview,
                        labelTextSize = 16,
                        labelText = context.getString(R.string.label_common_rent_three_visit_item_label)
                    )
                }
                // Popular-history items get no badge. They are marked only through inquiryLabel
                // and the formatted inquiryCount instead.
                RentPropertyListOtherPickupType.POPULAR_HISTORY -> {
                    null
                }
            },
            inquiryCount = item.inquiryCount?.let { count ->
                RentUtil.formatPeopleCount(count)
            },
            inquiryLabel = RentPropertyListOtherPickupType.POPULAR_HISTORY == item.type,
            type = item.type
        )
    }
}

/**
 * 賃貸PU取得
 *
 * @param coroutineScope コルーチンスコープ
 */
internal suspend fun loadOtherPickup(viewModel: RentPropertyListViewModel, coroutineScope: CoroutineScope) {
    // 賃貸物件取得
    val result = withContext(coroutineScope.coroutineContext) {
        // Runs in the context of the scope passed in. The pair's first value is the list, and its
        // second is the single item, which may be null.
        viewModel.fetchOtherPickups()
    }
    // Both results are stored on the view model before conversion, because the mapping below reads
    // them back from there rather than from result.
    viewModel.otherPickups = result.first
    viewModel.otherPickup = result.second
    // Read once so that the list and the single item are both checked against the same set of
    // bookmarked codes.
    val bookmarkedCds = viewModel.bookmarkedCds
    viewModel.inquiryClosed.postValue(RentPropertyListViewModel.OtherPickupAndPopularHistoryVariables(
        otherPickups = viewModel.otherPickups.map { item ->
            toItemVariable(
                viewModel = viewModel,
                bookmarkedCds = bookmarkedCds,
                item = item
            )
        },
        // アイテムが存在しない場合はnullを返す
        otherPickupAndPopularHistory = viewModel.otherPickup?.let { item ->
            toItemVariable(
                viewModel = viewModel,
                bookmarkedCds = bookmarkedCds,
                item = item
            )
        }
    ))
}
