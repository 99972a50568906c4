/*
 * When a room layout is tapped, moves the detail activity to page 0 with "403" and false, then
 * opens the room-layout screen for that item's id; highlighting does nothing.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsRoomLayoutsView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

class RoomLayoutSectionListener(private val fragment: MsPropertyDetailFeatureFragment) : MsRoomLayoutsView.RoomLayoutListener {
    override fun onRoomLayoutHighlighted(item: MsRoomLayoutsView.RoomLayout) {
        // no action on highlight
    }

    override fun onRoomLayoutClicked(item: MsRoomLayoutsView.RoomLayout) {
        fragment.detailActivity.moveToPage(
                0,
                MsPropertyDetailRoomLayoutFragment::class.java.canonicalName,
                "403",
                false)
        // The intent carries the detail and quick-visit responses, the source name and the tapped
        // item's id.
        fragment.startActivity(
                MsDetailUtil.createRoomLayoutIntent(
                        fragment.baseActivity,
                        fragment.detailResponseDto,
                        fragment.quickVisitInfoResponseDto,
                        fragment.sourceName,
                        item.id))
    }
}
