/*
 * Wraps MylistUtil and BaibaiBookmarkDao so callers can add, remove, list and look up buy-side
 * bookmarks through one object. Most methods pass the held Context straight to MylistUtil static
 * calls. markContracted instead edits a stored record through the DAO by loading it, changing one
 * field and writing it back.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil

@OpenForTesting
class BuyMylistRepository constructor(
    val context: Context,
    val baibaiBookmarkDao: BaibaiBookmarkDao
) {
    private val mylistWrapper = MylistUtil.Wrapper()

    /**
     * Adds the item to the mylist and returns MylistUtil's Int result, so
     * calling it changes stored bookmarks.
     */
    fun getItemMylistStatus(item: PropertyListResponseDto.Item): Int {
        return MylistUtil.addBaibaiItemBookmark(context, item)
    }

    fun removeMylist(projectCd: String) {
        MylistUtil.removeBaibaiBookmark(context, projectCd)
    }

    fun markContracted(projectCd: String, isLogin: Boolean) {
        // Returns silently when no bookmark matches the project code for the given login state, so
        // no update is attempted.
        val dto = baibaiBookmarkDao.findByProjectCode(projectCd, isLogin) ?: return
        dto.contractFlg = "1"
        baibaiBookmarkDao.update(dto)
    }

    fun getBaibaiMylists(): ArrayList<BookmarkDto> {
        return MylistUtil.listBookmarks(126, context)
    }

    fun getBaibaiBookmarks(): ArrayList<BaibaiBookmarkDto> {
        // Lists bookmarks for type 120 and keeps only the BaibaiBookmarkDto entries. Other
        // BookmarkDto subtypes are dropped, and an empty list comes back when none match.
        return MylistUtil.listBookmarks(120, context).run {
            arrayListOf<BaibaiBookmarkDto>().also {
                it.addAll(this.filterIsInstance<BaibaiBookmarkDto>())
            }
        }
    }

    fun findBookmarkByCode(code: String): BookmarkDto? {
        return MylistUtil.findBookmark(context, 2, code)
    }

    /**
     * Unlike the two listing methods above, the type code comes from the caller and is passed
     * through unchanged.
     */
    fun getMylistsByType(type: Int): ArrayList<BookmarkDto> {
        return MylistUtil.listBookmarks(type, context)
    }
}
