/*
 * Loads the room map for one project and draws it as a zoomable, filterable grid of room pieces
 * with rulers along the top and side. onCreate reads the launch parameters, puts any incoming
 * layout group into filterCondition and starts a detail request.
 * MsDetailRoomMapTaskCallback.onSuccess picks the first RoomMapInfo and calls setupRoomMap, which
 * sizes the content and rulers and hands the building of the pieces to RoomMapViewBuilder. After
 * that, zoom and pan callbacks keep the rulers aligned and switch between body and simple views.
 * Dialog callbacks change filterCondition, selectedMadoriType or targetRoomMapInfo, and then
 * recolor, scroll or rebuild the same zoomContentLayout children.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsRoomMapActivityBinding
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.data.param.MsRoomMapParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto.BalloonInfo
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto.LayoutGroup
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto.RoomMapInfo
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto.RoomMapInfo.Layout.Piece
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.MsBalloonDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.MsLayoutGroupDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.MsRoomMapConditionDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.MsRoomMapTutrialDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.view.MsRoomMapZoomLayout
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi

import kotlin.math.abs

import calvizo.core.util.DisplayUtil

/**
 * Receives pan and zoom events from MsRoomMapZoomLayout and results from the layout-group,
 * condition and balloon dialogs. All of these handlers work on the state that a successful load
 * sets up.
 */
class MsRoomMapActivity : BaseActivity(), MsRoomMapZoomLayout.OnLayoutChangeListener, MsLayoutGroupDialogFragment.DialogListener, MsRoomMapConditionDialogFragment.DialogListener, MsBalloonDialogFragment.DialogListener {

    /**
     * Each lazy view reads the lateinit binding, so touching any of them before onCreate assigns
     * binding throws UninitializedPropertyAccessException.
     */
    private val contentLayout: LinearLayout by lazy { binding.contentLayout }
    private val groupSelectButton: Button by lazy { binding.groupSelectButton }
    private val conditionButton: Button by lazy { binding.conditionButton }
    internal val zoomLayout: MsRoomMapZoomLayout by lazy { binding.zoomLayout }
    private val rulerXLayout: LinearLayout by lazy { binding.rulerXLayout }
    private val rulerYLayout: LinearLayout by lazy { binding.rulerYLayout }
    private val zoomButtonLayout: LinearLayout by lazy { binding.zoomButtonLayout }
    private val wideImageView by lazy { binding.wideImageView }
    private val narrowImageView by lazy { binding.narrowImageView }

    /**
     * Pairs a piece with a horizontal base position. Equality and hashing cover all three fields,
     * and baseX is compared with compareTo, so NaN equals NaN while 0.0f and -0.0f differ. Keep
     * isHeader unchanged while an instance sits in a hash-based collection, because it feeds the
     * hash.
     */
    class ViewInfo(val piece: Piece, val baseX: Float) {
        var isHeader: Boolean = false

        override fun hashCode(): Int {
            var result = piece.hashCode()
            result = 31 * result + baseX.hashCode()
            result = 31 * result + isHeader.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewInfo) return false

            if (piece != other.piece) return false
            if (baseX.compareTo(other.baseX) != 0) return false
            if (isHeader != other.isHeader) return false

            return true
        }

