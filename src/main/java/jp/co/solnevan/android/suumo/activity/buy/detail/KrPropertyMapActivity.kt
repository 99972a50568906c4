/*
 * Shows a property on a map and lets the user overlay either a search from the current location or
 * a route to one of up to three nearby stations, and offers bus stop, inquiry and phone actions.
 * onCreate reads the KrPropertyMapParamDto from the intent and builds parallel line and station
 * code lists from it. It then sets the toolbar, the toggle rows and the footer buttons from the
 * same data. The map fragment is held only once onMapFragmentReady runs, so toggle actions before
 * then do nothing. The four toggle buttons act as one exclusive group: a change unchecks all of
 * them without firing listeners, the tapped one is remembered and its action started, and
 * onRouteModeChanged later checks it again.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.i_2

import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.maps.model.LatLng

import clicklisteners.ActivityClickListener

import buylisteners.ToolbarMenuListener
import buylisteners.MapClickListener

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.param.buy.BuyBusStopInfoParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.KrPropertyMapParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.BusAroundResponseDto
import jp.co.solnevan.android.suumo.fragment.DetailMapFragment
import jp.co.solnevan.android.suumo.ui.ButtonsView

import dialogs.ActionDialogHost
import dialogs.AlertCallback
import dialogs.BusStopSelectListener
import dialogs.ListenerHost

import utils.LocationPermissions
import utils.DialogHelper
import utils.ToolbarHelper

import settings.ApiSigner
import intents.DialogUtils
import permission.PermissionCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import text.StringUtils

/**
 * KR物件詳細マップActivity
 */
class KrPropertyMapActivity : BaseActivity(), DetailMapFragment.DetailMapListener, BusStopSelectListener.ConfirmDialogListener, ListenerHost.ListSuggestListener, ActionDialogHost.ActionDialogListener, AlertCallback.MenuCallback, DetailMapFragment.RouteModeListener {
    /**
     * Station codes kept from paramDto, parallel by index to ensenCds; their size decides how many
     * station rows are shown and which indexes drawStationRoute accepts.
     */
    private lateinit var ekiCds: ArrayList<String>
    /**
     * Line codes matching ekiCds index for index; both lists are passed whole to loadStationRoute
     * along with the chosen index.
     */
    private lateinit var ensenCds: ArrayList<String>
    /**
     * Null until onMapFragmentReady assigns it, so every ?. call made earlier is skipped without
     * effect.
     */
    private var mapFragment: DetailMapFragment? = null
    private lateinit var currentLocationToggleButton: ToggleButton
    private lateinit var station1ToggleButton: ToggleButton
    private lateinit var station2ToggleButton: ToggleButton
    private lateinit var station3ToggleButton: ToggleButton

    /**
     * Toggle most recently switched on; onRouteModeChanged checks it again after onToggleChecked
     * has unchecked the whole group. It is not reset when a toggle is switched off.
     */
    private var pendingToggle: CompoundButton? = null

    private lateinit var paramDto: KrPropertyMapParamDto

    companion object {
        /**
         * Used only as the threshold for the first station row: any kept station makes that row
         * visible.
         */
        private const val DEFAULT_VALUE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buy_detail_krpropertymap)
        val intent = intent
        val dto = DialogUtils.getParam(intent, KrPropertyMapParamDto::class.java)
        if (dto != null) {
            paramDto = dto
        }
        // Entries whose line code equals "9999" are dropped from both lists together, and
        // stationCds is read at the same index, so it must be at least as long as lineCds.
        // Example: lineCds [A, 9999, B] and stationCds [s1, s2, s3] give ensenCds [A, B] and
        // ekiCds [s1, s3], which shows station rows 1 and 2, hides row 3 and picks the numbered
        // label for row 1.
        ekiCds = ArrayList()
        ensenCds = ArrayList()
        for (i in 0 until paramDto.lineCds.size) {
            if (!StringUtils.isEqual(paramDto.lineCds[i], "9999")) {
                ekiCds.add(paramDto.stationCds[i])
                ensenCds.add(paramDto.lineCds[i])
            }
        }

