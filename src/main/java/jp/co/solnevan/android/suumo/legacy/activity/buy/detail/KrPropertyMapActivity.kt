/*
 * Shows one property on a map hosted by DetailMapFragment, with a toolbar, a bus-stop search
 * button, a current-location toggle, up to three station-route toggles, and footer buttons for
 * inquiry and telephone. onCreate reads a KrPropertyMapParamDto from the intent, filters its
 * station and line codes, and uses the result to decide which layouts are visible and which
 * buttons are enabled. The map fragment calls onMapSetupFinished when it is ready, and only then
 * is detailMapFragment stored, so map actions requested earlier do nothing. The four toggles act
 * as one exclusive group through onCheckedChanged and setToggleCheckedSilently, and
 * onDirectionsComplete re-checks the chosen toggle once its route is drawn. Location permission
 * uses request code 100, shared by onCheckedChanged, onRequestPermissionsResult and the
 * denied-permission dialog's onClosed path.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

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
import androidx.core.app.ActivityCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.maps.model.LatLng

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyBusStopInfoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPropertyMapParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.BusAroundResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.DetailMapFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.util.buy.BuyDateUtil

import calvizo.core.util.StringUtil

/**
 * Acts as the listener for the map fragment and for every dialog it opens; dialog callbacks tell
 * their source apart only by the tag string passed when the dialog was shown.
 */
class KrPropertyMapActivity : BaseActivity(), DetailMapFragment.DetailMapListener, ProgressDialogFragment.DialogListener, ConfirmDialogFragment.DialogListener, AlertDialogFragment.DialogListener, TelDialogFragment.DialogListener, DetailMapFragment.OnDirectionsCompleteListener {

    /**
     * Set only in onCreate and only when the intent carries the extra; every later method reads it
     * without a check.
     */
    lateinit var mParamDto: KrPropertyMapParamDto

    /**
     * Parallel to mEnsenCds: index i of each list belongs to the same station, and the
     * showStationRoute guard relies on both lists keeping the same order.
     */
    lateinit var mEkiCds: ArrayList<String>
    lateinit var mEnsenCds: ArrayList<String>

    /**
     * Stays null until onMapSetupFinished runs, so every use either checks for null or goes
     * through a safe call.
     */
    var detailMapFragment: DetailMapFragment? = null
    lateinit var mCurrentLocationToggleButton: ToggleButton
    lateinit var mStation1ToggleButton: ToggleButton
    lateinit var mStation2ToggleButton: ToggleButton
    lateinit var mStation3ToggleButton: ToggleButton
    /**
     * The toggle most recently turned on; onDirectionsComplete checks it again after
     * onCheckedChanged has cleared all toggles.
     */
    var checkedButton: CompoundButton? = null