        override fun toString(): String {
            return "ViewInfo(piece=$piece, baseX=$baseX, isHeader=$isHeader)"
        }
    }

    /**
     * Holds one colour scheme for a piece: drawable ids for the head and body backgrounds, ARGB
     * ints for the two body text colours, and two simple-view drawables. updatePieceColor picks
     * one of those two depending on whether the header is visible.
     */
    internal data class RoomColor(val headBg: Int, val bodyBg: Int, val bodyText: Int, val bodySubText: Int, val simpleBg: Int, val noHeadSimpleBg: Int) {

        companion object {
            val NORMAL = RoomColor(
                R.drawable.shape_buy_detail_msroommap_room_head_normal_textview,
                R.drawable.shape_buy_detail_msroommap_room_body_normal_layout,
                -819712, -10066330,
                R.drawable.room_normal,
                R.drawable.room_normal_noheader)
            val MATCH = RoomColor(
                R.drawable.shape_buy_detail_msroommap_room_head_match_textview,
                R.drawable.shape_buy_detail_msroommap_room_body_match_layout,
                -15824726, -10066330,
                R.drawable.room_match,
                R.drawable.room_match_noheader)
            val CURRENT = RoomColor(
                R.drawable.shape_buy_detail_msroommap_room_head_current_textview,
                R.drawable.shape_buy_detail_msroommap_room_body_current_layout,
                -1, -1,
                R.drawable.room_current,
                R.drawable.room_current_noheader)
            val DISABLED = RoomColor(
                R.drawable.shape_buy_detail_msroommap_room_head_disable_textview,
                R.drawable.shape_buy_detail_msroommap_room_body_disable_layout,
                -5066062, -5066062,
                R.drawable.room_disable,
                R.drawable.room_disable_noheader)
        }
    }

    /**
     * Caches the child views of one piece view and is read from the tag under
     * R.id.buy_detail_msroommap_room_layout. Every field is nullable and callers use safe calls,
     * so a part a piece lacks is simply skipped.
     */
    class ViewHolder {
        var simpleLayout: ViewGroup? = null
        var bodyLayout: ViewGroup? = null
        var headLayout: TextView? = null
        var bodyTextView: TextView? = null
        var bodySubTextView: TextView? = null
    }

    /**
     * Adds the views to the container in list order when run. Because it changes the view
     * hierarchy, it has to run on the UI thread.
     */
    internal class AddViewRunner(layout: FrameLayout, views: List<View>) : Runnable {
        val container: ViewGroup = layout
        val views: List<View> = views

        override fun run() {
            for (view in views) {
                container.addView(view)
            }
        }
    }

    /**
     * Shown while the detail request runs and dismissed on every callback path. Cancelling it by
     * the user finishes the activity.
     */
    val progressManager = ProgressDialogFragmentX.Manager("progressBack", "", true).apply {
        cancelListener = { finish() }
    }

    /**
     * An empty list or a null madoriType means no constraint on that field. When all three are
     * empty or null, matchesCondition treats nothing as matching, rather than everything.
     */
    internal class Condition {
        var selectedLayoutGroups: MutableList<String> = arrayListOf<String>()
        var selectedOccupiedAreas: MutableList<String> = arrayListOf<String>()
        var madoriType: String? = null
    }

    internal val filterCondition = Condition()

    val bindingComponent = SuumoBindingComponent()
    lateinit var binding: MsRoomMapActivityBinding
    lateinit var paramDto: MsRoomMapParamDto
    lateinit var inflater: LayoutInflater
    /**
     * Pixel size of one map unit. It stays 0 until onCreate sets it to 120dp by 80dp, and every
     * map, ruler and margin size is a multiple of these values.
     */
    internal var unitWidth: Int = DEFAULT_VALUE
    internal var unitHeight: Int = DEFAULT_VALUE
    private var apiTask: ApiTask<*>? = null
    /**
     * Set only by a successful load, and searched by onLayoutGroupSelected for the other groups.
     */
    internal var detailResponse: MsDetailResponseDto? = null
    /**
     * Assigned in onSuccess before setupRoomMap runs. Reading it earlier, for example in
     * onLayoutChanged, throws because it is lateinit.
     */
    internal lateinit var targetRoomMapInfo: RoomMapInfo
    private var propertyListDetailJson: String? = null
    /**
     * A piece whose madori type equals this value is drawn in the CURRENT colours.
     * onBalloonCancelled clears it.
     */
    internal var selectedMadoriType: String? = null
    /**
     * True while simple layouts are shown and bodies hidden. It is reset to false when a new group
     * is built, because the rebuilt views start in the body state.
     */
    internal var showingSimpleView: Boolean = false
    /**
     * Recreated by every setupRoomMap. Its Piece-tagged children are what the recolor, scroll and
     * zoom-switch loops go through.
     */
    lateinit var zoomContentLayout: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.buy_detail_msroommap, bindingComponent)
        inflater = layoutInflater
        // Falls back to an empty DTO when the extra is missing, but msDetailResponseDto must still
        // be present, because the !! below throws on null.
        paramDto = intent.getParcelableExtra(MsRoomMapParamDto::class.java.canonicalName) ?: MsRoomMapParamDto()
        propertyListDetailJson = paramDto.propertyListDetailResponseDtoString
        // A non-blank layout group passed in by the caller becomes the initial filter, so those
        // pieces can be coloured as matches from the start.
        paramDto.roomLayoutGroup?.let {
            if (!it.isBlank()) {
                filterCondition.selectedLayoutGroups.add(it)
            }
        }
        unitWidth = DisplayUtil.dpToPx(120, applicationContext)
        unitHeight = DisplayUtil.dpToPx(80, applicationContext)
        groupSelectButton.setOnClickListener(RoomMapClickListener(this, 1))
        conditionButton.setOnClickListener(RoomMapClickListener(this, 0))
        zoomLayout.setOnLayoutChangedListener(this)
        wideImageView.setOnClickListener(RoomMapClickListener(this, 2))
        narrowImageView.setOnClickListener(RoomMapClickListener(this, 3))
        val msDetailResponseDto = paramDto.msDetailResponseDto
        val projectCd = msDetailResponseDto!!.projectCd
        // Starts a request only when none is in flight. Every callback path sets apiTask back to
        // null.
        if (apiTask == null) {
            progressManager.show(this)
            val callback = MsDetailRoomMapTaskCallback()
            val dto = MsDetailRequestDto().apply {
                this.projectCd = projectCd
                // Asks only for the room map item of the project detail.
                this.items = "@room_map"
            }
            // Kept in apiTask so that onDestroy can cancel it.
            apiTask = RentBuyApi.MsDetail.createMsDetailTask(getApplicationContext(), callback, dto.toParam())
        }
        ////////////////////////////////////////////////////
        // ビーコン
        ////////////////////////////////////////////////////
        val data = BeaconData(MsRoomMapActivity::class.java)
        // Records a screen view tagged with the project code.
        data.params.add(NcParam(paramDto.msDetailResponseDto!!.projectCd))
        data.params.add(MsParam.PARAM_21.copyParams().apply {
            setKid(this@MsRoomMapActivity)
            setRnmFromActivity(this@MsRoomMapActivity)
        })
        BeaconTracker.trackView(this, data, 0)
    }

    /**
     * Rebuilds the whole map for targetRoomMapInfo. The content is the map plus a 0.1-unit margin
     * on each side. For example, totalwidth 3 with unitWidth 360px gives (3 + 0.2) * 360 = 1152px.
     */
    private fun setupRoomMap() {
        groupSelectButton.text = targetRoomMapInfo.name.toDisplayText()

        // Clears the previous group's content so that switching groups does not stack maps.
        getZoomLayout().removeAllViews()

        zoomContentLayout = FrameLayout(this)
        getZoomLayout().addView(zoomContentLayout)
        zoomContentLayout.apply {
            // addView has already given the child default layout params, so they are non-null here
            // and can be resized in place.
            layoutParams = layoutParams.apply {
                width = ((targetRoomMapInfo.totalwidth + 0.2f) * unitWidth).toInt()
                height = ((targetRoomMapInfo.totalheight + 0.2f) * unitHeight).toInt()
            }
        }

        rulerXLayout.removeAllViews()
        // With weightSum equal to the total width plus 0.2, each label's weight is its width in
        // map units. The 0.1-unit wrapper at each end matches the content margins.
        rulerXLayout.weightSum = targetRoomMapInfo.totalwidth + 0.2f
        val layoutWrapper = RoomMapInfo.Layout().apply {
            totalwidth = 0.1f
        }
        listOf(layoutWrapper, *targetRoomMapInfo.layouts.toTypedArray(), layoutWrapper).forEach {
            val view = inflater.inflate(R.layout.buy_detail_msroommap_ruler_x, rulerXLayout, false) as TextView
            view.text = it.title
            view.layoutParams = (view.layoutParams as LinearLayout.LayoutParams).apply { weight = it.totalwidth }
            rulerXLayout.addView(view)
        }

        rulerYLayout.removeAllViews()
        rulerYLayout.weightSum = targetRoomMapInfo.totalheight + 0.2f
        val floorWrapper = RoomMapInfo.Floor().apply {
            height = 0.1f
        }
        listOf(floorWrapper, *targetRoomMapInfo.floor.toTypedArray(), floorWrapper).forEach {
            // Builds the floor label. A blank number gives an empty label. A leading "-" has every
            // "-" replaced with "B", so "-1" becomes "B1". Any other number gets "F" appended, so
            // "3" becomes "3F".
            val no = when (it.no.isNullOrBlank()) {
                true -> ""
                false -> it.no.orEmpty().let { no -> if (no.startsWith("-")) no.replace("-", "B") else "${no}F" }
            }
            val view = inflater.inflate(R.layout.buy_detail_msroommap_ruler_y, rulerYLayout, false) as TextView
            view.text = no
            (view.layoutParams as LinearLayout.LayoutParams).weight = it.height
            rulerYLayout.addView(view)
        }

        // Background rectangle set 0.1 unit in from the top and left and sized exactly totalwidth
        // by totalheight units. It has no Piece tag, so the piece loops skip it.
        val boundLayout = View(this).also {
            it.setBackgroundColor(0xffebe5dd.toInt())
        }
        zoomContentLayout.addView(boundLayout)
        // The default params of a FrameLayout child are FrameLayout.LayoutParams, which extend
        // MarginLayoutParams, so this cast holds.
        boundLayout.layoutParams = boundLayout.layoutParams.let { layoutParams ->
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = (unitHeight * 0.1f).toInt()
                leftMargin = (unitWidth * 0.1f).toInt()
                width = (unitWidth * targetRoomMapInfo.totalwidth).toInt()
                height = (unitHeight * targetRoomMapInfo.totalheight).toInt()
            }
        }

        // One builder runs on a new thread. The other is posted to the main looper with zero
        // delay, so it runs on the UI thread after setupRoomMap returns.
        val runner1 = RoomMapViewBuilder(this, 0)
        Thread(runner1).start()

        val runner2 = RoomMapViewBuilder(this, 1)
        Handler(Looper.getMainLooper()).postDelayed(runner2, 0)
    }

    fun getZoomLayout(): MsRoomMapZoomLayout {
        return zoomLayout
    }

    /**
     * Every path dismisses the progress dialog and clears apiTask so that the request state stays
     * consistent.
     */
    inner class MsDetailRoomMapTaskCallback : ApiTask.Callback<MsDetailResponseDto> {
        override fun onCancelled() {
            progressManager.dismiss(this@MsRoomMapActivity)
            apiTask = null
        }

        override fun onError(errorCode: Int, httpCode: Int) {
            progressManager.dismiss(this@MsRoomMapActivity)
            apiTask = null
            showErrorDialog(this@MsRoomMapActivity)
        }

        override fun onSuccess(result: MsDetailResponseDto?) {
            progressManager.dismiss(this@MsRoomMapActivity)
            apiTask = null
            // A null result, a missing list or an empty list falls through to the error dialog.
            // The let block returns Unit, so the run branch fires only in those cases.
            result?.roomMapInfo?.takeIf { it.isNotEmpty() }
                ?.let {
                    detailResponse = result
                    // Only the first group is shown at first. A null first element is replaced by
                    // an empty RoomMapInfo.
                    targetRoomMapInfo = it[0] ?: RoomMapInfo()
                    contentLayout.visibility = View.VISIBLE
                    zoomButtonLayout.visibility = View.VISIBLE
                    setupRoomMap()

                    val timeMillis = PreferenceUtil.getLong(applicationContext, "ms_room_map_tutrial_showed_at")
                    // show the tutorial again after 90 days
                    if (System.currentTimeMillis() - timeMillis > 7776000000L) {
                        val fragment = MsRoomMapTutrialDialogFragment().apply {
                            arguments = Bundle().apply {
                                putInt("img", R.drawable.bg_buy_detail_msroommap_tutrial)
                            }
                        }
                        DialogUtil.showDialog(supportFragmentManager, fragment)
                        // The time is stored right after showing, so the tutorial check passes
                        // again only once the interval has elapsed.
                        PreferenceUtil.putLong(applicationContext, "ms_room_map_tutrial_showed_at", System.currentTimeMillis())
                    }
                } ?: run {
                showErrorDialog(this@MsRoomMapActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a request still in flight so that its callback does not act on a destroyed
        // activity.
        TaskUtil.cancel(apiTask)
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Both OK and cancel finish the activity, because without the map data the screen has
         * nothing to show.
         */
        fun showErrorDialog(activity: MsRoomMapActivity) {
            val message = activity.getString(R.string.msg_common_communication_error_alert_dialog_body)
            AlertDialogFragmentX.Manager("alertBack", "", message).apply {
                cancelListener = { activity.finish() }
                setPositiveButton("OK") { activity.finish() }
            }.show(activity)
        }
    }

    /**
     * Scales the rulers by the current zoom and shifts them by the pan offset so they follow the
     * content. For example, totalwidth 3, unitWidth 360 and zoom 0.5 give a ruler width of 3.2 *
     * 360 * 0.5 = 576px.
     */
    override fun onLayoutChanged(zoom: Float, x: Int, y: Int) {
        rulerXLayout.run {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = ((targetRoomMapInfo.totalwidth + 0.2f) * unitWidth * zoom).toInt()
                leftMargin = x
                layoutParams = this
            }
            invalidate()
        }
        rulerYLayout.run {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = ((targetRoomMapInfo.totalheight + 0.2f) * unitHeight * zoom).toInt()
                topMargin = y
                layoutParams = this
            }
            invalidate()
        }

        val zoomValue = zoom.toDouble()
        // Switches to simple views below 0.2 and back to bodies above 0.21. Between those values
        // nothing changes, so a zoom of 0.205 keeps whichever state is current and the views do
        // not flicker at the boundary. && binds tighter than ||.
        if (zoomValue < 0.2 && !showingSimpleView || zoomValue > 0.21 && showingSimpleView) {
            (0 until zoomContentLayout.childCount)
                .forEach {
                    zoomContentLayout.getChildAt(it).run {
                        // Skips children with no Piece tag, such as the background rectangle.
                        if (tag as Piece? != null) {
                            val viewInfo = getTag(R.id.buy_detail_msroommap_room_layout) as ViewHolder
                            // This branch reads showingSimpleView before it is toggled below. False means
                            // the map is being zoomed out, so the simple layouts are shown and the
                            // bodies hidden.
                            when (showingSimpleView) {
                                true -> {
                                    viewInfo.simpleLayout?.visibility = View.INVISIBLE
                                    viewInfo.bodyLayout?.visibility = View.VISIBLE
                                }
                                false -> {
                                    viewInfo.simpleLayout?.visibility = View.VISIBLE
                                    viewInfo.bodyLayout?.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                }
            // Toggled once, after every piece has been switched.
            showingSimpleView = !showingSimpleView
        }
    }

    /**
     * Rebuilds only when the chosen group exists in the response and differs from the one shown.
     * On a rebuild the filter is cleared and the body state is restored. TextUtils.equals treats
     * two nulls as equal, so a null group matches a RoomMapInfo with a null id.
     */
    override fun onLayoutGroupSelected(group: LayoutGroup?) {
        detailResponse?.roomMapInfo?.firstOrNull {
            TextUtils.equals(group?.layoutGroupId, it.layoutGroupId)
        }
            ?.let {
                if (!TextUtils.equals(group?.layoutGroupId, targetRoomMapInfo.layoutGroupId)) {
                    filterCondition.selectedLayoutGroups.clear()
                    filterCondition.selectedOccupiedAreas.clear()
                    filterCondition.madoriType = null
                    showingSimpleView = false
                    targetRoomMapInfo = it
                    setupRoomMap()
                }
            }
    }

    /**
     * Opens the room layout screen for the balloon's madori id and logs the click. A null id or
     * title is logged as the text "null", because toString is called on the nullable values.
     */
    override fun onBalloonSelected(balloonInfo: BalloonInfo?, roomTitle: String?) {
        val info = balloonInfo
        startActivity(MsDetailUtil.createRoomLayoutIntent(
            this,
            paramDto.msDetailResponseDto,
            paramDto.msQuickVisitInfoResponseDto,
            propertyListDetailJson,
            info?.madoriId
        ))
        ////////////////////////////////////////////////////
        // ビーコン
        ////////////////////////////////////////////////////
        val data = BeaconData(MsRoomMapActivity::class.java)
        data.params.add(NcParam(paramDto.msDetailResponseDto!!.projectCd))
        data.params.add(MsParam.PARAM_21.copyParams().apply {
            setClickParam("002", info?.madoriId.toString(), roomTitle.toString())
            setKid(this@MsRoomMapActivity)
            setRnmFromActivity(this@MsRoomMapActivity)
        })
        BeaconTracker.trackEvent(this, "RoomMapBalloon", data, 0)
    }

    /**
     * Replaces the filter lists with copies of the dialog's lists, recolors every piece and then
     * scrolls to the best match under the new filter.
     */
    override fun onConditionSubmit(type: String?, layouts: ArrayList<String>, areas: ArrayList<String>) {
        val selectRoomLayoutGroups = layouts
        val selectoOccupiedAreaGroups = areas
        val madoriType = type
        filterCondition.selectedLayoutGroups = selectRoomLayoutGroups.toMutableList()
        filterCondition.selectedOccupiedAreas = selectoOccupiedAreaGroups.toMutableList()
        filterCondition.madoriType = madoriType
        refreshPieceColors()
        scrollToBestMatch()
    }

    /**
     * Clears the highlighted type so that those pieces fall back to the match or normal colours.
     */
    override fun onBalloonCancelled() {
        selectedMadoriType = null
        refreshPieceColors()
    }

    internal fun refreshPieceColors() {
        (0 until zoomContentLayout.childCount)
            .forEach {
                updatePieceColor(zoomContentLayout.getChildAt(it))
            }
    }

    /**
     * Picks a scheme in priority order: status "0" is DISABLED, then a type equal to
     * selectedMadoriType is CURRENT, then a filter match is MATCH, and anything else is NORMAL.
     * Because TextUtils.equals treats two nulls as equal, a null type with no selection also
     * yields CURRENT.
     */
    internal fun updatePieceColor(view: View) {
        // Views without a Piece tag, such as the background, are left untouched.
        val piece = view.tag as Piece? ?: return

        val color = when {
            "0" == piece.status -> RoomColor.DISABLED
            TextUtils.equals(selectedMadoriType, piece.madori.type) -> RoomColor.CURRENT
            matchesCondition(piece) -> RoomColor.MATCH
            else -> RoomColor.NORMAL
        }

        val viewHolder = view.getTag(R.id.buy_detail_msroommap_room_layout) as ViewHolder
        viewHolder.bodyLayout?.setBackgroundResource(color.bodyBg)
        viewHolder.headLayout?.setBackgroundResource(color.headBg)
        viewHolder.bodyTextView?.setTextColor(color.bodyText)
        viewHolder.bodySubTextView?.setTextColor(color.bodySubText)
        // The simple view's drawable depends on whether the header is visible, so pieces without a
        // header get their own variant.
        viewHolder.simpleLayout?.setBackgroundResource(
            if (viewHolder.headLayout?.visibility == View.VISIBLE) color.simpleBg else color.noHeadSimpleBg
        )
    }

    /**
     * Each non-empty criterion must hold. For example, with layout groups ["A"], no areas and a
     * null type, any piece whose madori group is "A" matches, whatever its sgroup.
     */
    private fun matchesCondition(piece: Piece?): Boolean {
        piece ?: return false
        if (filterCondition.selectedLayoutGroups.isEmpty() && filterCondition.selectedOccupiedAreas.isEmpty() && filterCondition.madoriType == null)
            return false
        return (filterCondition.selectedLayoutGroups.isEmpty() || filterCondition.selectedLayoutGroups.contains(piece.madori.group))
            && (filterCondition.selectedOccupiedAreas.isEmpty() || filterCondition.selectedOccupiedAreas.contains(piece.madori.sgroup))
            && (filterCondition.madoriType == null || filterCondition.madoriType == piece.madori.type)
    }

    /**
     * Picks the matching piece with the smallest absolute value of x + y from its FloatArray tag.
     * On a tie, the smaller x wins, so between (1,2) and (2,1), both summing to 3, the piece at
     * (1,2) is chosen. On an exact tie, the first child found is kept.
     */
    internal fun scrollToBestMatch() {
        var view: View? = null
        (0 until zoomContentLayout.childCount)
            .forEach {
                zoomContentLayout.getChildAt(it)
                    .takeIf { matchesCondition(it.tag as Piece?) }
                    ?.let {
                        when {
                            view == null -> view = it
                            else -> {
                                val (ax, ay) = it.getTag(R.id.buy_detail_msroommap_room_simple_layout) as FloatArray
                                val (bx, by) = view!!.getTag(R.id.buy_detail_msroommap_room_simple_layout) as FloatArray
                                when {
                                    (abs(ax + ay) < abs(bx + by)) -> view = it
                                    (abs(ax + ay) == abs(bx + by)) && (ax < bx) -> view = it
                                }
                            }
                        }
                    }
            }
        // Moves the content by the negative offset of the chosen view to bring it to the top-left.
        // When nothing matches, no scroll happens.
        view?.let { getZoomLayout().animateMove(-it.left, true, -it.top) }
    }
}
