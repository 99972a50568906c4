/*
 * Reacts to each non-null State of the rent list view model by setting its LiveData values and
 * rebuilding the list. The requestDto page being "0" marks the first page, and that splits the
 * handling. On the first page, LOADING resets the list to condition and menu rows with empty
 * sections, and ERROR drops the count/sort row. On later pages, LOADING and ERROR set the footer
 * item instead. SUCCESS builds the count/sort row, adds the new items after the current ones and
 * sends analytics; some of its checks use vm.pageNumber, not requestDto.page.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables

internal class PropertyListStateObserver(
    private val viewModel: RentPropertyListViewModel
) : Observer<RentPropertyListViewModel.State?> {
    override fun onChanged(value: RentPropertyListViewModel.State?) {
        value ?: return

        val vm = viewModel
        val isTop = vm.requestDto.page == "0"

        // Only an ERROR on the first page stops the scroll to top; for example, ERROR on page "2"
        // still scrolls.
        vm.scrollToTop.value = (value != RentPropertyListViewModel.State.ERROR) || !isTop

        // Event(true) only for LOADING on the first page; every other state sends Event(false).
        vm.sortDialog.value = Event(value == RentPropertyListViewModel.State.LOADING && isTop)

        when (value) {
            is RentPropertyListViewModel.State.LOADING -> {
                if (isTop) {
                    vm.inquiryEvent.value = Event(Unit)
                    vm.selectedPropertyAction.value = Event(Unit)

                    val item = vm.buildConditionSaveButton()
                    val cDto = vm.requestDto
                    val targetPrefecture = vm.flowData.prefectureCode
                    // Throws ClassCastException if paramDto is not a RentListParamDto.
                    val listType = (vm.paramDto as RentListParamDto).listType
                    val conditionItem = RentPropertyListVariables.ConditionItemVariable(
                        cDto, targetPrefecture, listType
                    )
                    val menuItem = RentPropertyListVariables.MenuItemVariable(item)
                    vm.toast.value = item
                    // Clearing both property lists and the other-pickup item here means a new
                    // first-page search starts from an empty list.
                    vm.rebuildItems(
                        conditionItem,
                        menuItem,
                        recommendedProperties = emptyList(),
                        otherPickupAndPopularHistoryItem = RentPropertyListViewModel.OtherPickupAndPopularHistoryVariables.EMPTY,
                        properties = emptyList()
                    )
                    // Called after the rebuild so the infeed state follows the reset list.
                    vm.closeInfeed(false)
                } else {
                    // FooterItemVariable(true) on a later-page load, and false on a later-page
                    // error below.
                    vm.rebuildItems(footer = RentPropertyListVariables.FooterItemVariable(true))
                }
            }

            is RentPropertyListViewModel.State.ERROR -> {
                vm.footer.value = Event(Unit)
                if (isTop) {
                    // If items is null it stays null; otherwise every CountSortItemVariable row is
                    // removed.
                    val items = vm.items.value?.filterNot {
                        it is RentPropertyListVariables.CountSortItemVariable
                    }?.toMutableList()
                    vm.items.value = items
                } else {
                    vm.rebuildItems(footer = RentPropertyListVariables.FooterItemVariable(false))
                }
            }

            is RentPropertyListViewModel.State.SUCCESS -> {
                if (isTop) {
                    val targetPrefecture = vm.flowData.prefectureCode
                    // Logged only for the first page.
                    vm.appsFlyerRepository.logListView("040", targetPrefecture, vm.requestDto, vm.propertyItems)
                }

                // 件数
                var otherPickupAndPopularHistoryItem: RentPropertyListViewModel.OtherPickupAndPopularHistoryVariables? = null
                val s = "検索結果 ".let {
                    SpannableStringBuilder(it).apply {
                        // start is taken before appending, so the bold and 14dp size spans cover
                        // only the pageNumber text between "検索結果 " and "件".
                        val start = length
                        append(vm.pageNumber)
                        setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(AbsoluteSizeSpan(14, true), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        append("件")
                    }
                }

                // ソート
                val dto = vm.requestDto
                val listType = (vm.paramDto as RentListParamDto).listType
                // The recommended options are used only when the coordinates fail validation and
                // listType is not 23; valid coordinates or listType 23 select sortOrderFilter1.
                val options = if (!GeoUtil.isValidCoordinateString(dto.latitude.toString(), dto.longitude.toString()) && listType != 23) {
                    PropertyListConditionConstants.sortOrderRecommendedOptions
                } else {
                    PropertyListConditionConstants.sortOrderFilter1
                }
                val checkedValues = ConditionUtil.getCheckedValues(options)
                // A null sort is looked up as "0"; a key missing from the map gives an empty
                // label.
                val sort = checkedValues[vm.requestDto.sort ?: "0"] ?: ""
                val countSortItem = RentPropertyListVariables.CountSortItemVariable(s, sort)

                // リスト
                val newItems = vm.getPropertyItems().toMutableList().apply {
                    // New items go after the ones already shown, so pages add up rather than
                    // replace each other.
                    addAll(value.items)
                }

                if (vm.pageNumber != "0") {
                    // Stays null when pageNumber is "0", so no other-pickup item is passed then.
                    otherPickupAndPopularHistoryItem = vm.inquiryClosed.value
                }

                vm.rebuildItems(countSortItem = countSortItem, otherPickupAndPopularHistoryItem = otherPickupAndPopularHistoryItem, recommendedProperties = value.prList, properties = newItems)

                if (vm.pageNumber == "0") {
                    vm.popularHistory.value = Event(Unit)
                } else {
                    // Takes at most three jukos per item; a juko with no juko info is skipped by
                    // mapNotNull.
                    val jukoJukoInfoList = value.items.flatMap { it.jukos.take(3) }.let { jukoVariables ->
                        jukoVariables.mapNotNull { jukoVariable -> vm.findJukoInfo(jukoVariable.propertyCd) }
                    }
                    val requestDto = vm.requestDto
                    val pageNumber = vm.pageNumber
                    vm.analytics.trackSarayomiPropertyBeaconData(requestDto, pageNumber, jukoJukoInfoList)
                }
            }
        }.let { }
    }
}
