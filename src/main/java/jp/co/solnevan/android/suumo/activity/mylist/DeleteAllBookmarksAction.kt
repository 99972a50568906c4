/*
 * When invoked, walks the bookmarks of each type flag below, deletes the contracted ones through
 * the repository that matches their class, and finally calls removeEvent on the view model.
 */
package jp.co.solnevan.android.suumo.activity.mylist

import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData

/**
 * Deletes all bookmarks whose contract flag is "1".
 */
internal class DeleteAllBookmarksAction(private val activity: MylistActivity) : () -> Unit {

    override fun invoke() {
        with(activity.viewModel) {
            // Inside with, javaClass resolves against the view model receiver, so the beacon
            // carries the view model's class, not this action's.
            bkRepository.trackEvent("MyList_TapAllDelete", BeaconData(javaClass))
            // bookmark type flags
            val types = arrayOf(1, 4, 8, 16, 32, 64)

            types.forEach {
                mylistRepository.getBookmarks(it).forEach { bookmark ->
                    if ("1" == bookmark.contractFlg) {
                        // Bookmarks of any other class match neither branch and are kept.
                        when (bookmark) {
                            is ChintaiBookmarkDto -> mylistRepository.deleteByBukkenCd(bookmark.bukkenCd)
                            is BaibaiBookmarkDto -> buyMylistRepository.deleteByProjectCd(bookmark.projectCd)
                        }
                    }
                }
            }

            removeEvent()
        }
    }
}