    /**
     * Tags given to DialogUtil when a dialog is shown and compared in onPositiveClick and onClosed
     * to route the result.
     */
    class DialogTag {
        companion object {
            const val confirm = "confirm"
            const val telConfirm = "telConfirm"
            const val permissionDeniedConfirm = "permissionDeniedConfirm"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // コンテントビューのセット
        setContentView(R.layout.buy_detail_krpropertymap)

        // パラメータの取得
        val intent = intent
        // The extra must be present: the loop below reads mParamDto straight away, and an unset
        // lateinit property throws on first access.
        val propertyMapParamDto = intent.getParcelableExtraCompat(KrPropertyMapParamDto::class.java)
        if (propertyMapParamDto != null) {
            mParamDto = propertyMapParamDto
        }

        // 駅コード、沿線コードの準備
        mEkiCds = ArrayList()
        mEnsenCds = ArrayList()
        // The loop runs over the size of lineCds and reads stationCds at the same index, so
        // stationCds must be at least as long. Example: lineCds ["A","9999","B"] with stationCds
        // ["s1","s2","s3"] gives mEkiCds ["s1","s3"] and mEnsenCds ["A","B"].
        val size = mParamDto.lineCds.size
        for (i in 0 until size) {
            if (mParamDto.lineCds[i] != "9999") {
                mEkiCds.add(mParamDto.stationCds[i])
                mEnsenCds.add(mParamDto.lineCds[i])
            }
        }

        // ツールバーのセット
        val toolbar = findViewById<Toolbar>(R.id.buy_krpropertymap_toolbar)
        toolbar.setTitle(R.string.label_buy_buypropertymap_title)
        ToolbarHelper.setUpNavigation(toolbar, this)
        toolbar.inflateMenu(R.menu.menu_common_map)
        // Returns true for every item, so the toolbar treats any menu click as handled, including
        // ids matched by neither branch.
        toolbar.setOnMenuItemClickListener { item ->
            // ツールバーボタンの処理
            val id = item.itemId
            if (id == R.id.buy_krpropertymap_inquiry_icon) {
                // 問い合わせ入力画面へ
                openInquiry()
            } else if (id == R.id.menu_common_map_map) {
                // 経路アプリへ
                try {
                    val latitude = mParamDto.latitude
                    val longitude = mParamDto.longitude
                    val canPlot = mParamDto.canPlot
                    startActivity(IntentUtil.createMapIntent(latitude, longitude, mParamDto.propertyName, canPlot))
                } catch (tr: ActivityNotFoundException) {
                    DialogUtil.showAlertDialog(supportFragmentManager, null, "alert", "", getString(R.string.label_common_app_not_found_dialog_body))
                }
            }
            true
        }

        // バスボタンのセット
        val busButton = findViewById<Button>(R.id.buy_krpropertymap_bus_button)
        // Sends the IcoBusCK beacon and then replays a click on the fragment's own bus search
        // button; before the map is ready only the beacon is sent.
        busButton.setOnClickListener {
            // KISS
            val beaconData = BeaconData(KrPropertyMapActivity::class.java)
            beaconData.replacePageIdSegment(beaconFlowData.pageType)
            beaconData.params.add(beaconFlowData.krSnetParam)
            BeaconTracker.trackEvent(this, "IcoBusCK", beaconData, 0)

            // バスボタン
            if (detailMapFragment != null) {
                detailMapFragment!!.alertAnimationController?.hideWithAnimation()
                detailMapFragment!!.onClick(detailMapFragment!!.busAroundSearchButton)
            }
        }

        // バスレイアウトの表示
        val busLayout = findViewById<View>(R.id.buy_krpropertymap_bus_layout)
        // The bus layout appears only when the location string is non-empty and DetailMapFragment
        // accepts its prefecture; a blank location never reaches that check.
        val visibility = if (StringUtil.isNotEmpty(mParamDto.propertyLocation) && DetailMapFragment.isSupportedPrefecture(mParamDto.propertyLocation)) View.VISIBLE else View.GONE
        busLayout.visibility = visibility

        // 経路レイアウトの表示
        val directionLayout = findViewById<View>(R.id.buy_krpropertymap_direction_layout)
        // Route features need an exact position, so the direction layout is hidden whenever the
        // property cannot be plotted.
        directionLayout.visibility = if (mParamDto.canPlot) View.VISIBLE else View.GONE

        // 現在地選択ボタンとトグルボタンのセット
        val currentLocationToggleButton = findViewById<ToggleButton>(R.id.buy_krpropertymap_current_location_togglebutton)
        // All four toggles share onCheckedChanged, which makes them behave as one exclusive group.
        currentLocationToggleButton.setOnCheckedChangeListener { buttonView, isChecked -> onCheckedChanged(buttonView, isChecked) }
        this.mCurrentLocationToggleButton = currentLocationToggleButton

        // 駅1選択ボタンと駅1レイアウトの表示
        val station1ToggleButton = findViewById<ToggleButton>(R.id.buy_krpropertymap_station1_togglebutton)
        station1ToggleButton.setOnCheckedChangeListener { buttonView, isChecked -> onCheckedChanged(buttonView, isChecked) }
        this.mStation1ToggleButton = station1ToggleButton
        val station1Layout = findViewById<View>(R.id.buy_krpropertymap_station1_layout)
        // Station rows appear in step with the filtered count: with two usable stations, rows 1
        // and 2 are shown and row 3 is gone.
        station1Layout.visibility = if (mEkiCds.size > 0) View.VISIBLE else View.GONE

        // 駅1テキストのセット
        val station1Textview = findViewById<TextView>(R.id.buy_krpropertymap_station1_textview)
        // A single station uses the unnumbered route label; with two or three stations the first
        // row gets the numbered label.
        station1Textview.setText(if (mEkiCds.size == 1) R.string.label_buy_detail_krpropertymap_station_route else R.string.label_buy_detail_krpropertymap_station_route_1)

        // 駅2選択ボタンと駅2レイアウトの表示
        val station2ToggleButton = findViewById<ToggleButton>(R.id.buy_krpropertymap_station2_togglebutton)
        station2ToggleButton.setOnCheckedChangeListener { buttonView, isChecked -> onCheckedChanged(buttonView, isChecked) }
        this.mStation2ToggleButton = station2ToggleButton
        val station2Layout = findViewById<View>(R.id.buy_krpropertymap_station2_layout)
        station2Layout.visibility = if (mEkiCds.size > 1) View.VISIBLE else View.GONE

        // 駅3選択ボタンと駅3レイアウトの表示
        val station3ToggleButton = findViewById<ToggleButton>(R.id.buy_krpropertymap_station3_togglebutton)
        station3ToggleButton.setOnCheckedChangeListener { buttonView, isChecked -> onCheckedChanged(buttonView, isChecked) }
        this.mStation3ToggleButton = station3ToggleButton
        val station3Layout = findViewById<View>(R.id.buy_krpropertymap_station3_layout)
        station3Layout.visibility = if (mEkiCds.size > 2) View.VISIBLE else View.GONE

        // フッターのセット
        val footer = findViewById<View>(R.id.buy_krpropertymap_footer)
        val buttonsView = footer.findViewById<ButtonsView>(R.id.buy_krpropertydetail_footer_buttonsview)
        // 問い合わせボタンのセット
        buttonsView.addButtonFromResourceNoWeight(R.string.label_buy_krpropertydetail_inquiry_button, 5, ButtonsView.Tag.inquiryTag, View.OnClickListener { openInquiry() })
        if (!mParamDto.inquiryFlg) {
            buttonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, false)
        }
        // 電話ボタンのセット
        val listener = View.OnClickListener {
            // 電話ボタンを押したら、電話確認ダイアログを出す
            DialogUtil.showTelDialog(supportFragmentManager, null, DialogTag.telConfirm, mParamDto.telDisp, mParamDto.isFree,
                    mParamDto.shopNm, mParamDto.shopComplement, null, 2)

            // KISS
            val beaconData = BeaconData(KrPropertyMapActivity::class.java)
            beaconData.replacePageIdSegment(beaconFlowData.pageType)
            beaconData.params.add(beaconFlowData.krSnetParam)
            BeaconTracker.trackEvent(this, "TelBTN", beaconData, 0)
        }
        // Within buying hours the button shows its label with weight 2; otherwise it has an empty
        // label and weight 7.
        if (BuyDateUtil.isWithinBuyHours()) {
            buttonsView.addWeightedButton(getString(R.string.label_common_buy_tel_contact_button), 2, ButtonsView.Tag.telTag, listener)
        } else {
            buttonsView.addWeightedButton("", 7, ButtonsView.Tag.telTag, listener)
        }
        // Disabled when there is no number to show or the device has no telephony feature; the
        // button stays visible either way.
        if (StringUtil.isBlank(mParamDto.telDisp) || !IntentUtil.hasTelephonyFeature(this)) {
            buttonsView.setButtonEnabled(ButtonsView.Tag.telTag, false)
        }

