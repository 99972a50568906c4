/*
 * Observer that turns each MsPropertyListViewModel state into item-list and event updates on that
 * view model. A null state is ignored. Each non-null state first sets toastEvent, then one branch
 * per state kind rebuilds the list through rebuildItemList or updateItems. SUCCESS merges the
 * newly loaded pair items into the existing ones and chooses the bulk-inquiry and inquired-history
 * items. ERROR on the first page shows a retry zero item and may start loading recommendations,
 * while ERROR on a later page shows a non-progress footer; an unhandled State subtype throws.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListViewModel.State
import kotlin.NoWhenBranchMatchedException

// 物件一覧の状態に応じて表示アイテムを更新する
class StateObserver : Observer<State?> {
    private val viewModel: MsPropertyListViewModel

    constructor(viewModel: MsPropertyListViewModel) {
        this.viewModel = viewModel
    }

    override fun onChanged(state: State?) {
        if (state != null) {
            // paramDto must be a BuyListParamDto or this throws; start is true only when the
            // requested page is the string "1".
            val start = (viewModel.paramDto as BuyListParamDto).propertyListRequestDto.page == "1"

            // toastEvent gets a value for every non-null state, true only for a state equal to
            // LOADING.
            viewModel.toastEvent.value = Event<Boolean>(state == State.LOADING)

            if (state is State.LOADING) {
                viewModel.mapTutorialEvent.value = Event(true)
                viewModel.refreshEvent.value = Event(true)
                viewModel.scrollEvent.value = Event(-1)
                // A fresh load clears the bulk-inquiry item, the inquired item and both pair
                // lists, after sending scroll position -1.
                viewModel.rebuildItemList(
                    bulkInquiryItem = null,
                    pairItems = ArrayList(),
                    inquiredPropertyItem = null,
                    pairRecommendItems = ArrayList()
                )
            } else if (state is State.LOADMORE) {
                viewModel.rebuildItemList(footerItem = MsPropertyListActivity.FooterItemVariable(isProgress = true))
            } else if (state is State.LOADRECOMMEND) {
                viewModel.rebuildItemList()
            } else if (state is State.SUCCESS) {
                val count = state.count
                // Zero results turn both menu flags off and show the empty-result zero item; the
                // !! throws if the drawable cannot be loaded.
                if (count == 0) {
                    viewModel.updateItems(
                        menuItem = MsPropertyListActivity.MenuItemVariable(false, false),
                        repeatItem = MsPropertyListActivity.RepeatItemVariable(viewModel.repeatItemShown),
                        zeroItem = MsPropertyListActivity.ZeroItemVariable(
                            0,
                            ContextCompat.getDrawable(
                                viewModel.getApplication<Application>(),
                                R.drawable.ic_ms_icon_normal_24px_condition
                            )!!,
                            viewModel.getViewModelString(R.string.label_buy_mspropertylist_empty_button),
                            viewModel.getViewModelString(R.string.label_buy_mspropertylist_empty_title),
                            viewModel.getViewModelString(R.string.label_buy_mspropertylist_empty_text)))
                } else {
                    //検索結果が1件以上の場合
                    viewModel.galvaTo()
                    viewModel.updateItems(
                        menuItem = MsPropertyListActivity.MenuItemVariable(true, true),
                        repeatItem = MsPropertyListActivity.RepeatItemVariable(viewModel.repeatItemShown))
                }

                // The scroll event carries this load's count, for example 0 for an empty result,
                // while LOADING and a first-page ERROR send -1.
                viewModel.scrollEvent.value = Event(count)

                // 物件アイテムが1件も存在しないか
                val isEmptyProperty = viewModel.pairItems.filterIsInstance<MsPropertyListActivity.PropertyItemVariable>().isEmpty()
                // 最終ページかつ、いまロードした物件が11件未満か
                val isLast = state.isLast && count < 11

                // offset is the BulkInquiryItemVariable value when this load returned any items
                // and null when it returned none.
                val offset = if (count > 0) MsPropertyListActivity.BulkInquiryItemVariable else null

                // This copies the current pair items and appends this load's PairItemVariable
                // entries; other item types in state.items are dropped.
                val list = viewModel.pairItems.toMutableList().apply {
                    addAll(state.items.filterIsInstance<MsPropertyListActivity.PairItemVariable>())
                }

                // With inquiry history, a new inquired item is built only when no property items
                // were held before this load, with isBottom following isLast; otherwise the view
                // model's existing item is reused. Without history none is shown.
                val inquiredVar = if (viewModel.hasRalvoVelHistory()) {
                    if (isEmptyProperty) {
                        MsPropertyListActivity.InquiredPropertyItemVariable(isBottom = isLast)
                    } else {
                        viewModel.inquiredPropertyItem
                    }
                } else {
                    null
                }

                viewModel.rebuildItemList(bulkInquiryItem = offset, pairItems = list, inquiredPropertyItem = inquiredVar)
            } else if (state is State.COMPLETED){
                // COMPLETED passes only the recommended pairs, which may be empty when
                // recommendations failed.
                viewModel.rebuildItemList(pairRecommendItems = state.recommends)
            } else if (state is State.ERROR) {
                if(start){
                    viewModel.galvaTo()
                    viewModel.scrollEvent.value = Event(-1)
                    viewModel.updateItems(
                        menuItem = MsPropertyListActivity.MenuItemVariable(false, true),
                        repeatItem = null,
                        zeroItem = MsPropertyListActivity.ZeroItemVariable(
                            1,
                            ContextCompat.getDrawable(viewModel.getApplication<Application>(), R.drawable.ic_buy_mspropertylist_retry)!!,
                            viewModel.getViewModelString(R.string.label_common_research),
                            viewModel.getViewModelString(R.string.label_buy_mspropertylist_network_error_title),
                            viewModel.getViewModelString(R.string.label_buy_mspropertylist_network_error_text)))
                    // On a first-page error the inquired item is pinned to the bottom only when
                    // history exists; without history, recommendations are requested instead.
                    viewModel.rebuildItemList(
                        inquiredPropertyItem = if (viewModel.hasRalvoVelHistory()) MsPropertyListActivity.InquiredPropertyItemVariable(
                            isBottom = true
                        ) else null)
                    // 問い合わせ履歴がない場合はおすすめ物件を取得
                    if(!viewModel.hasRalvoVelHistory()) {
                        viewModel.loadRecommendItems()
                    }
                } else {
                    // A later-page error keeps the loaded items, replaces the progress footer with
                    // a non-progress one and fires busyEvent once.
                    viewModel.rebuildItemList(footerItem = MsPropertyListActivity.FooterItemVariable(false))
                    viewModel.busyEvent.value = Event(Unit)
                }

            } else if (state is State.FAILED) {
                viewModel.dialogEvent.value = Event(MsPropertyListActivity.AlertBackDialogVariable(title = viewModel.getViewModelString(R.string.label_common_no_property_dialog_title), message = viewModel.getViewModelString(R.string.msg_common_parameter_error_dialog_body)))
            } else {
                // Reached only by a State subtype that none of the branches above handle.
                throw NoWhenBranchMatchedException()
            }
        }
    }

}
