/*
 * Handles a click that starts an inquiry for the bookmarked properties shown in the MS property
 * list. It collects bookmarked items from the loaded list and the recommended list, sends a hit
 * beacon, and then sets exactly one view-model event. More than ten distinct project codes fire
 * navigateEvent and stop there. Otherwise the codes are deduplicated and wrapped in a
 * TransitionData, sent through sortEvent when any item is non-MS and through filterEvent when all
 * are MS.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import android.view.View
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto

class InquiryClickListener(private val activity: MsPropertyListActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = activity.viewModel

        // Only the map's values are used, as the set of project codes to match; sorting by key
        // does not change the contains checks below.
        val propertiesList = viewModel.bookmarkedProjects.toSortedMap().values
        // 取得したリストからお気に入り物件だけを集める
        val loadedBookmarkProjects = viewModel.loadedItems.filter { propertiesList.contains(it.projectCd) }
        // おすすめ物件リストのうちお気に入り物件
        val rebsBookmarkProjects = viewModel.recommendItems.filter { propertiesList.contains(it.projectCd) }
        // A property found in both lists appears twice here, so the limit below counts
        // distinct codes. Duplicates are otherwise dropped when the code list is built.
        val bookmarkProjects = loadedBookmarkProjects + rebsBookmarkProjects
        // ヒットビーコン送信
        viewModel.sendHankyoBeacon(bookmarkProjects, "_bottom", loadedBookmarkProjects.map { it.projectCd }, viewModel.lastLoadedProjectCd, ArrayList(rebsBookmarkProjects.map { it.projectCd }))
        // 対象の物件が10件を超える場合は問い合わせ画面へ遷移しない
        if (bookmarkProjects.distinctBy { it.projectCd }.size > 10) {
            // Example: 8 loaded and 5 recommended bookmarks sharing 2 codes give 11 distinct
            // codes, so only navigateEvent fires and no inquiry parameters are built.
            viewModel.navigateEvent.setValue(Event(Unit))
            return
        }
        // お気に入り物件リストのうち、projectCdが空白以外の要素を重複なく抽出
        val extractedproperties = ArrayList<String>()
        // Loaded items are visited before recommended ones, so codes keep that first-seen order; a
        // null projectCd throws through the !! here.
        bookmarkProjects.forEach { property ->
            property.projectCd!!.let { cd ->
                if (cd.isNotBlank() && !extractedproperties.contains(cd)) {
                    extractedproperties.add(cd)
                }
            }
        }
        // 抽出したprojectCdでParamDtoを作成
        // MS以外の物件が含まれる場合は購入用の問い合わせへ
        val hasNonMsProperty = bookmarkProjects.any { !it.isMs() }
        if (hasNonMsProperty) {
            viewModel.sortEvent.value = Event(
                BuyInquiryInputParamDto().also {
                    it.projectCds = extractedproperties
                }.let { paramDto ->
                    TransitionData(paramDto)
                }
            )
        } else {
            viewModel.filterEvent.value = Event(
                RalvoVelInputParamDto().also {
                    it.projectCds = extractedproperties
                    // fromCd is set only on this all-MS path; the buy inquiry parameters carry the
                    // codes alone.
                    it.fromCd = 1
                }.let { paramDto ->
                    TransitionData(paramDto)
                }
            )
        }
    }
}
