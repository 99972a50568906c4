/*
 * Handles taps on the room map screen of MsRoomMapActivity. There is one listener instance per
 * control, and the action number fixed at construction chooses the branch. The dialog branches
 * read state from the activity, pack it into a Bundle and show the fragment through
 * DialogUtil.showDialog on the activity's fragment manager. A piece tap first sends a click
 * beacon. It then opens the balloon dialog for the matching balloon, and only in that case updates
 * the activity's selected madori type and redraws the piece colours.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentManager

import java.util.ArrayList

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.MsBalloonDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.MsLayoutGroupDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.MsRoomMapConditionDialogFragment

/**
 * Holds no state beyond the activity and the action, so every value is read from the activity at
 * click time, and a tap reflects whatever filter or response the activity holds at that moment.
 */
internal class RoomMapClickListener(
    private val activity: MsRoomMapActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // action: 0=条件ダイアログ, 1=配置図ダイアログ, 2/3=ズーム(+1/-1), それ以外=区画タップ
        if (0 == action) {
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            val roomMapInfo: MsDetailResponseDto.RoomMapInfo =
                activity.targetRoomMapInfo
            val filterCondition: MsRoomMapActivity.Condition = activity.filterCondition
            val occupiedAreas: List<String> = filterCondition.selectedOccupiedAreas
            val roomLayouts: List<String> = filterCondition.selectedLayoutGroups
            val roomLayoutType: String? = filterCondition.madoriType
            val fragment = MsRoomMapConditionDialogFragment()
            val args = Bundle()
            args.putParcelable(
                MsDetailResponseDto.RoomMapInfo::class.java.canonicalName,
                roomMapInfo
            )
            // Each list is put only when it is an ArrayList, because putStringArrayList takes that
            // type; any other List implementation leaves its key absent from the arguments.
            if (occupiedAreas is ArrayList<*>) {
                args.putStringArrayList(
                    "occupiedArea",
                    occupiedAreas as ArrayList<String>
                )
            }
            if (roomLayouts is ArrayList<*>) {
                args.putStringArrayList(
                    "roomLayotus",
                    roomLayouts as ArrayList<String>
                )
            }
            args.putString("roomLayoutType", roomLayoutType)
            fragment.arguments = args
            DialogUtil.showDialog(fragmentManager, fragment)
        } else if (1 == action) {
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            val detailResponse: MsDetailResponseDto? = activity.detailResponse
            val imgUrl: String? = detailResponse?.toShikichiHaichizuGazoUrl
            val caption: String? = detailResponse?.toShikichiHaichizuGazoCaption
            // The response's list is copied into a fresh ArrayList because putParcelableArrayList
            // needs one; with no response or no list the dialog gets an empty list, and imgUrl and
            // caption stay null.
            val layoutGroups = ArrayList<MsDetailResponseDto.LayoutGroup>()
            val innerDetailResponse: MsDetailResponseDto? = activity.detailResponse
            if (innerDetailResponse != null) {
                val innerLayoutGroups: List<MsDetailResponseDto.LayoutGroup>? =
                    innerDetailResponse.layoutGroupList
                if (innerLayoutGroups != null) {
                    for (layoutGroup in innerLayoutGroups) {
                        layoutGroups.add(layoutGroup)
                    }
                }
            }
            val roomMapInfo: MsDetailResponseDto.RoomMapInfo =
                activity.targetRoomMapInfo
            // The current map's layoutGroupId tells the dialog which group to treat as already
            // selected.
            val layoutGroupId: String? = roomMapInfo.layoutGroupId
            val fragment = MsLayoutGroupDialogFragment()
            val args = Bundle()
            args.putString(MsLayoutGroupDialogFragment.ARG_IMG_URL, imgUrl)
            args.putString(MsLayoutGroupDialogFragment.ARG_CAPTION, caption)
            args.putParcelableArrayList(
                MsLayoutGroupDialogFragment.ARG_LAYOUT_GROUPS,
                layoutGroups
            )
            args.putString(MsLayoutGroupDialogFragment.ARG_LAYOUT_GROUP_ID, layoutGroupId)
            fragment.setArguments(args)
            DialogUtil.showDialog(fragmentManager, fragment)
        } else if (2 == action) {
            activity.getZoomLayout().animateScale(1)
        } else if (3 == action) {
            activity.getZoomLayout().animateScale(-1)
        } else {
            // Piece taps rely on the tapped view's tag holding its Piece; a missing tag gives
            // null, and a tag of any other type makes this cast throw.
            val piece = v.tag as MsDetailResponseDto.RoomMapInfo.Layout.Piece?
            val data = BeaconData(MsRoomMapActivity::class.java)
            val params = data.params
            // The beacon reads the response from paramDto, while the balloon lookup below reads
            // activity.detailResponse; the beacon is sent only when this response and its
            // projectCd are both present.
            val detailResponse: MsDetailResponseDto? = activity.paramDto.msDetailResponseDto
            if (detailResponse != null) {
                val projectCd: String? = detailResponse.projectCd
                if (projectCd != null) {
                    params.add(NcParam(projectCd))
                    val msParam = MsParam.PARAM_21.copyParams()
                    // When the piece, its madori or the field is null, toString() yields the text
                    // "null" instead of leaving the value out.
                    msParam.setClickParam(VALUE_PIECE_APP_VIEW, piece?.madori?.id.toString(), piece?.title.toString())
                    msParam.setKid(activity)
                    params.add(msParam)
                    BeaconTracker.trackEvent(activity, "RoomMap", data, 0)
                }
            }
            val resp: MsDetailResponseDto? = activity.detailResponse
            if (resp?.balloonInfo != null) {
                // Picks the first balloon whose madoriId equals the piece's madori id, and
                // TextUtils.equals treats two nulls as equal. With balloons "A" and "B" and a
                // piece of id "B", the second balloon opens; with no match nothing is shown.
                val typelessBallonInfo =
                    resp.balloonInfo!!.firstOrNull { TextUtils.equals(piece?.madori?.id, it?.madoriId) }
                typelessBallonInfo?.let {
                    val fragmentManager: FragmentManager = activity.supportFragmentManager
                    val title: String? = piece?.title
                    val fragment = MsBalloonDialogFragment()
                    val args = Bundle()
                    args.putParcelable(
                        MsDetailResponseDto.BalloonInfo::class.java.canonicalName,
                        it
                    )
                    args.putString(MsBalloonDialogFragment.ARG_ROOM_TITLE, title)
                    fragment.arguments = args
                    DialogUtil.showDialog(fragmentManager, fragment)
                    // The selected type and the recolouring happen only when a balloon was found,
                    // so tapping a piece without a balloon changes neither.
                    activity.selectedMadoriType =
                        if (null == piece) null else piece?.madori?.type
                    activity.refreshPieceColors()
                }
            }
        }
    }

    companion object {
        /**
         * Sent as the first click parameter on every piece-tap beacon.
         */
        private const val VALUE_PIECE_APP_VIEW: String = "001"
    }
}