        val toolbar = findViewById<View>(R.id.buy_krpropertymap_toolbar) as Toolbar
        toolbar.setTitle(R.string.label_buy_buypropertymap_title)
        ToolbarHelper.setUp(toolbar, this)
        toolbar.inflateMenu(R.menu.menu_common_map)
        toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))
        // バスボタン
        (findViewById<View>(R.id.buy_krpropertymap_bus_button) as Button).setOnClickListener(ActivityClickListener(this, 2))
        // バスレイアウト
        findViewById<View>(R.id.buy_krpropertymap_bus_layout).visibility =
                if (StringUtils.isNotEmpty(paramDto.propertyLocation)
                    && DetailMapFragment.isPrefectureName(paramDto.propertyLocation))
                    // Chosen only when the location text is non-empty and
                    // DetailMapFragment.isPrefectureName accepts it; otherwise the bus row is
                    // gone.
                    View.VISIBLE
                else
                    View.GONE
        // 経路案内レイアウト
        findViewById<View>(R.id.buy_krpropertymap_direction_layout).visibility =
                if (paramDto.canPlot)
                    // Route guidance is offered only for plottable properties, the same flag that
                    // decides between a pin and a bare camera move in onMapFragmentReady.
                    View.VISIBLE
                else
                    View.GONE
        // 現在地トグルボタン
        currentLocationToggleButton = findViewById<View>(R.id.buy_krpropertymap_current_location_togglebutton) as ToggleButton
        // All four toggles send their changes to onToggleChecked; setToggleCheckedQuietly installs
        // this same listener again after each quiet change.
        currentLocationToggleButton.setOnCheckedChangeListener { view, isChecked -> onToggleChecked(view, isChecked) }
        // 駅１トグルボタン
        station1ToggleButton = findViewById<View>(R.id.buy_krpropertymap_station1_togglebutton) as ToggleButton
        station1ToggleButton.setOnCheckedChangeListener { view, isChecked -> onToggleChecked(view, isChecked) }
        findViewById<View>(R.id.buy_krpropertymap_station1_layout).visibility =
                if (ekiCds.size > DEFAULT_VALUE)
                    View.VISIBLE
                else
                    View.GONE
        // A single station gets the unnumbered label; two or three stations get the numbered label
        // for row 1, while rows 2 and 3 appear at sizes 2 and 3.
        if (ekiCds.size == 1)
            (findViewById<View>(R.id.buy_krpropertymap_station1_textview) as TextView).setText(R.string.label_buy_detail_krpropertymap_station_route)
        else
            (findViewById<View>(R.id.buy_krpropertymap_station1_textview) as TextView).setText(R.string.label_buy_detail_krpropertymap_station_route_1)
        // 駅２トグルボタン
        station2ToggleButton = findViewById<View>(R.id.buy_krpropertymap_station2_togglebutton) as ToggleButton
        station2ToggleButton.setOnCheckedChangeListener { view, isChecked -> onToggleChecked(view, isChecked) }
        findViewById<View>(R.id.buy_krpropertymap_station2_layout).visibility =
                if (ekiCds.size > 1)
                    View.VISIBLE
                else
                    View.GONE
        // 駅３トグルボタン
        station3ToggleButton = findViewById<View>(R.id.buy_krpropertymap_station3_togglebutton) as ToggleButton
        station3ToggleButton.setOnCheckedChangeListener { view, isChecked -> onToggleChecked(view, isChecked) }
        findViewById<View>(R.id.buy_krpropertymap_station3_layout).visibility =
                if (ekiCds.size > 2)
                    View.VISIBLE
                else
                    View.GONE

        val buyKoMatchFooter = findViewById<View>(R.id.buy_krpropertymap_footer)
        val buttonsView = buyKoMatchFooter.findViewById<View>(R.id.buy_krpropertydetail_footer_buttonsview) as ButtonsView
        // 問い合わせボタン
        val tag = ButtonsView.ButtonTags.inquiryTag
        // The inquiry button is always added with weight 5 and opens the inquiry screen through
        // startInquiryInput; the tag lets it be disabled below.
        buttonsView.addButtonFromResourceWithDefaultWeight(R.string.label_buy_krpropertydetail_inquiry_button, 5, tag
        ) { view -> startInquiryInput() }
        // 問い合わせ不可の場合ボタンを押下不可にする
        if (!paramDto.inquiryFlg) {
            buttonsView.setButtonEnabled(tag, false)
        }
        // 電話ボタン
        if (ApiSigner.isTelLabelEnabled()) {
            buttonsView.addButtonWithDefaultWeight(getString(R.string.label_common_buy_tel_contact_button),
                2, ButtonsView.ButtonTags.telTag,
                MapClickListener(this, 1))
        } else {
            buttonsView.addButtonWithDefaultWeight("",
                7, ButtonsView.ButtonTags.telTag,
                MapClickListener(this, 1))
        }
        // The phone button stays enabled only when a display number is present and i_2.d(this)
        // returns true.
        if (StringUtils.isEmpty(paramDto.telDisp) || !i_2.d(this)) {
            buttonsView.setButtonEnabled(ButtonsView.ButtonTags.telTag, false)
        }

        // Beacon送信
        val noSearchResultListData = BeaconData(KrPropertyMapActivity::class.java)
        // A view beacon is sent on each onCreate with the flow's common parameters and its
        // krSnetParam; the phone event in onAlertDismissed builds the same payload.
        noSearchResultListData.putCommonParams(beaconFlowData.commonParams)
        noSearchResultListData.params.add(beaconFlowData.krSnetParam)
        BeaconTracker.trackView(this, noSearchResultListData, 0)
    }

    /**
     * マップフラグメントの準備ができた時に呼ばれます
     */
    override fun onMapFragmentReady() {
        // The fragment is looked up by id rather than passed in, and is stored in mapFragment only
        // after it has been configured.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_detail_map) as DetailMapFragment
        fragment.alertText = getString(R.string.msg_fragment_detailmapfragment_alert_property)
        fragment.setBusAroundLayoutVisible(false)
        // The channel id depends only on whether the kind code equals "010"; any other value, null
        // included, takes the second id.
        if ("010" == fragment.mapParamDto.kindCd) {
            fragment.channelId = "appsuumo-ms-bukkenchizu"
        } else {
            fragment.channelId = "appsuumo-kr-bukkenchizu"
        }
        // Plottable properties get a pin with name and address; others only move the camera to the
        // same coordinates and show a long toast. In both cases the stored latitude and longitude
        // must parse as doubles.
        if (paramDto.canPlot) {
            //地図表示出来る物件のみ、物件ピンを配置する
            fragment.showPinMarker(paramDto.latitude.toDouble(), paramDto.longitude.toDouble(), 2, paramDto.propertyName, paramDto.propertyLocation)
        } else {
            fragment.moveCameraToPoint(paramDto.latitude.toDouble(), paramDto.longitude.toDouble())
            Toast.makeText(this, getString(R.string.label_buy_detail_krpropertymap_unspecified_detail_position), Toast.LENGTH_LONG).show()
        }
        fragment.enableMyLocation()
        // 現在の物件への移動ボタン
        fragment.moveTargetButton.visibility = View.VISIBLE
        mapFragment = fragment
    }

    /**
     * 地図上の情報アイコンをクリックした時に呼ばれます
     */
    override fun onPinInfoWindowClicked() {
        //何もしない
    }

    /**
     * マップの中心座標が、変わったときに呼ばれるメソッドです。
     *
     * @param location マップの中心座標
     */
    override fun onMapCenterChanged(location: LatLng) {
        // 何もしない
    }

    /**
     * バス停を選択した時の処理
     *
     * @param stationItem 選択されたバス停
     * @param geoPointItem バス停の座標
     */
    override fun onBusStopSelected(stationItem: BusAroundResponseDto.StationItem, geoPointItem: BusAroundResponseDto.GeoPointItem) {
        // バス停詳細画面へ
        val dto = BuyBusStopInfoParamDto()
        // Combines the chosen stop's name, code and coordinates with the property's position,
        // name, address and plot flag, so the bus stop screen receives both points.
        dto.busName = stationItem.name
        dto.busCode = stationItem.code
        dto.latitude = geoPointItem.lati_d
        dto.longitude = geoPointItem.longi_d
        dto.propertyLatitude = paramDto.latitude
        dto.propertyLongitude = paramDto.longitude
        dto.propertyName = paramDto.propertyName
        dto.propertyAddress = paramDto.propertyLocation
        dto.canPlot = paramDto.canPlot
        startActivity(i_2.C(this, BuyBusStopInfoActivity::class.java, dto))
    }

    /**
     * 確認ダイアログを閉じた後に呼ばれます
     *
     * @param tag 利用用途
     */
    override fun onCloseButtonTapped(tag: String) {
        // Only the tag of the rationale dialog from onRequestPermissionsResult leads to a new
        // request, and it reuses code 100 so the result returns to the same branch.
        if ("permissionDeniedConfirm" == tag) {
            // 現在地情報取得の許可を求める
            val requiredPermissions = LocationPermissions.LOCATION_PERMISSIONS
            if (!LocationPermissions.hasPermissions(this, requiredPermissions.toTypedArray<String>())) {
                PermissionCompat.requestPermissions(this, requiredPermissions.toTypedArray<String>(), 100)
            }
        }
    }

    /**
     * 現在地情報取得、駅ルート読込のそれぞれのトグルボタンの値が変更された場合の処理
     *
     * @param view        ビュー
     * @param checkedFlag チェックフラグ
     */
    fun onToggleChecked(view: CompoundButton, checkedFlag: Boolean) {

        // Every toggle, the tapped one included, is unchecked without calling this method again;
        // the tapped one is checked again only in onRouteModeChanged. Example: tapping station 2
        // while current location is on leaves all four unchecked, stores station 2 as pending and
        // asks for its route.
        setToggleCheckedQuietly(currentLocationToggleButton, false)
        setToggleCheckedQuietly(station1ToggleButton, false)
        setToggleCheckedQuietly(station2ToggleButton, false)
        setToggleCheckedQuietly(station3ToggleButton, false)

        // An unchecked change clears any drawn route and leaves pendingToggle as it was.
        if (!checkedFlag) {
            // トグルがオフの場合
            mapFragment?.clearRoute()
            return
        }

        // 引数のボタンをオンにして、ボタン押下時の共通処理
        pendingToggle = view

        when {
            view == currentLocationToggleButton -> {
                val requiredPermissions = LocationPermissions.LOCATION_PERMISSIONS
                // When permission is missing, the search starts later from
                // onRequestPermissionsResult instead.
                if (LocationPermissions.hasPermissions(this, requiredPermissions.toTypedArray<String>())) {
                    //許可済み
                    mapFragment?.startLocationSearch()
                } else {
                    // 許可要求
                    PermissionCompat.requestPermissions(this, requiredPermissions.toTypedArray<String>(), 100)
                }
            }
            // Indexes 0 to 2 select the station row; drawStationRoute ignores an index beyond the
            // kept stations.
            view == station1ToggleButton -> drawStationRoute(0)
            view == station2ToggleButton -> drawStationRoute(1)
            view == station3ToggleButton -> drawStationRoute(2)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            100 -> {

                // Code 100 covers requests from both the toggle and the confirm dialog. On denial,
                // permissions[0] decides the path: if a rationale should be shown, a confirm
                // dialog tagged permissionDeniedConfirm opens, and closing it leads to
                // onCloseButtonTapped; otherwise only a long toast appears.
                if (LocationPermissions.isAllGranted(grantResults)) {
                    mapFragment?.startLocationSearch()
                } else {
                    // 再度許可を求めるダイアログを表示
                    if (PermissionCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        DialogHelper.showConfirmDialog(supportFragmentManager,
                            "permissionDeniedConfirm",
                            getString(R.string.label_common_location_permission_denied_dialog_body),
                            getString(R.string.label_common_ok_button),
                            getString(R.string.label_common_back_button)

                        )
                    } else {
                        Toast.makeText(this, getString(R.string.label_common_location_permission_denied_always), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Google Play開発者サービスが利用できない場合は終了する
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(applicationContext) != 0) {
            finish()
        }
    }

    /**
     * ダイアログが閉じられた時に呼ばれます
     *
     * @param tag 利用用途
     */
    override fun onDismiss(tag: String) {
        // 何もしない
    }

    /**
     * ダイアログ操作時に呼ばれるメソッドです。
     *
     * @param tag 利用用途
     */
    override fun onAlertDismissed(tag: String) {
        when (tag) {
            "inquiryKenpinConfirm" -> startInquiryInput()
            "confirm" -> try {
                // The intent comes from i_2.B with the property's coordinates, plot flag and name;
                // if no activity can handle it, an app-not-found alert is shown instead of letting
                // the exception escape.
                val builder = i_2.B(paramDto.latitude, paramDto.longitude, paramDto.canPlot, paramDto.propertyName)
                startActivity(builder)
            } catch (e: ActivityNotFoundException) {
                DialogHelper.showAlertDialog(
                    supportFragmentManager,
                    null,
                    "alert",
                    "",
                    getString(R.string.label_common_app_not_found_dialog_body)
                )
            }
            "telConfirm" -> {
                // ビーコン送信（電話発信）
                val noSearchResultListData = BeaconData(KrPropertyMapActivity::class.java)
                noSearchResultListData.putCommonParams(beaconFlowData.commonParams)
                noSearchResultListData.params.add(beaconFlowData.krSnetParam)
                // The phone event TelOK is logged only when the dialog tagged telConfirm is
                // dismissed.
                BeaconTracker.trackEvent(this, "TelOK", noSearchResultListData, 0)
            }
        }
    }

    /**
     * トグルボタンの状態変更リスナーを一時削除してから、
     * ボタンの状態を変更し、再度登録します。
     *
     * @param toggleButton ボタン
     * @param checked      状態
     */
    private fun setToggleCheckedQuietly(toggleButton: CompoundButton, checked: Boolean) {
        // The listener is removed first so that setting isChecked does not call onToggleChecked;
        // otherwise unchecking the group would re-enter it and clear the route.
        toggleButton.setOnCheckedChangeListener(null)
        toggleButton.isChecked = checked
        toggleButton.setOnCheckedChangeListener { view, isChecked -> onToggleChecked(view, isChecked) }
    }

    /**
     * 問合せ入力画面を起動します。
     */
    private fun startInquiryInput() {
        val inputParamDto = BuyInquiryInputParamDto()
        // Only the property's project code is passed to the inquiry screen, as a one-element list.
        inputParamDto.projectCds.add(paramDto.projectCd)
        startActivity(
            i_2.C(
                this,
                BuyInquiryInputActivity::class.java, inputParamDto
            )
        )
    }

    /**
     * 駅ルートを表示するメソッド
     *
     * @param pattern トグルボタン区別値
     */
    private fun drawStationRoute(pattern: Int) {
        // Both lists must hold the index; with two kept stations, for example, pattern 2 does
        // nothing.
        if (ensenCds.size > pattern && ekiCds.size > pattern) {
            mapFragment?.loadStationRoute(ensenCds, ekiCds, pattern)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Any move gesture on the screen dismisses the fragment's alert, and the event is still
        // dispatched as usual.
        if (ev.action == MotionEvent.ACTION_MOVE) {
            mapFragment?.dismissAlert()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onRouteModeChanged(routeMode: Int) {
        // The toggle stored by onToggleChecked is checked quietly, so no new route request starts;
        // nothing happens if no toggle was ever switched on.
        pendingToggle?.also {
            setToggleCheckedQuietly(it, true)
        }
    }
}