        // KISS送信
        val beaconData = BeaconData(KrPropertyMapActivity::class.java)
        beaconData.replacePageIdSegment(beaconFlowData.pageType)
        beaconData.params.add(beaconFlowData.krSnetParam)
        beaconData.params.add(Param("bukken_pv_id", mParamDto.bukkenPvId))
        BeaconTracker.trackView(this, beaconData, 0)
    }

    /**
     * Request code 100 matches the requests made in onCheckedChanged and onClosed; any other code
     * is left to the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            // An interrupted request delivers empty arrays and is ignored.
            if (permissions.isEmpty() || grantResults.isEmpty()) return
            // When nothing was granted and a rationale may still be shown for the first
            // permission, a confirm dialog offers to ask again; otherwise a toast says the
            // permission stays denied.
            if (!PermissionUtil.anyGranted(grantResults)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    // 許可を再度求める確認ダイアログを出す
                    DialogUtil.showConfirmDialog(supportFragmentManager, null, DialogTag.permissionDeniedConfirm, null,
                            getString(R.string.label_common_location_permission_denied_dialog_body),
                            getString(R.string.label_common_ok_button),
                            getString(R.string.label_common_back_button))
                    return
                }
                Toast.makeText(this, getString(R.string.label_common_location_permission_denied_always), Toast.LENGTH_LONG).show()
                return
            }
            // 計測開始
            detailMapFragment?.startLocationSearch()
        }
    }

    /**
     * Runs on every resume, so the activity also closes if Play services become unavailable while
     * it is in the background.
     */
    override fun onResume() {
        super.onResume()

        // Google PLay Sercicesが利用可能かどうかをチェック
        val availableResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(applicationContext)
        if (availableResult != ConnectionResult.SUCCESS) {
            // サービス利用不可なら終了
            finish()
        }
    }

