/*
 * Handles taps on room layout items: it switches the detail activity to the room layout page, then
 * opens a room layout screen for the tapped item's code. Panorama taps are ignored.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

import jp.co.solnevan.android.suumo.legacy.ui.buy.MsRoomLayoutsView
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil

class RoomLayoutActionListener(
    private val fragment: MsPropertyDetailFeatureFragment
) : MsRoomLayoutsView.RoomLayoutListener {


    /** 間取りのアイテムクリック */
    override fun onItemClick(item: MsRoomLayoutsView.RoomLayout) {

        // Passes false here, where the row-tap path in DescriptionSectionActionListener passes
        // true.
        fragment.detailActivity.selectPage(
            0,
            MsPropertyDetailRoomLayoutFragment::class.java.canonicalName,
            "403",
            false)


        // Uses the fragment's detail, quick-visit and list-detail data with the tapped layout
        // code.
        val intent = fragment.run {
            MsDetailUtil.createRoomLayoutIntent(
                baseActivity,
                detailResponseDto,
                quickVisitInfoResponseDto,
                propertyListDetailResponseDtoString,
                item.roomLayoutCd)
        }
        fragment.startActivity(intent)
    }

    override fun onPanoramaClick(item: MsRoomLayoutsView.RoomLayout) {
        // 何もしない
    }

}
