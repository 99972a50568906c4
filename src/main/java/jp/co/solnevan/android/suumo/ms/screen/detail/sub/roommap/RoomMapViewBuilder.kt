/*
 * Runs one step of building or refreshing the room map for MsRoomMapActivity, chosen by mode. Mode
 * 0 reads the activity's targetRoomMapInfo and places each layout after the one before it
 * horizontally. It then orders the pieces, marks which ones show a header and inflates a room or
 * common-area view for each piece. Finished views are handed in batches to AddViewRunner on the UI
 * thread, and the step ends by posting a mode-2 builder. Mode 1 resets the zoom layout's offset
 * and scale, and any other mode recolours the pieces and scrolls to the best match.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto.RoomMapInfo.Layout.Piece
import calvizo.core.util.DisplayUtil

/**
 * Mode 0 builds the views, mode 1 resets the zoom, and any other value refreshes colours and
 * scroll position.
 */
class RoomMapViewBuilder(val activity: MsRoomMapActivity, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val info = activity.targetRoomMapInfo
                // A group change replaces zoomContentLayout; this map's views go to the one it
                // was built for.
                val parent = activity.zoomContentLayout
                val layouts = info.layouts
                // left adds up the totalwidth of earlier layouts and becomes each piece's baseX.
                // For example, widths 10 and 12 give the second layout's pieces baseX 10.
                var left = 0f
                val headers = mutableListOf<MsRoomMapActivity.ViewInfo>()
                val connect12s = mutableListOf<MsRoomMapActivity.ViewInfo>()
                val connect34s = mutableListOf<MsRoomMapActivity.ViewInfo>()
                // Maps a connect "0" piece's title to its top. A later piece with the same title
                // overwrites the earlier entry.
                val posYMap = hashMapOf<String, Float>()
                layouts.forEach { layout ->
                    layout.pieces.forEach { piece ->
                        if (piece.division == "2") {
                            // A division "2" piece is treated as a header whatever its connect
                            // value.
                            headers.add(MsRoomMapActivity.ViewInfo(piece, left))
                        } else if (piece.connect == "0") {
                            posYMap.put(piece.title, piece.position.top)
                            headers.add(MsRoomMapActivity.ViewInfo(piece, left))
                        } else if (SuumoStringUtil.equalsAny(
                                piece.connect,
                                "2",
                                "1"
                            )
                        ) {
                            connect12s.add(MsRoomMapActivity.ViewInfo(piece, left))
                        } else if (SuumoStringUtil.equalsAny(
                                piece.connect,
                                "4",
                                "3"
                            )
                        ) {
                            connect34s.add(MsRoomMapActivity.ViewInfo(piece, left))
                        }
                    }
                    left += layout.totalwidth
                }
                // The order is connect 1/2 pieces, then 3/4, then headers, and views are added to
                // the parent in this order. Pieces that are not division "2" and have a connect
                // value outside 0 to 4 never reach a list and are not drawn.
                val sortedList = mutableListOf<MsRoomMapActivity.ViewInfo>()
                sortedList.addAll(connect12s)
                sortedList.addAll(connect34s)
                sortedList.addAll(headers)

                // A blank title always counts as a header. Otherwise a piece is a header only if a
                // connect "0" piece with the same title has the same top. For example, "101" at
                // top 5 matches a connected piece at top 5 but not one at top 6.
                sortedList.forEach { info ->
                    if (info.piece.title.isNullOrBlank()) {
                        info.isHeader = true
                    } else {
                        val pos = posYMap.get(info.piece.title)
                        info.isHeader = pos != null && pos == info.piece.position.top
                    }
                }

                var views = mutableListOf<View>()
                sortedList.forEach { viewInfo ->
                    if (viewInfo.piece.division == "1") {
                        //部屋
                        val piece = viewInfo.piece
                        val view = activity.inflater.inflate(
                            R.layout.buy_detail_msroommap_room,
                            activity.zoomContentLayout,
                            false
                        )
                        // The piece is the plain tag. A keyed tag holds the piece's absolute unit
                        // position, (baseX + left, top), across all layouts.
                        view.tag = piece
                        val pos = piece.position
                        view.setTag(
                            R.id.buy_detail_msroommap_room_simple_layout,
                            floatArrayOf(pos.left + viewInfo.baseX, pos.top)
                        )

                        // Only pieces with status "1" respond to taps.
                        if (piece.status == "1") {
                            view.setOnClickListener(RoomMapClickListener(activity, 4))
                        }
                        val params = view.layoutParams as ViewGroup.MarginLayoutParams
                        val pos2:Piece.Position = piece.position
                        // Adds 0.1 unit before scaling and truncating. For example, top 2 with
                        // unitHeight 40 gives a margin of (2.1 * 40).toInt() = 84.
                        params.topMargin = ((pos2.top + 0.1f) * activity.unitHeight).toInt()
                        params.leftMargin = ((viewInfo.baseX + pos2.left + 0.1f) * activity.unitWidth).toInt()
                        params.width = (pos2.width * activity.unitWidth).toInt()
                        params.height = (pos2.height * activity.unitHeight).toInt()

                        // Connect 1 and 3 pieces grow 15dp to the right, while connect 2 and 4
                        // pieces move 15dp left and grow by the same amount, so joined halves
                        // overlap at their seam.
                        val margin = DisplayUtil.dpToPx(15, activity.applicationContext)
                        if (piece.connect == "1") {
                            params.width += margin
                        } else if (piece.connect == "2") {
                            params.leftMargin -= margin
                            params.width += margin
                        } else if (piece.connect == "3") {
                            params.width += margin
                        } else if (piece.connect == "4") {
                            params.leftMargin -= margin
                            params.width += margin
                        }
                        view.layoutParams = params


                        // Stored under a keyed tag, so later code can reach the parts through the
                        // view itself.
                        val viewHolder = MsRoomMapActivity.ViewHolder()
                        viewHolder.simpleLayout = view.findViewById(R.id.buy_detail_msroommap_room_simple_layout) as ViewGroup
                        viewHolder.bodyLayout = view.findViewById(R.id.buy_detail_msroommap_room_content_layout) as ViewGroup
                        viewHolder.headLayout = view.findViewById(R.id.buy_detail_msroommap_room_head_textview) as TextView
                        viewHolder.bodyTextView = view.findViewById(R.id.buy_detail_msroommap_room_type_textview) as TextView
                        viewHolder.bodySubTextView =
                            view.findViewById(R.id.buy_detail_msroommap_room_occupied_area_textview) as TextView
                        view.setTag(R.id.buy_detail_msroommap_room_layout, viewHolder)

                        // In simple mode the body is INVISIBLE, not GONE, so it still takes its
                        // space while the simple layout shows.
                        if (activity.showingSimpleView) {
                            viewHolder.simpleLayout?.visibility = View.VISIBLE
                            viewHolder.bodyLayout?.visibility = View.INVISIBLE
                        }
                        // A header piece keeps its head view but only gets a title when connect is
                        // "0"; a non-header piece loses the head view entirely.
                        if (viewInfo.isHeader) {
                            if (piece.connect == "0") {
                                viewHolder.headLayout?.text = orDash(piece.title)
                            }
                        } else {
                            viewHolder.headLayout?.visibility = View.GONE
                        }
                        // Only unconnected pieces show layout type and area text.
                        if (piece.connect == "0") {
                            viewHolder.bodyTextView?.text = orDash(piece.madori.type)
                        }
                        if (piece.connect == "0") {
                            val s = piece.madori.s
                            viewHolder.bodySubTextView?.text =
                                (if (s.isNullOrBlank()) "-" else activity.getString(
                                    R.string.label_common_buy_m2,
                                    piece.madori.s
                                )) as String
                        }
                        activity.updatePieceColor(view)
                        views.add(view)
                    } else {
                        //共用部
                        val view = activity.inflater.inflate(
                            R.layout.buy_detail_msroommap_common_area,
                            activity.zoomContentLayout,
                            false
                        )
                        val pos = viewInfo.piece.position
                        val params = view.layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin = ((pos.top + 0.1f) * activity.unitHeight).toInt()
                        params.leftMargin =
                            ((viewInfo.baseX + pos.left + 0.1f) * activity.unitWidth).toInt()
                        params.width = (pos.width * activity.unitWidth).toInt()
                        params.height = (pos.height * activity.unitHeight).toInt()
                        view.layoutParams = params
                        views.add(view)
                    }
                    // Once the list passes 50 views, that batch goes to the UI thread and a new
                    // list is started, so a posted list is never changed again.
                    if (views.size > 50) {
                        activity.runOnUiThread(MsRoomMapActivity.AddViewRunner(parent,views))
                        views = mutableListOf<View>()
                    }

                }
                // Posts any views left over after the last full batch.
                if (!views.isEmpty()) {
                    activity.runOnUiThread(MsRoomMapActivity.AddViewRunner(parent,views))
                }

                // Posted after every batch, so mode 2 runs once all the views have been added,
                // whether runOnUiThread runs it at once or queues it.
                activity.runOnUiThread(RoomMapViewBuilder(activity, 2))

            }
            1 -> {

                //位置、倍率を初期化
                val zoomLayout = activity.zoomLayout
                // The offset is always reset, but scale and position change only when content
                // exists, moving to -contentHeight + 2 * viewHeight.
                zoomLayout.setOffset(0.0f, 0.0f)
                if (zoomLayout.contentView != null) {
                    zoomLayout.scale = 0.5f
                    zoomLayout.applyScale()
                    zoomLayout.animateMove(
                        0,
                        false,
                        -zoomLayout.contentHeight + zoomLayout.viewHeight * 2
                    );
                }
            }
            else -> {
                // Recolours the pieces before scrolling to the best match.
                activity.refreshPieceColors()
                activity.scrollToBestMatch()
            }
        }
    }

}