    /**
     * The cast assumes the fragment with this id is a DetailMapFragment; the field is assigned
     * last so other handlers see the fragment only once it is fully configured.
     */
    override fun onMapSetupFinished() {
        val detailMapFragment = supportFragmentManager.findFragmentById(R.id.fragment_detail_map) as DetailMapFragment
        // 注意メッセージをセットする
        detailMapFragment.alertText = detailMapFragment.getString(R.string.msg_fragment_detailmapfragment_alert_property)

        // バスレイアウトを非表示にする
        detailMapFragment.busAroundSearchLayout.visibility = View.GONE

        // KISS送信元の設定
        val channelId = if ("010" == detailMapFragment.beaconFlowData.pageType) "appsuumo-ms-bukkenchizu" else "appsuumo-kr-bukkenchizu"
        detailMapFragment.channelId = channelId

        // 選択マーカーを出すかどうか
        if (mParamDto.canPlot) {
            val lat = mParamDto.latitude.toDouble()
            val lng = mParamDto.longitude.toDouble()
            val message = mParamDto.propertyName
            detailMapFragment.showTargetMarker(lat, lng, 2, message, mParamDto.propertyLocation)
        } else {
            val lat = mParamDto.latitude.toDouble()
            val lng = mParamDto.longitude.toDouble()
            detailMapFragment.moveCamera(lat, lng, 15.0f)
            Toast.makeText(this, getString(R.string.label_buy_detail_krpropertymap_unspecified_detail_position), Toast.LENGTH_LONG).show()
        }

        // 現在地（マイロケ）利用をOKにする
        detailMapFragment.enableMyLocation()

        // 移動ボタンを表示する
        detailMapFragment.moveTargetButton.visibility = View.VISIBLE

        // detailMapFragmentを保持
        this.detailMapFragment = detailMapFragment
    }

    override fun onSearchBusAroundRequested(center: LatLng) {
        // 何もしない
    }

    /**
     * Copies the bus stop's name, code and position, plus the property's position, name, address
     * and plot flag, so the bus stop screen can show both places.
     */
    override fun onStationInfoClicked(stationItem: BusAroundResponseDto.StationItem, geoPointItem: BusAroundResponseDto.GeoPointItem) {
        // バス停詳細画面の遷移とパラーメータのセットを行う

        val paramDto = BuyBusStopInfoParamDto()
        paramDto.busName = stationItem.name
        paramDto.busCode = stationItem.code
        paramDto.latitude = geoPointItem.lati_d
        paramDto.longitude = geoPointItem.longi_d

        paramDto.propertyLatitude = mParamDto.latitude
        paramDto.propertyLongitude = mParamDto.longitude
        paramDto.propertyName = mParamDto.propertyName
        paramDto.propertyAddress = mParamDto.propertyLocation
        paramDto.canPlot = mParamDto.canPlot

        val intent = IntentUtil.createParcelableIntent(this, BuyBusStopInfoActivity::class.java, paramDto)
        startActivity(intent)
    }

    /**
     * Any drag anywhere on the screen hides the fragment's alert and re-enables its bus search
     * button; the event is then dispatched as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        if (action == MotionEvent.ACTION_MOVE) {
            if (detailMapFragment != null) {
                val animator = detailMapFragment!!.alertAnimationController
                if (animator != null) {
                    animator.hideWithAnimation()
                }
                detailMapFragment!!.busAroundSearchButton.isEnabled = true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The confirm tag repeats the toolbar's map-app launch, the literal "inquiryKenpinConfirm"
     * opens the inquiry screen, and telConfirm sends a beacon that also carries kissParam.
     */
    override fun onPositiveClick(tag: String) {
        if (DialogTag.confirm == tag) {
            // 外部アプリへのIntent実行
            try {
                val latitude = mParamDto.latitude
                val longitude = mParamDto.longitude
                val canPlot = mParamDto.canPlot
                startActivity(IntentUtil.createMapIntent(latitude, longitude, mParamDto.propertyName, canPlot))
            } catch (tr: ActivityNotFoundException) {
                DialogUtil.showAlertDialog(supportFragmentManager, null, "alert", "", getString(R.string.label_common_app_not_found_dialog_body))
            }

        } else if ("inquiryKenpinConfirm" == tag) {
            // 問い合わせ画面へ遷移
            openInquiry()
        } else if (DialogTag.telConfirm == tag) {
            // KISS
            val beaconData = BeaconData(KrPropertyMapActivity::class.java)
            beaconData.replacePageIdSegment(beaconFlowData.pageType)
            beaconData.params.add(beaconFlowData.krSnetParam)
            beaconData.params.add(beaconFlowData.kissParam)

            BeaconTracker.trackEvent(this, "TelOK", beaconData, 0)
        }
    }

