/*
 * Handles taps in a room-layout section. Mode 0 opens the room map screen with the fragment's
 * detail data and a "403" RNM extra. Any other mode opens the room-map notes screen with no
 * extras.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment

import android.content.Intent
import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.data.param.MsRoomMapParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.MsRoomMapActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommapnote.MsRoomMapNoteActivity

class RoomLayoutClickListener (
    private val fragment: MsPropertyDetailRoomLayoutFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            when (mode) {
                0 -> { // 間取りタップ
                    val intent = IntentUtil.createParcelableIntent(
                        activity,
                        MsRoomMapActivity::class.java,
                        MsRoomMapParamDto(
                            detailResponseDto,
                            quickVisitInfoResponseDto,
                            sourceCode,
                            null,
                        )
                    )
                    // The !! throws if createParcelableIntent returns null. The "403" extra must
                    // be added before startActivity to reach the map screen.
                    MsParam.putRnmExtra("403", intent!!)
                    startActivity(intent)
                }
                else -> { // 間取り図の注記画面を開く
                    startActivity(Intent(activity, MsRoomMapNoteActivity::class.java))
                }
            }
        }
    }
}
