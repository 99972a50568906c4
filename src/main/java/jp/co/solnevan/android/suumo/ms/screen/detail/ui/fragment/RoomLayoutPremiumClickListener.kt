/*
 * A click listener that takes its fragment as a plain BaseFragment and uses the mode to decide
 * which concrete fragment and extra type to expect. Mode 0 opens the room map for one tapped
 * layout group. Any other mode opens premium content for one tapped Premium item. Both casts are
 * unchecked, so a fragment or extra that does not match the mode throws ClassCastException on
 * click.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment

import android.view.View
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.param.MsRoomMapParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.MsRoomMapActivity
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

class RoomLayoutPremiumClickListener(
    private val fragment: BaseFragment,
    private val extra: Any?,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> { // fragment: MsPropertyDetailRoomLayoutFragment, extra: RoomLayoutGroup
                // This cast smart-casts the private val fragment for the rest of the block, which
                // gives access to the room-layout fragment's members.
                fragment as MsPropertyDetailRoomLayoutFragment
                // extra から roomLayoutGroup を取得(タップされた間取り情報)
                val intent = IntentUtil.createParcelableIntent(
                    fragment.activity,
                    MsRoomMapActivity::class.java,
                    MsRoomMapParamDto(
                        fragment.detailResponseDto,
                        fragment.quickVisitInfoResponseDto,
                        fragment.sourceCode,
                        (extra as MsPropertyDetailRoomLayoutFragment.RoomLayoutGroup).roomLayoutGroup,
                    )
                )

                MsParam.putRnmExtra("403", intent!!)
                fragment.startActivity(intent)
            }
            else -> { // fragment: MsPropertyDetailPremiumFragment, extra: Premium
                fragment as MsPropertyDetailPremiumFragment
                // extra に押下された項目の Premium 情報を持っている
                fragment.startActivity(
                    MsDetailUtil.createPremiumIntent(
                        fragment.activity,
                        (extra as MsDetailResponseDto.Premium).premiumFreeContentKbn,
                        (extra as MsDetailResponseDto.Premium).kkkKoseiCd,
                        fragment.detailResponseDto,
                        fragment.quickVisitInfo,
                        fragment.kindCode,
                        fragment.arguments?.getString(MsParam.RNM_EXTRA_KEY),
                        ""
                    )
                )
            }
        }
    }
}
