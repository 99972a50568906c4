/*
 * A no-argument action bound to a MylistActivity whose kind picks one of four behaviours: 0
 * removes the current item through the view model, 1 deletes the pending buy bookmark, 2 finishes
 * the activity, and any other value deletes every bookmark whose contractFlg is "1". Kinds 0 and 1
 * then tell the map carousel which property code to drop, but only once the map has loaded.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil

/**
 * マイリスのアクション
 */
class MylistActivityAction(val activity: MylistActivity, val kind: Int) : () -> Unit {

    override fun invoke() {
        when(this.kind){
            0 -> activity.apply{
                // removeItem returns the code that the carousel is told to drop.
                val scrolledTo = viewModel.removeItem(null)
                if (isMapLoaded) binding.mapCarouselView.removeProperty(scrolledTo)
            }
            1 -> activity.apply{
                // With no pending project code, nothing is deleted and removeProperty gets an
                // empty code.
                val scrolledTo = viewModel.pendingProjectCd?.run {
                    // ブックマークの削除
                    MylistUtil.removeBaibaiBookmark(viewModel.mylistPropertyRepository.context, this)
                    // The code is deselected before the rebuild so the rebuilt list does not still
                    // show it as selected, and the run block returns the code itself as the
                    // result.
                    viewModel.toggleItemSelection(this, false)
                    viewModel.rebuildList(false)
                    this
                } ?: ""
                if (isMapLoaded) binding.mapCarouselView.removeProperty(scrolledTo)
            }
            // Kind 2 ignores the view model and closes the screen.
            2 -> activity.finish()
            else -> activity.apply{
                // ビーコン送出
                BkRepository.trackEventBeacon(viewModel.bkRepository, "MyList_TapAllDelete", BeaconData(viewModel.javaClass))
                // Holds rent codes only, in bookmark order, for the removal beacon sent at the
                // end.
                val delJapClassList = arrayListOf<String>()
                val repository = viewModel.mylistPropertyRepository
                for(item in repository.getAllBookmarks()){
                    // Bookmarks with any other contractFlg value, including null, are left in
                    // place.
                    if("1" == item.contractFlg){
                        if(item is ChintaiBookmarkDto){
                            // 賃貸の削除
                            repository.removeBookmark(item.bukkenCd)
                            // Only rent codes are collected. Buy bookmarks are removed but not
                            // passed to the removal beacon.
                            delJapClassList.add(item.bukkenCd)
                        }
                        else if(item is BaibaiBookmarkDto){
                            // 売買の削除
                            MylistUtil.removeBaibaiBookmark(repository.context, item.projectCd)
                        }
                    }
                }
                // The list (and its selection) is rebuilt once, after all removals have finished.
                viewModel.rebuildList(false)
                // With no matching rent bookmarks the beacon still gets sent, with an empty list.
                viewModel.sendRemoveMylistBeacon(delJapClassList)
            }
        }
    }

}
