/*
 * On each scroll, this listener starts loading the next page once the last adapter row is reached
 * and the state is a `SUCCESS` that is not the last page. It also shows or hides the fixed menu
 * and copies the save-button and sort state between it and the adapter's inline menu view, so the
 * two stay in step.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.MsPropertyListViewModel

internal class MsPropertyListScrollListener(
    val activity: MsPropertyListActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // load more motion
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisiblePosition = layoutManager.d1()
        val adapter = activity.adapter
        // Loading starts only when the reported position equals the last adapter index, `itemCount
        // - 1`.
        if (lastVisiblePosition == adapter.itemCount - 1) {
            val vm = activity.viewModel
            val currentState = vm.stateLiveData.value
            if (currentState is MsPropertyListViewModel.State.SUCCESS
                && !currentState.isLast
            ) {
                // Setting LOADMORE before `loadItems` means the state is no longer `SUCCESS`, so
                // later scroll callbacks during the load do not start a second request.
                vm.stateLiveData.setValue(MsPropertyListViewModel.State.LOADMORE)

                val dto = (vm.getParamDto() as BuyListParamDto).propertyListRequestDto!!
                vm.loadItems(dto, showRefreshAnimation = false)
            }
        }

        // fix menu motion
        val firstVisibleItemPosition = layoutManager.b1()
        val binding = activity.binding
        val fixedMenuView = binding.fixedMenuView
        // If the adapter has no menu view yet, the fixed-menu handling is skipped; the load-more
        // check above has already run.
        val menuView = adapter.menuView ?: return
        // The fixed menu appears only on a downward or zero scroll (`dy >= 0`) with the first
        // position at 1 or more, and hides when that position is 0 or less. The visibility checks
        // make each switch happen once, and a GONE fixed menu matches neither branch.
        if (dy >= 0 && firstVisibleItemPosition >= 1 && fixedMenuView.visibility == View.INVISIBLE) {
            fixedMenuView.visibility = View.VISIBLE
            fixedMenuView.conditionSaveButtonEnabled =
                menuView.conditionSaveButtonEnabled
            fixedMenuView.selectSortOption(
                menuView.sortTabScrollX,
                menuView.selectSortValue,
                menuView.showSortTab
            )
        } else if (firstVisibleItemPosition <= 0 && fixedMenuView.visibility == View.VISIBLE) {
            fixedMenuView.visibility = View.INVISIBLE
            menuView.conditionSaveButtonEnabled =
                fixedMenuView.conditionSaveButtonEnabled
            menuView.selectSortOption(
                fixedMenuView.sortTabScrollX,
                fixedMenuView.selectSortValue,
                fixedMenuView.showSortTab
            )
        }
    }
}