    override fun onCancelled2(tag: String) {
        // 何もしない
    }

    // The confirm dialog's OK asks for the location permission again, as closing it does.
    override fun onDialogPositive(tag: String) = onClosed(tag)

    override fun onDialogNegative(tag: String) {
        // 何もしない
    }

    override fun onDialogCancel(tag: String) {
        // 何もしない
    }

    /**
     * Only the permission-denied dialog asks again, and only when some location permission is
     * still missing; the result comes back through onRequestPermissionsResult.
     */
    override fun onClosed(tag: String) {
        if (DialogTag.permissionDeniedConfirm == tag) {
            // パーミッション許可をリクエストする
            val permissions = PermissionUtil.LOCATION_PERMISSIONS
            if (!PermissionUtil.hasAllPermissions(this, permissions.toTypedArray())) {
                ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 100)
            }
        }
    }

    /**
     * Every toggle, including the one just tapped, is cleared without callbacks. Unchecking resets
     * the map marker. Checking records the button and starts its action, and the button stays off
     * until onDirectionsComplete checks it again. Example: tapping station 2 while station 1 is on
     * clears both, stores station 2 and calls showStationRoute(1).
     */
    fun onCheckedChanged(checkedButton: CompoundButton, isChecked: Boolean) {
        // ボタンの状態をすべてクリアする
        setToggleCheckedSilently(mCurrentLocationToggleButton, false)
        setToggleCheckedSilently(mStation1ToggleButton, false)
        setToggleCheckedSilently(mStation2ToggleButton, false)
        setToggleCheckedSilently(mStation3ToggleButton, false)

        if (!isChecked) {
            // 状態クリア
            if (detailMapFragment != null) {
                detailMapFragment!!.resetSelectedMarker()
            }
            return
        }

        this.checkedButton = checkedButton
        if (checkedButton == mCurrentLocationToggleButton) {
            // 権限をチェックしてリクエストする
            val permissions = PermissionUtil.LOCATION_PERMISSIONS
            // Without every location permission the request is made and the method returns; the
            // search then starts from onRequestPermissionsResult once a permission is granted.
            if (!PermissionUtil.hasAllPermissions(this, permissions.toTypedArray())) {
                ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 100)
                return
            }

            // 計測開始
            if (detailMapFragment != null) {
                detailMapFragment!!.startLocationSearch()
            }
        } else if (checkedButton == mStation1ToggleButton) {
            // 経路検索
            showStationRoute(0)
        } else if (checkedButton == mStation2ToggleButton) {
            // 経路検索
            showStationRoute(1)
        } else if (checkedButton == mStation3ToggleButton) {
            // 経路検索
            showStationRoute(2)
        }
    }

    /**
     * Removing the listener first keeps the isChecked change from calling onCheckedChanged again,
     * which would clear the group recursively; the listener put back is the same lambda used in
     * onCreate.
     */
    fun setToggleCheckedSilently(toggleButton: CompoundButton, isChecked: Boolean) {
        // 一旦リスナを破棄
        toggleButton.setOnCheckedChangeListener(null)
        // 状態変更
        toggleButton.isChecked = isChecked
        // リスナ復元
        toggleButton.setOnCheckedChangeListener { buttonView, checked -> onCheckedChanged(buttonView, checked) }
    }

    /**
     * Only the project code of this property is placed in the inquiry parameters.
     */
    fun openInquiry() {
        // 問い合わせ画面に遷移する

        val param = BuyInquiryInputParamDto()

        // 物件をセットする
        param.projectCds.add(mParamDto.projectCd)

        // 画面遷移
        val intent = IntentUtil.createParcelableIntent(this, BuyInquiryInputActivity::class.java, param)
        startActivity(intent)
    }

    /**
     * Nothing happens if the index is beyond either code list or the map is not ready. Example:
     * with one usable station, index 1 fails the size check, so the tapped toggle simply stays
     * off.
     */
    fun showStationRoute(index: Int) {
        // 経路表示
        if (mEnsenCds.size > index && mEkiCds.size > index && detailMapFragment != null) {
            detailMapFragment!!.showStationDirections(mEnsenCds, mEkiCds, index)
        }
    }

    /**
     * requestCode is ignored; whichever toggle was last turned on is checked again without calling
     * onCheckedChanged.
     */
    override fun onDirectionsComplete(requestCode: Int) {
        // 選択中のボタンをチェック状態に戻す
        if (checkedButton != null) {
            setToggleCheckedSilently(checkedButton!!, true)
        }
    }

    companion object {

        const val defaultIndex = 0
    }
}
