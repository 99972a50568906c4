/*
 * Builds the single extra pickup entry for the rent property list. loadOtherPickup runs in
 * viewModelScope and fetches an optional (type, item) pair from RentPropertyRepository. It stores
 * that pair in otherPickupSelection and then posts a list to prItemsLiveData. The item's price,
 * expense, deposit, key money, floor plan, access and building-age texts are formatted through
 * DialogUtils and ToastHelper, and the pickup type picks the label colour, text and background.
 * requestOtherPickup forwards its flags and page count to fetchOtherPickupList with the default
 * request DTO.
 */
package jp.co.solnevan.android.suumo.viewmodel.rent

import android.app.Application
import android.content.Context
import android.text.SpannableStringBuilder
import androidx.lifecycle.viewModelScope
import d5.DialogUtils
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyListActivity.OtherPickupItem
import jp.co.solnevan.android.suumo.constants.rent.RentPropertyListOtherPickupType
import k9.DashFlags
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import n9.ToastHelper
import jp.co.solnevan.android.suumo.R

class RentPropertyListViewModel(application: Application) : BasePropertyListViewModel(application) {
    /**
     * The request is always defaultOtherPickupRequestDto, and force, isBackground, isPullRefresh
     * and pages are passed through unchanged.
     */
    private suspend fun requestOtherPickup(force: Boolean, isBackground: Boolean, isPullRefresh: Boolean, pages: Int) {
        val requestDto = defaultOtherPickupRequestDto
        RentPropertyRepository.fetchOtherPickupList(requestDto, force, isBackground, isPullRefresh, pages)
    }

    /**
     * その他ピックアップ物件の取得・画面へのセットを行います
     */
    fun loadOtherPickup() {
        viewModelScope.launch {
            // データを取得
            val otherPickup = withContext(coroutineContext) {
                RentPropertyRepository.fetchOtherPickup()
            }
            // This is assigned before the list is posted, so otherPickupSelection already holds
            // the fetched pair, or null, when observers get the new list.
            otherPickupSelection = otherPickup

            // その他ピックアップの項目データを画面項目に変換
            prItemsLiveData.postValue(otherPickup?.let { (type, item) ->
                val context: Context = getApplication()
                val requestDto = propertyListRequestDto()
                // Favourite state is read once, while the item is built, and only decides which
                // favourite icon is used below.
                val isFavorite = favoriteBukkenCdList().contains(item.bukkenCd)
                val price = SpannableStringBuilder()
                // Rent goes into the builder first and the styled administrative-expense text is
                // appended after it, so both end up in one price span.
                ToastHelper.appendPrice(price, item.getsugaku)
                val commonPrice = context.getString(R.string.label_common_rent_list_administrative_expense).format(DialogUtils.toDisplayText(item.kanrihi))
                ToastHelper.appendStyledText(context, price, commonPrice, R.style.rent_rentpropertylist_management_expense_textview)

                val deposit = DialogUtils.toDisplayText(item.shikikin)
                val keymoney = DialogUtils.toDisplayText(item.reikin)
                // When chikugonensuDisp is null or empty, the built-years template is filled with
                // the hyphen string instead.
                val buildingAge = if (item.chikugonensuDisp.isNullOrEmpty()) context.getString(R.string.label_common_rent_built_years).format(context.getString(R.string.label_common_rent_hyphen)) else item.chikugonensuDisp
                // Spaces are put around each slash, so "a/b" becomes "a / b", and the building age
                // follows after four spaces.
                val access = "${DialogUtils.toDisplayText(item.kaisoDisp).replace("/", " / ")}    $buildingAge"
                val floorPlan = "${DialogUtils.toDisplayText(item.madori)} / ${DialogUtils.formatArea(DialogUtils.toDisplayText(item.menseki))}"
                // The raw values are compared with "-", not the display text; for example,
                // shikikin "-" and reikin set give DashFlags(true, false), and with neither dashed
                // dash is null.
                val isDepositDash = item.shikikin == "-"
                val isKeymoneyDash = item.reikin == "-"
                val dash = if (isDepositDash || isKeymoneyDash) DashFlags(isDepositDash, isKeymoneyDash) else null

                val favoriteIcon = if (isFavorite) R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active else R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue
                // The when covers all three pickup types; the last argument is 17 for RETENTION
                // and HISTORY and 16 for MYLIST.
                val label = when (type) {
                    RentPropertyListOtherPickupType.RETENTION -> OtherPickupItem.Label(context.getColor(R.color.ui_rent_pickup_retention_label), context.getString(R.string.label_common_rent_retention_item_label), R.drawable.shape_ui_rent_pickup_retention_label_textview, 17)
                    RentPropertyListOtherPickupType.MYLIST -> OtherPickupItem.Label(context.getColor(R.color.ui_rent_pickup_mylist_label), context.getString(R.string.label_common_rent_pickup_mylist_item_label), R.drawable.shape_ui_rent_pickup_mylist_label_textview, 16)
                    RentPropertyListOtherPickupType.HISTORY -> OtherPickupItem.Label(context.getColor(R.color.ui_rent_pickup_history_label), context.getString(R.string.label_activityx_rentpropertylist_history_item_label), R.drawable.shape_ui_rent_pickup_history_label_textview, 17)
                }

                // Access text comes from item.getDisplayAccess using the station and walk time
                // held in the current propertyListRequestDto.
                val pickupItem = OtherPickupItem(item.bukkenCd, item.chintaiBukkenNm, item.kanigazoB, item.getDisplayAccess(requestDto.station, requestDto.walkTime), price, deposit, keymoney, floorPlan, access, dash, favoriteIcon, label)
                listOf(pickupItem)
            } ?: emptyList())
        }
    }
}
